/*
 * Callback that receives a downloaded Bitmap or, on cancel, its URL.
 */
package com.quaberix.flexcoder2.managers;

import android.graphics.Bitmap;

public interface DownloadListener
{
	public void downloadFinished(Bitmap bmp);

	public void downloadCanceled(String url);
}

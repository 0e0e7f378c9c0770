/*
 * Object fetch callbacks: the URL only, the bytes with URL and progress bar id, or an alias on
 * error.
 */
package com.quaberix.flexcoder2.managers;

public interface DownloaderObjectListener
{
	public void objectIsSoBig(String url);
	
	public void objectIsOkay(byte [] array, String url, int progressBarId);

	public void objectIsError(String alias);
}

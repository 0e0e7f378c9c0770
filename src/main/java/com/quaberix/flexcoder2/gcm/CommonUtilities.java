/*
 * Holds process-wide static settings and sends the broadcast that a running DynamicActivity turns
 * into a dialog.
 */
package com.quaberix.flexcoder2.gcm;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Process-wide settings that the entry activities assign, and the in-app message broadcast.
 */
public final class CommonUtilities
{
	/**
	 * True by default; DynamicActivity reads it at creation to decide on full screen.
	 */
	public static boolean isStatusBarVisible = true;

	public static String DISPLAY_MESSAGE_ACTION = "com.quaberix.flexcoder2.DISPLAY_MESSAGE";

	public static String projectDeviceType;

	public static boolean pdfLibraryEnable;

	public static String mode;

	/**
	 * Broadcasts DISPLAY_MESSAGE_ACTION with the message's data as extras; a running
	 * DynamicActivity shows it.
	 */
	public static void displayMessage(Context context, Bundle extras)
	{
		Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);
		intent.putExtras(extras);
		// Returns at once; the dialog appears later, when the receiver runs.
		context.sendBroadcast(intent);
	}
}

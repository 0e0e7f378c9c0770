/*
 * Writes debug and error lines to the Android log, all under the one tag flexcoder2.
 */
package com.quaberix.flexcoder2.tools;

import android.util.Log;

/**
 * The app's log, on android.util.Log under one tag.
 */
public class Logger
{
	private static final String TAG = "flexcoder2";

	public static void debug(String message)
	{
		Log.d(TAG, message);
	}

	public static void debug(String className, String method, String message, int level)
	{
		// Prefixes the message as className.method then a semicolon, for example Foo.bar; done.
		Log.d(TAG, className + "." + method + "; " + message);
	}

	public static void error(String message)
	{
		Log.e(TAG, message);
	}
}

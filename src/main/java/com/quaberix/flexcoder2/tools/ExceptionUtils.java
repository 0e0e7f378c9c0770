/*
 * Turns an exception's full stack trace, causes included, into one string by printing it into a
 * StringWriter.
 */
package com.quaberix.flexcoder2.tools;

import java.io.PrintWriter;
import java.io.StringWriter;

public class ExceptionUtils
{
	/**
	 * The exception's stack trace as text.
	 */
	public static String convertToString(Exception ex)
	{
		StringWriter sw = new StringWriter();
		ex.printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}

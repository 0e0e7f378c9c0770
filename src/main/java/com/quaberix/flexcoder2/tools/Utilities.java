/*
 * Holds the process-wide encryption flag and a null test.
 */
package com.quaberix.flexcoder2.tools;

public class Utilities
{
	/**
	 * Set by the entry activities when the project's content is encrypted.
	 */
	public static boolean isEncrypted;

	public static boolean isNull(Object o)
	{
		return o == null;
	}
}

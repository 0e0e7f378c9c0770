/*
 * Holds one static, process-wide version string for the project runner.
 */
package com.quaberix.flexcoder2.managers;

public class ConnectionManager
{
	/**
	 * The project runner's version, set by the entry activities.
	 */
	public static String fxVersion;
}

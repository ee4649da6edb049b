/*
 * Static logging helpers: print writes to standard output and printError to standard error.
 */
package com.mirorix.mandarin.main;

public final class Log
{

	private static boolean debug = false;

	public static void print(String logText)
	{
		System.out.println(logText);
	}

	public static void printError(String logText, boolean minor)
	{
		System.err.println(logText);
	}

}

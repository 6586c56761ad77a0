/*
 * Accepts debug, info and error messages with tags and optional exceptions, but every method body
 * is empty, so each call does nothing.
 */
package com.quabebex.client;

/**
 * Empty Log class
 */
public class Log {
	public static void logDebug(String tag, String string) {
	}

	public static void logInfo(String tag, String string) {
	}

	public static void logError(String tag, String string) {
	}

	public static void logError(String tag, String string, Exception e) {
	}

	public static void logError(String tag, String string, Throwable t) {
	}

	public static void logError(String tag, Exception e) {
	}

}

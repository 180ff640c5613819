/*
 * Forwards debug, warning and error messages to android.util.Log under the fixed tag "AlleRio", so
 * all the app's output can be filtered by one tag.
 */
package com.allerio.android.utils;

/**
 * The app's log, under one tag.
 */
public final class Log {

	private static final String TAG = "AlleRio";

	public static void debug(String message) {
		android.util.Log.d(TAG, message);
	}

	public static void warn(String message) {
		android.util.Log.w(TAG, message);
	}

	public static void err(String message) {
		android.util.Log.e(TAG, message);
	}
}

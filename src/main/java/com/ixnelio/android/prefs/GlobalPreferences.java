/*
 * Reads the app-wide flags from the default preferences file.
 */
package com.ixnelio.android.prefs;

import android.content.SharedPreferences;

/**
 * The app-wide preferences.
 */
public class GlobalPreferences {

	private final SharedPreferences mPrefs;

	GlobalPreferences(SharedPreferences prefs) {
		mPrefs = prefs;
	}

	/** Whether the user lets the app check for and download data updates; on unless turned off. */
	public boolean isAutoUpdateEnabled() {
		return mPrefs.getBoolean("autoUpdate", true);
	}

	/** True only the first time it is asked after installation. */
	public synchronized boolean isFirstRun() {
		// Reading and clearing the flag happen in one synchronized step, so two callers can't both
		// get true.
		boolean isFirstRun = mPrefs.getBoolean("firstRun", true);
		if (isFirstRun) {
			mPrefs.edit().putBoolean("firstRun", false).apply();
		}
		return isFirstRun;
	}
}

/*
 * Reads one namespace's visitor values from its own preferences file, opened by
 * PreferencesManager. Changes go through the editor returned by edit.
 */
package com.ixnelio.android.prefs;

import android.content.SharedPreferences;

/**
 * The preferences of one namespace (app); unset values read as "".
 */
public class NamespacedPreferences {

	/**
	 * Package-private so NamespacedPreferencesEditor writes under the same keys that are read
	 * here.
	 */
	static final String VISITOR_USERNAME = "visitorUsername";
	static final String VISITOR_PASSWORD = "visitorPassword";
	static final String VISITOR_RECORD = "visitorRecord";
	static final String VISITOR_GAME_SCORE = "visitorGameScore";

	private final SharedPreferences mPrefs;

	NamespacedPreferences(SharedPreferences prefs) {
		mPrefs = prefs;
	}

	public String getVisitorUsername() {
		return mPrefs.getString(VISITOR_USERNAME, "");
	}

	public String getVisitorPassword() {
		return mPrefs.getString(VISITOR_PASSWORD, "");
	}

	public String getVisitorRecord() {
		return mPrefs.getString(VISITOR_RECORD, "");
	}

	public NamespacedPreferencesEditor edit() {
		return new NamespacedPreferencesEditor(mPrefs.edit());
	}
}

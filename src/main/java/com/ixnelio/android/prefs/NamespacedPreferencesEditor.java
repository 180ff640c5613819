/*
 * Collects visitor changes through chained setters and writes them together, asynchronously, when
 * apply is called; nothing is saved before that.
 */
package com.ixnelio.android.prefs;

import android.content.SharedPreferences;

public class NamespacedPreferencesEditor {

	private final SharedPreferences.Editor mEditor;

	NamespacedPreferencesEditor(SharedPreferences.Editor editor) {
		mEditor = editor;
	}

	public NamespacedPreferencesEditor setVisitorGameScore(Long score) {
		// putLong takes a primitive long, so a null score throws NullPointerException when it is
		// unboxed.
		mEditor.putLong(NamespacedPreferences.VISITOR_GAME_SCORE, score);
		return this;
	}

	public NamespacedPreferencesEditor setVisitorUsername(String username) {
		mEditor.putString(NamespacedPreferences.VISITOR_USERNAME, username);
		return this;
	}

	public NamespacedPreferencesEditor setVisitorPassword(String password) {
		mEditor.putString(NamespacedPreferences.VISITOR_PASSWORD, password);
		return this;
	}

	public NamespacedPreferencesEditor setVisitorRecord(String record) {
		mEditor.putString(NamespacedPreferences.VISITOR_RECORD, record);
		return this;
	}

	public void apply() {
		mEditor.apply();
	}
}

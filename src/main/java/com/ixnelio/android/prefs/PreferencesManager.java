/*
 * Opens the preference wrappers: the global ones use the default preferences file, and a namespace
 * uses its own file, for example "namespace_42" for namespace 42.
 */
package com.ixnelio.android.prefs;

import android.content.Context;
import android.preference.PreferenceManager;

public final class PreferencesManager {

	public static GlobalPreferences getGlobalPreferences(Context context) {
		return new GlobalPreferences(PreferenceManager.getDefaultSharedPreferences(context));
	}

	public static NamespacedPreferences getNamespacedPreferences(Context context, long namespace) {
		return new NamespacedPreferences(context.getSharedPreferences("namespace_" + namespace, Context.MODE_PRIVATE));
	}
}

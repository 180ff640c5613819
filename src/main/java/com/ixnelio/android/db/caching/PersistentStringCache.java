/*
 * Holds one process-wide instance over its own private preferences file, "persistent_strings".
 * getInstance creates the instance on its first call.
 */
package com.ixnelio.android.db.caching;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Strings kept across runs, in their own preferences file.
 */
public class PersistentStringCache {

	private static PersistentStringCache sInstance;

	private final SharedPreferences mPrefs;

	private PersistentStringCache(Context context) {
		mPrefs = context.getSharedPreferences("persistent_strings", Context.MODE_PRIVATE);
	}

	/**
	 * synchronized, so two threads making the first call still share one instance.
	 */
	public static synchronized PersistentStringCache getInstance(Context context) {
		if (sInstance == null) {
			// The application context is kept, so the instance holds no reference to a short-lived
			// Activity.
			sInstance = new PersistentStringCache(context.getApplicationContext());
		}
		return sInstance;
	}
}

/*
 * Gives access to the database, to the app configs parsed from the packaged config.json, and to
 * the data-version preferences. Configs are cached per data instance. The active instance is
 * stored in preferences and chooses which config getConfig returns. The version preferences record
 * which data the database holds and what the backend last offered.
 */
package com.ixnelio.android.db.datastore;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.allerio.android.R;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixnelio.android.db.access.GenieConnectDatabase;
import com.ixnelio.android.db.config.AppConfig;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * The app's data: its database, its config and the data version it holds.
 */
public class Datastore {

	private static final String KEY_ACTIVE_DATA_INSTANCE = "activeDataInstance";
	private static final String KEY_LOCAL_DATA_VERSION = "localDataVersion";

	private final Context mContext;
	private final SharedPreferences mPrefs;
	private final GenieConnectDatabase mDB;
	/**
	 * Keyed by data instance, with 0 for the primary app; only the synchronized getConfig reads or
	 * writes it.
	 */
	private final Map<Integer, AppConfig> mConfigs = new HashMap<Integer, AppConfig>();

	public Datastore(Context context) {
		mContext = context;
		mPrefs = PreferenceManager.getDefaultSharedPreferences(context);
		mDB = new GenieConnectDatabase(context);
	}

	public GenieConnectDatabase getDB() {
		return mDB;
	}

	/** 0 for the primary app, n for the n-th proofer app. */
	public int getActiveDataInstance() {
		return mPrefs.getInt(KEY_ACTIVE_DATA_INSTANCE, 0);
	}

	public void setActiveDataInstance(int instance) {
		mPrefs.edit().putInt(KEY_ACTIVE_DATA_INSTANCE, instance).apply();
	}

	public AppConfig getPrimaryConfig(Context context, boolean reload) {
		return getConfig(context, 0, reload);
	}

	/** The config of the active app. */
	public AppConfig getConfig(Context context, boolean reload) {
		return getConfig(context, getActiveDataInstance(), reload);
	}

	/**
	 * synchronized because the HashMap isn't thread-safe and callers run on any thread.
	 */
	private synchronized AppConfig getConfig(Context context, int instance, boolean reload) {
		AppConfig config = mConfigs.get(instance);
		if (config == null || reload) {
			try (Reader reader = new InputStreamReader(context.getAssets().open("config.json"), StandardCharsets.UTF_8)) {
				JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
				if (instance > 0) {
					// A proofer app's entries replace those of the primary app
					for (Map.Entry<String, JsonElement> entry : json.getAsJsonArray("prooferApps").get(instance - 1).getAsJsonObject().entrySet()) {
						json.add(entry.getKey(), entry.getValue());
					}
				}
				config = new Gson().fromJson(json, AppConfig.class);
			} catch (IOException e) {
				// The config ships with the app, so a read failure can't be recovered from here
				// and becomes an unchecked exception.
				throw new IllegalStateException("The packaged config can't be read", e);
			}
			// Also stored after a reload, so the cached config for this instance is replaced.
			mConfigs.put(instance, config);
		}
		return config;
	}

	/** The data version the database holds: the packaged one until a sync records another. */
	public String getLocalDataVersion() {
		// Until setLocalDataVersion is called, this gives the version string packaged as a
		// resource.
		return mPrefs.getString(KEY_LOCAL_DATA_VERSION, mContext.getString(R.string.event_packaged_data_version));
	}

	public void setLocalDataVersion(String version) {
		mPrefs.edit().putString(KEY_LOCAL_DATA_VERSION, version).apply();
	}

	/** Records when the backend was last asked for a new version, and the version it offered. */
	public void updateLastCheckedPreference(boolean isUpToDate, String newVersion) {
		// Putting null removes the key, so an up-to-date check clears any version offered earlier.
		mPrefs.edit().putLong("lastUpdateCheck", System.currentTimeMillis())
				.putString("availableDataVersion", isUpToDate ? null : newVersion).apply();
	}
}

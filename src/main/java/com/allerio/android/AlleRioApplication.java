/*
 * Holds the process-wide state. onCreate records the application instance, reads two build flags
 * from boolean resources into BuildInfo, builds the Dagger object graph from AlleRioModule, and
 * asks the graph once for UpdatesManager so that object exists from start-up. Other classes read
 * this state through the static getters, so those getters hold values only after onCreate has run.
 */
package com.allerio.android;

import android.app.Application;

import com.ixnelio.android.services.UpdatesManager;
import com.ixnelio.common.platform.json.IJsonObject;

import dagger.ObjectGraph;

/**
 * The application: builds the object graph and starts what listens for background updates.
 */
public class AlleRioApplication extends Application {

	private static AlleRioApplication sInstance;
	private static ObjectGraph sObjectGraph;

	private BuildInfo mBuildInfo;
	private IJsonObject mAppEntityFeatures;

	@Override
	public void onCreate() {
		super.onCreate();
		// Set first, so getAppContext already answers for anything run later in this method.
		sInstance = this;
		mBuildInfo = new BuildInfo(getResources().getBoolean(R.bool.proofer_available), getResources().getBoolean(R.bool.dev_mode_enabled));
		sObjectGraph = ObjectGraph.create(new AlleRioModule(this));
		sObjectGraph.get(UpdatesManager.class);
	}

	public static ObjectGraph getObjectGraph() {
		return sObjectGraph;
	}

	public static AlleRioApplication getAppContext() {
		return sInstance;
	}

	public static BuildInfo getBuildInfo() {
		return sInstance.mBuildInfo;
	}

	/** The APP entity downloaded for the namespace, with its features. */
	public IJsonObject getAppEntityFeatures() {
		// Null until setAppEntityFeatures is called.
		return mAppEntityFeatures;
	}

	public void setAppEntityFeatures(IJsonObject appEntityFeatures) {
		mAppEntityFeatures = appEntityFeatures;
	}

	/** What kind of build this is. */
	public static class BuildInfo {
		private final boolean mProoferAvailable;
		private final boolean mDevModeEnabled;

		BuildInfo(boolean prooferAvailable, boolean devModeEnabled) {
			mProoferAvailable = prooferAvailable;
			mDevModeEnabled = devModeEnabled;
		}

		public boolean isProoferAvailable() {
			return mProoferAvailable;
		}

		public boolean isDevModeEnabled() {
			return mDevModeEnabled;
		}
	}
}

/*
 * Carries the backend's version string that differed from the local one, as posted by
 * GenieBaseActivity.checkForUpdates.
 */
package com.allerio.android.eventbus.events.dataupdate;

/** The backend has a newer data version. */
public class DataUpdateAvailableEvent {

	private final String mNewVersion;

	public DataUpdateAvailableEvent(String newVersion) {
		mNewVersion = newVersion;
	}

	public String getNewVersion() {
		return mNewVersion;
	}
}

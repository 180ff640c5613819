package com.ixnelio.android.services;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.eventbus.events.AppChangedEvent;
import com.allerio.android.eventbus.events.dataupdate.DataUpToDateEvent;
import com.allerio.android.eventbus.events.dataupdate.DataUpdateAvailableEvent;
import com.allerio.android.eventbus.events.dataupdate.InitStartEvent;
import com.allerio.android.eventbus.events.dataupdate.SyncResultErrorEvent;
import com.allerio.android.eventbus.events.dataupdate.SyncResultSuccessEvent;
import com.allerio.android.eventbus.events.dataupdate.UpdateApplyErrorEvent;
import com.allerio.android.eventbus.events.dataupdate.UpdateApplySuccessEvent;
import com.allerio.android.utils.managers.UserNotificationManager;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.Datastore;
import com.ixnelio.android.services.dss.DataSyncService;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * Manages background updates (deltas) to the event data.
 */
@Singleton
public class UpdatesManager {
    /**
     * A value under this key marks a downloaded but unapplied version; isBackgroundUpdateAvailable
     * reports its presence.
     */
    private static final String KEY_VERSION_TEMP_DB = "tempDatabaseVersion";
    public static final String KEY_APPLY_DELTAS_TIL = "applyDeltasTil";

    @Inject @Named("defaultPrefs") public SharedPreferences mPrefs;
    @Inject public AppConfig mConfig;
    @Inject public Datastore mDataStore;
    @Inject public UserNotificationManager mUserNotificationManager;
    @Inject public EventBus mEventBus;
    @Inject @Named("appContext") public Context appContext;

    private String mCurrentVersionDownload;

    /**
     * - Injects its dependencies from the object graph. <br>
     * - Register to event bus. <br>
     * 
     */
    @Inject
    public UpdatesManager() {
        // Fields are filled here before registering, because the event handlers read them as soon
        // as events arrive.
        AlleRioApplication.getObjectGraph().inject(this);
        // After registration, the public onEvent methods receive bus events matching their
        // parameter type.
        mEventBus.register(this);
    }

    private void startBackgroundUpdate(String version) {
        ServiceManager.startDataSyncService(appContext, DataSyncService.ACTION_DOWNLOAD_UPDATE, version, false, null, true);
    }

    /**
     * When a new data version is available
     * 
     * @param event
     */
    public void onEvent(DataUpdateAvailableEvent event) {
        mDataStore.updateLastCheckedPreference(false, event.getNewVersion());
        String existingVersion = mPrefs.getString(KEY_VERSION_TEMP_DB, null);

        // The event's version must not be null. If that version is already stored as downloaded,
        // no new download starts.
        if (!event.getNewVersion().equals(existingVersion)) { // New version not started already
            mPrefs.edit().remove(KEY_VERSION_TEMP_DB).apply(); // Ensure cleared in any case.

            // Start background update if the version is applicable
            boolean isVersionApplicable = shouldLaunchBackgroundUpdate(event.getNewVersion());
            if (isVersionApplicable) {
                mCurrentVersionDownload = event.getNewVersion();
                startBackgroundUpdate(event.getNewVersion());
            }
        }
    }

    /**
     * Return whether the provided version (update) is applicable.
     * 
     * @param newVersion
     */
    private boolean shouldLaunchBackgroundUpdate(String newVersion) {
        String applyDeltasUntilVersion = mPrefs.getString(KEY_APPLY_DELTAS_TIL, null);
        // A missing or empty limit accepts every version. Otherwise both strings must parse as
        // int. For example, limit "120" accepts "118" and "120" but not "121".
        return TextUtils.isEmpty(applyDeltasUntilVersion)
                || Integer.parseInt(applyDeltasUntilVersion) >= Integer.parseInt(newVersion);
    }

    /**
     * If version check returns as up-to-date.
     * 
     * @param event
     */
    public void onEvent(DataUpToDateEvent event) {
        mDataStore.updateLastCheckedPreference(true, null);
    }

    /**
     * Shows a blocking progress bar and applies the downloaded update.
     */
    public void applyBackgroundUpdate(Activity activity) {
        mUserNotificationManager.showBlockingProgressBar(activity);

        // This is null if no download has been recorded; the version extra is then omitted.
        String version = mPrefs.getString(KEY_VERSION_TEMP_DB, null);
        ServiceManager.startDataSyncService(appContext, DataSyncService.ACTION_APPLY_UPDATE, version, false, null, true);
    }

    public void onEvent(UpdateApplyErrorEvent event) {
        afterUpdateApplyOperations();
    }

    public void onEvent(UpdateApplySuccessEvent event) {
        afterUpdateApplyOperations();
    }

    /**
     * Runs after both success and error, so the progress bar is always hidden and
     * isBackgroundUpdateAvailable becomes false.
     */
    private void afterUpdateApplyOperations() {
        // Hide progress bar
        mUserNotificationManager.hideBlockingProgressBar();

        // Clear persisted version
        mPrefs.edit().remove(KEY_VERSION_TEMP_DB).apply();
    }

    /**
     * For determining that the version is available
     * 
     * @param event
     */
    public void onEvent(SyncResultSuccessEvent event) {
        // Only a version set by onEvent(DataUpdateAvailableEvent) is persisted; both outcomes
        // reset it afterwards.
        if (mCurrentVersionDownload != null) {
            mPrefs.edit().putString(KEY_VERSION_TEMP_DB, mCurrentVersionDownload).apply();
        }
        mCurrentVersionDownload = null; // Reset
    }

    public void onEvent(SyncResultErrorEvent event) {
        mCurrentVersionDownload = null;
    }

    /**
     * Returns whether there is a new event version available in the temporary
     * database.
     */
    public boolean isBackgroundUpdateAvailable() {
        return mPrefs.contains(KEY_VERSION_TEMP_DB);
    }

    /**
     * Set intermediate version to apply update
     * 
     * @param version
     */
    public void setApplyDeltasTil(String version) {
        mPrefs.edit().putString(KEY_APPLY_DELTAS_TIL, version).apply();
    }

    /**
     * When event changes reset version so update comes through again
     * 
     * @param event
     */
    public void onEvent(AppChangedEvent event) {
        // Clearing the key lets the same version pass the equality check in
        // onEvent(DataUpdateAvailableEvent) and download again.
        mPrefs.edit().remove(UpdatesManager.KEY_VERSION_TEMP_DB).apply();
    }

    /**
     * When Init started
     * 
     * @param event
     */
    public void onEvent(InitStartEvent event) {
        // Same effect as for AppChangedEvent: the next availability event can restart a download
        // of the same version.
        mPrefs.edit().remove(UpdatesManager.KEY_VERSION_TEMP_DB).apply();
    }
}

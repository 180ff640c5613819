package com.ixnelio.android.services;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;

import com.allerio.android.utils.Log;
import com.allerio.android.utils.help.SetUtils;
import com.ixnelio.android.db.access.UdmEntityLists;
import com.ixnelio.android.services.dss.DataSyncService;
import com.ixnelio.android.services.lss.LiveSyncService;
import com.ixnelio.common.db.entityfactory.GenieEntity;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * One stop shop for service manipulation.
 */
public class ServiceManager {
    // live sync
    public static final int LIVE_SYNC_RESULT_MESSAGES_UPDATED = 1;
    public static final int LIVE_SYNC_RESULT_ARTICLES_UPDATED = 2;

    /**
     * Returns whether any sync service is running.
     */
    public static boolean areAnyDataServicesRunning(Context context) {
        // The static flags are checked first; the system's running-service list is scanned only
        // when both report false.
        if (LiveSyncService.isRunning() || DataSyncService.isRunning()) {
            return true;
        }

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Integer.MAX_VALUE asks for every running service, so a count limit cannot hide a match.
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            // Services are matched by fully qualified class name, and the first match of either
            // service returns true.
            if (LiveSyncService.class.getName().equals(service.service.getClassName())) {
                Log.debug("^ SERVICEHELPER: LSS is running! Asked by " + context);
                return true;
            } else if (DataSyncService.class.getName().equals(service.service.getClassName())) {
                Log.debug("^ SERVICEHELPER: DSS is running! Asked by " + context);
                return true;
            }
        }

        return false;
    }

    /**
     * Sends cancel event to data sync service.
     *
     * @param context
     */
    public static void cancelDataSyncService(Context context) {
        Log.warn("^ SERVICEHELPER: Request DSS cancelation.");
        
        // LocalBroadcastManager delivers only inside this process, and only to receivers
        // registered for exactly this action string.
        Intent broadcast = new Intent();
        broadcast.setAction("com.allerio.android.BROADCAST_DSS_CANCEL");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }
    
    /**
     * Sends cancel event to live sync service.
     * 
     * @param context
     */
    public static void cancelLiveSyncService(Context context) {
        Log.warn("^ SERVICEHELPER: Request LSS cancelation.");
        
        // Same delivery rule as the data sync cancel: the receiver must register for this exact
        // action inside the process.
        Intent broadcast = new Intent();
        broadcast.setAction("com.allerio.android.BROADCAST_LSS_CANCEL");
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcast);
    }

    /**
     * Whether the data sync service is updating; currently always false.
     */
    public static boolean isDataSyncServiceUpdating() {
        return false;
    }

    /**
     * Returns whether LiveSyncService is running or not.
     *
     * @param context
     */
    public static boolean isLiveSyncServiceRunning(Context context) {
        // Same fallback as areAnyDataServicesRunning: the static flag first, then a scan of the
        // system's running services.
        return LiveSyncService.isRunning() || isMyServiceRunning(context, LiveSyncService.class);
    }

    /**
     * Check if service is running by iterating all running services and
     * inquiring if any names match.
     *
     * @param context
     * @param serviceClass
     */
    public static boolean isMyServiceRunning(Context context, Class<?> serviceClass) {
        // Any service class can be checked. A match means an instance is running somewhere on the
        // device under that class name.
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                Log.debug("^ SERVICEHELPER: " + serviceClass.getName() + " is running! Asked by " + context);
                return true;
            }
        }
        return false;
    }

    /**
     * Convenience method to set up and call {@link #doSyncLiveData(Context, String[])}
     * for messages only.
     *
     * @param context
     */
    public static void doSyncMessages(Context context) {
        // This goes through the varargs overload, so it is also dropped while the live sync
        // service is running.
        doSyncLiveData(context, new String[] { "messages" });
    }

    /**
     * Sync live data for the given entities, unless a sync is already running.
     *
     * @param context
     * @param syncEntities
     */
    public static void doSyncLiveData(Context context, ArrayList<String> syncEntities) {
        // A request made while live sync runs is dropped, not queued; the caller is not told.
        if (!isLiveSyncServiceRunning(context) && !isDataSyncServiceUpdating()) {
            Log.debug("^ SERVICEHELPER: Starting sync from: " + context);

            Intent intent = new Intent(context, LiveSyncService.class);
            Bundle extras = new Bundle();
            // The service must read the list under this exact key.
            extras.putStringArrayList("com.allerio.android.EXTRA_ENTITIES_TO_SYNC", syncEntities);
            intent.putExtras(extras);
            context.startService(intent);
        }
    }

    /**
     * Sync live data with the provided extras.
     *
     * @param context
     * @param extras
     */
    public static void doSyncLiveData(Context context, Bundle extras) {
        // This overload has no running check. startService on a running service hands it the new
        // intent instead of starting a second instance.
        Intent intent = new Intent(context, LiveSyncService.class);
        intent.putExtras(extras);
        context.startService(intent);
    }

    /**
     * Sync live data for the given entities.
     *
     * @param context
     * @param entities
     */
    public static void doSyncLiveData(Context context, String... entities) {
        // A null array starts nothing. An empty array still starts the service, with an empty
        // entity list.
        if (entities != null) {
            doSyncLiveData(context, new ArrayList<String>(Arrays.asList(entities)));
        }
    }

    /**
     * Do a full sync of live data
     *
     * @param context
     */
    public static void doSyncLiveDataFull(Context context, Handler progressBarHandler) {
        // Sync all syncable entities for UDM
        doSyncLiveData(context, SetUtils.convertStringSetToArray(UdmEntityLists.getUdmSyncableEntities()));
    }

    /**
     * Simplified convenience wrapper of the corresponding one.
     *
     * @param context
     * @param action
     */
    public static void startDataSyncService(Context context, int action) {
        // A null version means the version extra is left out entirely.
        startDataSyncService(context, action, null);
    }

    /**
     * Simplified convenience wrapper of the corresponding one.
     *
     * @param context
     * @param action
     * @param version
     */
    public static void startDataSyncService(Context context, int action, String version) {
        startDataSyncService(context, action, version, false, null, false);
    }

    /**
     * Start the DSS with provided action.
     *
     * @param context
     *            context
     * @param action
     *            action type
     * @param version
     *            version to apply data deltas, if applicable.
     * @param isMultiEventSelect
     * @param entities
     *            entities to initialise, if any
     * @param isBackgroundUpdate 
     */
    public static void startDataSyncService(Context context, int action, String version,
            boolean isMultiEventSelect,GenieEntity[] entities, boolean isBackgroundUpdate) {
        Intent intent = new Intent(context, DataSyncService.class);

        Bundle extras = new Bundle();
        // Extras left unset here are absent in the service rather than stored as null, so it must
        // treat a missing key as no value.
        extras.putInt("com.allerio.android.EXTRA_ACTION", action);
        extras.putBoolean("com.allerio.android.IS_BACKGROUND_UPDATE", isBackgroundUpdate);
        extras.putBoolean("com.allerio.android.IS_MULTI_EVENT_SELECT", isMultiEventSelect);
        if (version != null) {
            extras.putString("com.allerio.android.EXTRA_VERSION", version);
        }

        // Add entities to be initialised with default or event-specific data
        if (entities != null) {
            extras.putSerializable("com.allerio.android.EXTRA_ENTITIES_TO_INITIALISE", entities);
        }

        intent.putExtras(extras);
        context.startService(intent);
    }
}

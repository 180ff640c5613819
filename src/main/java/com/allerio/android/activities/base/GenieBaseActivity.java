/*
 * Gives every screen its shared behaviour. onCreate takes the graph's single EventBus and, for a
 * secure app, starts the visitor login when nobody is authenticated and guest mode is off;
 * subclasses can turn that check off. While a screen is resumed, it is registered on the bus and
 * applies any update downloaded in the background. initialiseData and the SyncResultSuccessEvent
 * handler work as a pair: the flag set by the first decides whether the second goes home or
 * applies an update.
 */
package com.allerio.android.activities.base;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.eventbus.events.dataupdate.DataUpToDateEvent;
import com.allerio.android.eventbus.events.dataupdate.DataUpdateAvailableEvent;
import com.allerio.android.eventbus.events.dataupdate.SyncResultSuccessEvent;
import com.allerio.android.utils.Log;
import com.allerio.android.utils.help.AsyncTaskUtils;
import com.ixnelio.android.db.caching.imageloader.GenieImageLoader;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.db.datastore.Datastore;
import com.ixnelio.android.net.providers.NetworkDownloader;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.android.services.ServiceManager;
import com.ixnelio.android.services.UpdatesManager;
import com.ixnelio.android.services.dss.DataSyncService;
import com.ixnelio.common.net.container.NetworkResultJsonContent;

import de.greenrobot.event.EventBus;

/**
 * The base of the app's screens: the lockout check of secure apps, access to the data and
 * config, data initialisation and the background update checks.
 */
public abstract class GenieBaseActivity extends Activity {

	protected EventBus mEventBus;
	/**
	 * True from initialiseData until the next SyncResultSuccessEvent reaches this screen.
	 */
	private boolean mInitialisingData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The graph holds one EventBus, so this is the same bus that other screens and
		// UserNotificationManager use.
		mEventBus = AlleRioApplication.getObjectGraph().get(EventBus.class);
		// A secure app is only used by an authenticated visitor, or a guest
		if (shouldMakeLockoutCheck() && getConfig().isSecureApp()) {
			VisitorLoginManager visitorLoginManager = VisitorLoginManager.instance();
			if (!visitorLoginManager.isVisitorAuthenticated() && !visitorLoginManager.isGuestModeEnabled()) {
				visitorLoginManager.doGenericVisitorLogin(this);
			}
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registering here and unregistering in onPause means a screen hears bus events only while
		// in the foreground; an event posted while it is paused is not delivered to it.
		mEventBus.register(this);
		// Checked on every resume, so an update that finished downloading while something else was
		// in front is applied as soon as this screen returns.
		applyDownloadedUpdate();
	}

	@Override
	protected void onPause() {
		mEventBus.unregister(this);
		super.onPause();
	}

	protected boolean shouldMakeLockoutCheck() {
		return true;
	}

	public Datastore getDataStore() {
		return DataStoreSingleton.getInstance(this);
	}

	public AppConfig getConfig() {
		return getDataStore().getConfig(this, false);
	}

	public AppConfig.WidgetConfig getWidgetConfig() {
		return getConfig().getHomeWidget();
	}

	public DeviceInfo getDeviceInfo() {
		return new DeviceInfo(getResources().getConfiguration());
	}

	public ActionBar getActionbarCommon() {
		return getActionBar();
	}

	/** Starts the activity unless nothing can handle the intent. */
	public void startActivityCarefully(Intent intent) {
		// resolveActivity returns null when no installed activity matches, and startActivity would
		// then throw ActivityNotFoundException; here only a warning is logged instead.
		if (intent.resolveActivity(getPackageManager()) != null) {
			startActivity(intent);
		} else {
			Log.warn("^ BASE: nothing handles " + intent);
		}
	}

	/** Initialises the data of the version (the backend's current one when null), then goes home. */
	public void initialiseData(Context context, String version) {
		mInitialisingData = true;
		ServiceManager.startDataSyncService(context, DataSyncService.ACTION_INITIALISE, version);
	}

	public void onEventMainThread(SyncResultSuccessEvent event) {
		// With the flag set, the finished sync is the initialisation this screen started: it
		// clears the flag, opens the home widget's activity and closes itself. Otherwise the sync
		// is treated as a background update to apply.
		if (mInitialisingData) {
			mInitialisingData = false;
			startActivityCarefully(getWidgetConfig().getHomeActivityIntent(this));
			finish();
		} else {
			applyDownloadedUpdate();
		}
	}

	/** An update downloaded in the background is applied while a screen shows. */
	private void applyDownloadedUpdate() {
		UpdatesManager updatesManager = AlleRioApplication.getObjectGraph().get(UpdatesManager.class);
		if (updatesManager.isBackgroundUpdateAvailable()) {
			updatesManager.applyBackgroundUpdate(this);
		}
	}

	/** Asks the backend for its data version, and posts whether it is newer than the local one. */
	public void checkForUpdates() {
		final Datastore dataStore = getDataStore();
		final NetworkDownloader net = new NetworkDownloader(this, null);
		AsyncTaskUtils.execute(new AsyncTask<Void, Void, Void>() {
			@Override
			protected Void doInBackground(Void... params) {
				NetworkResultJsonContent result = net.get("version");
				// An unsuccessful response posts nothing, so listeners get neither event.
				if (result.isSuccesful()) {
					String version = result.getJsonObject().optString("version");
					// Versions are compared as strings for equality only. A local "4" and a
					// backend "5" post DataUpdateAvailableEvent("5"); equal strings post
					// DataUpToDateEvent. The post is made on the worker thread, and EventBus hands
					// it to onEventMainThread subscribers on the main thread.
					mEventBus.post(version.equals(dataStore.getLocalDataVersion()) ? new DataUpToDateEvent() : new DataUpdateAvailableEvent(version));
				}
				return null;
			}
		});
	}

	/** Shows the home widget's advert image, if it has one, at the foot of the screen. */
	@SuppressWarnings("deprecation")
	public void showAdvert() {
		String url = getWidgetConfig().getAdvertUrl();
		// TextUtils.isEmpty is also true for null, so a widget without an advert URL adds nothing.
		// Each call adds another image view.
		if (!TextUtils.isEmpty(url)) {
			ImageView advert = new ImageView(this);
			advert.setTag(url);
			addContentView(advert, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
			new GenieImageLoader(this, "").displayImage(url, advert);
		}
	}

	public static class DeviceInfo {
		private final Configuration mConfiguration;

		DeviceInfo(Configuration configuration) {
			mConfiguration = configuration;
		}

		public boolean isScreenLong() {
			// Masks out the long-screen bits of screenLayout; SCREENLAYOUT_LONG_NO and UNDEFINED
			// both give false.
			return (mConfiguration.screenLayout & Configuration.SCREENLAYOUT_LONG_MASK) == Configuration.SCREENLAYOUT_LONG_YES;
		}
	}
}

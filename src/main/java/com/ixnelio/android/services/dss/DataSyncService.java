/*
 * Background service that fills a database from the backend's versioned data sets, with the work
 * chosen by the int action in the intent. Initialise stores a version straight into the app's
 * database and records it. Download-update stores a version into a separate update database file.
 * Apply-update copies that file's rows into the app's database and then deletes the file. Each
 * action ends by posting a success or an error event on the EventBus. The inherited mCancelled
 * makes download and applyUpdate return failure.
 */
package com.ixnelio.android.services.dss;

import android.content.Intent;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.eventbus.events.dataupdate.InitStartEvent;
import com.allerio.android.eventbus.events.dataupdate.SyncResultErrorEvent;
import com.allerio.android.eventbus.events.dataupdate.SyncResultSuccessEvent;
import com.allerio.android.eventbus.events.dataupdate.UpdateApplyErrorEvent;
import com.allerio.android.eventbus.events.dataupdate.UpdateApplySuccessEvent;
import com.allerio.android.utils.Log;
import com.ixnelio.android.db.access.GenieConnectDatabase;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.db.datastore.Datastore;
import com.ixnelio.android.net.providers.NetworkDownloader;
import com.ixnelio.android.services.CancellableSyncService;
import com.ixnelio.common.db.entityfactory.EGEntityFactory;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.net.container.NetworkResultJsonContent;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Data sync: initialises the data of a version, downloads an update into a temporary database,
 * and applies it to the app's database.
 */
public class DataSyncService extends CancellableSyncService {

	/**
	 * Values read from EXTRA_ACTION. Any other value only logs an error, including the -1 used
	 * when the extra is missing.
	 */
	public static final int ACTION_INITIALISE = 0;
	public static final int ACTION_DOWNLOAD_UPDATE = 1;
	public static final int ACTION_APPLY_UPDATE = 4;
	/**
	 * File name shared by both update steps. Download-update deletes and recreates the file, and
	 * applyUpdate consumes it and deletes it.
	 */
	static final String UPDATE_DB_NAME = "genieconnect_update.db";

	public DataSyncService() {
		super("DataSyncService", "com.allerio.android.BROADCAST_DSS_CANCEL");
	}

	public static boolean isRunning() {
		return isRunning(DataSyncService.class);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		EventBus eventBus = AlleRioApplication.getObjectGraph().get(EventBus.class);
		Datastore dataStore = DataStoreSingleton.getInstance(this);
		String version = intent.getStringExtra("com.allerio.android.EXTRA_VERSION");
		switch (intent.getIntExtra("com.allerio.android.EXTRA_ACTION", -1)) {
			case ACTION_INITIALISE:
				eventBus.post(new InitStartEvent());
				// Stays null when the intent has no entity array, and storeAll then keeps every
				// known entity. With an array, only those names are stored, e.g. [SURVEYS] gives
				// ["surveys"].
				List<String> only = null;
				GenieEntity[] entities = (GenieEntity[]) intent.getSerializableExtra("com.allerio.android.EXTRA_ENTITIES_TO_INITIALISE");
				if (entities != null) {
					only = new ArrayList<String>();
					for (GenieEntity entity : entities) {
						only.add(entity.entityName);
					}
				}
				// The version is recorded only when download returned one, so a failed or
				// cancelled initialise keeps the previous local version.
				String initialised = download(version, dataStore.getDB(), only);
				if (initialised != null) {
					dataStore.setLocalDataVersion(initialised);
				}
				eventBus.post(initialised != null ? new SyncResultSuccessEvent() : new SyncResultErrorEvent());
				break;
			case ACTION_DOWNLOAD_UPDATE:
				// Deleting first means the new file holds only this download, and no rows from an
				// earlier update that was never applied carry over.
				deleteDatabase(UPDATE_DB_NAME);
				GenieConnectDatabase updateDB = new GenieConnectDatabase(this, UPDATE_DB_NAME);
				boolean downloaded = download(version, updateDB, null) != null;
				updateDB.close();
				eventBus.post(downloaded ? new SyncResultSuccessEvent() : new SyncResultErrorEvent());
				break;
			case ACTION_APPLY_UPDATE:
				// applyUpdate records a version only when this intent carries one. Download-update
				// never records the version it fetched.
				eventBus.post(applyUpdate(version, dataStore) ? new UpdateApplySuccessEvent() : new UpdateApplyErrorEvent());
				break;
			default:
				Log.err("^ DSS: no action");
		}
	}

	/**
	 * Stores the data set of the version (the backend's current one when null) in the database;
	 * returns the version stored, or null when none was.
	 */
	private String download(String version, GenieConnectDatabase db, List<String> only) {
		// Requests are sent without a visitor auth string, unlike those in LiveSyncService.
		NetworkDownloader net = new NetworkDownloader(this, null);
		// With no version given, the backend's current version is read first. If that read fails,
		// version stays null and no data set is requested.
		if (version == null) {
			NetworkResultJsonContent current = net.get("version");
			version = current.isSuccesful() ? current.getJsonObject().optString("version") : null;
		}
		// Example: version "12" requests versions/12.
		NetworkResultJsonContent result = version == null ? null : net.get("versions/" + version);
		// Cancellation is checked only here, after the network calls and before storing. A
		// cancelled run still makes its requests but writes nothing.
		if (mCancelled || result == null || !result.isSuccesful()) {
			return null;
		}
		int count = EGEntityFactory.storeAll(db.getDaoSession(), result.getJsonObject(), only);
		Log.debug("^ DSS: " + count + " entities of version " + version + " stored");
		return version;
	}

	/** Copies the downloaded update into the app's database, and records its version. */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private boolean applyUpdate(String version, Datastore dataStore) {
		// Fails when cancelled or when no update file exists. A second apply after a successful
		// one fails for that reason.
		if (mCancelled || !getDatabasePath(UPDATE_DB_NAME).exists()) {
			return false;
		}
		GenieConnectDatabase updateDB = new GenieConnectDatabase(this, UPDATE_DB_NAME);
		// DAOs are paired by position, so both sessions must list the same entities in the same
		// order. Each table's rows are written by primary key in one transaction per table, and
		// rows absent from the update are kept.
		Iterator<AbstractDao<?, ?>> target = dataStore.getDB().getDaoSession().getAllDaos().iterator();
		for (AbstractDao source : updateDB.getDaoSession().getAllDaos()) {
			((AbstractDao) target.next()).insertOrReplaceInTx(source.loadAll());
		}
		updateDB.close();
		// Deleted after the copy, so the same update can't be applied twice.
		deleteDatabase(UPDATE_DB_NAME);
		if (version != null) {
			dataStore.setLocalDataVersion(version);
		}
		return true;
	}
}

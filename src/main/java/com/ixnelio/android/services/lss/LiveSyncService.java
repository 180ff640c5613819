/*
 * Background service that fetches, for the logged-in visitor, each live entity named in the intent
 * and stores the response in the app's database. Requests carry the visitor's auth string. A
 * missing list does nothing, and a failed request is skipped without notice.
 */
package com.ixnelio.android.services.lss;

import android.content.Intent;

import com.allerio.android.utils.Log;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.net.providers.NetworkDownloader;
import com.ixnelio.android.services.CancellableSyncService;
import com.ixnelio.android.security.VisitorLoginManager;
import com.ixnelio.common.db.entityfactory.EGEntityFactory;
import com.ixnelio.common.net.container.NetworkResultJsonContent;

import java.util.List;

/**
 * Downloads the logged-in visitor's live entities, named in EXTRA_ENTITIES_TO_SYNC, and stores them.
 */
public class LiveSyncService extends CancellableSyncService {

	public LiveSyncService() {
		super("LiveSyncService", "com.allerio.android.BROADCAST_LSS_CANCEL");
	}

	public static boolean isRunning() {
		return isRunning(LiveSyncService.class);
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		List<String> entities = intent.getStringArrayListExtra("com.allerio.android.EXTRA_ENTITIES_TO_SYNC");
		if (entities == null) {
			return;
		}
		NetworkDownloader net = new NetworkDownloader(this, VisitorLoginManager.instance().getVisitorAuthString());
		for (String entity : entities) {
			// Checked before each request, so entities stored earlier in the list stay stored.
			if (mCancelled) {
				return;
			}
			NetworkResultJsonContent result = net.get("live/" + entity);
			if (result.isSuccesful()) {
				// only is null, so every known entity in the response is stored, not just the one
				// requested. Example: live/surveys stores every key its JSON holds.
				int count = EGEntityFactory.storeAll(DataStoreSingleton.getInstance(this).getDB().getDaoSession(), result.getJsonObject(), null);
				Log.debug("^ LSS: " + count + " " + entity + " stored");
			}
		}
	}
}

/*
 * Returns the Datastore from the application's object graph, so every caller shares the instance
 * that graph holds.
 */
package com.ixnelio.android.db.datastore;

import android.content.Context;

import com.allerio.android.AlleRioApplication;

public final class DataStoreSingleton {

	/** The app's one Datastore, held by its object graph. */
	public static Datastore getInstance(Context context) {
		return AlleRioApplication.getObjectGraph().get(Datastore.class);
	}
}

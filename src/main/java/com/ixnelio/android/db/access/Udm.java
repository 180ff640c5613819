/*
 * In the current data instance's database, deletes every row of each entity listed as user data
 * and leaves all other entities untouched.
 */
package com.ixnelio.android.db.access;

import android.content.Context;

import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.common.db.entityfactory.GenieEntity;

/**
 * The user data model: what the device keeps of the logged-in visitor.
 */
public final class Udm {

	/** Deletes the visitor's synced entities. */
	public static void clearLocalUserStore(Context context) {
		DaoSession session = DataStoreSingleton.getInstance(context).getDB().getDaoSession();
		for (String name : UdmEntityLists.getUdmSyncableEntities()) {
			// Each entity name is mapped to its model class, and the DAO registered for that class
			// then deletes all rows.
			session.getDao(GenieEntity.fromEntityName(name).modelClass).deleteAll();
		}
	}
}

/*
 * Opens the SQLite file through SQLiteOpenHelper and builds its schema from the DAO session rather
 * than from fixed SQL: every registered DAO gets a table whose columns come from its properties.
 * The default database is seeded from the packaged JSON when first created, and any version change
 * drops and rebuilds every table. A DaoSession over the writable database is made lazily and
 * shared by callers of getDaoSession.
 */
package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.android.platform.json.AndroidJsonObject;
import com.ixnelio.common.db.entityfactory.EGEntityFactory;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

/**
 * The app's SQLite database: one table per entity DAO, columns as the entity's Properties give them.
 */
public class GenieConnectDatabase extends SQLiteOpenHelper {

	public static final String DB_NAME = "genieconnect.db";
	private static final int DB_VERSION = 1;

	private final Context mContext;
	private final String mName;
	private DaoSession mDaoSession;

	public GenieConnectDatabase(Context context) {
		this(context, DB_NAME);
	}

	public GenieConnectDatabase(Context context, String name) {
		super(context, name, null, DB_VERSION);
		mContext = context;
		mName = name;
	}

	/**
	 * Creates the tables; the app's own database then starts from the data set packaged in
	 * assets/data.json (version event_packaged_data_version).
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		DaoSession session = new DaoSession(db);
		for (AbstractDao<?, ?> dao : session.getAllDaos()) {
			StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(dao.getTablename()).append("\" (");
			for (Property property : dao.getProperties()) {
				// The property with ordinal 0 gets no leading comma, so properties must start at
				// ordinal 0. A primary key becomes INTEGER PRIMARY KEY, a String becomes TEXT and
				// any other type becomes INTEGER. A DAO for table T with key ID and String NAME
				// yields CREATE TABLE "T" ("ID" INTEGER PRIMARY KEY, "NAME" TEXT).
				sql.append(property.ordinal == 0 ? "\"" : ", \"").append(property.columnName).append("\" ")
						.append(property.primaryKey ? "INTEGER PRIMARY KEY" : property.type == String.class ? "TEXT" : "INTEGER");
			}
			db.execSQL(sql.append(')').toString());
		}
		// Only the database named DB_NAME is seeded; one opened under another name starts with
		// empty tables.
		if (DB_NAME.equals(mName)) {
			try (InputStream in = mContext.getAssets().open("data.json")) {
				EGEntityFactory.storeAll(session, new AndroidJsonObject(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8))), null);
			} catch (IOException | JSONException e) {
				// A missing or malformed asset stops creation with an unchecked exception.
				throw new IllegalStateException("The packaged data can't be read", e);
			}
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (AbstractDao<?, ?> dao : new DaoSession(db).getAllDaos()) {
			// Every table is dropped before onCreate rebuilds them, so all stored rows are lost on
			// any version change.
			db.execSQL("DROP TABLE IF EXISTS \"" + dao.getTablename() + "\"");
		}
		onCreate(db);
	}

	/**
	 * Whether opening the database will create or upgrade it; read before it is opened.
	 */
	public boolean needsCreateOrUpgrade() {
		File file = mContext.getDatabasePath(mName);
		if (!file.exists()) {
			return true;
		}
		SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), null, SQLiteDatabase.OPEN_READONLY);
		try {
			// An existing file whose stored version differs from DB_VERSION, for example 0 against
			// 1, will be rebuilt when it is opened.
			return db.getVersion() != DB_VERSION;
		} finally {
			db.close();
		}
	}

	/**
	 * Makes the DaoSession over the opened database.
	 */
	public synchronized void initialiseCaches() {
		mDaoSession = new DaoSession(getWritableDatabase());
	}

	public synchronized DaoSession getDaoSession() {
		// Made on first use, so callers need not call initialiseCaches first.
		if (mDaoSession == null) {
			initialiseCaches();
		}
		return mDaoSession;
	}
}

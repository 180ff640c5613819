package com.ixnelio.android.db.access;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ixnelio.android.db.access.gen.dao.DaoSession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;

import java.io.File;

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

	@Override
	public void onCreate(SQLiteDatabase db) {
		for (AbstractDao<?, ?> dao : new DaoSession(db).getAllDaos()) {
			StringBuilder sql = new StringBuilder("CREATE TABLE \"").append(dao.getTablename()).append("\" (");
			for (Property property : dao.getProperties()) {
				sql.append(property.ordinal == 0 ? "\"" : ", \"").append(property.columnName).append("\" ")
						.append(property.primaryKey ? "INTEGER PRIMARY KEY" : property.type == String.class ? "TEXT" : "INTEGER");
			}
			db.execSQL(sql.append(')').toString());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		for (AbstractDao<?, ?> dao : new DaoSession(db).getAllDaos()) {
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
		if (mDaoSession == null) {
			initialiseCaches();
		}
		return mDaoSession;
	}
}

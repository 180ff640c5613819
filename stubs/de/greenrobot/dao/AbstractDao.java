/*
 * Stand-in for the forked greenDAO runtime (not served): real SQL on the app's database for the
 * operations the app calls. Dates are stored as epoch milliseconds and booleans as 1 or 0 by the
 * generated DAOs themselves.
 */
package de.greenrobot.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.internal.DaoConfig;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public abstract class AbstractDao<T, K> {
    protected final DaoConfig config;
    protected final SQLiteDatabase db;
    private final String columns;
    private SQLiteStatement insertOrReplaceStatement;

    public AbstractDao(DaoConfig config) {
        this(config, null);
    }

    /**
     * The daoSession argument is ignored in this stub, unlike greenDAO, which keeps it as the
     * DAO's session.
     */
    public AbstractDao(DaoConfig config, AbstractDaoSession daoSession) {
        this.config = config;
        this.db = config.db;
        StringBuilder builder = new StringBuilder();
        for (String column : config.allColumns) {
            builder.append(builder.length() == 0 ? "\"" : ",\"").append(column).append('"');
        }
        columns = builder.toString();
    }

    protected abstract void bindValues(SQLiteStatement stmt, T entity);

    protected abstract K readKey(Cursor cursor, int offset);

    protected abstract T readEntity(Cursor cursor, int offset);

    protected abstract void readEntity(Cursor cursor, T entity, int offset);

    protected abstract K updateKeyAfterInsert(T entity, long rowId);

    protected abstract K getKey(T entity);

    protected abstract boolean isEntityUpdateable();

    /** Reads back a date column stored as epoch milliseconds. */
    protected Date getDate(String value) {
        return new Date(Long.parseLong(value));
    }

    public String getTablename() {
        return config.tablename;
    }

    public Property[] getProperties() {
        return config.properties;
    }

    /** Inserts the entity, replacing the row with the same key; a new key is set on the entity. */
    public long insertOrReplace(T entity) {
        long rowId;
        synchronized (this) {
            if (insertOrReplaceStatement == null) {
                StringBuilder values = new StringBuilder("?");
                for (int i = 1; i < config.allColumns.length; i++) {
                    values.append(",?");
                }
                insertOrReplaceStatement = db.compileStatement("INSERT OR REPLACE INTO \"" + config.tablename + "\" (" + columns + ") VALUES (" + values + ")");
            }
            bindValues(insertOrReplaceStatement, entity);
            rowId = insertOrReplaceStatement.executeInsert();
        }
        if (isEntityUpdateable()) {
            updateKeyAfterInsert(entity, rowId);
        }
        return rowId;
    }

    public void insertOrReplaceInTx(Iterable<T> entities) {
        db.beginTransaction();
        try {
            for (T entity : entities) {
                insertOrReplace(entity);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    public List<T> loadAll() {
        return queryRaw("");
    }

    /** Rows matching the given SQL after the FROM clause (e.g. "WHERE name = ?"), values as parameters. */
    public List<T> queryRaw(String where, String... selectionArg) {
        Cursor cursor = db.rawQuery("SELECT " + columns + " FROM \"" + config.tablename + "\" " + where, selectionArg);
        try {
            List<T> list = new ArrayList<T>(cursor.getCount());
            while (cursor.moveToNext()) {
                list.add(readEntity(cursor, 0));
            }
            return list;
        } finally {
            cursor.close();
        }
    }

    public void deleteAll() {
        db.execSQL("DELETE FROM \"" + config.tablename + "\"");
    }
}

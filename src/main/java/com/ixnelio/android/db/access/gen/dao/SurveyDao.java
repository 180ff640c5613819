/*
 * Maps Survey objects to and from rows of the surveys table through the hooks that greenDAO's
 * AbstractDao calls. bindValues fills an insert or update statement from the entity's four fields.
 * The two readEntity forms either build a new entity from a cursor row or refill an existing one.
 * The key methods keep the entity's id in step with the row id that SQLite assigns. The column
 * order is id, name, url, permissionGroup, and every method here has to follow it.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixnelio.common.db.model.Survey;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table surveys
 * 
 */
public class SurveyDao extends AbstractDao<Survey, Long> {

    public static final String TABLENAME = "surveys";

    public SurveyDao(DaoConfig config) {
        super(config);
    }
    
    public SurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, Survey entity) {
        // Clearing first leaves each null field bound as SQL NULL, so a statement reused for
        // another entity keeps none of the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            // Statement parameters count from 1, while the cursor columns read below count from
            // offset, so parameter 1 here matches cursor column offset + 0.
            stmt.bindLong(1, id);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String url = entity.url;
        if (url != null) {
            stmt.bindString(3, url);
        }
 
        Long permissionGroup = entity.permissionGroup;
        if (permissionGroup != null) {
            stmt.bindLong(4, permissionGroup);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this table's columns begin in the cursor; it is above 0 when they follow
        // other columns in a joined row.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Survey readEntity(Cursor cursor, int offset) {
        Survey entity = new Survey(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // url
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // permissionGroup
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Survey entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.name = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.url = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.permissionGroup = cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Survey entity, long rowId) {
        // The id that SQLite assigned is written back, so the entity can later be updated or
        // deleted by its key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Survey entity) {
        return entity != null ? entity.id : null;
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}

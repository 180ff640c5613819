/*
 * Maps Subsession objects to and from rows of the subsessions table for the greenDAO AbstractDao
 * base class. bindValues writes twenty-five fields into statement parameters 1 to 25. Both
 * readEntity methods read them back from cursor columns offset+0 to offset+24 in the same order,
 * so parameter n pairs with column offset+n-1. The key is id, at parameter 2 and column offset+1;
 * it is filled in from the row id after an insert and returned by getKey.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixnelio.common.db.model.Subsession;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table subsessions
 * 
 */
public class SubsessionDao extends AbstractDao<Subsession, Long> {

    /**
     * Name of the table these rows live in, exposed as a constant for code that builds queries
     * against it.
     */
    public static final String TABLENAME = "subsessions";

    public SubsessionDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the owning DaoSession to the base
     * class.
     */
    public SubsessionDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills a prepared statement from the entity in the fixed column order that readEntity and
     * readKey share; changing an index here requires the matching change in every read method.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Subsession entity) {
        // Bindings from an earlier entity are cleared so that each field skipped below because it
        // is null really ends up as SQL NULL.
        stmt.clearBindings();
 
        String modifiedBy = entity.modifiedBy;
        if (modifiedBy != null) {
            stmt.bindString(1, modifiedBy);
        }
 
        Long id = entity.id;
        if (id != null) {
            // The key is the second parameter; when id is null it stays NULL, and
            // updateKeyAfterInsert later copies the assigned row id into the entity.
            stmt.bindLong(2, id);
        }
 
        String eventDay = entity.eventDay;
        if (eventDay != null) {
            stmt.bindString(3, eventDay);
        }
 
        String fullDescription = entity.fullDescription;
        if (fullDescription != null) {
            stmt.bindString(4, fullDescription);
        }
 
        String _id = entity._id;
        if (_id != null) {
            stmt.bindString(5, _id);
        }
 
        String briefDescription = entity.briefDescription;
        if (briefDescription != null) {
            stmt.bindString(6, briefDescription);
        }
 
        Long priority = entity.priority;
        if (priority != null) {
            stmt.bindLong(7, priority);
        }
 
        String importBatch = entity.importBatch;
        if (importBatch != null) {
            stmt.bindString(8, importBatch);
        }
 
        String name = entity.name;
        if (name != null) {
            stmt.bindString(9, name);
        }
 
        Date createdDate = entity.createdDate;
        if (createdDate != null) {
            // Dates are bound as milliseconds since the epoch, for example 1000 for one second
            // past it.
            stmt.bindLong(10, createdDate.getTime());
        }
 
        String addToAgendaMessage = entity.addToAgendaMessage;
        if (addToAgendaMessage != null) {
            stmt.bindString(11, addToAgendaMessage);
        }
 
        String removeFromAgendaMessage = entity.removeFromAgendaMessage;
        if (removeFromAgendaMessage != null) {
            stmt.bindString(12, removeFromAgendaMessage);
        }
 
        String importCameFrom = entity.importCameFrom;
        if (importCameFrom != null) {
            stmt.bindString(13, importCameFrom);
        }
 
        Date runningTime_to = entity.runningTime_to;
        if (runningTime_to != null) {
            // runningTime_to comes before runningTime_from (parameters 14 and 15), and the read
            // methods keep that same order at columns offset+13 and offset+14.
            stmt.bindLong(14, runningTime_to.getTime());
        }
 
        Date runningTime_from = entity.runningTime_from;
        if (runningTime_from != null) {
            stmt.bindLong(15, runningTime_from.getTime());
        }
 
        Date modifiedDate = entity.modifiedDate;
        if (modifiedDate != null) {
            stmt.bindLong(16, modifiedDate.getTime());
        }
 
        String createdBy = entity.createdBy;
        if (createdBy != null) {
            stmt.bindString(17, createdBy);
        }
 
        Long session = entity.session;
        if (session != null) {
            stmt.bindLong(18, session);
        }
 
        String shareUrl = entity.shareUrl;
        if (shareUrl != null) {
            stmt.bindString(19, shareUrl);
        }
 
        String importKey = entity.importKey;
        if (importKey != null) {
            stmt.bindString(20, importKey);
        }
 
        String _namespace = entity._namespace;
        if (_namespace != null) {
            stmt.bindString(21, _namespace);
        }
 
        Boolean isFavourite = entity.isFavourite;
        if (isFavourite != null) {
            // The three flags at parameters 22 to 24 are stored as 1 for true and 0 for false,
            // with null kept as NULL.
            stmt.bindLong(22, isFavourite ? 1l : 0l);
        }
 
        Boolean isBookmarked = entity.isBookmarked;
        if (isBookmarked != null) {
            stmt.bindLong(23, isBookmarked ? 1l : 0l);
        }
 
        Boolean hasNote = entity.hasNote;
        if (hasNote != null) {
            stmt.bindLong(24, hasNote ? 1l : 0l);
        }
 
        String _dataversion = entity._dataversion;
        if (_dataversion != null) {
            stmt.bindString(25, _dataversion);
        }
    }

    /**
     * Reads only the key; offset+1 is the id column, matching parameter 2 in bindValues (with
     * offset 0, cursor column 1).
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }    

    /** @inheritdoc */
    @Override
    public Subsession readEntity(Cursor cursor, int offset) {
        // Builds a new entity with arguments in the Subsession constructor's order, which here
        // equals the column order; NULL columns become null rather than a default value.
        Subsession entity = new Subsession(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // modifiedBy
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // eventDay
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // fullDescription
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // _id
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // briefDescription
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // priority
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // importBatch
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // name
            cursor.isNull(offset + 9) ? null : getDate(cursor.getString(offset + 9)), // createdDate
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // addToAgendaMessage
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11), // removeFromAgendaMessage
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // importCameFrom
            cursor.isNull(offset + 13) ? null : getDate(cursor.getString(offset + 13)), // runningTime_to
            cursor.isNull(offset + 14) ? null : getDate(cursor.getString(offset + 14)), // runningTime_from
            cursor.isNull(offset + 15) ? null : getDate(cursor.getString(offset + 15)), // modifiedDate
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // createdBy
            cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17), // session
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // shareUrl
            cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19), // importKey
            cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20), // _namespace
            cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0, // isFavourite
            cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0, // isBookmarked
            cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0, // hasNote
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24) // _dataversion
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity, id included, so a NULL column clears the field
     * instead of leaving its previous value.
     */
    @Override
    public void readEntity(Cursor cursor, Subsession entity, int offset) {
        entity.modifiedBy = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
        entity.id = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.eventDay = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.fullDescription = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity._id = cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4);
        entity.briefDescription = cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5);
        entity.priority = cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6);
        entity.importBatch = cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7);
        entity.name = cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8);
        entity.createdDate = cursor.isNull(offset + 9) ? null : getDate(cursor.getString(offset + 9));
        entity.addToAgendaMessage = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        entity.removeFromAgendaMessage = cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11);
        entity.importCameFrom = cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12);
        entity.runningTime_to = cursor.isNull(offset + 13) ? null : getDate(cursor.getString(offset + 13));
        entity.runningTime_from = cursor.isNull(offset + 14) ? null : getDate(cursor.getString(offset + 14));
        entity.modifiedDate = cursor.isNull(offset + 15) ? null : getDate(cursor.getString(offset + 15));
        entity.createdBy = cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16);
        entity.session = cursor.isNull(offset + 17) ? null : cursor.getLong(offset + 17);
        entity.shareUrl = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.importKey = cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19);
        entity._namespace = cursor.isNull(offset + 20) ? null : cursor.getString(offset + 20);
        // Each flag turns back into a Boolean by testing for non-zero, matching the 1/0 written by
        // bindValues.
        entity.isFavourite = cursor.isNull(offset + 21) ? null : cursor.getShort(offset + 21) != 0;
        entity.isBookmarked = cursor.isNull(offset + 22) ? null : cursor.getShort(offset + 22) != 0;
        entity.hasNote = cursor.isNull(offset + 23) ? null : cursor.getShort(offset + 23) != 0;
        entity._dataversion = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Subsession entity, long rowId) {
        // Writes the row id chosen on insert into the entity so later updates and getKey address
        // the same row, and returns that same value.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Subsession entity) {
        // A null entity and an entity that has not been inserted yet both give a null key.
        return entity != null ? entity.id : null;
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        return true;
    }
}

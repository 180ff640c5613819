/*
 * Maps Message objects to and from rows of the messages table for the greenDAO AbstractDao base
 * class. bindValues writes the entity's thirty fields into statement parameters 1 to 30. Both
 * readEntity methods read them back from cursor columns offset+0 to offset+29 in the same order,
 * so parameter n always pairs with column offset+n-1. The id field is the key: it sits at
 * parameter 9 and column offset+8, is filled in from the row id after an insert, and is what
 * getKey returns. Null fields become SQL NULL and NULL columns become null fields.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixnelio.common.db.model.Message;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table messages
 * 
 */
public class MessageDao extends AbstractDao<Message, Long> {

    /**
     * Name of the table these rows live in, exposed as a constant for code that builds queries
     * against it.
     */
    public static final String TABLENAME = "messages";

    public MessageDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Same as the single-argument constructor, but also hands the owning DaoSession to the base
     * class.
     */
    public MessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /**
     * Fills a prepared statement from the entity, one parameter per field, in the fixed column
     * order that readEntity and readKey also rely on; moving a field here means moving its index
     * in every read method too.
     */
    @Override
    protected void bindValues(SQLiteStatement stmt, Message entity) {
        // The statement object can be reused for several entities, so old bindings are wiped
        // first; otherwise a field that is null now would silently keep the value bound for the
        // previous entity instead of becoming NULL.
        stmt.clearBindings();
 
        Long liveStatus = entity.liveStatus;
        if (liveStatus != null) {
            // Each field is bound only when non-null; skipping the bind leaves the cleared
            // parameter as SQL NULL, which is how null fields are stored.
            stmt.bindLong(1, liveStatus);
        }
 
        String body = entity.body;
        if (body != null) {
            stmt.bindString(2, body);
        }
 
        String modifiedBy = entity.modifiedBy;
        if (modifiedBy != null) {
            stmt.bindString(3, modifiedBy);
        }
 
        String subject = entity.subject;
        if (subject != null) {
            stmt.bindString(4, subject);
        }
 
        Long noChildren = entity.noChildren;
        if (noChildren != null) {
            stmt.bindLong(5, noChildren);
        }
 
        Long type = entity.type;
        if (type != null) {
            stmt.bindLong(6, type);
        }
 
        String recipient = entity.recipient;
        if (recipient != null) {
            stmt.bindString(7, recipient);
        }
 
        Date scheduledDate = entity.scheduledDate;
        if (scheduledDate != null) {
            // Dates are stored as their millisecond count, for example a Date at one second past
            // the epoch binds as 1000.
            stmt.bindLong(8, scheduledDate.getTime());
        }
 
        Long id = entity.id;
        if (id != null) {
            // The key goes to parameter 9; an unset id is left NULL here, and after an insert
            // updateKeyAfterInsert writes the new row id back into the entity.
            stmt.bindLong(9, id);
        }
 
        Date timestamp = entity.timestamp;
        if (timestamp != null) {
            stmt.bindLong(10, timestamp.getTime());
        }
 
        String author = entity.author;
        if (author != null) {
            stmt.bindString(11, author);
        }
 
        Boolean isRootParent = entity.isRootParent;
        if (isRootParent != null) {
            // Booleans are stored as integers, true as 1 and false as 0; null still means NULL, so
            // the column has three states.
            stmt.bindLong(12, isRootParent ? 1l : 0l);
        }
 
        Long scheduledLiveStatus = entity.scheduledLiveStatus;
        if (scheduledLiveStatus != null) {
            stmt.bindLong(13, scheduledLiveStatus);
        }
 
        String _id = entity._id;
        if (_id != null) {
            stmt.bindString(14, _id);
        }
 
        String importBatch = entity.importBatch;
        if (importBatch != null) {
            stmt.bindString(15, importBatch);
        }
 
        Long toVisitor = entity.toVisitor;
        if (toVisitor != null) {
            stmt.bindLong(16, toVisitor);
        }
 
        Long fromExhibitor = entity.fromExhibitor;
        if (fromExhibitor != null) {
            stmt.bindLong(17, fromExhibitor);
        }
 
        Date createdDate = entity.createdDate;
        if (createdDate != null) {
            stmt.bindLong(18, createdDate.getTime());
        }
 
        String scheduledTaskName = entity.scheduledTaskName;
        if (scheduledTaskName != null) {
            stmt.bindString(19, scheduledTaskName);
        }
 
        Long toExhibitor = entity.toExhibitor;
        if (toExhibitor != null) {
            stmt.bindLong(20, toExhibitor);
        }
 
        Long parent = entity.parent;
        if (parent != null) {
            stmt.bindLong(21, parent);
        }
 
        String importCameFrom = entity.importCameFrom;
        if (importCameFrom != null) {
            stmt.bindString(22, importCameFrom);
        }
 
        Date modifiedDate = entity.modifiedDate;
        if (modifiedDate != null) {
            stmt.bindLong(23, modifiedDate.getTime());
        }
 
        Long associatedMeeting = entity.associatedMeeting;
        if (associatedMeeting != null) {
            stmt.bindLong(24, associatedMeeting);
        }
 
        String createdBy = entity.createdBy;
        if (createdBy != null) {
            stmt.bindString(25, createdBy);
        }
 
        Long fromVisitor = entity.fromVisitor;
        if (fromVisitor != null) {
            stmt.bindLong(26, fromVisitor);
        }
 
        String importKey = entity.importKey;
        if (importKey != null) {
            stmt.bindString(27, importKey);
        }
 
        String _namespace = entity._namespace;
        if (_namespace != null) {
            stmt.bindString(28, _namespace);
        }
 
        Boolean isRead = entity.isRead;
        if (isRead != null) {
            stmt.bindLong(29, isRead ? 1l : 0l);
        }
 
        String _dataversion = entity._dataversion;
        if (_dataversion != null) {
            stmt.bindString(30, _dataversion);
        }
    }

    /**
     * Reads only the key from a row; offset+8 is the id column, matching parameter 9 in bindValues
     * (with offset 0, cursor column 8).
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
    }    

    /** @inheritdoc */
    @Override
    public Message readEntity(Cursor cursor, int offset) {
        // Builds a new entity from the row; the arguments must follow the Message constructor's
        // parameter order, which here equals the column order, and each NULL column is passed as
        // null rather than a default such as 0 or false.
        Message entity = new Message(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // liveStatus
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // body
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // modifiedBy
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // subject
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // noChildren
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5), // type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // recipient
            cursor.isNull(offset + 7) ? null : getDate(cursor.getString(offset + 7)), // scheduledDate
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8), // id
            cursor.isNull(offset + 9) ? null : getDate(cursor.getString(offset + 9)), // timestamp
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // author
            cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0, // isRootParent
            cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12), // scheduledLiveStatus
            cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13), // _id
            cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14), // importBatch
            cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15), // toVisitor
            cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16), // fromExhibitor
            cursor.isNull(offset + 17) ? null : getDate(cursor.getString(offset + 17)), // createdDate
            cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18), // scheduledTaskName
            cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19), // toExhibitor
            cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20), // parent
            cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21), // importCameFrom
            cursor.isNull(offset + 22) ? null : getDate(cursor.getString(offset + 22)), // modifiedDate
            cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23), // associatedMeeting
            cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24), // createdBy
            cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25), // fromVisitor
            cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26), // importKey
            cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27), // _namespace
            cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0, // isRead
            cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29) // _dataversion
        );
        return entity;
    }

    /**
     * Overwrites every field of an existing entity from the row, including id; a NULL column sets
     * the field to null instead of leaving its old value, so no stale data survives a re-read.
     */
    @Override
    public void readEntity(Cursor cursor, Message entity, int offset) {
        entity.liveStatus = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.body = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
        entity.modifiedBy = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
        entity.subject = cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3);
        entity.noChildren = cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4);
        entity.type = cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5);
        entity.recipient = cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6);
        // Same text-to-Date conversion through getDate as in the constructor-based readEntity.
        entity.scheduledDate = cursor.isNull(offset + 7) ? null : getDate(cursor.getString(offset + 7));
        entity.id = cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8);
        entity.timestamp = cursor.isNull(offset + 9) ? null : getDate(cursor.getString(offset + 9));
        entity.author = cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10);
        // Non-zero means true, mirroring the 1/0 written by bindValues.
        entity.isRootParent = cursor.isNull(offset + 11) ? null : cursor.getShort(offset + 11) != 0;
        entity.scheduledLiveStatus = cursor.isNull(offset + 12) ? null : cursor.getLong(offset + 12);
        entity._id = cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13);
        entity.importBatch = cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14);
        entity.toVisitor = cursor.isNull(offset + 15) ? null : cursor.getLong(offset + 15);
        entity.fromExhibitor = cursor.isNull(offset + 16) ? null : cursor.getLong(offset + 16);
        entity.createdDate = cursor.isNull(offset + 17) ? null : getDate(cursor.getString(offset + 17));
        entity.scheduledTaskName = cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18);
        entity.toExhibitor = cursor.isNull(offset + 19) ? null : cursor.getLong(offset + 19);
        entity.parent = cursor.isNull(offset + 20) ? null : cursor.getLong(offset + 20);
        entity.importCameFrom = cursor.isNull(offset + 21) ? null : cursor.getString(offset + 21);
        entity.modifiedDate = cursor.isNull(offset + 22) ? null : getDate(cursor.getString(offset + 22));
        entity.associatedMeeting = cursor.isNull(offset + 23) ? null : cursor.getLong(offset + 23);
        entity.createdBy = cursor.isNull(offset + 24) ? null : cursor.getString(offset + 24);
        entity.fromVisitor = cursor.isNull(offset + 25) ? null : cursor.getLong(offset + 25);
        entity.importKey = cursor.isNull(offset + 26) ? null : cursor.getString(offset + 26);
        entity._namespace = cursor.isNull(offset + 27) ? null : cursor.getString(offset + 27);
        entity.isRead = cursor.isNull(offset + 28) ? null : cursor.getShort(offset + 28) != 0;
        entity._dataversion = cursor.isNull(offset + 29) ? null : cursor.getString(offset + 29);
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Message entity, long rowId) {
        // Stores the row id chosen by the database on insert into the entity, so a later getKey or
        // update finds the same row; the same value is returned to the caller.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Message entity) {
        // Returns null both for a null entity and for one whose id has not been set yet.
        return entity != null ? entity.id : null;
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells AbstractDao that entities of this type may be updated in place.
        return true;
    }
}

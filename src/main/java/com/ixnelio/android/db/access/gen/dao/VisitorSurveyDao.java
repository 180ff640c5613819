/*
 * Maps VisitorSurvey rows, each linking a visitor to a survey with a submission date, between the
 * visitorSurveys table and objects, through the hooks that greenDAO's AbstractDao calls.
 * bindValues fills a statement from the entity. readEntity builds a new entity from a cursor row
 * or refills an existing one. The key methods keep the id equal to the row id that SQLite assigns.
 * The column order is id, visitor, survey, submissionDate, and every method here has to follow it.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixnelio.common.db.model.VisitorSurvey;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Date;

/** 
 * DAO for table visitorSurveys
 * 
 */
public class VisitorSurveyDao extends AbstractDao<VisitorSurvey, Long> {

    public static final String TABLENAME = "visitorSurveys";

    public VisitorSurveyDao(DaoConfig config) {
        super(config);
    }
    
    public VisitorSurveyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, VisitorSurvey entity) {
        // Clearing first makes each null field go in as SQL NULL instead of a value left bound
        // from the previous entity.
        stmt.clearBindings();
 
        Long id = entity.id;
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long visitor = entity.visitor;
        if (visitor != null) {
            stmt.bindLong(2, visitor);
        }
 
        Long survey = entity.survey;
        if (survey != null) {
            stmt.bindLong(3, survey);
        }
 
        Date submissionDate = entity.submissionDate;
        if (submissionDate != null) {
            // The date is written as its milliseconds since the epoch, taken from Date.getTime().
            stmt.bindLong(4, submissionDate.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public VisitorSurvey readEntity(Cursor cursor, int offset) {
        // submissionDate is read by passing the column's string to getDate, not by reading a long;
        // the refill form below does the same.
        VisitorSurvey entity = new VisitorSurvey(
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // visitor
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // survey
            cursor.isNull(offset + 3) ? null : getDate(cursor.getString(offset + 3)) // submissionDate
        );
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, VisitorSurvey entity, int offset) {
        entity.id = cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
        entity.visitor = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
        entity.survey = cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2);
        entity.submissionDate = cursor.isNull(offset + 3) ? null : getDate(cursor.getString(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(VisitorSurvey entity, long rowId) {
        // Writing the new row id into the entity lets later updates and deletes find the row by
        // key.
        entity.id = rowId;
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(VisitorSurvey entity) {
        return entity != null ? entity.id : null;
    }
    
    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
}

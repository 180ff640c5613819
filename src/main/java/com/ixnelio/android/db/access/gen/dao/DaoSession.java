/*
 * Builds one greenDAO DAO per model class over a single database and registers each under its
 * class, so getDao(Class) and getAllDaos can find it. GenieConnectDatabase makes its tables from
 * getAllDaos, and Udm looks DAOs up by class. A new entity needs its field, its construction and
 * its registration here; without them it gets no table and cannot be found by class.
 */
package com.ixnelio.android.db.access.gen.dao;

import android.database.sqlite.SQLiteDatabase;

import com.ixnelio.common.db.model.Message;
import com.ixnelio.common.db.model.Subsession;
import com.ixnelio.common.db.model.Survey;
import com.ixnelio.common.db.model.VisitorSurvey;

import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.internal.DaoConfig;

/**
 * The DAOs of one database, registered by entity class.
 */
public class DaoSession extends AbstractDaoSession {

    private final MessageDao messageDao;
    private final SubsessionDao subsessionDao;
    private final SurveyDao surveyDao;
    private final VisitorSurveyDao visitorSurveyDao;

    public DaoSession(SQLiteDatabase db) {
        super(db);

        // All four DAOs share the one database handle passed in.
        messageDao = new MessageDao(new DaoConfig(db, Message.class), this);
        subsessionDao = new SubsessionDao(new DaoConfig(db, Subsession.class), this);
        surveyDao = new SurveyDao(new DaoConfig(db, Survey.class), this);
        visitorSurveyDao = new VisitorSurveyDao(new DaoConfig(db, VisitorSurvey.class), this);

        registerDao(Message.class, messageDao);
        registerDao(Subsession.class, subsessionDao);
        registerDao(Survey.class, surveyDao);
        registerDao(VisitorSurvey.class, visitorSurveyDao);
    }

    public MessageDao getMessageDao() {
        return messageDao;
    }

    public SubsessionDao getSubsessionDao() {
        return subsessionDao;
    }

    public SurveyDao getSurveyDao() {
        return surveyDao;
    }

    public VisitorSurveyDao getVisitorSurveyDao() {
        return visitorSurveyDao;
    }
}

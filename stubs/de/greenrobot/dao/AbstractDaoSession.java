/*
 * Stand-in for the forked greenDAO runtime (not served): the DAOs of one database, by entity class.
 */
package de.greenrobot.dao;

import android.database.sqlite.SQLiteDatabase;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class AbstractDaoSession {
    private final Map<Class<?>, AbstractDao<?, ?>> entityToDao = new LinkedHashMap<Class<?>, AbstractDao<?, ?>>();

    /** The session's DAOs are made over db by the subclass. */
    public AbstractDaoSession(SQLiteDatabase db) {
    }

    protected <T> void registerDao(Class<T> entityClass, AbstractDao<T, ?> dao) {
        entityToDao.put(entityClass, dao);
    }

    /** The DAO of the entity class, or null when the session has none. */
    public AbstractDao<?, ?> getDao(Class<?> entityClass) {
        // An unregistered class gives null in this stub, unlike greenDAO, which throws a
        // DaoException.
        return entityToDao.get(entityClass);
    }

    public Collection<AbstractDao<?, ?>> getAllDaos() {
        return entityToDao.values();
    }
}

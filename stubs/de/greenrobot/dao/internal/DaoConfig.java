/*
 * Stand-in for the forked greenDAO runtime (not served): the table of one entity and its
 * columns in ordinal order, read from the entity's nested Properties class.
 */
package de.greenrobot.dao.internal;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.Property;

import java.lang.reflect.Field;

public final class DaoConfig {
    public final SQLiteDatabase db;
    public final String tablename;
    public final Property[] properties;
    public final String[] allColumns;

    public DaoConfig(SQLiteDatabase db, Class<?> entityClass) {
        this.db = db;
        try {
            Field[] fields = Class.forName(entityClass.getName() + "$Properties", true, entityClass.getClassLoader()).getFields();
            properties = new Property[fields.length];
            for (Field field : fields) {
                Property property = (Property) field.get(null);
                properties[property.ordinal] = property;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No Properties for " + entityClass, e);
        }
        tablename = properties[0].tableName;
        allColumns = new String[properties.length];
        for (int i = 0; i < properties.length; i++) {
            allColumns[i] = properties[i].columnName;
        }
    }
}

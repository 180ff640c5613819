/*
 * Base of every synced model. getAttributes tells EGEntityFactory which JSON keys to read and how,
 * and the model needs a public field for each key. Subclasses either build their list from
 * COMMON_FIELDS_LONG_ID with concat or list their own attributes. ID and NAME are shorthand for
 * reference keys.
 */
package com.ixnelio.common.db.entityfactory;

import com.ixnelio.common.db.entityfactory.EGFields.SyncableEntityFieldsLongKey;

/**
 * An entity that is synced with the server: its fields are described by getAttributes().
 */
public abstract class EGEntity {

	protected static final EGAttributeReference.Key ID = EGAttributeReference.Key.ID;
	protected static final EGAttributeReference.Key NAME = EGAttributeReference.Key.NAME;

	/**
	 * The eleven keys of EGFields.SyncableEntityFieldsLongKey. id is a LONG, the two dates are
	 * DATE, and the rest are STRING.
	 */
	protected static final EGAttribute[] COMMON_FIELDS_LONG_ID = {
		new EGAttribute(SyncableEntityFieldsLongKey.ID, EGAttribute.Type.LONG),
		new EGAttribute(SyncableEntityFieldsLongKey._ID, EGAttribute.Type.STRING),
		new EGAttribute(SyncableEntityFieldsLongKey._NAMESPACE, EGAttribute.Type.STRING),
		new EGAttribute(SyncableEntityFieldsLongKey._DATAVERSION, EGAttribute.Type.STRING),
		new EGAttribute(SyncableEntityFieldsLongKey.CREATED_BY, EGAttribute.Type.STRING),
		new EGAttribute(SyncableEntityFieldsLongKey.CREATED_DATE, EGAttribute.Type.DATE),
		new EGAttribute(SyncableEntityFieldsLongKey.MODIFIED_BY, EGAttribute.Type.STRING),
		new EGAttribute(SyncableEntityFieldsLongKey.MODIFIED_DATE, EGAttribute.Type.DATE),
		new EGAttribute(SyncableEntityFieldsLongKey.IMPORT_BATCH, EGAttribute.Type.STRING),
		new EGAttribute(SyncableEntityFieldsLongKey.IMPORT_CAME_FROM, EGAttribute.Type.STRING),
		new EGAttribute(SyncableEntityFieldsLongKey.IMPORT_KEY, EGAttribute.Type.STRING)
	};

	public abstract Long getId();

	protected abstract void setId(Long id);

	public abstract EGAttribute[] getAttributes();

	public abstract String getTableName();

	public abstract String getEntityName();

	/**
	 * Keeps order, first array then second, and create sets fields in that order. Example:
	 * Subsession's 11 common and 10 own attributes give 21.
	 */
	protected static EGAttribute[] concat(EGAttribute[] first, EGAttribute[] second) {
		EGAttribute[] all = new EGAttribute[first.length + second.length];
		System.arraycopy(first, 0, all, 0, first.length);
		System.arraycopy(second, 0, all, first.length, second.length);
		return all;
	}
}

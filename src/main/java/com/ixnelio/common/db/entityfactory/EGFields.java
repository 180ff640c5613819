/*
 * Key names shared by the JSON and the models' fields. COMMON_FIELDS_LONG_ID reads them, so every
 * model that uses that list needs a public field of each name.
 */
package com.ixnelio.common.db.entityfactory;

public interface EGFields {

	/** The fields every synced entity with a long key carries. */
	interface SyncableEntityFieldsLongKey {
		String ID = "id";
		String _ID = "_id";
		String _NAMESPACE = "_namespace";
		String _DATAVERSION = "_dataversion";
		String CREATED_BY = "createdBy";
		String CREATED_DATE = "createdDate";
		String MODIFIED_BY = "modifiedBy";
		String MODIFIED_DATE = "modifiedDate";
		String IMPORT_BATCH = "importBatch";
		String IMPORT_CAME_FROM = "importCameFrom";
		String IMPORT_KEY = "importKey";
	}
}

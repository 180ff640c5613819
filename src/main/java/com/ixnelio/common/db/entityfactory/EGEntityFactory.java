/*
 * Turns the server's JSON into model objects by reflection and writes them through greenDAO.
 * storeAll resolves each entity name in a data set to a GenieEntity and its DAO, then passes each
 * object to create. create instantiates the model and calls set for every attribute its
 * getAttributes lists. set converts one JSON value by type into the public field of that name.
 */
package com.ixnelio.common.db.entityfactory;

import com.ixnelio.common.platform.json.IJsonObject;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/**
 * Makes entities from the server's JSON by their getAttributes(), and stores them.
 */
public final class EGEntityFactory {

	/**
	 * Stores every entity of a data set ({entityName: [objects]}) whose model has a DAO in the
	 * session; with a list of names, only those entities. Returns how many were stored.
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	public static int storeAll(AbstractDaoSession session, IJsonObject dataSet, Collection<String> only) {
		int count = 0;
		for (Iterator<String> names = dataSet.keys(); names.hasNext();) {
			String name = names.next();
			GenieEntity entity = GenieEntity.fromEntityName(name);
			// Names with no GenieEntity get no DAO and are skipped, and so does APP, whose model
			// is null.
			AbstractDao dao = entity == null || entity.modelClass == null ? null : session.getDao(entity.modelClass);
			if (dao == null || (only != null && !only.contains(name))) {
				continue;
			}
			// Each object gets its own insertOrReplace, so a row with the same key is replaced.
			// count is the number of objects written, e.g. {"surveys":[a,b],"app":[c]} gives 2.
			for (IJsonObject json : dataSet.getJsonObjectList(name)) {
				dao.insertOrReplace(create(entity, json));
				count++;
			}
		}
		return count;
	}

	public static EGEntity create(GenieEntity entity, IJsonObject json) {
		try {
			// The model needs a no-argument constructor. Reflective failures, including set's
			// IllegalAccessException, become IllegalStateException.
			EGEntity result = entity.modelClass.getDeclaredConstructor().newInstance();
			for (EGAttribute attribute : result.getAttributes()) {
				if (attribute instanceof EGAttributeEmbedded) {
					// embedded runningTime {from, to} -> runningTime_from, runningTime_to
					IJsonObject embedded = json.optJsonObject(attribute.name);
					// When the nested object is missing, embedded is null, so set returns at once
					// and every part stays unset.
					for (EGAttribute part : ((EGAttributeEmbedded) attribute).attributes) {
						set(result, attribute.name + "_" + part.name, part, embedded);
					}
				} else if (!(attribute instanceof EGAttributeArray)) {
					// arrays have no column in the models
					set(result, attribute.name, attribute, json);
				}
			}
			return result;
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException("Can't make " + entity, e);
		}
	}

	private static void set(EGEntity entity, String fieldName, EGAttribute attribute, IJsonObject json) throws IllegalAccessException {
		// The JSON key is the attribute's name, while fieldName may carry the embedded prefix. A
		// missing key leaves the field null.
		if (json == null || !json.has(attribute.name)) {
			return;
		}
		Field field;
		try {
			// Finds public fields only, inherited ones included. An attribute with no such field
			// is skipped.
			field = entity.getClass().getField(fieldName);
		} catch (NoSuchFieldException e) {
			return;
		}
		String name = attribute.name;
		switch (attribute.type) {
			case STRING: field.set(entity, json.optString(name)); break;
			// The field's type must match the boxed result (Long, String, Boolean or Date), or
			// Field.set throws IllegalArgumentException.
			case LONG: field.set(entity, json.optLong(name)); break;
			case BOOLEAN: field.set(entity, json.optBoolean(name)); break;
			// Dates arrive as milliseconds since the epoch.
			case DATE: field.set(entity, new Date(json.optLong(name))); break;
			case REFERENCE:
				// a reference is the key itself, or an object holding it
				boolean byId = ((EGAttributeReference) attribute).key == EGAttributeReference.Key.ID;
				IJsonObject reference = json.optJsonObject(name);
				String key = byId ? "id" : "name";
				// Example: session: 7 and session: {"id": 7} both give 7L, and eventDay: {"name":
				// "Mon"} gives "Mon".
				field.set(entity, reference == null
						? (byId ? (Object) json.optLong(name) : json.optString(name))
						: (byId ? (Object) reference.optLong(key) : reference.optString(key)));
				break;
			default: break;
		}
	}
}

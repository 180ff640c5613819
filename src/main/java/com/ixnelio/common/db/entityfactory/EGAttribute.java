/*
 * Pairs a JSON key with the kind of value EGEntityFactory reads for it. REFERENCE, ARRAY and
 * EMBEDDED attributes come from subclasses that carry extra detail.
 */
package com.ixnelio.common.db.entityfactory;

/**
 * One synced field of an entity, as named in the server's JSON.
 */
public class EGAttribute {

	public enum Type { STRING, LONG, BOOLEAN, DATE, REFERENCE, ARRAY, EMBEDDED }

	public final String name;
	public final Type type;

	public EGAttribute(String name, Type type) {
		this.name = name;
		this.type = type;
	}
}

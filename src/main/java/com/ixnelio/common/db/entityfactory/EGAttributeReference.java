/*
 * key makes EGEntityFactory read either a long id or a string name, taken from the value itself or
 * from an object holding it.
 */
package com.ixnelio.common.db.entityfactory;

/**
 * A reference to another entity, kept by its id (in a Long field) or its name (in a String field).
 */
public class EGAttributeReference extends EGAttribute {

	public enum Key { ID, NAME }

	public final Key key;

	public EGAttributeReference(String name, Key key) {
		super(name, Type.REFERENCE);
		this.key = key;
	}
}

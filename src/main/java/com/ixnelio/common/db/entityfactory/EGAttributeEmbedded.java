/*
 * create reads each part from the nested JSON object. When that object is missing, every part's
 * field stays unset.
 */
package com.ixnelio.common.db.entityfactory;

/**
 * An embedded object whose attributes are kept in the fields name_attribute.
 */
public class EGAttributeEmbedded extends EGAttribute {

	public final EGAttribute[] attributes;

	public EGAttributeEmbedded(String name, EGAttribute[] attributes) {
		super(name, Type.EMBEDDED);
		this.attributes = attributes;
	}
}

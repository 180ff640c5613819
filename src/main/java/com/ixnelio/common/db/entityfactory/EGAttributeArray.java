/*
 * Array attribute with its element kind. EGEntityFactory.create skips every array, so element is
 * never read there.
 */
package com.ixnelio.common.db.entityfactory;

/**
 * An array of values of the element's kind.
 */
public class EGAttributeArray extends EGAttribute {

	public final EGAttribute element;

	public EGAttributeArray(String name, EGAttribute element) {
		super(name, Type.ARRAY);
		this.element = element;
	}
}

/*
 * Part lists shared by embedded attributes and reused by models such as Subsession. Each array is
 * shared, so it must not be changed.
 */
package com.ixnelio.common.db.entityfactory;

public interface EGEmbeddedObjects {

	/** runningTime: {"from": date, "to": date}, kept in runningTime_from and runningTime_to. */
	EGAttribute[] RUNNING_TIME_ATTRS = {
		new EGAttribute("from", EGAttribute.Type.DATE),
		new EGAttribute("to", EGAttribute.Type.DATE)
	};
}

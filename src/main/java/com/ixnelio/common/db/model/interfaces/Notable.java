/*
 * Lets an entity report and record whether it has a note attached, as a nullable Boolean.
 */
package com.ixnelio.common.db.model.interfaces;

public interface Notable {

	Boolean getHasNote();

	void setHasNote(Boolean value);
}

/*
 * Lets an entity report and record whether it is a favourite, as a nullable Boolean.
 */
package com.ixnelio.common.db.model.interfaces;

public interface Favouritable {

	Boolean getIsFavourite();

	void setIsFavourite(Boolean value);
}

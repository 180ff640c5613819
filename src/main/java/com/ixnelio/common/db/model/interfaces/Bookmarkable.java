/*
 * Lets an entity report and record whether it is bookmarked, as a nullable Boolean.
 */
package com.ixnelio.common.db.model.interfaces;

public interface Bookmarkable {

	Boolean getIsBookmarked();

	void setIsBookmarked(Boolean value);
}

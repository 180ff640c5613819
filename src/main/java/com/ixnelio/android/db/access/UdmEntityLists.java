/*
 * Returns a fresh insertion-ordered set of the user data entity names, Message then VisitorSurvey,
 * so a caller may change it without affecting other callers.
 */
package com.ixnelio.android.db.access;

import com.ixnelio.common.db.model.Message;
import com.ixnelio.common.db.model.VisitorSurvey;

import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The entities of the user data model (UDM): the logged-in visitor's own, synced live.
 */
public final class UdmEntityLists {

	public static Set<String> getUdmSyncableEntities() {
		return new LinkedHashSet<String>(Arrays.asList(Message.ENTITY_NAME, VisitorSurvey.ENTITY_NAME));
	}
}

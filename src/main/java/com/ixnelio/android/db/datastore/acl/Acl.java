/*
 * Checks the logged-in visitor's permission groups, read from the visitor record held by
 * VisitorLoginManager, through one shared instance.
 */
package com.ixnelio.android.db.datastore.acl;

import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.security.VisitorLoginManager;

/**
 * Access control: the permission groups of the logged-in visitor.
 */
public class Acl {

	private static final Acl INSTANCE = new Acl();

	public static Acl getInstance() {
		return INSTANCE;
	}

	public boolean isVisitorInPermissionGroup(Long permissionGroup) {
		VisitorGsonModel visitor = VisitorLoginManager.instance().getVisitorRecord();
		// Gives false when no visitor is logged in or the record has no groups; contains compares
		// Long values with equals, so equal numbers match.
		return visitor != null && visitor.permissionGroups != null && visitor.permissionGroups.contains(permissionGroup);
	}
}

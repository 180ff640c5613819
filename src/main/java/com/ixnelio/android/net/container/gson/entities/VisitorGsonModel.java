/*
 * Gson fills these public fields from the backend's login response; Acl tests permissionGroups.
 */
package com.ixnelio.android.net.container.gson.entities;

import java.util.List;

/**
 * The visitor record the backend answers a login with.
 */
public class VisitorGsonModel {
	public Long id;
	public String firstNames;
	public String lastNames;
	public String email;
	public List<Long> permissionGroups;
}

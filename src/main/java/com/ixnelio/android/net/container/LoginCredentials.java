/*
 * Holds a username and password, and optionally the visitor record that a login returned, without
 * changing them.
 */
package com.ixnelio.android.net.container;

import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;

public class LoginCredentials {

	private final String mUsername;
	private final String mPassword;
	private final VisitorGsonModel mVisitor;

	public LoginCredentials(String username, String password) {
		this(username, password, null);
	}

	public LoginCredentials(String username, String password, VisitorGsonModel visitor) {
		mUsername = username;
		mPassword = password;
		mVisitor = visitor;
	}

	public String getUsername() {
		return mUsername;
	}

	public String getPassword() {
		return mPassword;
	}

	public VisitorGsonModel getVisitor() {
		return mVisitor;
	}

	/** The visitor's id, or 0 without a visitor. */
	public long getUserId() {
		// Both checks are needed: a visitor whose id is null would otherwise throw
		// NullPointerException when the id is unboxed to long.
		return mVisitor == null || mVisitor.id == null ? 0 : mVisitor.id;
	}
}

/*
 * Turns credentials into the base64 auth string that NetworkDownloader sends as Basic
 * authorization.
 */
package com.ixnelio.android.security;

import android.content.Context;
import android.util.Base64;

import com.ixnelio.android.net.container.LoginCredentials;

import java.nio.charset.StandardCharsets;

/**
 * What the login managers share: the auth string the backend takes.
 */
public class BaseLoginManager {

	protected final Context context;

	public BaseLoginManager(Context context) {
		this.context = context;
	}

	/**
	 * The base64 of "username:password", or null for no credentials.
	 */
	public String getAuthString(LoginCredentials credentials) {
		if (credentials == null) {
			return null;
		}
		String pair = credentials.getUsername() + ":" + credentials.getPassword();
		// NO_WRAP keeps the output on one line, as a header value needs; for example "a:b" encodes
		// to "YTpi".
		return Base64.encodeToString(pair.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
	}
}

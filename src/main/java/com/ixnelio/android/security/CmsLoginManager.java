/*
 * Builds the auth string for the CMS user from the username and password in the active app's
 * config.
 */
package com.ixnelio.android.security;

import android.content.Context;

import com.allerio.android.utils.Log;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.net.container.LoginCredentials;

/**
 * Logs in as the app's CMS user, whose credentials the config holds.
 */
public class CmsLoginManager extends BaseLoginManager {

	private CmsLoginManager(Context context) {
		super(context);
	}

	public static CmsLoginManager getCurrentCmsLoginManager(Context context) {
		// A new instance on each call, holding the application context.
		return new CmsLoginManager(context.getApplicationContext());
	}

	public String getCMSUserAuthString(String tag) {
		Log.debug("^ CMSLOGIN: auth string for " + tag);
		// Read from the active config, so the credentials follow a switch to a proofer app; tag
		// only appears in the log.
		AppConfig config = DataStoreSingleton.getInstance(context).getConfig(context, false);
		return getAuthString(new LoginCredentials(config.getCmsUsername(), config.getCmsPassword()));
	}
}

package com.ixnelio.android.security;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.R;
import com.allerio.android.activities.others.LoginActivity;
import com.allerio.android.push.UrbanAirshipControl;
import com.allerio.android.utils.Log;
import com.ixnelio.android.db.access.Udm;
import com.ixnelio.android.db.config.AppConfig;
import com.ixnelio.android.db.config.features.ActionsAllowed;
import com.ixnelio.android.db.config.misc.Label;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.net.analytics.geniemobile.Analytics;
import com.ixnelio.android.net.container.LoginCredentials;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.prefs.NamespacedPreferences;
import com.ixnelio.android.prefs.NamespacedPreferencesEditor;
import com.ixnelio.android.prefs.PreferencesManager;
import com.ixnelio.android.utils.crypt.EgCrypt;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.google.gson.Gson;

import java.util.concurrent.atomic.AtomicBoolean;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import org.json.JSONObject;

@Singleton
public class VisitorLoginManager extends BaseLoginManager {
    /**
     * Static, so the guest flag is shared by every instance and is only reset by signOut or an
     * explicit set.
     */
    private static final AtomicBoolean GUEST_MODE_ENABLED = new AtomicBoolean(false);
    private static VisitorLoginManager cInstance;

    private AppConfig mConfig;

    private VisitorGsonModel _loggedInVisitor;
    private long _loggedInVisitorNamespace;

	private Context mContext;

	@Inject
	public VisitorLoginManager(@Named("appContext")Context context, AppConfig config) {		
		super(context);
		mConfig = config;
		mContext = context;
	}

	/**
	 * Returns an instance of the LoginManager (enforcing Singleton). */
	public static VisitorLoginManager instance() {
        // The graph binding is a singleton, so every lookup yields the same object; this only
        // avoids repeated graph lookups.
        if (cInstance == null) {
            cInstance = AlleRioApplication.getObjectGraph().get(VisitorLoginManager.class);
        }
        return cInstance;
	}
	
	/**
	 * Perform check to see if the user is required to authenticate to use the favourites
	 * @param activity The activity invoking this function, needed for a context
	 * @return respect of the expected result from secure favs: true is work-is-complete
	 */
    public synchronized boolean doCheckFavouriteSecurity(final Activity activity, final GenieEntity entity, boolean showLoginDialog) {

        // Returns false after showing a notice when favouriting is off for the entity. Otherwise
        // it returns true unless the favourite is secured or server-validated and the visitor is
        // not logged in.
        AppConfig config = DataStoreSingleton.getInstance(activity).getConfig(activity, false);
        final boolean isFavsEnabledForEntity = config.getFeatureConfig().getMyEventFeatures().getAllowedActions().isActionAllowed(entity, ActionsAllowed.Action.FAVOURITE_STAR);

        // Check the 'favourite star' action for the entity for security setting
        final boolean isServerSideValidationRequired = config.getFeatureConfig().getMyEventFeatures().getAllowedActions().isActionAllowed(entity, ActionsAllowed.Action.FAVOURITE_SERVER_VALIDATED);

        if(!isFavsEnabledForEntity) {
            new AlertDialog.Builder(activity)
                    .setIcon(R.drawable.ic_launcher)
                    .setTitle(R.string.favorites_title)
                    .setMessage(config.getLabel(Label.FAVOURITES_DISABLED))
                    .setPositiveButton(R.string.alert_dialog_ok,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    // we don't care
                                }
                            }
                    ).create().show();
            return false;
        }

        boolean isAuthenticated = true;
        // Either flag alone requires a login for this entity.
        if (config.isSecureFavourites() || isServerSideValidationRequired) {
            isAuthenticated = isVisitorAuthenticated(config.getNamespace());

            if (!isAuthenticated) {
                // When the login dialog is shown, false is still returned at once. The outcome
                // arrives later in the activity's result handler under request code 5002.
                if (showLoginDialog) {
                    new AlertDialog.Builder(activity)
                            .setIcon(R.drawable.ic_launcher)
                            .setTitle(R.string.favorites_title)
                            .setMessage(config.getLabel(Label.FAVOURITES_SECURED))
                            .setPositiveButton(R.string.favourite_login_title,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            Intent i = new Intent(activity, LoginActivity.class);
                                            // Request code for the login result
                                            activity.startActivityForResult(i, 5002);
                                        }
                                    }
                            ).setNegativeButton(R.string.alert_dialog_cancel,
                                    new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int whichButton) {
                                            // we don't care
                                        }
                                    }
                            ).create().show();
                }
            }
        }

        return isAuthenticated;
    }

    /**
     * Shows the login dialog by default.
     */
    public synchronized boolean doCheckFavouriteSecurity(final Activity activity, final GenieEntity entity) {
        return doCheckFavouriteSecurity(activity, entity, true);
    }


	/**
	 * Creates a intent to launch the single app, unified login screen and initiates it with
	 * a fixed request code. This is used to invoke the login activity
	 * from arbitrary parts of the code base. 
	 * @param activity The activity that the login activity should return a login result to
	 */
	public synchronized void doGenericVisitorLogin(Activity activity) {
        // Same request code as the favourites login prompt.
        Intent i = new Intent(activity, LoginActivity.class);
        activity.startActivityForResult(i, 5002);
	}
	
	private long getNamespace () {
		return mConfig.getNamespace();
	}
	/**
	 * Gets a base64 string of the visitor's authentication data.
	 * @return The base64'd string or null if the visitor is not logged in
	 */
	public String getVisitorAuthString() {
		return this.getVisitorAuthString(this.getNamespace());
	}
	/**
	 * Gets the visitor's authentication string for a specific namespace
	 * @param namespace namespace to get the credentials for
	 * @return base64 encoded credentials string, or null if not logged in
	 */	
	public String getVisitorAuthString(long namespace) {
		// Returns null whenever getVisitorCredentials does.
		return getAuthString(this.getVisitorCredentials(namespace));
	}

	/**
	 * Retrieves the stored credentials for the current namespace.
	 * @return The credentials or null if the user is not logged in.
	 */
	public synchronized LoginCredentials getVisitorCredentials() {
		return this.getVisitorCredentials(this.getNamespace());
	}

	/**
	 * Retrieves the stored credentials for a specific namespace
	 * @param namespace namespace to retrieve them for
	 * @return The credentials or null if the user is not logged in.
	 */
	public synchronized LoginCredentials getVisitorCredentials(long namespace) {
		// Null unless username, password and visitor record are all stored and read back.
		LoginCredentials cred = null;
		
		NamespacedPreferences prefs = PreferencesManager.getNamespacedPreferences(this.mContext, namespace);

		String prefs_username = prefs.getVisitorUsername();
		String prefs_password = prefs.getVisitorPassword();
		String prefs_visitorObject = prefs.getVisitorRecord();
	
		try {
			Gson gson = new Gson();

			// Parse the credentials for the visitor
			if (prefs_username.length() > 0) {
				// Each stored value is encrypted on its own, so each is decrypted separately.
				// Empty values stop the check before any decrypt.
				prefs_username = EgCrypt.localDecrypt(this.mContext, prefs_username);
				if (prefs_password.length() > 0) {
					prefs_password = EgCrypt.localDecrypt(this.mContext, prefs_password);
					if (prefs_visitorObject.length() > 0) {
						try {
							// The parsed visitor is kept in memory with its namespace after the first
							// read, and later calls for that namespace reuse it.
							if (_loggedInVisitor == null || _loggedInVisitorNamespace != namespace) {
								_loggedInVisitor = gson.fromJson(EgCrypt.localDecrypt(this.mContext, prefs_visitorObject), VisitorGsonModel.class);
								_loggedInVisitorNamespace = namespace;
							}

						} catch (Exception e) {
							/* Any error reading the visitor, fail here */
							Log.err("^ LOGINMANAGER: Error reading visitor: "+e.getMessage());
							// A visitor that cannot be read yields null but leaves the stored
							// values in place.
							return null;
						}
						
						boolean isVisitorObjectOk = _loggedInVisitor != null;
						// Decrypting may yield empty strings even when the stored values were not
						// empty.
						if (prefs_username.equals("") || prefs_password.equals("") || !isVisitorObjectOk) {
							/* Do final sanity check here */
							Log.err("^ LOGINMANAGER: Final check error.");
							cred = null;
						} else {
							cred = new LoginCredentials(prefs_username, prefs_password, _loggedInVisitor);
						}
					}
				}
			}
			
		} catch (Exception e) {
			Log.err("^ LOGINMANAGER: Exception while reading credentials: "+e.getMessage());
			// Any other failure, such as a failed decrypt, wipes this namespace's stored
			// credentials so the next read finds nothing.
			this.setVisitorCredentials(namespace, null);
			e.printStackTrace();
		}
		
		return cred;
	}

	public synchronized VisitorGsonModel getVisitorRecord() {
		// The in-memory visitor of this namespace is returned without re-reading preferences.
		if (_loggedInVisitor != null && _loggedInVisitorNamespace == getNamespace()) {
			return _loggedInVisitor;
		}
		LoginCredentials creds = getVisitorCredentials(getNamespace());
		return (creds == null) ? null : creds.getVisitor();
	}
	
	public boolean isGuestModeEnabled() {
		return GUEST_MODE_ENABLED.get();
	}
	
	/**
	 * Discovers whether the user is authenticated or not
	 * @return True if the user is logged in, false otherwise
	 */
	public synchronized boolean isVisitorAuthenticated() {
		return this.isVisitorAuthenticated(this.getNamespace());
	}
	/**
	 * Is the visitor authenticated in a specific namespace?
	 * @param namespace
	 * @return true if the visitor is logged in, false otherwise
	 */
	public synchronized boolean isVisitorAuthenticated(long namespace) {
		String auth_string = this.getVisitorAuthString(namespace);
		// Logged in means a full set of credentials and a visitor could be read for that
		// namespace.
		return (auth_string != null);
	}
	
	public synchronized void setGuestModeEnabled(boolean guestModeEnabled) {
		GUEST_MODE_ENABLED.set(guestModeEnabled);
	}

	public synchronized void setVisitorCredentials(LoginCredentials cred) {
		this.setVisitorCredentials(this.getNamespace(), cred);
	}

	public synchronized void setVisitorCredentials(long namespace, LoginCredentials cred) {
		Gson gson = new Gson();
		NamespacedPreferencesEditor editor = PreferencesManager.getNamespacedPreferences(this.mContext, namespace).edit();

		String enc_uname = null, enc_pass = null, enc_visitor = null;

		// Null credentials mean logout: all stored values are overwritten with empty strings.
		boolean clearCredentials = cred == null;
		
		if (!clearCredentials) {
			try {
				enc_uname = EgCrypt.localEncrypt(this.mContext, cred.getUsername());
				enc_pass = EgCrypt.localEncrypt(this.mContext, cred.getPassword());
				if (cred.getVisitor() != null) {
                    enc_visitor = EgCrypt.localEncrypt(this.mContext, gson.toJson(cred.getVisitor()));
                    _loggedInVisitor = cred.getVisitor();
                    _loggedInVisitorNamespace = namespace;
                } else {
                    // A visitor is required. Without one, control goes to the catch below and the
                    // stored values are cleared rather than persisted partially.
                    throw new IllegalStateException("Attempting to persist Visitor data by visitor is null!");
                }
			} catch (Exception e) {
				Log.err("^ LOGINMANAGER: Error encypting uname/pass for Visitor: "+e.getMessage());
				e.printStackTrace();
				// Any encryption failure also clears, so a half-written set is never stored.
				clearCredentials = true;
			}
		}

		// Store the encrypted values, and if there was an error store empty strings instead, the effect
		// of this is the prefs data are deleted on erroneous data
		if (clearCredentials) {
            Log.debug("^ LOGINMANAGER: Removing Visitor Credentials");
			enc_pass = enc_uname = enc_visitor = "";
			_loggedInVisitor = null;
		}
		// The game score is reset on every write, both on login and on clearing.
		editor.setVisitorGameScore(0L);
		editor.setVisitorUsername(enc_uname);
		editor.setVisitorPassword(enc_pass);
		editor.setVisitorRecord(enc_visitor);
		editor.apply();
	}

    /**
     * Logs out the current user
     * @param context
     */
    public synchronized void signOut(Context context) {
        // Guest mode ends together with the login.
        setGuestModeEnabled(false);
        Analytics.notifyLoginStateChange(context, false);

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = prefs.edit();
        // Generate a new user session id
        editor.putString("user_session_uid", EgCrypt.createUID());
        editor.apply();

        // Clear local datastore
        Udm.clearLocalUserStore(context);

        LoginCredentials blank_credentials = new LoginCredentials("", "");
        // setVisitorCredentials clears the stored values when encryption fails or the credentials
        // carry no visitor.
        this.setVisitorCredentials(blank_credentials);

        UrbanAirshipControl.updateUrbanAirshipAlias(context, "Logout");

        Intent broadcastIntent = new Intent("com.allerio.android.USER_LOGOUT");
        // Sent last, after the local store and the credentials have been cleared.
        LocalBroadcastManager.getInstance(context).sendBroadcast(broadcastIntent);
    }

    /**
     * Updates the profile of the current visitor
     * @param profile JSON object of the profile including <data>
     */
    public synchronized void updateVisitorProfile(JSONObject profile) {
        this.updateVisitorProfile(this.getNamespace(), profile);
    }
    /**
     * Updates the profile of a visitor
     * @param namespace namespace to store the profile in
     * @param profile JSON object of the profile including <data>
     */
    public synchronized void updateVisitorProfile(long namespace, JSONObject profile) {

        JSONObject profileActual;
        // Accepts either a response wrapper such as {"data":{...}} or the bare profile object. If
        // "data" exists but is not an object, nothing is stored.
        if (profile.has("data")) {
            profileActual = profile.optJSONObject("data");
        } else {
            profileActual = profile;
        }

        try {
            if (profileActual != null) {
                String enc_visitor = EgCrypt.localEncrypt(this.mContext, profileActual.toString());
                NamespacedPreferencesEditor editor = PreferencesManager.getNamespacedPreferences(this.mContext, namespace).edit();
                // Only the visitor record is replaced; the username and password stay as stored.
                // The in-memory visitor is dropped, so the next read parses the new record.
                editor.setVisitorRecord(enc_visitor);
                editor.apply();
                _loggedInVisitor = null;
            } else {
                Log.debug("^ LOGINMANAGER: Attempting to persist Visitor profile but visitor is null!");
            }
        } catch (Exception e) {
            Log.err("^ LOGINMANAGER: Error encypting profile: "+e.getMessage());
            e.printStackTrace();
        }
    }
}

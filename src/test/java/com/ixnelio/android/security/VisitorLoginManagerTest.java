/*
 * Exercises VisitorLoginManager after TestApp.start. It covers credentials kept per namespace in a
 * preferences file and not readable there in plain text, profile updates, and clearing of stored
 * values that fail to decrypt. It also covers sign-out and the favourites check, which answers
 * with a notice, a login prompt or a go-ahead. Tests log in through TestApp.logIn, so the expected
 * visitor id is 5001.
 */
package com.ixnelio.android.security;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v4.content.LocalBroadcastManager;
import android.widget.TextView;

import com.allerio.android.TestApp;
import com.allerio.android.activities.others.LoginActivity;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.net.container.LoginCredentials;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Message;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VisitorLoginManagerTest {

    /**
     * The namespace the test visitor logs into. Its stored values live in the preferences file
     * that stored() opens.
     */
    private static final long NAMESPACE = 6227252295499776L;
    private Context app;
    private VisitorLoginManager manager;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        app = RuntimeEnvironment.getApplication();
        manager = VisitorLoginManager.instance();
    }

    private SharedPreferences stored() {
        // The file name is namespace_ followed by the number, so each namespace has a separate
        // file.
        return app.getSharedPreferences("namespace_" + NAMESPACE, Context.MODE_PRIVATE);
    }

    @Test
    public void credentialsAreStoredEncryptedPerNamespace() {
        TestApp.logIn(NAMESPACE);
        // (?s) lets the pattern span line breaks, so no stored value may hold the username, the
        // password or the id 5001 in plain text. The stored map is printed on failure.
        assertFalse(stored().getAll().toString(), stored().getAll().toString().matches("(?s).*(ada|lovelace|5001).*"));
        assertEquals("ada", manager.getVisitorCredentials(NAMESPACE).getUsername());
        assertEquals("lovelace", manager.getVisitorCredentials(NAMESPACE).getPassword());
        assertEquals(5001, manager.getVisitorCredentials(NAMESPACE).getUserId());
        // The auth string for the default namespace must equal this fixed expected value.
        assertEquals("YWRhOmxvdmVsYWNl", manager.getVisitorAuthString());
        assertTrue(manager.isVisitorAuthenticated());
        // The other namespace has no credentials, so it is not authenticated and has no auth
        // string.
        assertFalse(manager.isVisitorAuthenticated(5066549580791808L));
        assertNull(manager.getVisitorAuthString(5066549580791808L));

        VisitorGsonModel grace = new VisitorGsonModel();
        grace.id = 5002L;
        manager.setVisitorCredentials(5066549580791808L, new LoginCredentials("grace", "hopper", grace));
        // Logging in to NAMESPACE again must leave the other namespace's visitor 5002 in place,
        // while the no-argument record read gives visitor 5001.
        TestApp.logIn(NAMESPACE);
        assertEquals(5002, manager.getVisitorCredentials(5066549580791808L).getUserId());
        assertEquals(Long.valueOf(5001), manager.getVisitorRecord().id);
    }

    @Test
    public void aProfileUpdateReplacesTheVisitorReadBack() throws Exception {
        TestApp.logIn(NAMESPACE);
        // The updated visitor sits under data. Both the stored record and the credentials' visitor
        // are expected to change.
        manager.updateVisitorProfile(new JSONObject("{\"data\": {\"id\": 5001, \"firstNames\": \"Ada\"}}"));
        assertEquals("Ada", manager.getVisitorRecord().firstNames);
        assertEquals("Ada", manager.getVisitorCredentials().getVisitor().firstNames);
    }

    @Test
    public void credentialsThatNoLongerDecryptAreCleared() {
        TestApp.logIn(NAMESPACE);
        // Moves the username's stored value into the password entry and puts an unrelated value in
        // the username entry, so the stored pair no longer decrypts.
        stored().edit().putString("visitorPassword", stored().getString("visitorUsername", "")).commit();
        stored().edit().putString("visitorUsername", "bm90IGVuY3J5cHRlZA==").commit();
        assertNull(manager.getVisitorCredentials(NAMESPACE));
        // A failed read is expected to reset the stored password to the empty string, not just
        // return null.
        assertEquals("", stored().getString("visitorPassword", null));
    }

    @Test
    public void signOutClearsTheVisitorAndTellsTheApp() {
        TestApp.logIn(NAMESPACE);
        // Guest mode, a stored message and the current session id are set up first, so the checks
        // below can see each of them reset.
        manager.setGuestModeEnabled(true);
        DataStoreSingleton.getInstance(app).getDB().getDaoSession().getMessageDao().insertOrReplace(new Message(1L));
        SharedPreferences defaults = PreferenceManager.getDefaultSharedPreferences(app);
        String session = defaults.getString("user_session_uid", "");
        final List<Intent> broadcasts = new ArrayList<Intent>();
        // Registered before signOut so the logout broadcast cannot be missed; the list counts its
        // deliveries.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent);
            }
        }, new IntentFilter("com.allerio.android.USER_LOGOUT"));

        manager.signOut(app);
        // Local broadcasts are delivered through the main looper, so it must run before the count
        // is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(manager.isVisitorAuthenticated());
        assertFalse(manager.isGuestModeEnabled());
        assertNotEquals(session, defaults.getString("user_session_uid", ""));
        assertTrue(DataStoreSingleton.getInstance(app).getDB().getDaoSession().getMessageDao().loadAll().isEmpty());
        // Sign-out is expected to write Logout as the alias in that separate preferences file.
        assertEquals("Logout", app.getSharedPreferences("urbanairship", Context.MODE_PRIVATE).getString("alias", null));
        assertEquals(1, broadcasts.size());
    }

    private String checkFavourite(Activity activity, GenieEntity entity, boolean expected) {
        assertEquals(expected, manager.doCheckFavouriteSecurity(activity, entity));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // A dismissed dialog still counts as the latest one, so a message is returned only while a
        // dialog is showing; otherwise the result is null.
        return dialog == null || !dialog.isShowing() ? null : ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void favouritesCheckGivesANoticeALoginPromptOrTheGoAhead() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        assertEquals("Favourites are not available here.", checkFavourite(activity, GenieEntity.MESSAGES, false));
        // Dismissed so the next call does not see this notice still showing.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        assertEquals("Log in to keep your favourites.", checkFavourite(activity, GenieEntity.SESSIONS, false));
        // The positive button closes the prompt, and once the looper runs, LoginActivity must have
        // been started for a result.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivityForResult().intent.getComponent().getClassName());
        // Subsessions get the go-ahead even before login, with no dialog shown.
        assertNull(checkFavourite(activity, GenieEntity.SUBSESSIONS, true));
        TestApp.logIn(NAMESPACE);
        // After logging in, sessions get the go-ahead too.
        assertNull(checkFavourite(activity, GenieEntity.SESSIONS, true));
    }
}

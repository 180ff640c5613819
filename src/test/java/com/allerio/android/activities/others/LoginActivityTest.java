/*
 * Fills LoginActivity's username and password fields, clicks its login button and waits for the
 * activity to finish or a toast to appear. On success it expects the activity to finish with
 * RESULT_OK and the backend's visitor to be stored. A wrong password or an empty field must each
 * show their own toast and leave no visitor authenticated.
 */
package com.allerio.android.activities.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import com.allerio.android.R;
import com.allerio.android.TestApp;
import com.ixnelio.android.security.VisitorLoginManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private LoginActivity login;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void logIn(String username, String password) throws Exception {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        // Clearing the toast first means the wait only ends on a toast from this attempt, not one
        // left by an earlier call.
        ShadowToast.reset();
        login.findViewById(R.id.login).performClick();
        TestApp.waitFor(() -> login.isFinishing() || ShadowToast.getLatestToast() != null);
    }

    @Test
    public void visitorOfTheBackendIsLoggedIn() throws Exception {
        logIn("ada", "lovelace");
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
        assertTrue(login.isFinishing());
        assertEquals(5001, VisitorLoginManager.instance().getVisitorCredentials().getUserId());
        assertEquals(Long.valueOf(7), VisitorLoginManager.instance().getVisitorRecord().permissionGroups.get(0));
    }

    @Test
    public void wrongPasswordAndEmptyFieldsAreRefused() throws Exception {
        logIn("ada", "babbage");
        assertEquals(login.getString(R.string.login_failed), ShadowToast.getTextOfLatestToast());
        // The empty password must give the fields-empty message, which differs from the
        // failed-login message above.
        logIn("ada", "");
        assertEquals(login.getString(R.string.login_fields_empty), ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(VisitorLoginManager.instance().isVisitorAuthenticated());
    }
}

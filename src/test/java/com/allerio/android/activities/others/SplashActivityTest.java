/*
 * Starts SplashActivity against the backend and checks where it goes and what it sends. The home
 * screen must be SurveysListActivity, and a live sync of messages and visitor surveys must start.
 * Whether the version check and the activity report go out depends on login, namespace, active
 * data instance and the autoUpdate preference. Each test reads only the requests received after
 * its own mark.
 */
package com.allerio.android.activities.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.preference.PreferenceManager;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.TestApp;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.services.lss.LiveSyncService;

import backend.BackendStub;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() throws Exception {
        TestApp.start();
    }

    @Test
    public void normalRouteSyncsLiveDataAndOpensHome() throws Exception {
        // Taken before the activity is built, so requests from earlier tests are not counted.
        int mark = BackendStub.received().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // peek leaves the started intent in place for the get call on the next line.
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        assertEquals(SurveysListActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        Intent sync = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LiveSyncService.class.getName(), sync.getComponent().getClassName());
        assertEquals(Arrays.asList("messages", "visitorSurveys"), sync.getStringArrayListExtra("com.allerio.android.EXTRA_ENTITIES_TO_SYNC"));
        TestApp.waitFor(() -> AlleRioApplication.getAppContext().getAppEntityFeatures() != null);
        assertTrue(AlleRioApplication.getAppContext().getAppEntityFeatures().has("features"));
        TestApp.waitFor(() -> TestApp.receivedSince(mark).contains("POST /analytics {\"event\":\"widgetOpen\",\"widget\":\"DASHBOARD\"}"));
    }

    /** Runs the splash to its home screen and gives its background work time; what it sent. */
    private List<String> startSplash(String... awaited) throws Exception {
        int mark = BackendStub.received().size();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TestApp.waitFor(() -> shadowOf(splash).peekNextStartedActivity() != null);
        // With nothing awaited, containsAll on an empty list is true at once. This pause gives
        // background requests time to arrive before the snapshot used for the absence checks.
        if (awaited.length == 0) {
            Thread.sleep(500);
        }
        TestApp.waitFor(() -> TestApp.receivedSince(mark).containsAll(Arrays.asList(awaited)));
        return TestApp.receivedSince(mark);
    }

    @Test
    public void loggedInVisitorOfTheActivMetricsAppIsReportedAndUpdatesAreChecked() throws Exception {
        // The report is expected to carry visitor 5001, the id that TestApp.logIn stores.
        TestApp.logIn(6227252295499776L);
        startSplash("GET /version", "POST /activmetrics {\"visitor\":\"5001\",\"activity\":3}");
    }

    @Test
    public void secureAppChecksNoUpdatesWithoutLogin() throws Exception {
        // No logIn here, so neither a version check nor a report is expected.
        List<String> sent = startSplash();
        assertFalse(sent.toString(), sent.contains("GET /version"));
        assertFalse(sent.toString(), sent.toString().contains("activmetrics"));
    }

    @Test
    public void otherAppsAreNotReportedAndAutoUpdateOffChecksNothing() throws Exception {
        // Switches to data instance 1 and logs into the other namespace. The version is still
        // checked, but no report is sent.
        DataStoreSingleton.getInstance(RuntimeEnvironment.getApplication()).setActiveDataInstance(1);
        TestApp.logIn(5066549580791808L);
        List<String> sent = startSplash("GET /version");
        assertFalse(sent.toString(), sent.toString().contains("activmetrics"));

        // commit writes at once, so the next splash already sees automatic updates turned off.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putBoolean("autoUpdate", false).commit();
        assertFalse(startSplash().contains("GET /version"));
    }
}

/*
 * Checks the app's sync and update services under Robolectric, reading the results from the DAO
 * session's database and from UpdatesManager's background-update flag. Under Robolectric a started
 * service does not run by itself, so each test takes the intent the code under test started off
 * ShadowApplication's queue. It then runs that intent with TestApp.runService or drives the
 * service through a ServiceController. The update tests post events on the EventBus from the
 * object graph. One test rewrites version.json and puts version 1 back in a finally block, so
 * later tests see the first version.
 */
package com.ixnelio.android.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.allerio.android.AlleRioApplication;
import com.allerio.android.TestApp;
import com.allerio.android.activities.others.WebViewActivity;
import com.allerio.android.eventbus.events.AppChangedEvent;
import com.allerio.android.eventbus.events.dataupdate.DataUpdateAvailableEvent;
import com.allerio.android.eventbus.events.dataupdate.InitStartEvent;
import com.allerio.android.eventbus.events.dataupdate.SyncResultSuccessEvent;
import com.allerio.android.eventbus.events.dataupdate.UpdateApplySuccessEvent;
import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.services.lss.LiveSyncService;
import com.ixnelio.common.db.model.Message;

import de.greenrobot.event.EventBus;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowApplication;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SyncServicesTest {

    private Application app;
    /**
     * getNextStartedService removes the oldest started service intent and gives null when there is
     * none, while peekNextStartedService only looks at it.
     */
    private ShadowApplication shadowApp;
    private EventBus eventBus;
    private UpdatesManager updatesManager;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        app = RuntimeEnvironment.getApplication();
        shadowApp = shadowOf(app);
        eventBus = AlleRioApplication.getObjectGraph().get(EventBus.class);
        updatesManager = AlleRioApplication.getObjectGraph().get(UpdatesManager.class);
    }

    /**
     * Looked up on each call instead of kept in a field; tests use it to read back what the
     * services wrote.
     */
    private DaoSession session() {
        return DataStoreSingleton.getInstance(app).getDB().getDaoSession();
    }

    @Test
    public void liveSyncOfMessagesStoresTheVisitorsMessages() throws Exception {
        TestApp.logIn(6227252295499776L);
        ServiceManager.doSyncMessages(app);
        // The sync only takes place when TestApp.runService runs the intent that doSyncMessages
        // started, so the message checks have to come after it.
        TestApp.runService(shadowApp.getNextStartedService());
        List<Message> messages = session().getMessageDao().loadAll();
        assertEquals(1, messages.size());
        assertEquals("Welcome to the event", messages.get(0).subject);
        assertEquals(Long.valueOf(5001), messages.get(0).toVisitor);
        assertFalse(ServiceManager.areAnyDataServicesRunning(app));
    }

    @Test
    public void cancelStopsALiveSync() throws Exception {
        TestApp.logIn(6227252295499776L);
        ServiceManager.doSyncLiveDataFull(app, null);
        Intent sync = shadowApp.getNextStartedService();
        // The service is created but not yet started, so the running check sees the live sync
        // service before it has handled any command.
        ServiceController<LiveSyncService> service = Robolectric.buildService(LiveSyncService.class, sync).create();
        assertTrue(ServiceManager.isLiveSyncServiceRunning(app));
        ServiceManager.cancelLiveSyncService(app);
        // The cancel comes before the first startCommand, and the main looper is idled so that
        // work it posted is handled first; the service must then stop itself, and the empty
        // message table shows that nothing was synced.
        shadowOf(Looper.getMainLooper()).idle();
        service.startCommand(0, 1);
        TestApp.waitFor(() -> shadowOf(service.get()).isStoppedBySelf());
        service.destroy();
        assertTrue(session().getMessageDao().loadAll().isEmpty());
    }

    @Test
    public void anUpdateIsFoundDownloadedAndApplied() throws Exception {
        TestApp.write("version.json", "{\"version\": \"2\"}");
        TestApp.write("versions/2.json", "{\"messages\": [{\"id\": 9100, \"subject\": \"Room change\"}]}");
        try {
            WebViewActivity screen = Robolectric.buildActivity(WebViewActivity.class).setup().get();
            screen.checkForUpdates();
            // Waiting until an intent is queued covers a download that starts after
            // checkForUpdates returns.
            TestApp.waitFor(() -> shadowApp.peekNextStartedService() != null);
            Intent download = shadowApp.getNextStartedService();
            assertEquals(1, download.getIntExtra("com.allerio.android.EXTRA_ACTION", 0));
            TestApp.runService(download);
            // the screen applies the downloaded update, under the progress bar
            TestApp.waitFor(() -> shadowApp.peekNextStartedService() != null);
            Intent apply = shadowApp.getNextStartedService();
            assertEquals(4, apply.getIntExtra("com.allerio.android.EXTRA_ACTION", 0));
            assertEquals("2", apply.getStringExtra("com.allerio.android.EXTRA_VERSION"));
            TestApp.runService(apply);
            assertEquals("Room change", session().getMessageDao().loadAll().get(0).subject);
            assertEquals("2", DataStoreSingleton.getInstance(app).getLocalDataVersion());
            assertFalse(updatesManager.isBackgroundUpdateAvailable());
        } finally {
            TestApp.write("version.json", "{\"version\": \"1\"}");
        }
    }

    /**
     * Gives the service intent the event started, or null when it started none; it takes whatever
     * is first in the queue, so no earlier intent may be left there.
     */
    private Intent download(String version) {
        eventBus.post(new DataUpdateAvailableEvent(version));
        return shadowApp.getNextStartedService();
    }

    @Test
    public void updatesAreDownloadedUpToApplyDeltasTilAndOnlyOnce() throws Exception {
        // With deltas allowed up to 3, version 4 starts no download and the following sync success
        // flags nothing; version 3 is downloaded, its sync success flags a background update, and
        // a second offer of 3 starts nothing.
        updatesManager.setApplyDeltasTil("3");
        assertNull(download("4"));
        eventBus.post(new SyncResultSuccessEvent());
        assertFalse(updatesManager.isBackgroundUpdateAvailable());
        assertEquals("3", download("3").getStringExtra("com.allerio.android.EXTRA_VERSION"));
        eventBus.post(new SyncResultSuccessEvent());
        assertTrue(updatesManager.isBackgroundUpdateAvailable());
        assertNull(download("3"));
    }

    @Test
    public void onlyADownloadItStartedIsKeptAndAppliedOrChangedAppsClearIt() throws Exception {
        // A sync success with no download of its own started flags nothing.
        eventBus.post(new SyncResultSuccessEvent());
        assertFalse(updatesManager.isBackgroundUpdateAvailable());
        // Each round offers version 2 again and expects it flagged after the sync success, so
        // every clearing event must also let that version be downloaded anew; the event's toString
        // names the round that fails.
        for (Object clearing : new Object[] { new UpdateApplySuccessEvent(), new AppChangedEvent(), new InitStartEvent() }) {
            download("2");
            eventBus.post(new SyncResultSuccessEvent());
            assertTrue(updatesManager.isBackgroundUpdateAvailable());
            eventBus.post(clearing);
            assertFalse(clearing.toString(), updatesManager.isBackgroundUpdateAvailable());
        }
    }
}

/*
 * Sets up shared test state: a copy of stubs/data served by the backend on the app's configured
 * port, and a fresh VisitorLoginManager per test. Its helpers pump the main looper, run started
 * services and read what the backend received. start must be called first in each test. waitFor
 * underlies runService and is what lets posted work and background threads progress.
 */
package com.allerio.android;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Service;
import android.content.Intent;
import android.os.Looper;

import com.ixnelio.android.net.container.LoginCredentials;
import com.ixnelio.android.net.container.gson.entities.VisitorGsonModel;
import com.ixnelio.android.security.VisitorLoginManager;

import backend.BackendStub;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;

import java.io.File;
import java.io.IOException;
import java.net.BindException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

/** The backend stand-in on a copy of stubs/data, and the host's part of running the app in tests. */
public final class TestApp {

    /**
     * The backend serves this folder, so tests can change stub data through write without touching
     * stubs/data itself.
     */
    public static final File DATA = new File("target/test-data");
    /**
     * Read and set only inside synchronized start, so the copy and the backend start happen once
     * per loaded TestApp class.
     */
    private static boolean sStarted;

    /** Starts the backend once, and gives the app a fresh start (its graph is made per test). */
    public static synchronized void start() throws Exception {
        if (!sStarted) {
            try (Stream<Path> files = Files.walk(new File("stubs/data").toPath())) {
                for (Path path : (Iterable<Path>) files::iterator) {
                    // Maps each source path to the same relative path under DATA, for example
                    // stubs/data/a/b.json to target/test-data/a/b.json.
                    Path target = DATA.toPath().resolve(new File("stubs/data").toPath().relativize(path));
                    if (!Files.isDirectory(path)) {
                        Files.createDirectories(target.getParent());
                        // Overwrites copies left by an earlier run, so every run starts from the
                        // current stubs.
                        Files.copy(path, target, StandardCopyOption.REPLACE_EXISTING);
                    }
                }
            }
            AlleRioApplication app = AlleRioApplication.getAppContext();
            int port = URI.create(com.ixnelio.android.db.datastore.DataStoreSingleton.getInstance(app).getPrimaryConfig(app, false).getBaseUrl()).getPort();
            try {
                BackendStub.start(port, DATA);
            } catch (BindException e) {
                // already serving this folder, from an earlier sandbox
            }
            sStarted = true;
        }
        // Clearing the static singleton field makes the next instance() call build a new manager,
        // so no in-memory state carries over from an earlier test. This must happen before the
        // setGuestModeEnabled call below.
        java.lang.reflect.Field instance = VisitorLoginManager.class.getDeclaredField("cInstance");
        instance.setAccessible(true);
        instance.set(null, null);
        VisitorLoginManager.instance().setGuestModeEnabled(false);
    }

    public static void logIn(long namespace) {
        VisitorGsonModel ada = new VisitorGsonModel();
        // Other tests assert on the id 5001 and the group 7 after logging in.
        ada.id = 5001L;
        ada.permissionGroups = Arrays.asList(7L);
        VisitorLoginManager.instance().setVisitorCredentials(namespace, new LoginCredentials("ada", "lovelace", ada));
    }

    /** Runs the main looper and lets background work go on until the condition holds. */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // Checks the condition before each idle, so a condition that already holds returns at
        // once. Otherwise each round idles, then sleeps 20 ms, and the call fails with "timed out"
        // after 10 s.
        for (long end = System.currentTimeMillis() + 10000; !condition.call(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    public static List<String> receivedSince(int mark) {
        List<String> received = BackendStub.received();
        // mark is a size read earlier from received(), so the result holds only what arrived since
        // then. A mark above the current size throws.
        return received.subList(mark, received.size());
    }

    /** Runs a started service's work to its end, as the system would. */
    @SuppressWarnings("unchecked")
    public static void runService(Intent intent) throws Exception {
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(intent.getComponent().getClassName());
        // startCommand gets flags 0 and start id 1. The wait then requires the service to stop
        // itself, or the call fails after 10 s.
        final ServiceController<? extends Service> controller = Robolectric.buildService(type, intent).create().startCommand(0, 1);
        waitFor(() -> shadowOf(controller.get()).isStoppedBySelf());
        controller.destroy();
    }

    public static void write(String path, String content) throws IOException {
        // Replaces the whole file. Its folder under DATA must already exist.
        Files.write(new File(DATA, path).toPath(), content.getBytes("UTF-8"));
    }
}

/*
 * Drives the app the way a device would. A back stack of activity controllers mirrors the screens.
 * launch pumps the main looper until the app goes quiet, and step handles one request per call, in
 * this order: a started service, a new activity, a finished activity, then login typing. show
 * pushes a controller and prints its visible texts, which collect gathers in a depth-first walk.
 * The stack and the typed flag are shared by all of these across both launches.
 */
package com.allerio.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixnelio.android.db.datastore.DataStoreSingleton;

import backend.BackendStub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.net.URI;
import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The start command, not a test (the test run leaves it out): serves stubs/data with the backend
 * stand-in and launches the app from its manifest's launcher activity, doing the host's part only:
 * it runs the main looper and the background work, starts the activities and services the app
 * starts, and prints each screen reached. With -Dlogin=username:password it types them into the
 * login screen when it shows, then starts the app a second time.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    /**
     * The top is the activity on screen. show pushes and step pops finished ones, so the caller of
     * an activity always sits just below it and can receive its result.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * The limit of 2 keeps colons in the password: u:p:q gives username u and password p:q. With
     * no property, splitting the empty string yields one element, so every login.length == 2 check
     * fails and nothing is typed or relaunched.
     */
    private final String[] login = System.getProperty("login", "").split(":", 2);
    /**
     * Set once and never reset, so the second launch does not type the credentials again.
     */
    private boolean typed;

    @Test
    public void start() throws Exception {
        AlleRioApplication app = AlleRioApplication.getAppContext();
        // The backend answers on the port of the app's primary configured base URL.
        BackendStub.start(URI.create(DataStoreSingleton.getInstance(app).getPrimaryConfig(app, false).getBaseUrl()).getPort(), new File("stubs/data"));
        launch();
        if (login.length == 2) {
            System.out.println("\n-- the app is started again --");
            // Tears down every remaining screen, so the relaunch starts from an empty stack with
            // only what the first run stored.
            while (!stack.isEmpty()) {
                stack.pop().pause().stop().destroy();
            }
            launch();
        }
    }

    private void launch() throws Exception {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.allerio.android");
        show(Robolectric.buildActivity(Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class), launcher).setup());
        // Runs until 3000 ms pass with nothing done, because each step that acts resets quiet; a
        // step acting at 1000 ms keeps the loop going until at least 4000 ms. The 50 ms sleep lets
        // background threads progress between idles.
        for (long quiet = System.currentTimeMillis(); System.currentTimeMillis() - quiet < 3000; Thread.sleep(50)) {
            shadowOf(Looper.getMainLooper()).idle();
            if (step()) {
                quiet = System.currentTimeMillis();
            }
        }
    }

    /** Does the next thing the app asked for; false when there was none. */
    private boolean step() throws Exception {
        // At most one started service is run per step, to its end, before the activity branches
        // are checked.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Activity top = stack.peek().get();
        if (service != null) {
            System.out.println("   (service " + service.getComponent().getShortClassName() + ")");
            TestApp.runService(service);
        }
        ShadowActivity.IntentForResult next = shadowOf(top).getNextStartedActivityForResult();
        // A newly started activity is handled before checking whether the top finished. An
        // activity that starts the next one and finishes itself is therefore destroyed rather than
        // kept under the new one.
        if (next != null) {
            stack.peek().pause().stop();
            if (top.isFinishing()) {
                stack.pop().destroy();
            }
            show(Robolectric.buildActivity(Class.forName(next.intent.getComponent().getClassName()).asSubclass(Activity.class), next.intent).setup());
            // The request code rides on the new activity's intent, so that when it finishes, the
            // branch below knows whether to send a result to the activity beneath it.
            stack.peek().get().getIntent().putExtra("requestCode", next.requestCode);
        } else if (top.isFinishing()) {
            // This is -1 for the launcher activity and whenever the stored request code was
            // negative; in both cases no result is delivered.
            int requestCode = top.getIntent().getIntExtra("requestCode", -1);
            ShadowActivity finished = shadowOf(top);
            stack.pop().pause().stop().destroy();
            if (stack.isEmpty()) {
                return false;
            }
            if (requestCode >= 0) {
                // Hands the finished activity's result code and data to its caller before the
                // caller is restarted.
                shadowOf(stack.peek().get()).receiveResult(top.getIntent(), finished.getResultCode(), finished.getResultIntent());
            }
            // The controller is already on top, so show only prints the screen again and does not
            // push it twice.
            show(stack.peek().restart().resume());
        } else if (login.length == 2 && !typed && top.getClass().getSimpleName().equals("LoginActivity")) {
            typed = true;
            System.out.println("   (types " + login[0] + " and the password, presses Log in)");
            ((TextView) top.findViewById(R.id.username)).setText(login[0]);
            ((TextView) top.findViewById(R.id.password)).setText(login[1]);
            top.findViewById(R.id.login).performClick();
        } else {
            // Nothing else was done, so the step counts as active only if it ran a service.
            return service != null;
        }
        return true;
    }

    private void show(ActivityController<? extends Activity> controller) {
        // The identity check keeps a resumed controller from being pushed a second time.
        if (stack.peek() != controller) {
            stack.push(controller);
        }
        StringBuilder texts = new StringBuilder();
        collect(controller.get().getWindow().getDecorView(), texts);
        System.out.println("== " + controller.get().getClass().getSimpleName() + " ==" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Only shown TextViews that have text are printed, buttons included since they are
        // TextViews. The walk is depth-first in child order.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().length() > 0) {
            texts.append("\n   ").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}

/*
 * Checks that picking the first listed app in ProoferAppSelection sets that app's namespace and
 * starts an initialising service with action 0. After that service runs, SurveysListActivity must
 * open, with the survey table filled and the local data version moved on.
 */
package com.allerio.android.activities.others;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;

import com.allerio.android.TestApp;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.db.datastore.Datastore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProoferAppSelectionTest {

    @Test
    public void chosenAppBecomesActiveAndItsDataIsInitialised() throws Exception {
        TestApp.start();
        Application app = RuntimeEnvironment.getApplication();
        Datastore dataStore = DataStoreSingleton.getInstance(app);
        // Empties the survey table and sets version 0, so the two surveys and the version 1
        // asserted later can only come from the initialisation.
        dataStore.getDB().getDaoSession().getSurveyDao().deleteAll();
        dataStore.setLocalDataVersion("0");
        ProoferAppSelection selection = Robolectric.buildActivity(ProoferAppSelection.class).setup().get();
        // The list is taken as the first child of the content view.
        ListView apps = (ListView) ((ViewGroup) selection.findViewById(android.R.id.content)).getChildAt(0);
        assertEquals("Proofing event", apps.getAdapter().getItem(0));

        apps.performItemClick(null, 0, 0);
        assertEquals(5066549580791808L, dataStore.getConfig(app, false).getNamespace());
        Intent initialise = shadowOf(app).getNextStartedService();
        assertEquals(0, initialise.getIntExtra("com.allerio.android.EXTRA_ACTION", -1));
        TestApp.runService(initialise);
        // The selection may finish only after the service stops, so the test waits for it rather
        // than checking at once.
        TestApp.waitFor(() -> selection.isFinishing());
        assertEquals(SurveysListActivity.class.getName(), shadowOf(selection).getNextStartedActivity().getComponent().getClassName());
        assertEquals(2, dataStore.getDB().getDaoSession().getSurveyDao().loadAll().size());
        assertEquals("1", dataStore.getLocalDataVersion());
    }
}

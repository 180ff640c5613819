/*
 * Adds an extra survey and a submitted visitor survey to the database, then opens
 * SurveysListActivity as a logged-in visitor. It checks the Active and Submitted pages and their
 * row texts, and what a click on an active survey does: open its page in WebViewActivity, or only
 * show a toast when the survey is refused.
 */
package com.allerio.android.activities.others;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.allerio.android.R;
import com.allerio.android.TestApp;
import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.common.db.model.Survey;
import com.ixnelio.common.db.model.VisitorSurvey;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class SurveysListActivityTest {

    private SurveysListActivity screen;
    private ListView active;

    @Before
    public void setUp() throws Exception {
        TestApp.start();
        TestApp.logIn(6227252295499776L);
        DaoSession session = DataStoreSingleton.getInstance(RuntimeEnvironment.getApplication()).getDB().getDaoSession();
        // Survey 103 has 9 as its last argument, while TestApp.logIn gives the visitor group 7.
        // The click test at position 1 expects this survey to be refused.
        session.getSurveyDao().insertOrReplace(new Survey(103L, "Workshop survey", "https://surveys.example.org/workshop", 9L));
        // Marks survey 101 as submitted by visitor 5001 at the given time, which the Submitted
        // page is expected to show.
        session.getVisitorSurveyDao().insertOrReplace(new VisitorSurvey(1L, 5001L, 101L, new Date(1765789200000L)));
        screen = Robolectric.buildActivity(SurveysListActivity.class).setup().get();
        // The pager's first child is taken to be the Active page's list.
        active = (ListView) screen.getViewPager().getChildAt(0);
    }

    private String text(ListView list, int position, int id) {
        // Builds a new row for the position, with no view to reuse, and reads the text view with
        // the given id.
        return ((TextView) list.getAdapter().getView(position, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void showsActiveAndSubmittedSurveys() {
        ViewPager pager = screen.getViewPager();
        assertEquals("Active", pager.getAdapter().getPageTitle(0));
        assertEquals("Submitted", pager.getAdapter().getPageTitle(1));
        assertEquals(2, active.getAdapter().getCount());
        assertEquals("Speaker survey", text(active, 0, R.id.text));
        assertEquals("Workshop survey", text(active, 1, R.id.text));
        ListView submitted = (ListView) pager.getChildAt(1);
        assertEquals(1, submitted.getAdapter().getCount());
        assertEquals("Conference feedback", text(submitted, 0, R.id.text));
        // The expected date is formatted the same way at run time, so the check holds in any
        // locale and time zone.
        assertEquals(DateFormat.getDateInstance(DateFormat.MEDIUM).format(new Date(1765789200000L)), text(submitted, 0, R.id.date));
        assertEquals("Surveys", screen.getActionBar().getTitle());
    }

    @Test
    public void anAllowedSurveyOpensItsPage() {
        active.performItemClick(null, 0, 0);
        Intent page = shadowOf(screen).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("https://surveys.example.org/speakers", page.getStringExtra("url_param"));
    }

    @Test
    public void aSurveyOfAnotherGroupOnlyTellsWhy() {
        active.performItemClick(null, 1, 0);
        // The toast appears only after the main looper runs the posted work.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());
        assertEquals("This survey is only open to some visitors.", ShadowToast.getTextOfLatestToast());
    }
}

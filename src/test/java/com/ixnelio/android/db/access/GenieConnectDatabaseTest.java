/*
 * Writes Message and Subsession rows through the DAO session of the app's database and reads them
 * back field by field. It then builds a Session from JSON with EGEntityFactory to check how nested
 * objects and references flatten into its fields. Each test gets the database from
 * DataStoreSingleton and closes it afterwards.
 */
package com.ixnelio.android.db.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.android.db.datastore.DataStoreSingleton;
import com.ixnelio.android.platform.json.AndroidJsonObject;
import com.ixnelio.common.db.entityfactory.EGEntityFactory;
import com.ixnelio.common.db.entityfactory.GenieEntity;
import com.ixnelio.common.db.model.Message;
import com.ixnelio.common.db.model.Session;
import com.ixnelio.common.db.model.Subsession;

import org.junit.After;
import org.junit.Test;
import org.json.JSONObject;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GenieConnectDatabaseTest {

    /**
     * Read when the test instance is made, so each test method uses the database the singleton
     * gives for that run's application.
     */
    private final GenieConnectDatabase db = DataStoreSingleton.getInstance(RuntimeEnvironment.getApplication()).getDB();

    @After
    public void close() {
        // Runs after each test, pass or fail, so the database is closed even when an assertion
        // throws.
        db.close();
    }

    @Test
    public void messageIsWrittenAndReadBackFieldForField() {
        // Expected true here, before getDaoSession is first called. The subsession test expects
        // false after a session has been used.
        assertTrue(db.needsCreateOrUpgrade());
        DaoSession session = db.getDaoSession();
        Message message = new Message();
        message.subject = "Welcome";
        message.scheduledDate = new Date(1500);
        message.timestamp = new Date(1700000000000L);
        message.isRootParent = true;
        message.isRead = false;
        message.toVisitor = 42L;
        message._dataversion = "3";
        session.getMessageDao().insertOrReplace(message);
        // No id was set, so the key must be assigned by the insert.
        assertNotNull("key set after insert", message.id);

        List<Message> all = session.getMessageDao().loadAll();
        assertEquals(1, all.size());
        Message read = all.get(0);
        assertEquals(message.id, read.id);
        assertEquals("Welcome", read.subject);
        assertEquals(new Date(1500), read.scheduledDate);
        assertEquals(new Date(1700000000000L), read.timestamp);
        assertEquals(Boolean.TRUE, read.isRootParent);
        assertEquals(Boolean.FALSE, read.isRead);
        assertEquals(Long.valueOf(42), read.toVisitor);
        assertEquals("3", read._dataversion);
        // Fields that were never set must come back null, not as a default value.
        assertNull(read.body);
        assertNull(read.createdDate);
        assertNull(read.type);
    }

    @Test
    public void subsessionIsWrittenAndReplacedByItsKey() {
        DaoSession session = db.getDaoSession();
        Subsession subsession = new Subsession(7L);
        subsession.name = "Keynote";
        subsession.runningTime_from = new Date(1000);
        subsession.runningTime_to = new Date(2000);
        subsession.isFavourite = true;
        subsession.session = 3L;
        session.getSubsessionDao().insertOrReplace(subsession);
        // A second insertOrReplace with the same key 7 must replace the row, leaving one row with
        // the new name.
        subsession.name = "Keynote, part 2";
        session.getSubsessionDao().insertOrReplace(subsession);
        assertTrue(!db.needsCreateOrUpgrade());

        List<Subsession> all = session.getSubsessionDao().loadAll();
        assertEquals(1, all.size());
        Subsession read = all.get(0);
        assertEquals(Long.valueOf(7), read.id);
        assertEquals("Keynote, part 2", read.name);
        assertEquals(new Date(1000), read.runningTime_from);
        assertEquals(new Date(2000), read.runningTime_to);
        assertEquals(Boolean.TRUE, read.isFavourite);
        // isBookmarked was never set, so it stays null while isFavourite reads back true.
        assertNull(read.isBookmarked);
        assertEquals(Long.valueOf(3), read.session);
    }

    @Test
    public void syncedFieldsAreFilledFromEmbeddedObjectsAndReferences() throws Exception {
        // The JSON mixes shapes. runningTime splits into runningTime_from and runningTime_to,
        // eventDay yields its name, leadChair yields its id, createdDate milliseconds become a
        // Date, and survey is an explicit null.
        Session session = (Session) EGEntityFactory.create(GenieEntity.SESSIONS, new AndroidJsonObject(new JSONObject(
                "{\"id\": 4, \"name\": \"Opening\", \"runningTime\": {\"from\": 1000, \"to\": 2000}, \"eventDay\": {\"name\": \"Day 1\"},"
                + " \"leadChair\": {\"id\": 77}, \"track\": \"Main\", \"speakers\": [{\"id\": 1}], \"createdDate\": 5000, \"survey\": null}")));
        assertEquals(Long.valueOf(4), session.id);
        assertEquals("Opening", session.name);
        assertEquals(new Date(1000), session.runningTime_from);
        assertEquals(new Date(2000), session.runningTime_to);
        assertEquals("Day 1", session.eventDay);
        assertEquals(Long.valueOf(77), session.leadChair);
        assertEquals("Main", session.track);
        assertEquals(new Date(5000), session.createdDate);
        // An explicit JSON null (survey) and an absent key (location) must both leave the field
        // null.
        assertNull(session.survey);
        assertNull(session.location);
    }
}

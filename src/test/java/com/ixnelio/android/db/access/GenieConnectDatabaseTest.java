package com.ixnelio.android.db.access;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.ixnelio.android.db.access.gen.dao.DaoSession;
import com.ixnelio.common.db.model.Message;
import com.ixnelio.common.db.model.Subsession;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GenieConnectDatabaseTest {

    private final GenieConnectDatabase db = new GenieConnectDatabase(RuntimeEnvironment.getApplication());

    @After
    public void close() {
        db.close();
    }

    @Test
    public void messageIsWrittenAndReadBackFieldForField() {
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
        assertNull(read.isBookmarked);
        assertEquals(Long.valueOf(3), read.session);
    }
}

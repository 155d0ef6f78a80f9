/*
 * Checks LocalRecordModelDB against the app's greenDAO session under Robolectric. Each test builds
 * rows with record(), writes them through the DAO helper, and reads them back with stored().
 * stored() empties the session cache first, so the assertions see what the table holds rather than
 * the same Java objects. The counts and row orders assume each test starts with an empty table and
 * that ids grow in insert order.
 */
package com.obrinia.aitici.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrinia.aitici.app.App;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.dao.entity.LocalRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The local recordings of a script, as the record screens store and change them. */
@RunWith(RobolectricTestRunner.class)
public class LocalRecordModelDBTest {

    /**
     * An unsaved record with a fixed path, create time and a 75000 duration; its id stays null
     * until insert fills it in, as the first test checks.
     */
    private static LocalRecordModel record(long userId, long taibenId, String name) {
        LocalRecordModel record = new LocalRecordModel();
        record.setBindId(userId);
        record.setTaibenId(taibenId);
        record.setName(name);
        record.setLocalPath("/sdcard/DCIM/" + name);
        record.setCreateTime("2024-05-01 10:00:00");
        record.setDuration(75000);
        return record;
    }

    /** Reads the rows again from the database, not from the session's cache. */
    private static List<LocalRecordModel> stored(long userId, long taibenId) {
        // Without this, greenDAO could hand back the cached entities just changed, and a write
        // that never reached the table would go unnoticed.
        App.getInstance().getDaoSession().clear();
        return LocalRecordModelDB.queryList(userId, taibenId);
    }

    @Test
    public void recordsAreStoredAndFoundByUserAndScript() {
        LocalRecordModel first = record(7, 100, "a.mp4");
        long id = LocalRecordModelDB.insert(first);
        assertTrue(id > 0);
        assertEquals(Long.valueOf(id), first.getId());
        LocalRecordModelDB.insertBatch(Arrays.asList(record(7, 100, "b.mp4"), record(7, 200, "c.mp4"),
                record(8, 100, "d.mp4")));

        List<LocalRecordModel> found = stored(7, 100);
        assertEquals(2, found.size());
        // The query's order is not relied on here, so the inserted row is picked by its id.
        LocalRecordModel a = found.get(0).getId() == id ? found.get(0) : found.get(1);
        assertEquals("a.mp4", a.getName());
        assertEquals("/sdcard/DCIM/a.mp4", a.getLocalPath());
        assertEquals("2024-05-01 10:00:00", a.getCreateTime());
        assertEquals(75000, a.getDuration());
        assertTrue(a.isLocal());
        // User 8's only row for script 100 is d.mp4; user 9 has none, so the result is an empty
        // list, not null.
        assertEquals(1, stored(8, 100).size());
        assertTrue(stored(9, 100).isEmpty());
    }

    @Test
    public void renameAndDeleteChangeOnlyTheRowGiven() {
        long id = LocalRecordModelDB.insert(record(7, 100, "a.mp4"));
        long other = LocalRecordModelDB.insert(record(7, 100, "b.mp4"));

        assertEquals("take 2", LocalRecordModelDB.updateName(id, "take 2").getName());
        // updateName returns null for an empty name, for id 0 and for an id no row has (other + 1,
        // past the last insert), and the later read shows that none of these calls changed a name.
        assertNull(LocalRecordModelDB.updateName(id, ""));
        assertNull(LocalRecordModelDB.updateName(0, "x"));
        assertNull(LocalRecordModelDB.updateName(other + 1, "x"));
        List<LocalRecordModel> rows = stored(7, 100);
        assertEquals("take 2", rows.get(0).getName());
        assertEquals("b.mp4", rows.get(1).getName());

        // Deleting id 0 or an unknown id leaves both rows; only the third call removes one.
        LocalRecordModelDB.deleteById(0L);
        LocalRecordModelDB.deleteById(other + 1);
        LocalRecordModelDB.deleteById(id);
        rows = stored(7, 100);
        assertEquals(1, rows.size());
        assertEquals(Long.valueOf(other), rows.get(0).getId());
    }

    @Test
    public void uploadStateIsStoredAndAnUploadMakesTheRecordRemote() {
        LocalRecordModel record = record(7, 100, "a.mp4");
        long id = LocalRecordModelDB.insert(record);

        LocalRecordModelDB.updateStatus(id, 3);
        assertEquals(3, stored(7, 100).get(0).getStatus());

        MediaModel uploaded = new MediaModel();
        uploaded.setId(555L);
        uploaded.setSourceUrl("http://127.0.0.1/shots/a.mp4");
        // The upload sets status 1, copies the server id and source URL, and turns isLocal false.
        LocalRecordModelDB.updateAfterUpload(record, uploaded);
        LocalRecordModel row = stored(7, 100).get(0);
        assertEquals(1, row.getStatus());
        assertEquals(555, row.getSeverId());
        assertEquals("http://127.0.0.1/shots/a.mp4", row.getHttpPath());
        assertFalse(row.isLocal());

        // a row deleted while the upload ran is not written back
        LocalRecordModelDB.deleteById(id);
        LocalRecordModelDB.updateAfterUpload(record, uploaded);
        // Like updateAfterUpload, a status change for a deleted id must not bring the row back.
        LocalRecordModelDB.updateStatus(id, 0);
        assertTrue(stored(7, 100).isEmpty());
    }
}

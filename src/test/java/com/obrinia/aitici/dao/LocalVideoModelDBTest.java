/*
 * Checks LocalVideoModelDB through the app's greenDAO session. Videos come back ordered by
 * createTime, newest first; they are counted and listed from a given time, and renamed or deleted
 * by id. stored() clears the session cache before each read, so the assertions see the table.
 */
package com.obrinia.aitici.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.obrinia.aitici.app.App;
import com.obrinia.dao.entity.LocalVideoModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

/** The collected videos, as the monitor and the collection screen store and change them. */
@RunWith(RobolectricTestRunner.class)
public class LocalVideoModelDBTest {

    /** createTime is in seconds. */
    private static LocalVideoModel video(String name, long createTime) {
        // temp5 is set so the read-back shows that this spare column survives the round trip.
        LocalVideoModel video = new LocalVideoModel();
        video.setName(name);
        video.setPath("/sdcard/DCIM/" + name);
        video.setCreateTime(createTime);
        video.setTemp5(3L);
        return video;
    }

    private static List<LocalVideoModel> stored() {
        App.getInstance().getDaoSession().clear();
        return LocalVideoModelDB.queryList();
    }

    @Test
    public void videosComeBackNewestFirstAndAreCountedFromATime() {
        long id = LocalVideoModelDB.insert(video("b.mp4", 200));
        assertTrue(id > 0);
        LocalVideoModelDB.insertBatch(Arrays.asList(video("a.mp4", 100), video("c.mp4", 300)));

        List<LocalVideoModel> all = stored();
        assertEquals(3, all.size());
        // Inserted as b, a, c but read by createTime descending: c (300), b (200), a (100).
        assertEquals("c.mp4", all.get(0).getName());
        assertEquals("a.mp4", all.get(2).getName());
        assertEquals("/sdcard/DCIM/b.mp4", all.get(1).getPath());
        assertEquals(3L, all.get(1).getTemp5());

        // getCount takes milliseconds cut to whole seconds, queryListLaterTime seconds; both inclusive
        assertEquals(2, LocalVideoModelDB.getCount(200_000));
        assertEquals(1, LocalVideoModelDB.getCount(300_999));
        // From second 200, b is included, and c comes first.
        List<LocalVideoModel> later = LocalVideoModelDB.queryListLaterTime(200);
        assertEquals(2, later.size());
        assertEquals("c.mp4", later.get(0).getName());
    }

    @Test
    public void renameAndDeleteChangeOnlyTheRowGiven() {
        long id = LocalVideoModelDB.insert(video("a.mp4", 100));
        long other = LocalVideoModelDB.insert(video("b.mp4", 200));

        assertEquals("clip", LocalVideoModelDB.updateName(id, "clip").getName());
        // A null name, id -1 and an id past the last insert each give null and change nothing.
        assertNull(LocalVideoModelDB.updateName(id, null));
        assertNull(LocalVideoModelDB.updateName(-1, "x"));
        assertNull(LocalVideoModelDB.updateName(other + 1, "x"));
        List<LocalVideoModel> rows = stored();
        // b (200) sorts before the renamed a (100).
        assertEquals("b.mp4", rows.get(0).getName());
        assertEquals("clip", rows.get(1).getName());

        LocalVideoModelDB.deleteById(0L);
        LocalVideoModelDB.deleteById(other + 1);
        LocalVideoModelDB.deleteById(other);
        rows = stored();
        assertEquals(1, rows.size());
        assertEquals(Long.valueOf(id), rows.get(0).getId());
    }
}

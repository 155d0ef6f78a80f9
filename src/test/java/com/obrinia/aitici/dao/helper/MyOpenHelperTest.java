/*
 * Runs MyOpenHelper.onUpgrade on the app's own greenDAO database and checks which rows survive and
 * how missing columns are filled.
 */
package com.obrinia.aitici.dao.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.obrinia.aitici.app.App;
import com.obrinia.dao.DaoSession;
import com.obrinia.dao.entity.GroupModel;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.dao.entity.LocalVideoModel;

import org.greenrobot.greendao.database.Database;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A schema upgrade keeps the local recordings and videos and rebuilds the other tables. */
@RunWith(RobolectricTestRunner.class)
public class MyOpenHelperTest {

    @Test
    public void upgradeKeepsLocalRowsAndFillsColumnsTheOldTableLacked() {
        DaoSession session = App.getInstance().getDaoSession();
        Database db = session.getDatabase();
        LocalRecordModel record = new LocalRecordModel();
        record.setName("a.mp4");
        record.setStatus(3);
        session.getLocalRecordModelDao().insert(record);
        // A group row, which must be gone once the upgrade rebuilds its table.
        session.getGroupModelDao().insert(new GroupModel());
        // an older LOCAL_VIDEO_MODEL without the PROGRESS column
        db.execSQL("DROP TABLE \"LOCAL_VIDEO_MODEL\"");
        // Recreated with only _id, NAME and CREATE_TIME and given one row, so the upgrade has to
        // carry over a table that lacks columns the entity has.
        db.execSQL("CREATE TABLE \"LOCAL_VIDEO_MODEL\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT, \"NAME\" TEXT,"
                + " \"CREATE_TIME\" INTEGER NOT NULL)");
        db.execSQL("INSERT INTO \"LOCAL_VIDEO_MODEL\" (\"NAME\", \"CREATE_TIME\") VALUES (?, ?)",
                new Object[]{"v.mp4", 100L});

        // onUpgrade works on the db passed in, which is the session's live database.
        new MyOpenHelper(RuntimeEnvironment.getApplication(), "aitici.db").onUpgrade(db, 1, 2);
        // Drops cached entities so loadAll reads the tables as the upgrade left them.
        session.clear();

        LocalRecordModel kept = session.getLocalRecordModelDao().loadAll().get(0);
        assertEquals("a.mp4", kept.getName());
        assertEquals(3, kept.getStatus());
        LocalVideoModel video = session.getLocalVideoModelDao().loadAll().get(0);
        assertEquals("v.mp4", video.getName());
        assertEquals(100, video.getCreateTime());
        // PROGRESS did not exist in the old table and reads 0 after the upgrade.
        assertEquals(0, video.getProgress());
        assertTrue(session.getGroupModelDao().loadAll().isEmpty());
    }
}

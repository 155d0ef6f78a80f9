/*
 * Checks how AppPath.createDownloadSavePath names a downloaded file, for a media work and for a
 * local record.
 */
package com.obrinia.aitici.app;

import static org.junit.Assert.assertEquals;

import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.dao.entity.LocalRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The one naming rule every download screen finds a downloaded work by. */
@RunWith(RobolectricTestRunner.class)
public class AppPathTest {

    @Test
    public void savePathIsTheNameWithTheUrlSuffixOrElseTheUrlFileName() {
        MediaModel work = new MediaModel();
        work.setSourceName("clip.mov");
        work.setSourceUrl("http://host/upload/a.mp4");
        // The work's name keeps its base but takes the URL's suffix: clip.mov with a.mp4 gives
        // clip.mp4.
        assertEquals(AppPath.APP_DOWNLOAD_DIR + "/clip.mp4", AppPath.createDownloadSavePath(work));

        LocalRecordModel record = new LocalRecordModel();
        record.setHttpPath("http://host/upload/b.mp4");
        // A record with no name set falls back to the URL's file name, b.mp4.
        assertEquals(AppPath.APP_DOWNLOAD_DIR + "/b.mp4", AppPath.createDownloadSavePath(record));
    }
}

/*
 * A single Robolectric walk-through of the collected-videos screen reached from the Mine tab: two
 * local files are imported, one is played, renamed and then uploaded, and the other is deleted.
 * After the upload the test checks that the local database holds nothing, and, through the same
 * API the app uses, that the server's first material page for the newly added type lists the
 * renamed video first.
 */
package com.obrinia.aitici.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.view.View;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.dao.LocalVideoModelDB;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.video.VideoCollectActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.video.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Collected videos: imported, played, renamed, deleted and uploaded to the material library. */
@RunWith(RobolectricTestRunner.class)
public class VideoCollectTest extends MediaTestSupport {

    @Test
    public void collectedVideosAreImportedRenamedDeletedAndUploaded() throws Exception {
        MainActivity main = startMain("13800000001");
        // addType returns the new type's id, used at the end to query that type's materials; its
        // name should already be checked in the upload tag dialog.
        long scenery = addType("风景");
        selectTab(main, R.string.mine);
        main.findViewById(R.id.layCollect).performClick();
        VideoCollectActivity collect = startNext(main, VideoCollectActivity.class);
        View list = collect.findViewById(R.id.recyclerView);
        for (String name : new String[]{"walk.mp4", "run.mp4"}) {
            pause();
            collect.findViewById(R.id.layLocalImport).performClick();
            // Each file is 40,000 bytes; for both files in turn the name must appear in the list
            // and import_success must be the latest toast.
            pick(collect, file(name, 40_000));
            await(() -> findByText(list, name) != null);
            assertEquals(collect.getString(R.string.import_success), toast());
        }

        row(list, "walk.mp4").findViewById(R.id.ivIcon).performClick();
        startNext(collect, VideoPlayActivity.class);

        rename(collect, list, "walk.mp4", "evening walk");

        row(list, "run.mp4").findViewById(R.id.evDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(() -> findByText(list, "run.mp4") == null);

        row(list, "evening walk").findViewById(R.id.evUpload).performClick();
        View tags = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The label's parent is cast to Checkable; the type added above must be checked before
        // anything is touched.
        assertEquals(true, ((android.widget.Checkable) findByText(tags, "风景").getParent()).isChecked());
        tags.findViewById(R.id.btnConfirm).performClick();
        await(() -> collect.getString(R.string.tip_upload_media_ku).equals(toast()));
        await(() -> findByText(list, "evening walk") == null);
        // Uploading removes the item locally too: run.mp4 was deleted earlier, so no
        // LocalVideoModelDB entry may remain.
        assertEquals(0, LocalVideoModelDB.queryList().size());
        // currentPage 1, sourceType 1 and the type id select the first page of that type's
        // materials; get(0) expects the upload to come first.
        List<MediaModel> saved = HttpManager.serviceApi().reqMediaPage(new MapParamsBuilder().put("currentPage", 1)
                .put("sourceType", 1).put("typeId", scenery).get(), LoginSp.getToken()).blockingFirst().getResult().getList();
        assertEquals("evening walk", saved.get(0).getSourceName());
        assertNull(findByText(list, "walk.mp4"));
    }
}

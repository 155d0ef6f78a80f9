/*
 * Checks the material library's pages against seeded data: twelve videos, two of them under a
 * label, and one audio material. On the video page it waits for the list and the label counts,
 * filters by the label and back, refreshes after one more video is added, and scrolls to load the
 * next page. It then visits the audio page, and the image page, which holds no images. That page's
 * button must start the add screen.
 */
package com.obrinia.aitici.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ui.activity.AddMediaActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The material library: its video, audio and image pages, the label filter, paging, refresh, the empty page. */
@RunWith(RobolectricTestRunner.class)
public class MaterialLibraryTest extends MediaTestSupport {

    @Test
    public void theLibraryListsPagesFiltersAndRefreshes() {
        MainActivity main = startMain("13800000001");
        long scenery = addType("风景");
        // Only clip1 and clip2 carry the label, so its chip should read "风景(2)".
        for (int i = 1; i <= 12; i++) {
            addSource(1, "clip" + i, server.baseUrl() + "files/x/clip" + i + ".mp4", i <= 2 ? "" + scenery : "");
        }
        addSource(2, "song", server.baseUrl() + "files/x/song.mp3", "");
        selectTab(main, R.string.material);
        View creation = main.findViewById(R.id.viewPager).getRootView();
        View video = currentPage(creation);
        RecyclerView list = video.findViewById(R.id.recyclerView);
        // The first page is awaited until at least 10 rows and the label count are present, as
        // both load asynchronously.
        await(() -> list.getAdapter().getItemCount() >= 10 && findByText(video, "风景(2)") != null);
        assertNotNull(findByText(list, "clip12"));
        // the label filter
        ((View) findByText(video, "风景(2)").getParent()).performClick();
        // Filtering drops clip12, which has no label, and keeps the two labeled clips.
        await(() -> findByText(list, "clip12") == null && findByText(list, "clip2") != null);
        assertNotNull(findByText(list, "clip1"));
        // all labels again, refreshed, and the next page
        ((View) findByText(video, "全部(13)").getParent()).performClick();
        await(() -> findByText(list, "clip12") != null); // that reply first, so it cannot land after the refresh
        // clip13 exists only on the server until the refresh runs.
        addSource(1, "clip13", server.baseUrl() + "files/x/clip13.mp4", "");
        ((SmartRefreshLayout) video.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        await(() -> findByText(list, "clip13") != null);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1); // down to the end: the next page
        // With clip13 added there are 13 videos, so at least 13 rows mean the next page was
        // appended.
        await(() -> list.getAdapter().getItemCount() >= 13);
        // the audio page, and the empty image page whose button adds images
        findByText(creation, main.getString(R.string.audio)).performClick();
        View audio = currentPage(creation);
        await(() -> findByText(audio, "song") != null);
        findByText(creation, main.getString(R.string.image)).performClick();
        View image = currentPage(creation);
        // With no images the image page shows its action button, and the test waits until it is
        // found and shown.
        await(() -> image.findViewById(R.id.btnAction) != null && image.findViewById(R.id.btnAction).isShown());
        image.findViewById(R.id.btnAction).performClick();
        Intent add = shadowOf(main).getNextStartedActivity();
        assertEquals(AddMediaActivity.class.getName(), add.getComponent().getClassName());
        // The add screen is requested with 2 in its "INT" extra, and only the request is checked;
        // the screen itself is not started.
        assertEquals(2, add.getIntExtra("INT", -1));
    }
}

/*
 * Tests for a signed-in user's works: one opened from the Mine page is played, downloaded, renamed
 * and deleted; one reached from a script row on Home takes a local upload beside the seeded work;
 * and three list screens must survive being recreated. seed signs in, creates a script through the
 * API, keeps its id in script and attaches one 200,000-byte uploaded work under a given name, so
 * each test starts with one known work on the server. Download checks read the file from
 * AppPath.APP_DOWNLOAD_DIR by the work's name.
 */
package com.obrinia.aitici.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.FolderListActivity;
import com.obrinia.aitici.ui.activity.MaterialListActivity;
import com.obrinia.aitici.ui.activity.MineProductActivity;
import com.obrinia.aitici.ui.activity.WorksListActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.video.VideoPlayActivity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** Works: the list from the Mine page, play, download, rename, delete; a script's works with a local upload. */
@RunWith(RobolectricTestRunner.class)
public class WorksTest extends MediaTestSupport {

    /**
     * Id of the script made by the latest seed call; the local-upload test counts that script's
     * works with it.
     */
    private int script;

    private void seed(String work) throws Exception {
        signIn("13800000001");
        script = HttpManager.serviceApi().addItem(new MapParamsBuilder().put("title", "晨读").put("richText", "<p>早上好</p>")
                .put("taibenType", 1).get(), LoginSp.getToken()).blockingFirst().getResult().getId();
        // Attaches the upload as a shot of the script; type 5 is the value later passed to
        // getTaibenShotList, so the count there includes this work.
        HttpManager.serviceApi().saveTaibenShotUrl(new MapParamsBuilder().put("id", script).put("type", 5)
                .put("sourceName", work).put("shotUrl", upload("take.mp4", new byte[200_000])).put("sourceSize", 0.19)
                .put("duration", 5000).get(), LoginSp.getToken()).blockingFirst();
    }

    /**
     * True only when the view with this id inside the row is VISIBLE; the download and downloaded
     * markers are told apart this way.
     */
    private static boolean shown(View row, int id) {
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void worksArePlayedDownloadedRenamedAndDeleted() throws Exception {
        seed("take1.mp4");
        MainActivity main = startMain("13800000001");
        selectTab(main, R.string.mine);
        main.findViewById(R.id.layWorks).performClick();
        WorksListActivity works = startNext(main, WorksListActivity.class);
        View list = works.findViewById(R.id.recyclerView);
        await(() -> findByText(list, "take1.mp4") != null);
        // Before a download the row offers evDownload; afterwards evDownloaded is shown in its
        // place.
        assertTrue(shown(row(list, "take1.mp4"), R.id.evDownload));

        row(list, "take1.mp4").findViewById(R.id.ivIcon).performClick();
        startNext(works, VideoPlayActivity.class);

        row(list, "take1.mp4").findViewById(R.id.evDownload).performClick();
        await(() -> shown(row(list, "take1.mp4"), R.id.evDownloaded));
        assertEquals(works.getString(R.string.tip_product_download_success), toast());
        // The downloaded file must have exactly the 200,000 bytes seeded, so a partial write fails
        // the test.
        assertEquals(200_000, new File(AppPath.APP_DOWNLOAD_DIR, "take1.mp4").length());

        rename(works, list, "take1.mp4", "morning");

        row(list, "morning").findViewById(R.id.evDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(() -> findByText(list, "morning") == null);
    }

    @Test
    public void aScriptsWorksTakeALocalVideo() throws Exception {
        signIn("13800000001");
        server.users.get("13800000001").endTime = "2099-05-01 10:00:00"; // VIP, by test code: past the free quota
        for (int i = 1; i <= 4; i++) { // Home's rows show their labels and works from five scripts on
            HttpManager.serviceApi().addItem(new MapParamsBuilder().put("title", "草稿" + i).put("richText", "<p>草稿</p>")
                    .put("taibenType", 1).get(), LoginSp.getToken()).blockingFirst();
        }
        seed("take2.mp4");
        MainActivity main = startMain("13800000001");
        View home = main.findViewById(R.id.navigationBar).getRootView();
        await(() -> findByText(home, "早上好") != null);
        // The chip's text is "A" followed by the production string, looked up inside the row whose
        // text is the seeded script's content.
        View chip = findByText(row(home, "早上好"), "A" + main.getString(R.string.production));
        chip.performClick();
        MineProductActivity product = startNext(main, MineProductActivity.class);
        View list = product.findViewById(R.id.recyclerView);
        await(() -> findByText(list, "take2.mp4") != null);
        product.findViewById(R.id.layLocalUpload).performClick();
        pick(product, file("local.mp4", 50_000));
        // The new row must show both its name and the download button before the server is
        // queried.
        await(() -> findByText(list, "local.mp4") != null && shown(row(list, "local.mp4"), R.id.evDownload));
        // Two shots: the seeded take2.mp4 plus the local upload, so the upload reached the server
        // under this script.
        assertEquals(2, HttpManager.serviceApi().getTaibenShotList(new MapParamsBuilder().put("taiId", script).put("type", 5).get(),
                LoginSp.getToken()).blockingFirst().getResult().size());

        row(list, "take2.mp4").findViewById(R.id.evDownload).performClick();
        await(() -> shown(row(list, "take2.mp4"), R.id.evDownloaded));
        assertTrue(new File(AppPath.APP_DOWNLOAD_DIR, "take2.mp4").exists());
    }

    @Test
    public void theWorksAndMaterialScreensComeBackWhenTheSystemRecreatesThem() throws Exception {
        seed("take3.mp4");
        addSource(3, "photo", server.baseUrl() + "files/x/photo.jpg", "");
        List<Fragment> restored = null;
        // Each screen is set up and then recreated as the system would; the first restored
        // fragment must still show its return button.
        for (Class<? extends FragmentActivity> screen : Arrays.asList(WorksListActivity.class, FolderListActivity.class, MaterialListActivity.class)) {
            // After the loop, restored holds the fragments of the last screen,
            // MaterialListActivity, which the checks below use.
            restored = Robolectric.buildActivity(screen).setup().recreate().get().getSupportFragmentManager().getFragments();
            assertEquals(View.VISIBLE, restored.get(0).requireView().findViewById(R.id.layReturn).getVisibility());
        }
        // The second fragment's view must show btnAction once loaded, yet must not list the image
        // material added above.
        View video = restored.get(1).requireView();
        await(() -> video.findViewById(R.id.btnAction) != null && video.findViewById(R.id.btnAction).isShown());
        assertEquals(null, findByText(video, "photo"));
    }
}

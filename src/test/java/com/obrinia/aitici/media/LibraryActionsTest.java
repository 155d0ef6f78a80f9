/*
 * Exercises what a material's row offers on the library page and the library's start-page switch,
 * each test starting from a signed-in main screen. The download test uploads real bytes so the
 * stored file's length can be compared. The edit test sets a material's labels and name, then
 * confirms the change through the server API. It then reopens the same material by a long press
 * and deletes it. The last test stores the library as the start page, locally and on the server,
 * and restarts from the launch screen to see it open there.
 */
package com.obrinia.aitici.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.obrinia.aitici.LaunchActivity;
import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.fragment.CreationFragment;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.EditMediaActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.ui.dialog.VideoDownloadDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Arrays;

/** What a material's row offers: download, edit and delete; and the material page as the start page. */
@RunWith(RobolectricTestRunner.class)
public class LibraryActionsTest extends MediaTestSupport {

    /**
     * Selecting the material tab and idling yields whatever page the pager shows then; the tests
     * find their video materials on it.
     */
    private View videoPage(MainActivity main) {
        selectTab(main, R.string.material);
        return currentPage(main.findViewById(R.id.viewPager).getRootView());
    }

    @Test
    public void aMaterialDownloadsWithItsProgressDialog() throws Exception {
        MainActivity main = startMain("13800000001");
        // 300 000 bytes, all set to 7, are uploaded so the download has content of a known length
        // to compare against.
        byte[] data = new byte[300_000];
        Arrays.fill(data, (byte) 7);
        // upload returns the server's URL for the file, so the download fetches these exact bytes.
        addSource(1, "clip", upload("clip.mp4", data), "");
        View page = videoPage(main);
        await(() -> findByText(page, "clip") != null);
        row(page, "clip").findViewById(R.id.ivDownload).performClick();
        // The tap must raise the download's progress dialog at once, and the user cannot dismiss
        // it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoDownloadDialog);
        assertFalse(shadowOf(dialog).isCancelable());
        // The completion toast is awaited first; the dialog is only then expected to close.
        await(() -> main.getString(R.string.download_complete).equals(toast()));
        await(() -> !dialog.isShowing());
        // The downloaded file must be the full 300 000 bytes long under the external storage
        // directory.
        File file = new File(Environment.getExternalStorageDirectory(), "TICIBAO/clip.mp4");
        assertEquals(data.length, file.length());
        // a second download of the same file is refused
        row(page, "clip").findViewById(R.id.ivDownload).performClick();
        assertEquals(main.getString(R.string.tip_file_exist), toast());
    }

    @Test
    public void aMaterialIsRenamedRelabelledAndDeleted() throws Exception {
        MainActivity main = startMain("13800000001");
        // Two labels are made; the material starts with only the first, passed as its id in text
        // form.
        long scenery = addType("风景"), people = addType("人物");
        addSource(1, "clip", server.baseUrl() + "files/x/clip.mp4", "" + scenery);
        View page = videoPage(main);
        await(() -> findByText(page, "clip") != null);
        row(page, "clip").findViewById(R.id.tvEdit).performClick();
        EditMediaActivity edit = startNext(main, EditMediaActivity.class);
        View flow = edit.findViewById(R.id.tagFlowLayout);
        // Labels load asynchronously, so the second one's text is awaited before any tap.
        await(() -> findByText(flow, "人物") != null);
        // The preset label is accepted as marked whether its parent view reports selected or
        // checked.
        assertTrue(((View) findByText(flow, "风景").getParent()).isSelected()
                || ((android.widget.Checkable) findByText(flow, "风景").getParent()).isChecked());
        ((View) findByText(flow, "人物").getParent()).performClick();
        ((EditText) edit.findViewById(R.id.etSourceName)).setText(" ");
        // A name of one space is refused with a toast, and the screen stays open.
        edit.findViewById(R.id.btnSave).performClick();
        assertEquals(edit.getString(R.string.pls_enter_media_name), toast());
        // The pause keeps the next save tap from being ignored as too quick after the first.
        pause();
        ((EditText) edit.findViewById(R.id.etSourceName)).setText("renamed");
        edit.findViewById(R.id.btnSave).performClick();
        await(edit::isFinishing);
        // The success toast is read after the editor finishes, as the save's reply raises it.
        assertEquals(edit.getString(R.string.edit_success), toast());
        await(() -> findByText(page, "renamed") != null);
        // Filtering the first video page by the second label finds the renamed material and yields
        // its id.
        Long id = HttpManager.serviceApi().reqMediaPage(new MapParamsBuilder().put("currentPage", 1).put("sourceType", 1)
                .put("typeId", people).get(), LoginSp.getToken()).blockingFirst().getResult().getList().get(0).getId();
        // Two labels on that id show the first label was kept and the second added.
        assertEquals(2, HttpManager.serviceApi().getSourceTypes(new MapParamsBuilder().put("sourceId", id).get(),
                LoginSp.getToken()).blockingFirst().getResult().size());

        // a long press opens the editor alone; there the material is deleted
        longPress(row(page, "renamed"));
        EditMediaActivity again = startNext(main, EditMediaActivity.class);
        // After the long press, the editor is the only screen started, with no other activity
        // queued behind it.
        assertNull(shadowOf(main).peekNextStartedActivity());
        again.findViewById(R.id.evDelete).performClick();
        // Delete asks for confirmation in a dialog, and the confirm button goes on with the
        // deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(again::isFinishing);
        // Once the editor closes, the library list drops the deleted row.
        await(() -> findByText(page, "renamed") == null);
    }

    @Test
    public void theMaterialPageBecomesTheStartPage() {
        MainActivity main = startMain("13800000001");
        View page = videoPage(main);
        // evDefTab stores the current page as the start page.
        page.findViewById(R.id.evDefTab).performClick();
        assertEquals(main.getString(R.string.success_set), toast());
        // The local setting is written at once, while the server copy is awaited on the next line.
        assertEquals(3, SettingHawk.getSetting().getPreShownId());
        // The server returns the settings as a JSON string, so the check looks for the stored
        // field's text.
        await(() -> HttpManager.serviceApi().getAppSetting(new MapParamsBuilder().put("platform", 1).get(),
                LoginSp.getToken()).blockingFirst().getResult().contains("\"preShownId\":3"));
        // the next start opens on the material page
        MainActivity next = startNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
        await(() -> next.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof CreationFragment && !f.isHidden()));
    }
}

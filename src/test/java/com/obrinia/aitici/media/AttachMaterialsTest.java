/*
 * Drives one script's material attachment end to end: a script and three materials are seeded
 * through the API, the script is opened from the home list, and its editor's first tile starts the
 * material picker for a result. The test builds that picker itself from the recorded request,
 * checks one video, adds a new image from inside the picker, checks one image and confirms. It
 * then hands the picker's result back to the editor, saves, and reads the script back from the
 * server and from a reopened editor. Only the two checked materials must come back.
 */
package com.obrinia.aitici.media;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.AddMediaActivity;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.ui.activity.MediaSelectActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.stream.Collectors;

/** Materials attached to a script from its editor, through the material picker, and one added from the picker. */
@RunWith(RobolectricTestRunner.class)
public class AttachMaterialsTest extends MediaTestSupport {

    @Test
    public void pickedMaterialsAreSavedWithTheScript() throws Exception {
        // Signing in comes first because the seeding calls below pass the token that LoginSp
        // holds.
        signIn("13800000001");
        // The id from the addItem reply is kept so the script's detail can be read back after
        // saving.
        int id = HttpManager.serviceApi().addItem(new MapParamsBuilder().put("title", "晨读").put("richText", "<p>早上好</p>")
                .put("taibenType", 1).get(), LoginSp.getToken()).blockingFirst().getResult().getId();
        // These URLs only name paths on the test server; nothing is uploaded for them. "other" is
        // never checked, so it must not appear among the saved materials.
        addSource(1, "clip", server.baseUrl() + "files/x/clip.mp4", "");
        addSource(3, "photo", server.baseUrl() + "files/x/photo.png", "");
        addSource(3, "other", server.baseUrl() + "files/x/other.png", "");
        // startMain, signing in, replaces the earlier sign-in before the screen opens.
        MainActivity main = startMain("13800000001");

        View home = main.findViewById(R.id.navigationBar).getRootView();
        // The home list loads from the server, so await lets the main looper run in 100 ms steps
        // until the script's text appears.
        await(() -> findByText(home, "早上好") != null);
        // row climbs from the text view to the RecyclerView item, and tvContent on that item opens
        // the editor.
        row(home, "早上好").findViewById(R.id.tvContent).performClick();
        EditItemActivity editor = startNext(main, EditItemActivity.class);
        View tiles = editor.findViewById(R.id.addSourceView);
        ((androidx.recyclerview.widget.RecyclerView) tiles).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the request but does not create the picker, so the request's intent
        // is used to build it by hand.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        MediaSelectActivity select = Robolectric.buildActivity(MediaSelectActivity.class, request.intent).setup().get();
        View root = select.getWindow().getDecorView();
        // With nothing checked, confirming only shows the reminder toast and leaves the picker
        // open.
        select.findViewById(R.id.btnAction).performClick();
        assertEquals(select.getString(R.string.pls_select_metraile), toast());
        // Without the pause, the next tap would come less than 400 ms after the last one and be
        // ignored.
        pause();
        await(() -> findByText(root, "clip") != null);
        row(root, "clip").findViewById(R.id.evCheck).performClick();
        // one added from here becomes a material, though the Materials tab was never opened
        select.findViewById(R.id.evAdd).performClick();
        // addThrough taps the last tile and the upload_img entry of the chooser, and pick answers
        // the Matisse request with a 1000-byte sparse file from the cache.
        AddMediaActivity add = startNext(select, AddMediaActivity.class);
        addThrough(add, R.string.upload_img);
        pick(add, file("new.png", 1000));
        add.findViewById(R.id.btnSave).performClick();
        // The success toast is raised while the picker is the shown screen, so it is read against
        // the picker's strings.
        await(() -> select.getString(R.string.successfully_add).equals(toast()));
        findByText(select.findViewById(R.id.commonTabLayout), select.getString(R.string.image)).performClick();
        // new.png is listed on the image page, yet it stays unchecked, so it is not expected among
        // the saved materials.
        await(() -> findByText(root, "photo") != null && findByText(root, "new.png") != null);
        row(root, "photo").findViewById(R.id.evCheck).performClick();
        // A second pause keeps the confirm tap from falling within 400 ms of the check tap.
        pause();
        select.findViewById(R.id.btnAction).performClick();
        // The picker's result code and intent are delivered to the editor by hand, as Robolectric
        // does not route them.
        shadowOf(editor).receiveResult(request.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        await(() -> findByText(tiles, "clip") != null && findByText(tiles, "photo") != null);

        editor.findViewById(R.id.btnSave).performClick();
        // Saving ends with the editor finishing, so the server has the materials before they are
        // read.
        await(editor::isFinishing);
        List<MediaModel> attached = HttpManager.serviceApi().getItemDetail(new MapParamsBuilder().put("taibenId", id)
                .put("type", 1).get(), LoginSp.getToken()).blockingFirst().getResult().getSources();
        // Sorting makes the check independent of the order the server returns, giving ["clip",
        // "photo"] from the two checked rows.
        assertEquals(List.of("clip", "photo"), attached.stream().map(MediaModel::getSourceName).sorted().collect(Collectors.toList()));
        // the script opened again shows them
        await(() -> findByText(home, "早上好") != null);
        row(home, "早上好").findViewById(R.id.tvContent).performClick();
        // A fresh editor is started for the same row, so the tiles come from the saved script and
        // not from the earlier screen.
        View again = startNext(main, EditItemActivity.class).findViewById(R.id.addSourceView);
        await(() -> findByText(again, "clip") != null && findByText(again, "photo") != null);
    }
}

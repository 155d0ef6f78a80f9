/*
 * Drives the add-materials screen end to end against the test server under Robolectric. Each test
 * signs in with startMain, creates labels through addType, opens AddMediaActivity from the
 * material tab, fills it through the pickers, and saves. The results are then read back from the
 * server through saved() and from the pages of the main screen. The helpers it calls come from
 * MediaTestSupport.
 */
package com.obrinia.aitici.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.AddMediaActivity;
import com.obrinia.aitici.ui.activity.AloneSettingTabActivity;
import com.obrinia.aitici.ui.activity.SelectAudioActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.List;

/** Adding materials: picked videos, images and audio, uploaded with one label for all or a label each. */
@RunWith(RobolectricTestRunner.class)
public class AddMediaTest extends MediaTestSupport {

    /**
     * The first page of up to 20 materials with label typeId and one source type. The first test
     * shows that 1 holds the videos, 2 the audio and 3 the images.
     */
    private List<MediaModel> saved(long typeId, int sourceType) {
        return HttpManager.serviceApi().reqMediaPage(new MapParamsBuilder().put("currentPage", 1).put("pageSize", 20)
                .put("sourceType", sourceType).put("typeId", typeId).get(), LoginSp.getToken()).blockingFirst().getResult().getList();
    }

    /**
     * Waits until the label list shows 风景, so every caller must have created that label with
     * addType first.
     */
    private AddMediaActivity openAdd(MainActivity main) {
        selectTab(main, R.string.material);
        main.findViewById(R.id.evAdd).performClick();
        AddMediaActivity add = startNext(main, AddMediaActivity.class);
        await(() -> findByText(add.findViewById(R.id.tagFlowLayout), "风景") != null);
        return add;
    }

    @Test
    public void pickedVideosImagesAndAudioAreUploadedWithTheChosenLabel() throws Exception {
        MainActivity main = startMain("13800000001");
        long scenery = addType("风景");
        // Clears the rows left in the static list, then lists two audio files as name, path and
        // duration in milliseconds.
        AudioStore.rows.clear();
        AudioStore.rows.add(new Object[]{"song.mp3", file("song.mp3", 2048).getPath(), 61_000});
        AudioStore.rows.add(new Object[]{"memo.amr", file("memo.amr", 2048).getPath(), 5_000});
        // Registers those rows as the audio index under the authority "media".
        Robolectric.setupContentProvider(AudioStore.class, "media");
        AddMediaActivity add = openAdd(main);

        addThrough(add, R.string.upload_video);
        pick(add, file("a.mp4", 3000), file("b.mp4", 4000));
        addThrough(add, R.string.upload_img);
        pick(add, file("photo.png", 1000));
        addThrough(add, R.string.upload_audio);
        // The audio picker is started for a result. The test builds it from that same intent,
        // picks song.mp3, confirms, and passes its result code and data back to the add screen by
        // hand.
        ShadowActivity.IntentForResult request = shadowOf(add).getNextStartedActivityForResult();
        SelectAudioActivity audio = Robolectric.buildActivity(SelectAudioActivity.class, request.intent).setup().get();
        await(() -> findByText(audio.findViewById(R.id.recyclerView), "song.mp3") != null);
        // memo.amr is listed in the store but is not offered in the picker.
        assertNull(findByText(audio.findViewById(R.id.recyclerView), "memo.amr"));
        row(audio.findViewById(R.id.recyclerView), "song.mp3").findViewById(R.id.evSelect).performClick();
        audio.findViewById(R.id.btnAction).performClick();
        shadowOf(add).receiveResult(request.intent, shadowOf(audio).getResultCode(), shadowOf(audio).getResultIntent());
        // the audio already listed comes to the picker checked
        addThrough(add, R.string.upload_audio);
        // BEAN carries the chosen paths as a JSON array of strings, here only the path of
        // song.mp3.
        assertEquals("[\"" + AudioStore.rows.get(0)[1] + "\"]",
                shadowOf(add).getNextStartedActivityForResult().intent.getStringExtra("BEAN"));

        View tiles = add.findViewById(R.id.addMediaView);
        await(() -> findByText(tiles, "song.mp3") != null && findByText(tiles, "a.mp4") != null);
        ((View) findByText(add.findViewById(R.id.tagFlowLayout), "风景").getParent()).performClick();
        add.findViewById(R.id.btnSave).performClick();
        // Saving first shows the upload notice, then the success toast once the uploads are done.
        assertEquals(add.getString(R.string.tip_upload_media), toast());
        await(() -> add.getString(R.string.successfully_add).equals(toast()));
        // Two videos, one audio file and one image, all under 风景.
        assertEquals(2, saved(scenery, 1).size());
        assertEquals(1, saved(scenery, 2).size());
        assertEquals(1, saved(scenery, 3).size());
        // times is in seconds: the 61_000 ms duration of song.mp3 becomes 61.
        assertEquals(61, (int) saved(scenery, 2).get(0).getTimes());
        View page = currentPage(main.findViewById(R.id.viewPager).getRootView());
        await(() -> findByText(page, "a.mp4") != null && findByText(page, "b.mp4") != null);
    }

    @Test
    public void eachPickGetsItsOwnLabel() throws Exception {
        MainActivity main = startMain("13800000001");
        long scenery = addType("风景"), people = addType("人物");
        AddMediaActivity add = openAdd(main);
        addThrough(add, R.string.upload_img);
        pick(add, file("sea.png", 1000), file("face.png", 1000));
        // Opens the screen where each pick gets a label of its own instead of the shared one.
        add.findViewById(R.id.evAloneSet).performClick();
        AloneSettingTabActivity alone = startNext(add, AloneSettingTabActivity.class);
        RecyclerView rows = alone.findViewById(R.id.recyclerView);
        await(() -> findByText(rows, "face.png") != null);
        ((View) findByText(row(rows, "sea.png"), "风景").getParent()).performClick();
        ((View) findByText(row(rows, "face.png"), "人物").getParent()).performClick();
        // Saving there finishes both that screen and the add screen, with no save pressed on the
        // add screen itself.
        alone.findViewById(R.id.btnSave).performClick();
        await(alone::isFinishing);
        await(add::isFinishing);
        assertEquals("sea.png", saved(scenery, 3).get(0).getSourceName());
        assertEquals("face.png", saved(people, 3).get(0).getSourceName());
        View creation = main.findViewById(R.id.viewPager).getRootView();
        // The image tab must be selected before its page shows the two new images.
        findByText(creation, main.getString(R.string.image)).performClick();
        View page = currentPage(creation);
        await(() -> findByText(page, "sea.png") != null && findByText(page, "face.png") != null);
    }

    @Test
    public void theAddScreenAsksForMaterialsKeepsToNineAndRefusesFilesOver500MiB() throws Exception {
        MainActivity main = startMain("13800000001");
        addType("风景");
        AddMediaActivity add = openAdd(main);
        // With nothing added, saving only shows tip_13.
        add.findViewById(R.id.btnSave).performClick();
        assertEquals(add.getString(R.string.tip_13), toast());

        addThrough(add, R.string.upload_img);
        // pick returns the picker's start intent; with no materials listed yet, it allows 9.
        assertEquals(9, pick(add, file("1.png", 10), file("2.png", 10), file("3.png", 10), file("4.png", 10),
                file("5.png", 10), file("6.png", 10), file("7.png", 10)).getIntExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, 0));
        addThrough(add, R.string.upload_video);
        // After the seven images, the video picker allows 9 - 7 = 2, and the two videos fill the
        // list to nine.
        assertEquals(2, pick(add, file("big.mp4", 500L * 1024 * 1024 + 1), file("8.mp4", 10))
                .getIntExtra(MatisseActivity.EXTRA_MAX_SELECTABLE, 0));
        RecyclerView tiles = add.findViewById(R.id.addMediaView);
        await(() -> findByText(tiles, "8.mp4") != null);
        assertEquals(9, tiles.getAdapter().getItemCount()); // no add tile left
        // A file of 500 MiB plus one byte is still listed; only saving refuses it.
        assertNotNull(findByText(tiles, "big.mp4"));

        pause();
        add.findViewById(R.id.btnSave).performClick();
        // Saving with big.mp4 listed shows tip_14 and leaves the screen open.
        assertEquals(add.getString(R.string.tip_14), toast());
        assertFalse(add.isFinishing());
    }
}

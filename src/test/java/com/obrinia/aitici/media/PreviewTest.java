/*
 * Robolectric tests that open materials from the app's library and check each previewer: a paging
 * video player, an audio player driven by swipes, an image browser that saves to disk, and a
 * tutorial video served by the test server. Most tests go through tapTheNewerOfTwo, which signs
 * in, adds two materials of one type to the server and taps the newer one in the library tab, so
 * the player opens on that item with the older one second. Each test then takes the activity the
 * tap started and asserts on its views, toasts and play state, using helpers inherited from
 * MediaTestSupport.
 */
package com.obrinia.aitici.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;

import com.dueeeke.videoplayer.player.VideoView;
import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ui.activity.VideoListActivity;
import com.obrinia.aitici.ui.activity.video.MusicPlayActivity;
import com.obrinia.aitici.ui.activity.video.VideoListPlayActivity;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.obrinia.common.video.VideoPlayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Previewing materials: videos in a paging player, audio with swipes, images with save. */
@RunWith(RobolectricTestRunner.class)
public class PreviewTest extends MediaTestSupport {

    /**
     * Switches Main to the material tab, then clicks the given tab by its label text, searched
     * from the root reached through the view pager, and returns what currentPage gives for that
     * root; the label must match the string resource exactly.
     */
    private View library(MainActivity main, int tab) {
        selectTab(main, R.string.material);
        View creation = main.findViewById(R.id.viewPager).getRootView();
        findByText(creation, main.getString(tab)).performClick();
        return currentPage(creation);
    }

    /** Two materials of the type, added in turn; the newer one is tapped in the library's tab. */
    MainActivity tapTheNewerOfTwo(int type, int tab, String older, String newer, String suffix) {
        MainActivity main = startMain("13800000001");
        // Both URLs sit under the test server's files/x/ path, named after the material plus the
        // suffix: for newer "second" and ".mp4" that is baseUrl + files/x/second.mp4.
        addSource(type, older, server.baseUrl() + "files/x/" + older + suffix, "");
        addSource(type, newer, server.baseUrl() + "files/x/" + newer + suffix, "");
        View page = library(main, tab);
        // The rows load asynchronously, so the test waits for the newer name before clicking its
        // row.
        await(() -> findByText(page, newer) != null);
        row(page, newer).performClick();
        return main;
    }

    @Test
    public void aVideoPlaysAndTheButtonsPageThroughTheList() {
        // "second", the newer, is tapped; the order label reading 1/2 and btnNext then showing
        // "first" at 2/2 show that the newer item leads the list.
        MainActivity main = tapTheNewerOfTwo(1, R.string.video, "first", "second", ".mp4");
        VideoListPlayActivity player = startNext(main, VideoListPlayActivity.class);
        TextView order = player.findViewById(R.id.btnOrder);
        assertEquals("1/2", order.getText().toString());
        // The VideoView is taken as the first child of frameLayout; the cast fails if the player
        // puts anything else there first.
        VideoView<?> video = (VideoView<?>) ((android.view.ViewGroup) player.findViewById(R.id.frameLayout)).getChildAt(0);
        await(() -> video.getCurrentPlayState() == VideoView.STATE_PLAYING);
        player.findViewById(R.id.btnNext).performClick();
        assertEquals("2/2", order.getText().toString());
        assertTrue(((TextView) player.findViewById(R.id.tvName)).getText().toString().startsWith("first"));
        // At the last item a forward swipe gives the last_one toast instead of wrapping round; the
        // backward swipe returns to 1/2 and must start playback again.
        swipe(video, true);
        assertEquals(player.getString(R.string.last_one), toast());
        swipe(video, false);
        assertEquals("1/2", order.getText().toString());
        await(() -> video.getCurrentPlayState() == VideoView.STATE_PLAYING);
    }

    @Test
    public void afterLeavingThePlayerTheNextButtonPlaysTheNextVideo() throws Exception {
        MainActivity main = tapTheNewerOfTwo(1, R.string.video, "first", "second", ".mp4");
        // The player is built by hand from the started intent, not through startNext, so the test
        // can drive its lifecycle through the controller.
        waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        List<String> played = new ArrayList<>();
        // Every MediaPlayer created from here on adds one entry, so played counts players: one for
        // the first video and one after btnNext.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> played.add(null));
        ActivityController<VideoListPlayActivity> player = Robolectric.buildActivity(VideoListPlayActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        VideoView<?> video = (VideoView<?>) ((android.view.ViewGroup) player.get().findViewById(R.id.frameLayout)).getChildAt(0);
        await(() -> video.getCurrentPlayState() == VideoView.STATE_PLAYING);
        player.pause().stop().restart().start().resume(); // away (say, to edit the material) and back
        assertEquals(VideoView.STATE_PAUSED, video.getCurrentPlayState());
        player.get().findViewById(R.id.btnNext).performClick();
        await(() -> video.getCurrentPlayState() == VideoView.STATE_PLAYING);
        assertEquals(2, played.size()); // a player for the next video, not the paused one resumed
    }

    @Test
    public void audioPlaysAndSwipesChangeTheTrack() {
        // "song" is newer, so it opens as track 1/2 and "tune" follows it.
        MainActivity main = tapTheNewerOfTwo(2, R.string.audio, "tune", "song", ".mp3");
        MusicPlayActivity player = startNext(main, MusicPlayActivity.class);
        // The animation on the pan image is the sign that playback has started.
        await(() -> player.findViewById(R.id.ivPan).getAnimation() != null);
        // The total time is shown as mm:ss, so 75 seconds reads 01:15.
        assertEquals("01:15", ((TextView) player.findViewById(R.id.tvTotalTime)).getText().toString());
        View gestures = player.findViewById(R.id.gestureView);
        // As in the video test, swipe with true moves forward and with false moves back.
        swipe(gestures, true);
        assertEquals("2/2", ((TextView) player.findViewById(R.id.tvIndex)).getText().toString());
        assertTrue(((TextView) player.findViewById(R.id.tvMusicName)).getText().toString().startsWith("tune"));
        swipe(gestures, false);
        assertEquals("1/2", ((TextView) player.findViewById(R.id.tvIndex)).getText().toString());
    }

    @Test
    public void anImageOpensInTheBrowserAndIsSaved() throws Exception {
        MainActivity main = startMain("13800000001");
        // The image is uploaded as real PNG bytes from png(), so the browser has a decodable file
        // to save.
        addSource(3, "photo", upload("photo.png", png()), "");
        View page = library(main, R.string.image);
        await(() -> findByText(page, "photo") != null);
        row(page, "photo").performClick();
        ImageBrowseActivity browser = startNext(main, ImageBrowseActivity.class);
        browser.findViewById(R.id.tvSaveImage).performClick();
        // The saved path is read from the toast after its fixed prefix; the file must be non-empty
        // and sit in a directory named TICIBAO.
        await(() -> toast() != null && toast().startsWith("图片已保存至:"));
        File saved = new File(toast().substring("图片已保存至:".length()));
        assertTrue(saved.length() > 0);
        assertNotNull(saved.getParentFile());
        assertEquals("TICIBAO", saved.getParentFile().getName());
    }

    @Test
    public void aTutorialVideoPlaysFromTheSetMediaServer() {
        MainActivity main = startMain("13800000001");
        selectTab(main, R.string.mine);
        main.findViewById(R.id.layIntroduce).performClick();
        VideoListActivity tutorials = startNext(main, VideoListActivity.class);
        View list = tutorials.findViewById(R.id.recyclerView);
        // Tutorial titles come from string resources; the first one must appear in the list before
        // its cover is tapped.
        await(() -> findByText(list, tutorials.getString(R.string.video_title_1)) != null);
        View cover = row(list, tutorials.getString(R.string.video_title_1)).findViewById(R.id.ivCover);
        cover.performClick();
        VideoPlayActivity player = startNext(tutorials, VideoPlayActivity.class);
        // The url extra must be the test server's base URL plus videos/video_1.mp4, so the media
        // server address comes from the test setup.
        assertEquals(server.baseUrl() + "videos/video_1.mp4", player.getIntent().getStringExtra("url"));
        assertEquals("video_1.mp4", ((TextView) player.findViewById(R.id.tvName)).getText().toString());
        assertEquals("100.23M", ((TextView) player.findViewById(R.id.tvFileSize)).getText().toString());
        VideoView<?> video = (VideoView<?>) ((android.view.ViewGroup) player.findViewById(R.id.frameLayout)).getChildAt(0);
        await(() -> video.getCurrentPlayState() == VideoView.STATE_PLAYING);
        await(() -> ((android.widget.ImageView) cover).getDrawable() != null); // the thumbnail came from the stand-in
    }

    /** A small PNG. */
    static byte[] png() throws Exception {
        // An 8x8 RGB image with no pixels set, so all black, written by ImageIO as PNG into
        // memory.
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}

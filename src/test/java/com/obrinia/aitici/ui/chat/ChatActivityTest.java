/*
 * Exercises ChatActivity, the feedback chat, under Robolectric against the test server. openChat
 * seeds one message through addFeedback before opening the chat from Home's evService button, and
 * waits for that history to show. The tests then add messages through the API or the screen, pull
 * to refresh, and count adapter items. Other tests reopen the chat to confirm what reached the
 * service, use the panel's album and phone buttons, and stop the server to check a failed refresh.
 * shownFragmentView resolves a view id inside the fragment that is currently shown.
 */
package com.obrinia.aitici.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ServerTestSupport;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.media.MediaTestSupport;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.browser.ImageBrowseActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

/** The feedback chat: opened from the main page, history, text and picture feedback, the phone. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest extends ServerTestSupport {

    @Test
    public void openedFromHomeItLoadsTheHistoryAndAPullReloadsIt() {
        ChatActivity chat = openChat("13800000021");
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // This message is added after the chat has loaded, so it can only appear through the pull
        // refresh below.
        addFeedback("second words");
        SmartRefreshLayout refresh = chat.findViewById(R.id.smartRefreshLayout);
        refresh.autoRefresh();
        waitFor(() -> findByText(list, "second words") != null);
        // The spinner has stopped by the time the new message shows.
        assertFalse(refresh.isRefreshing());
        assertEquals(2, list.getAdapter().getItemCount());
        // the time shows over the first message, not over one sent within five minutes of it
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tvTime).getVisibility());
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.tvTime).getVisibility());
    }

    @Test
    public void theFolderAndMinePagesOpenTheChatToo() {
        MainActivity main = startMain("13800000022");
        View bar = main.findViewById(R.id.navigationBar);
        ((View) findByText(bar, main.getString(R.string.folder)).getParent()).performClick();
        shownFragmentView(main, R.id.evService).performClick();
        startNext(main, ChatActivity.class);
        ((View) findByText(bar, main.getString(R.string.mine)).getParent()).performClick();
        // The Mine page offers feedback through layFeedBack rather than evService.
        shownFragmentView(main, R.id.layFeedBack).performClick();
        startNext(main, ChatActivity.class);
    }

    @Test
    public void aSentTextShowsAndStaysAfterARefresh() {
        ChatActivity chat = openChat("13800000023");
        RecyclerView list = chat.findViewById(R.id.recyclerView);
        View send = chat.findViewById(R.id.evSendMsg);
        EditText box = chat.findViewById(R.id.etMessage);
        box.setText("please add dark mode");
        // The send button is visible once the box holds text.
        assertEquals(View.VISIBLE, send.getVisibility());
        send.performClick();
        // The box is cleared as soon as send is tapped, before the server answers.
        assertEquals("", box.getText().toString());
        waitFor(() -> findByText(list, "please add dark mode") != null);

        ((SmartRefreshLayout) chat.findViewById(R.id.smartRefreshLayout)).autoRefresh();
        waitFor(() -> !((SmartRefreshLayout) chat.findViewById(R.id.smartRefreshLayout)).isRefreshing());
        assertNotNull(findByText(list, "please add dark mode"));
        // After the refresh, the history reloaded from the server still holds the sent text next
        // to "first words".
        assertEquals(2, list.getAdapter().getItemCount());

        // an empty box sends nothing, also from the keyboard's send key
        box.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // The main looper is idled so any action triggered by the send key would have run before
        // the count is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
    }

    @Test
    public void pickedPicturesAreUploadedShownAndOpenFullScreen() throws Exception {
        ChatActivity chat = openChat("13800000024");
        // The permissions are granted up front so the album can open without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        chat.findViewById(R.id.evAdd).performClick();
        // 300 ms of looper time lets the panel's rise progress before its scroll position is
        // checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertTrue(chat.findViewById(R.id.layPanel).getScrollY() > 0); // the panel rises
        chat.findViewById(R.id.evAlbum).performClick();
        MediaTestSupport.pick(chat, picture("a.jpg"), picture("b.jpg"));

        RecyclerView list = chat.findViewById(R.id.recyclerView);
        // Three items: the seeded "first words" plus the two picked pictures.
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        View image = list.getLayoutManager().findViewByPosition(2).findViewById(R.id.ivImage);
        image.performClick();
        // The viewer gets the chat's two pictures with position 1, the tapped second picture. Its
        // URL starting with the server's base URL shows it was uploaded.
        Intent browse = startNext(chat, ImageBrowseActivity.class).getIntent();
        List<String> shown = browse.getStringArrayListExtra("images");
        assertEquals(2, shown.size());
        assertTrue(shown.get(1).startsWith(server.baseUrl()));
        assertEquals(1, browse.getIntExtra("curr_position", -1));

        // both went to the service as feedback: the chat opened again shows them as pictures
        RecyclerView again = Robolectric.buildActivity(ChatActivity.class).setup().get().findViewById(R.id.recyclerView);
        waitFor(() -> again.getAdapter().getItemCount() == 3);
        // In a freshly built chat, the reloaded pictures come back with view type 3.
        assertEquals(3, again.getAdapter().getItemViewType(1));
        assertEquals(3, again.getAdapter().getItemViewType(2));
    }

    @Test
    public void thePhoneButtonDialsTheService() {
        ChatActivity chat = openChat("13800000025");
        chat.findViewById(R.id.evAdd).performClick();
        chat.findViewById(R.id.evTel).performClick();
        Intent dial = shadowOf(chat).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The phone button only prepares an ACTION_DIAL intent with a tel URI, so nothing is
        // called.
        assertEquals("tel", dial.getData().getScheme());
    }

    @Test
    public void aFailedRefreshStopsTheSpinnerAndSays() {
        ChatActivity chat = openChat("13800000026");
        // Stopping the server makes the next refresh fail.
        server.stop();
        SmartRefreshLayout refresh = chat.findViewById(R.id.smartRefreshLayout);
        refresh.autoRefresh();
        // The failure is reported by a toast, and the spinner must not be left running.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertFalse(refresh.isRefreshing());
    }

    /** Opens the chat from Home over a history of one message, and waits for it. */
    private ChatActivity openChat(String account) {
        MainActivity main = startMain(account);
        addFeedback("first words");
        // Fragment 0 is taken to be Home when MainActivity has just started.
        main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.evService).performClick();
        ChatActivity chat = startNext(main, ChatActivity.class);
        // The test waits for the seeded message so that every test starts from a loaded history of
        // one.
        waitFor(() -> findByText(chat.findViewById(R.id.recyclerView), "first words") != null);
        return chat;
    }

    private static View shownFragmentView(MainActivity main, int id) {
        // Several fragments can hold the same id. Only a visible one counts, and the method fails
        // the test if none has the view.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f.isVisible() && f.requireView().findViewById(id) != null) return f.requireView().findViewById(id);
        }
        throw new AssertionError("no shown view " + id);
    }

    private static void addFeedback(String content) {
        // Posting through the API with the signed-in token adds to the history without going
        // through the chat screen.
        HttpManager.serviceApi().addFeedback(new MapParamsBuilder().put("content", content).get(), LoginSp.getToken()).blockingFirst();
    }

    private static File picture(String name) throws Exception {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A real 40×30 JPEG at quality 90 is written to the app's cache directory.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file;
    }
}

/*
 * Robolectric tests that run the folder, script, search, recycle, sharing and camera-task screens
 * end to end against the test server of ServerTestSupport. Fixtures are made through the app's own
 * HTTP API with blocking calls (add, list, delete), as whichever account signed in last. The UI is
 * then driven by clicking views, picking entries in the newest dialog, and following each started
 * activity via startNext, started or controlNext. Server answers arrive asynchronously, so list
 * states are awaited through adapter data with waitFor. The @Before method resets the static
 * overlay manager so each test starts without a leftover overlay.
 */
package com.obrinia.aitici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.core.view.SuspendView;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.AddTaskActivity;
import com.obrinia.aitici.ui.activity.BeShareListActivity;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.ui.activity.FolderActivity;
import com.obrinia.aitici.ui.activity.FolderListActivity;
import com.obrinia.aitici.ui.activity.MineRecordActivity;
import com.obrinia.aitici.ui.activity.RecycleActivity;
import com.obrinia.aitici.ui.activity.SearchActivity;
import com.obrinia.aitici.ui.activity.ShareAddActivity;
import com.obrinia.aitici.ui.activity.ShareListActivity;
import com.obrinia.aitici.ui.activity.TaskListActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.aitici.fragment.FolderFragment;
import com.obrinia.aitici.fragment.MineFragment;
import com.obrinia.aitici.ui.activity.EditNameActivity;
import com.obrinia.flow.HistoryTagController;
import com.suke.widget.SwitchButton;

import jp.wasabeef.richeditor.RichEditor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.time.Duration;
import java.util.List;

/** Folders: the folder tab and its list, a folder's own page, the recycle bin, search, sharing and camera tasks. */
@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest extends ServerTestSupport {

    /** The overlay manager keeps its window manager and windows in static fields, which outlive a test's application. */
    @Before
    public void forgetOverlays() {
        // The fields are reset first and init runs last, on the current test's application. A
        // window manager or shown flag left by an earlier test would otherwise be used again.
        ReflectionHelpers.setStaticField(SuspendManager.class, "mSuspendView", null);
        ReflectionHelpers.setStaticField(SuspendManager.class, "isSuspendShown", false);
        ReflectionHelpers.setStaticField(SuspendManager.class, "mWM", null);
        SuspendManager.init(RuntimeEnvironment.getApplication());
    }

    /** The row view at the adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        // The list is measured and laid out at 1080 by 8000 px so that rows get view holders.
        // Without a layout pass, findViewHolderForAdapterPosition answers null and the next line
        // throws. Calling this again also relays the list out after its data changed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The rows of data (BRVAH counts its empty view as a row). */
    static int rows(RecyclerView list) {
        // Reading getData() means that waiting for 0 checks the data itself, even while the empty
        // view is on screen.
        return ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the list row with this text in the latest (action) dialog. */
    static void pick(String text) {
        // The search runs in the newest dialog's decor view, because the picked entry lives in
        // that dialog's window, not the activity's.
        View view = findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        click(view);
    }

    /** Waits for a toast with this text (utilcode shows it in a view of its own, a moment later). */
    static void toast(String text) {
        // Each poll advances the main looper 300 ms before looking. A toast still pending gives
        // null, or a different message, and the wait goes on.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Toast toast = ShadowToast.getLatestToast();
            // The text is read from the toast view's android.R.id.message child, since the toast
            // carries a view of its own.
            return toast != null && text.contentEquals(((TextView) toast.getView().findViewById(android.R.id.message)).getText());
        });
    }

    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
    }

    /** The intent of the activity that from starts next, checked for its class. */
    static Intent started(Activity from, Class<?> expected) {
        // The code first waits until a start is queued, then takes it off the queue. A later call
        // therefore sees the following start, not the same one again.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Adds a script (type 1) or folder (type 2) through the app's own API, as the signed-in user. */
    static ItemBean add(int type, String title, int supId) {
        // Blocks on the first emission of the API call and returns its result, so the item exists
        // on the server before any screen opens. supId is the containing folder's id, and the
        // tests pass 0 for top-level items.
        return HttpManager.serviceApi().addItem(new MapParamsBuilder().put("taibenType", type).put("title", title)
                .put("richText", "<p>" + title + "的内容</p>").put("supId", supId).get(), LoginSp.getToken())
                .blockingFirst().getResult();
    }

    /** The signed-in user's scripts or folders, as the server lists them. */
    static List<ItemBean> list(int type, int isRecycle) {
        // isRecycle 0 lists live items and 1 lists the recycle bin, as the tests read it. type 1
        // means scripts and type 2 means folders.
        return HttpManager.serviceApi().reqItemList(new MapParamsBuilder().put("taibenType", type)
                .put("isRecycle", isRecycle).get(), LoginSp.getToken()).blockingFirst().getResult();
    }

    /**
     * The deleted item moves to the recycle bin, where list(type, 1) then finds it.
     */
    static void delete(ItemBean item) {
        HttpManager.serviceApi().deleteItem(new MapParamsBuilder().put("taibenId", item.getId()).get(),
                LoginSp.getToken()).blockingFirst();
    }

    /** Opens the main page's tab with this title and answers the view of its fragment. */
    static View tab(MainActivity main, int title, Class<? extends Fragment> type) {
        // After the click, the fragment manager is searched for a visible fragment of the
        // requested type. An AssertionError follows when none is visible.
        click((View) findByText(main.findViewById(R.id.navigationBar), main.getString(title)).getParent());
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f) && f.isVisible()) return f.getView();
        }
        throw new AssertionError("no such tab");
    }

    static View folderTab(MainActivity main) {
        return tab(main, R.string.folder, FolderFragment.class);
    }

    @Test
    public void theFolderTabListsCreatesRenamesMarksDefaultDeletesAndBecomesTheStartPage() {
        // startMain with a fresh number leaves the folder tab empty, so the created folder becomes
        // row 0.
        MainActivity main = startMain("13800000011");
        View folders = folderTab(main);
        RecyclerView list = folders.findViewById(R.id.recyclerView);

        // The add button opens a name dialog. Titles are shown with their 1-based position, so the
        // only folder reads "1." followed by its name.
        click(main.findViewById(R.id.evAdd));
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.etText)).setText("口播");
        confirm();
        waitFor(() -> rows(list) == 1);
        assertEquals("1.口播", text(row(list, 0), R.id.tvTitle));

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(main.getString(R.string.edit_folder_name));
        EditNameActivity edit = startNext(main, EditNameActivity.class);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("带货");
        ((SwitchButton) edit.findViewById(R.id.sbStatus)).setChecked(true);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the switch's animation
        // The switch on the name page marks the folder as default, and the row's default label
        // shows it after the page finishes.
        click(edit.findViewById(R.id.btnSave));
        waitFor(edit::isFinishing);
        View first = row(list, 0);
        assertEquals("1.带货", text(first, R.id.tvTitle));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvDefault).getVisibility());

        // The default-tab button stores start-page id 2 locally at once and also uploads the
        // settings. The test polls the server's stored settings for this user, under key "1",
        // until they carry that id.
        click(folders.findViewById(R.id.evDefTab));
        assertEquals(2, SettingHawk.getSetting().getPreShownId());
        waitFor(() -> server.users.get("13800000011").suspension.getOrDefault("1", "").contains("\"preShownId\":2"));

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(main.getString(R.string.delete_folder));
        confirm();
        // Delete goes through an action-sheet pick and a confirm, and the row leaves once the
        // server answers.
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void insideAFolderItsScriptsStartEditCopyDeleteAddSearchTasksAndRecordings() {
        MainActivity main = startMain("13800000012");
        // Folders and scripts both list newest first. So folder row 1 is the first folder created,
        // and inside it row 1 is the older script and row 0 the newer one.
        ItemBean folder = add(2, "口播", 0);
        ItemBean moved = add(1, "挪走", folder.getId());
        ItemBean script = add(1, "第一条", folder.getId());
        ItemBean other = add(2, "存档", 0);
        RecyclerView folders = folderTab(main).findViewById(R.id.recyclerView);
        waitFor(() -> rows(folders) == 2);
        click(row(folders, 1));
        FolderActivity page = startNext(main, FolderActivity.class);
        RecyclerView list = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 2);
        click(row(list, 1).findViewById(R.id.evActionMore));
        pick(page.getString(R.string.remove_to_folder));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk)); // the only other folder
        waitFor(() -> rows(list) == 1);
        // The moved script's parent on the server is now the other folder. Only one other folder
        // exists, so the dialog's OK picks it.
        assertEquals(other.getId(), list(1, 0).stream().filter(t -> t.getId() == moved.getId()).findFirst().get().getSupId());
        assertEquals("第一条", text(row(list, 0), R.id.tvTitle));

        // the prompter: first the overlay permission, then the mode, then the overlay over other apps
        click(row(list, 0).findViewById(R.id.evAction));
        // Without overlay permission, the action button only starts the system settings screen.
        // After granting the permission, the same button opens the mode dialog. Robolectric's
        // window manager shadow then shows a SuspendView among the added windows.
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, shadowOf(page).getNextStartedActivity().getAction());
        ShadowSettings.setCanDrawOverlays(true);
        click(row(list, 0).findViewById(R.id.evAction));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.evSuspend)); // the prompter, not the camera
        ShadowWindowManagerImpl windows = Shadow.extract(page.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().stream().anyMatch(v -> v instanceof SuspendView));

        click(row(list, 0).findViewById(R.id.tvContent));
        // The edit page gets the whole item as JSON in the BEAN extra, so the test looks for its
        // id field inside that text.
        assertTrue(started(page, EditItemActivity.class).getStringExtra("BEAN").contains("\"id\":" + script.getId()));
        click(row(list, 0).findViewById(R.id.evActionJb));
        // The task list and recordings pages get the script's id as a long in the LONG extra.
        assertEquals(script.getId(), started(page, TaskListActivity.class).getLongExtra("LONG", 0));
        click(row(list, 0).findViewById(R.id.evRecord));
        assertEquals(script.getId(), started(page, MineRecordActivity.class).getLongExtra("LONG", 0));

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(page.getString(R.string.copy_and_add));
        // Copy-and-add creates the copy on the server before opening the editor on it. That makes
        // three live scripts (the original, the copy and the moved one), and the copy keeps this
        // folder as parent.
        ItemBean copy = new Gson().fromJson(started(page, EditItemActivity.class).getStringExtra("BEAN"), ItemBean.class);
        assertEquals(folder.getId(), copy.getSupId());
        assertEquals(3, list(1, 0).size());

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(page.getString(R.string.delete));
        confirm();
        waitFor(() -> rows(list) == 0);
        // The deleted script is the only one in the recycle list.
        assertEquals(script.getId(), list(1, 1).get(0).getId());

        // The avatar button opens a new-script editor with this folder's id as an int in INT.
        // Search gets the same id and a second int, 1 here.
        click(page.findViewById(R.id.ivAvatar));
        assertEquals(folder.getId(), started(page, EditItemActivity.class).getIntExtra("INT", 0));
        click(page.findViewById(R.id.evSearch));
        Intent search = started(page, SearchActivity.class);
        assertEquals(folder.getId(), search.getIntExtra("INT", 0));
        assertEquals(1, search.getIntExtra("INT2", 0));
    }

    @Test
    public void theRecycleBinListsOpensRestoresToHomeAndDeletesForGoodUpToTheLastRow() {
        // kept is in the middle both in creation order and in deletion order, so bin row 1 is kept
        // whichever order the bin uses.
        signIn("13800000013");
        ItemBean gone = add(1, "删掉", 0), kept = add(1, "留下", 0), also = add(1, "也删", 0);
        delete(kept);
        delete(gone);
        delete(also);
        MainActivity main = startMain("13800000013");
        View mine = tab(main, R.string.mine, MineFragment.class);
        // The Mine tab shows the recycle row only after it turns visible, so the click waits for
        // that.
        waitFor(() -> mine.findViewById(R.id.layRecycle).getVisibility() == View.VISIBLE);
        click(mine.findViewById(R.id.layRecycle));
        RecycleActivity bin = startNext(main, RecycleActivity.class);
        RecyclerView list = bin.findViewById(R.id.recyclerView);
        waitFor(() -> rows(list) == 3);
        assertEquals("2.留下", text(row(list, 1), R.id.tvTitle));

        click(row(list, 1).findViewById(R.id.tvContent));
        assertTrue(started(bin, EditItemActivity.class).getStringExtra("BEAN").contains("\"id\":" + kept.getId()));

        // Restoring takes the row out of the bin and makes the script live again. The home page,
        // the first fragment in the manager, must then show it in its adapter data.
        click(row(list, 1).findViewById(R.id.evAction));
        waitFor(() -> rows(list) == 2);
        assertEquals(kept.getId(), list(1, 0).get(0).getId());
        RecyclerView home = main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.recyclerView);
        waitFor(() -> ((BaseQuickAdapter<ItemBean, ?>) home.getAdapter()).getData().stream()
                .anyMatch(t -> t.getId() == kept.getId()));

        // two deletes confirmed one after the other, before the first answer is handled
        View second = row(list, 1).findViewById(R.id.evDelete);
        // The second delete button is taken before the first confirm, so it still belongs to the
        // row laid out with three items. performClick answers true only when a listener ran, which
        // shows that both the confirm and the second delete were accepted before the looper
        // handled any answer. The bin must still end empty, both on screen and on the server.
        click(row(list, 0).findViewById(R.id.evDelete));
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick());
        assertTrue(second.performClick());
        confirm();
        waitFor(() -> rows(list) == 0);
        assertTrue(list(1, 1).isEmpty());
        // A further layout pass attaches the empty view so that the empty-bin text can be found in
        // the list.
        row(list, 0);
        assertNotNull(findByText(list, bin.getString(R.string.empty_recycle)));
    }

    /** Searches the text on the search page and answers the result list once it holds that many matching rows. */
    static RecyclerView search(SearchActivity page, String text, int results) {
        ((EditText) page.findViewById(R.id.etSearch)).setText(text);
        // The adapter's data list is taken after the search click and polled. The wait ends only
        // when the count matches and every title contains the text, so a stale result of the right
        // size whose titles differ does not end it.
        click(page.findViewById(R.id.btnSearch));
        RecyclerView list = page.findViewById(R.id.recyclerView);
        List<?> data = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        waitFor(() -> data.size() == results && data.stream().allMatch(t -> ((ItemBean) t).getTitle().contains(text)));
        return list;
    }

    @Test
    public void searchInAFolderKeepsHistoryTagsAndActsOnAResult() {
        signIn("13800000014");
        ItemBean folder = add(2, "口播", 0);
        add(1, "闲聊", folder.getId());
        ItemBean script = add(1, "带货", folder.getId());
        ItemBean other = add(2, "存档", 0);
        // The folder tab lists the newest folder first, so row 1 is the folder that holds both
        // scripts.
        MainActivity main = startMain("13800000014");
        RecyclerView folders = folderTab(main).findViewById(R.id.recyclerView);
        waitFor(() -> rows(folders) == 2);
        click(row(folders, 1));
        FolderActivity page = startNext(main, FolderActivity.class);
        click(page.findViewById(R.id.evSearch));
        SearchActivity search = startNext(page, SearchActivity.class);

        // Each search leaves a history tag. Clearing the box and clicking the tag fills the box
        // again, which shows that tags feed the query.
        search(search, "闲聊", 1);
        RecyclerView list = search(search, "带货", 1);
        assertEquals("带货", text(row(list, 0), R.id.tvTitle));
        EditText box = search.findViewById(R.id.etSearch);
        box.setText("");
        click((View) findByText(search.findViewById(R.id.tagFlowLayout), "带货").getParent());
        assertEquals("带货", box.getText().toString());
        click(search.findViewById(R.id.btnSearch));

        // The overlay is granted only for the prompter step, then taken back before any toast is
        // awaited.
        ShadowSettings.setCanDrawOverlays(true);
        click(row(list, 0).findViewById(R.id.evAction));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.evSuspend));
        ShadowWindowManagerImpl windows = Shadow.extract(search.getSystemService(Context.WINDOW_SERVICE));
        assertTrue(windows.getViews().stream().anyMatch(v -> v instanceof SuspendView));
        ShadowSettings.setCanDrawOverlays(false); // else utilcode shows its toasts as overlays

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(search.getString(R.string.edit_item_content));
        assertTrue(started(search, EditItemActivity.class).getStringExtra("BEAN").contains("\"id\":" + script.getId()));

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(search.getString(R.string.remove_to_folder));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnOk)); // the first folder: the newest
        // The move also updates the folder page behind the search page, which is left with one
        // script. The success toast comes after.
        waitFor(() -> rows(page.findViewById(R.id.recyclerView)) == 1);
        toast(search.getString(R.string.success_move));
        // The script's parent on the server is now the other folder.
        assertEquals(other.getId(), list(1, 0).stream().filter(t -> t.getId() == script.getId()).findFirst().get().getSupId());

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(search.getString(R.string.delete));
        confirm();
        waitFor(() -> rows(list) == 0);
        // The deleted search result is the only item in the recycle list.
        assertEquals(script.getId(), list(1, 1).get(0).getId());
    }

    @Test
    public void searchingFoldersFromTheFolderTabRenamesAndDeletesAFolder() {
        signIn("13800000015");
        add(2, "口播", 0);
        add(2, "存档", 0);
        MainActivity main = startMain("13800000015");
        click(folderTab(main).findViewById(R.id.evSearch));
        SearchActivity search = startNext(main, SearchActivity.class);
        // The one-character query matches only the first folder's title, so the wait needs exactly
        // one row.
        RecyclerView list = search(search, "口", 1);

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(search.getString(R.string.edit_folder_name));
        EditNameActivity edit = startNext(search, EditNameActivity.class);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("口播稿");
        click(edit.findViewById(R.id.btnSave));
        waitFor(edit::isFinishing);
        // The rename shows in the search result row once the name page has finished.
        assertEquals("口播稿", text(row(list, 0), R.id.tvTitle));

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(search.getString(R.string.delete_folder));
        confirm();
        waitFor(() -> rows(list) == 0);
        // One folder stays live after the delete.
        assertEquals(1, list(2, 0).size());
    }

    @Test
    public void withTheFolderTabHiddenMineOpensTheFolderListOnItsOwnPage() {
        signIn("13800000019");
        add(2, "口播", 0);
        // Hiding the folder tab is stored before the app starts, so Mine offers a folder row that
        // opens the list on a page of its own.
        AppSetting setting = SettingHawk.getSetting();
        setting.setFolderShown(false);
        SettingHawk.putSetting(setting);
        MainActivity main = startMain("13800000019");
        click(tab(main, R.string.mine, MineFragment.class).findViewById(R.id.layFolder));
        FolderListActivity page = startNext(main, FolderListActivity.class);
        waitFor(() -> rows(page.findViewById(R.id.recyclerView)) == 1);
        click(page.findViewById(R.id.layReturn));
        assertTrue(page.isFinishing());
    }

    /** Like startNext, but answers the controller, to take the activity through a pause and resume. */
    static <T extends Activity> ActivityController<T> controlNext(Activity from, Class<T> expected) {
        // The activity is built from the queued intent and set up directly, and the controller is
        // returned. Tests can then pause and resume it to make it load again.
        return Robolectric.buildActivity(expected, started(from, expected)).setup();
    }

    /** Types into the rich editor: its page reports the new HTML through the editor's callback address. */
    static void type(RichEditor editor, String html) throws Exception {
        // The HTML is URL-encoded so that its markup survives as part of the callback URL handed
        // to the web view client.
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor, "re-callback://" + URLEncoder.encode(html, "UTF-8"));
    }

    @Test
    public void aFolderIsSharedWithAPhoneNumberWhoSeesItAndWritesIntoIt() throws Exception {
        String owner = "13800000016", member = "13800000017";
        // Both numbers sign in so that both exist on the server. The owner signs in last, so add()
        // creates the folder and script as the owner.
        signIn(member);
        signIn(owner);
        ItemBean folder = add(2, "团队稿", 0);
        add(1, "开场白", folder.getId());
        MainActivity main = startMain(owner);
        RecyclerView folders = folderTab(main).findViewById(R.id.recyclerView);
        waitFor(() -> rows(folders) == 1);
        click(row(folders, 0).findViewById(R.id.tvDoShare));
        ActivityController<ShareListActivity> shares = controlNext(main, ShareListActivity.class);
        RecyclerView list = shares.get().findViewById(R.id.recyclerView);
        click(shares.get().findViewById(R.id.btnAddShareUser));
        ShareAddActivity add = startNext(shares.get(), ShareAddActivity.class);
        ((EditText) add.findViewById(R.id.etTabName)).setText(member);
        click(add.findViewById(R.id.btnSave));
        waitFor(add::isFinishing);
        toast(add.getString(R.string.successfully_add));
        // Pausing and resuming the share list makes it load again, after which the new member is
        // its one row.
        shares.pause().resume();
        waitFor(() -> rows(list) == 1);
        assertEquals(member, text(row(list, 0), R.id.tvTabName));

        // the member sees the folder with its owner, and the people in it
        main = startMain(member);
        // The member's folder tab lists the shared folder, and the row shows the owner's number.
        RecyclerView shared = folderTab(main).findViewById(R.id.recyclerView);
        waitFor(() -> rows(shared) == 1);
        assertEquals(owner, text(row(shared, 0), R.id.tvAccount));
        click(row(shared, 0).findViewById(R.id.evBeShare));
        BeShareListActivity team = startNext(main, BeShareListActivity.class);
        waitFor(() -> rows(team.findViewById(R.id.recyclerView)) == 1);
        assertEquals(owner, ((TextView) team.findViewById(R.id.shareUserName)).getText().toString());

        // and writes a script into it
        click(row(shared, 0));
        FolderActivity page = startNext(main, FolderActivity.class);
        click(page.findViewById(R.id.ivAvatar));
        EditItemActivity editor = startNext(page, EditItemActivity.class);
        type(editor.findViewById(R.id.editor), "<p>成员写的</p>");
        click(editor.findViewById(R.id.btnSave));
        waitFor(editor::isFinishing);
        // Signing the owner in again makes list() query as the owner. The member's script has the
        // shared folder as parent and the typed text in its rich text.
        signIn(owner);
        assertTrue(list(1, 0).stream().anyMatch(t -> t.getSupId() == folder.getId() && t.getRichText().contains("成员写的")));

        // the owner stops sharing
        click(row(list, 0).findViewById(R.id.evAction));
        // The share row's action button removes the member after confirm. The share list
        // controller from before is still on hand.
        confirm();
        waitFor(() -> rows(list) == 0);
    }

    @Test
    public void aScriptsCameraTasksAreAddedCopiedEditedMarkedDoneAndDeleted() {
        signIn("13800000018");
        ItemBean folder = add(2, "口播", 0);
        add(1, "开场白", folder.getId());
        MainActivity main = startMain("13800000018");
        RecyclerView folders = folderTab(main).findViewById(R.id.recyclerView);
        waitFor(() -> rows(folders) == 1);
        click(row(folders, 0));
        FolderActivity page = startNext(main, FolderActivity.class);
        RecyclerView scripts = page.findViewById(R.id.recyclerView);
        waitFor(() -> rows(scripts) == 1);
        click(row(scripts, 0).findViewById(R.id.evActionJb));
        // The task list comes through controlNext, so it can be made to reload after each add or
        // edit page finishes.
        ActivityController<TaskListActivity> tasks = controlNext(page, TaskListActivity.class);
        RecyclerView list = tasks.get().findViewById(R.id.recyclerView);
        String middle = page.getString(R.string.middle), far = page.getString(R.string.far);

        click(tasks.get().findViewById(R.id.tvAdd));
        AddTaskActivity add = startNext(tasks.get(), AddTaskActivity.class);
        ((EditText) add.findViewById(R.id.etName)).setText("近景口播");
        click(add.findViewById(R.id.btnSubmit)); // the middle shot is chosen to begin with
        waitFor(add::isFinishing);
        // Each return to the task list is simulated with pause and resume, which makes it load the
        // new state.
        tasks.pause().resume();
        waitFor(() -> rows(list) == 1);
        assertEquals(middle, text(row(list, 0), R.id.tvJingBie));

        // Copy opens the add page filled from the task, and submitting it adds a second task.
        click(row(list, 0).findViewById(R.id.tvCopy));
        AddTaskActivity copy = startNext(tasks.get(), AddTaskActivity.class);
        assertEquals("近景口播", ((EditText) copy.findViewById(R.id.etName)).getText().toString());
        click(copy.findViewById(R.id.btnSubmit));
        waitFor(copy::isFinishing);
        tasks.pause().resume();
        waitFor(() -> rows(list) == 2);

        click(row(list, 1));
        AddTaskActivity edit = startNext(tasks.get(), AddTaskActivity.class);
        ((EditText) edit.findViewById(R.id.etName)).setText("远景");
        // Shot sizes are tags found by their text, and clicking the far tag moves the choice to
        // it.
        click((View) findByText(edit.findViewById(R.id.tagFlowLayout), far).getParent());
        click(edit.findViewById(R.id.btnSubmit));
        waitFor(edit::isFinishing);
        tasks.pause().resume();
        waitFor(() -> text(row(list, 1), R.id.etName).equals("远景"));
        assertEquals(far, text(row(list, 1), R.id.tvJingBie));

        ((SwitchButton) row(list, 0).findViewById(R.id.sbStatus)).setChecked(true);
        // Turning on a task's switch marks it done. After the switch animation the status text
        // changes once the server has answered.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the switch's animation
        waitFor(() -> text(row(list, 0), R.id.tvStatus).equals(page.getString(R.string.completed)));

        click(row(list, 0));
        AddTaskActivity delete = startNext(tasks.get(), AddTaskActivity.class);
        // Delete lives on the task's own page and needs a confirm. Only the edited task remains
        // afterwards.
        click(delete.findViewById(R.id.evDelete));
        confirm();
        waitFor(delete::isFinishing);
        tasks.pause().resume();
        waitFor(() -> rows(list) == 1);
        assertEquals("远景", text(row(list, 0), R.id.etName));
    }

    // ---- the rules and error paths these jobs rest on ----

    @Test
    public void anEmptyFolderIsNotSharedAndAnUnknownNumberIsRefused() {
        // Folders list newest first, so row 0 is the empty folder and row 1 is the one holding a
        // script.
        signIn("13800000020");
        ItemBean full = add(2, "有稿", 0);
        add(1, "一条", full.getId());
        add(2, "空的", 0);
        MainActivity main = startMain("13800000020");
        RecyclerView folders = folderTab(main).findViewById(R.id.recyclerView);
        waitFor(() -> rows(folders) == 2);
        click(row(folders, 0).findViewById(R.id.tvDoShare));
        // Sharing the empty folder only shows a toast and starts no page.
        toast(main.getString(R.string.add_first));
        assertNull(shadowOf(main).getNextStartedActivity());

        click(row(folders, 1).findViewById(R.id.tvDoShare));
        ShareListActivity shares = startNext(main, ShareListActivity.class);
        click(shares.findViewById(R.id.btnAddShareUser));
        ShareAddActivity add = startNext(shares, ShareAddActivity.class);
        ((EditText) add.findViewById(R.id.etTabName)).setText("13999999999");
        click(add.findViewById(R.id.btnSave));
        // An unknown number gets the server's refusal text as a toast, and the add page stays
        // open.
        toast("该用户不存在");
        assertFalse(add.isFinishing());
    }

    @Test
    public void searchHistoryKeepsTheFourteenNewestDistinctWordsUntilCleared() {
        // Fifteen distinct words fill a store that keeps fourteen, so the oldest word drops.
        // Repeating word 9 adds no entry and leaves word 15 first, and the list ends at word 2.
        for (int i = 1; i <= 15; i++) HistoryTagController.putHomeHistoryTag("词" + i);
        HistoryTagController.putHomeHistoryTag("词9");
        List<String> kept = HistoryTagController.getHomeHistoryTagList();
        assertEquals(14, kept.size());
        assertEquals("词15", kept.get(0));
        assertEquals("词2", kept.get(13));

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        ViewGroup tags = search.findViewById(R.id.tagFlowLayout);
        // The search page builds one tag per stored word. Clearing after confirm empties both the
        // tags and the store, and makes the clear button invisible.
        assertEquals(14, tags.getChildCount());
        click(search.findViewById(R.id.evDelete));
        confirm();
        assertEquals(0, tags.getChildCount());
        assertTrue(HistoryTagController.getHomeHistoryTagList().isEmpty());
        assertEquals(View.INVISIBLE, search.findViewById(R.id.evDelete).getVisibility());
    }

    @Test
    public void aTaskNeedsItsScriptANameAndExactlyOneShotSize() {
        // Without a script id the page finishes at once.
        assertTrue(Robolectric.buildActivity(AddTaskActivity.class).setup().get().isFinishing());

        Intent intent = new Intent().putExtra("LONG", 7L).putExtra("INT", 1);
        // A long script id in LONG and INT 1 let the page stay open. Submitting with an empty name
        // asks for content first.
        AddTaskActivity add = Robolectric.buildActivity(AddTaskActivity.class, intent).setup().get();
        click(add.findViewById(R.id.btnSubmit));
        toast(add.getString(R.string.pls_enter_content));
        ((EditText) add.findViewById(R.id.etName)).setText("近景");
        // The middle size starts chosen, so clicking it leaves none chosen. The next submit then
        // asks for a mode instead of finishing.
        click((View) findByText(add.findViewById(R.id.tagFlowLayout), add.getString(R.string.middle)).getParent());
        click(add.findViewById(R.id.btnSubmit));
        toast(add.getString(R.string.pls_select_mode));
        assertFalse(add.isFinishing());
    }
}

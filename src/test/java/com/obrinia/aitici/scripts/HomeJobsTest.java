/*
 * Drives MainActivity's Home screen under Robolectric against the test server. Each test signs in
 * its own account and seeds scripts, folders or labels through the app's API with add, folder and
 * label. It then launches the app and polls the adapter's rows with waitFor until the expected
 * state appears. Row taps go through item(), which lays out the list so a view holder exists at
 * that position. Each result is checked on screen and then on the server through serverList, so a
 * change shown locally and the request that stores it are verified separately. The order checks
 * assume the newest script is listed first.
 */
package com.obrinia.aitici.scripts;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ui.activity.TaskListActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Home script list and its row actions. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest extends ScriptTestSupport {

    @Test
    public void homeListsTheScriptsAndShowsTheCachedListOffline() {
        signIn("13800000021");
        // Both scripts go to the root (supId 0) with no label, so Home shows both of them
        // unfiltered.
        add("早安", "<p>大家早上好</p>", 0, "");
        add("晚安", "<p>大家晚上好</p>", 0, "");
        MainActivity main = launch();
        waitFor(() -> rows(main).size() == 2);
        // 晚安 was added second but sits at position 0, so the newest script leads the list.
        assertEquals("晚安", ((android.widget.TextView) item(homeList(main), 0, R.id.tvTitle)).getText().toString());
        // Row 0 of the two rows shows "1/2", its place out of the total.
        assertEquals("1/2", ((android.widget.TextView) item(homeList(main), 0, R.id.tvNumber)).getText().toString());
        assertEquals(View.GONE, item(homeList(main), 0, R.id.ltLabel).getVisibility()); // labels from 5 scripts on
        // With the server down, the new MainActivity is built directly rather than through
        // launch(). Its rows are asserted without waitFor, so they must already be present when
        // setup returns, loaded from the copy the first screen cached.
        server.stop();
        MainActivity offline = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(2, rows(offline).size());
        // The cached list keeps the server's order: the older 早安 is still second.
        assertEquals("早安", rows(offline).get(1).getTitle());
    }

    @Test
    public void aNewUserGetsPlaceholderRowsThatStartTheFirstScript() {
        signIn("13800000022");
        MainActivity main = launch();
        // No script was added for this account, yet three rows appear: the placeholders shown to a
        // new user.
        waitFor(() -> rows(main).size() == 3);
        // The placeholders use item type 5, and Home's title bar (layTitle) is hidden while they
        // show.
        assertEquals(5, rows(main).get(0).getItemType());
        assertEquals(View.GONE, main.findViewById(R.id.layTitle).getVisibility());
        click(item(homeList(main), 0, R.id.evAction));
        EditItemActivity edit = editor(main);
        // The editor opened from a placeholder is in create mode and shows the create_file title.
        assertEquals(main.getString(R.string.create_file), text(edit, R.id.tvTitle));
        // no folder yet: the folder grid shows empty
        waitFor(() -> edit.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aLabelFiltersTheListMovesWithinItAndBecomesTheStartPage() {
        signIn("13800000023");
        ItemTabBean news = label("新闻");
        // The label id is passed as a string in labelStr. 二 and 三 carry it and 一 does not, so the
        // tag should count two.
        add("二", "<p>二</p>", 0, "" + news.getId());
        add("一", "<p>一</p>", 0, "");
        add("三", "<p>三</p>", 0, "" + news.getId());
        MainActivity main = launch();
        // The tag text joins the label's name with the count of scripts that carry it. The test
        // waits for both the rows and the tag, since they can load separately.
        waitFor(() -> rows(main).size() == 3 && findByText(main.findViewById(R.id.tagFlowLayout), "新闻(2)") != null);
        clickText(main.findViewById(R.id.tagFlowLayout), "新闻(2)");
        waitFor(() -> rows(main).size() == 2);
        // After filtering, row 0 is 三, the newer one. Moving it down puts 二 first, which is
        // checked in the server's list for that label.
        click(item(homeList(main), 0, R.id.evActionDown));
        waitFor(() -> "二".equals(serverList(0, news).get(0).getTitle()));
        click(main.findViewById(R.id.evDefTab));
        // evDefTab is an ElementView with no TextView, so its caption is read through drawn().
        waitFor(() -> main.getString(R.string.current_home_page).equals(drawn(main.findViewById(R.id.evDefTab))));
        assertEquals(main.getString(R.string.success_set), toast());
        // The second launch shows only the label's two rows rather than all three, which shows the
        // label was kept as the start page.
        MainActivity next = launch();
        // the cached list shows first; the server's answer follows, in the moved order
        waitFor(() -> rows(next).size() == 2 && "二".equals(rows(next).get(0).getTitle()));
    }

    @Test
    public void theSwitcherCreatesAFolderAndShowsAFoldersScripts() {
        signIn("13800000024");
        ItemBean work = folder("工作");
        add("周报", "<p>本周</p>", work.getId(), "");
        add("随笔", "<p>随便</p>", 0, "");
        MainActivity main = launch();
        waitFor(() -> rows(main).size() == 2);
        click(main.findViewById(R.id.evCheckFolder));
        // dialog() waits until the switcher is actually showing before its views are looked up.
        android.app.Dialog switcher = dialog();
        click(switcher.findViewById(R.id.btnAddFolder));
        // answer() fills the latest dialog, which here is the name prompt opened by btnAddFolder
        // on top of the switcher.
        answer("生活");
        waitFor(() -> findByText(switcher.findViewById(R.id.recyclerView), "生活") != null);
        // taibenType 2 lists folders: 工作 from the setup plus the new 生活 makes 2.
        assertEquals(2, api().reqItemList(new com.obrinia.base.part.MapParamsBuilder().put("taibenType", 2)
                .put("isRecycle", 0).get(), token()).blockingFirst().getResult().size());
        clickText(switcher.findViewById(R.id.recyclerView), "工作");
        // Choosing 工作 limits Home to that folder's one script, 周报, and the switcher button then
        // draws the folder's name.
        waitFor(() -> rows(main).size() == 1);
        assertEquals("周报", rows(main).get(0).getTitle());
        assertEquals("工作", drawn(main.findViewById(R.id.evCheckFolder)));
    }

    @Test
    public void rowActionsReorderCopyDeleteAndOpenTheScriptsScreens() {
        signIn("13800000025");
        ItemBean first = add("甲", "<p>甲</p>", 0, "");
        ItemBean second = add("乙", "<p>乙</p>", 0, "");
        MainActivity main = launch();
        waitFor(() -> rows(main).size() == 2);
        click(item(homeList(main), 0, R.id.evActionDown));
        // This is asserted right after the click, without waiting, so the list is reordered
        // locally before the server confirms it.
        assertEquals("甲", rows(main).get(0).getTitle());
        waitFor(() -> "甲".equals(serverList(0).get(0).getTitle()));
        // Row 1 is now 乙. Moving it up restores it as the first script on the server.
        click(item(homeList(main), 1, R.id.evActionUp));
        waitFor(() -> "乙".equals(serverList(0).get(0).getTitle()));
        // Sending 乙 to the bottom from row 0 leaves 甲 first. Sending 乙 to the top from row 1 puts
        // it back first.
        moreAction(main, 0, R.string.stick_bottom);
        waitFor(() -> "甲".equals(rows(main).get(0).getTitle()));
        moreAction(main, 1, R.string.stick_top);
        waitFor(() -> "乙".equals(rows(main).get(0).getTitle()));
        // Copying 乙 opens the editor prefilled with its title, and Home gains a third row.
        moreAction(main, 0, R.string.copy_and_add);
        EditItemActivity copy = editor(main);
        waitFor(() -> rows(main).size() == 3);
        assertEquals("乙", ((android.widget.EditText) copy.findViewById(R.id.etTitle)).getText().toString());
        moreAction(main, 2, R.string.delete);
        click(dialog().findViewById(R.id.btnConfirm));
        waitFor(() -> rows(main).size() == 2);
        assertEquals(first.getId(), serverList(1).get(0).getId());
        click(item(homeList(main), 0, R.id.evRecord));
        // The record button's intent carries the row's script id under the "LONG" extra. The 0
        // default would only show up if the extra were missing.
        assertEquals(rows(main).get(0).getId(), shadowOf(main).getNextStartedActivity().getLongExtra("LONG", 0));
        click(item(homeList(main), 0, R.id.evActionJb));
        android.content.Intent tasks = shadowOf(main).getNextStartedActivity();
        assertEquals(TaskListActivity.class.getName(), tasks.getComponent().getClassName());
    }

    /**
     * recycled is 0 for the live list and 1 for the recycle bin. No label is applied.
     */
    static java.util.List<ItemBean> serverList(int recycled) {
        return serverList(recycled, null);
    }

    /**
     * taibenType 1 selects scripts; 2 is used for folders. A null label becomes 0 for
     * putIntegerNoZero, which is used the same way as supId 0 in add(). The result is in the
     * server's order, which the reorder checks compare against.
     */
    static java.util.List<ItemBean> serverList(int recycled, ItemTabBean label) {
        return api().reqItemList(new MapParamsBuilder().put("taibenType", 1).put("isRecycle", recycled)
                .putIntegerNoZero("labelId", label == null ? 0 : label.getId()).get(), token()).blockingFirst().getResult();
    }

    /** Opens a row's "more" menu and picks the action. */
    static void moreAction(MainActivity main, int row, int action) {
        // The "more" dialog lists actions by their string text, so the action's resource string is
        // looked up and matched.
        click(item(homeList(main), row, R.id.evActionMore));
        clickText(dialog().findViewById(R.id.recyclerView), main.getString(action));
    }
}

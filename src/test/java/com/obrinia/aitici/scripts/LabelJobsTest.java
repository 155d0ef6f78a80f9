/*
 * Covers the label manager under Robolectric. One test walks from Home's edit_label tag to
 * TabManagerActivity, then through TabHandleActivity to add, rename and delete labels, and
 * TabBindItemActivity to attach scripts to a label. After each step the screen is polled and then
 * the server is read back. serverLabels gives the label names in server order, and titlesWith
 * gives the live scripts carrying one label. saveName expects the tap just before it to have
 * started TabHandleActivity. It returns only once that screen finishes, so the following list
 * checks see the saved result.
 */
package com.obrinia.aitici.scripts;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ui.activity.TabBindItemActivity;
import com.obrinia.aitici.ui.activity.TabHandleActivity;
import com.obrinia.aitici.ui.activity.TabManagerActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.part.MapParamsBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

/** Labels (list, add, rename, delete) and the scripts that carry one. */
@RunWith(RobolectricTestRunner.class)
public class LabelJobsTest extends ScriptTestSupport {

    static List<String> serverLabels() {
        // status 0 is the only filter. The server's answer also includes the "全部" entry, which the
        // assertions expect first.
        return api().getAllTaibenLabel(new MapParamsBuilder().put("status", 0).get(), token()).blockingFirst()
                .getResult().stream().map(ItemTabBean::getLabelName).collect(Collectors.toList());
    }

    static List<String> titlesWith(ItemTabBean label) {
        // Only scripts (taibenType 1) that are not recycled are listed, in server order.
        return api().reqItemList(new MapParamsBuilder().put("taibenType", 1).put("isRecycle", 0).put("labelId", label.getId())
                .get(), token()).blockingFirst().getResult().stream().map(ItemBean::getTitle).collect(Collectors.toList());
    }

    /** Opens the add or edit screen from the label list, types the name and saves it. */
    static void saveName(TabManagerActivity manager, String name) {
        // startNext picks up the activity started by the preceding tap, so saveName must follow
        // the add or edit tap directly.
        TabHandleActivity handle = startNext(manager, TabHandleActivity.class);
        ((EditText) handle.findViewById(R.id.etTabName)).setText(name);
        click(handle.findViewById(R.id.btnSave));
        // Waiting for the screen to finish means the save answer has arrived before any list check
        // runs.
        waitFor(handle::isFinishing);
    }

    @Test
    public void labelsAreAddedRenamedBoundToScriptsAndDeleted() {
        signIn("13800000041");
        // This label is later renamed to 新名. Its id stays the same, so `old` still identifies it
        // in titlesWith.
        ItemTabBean old = label("旧名");
        add("甲", "<p>甲</p>", 0, "" + old.getId());
        add("乙", "<p>乙</p>", 0, "");
        MainActivity main = launch();
        // The edit_label chip appears with the tag row loaded from the server, so the test waits
        // for it before tapping.
        waitFor(() -> findByText(main.findViewById(R.id.tagFlowLayout), main.getString(R.string.edit_label)) != null);
        clickText(main.findViewById(R.id.tagFlowLayout), main.getString(R.string.edit_label));
        TabManagerActivity manager = startNext(main, TabManagerActivity.class);
        RecyclerView labels = manager.findViewById(R.id.recyclerView);
        waitFor(() -> findByText(labels, "旧名") != null);

        click(manager.findViewById(R.id.btnAddTab));
        saveName(manager, "新标签");
        waitFor(() -> findByText(labels, "新标签") != null);
        clickText(labels, "旧名");
        saveName(manager, "新名");
        waitFor(() -> findByText(labels, "新名") != null && findByText(labels, "旧名") == null);
        // The new label follows the renamed one, and 旧名 no longer exists on the server.
        assertEquals(List.of("全部", "新名", "新标签"), serverLabels());

        // Row 1 of the manager list is the label created as `old`, now named 新名, and this opens
        // its binding screen.
        click(item(labels, 1, R.id.evAction));
        TabBindItemActivity bind = startNext(manager, TabBindItemActivity.class);
        RecyclerView scripts = bind.findViewById(R.id.recyclerView);
        // Both scripts are listed for binding, whether or not they carry the label.
        waitFor(() -> scripts.getAdapter().getItemCount() == 2);
        click(((ViewGroup) item(scripts, 1, R.id.ltLabel)).getChildAt(0)); // 甲's label chip
        click(item(scripts, 0, R.id.evAction)); // 乙
        click(bind.findViewById(R.id.btnSubmit));
        waitFor(bind::isFinishing);
        // After submit, both scripts carry the label, with 乙 listed before 甲.
        assertEquals(List.of("乙", "甲"), titlesWith(old));
        // Home's row 0 (乙) updates to the new label name without relaunching the main screen.
        waitFor(() -> "新名".equals(rows(main).get(0).getLabelNameStr())); // Home's 乙 row

        clickText(labels, "新标签");
        TabHandleActivity handle = startNext(manager, TabHandleActivity.class);
        click(handle.findViewById(R.id.evDelete));
        click(dialog().findViewById(R.id.btnConfirm));
        waitFor(handle::isFinishing);
        // The toast text is compared exactly as the screen shows it.
        assertEquals("删除成功", toast());
        waitFor(() -> findByText(labels, "新标签") == null);
        // Only the deleted label is gone; "全部" and 新名 remain.
        assertEquals(List.of("全部", "新名"), serverLabels());
    }
}

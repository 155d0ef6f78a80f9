/*
 * Covers the material labels' management screens, reached from the edit tag on the library page. A
 * label seeded through the API is listed, and a new one is added on the handling screen, whose
 * save button stays disabled until a name is typed. Tapping a label's row opens the same screen
 * with its name filled in, for renaming or, after a confirm dialog, deleting. After each change
 * the screen finishes and the list updates. serverLabels reads the names back from the server to
 * check what was stored.
 */
package com.obrinia.aitici.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.view.View;
import android.widget.EditText;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.CreationTabHandleActivity;
import com.obrinia.aitici.ui.activity.CreationTabManagerActivity;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.base.sp.LoginSp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.stream.Collectors;

/** Material labels: listed from the library's edit tag, added, renamed and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MaterialLabelsTest extends MediaTestSupport {

    /**
     * The names come in the order the server returns them, so the lists compared below depend on
     * that order.
     */
    private List<String> serverLabels() {
        return HttpManager.serviceApi().getAllSourceType(LoginSp.getToken()).blockingFirst().getResult().stream()
                .map(SourceLabel::getTypeName).collect(Collectors.toList());
    }

    @Test
    public void labelsAreAddedRenamedAndDeleted() {
        MainActivity main = startMain("13800000001");
        addType("风景");
        selectTab(main, R.string.material);
        View page = currentPage(main.findViewById(R.id.viewPager).getRootView());
        // The edit tag appears only once the page has loaded, so it is awaited before the tap on
        // its parent.
        await(() -> findByText(page, main.getString(R.string.edit_label)) != null);
        ((View) findByText(page, main.getString(R.string.edit_label)).getParent()).performClick();
        // startNext takes the manager screen that the tap requested and starts it.
        CreationTabManagerActivity manager = startNext(main, CreationTabManagerActivity.class);
        View list = manager.findViewById(R.id.recyclerView);
        await(() -> findByText(list, "风景") != null);

        manager.findViewById(R.id.btnAddTab).performClick();
        CreationTabHandleActivity add = startNext(manager, CreationTabHandleActivity.class);
        // The save button starts disabled because the name field is empty.
        assertFalse(add.findViewById(R.id.btnSave).isEnabled()); // no name yet
        ((EditText) add.findViewById(R.id.etTabName)).setText("人物");
        add.findViewById(R.id.btnSave).performClick();
        await(add::isFinishing);
        // The manager's list reloads once the adding screen closes, so the new label is awaited
        // there.
        await(() -> findByText(list, "人物") != null);

        row(list, "人物").performClick();
        CreationTabHandleActivity rename = startNext(manager, CreationTabHandleActivity.class);
        EditText name = rename.findViewById(R.id.etTabName);
        // A row tap opens the handling screen for that label, with its current name already in the
        // field.
        assertEquals("人物", name.getText().toString());
        name.setText("人像");
        rename.findViewById(R.id.btnSave).performClick();
        await(rename::isFinishing);
        await(() -> findByText(list, "人像") != null);
        // The server also lists "全部", which no test step added, ahead of the seeded and renamed
        // labels.
        assertEquals(List.of("全部", "风景", "人像"), serverLabels());

        row(list, "风景").performClick();
        CreationTabHandleActivity delete = startNext(manager, CreationTabHandleActivity.class);
        // Deleting needs a confirm in the dialog, and the screen finishes once the deletion has
        // gone through.
        delete.findViewById(R.id.evDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(delete::isFinishing);
        await(() -> findByText(list, "风景") == null);
        // Only "全部" and the renamed label remain, and the remaining row is still in the list.
        assertEquals(List.of("全部", "人像"), serverLabels());
        assertNotNull(findByText(list, "人像"));
    }
}

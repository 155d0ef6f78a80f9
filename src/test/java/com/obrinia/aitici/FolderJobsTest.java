package com.obrinia.aitici;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.fragment.FolderFragment;
import com.obrinia.aitici.ui.activity.EditNameActivity;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** Folders: the folder tab and its list, a folder's own page, the recycle bin, search, sharing and camera tasks. */
@RunWith(RobolectricTestRunner.class)
public class FolderJobsTest extends ServerTestSupport {

    /** Clicks a view once the screens' double-tap guard (at most 400 ms) has passed. */
    static void click(View view) {
        try {
            Thread.sleep(410);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        assertTrue(view.performClick());
        waitFor(() -> true);
    }

    /** The row view at the adapter position, laid out. */
    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int rows(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Picks the list row with this text in the latest (action) dialog. */
    static void pick(String text) {
        View view = findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        click(view);
    }

    static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm));
    }

    @Test
    public void theFolderTabListsCreatesRenamesMarksDefaultDeletesAndBecomesTheStartPage() {
        MainActivity main = startMain("13800000011");
        click((View) findByText(main.findViewById(R.id.navigationBar), main.getString(R.string.folder)).getParent());
        FolderFragment folders = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof FolderFragment && f.isVisible()) folders = (FolderFragment) f;
        }
        assertNotNull(folders);
        RecyclerView list = folders.getView().findViewById(R.id.recyclerView);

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
        click(edit.findViewById(R.id.btnSave));
        waitFor(edit::isFinishing);
        View first = row(list, 0);
        assertEquals("1.带货", text(first, R.id.tvTitle));
        assertEquals(View.VISIBLE, first.findViewById(R.id.tvDefault).getVisibility());

        click(folders.getView().findViewById(R.id.evDefTab));
        assertEquals(2, SettingHawk.getSetting().getPreShownId());
        waitFor(() -> server.users.get("13800000011").suspension.getOrDefault("1", "").contains("\"preShownId\":2"));

        click(row(list, 0).findViewById(R.id.evActionMore));
        pick(main.getString(R.string.delete_folder));
        confirm();
        waitFor(() -> rows(list) == 0);
    }
}

package com.obrinia.aitici;

import static com.obrinia.aitici.MainShellTest.afterTap;
import static com.obrinia.aitici.MainShellTest.tab;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.EditNameActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.suke.widget.SwitchButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Renaming a folder and making it the default one (EditNameActivity), from the Folder tab. */
@RunWith(RobolectricTestRunner.class)
public class EditNameActivityTest extends ServerTestSupport {

    @Test
    public void aFolderIsRenamedAndMadeDefaultOnTheServerAndInTheList() {
        signIn("13800000006");
        HttpManager.serviceApi().addItem(new MapParamsBuilder().put("taibenType", 2).put("title", "Travel").get(),
                LoginSp.getToken()).blockingFirst();
        MainActivity main = startMain("13800000006");
        tab(main, R.string.folder);
        View root = main.getWindow().getDecorView();
        waitFor(() -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS); // a frame lays the list out
            return findByText(root, "1.Travel") != null;
        });
        main.findViewById(R.id.evActionMore).performClick();
        Dialog actions = ShadowDialog.getLatestDialog();
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        View rename = findByText(actions.getWindow().getDecorView(), main.getString(R.string.edit_folder_name));
        while (!rename.isClickable()) rename = (View) rename.getParent(); // the list row
        rename.performClick();

        EditNameActivity edit = startNext(main, EditNameActivity.class);
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Trips");
        ((SwitchButton) edit.findViewById(R.id.sbStatus)).toggle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        afterTap();
        edit.findViewById(R.id.btnSave).performClick();
        waitFor(edit::isFinishing);

        ItemBean folder = HttpManager.serviceApi().reqItemList(new MapParamsBuilder().put("taibenType", 2).get(),
                LoginSp.getToken()).blockingFirst().getResult().get(0);
        assertEquals("Trips", folder.getTitle());
        assertEquals(1, folder.getIsDefault());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        assertTrue(findByText(root, "1.Trips") != null);
        assertEquals(View.VISIBLE, main.findViewById(R.id.tvDefault).getVisibility());
    }
}

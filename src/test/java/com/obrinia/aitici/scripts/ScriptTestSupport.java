package com.obrinia.aitici.scripts;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.LaunchActivity;
import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ServerTestSupport;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.http.api.ServiceApi;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.weight.adapter.TaiBenAdapter;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;

import org.junit.After;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import jp.wasabeef.richeditor.RichEditor;

/** Shared steps of the script, editor and label jobs: the account's data, taps and typing. */
public abstract class ScriptTestSupport extends ServerTestSupport {

    /** The app's RxJava error handler only logs: a screen that threw while handling an answer fails the test. */
    @After
    public void noScreenThrew() {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ly")) {
            assertFalse(item.msg, item.msg.startsWith("rx error"));
        }
    }

    static ServiceApi api() {
        return HttpManager.serviceApi();
    }

    static String token() {
        return LoginSp.getToken();
    }

    /** A script (or, with type 2, a folder) made through the app's own API. */
    static ItemBean add(String title, String html, int supId, String labels) {
        return api().addItem(new MapParamsBuilder().put("title", title).put("richText", html).put("taibenType", 1)
                .putIntegerNoZero("supId", supId).putStringNoEmpty("labelStr", labels).get(), token()).blockingFirst().getResult();
    }

    static ItemBean folder(String title) {
        return api().addItem(new MapParamsBuilder().put("title", title).put("taibenType", 2).get(), token())
                .blockingFirst().getResult();
    }

    static ItemTabBean label(String name) {
        return api().addTaibenLabel(new MapParamsBuilder().put("labelName", name).get(), token()).blockingFirst().getResult();
    }

    /** The server's copy of a script. */
    static ItemBean detail(int id) {
        return api().getItemDetail(new MapParamsBuilder().put("taibenId", id).put("type", 1).get(), token())
                .blockingFirst().getResult();
    }

    /** The app's start, once the account is signed in. */
    static MainActivity launch() {
        return startNext(Robolectric.buildActivity(LaunchActivity.class).setup().get(), MainActivity.class);
    }

    /** Taps the shown view whose text is given (or its clickable parent, as in tag rows). */
    static void clickText(View root, String text) {
        View v = findByText(root, text);
        assertNotNull("no view shows " + text, v);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    static View item(RecyclerView list, int position, int id) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        return id == 0 ? row : row.findViewById(id);
    }

    static RecyclerView homeList(Activity main) {
        return main.findViewById(R.id.recyclerView);
    }

    static List<ItemBean> rows(Activity main) {
        return ((TaiBenAdapter) homeList(main).getAdapter()).getData();
    }

    /** The latest dialog, once one shows (some open only when a server answer arrives). */
    static Dialog dialog() {
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    /** Whether the latest dialog shows this text (a dialog that an answer opens comes later). */
    static boolean dialogShows(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() && findByText(dialog.getWindow().getDecorView(), text) != null;
    }

    /** Enters text in the dialog's text field and confirms it. */
    static void answer(String text) {
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.etText)).setText(text);
        click(dialog.findViewById(R.id.btnConfirm));
    }

    /** What the user types in the rich editor reaches the app as the editor page's callback. */
    static void type(RichEditor editor, String html) {
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode(html, StandardCharsets.UTF_8));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String textIn(View v) {
        if (v instanceof TextView) return ((TextView) v).getText().toString();
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                String text = textIn(((android.view.ViewGroup) v).getChildAt(i));
                if (text != null && !text.isEmpty()) return text;
            }
        }
        return null;
    }

    /** The text an ElementView draws (it holds no TextView). */
    static String drawn(View elementView) {
        return org.robolectric.util.ReflectionHelpers.getField(elementView, "text");
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The text of the latest toast (utilcode's ToastUtils shows its own text view). */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        assertNotNull(toast);
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        return textIn(toast.getView());
    }

    static EditItemActivity editor(Activity from) {
        EditItemActivity edit = startNext(from, EditItemActivity.class);
        waitFor(() -> !edit.isFinishing());
        return edit;
    }
}

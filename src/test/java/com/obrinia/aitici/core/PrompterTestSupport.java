package com.obrinia.aitici.core;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ServerTestSupport;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginSp;

import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.robolectric.shadow.api.Shadow;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Test helper for the prompter jobs: scripts on the server, the Home list, the mode dialog and the
 * overlay windows. SuspendManager keeps its windows in statics, which outlive a test's app.
 */
public abstract class PrompterTestSupport extends ServerTestSupport {

    protected static final String ACCOUNT = "13800000001";

    @Before
    @After
    public void forgetOverlays() {
        SuspendManager.mSuspendView = null;
        SuspendManager.mSettingView = null;
        SuspendManager.mMiniView = null;
        SuspendManager.mMonitorView = null;
        SuspendManager.isSuspendShown = SuspendManager.isSettingShown = SuspendManager.isMonitorShown = false;
        SuspendManager.mWM = null;
        SuspendManager.init(RuntimeEnvironment.getApplication());
    }

    /** Adds a script (in the folder when supId is above 0) through the app's own API; needs signIn first. */
    public static ItemBean addScript(String title, String text, int supId) {
        return HttpManager.serviceApi().addItem(new MapParamsBuilder().put("title", title).put("richText", "<p>" + text + "</p>")
                .put("taibenType", 1).put("supId", supId).get(), LoginSp.getToken()).blockingFirst().getResult();
    }

    /** The app from its start on the Home list, with the runtime and overlay permissions granted. */
    protected MainActivity startHome() {
        MainActivity main = startMain(ACCOUNT);
        shadowOf(main.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_VIDEO_RECORD);
        ShadowSettings.setCanDrawOverlays(true);
        return main;
    }

    /** The Home list's row at the position, once loaded. */
    public static View homeRow(MainActivity main, int position) {
        RecyclerView list = main.getSupportFragmentManager().getFragments().get(0).requireView().findViewById(R.id.recyclerView);
        waitFor(() -> list.getChildCount() > position && list.getChildAt(position).findViewById(R.id.evAction) != null);
        return list.getChildAt(position);
    }

    /** Taps the row's start button and picks the mode (R.id.evCamera or R.id.evSuspend) in the dialog. */
    protected static void start(View row, int mode) {
        Dialog before = ShadowDialog.getLatestDialog();
        row.findViewById(R.id.evAction).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != before);
        ShadowDialog.getLatestDialog().findViewById(mode).performClick();
        idle();
    }

    /** The app's overlay windows shown now, oldest first (utilcode's toasts left out). */
    protected static List<View> windows() {
        List<View> views = allWindows();
        views.removeIf(v -> ((WindowManager.LayoutParams) v.getLayoutParams()).type != WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                || v.getClass().getName().startsWith("com.blankj"));
        return views;
    }

    static List<View> allWindows() {
        WindowManager manager = (WindowManager) RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE);
        return new ArrayList<>(((ShadowWindowManagerImpl) Shadow.extract(manager)).getViews());
    }

    /** The text of the latest toast shown through utilcode's ToastUtils (a window of its own), or null. */
    protected static String toast() {
        String text = null;
        for (View window : allWindows()) {
            if (window.getClass().getName().startsWith("com.blankj.utilcode.util.ToastUtils")) {
                text = ((TextView) window.findViewById(android.R.id.message)).getText().toString();
            }
        }
        return text;
    }

    protected static void idle() {
        waitFor(() -> true);
    }

    /** Sends one touch event at the raw screen point to the view. */
    protected static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    /** A finger's tap on the view (a SwitchButton takes no clicks). */
    protected static void tap(View view) {
        touch(view, MotionEvent.ACTION_DOWN, view.getWidth() / 2f, view.getHeight() / 2f);
        touch(view, MotionEvent.ACTION_UP, view.getWidth() / 2f, view.getHeight() / 2f);
        idle();
    }

    /** Lets the clock run on, frame by frame. */
    protected static void advance(long millis) {
        for (long t = 0; t < millis; t += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(20, millis - t)));
        }
    }

    /**
     * The device's video index (MediaStore) for the tests: rows in SQLite, queried as the app
     * asks. Set up with Robolectric.setupContentProvider(Videos.class, MediaStore.AUTHORITY).
     */
    public static class Videos extends ContentProvider {
        SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE video (_id INTEGER PRIMARY KEY, _display_name TEXT, duration INTEGER, _data TEXT, date_added INTEGER)");
            return true;
        }

        /** A video file of some bytes, added to the index at the given second. */
        public File add(String name, long dateAdded, long duration) throws IOException {
            File file = new File(getContext().getExternalFilesDir(null), name);
            Files.write(file.toPath(), new byte[1024]);
            ContentValues row = new ContentValues();
            row.put("_display_name", name);
            row.put("duration", duration);
            row.put("_data", file.getPath());
            row.put("date_added", dateAdded);
            db.insert("video", null, row);
            return file;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return db.query("video", projection, selection, args, null, null, sortOrder);
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Waits for the wall clock (which the app's time windows read) to pass the second. */
    protected static void waitPast(long second) throws InterruptedException {
        while (System.currentTimeMillis() / 1000 <= second) {
            Thread.sleep(50);
        }
    }
}

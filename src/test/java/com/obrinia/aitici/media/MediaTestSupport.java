package com.obrinia.aitici.media;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ServerTestSupport;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.app.download.AppDownloader;
import com.obrinia.aitici.app.upload.AppUploader;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.ui.activity.EditRecordNameActivity;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.support.MultipartBuilder;
import com.zhihu.matisse.ui.MatisseActivity;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** Seeds materials through the app's own API and finds views of the media screens. */
public abstract class MediaTestSupport extends ServerTestSupport {

    /** Uploads a file of the given bytes as the app does and answers its URL on the server. */
    protected String upload(String name, byte[] data) throws Exception {
        File dir = Files.createTempDirectory("seed").toFile(), file = new File(dir, name);
        Files.write(file.toPath(), data);
        dir.deleteOnExit();
        file.deleteOnExit();
        List<File> files = new ArrayList<>();
        files.add(file);
        return HttpManager.commonApi().uploadMultiFiles(MultipartBuilder.filesToMultipartBody(files, null),
                LoginSp.getToken()).blockingFirst().getResult().get(0).getOssPath();
    }

    /** Adds a material of the type (1 video, 2 audio, 3 image) with the labels "id,id". */
    protected void addSource(int sourceType, String name, String url, String typeId) {
        MediaModel m = new MediaModel();
        m.setSourceType(sourceType);
        m.setSourceName(name);
        m.setSourceUrl(url);
        m.setSourceSize(1.5);
        m.setTimes(75);
        m.setTypeId(typeId);
        List<MediaModel> list = new ArrayList<>();
        list.add(m);
        HttpManager.serviceApi().addSource(new MapParamsBuilder().put("jsonStr", new Gson().toJson(list)).get(),
                LoginSp.getToken()).blockingFirst();
    }

    /** Adds a material label and answers its id. */
    protected long addType(String name) {
        return HttpManager.serviceApi().addSourceLabel(new MapParamsBuilder().put("typeName", name).get(),
                LoginSp.getToken()).blockingFirst().getResult().getId();
    }

    /** Taps the bottom tab with the given title. */
    protected static void selectTab(MainActivity main, int title) {
        View text = findByText(main.findViewById(R.id.navigationBar), main.getString(title));
        assertNotNull(text);
        ((View) text.getParent()).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The view of the material page the library's pager shows now (video, audio or image). */
    protected static View currentPage(View creation) {
        androidx.viewpager.widget.ViewPager pager = creation.findViewById(R.id.viewPager);
        shadowOf(Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Like waitFor, but lets the main looper's clock run on, so layout passes and delayed work happen. */
    protected static void await(BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** No upload or download listener is left from an earlier test's screens, as in a new process. */
    @Before
    public void noOldUploadListeners() throws Exception {
        Field listeners = AppUploader.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        listeners = AppDownloader.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }

    /** Every media source plays for 75 s under Robolectric's MediaPlayer, and storage may be written. */
    @Before
    public void playAnything() {
        ShadowMediaPlayer.setMediaInfoProvider(
                source -> new ShadowMediaPlayer.MediaInfo(75_000, 0));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA);
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // the works' download folder, fixed when an earlier test first used it
        ShadowStatFs.registerStats(AppPath.APP_DOWNLOAD_DIR, 1 << 20, 1 << 20, 1 << 20);
        // Android's part in binding FileDownloader's download service; as service and app share this
        // process, the app's side receives the download messages
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), Robolectric
                .buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent));
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
    }

    /** A quick vertical swipe over the view: upwards (next) or downwards (previous). */
    protected static void swipe(View view, boolean up) {
        long t = SystemClock.uptimeMillis();
        float from = up ? 600 : 100, to = up ? 100 : 600;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, from, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** The list row (item view) that holds the view with the text. */
    protected static View row(View root, String text) {
        View v = findByText(root, text);
        assertNotNull(text, v);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** The text of the latest toast (utilcode's ToastUtils puts it into the toast's view), or null. */
    protected static String toast() {
        shadowOf(Looper.getMainLooper()).idle();
        Toast toast = ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        TextView view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    protected static void longPress(View view) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(
                ViewConfiguration.getLongPressTimeout() + 100));
        long up = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, up, MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A file of the given size in the app's cache (sparse, so a large one costs nothing). */
    protected static File file(String name, long size) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (RandomAccessFile raf = new RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    /** Renames the list's row through the rename screen and waits for the new name in the list. */
    protected static void rename(Activity screen, View list, String name, String to) {
        row(list, name).findViewById(R.id.evEdit).performClick();
        EditRecordNameActivity edit = startNext(screen, EditRecordNameActivity.class);
        ((TextView) edit.findViewById(R.id.etTitle)).setText(to);
        edit.findViewById(R.id.btnSave).performClick();
        shadowOf(screen).receiveResult(edit.getIntent(), shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        await(() -> findByText(list, to) != null);
    }

    /** Answers the Matisse picker that from started: the system picker returns the files, Matisse hands them back. */
    public static Intent pick(Activity from, File... files) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        MatisseActivity matisse = Robolectric
                .buildActivity(MatisseActivity.class, request.intent).setup().get();
        Intent system = shadowOf(matisse).getNextStartedActivityForResult().intent;
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        Intent picked = new Intent();
        picked.setClipData(clip);
        shadowOf(matisse).receiveResult(system, Activity.RESULT_OK, picked);
        waitFor(matisse::isFinishing);
        shadowOf(from).receiveResult(request.intent, shadowOf(matisse).getResultCode(), shadowOf(matisse).getResultIntent());
        return request.intent;
    }

    /** Taps the add tile of an AddMediaView and the chooser's entry. */
    protected static void addThrough(Activity add, int choice) {
        RecyclerView tiles = add.findViewById(R.id.addMediaView);
        int last = tiles.getAdapter().getItemCount() - 1;
        tiles.scrollToPosition(last);
        await(() -> !tiles.isLayoutRequested() && tiles.findViewHolderForAdapterPosition(last) != null);
        tiles.findViewHolderForAdapterPosition(last).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View chooser = dialog.getWindow().getDecorView();
        await(() -> findByText(chooser, add.getString(choice)) != null);
        row(chooser, add.getString(choice)).performClick();
    }

    /** Android's media store, as far as the audio scan reads it: the given rows of name, path and duration. */
    public static class AudioStore extends ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[]{
                    MediaStore.Audio.Media.DISPLAY_NAME, MediaStore.Audio.Media.DATA,
                    MediaStore.Audio.Media.DURATION});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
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

    /** A user's pause before the next tap (the screens ignore taps less than 400 ms apart, by the wall clock). */
    protected static void pause() throws InterruptedException {
        Thread.sleep(450);
        shadowOf(Looper.getMainLooper()).idle();
    }
}

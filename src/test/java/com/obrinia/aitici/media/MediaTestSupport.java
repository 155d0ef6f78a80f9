package com.obrinia.aitici.media;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.ServerTestSupport;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.http.core.support.MultipartBuilder;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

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
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The item count of the first shown RecyclerView under root. */
    protected static RecyclerView shownList(View root) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof RecyclerView) return (RecyclerView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                RecyclerView found = shownList(((ViewGroup) root).getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The view of the material page the library's pager shows now (video, audio or image). */
    protected static View currentPage(View creation) {
        androidx.viewpager.widget.ViewPager pager = creation.findViewById(R.id.viewPager);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return ((androidx.fragment.app.FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** Like waitFor, but lets the main looper's clock run on, so layout passes and delayed work happen. */
    protected static void await(java.util.function.BooleanSupplier condition) {
        waitFor(() -> {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
            return condition.getAsBoolean();
        });
    }

    /** No upload or download listener is left from an earlier test's screens, as in a new process. */
    @org.junit.Before
    public void noOldUploadListeners() throws Exception {
        java.lang.reflect.Field listeners = com.obrinia.aitici.app.upload.AppUploader.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
        listeners = com.obrinia.aitici.app.download.AppDownloader.class.getDeclaredField("mListeners");
        listeners.setAccessible(true);
        ((List<?>) listeners.get(null)).clear();
    }

    /** Every media source plays for 75 s under Robolectric's MediaPlayer, and storage may be written. */
    @org.junit.Before
    public void playAnything() {
        org.robolectric.shadows.ShadowMediaPlayer.setMediaInfoProvider(
                source -> new org.robolectric.shadows.ShadowMediaPlayer.MediaInfo(75_000, 0));
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.CAMERA);
        org.robolectric.shadows.ShadowStatFs.registerStats(android.os.Environment.getExternalStorageDirectory(), 1 << 20, 1 << 20, 1 << 20);
        // the works' download folder, fixed when an earlier test first used it
        org.robolectric.shadows.ShadowStatFs.registerStats(com.obrinia.aitici.app.AppPath.APP_DOWNLOAD_DIR, 1 << 20, 1 << 20, 1 << 20);
        // Android's part in binding FileDownloader's download service; as service and app share this
        // process, the app's side receives the download messages
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        android.content.Intent intent = new android.content.Intent(app, FileDownloadService.SeparateProcessService.class);
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), org.robolectric.Robolectric
                .buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent));
        com.liulishuo.filedownloader.message.MessageSnapshotFlow.getImpl().setReceiver(new com.liulishuo.filedownloader.MessageSnapshotGate());
    }

    /** A quick vertical swipe over the view: upwards (next) or downwards (previous). */
    protected static void swipe(View view, boolean up) {
        long t = android.os.SystemClock.uptimeMillis();
        float from = up ? 600 : 100, to = up ? 100 : 600;
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 100, from, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10, android.view.MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, 100, to, 0));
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
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.widget.Toast toast = org.robolectric.shadows.ShadowToast.getLatestToast();
        if (toast == null) return null;
        String text = org.robolectric.shadows.ShadowToast.getTextOfLatestToast();
        if (text != null && !text.isEmpty()) return text;
        android.widget.TextView view = toast.getView() == null ? null : toast.getView().findViewById(android.R.id.message);
        return view == null ? null : view.getText().toString();
    }

    /** A finger held on the view past the long-press time, then lifted. */
    protected static void longPress(View view) {
        long t = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(
                android.view.ViewConfiguration.getLongPressTimeout() + 100));
        long up = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(android.view.MotionEvent.obtain(t, up, android.view.MotionEvent.ACTION_UP, 5, 5, 0));
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** A file of the given size in the app's cache (sparse, so a large one costs nothing). */
    protected static File file(String name, long size) throws Exception {
        File f = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (java.io.RandomAccessFile raf = new java.io.RandomAccessFile(f, "rw")) {
            raf.setLength(size);
        }
        return f;
    }

    /** Answers the Matisse picker that from started: the system picker returns the files, Matisse hands them back. */
    protected static android.content.Intent pick(android.app.Activity from, File... files) {
        waitFor(() -> shadowOf(from).peekNextStartedActivityForResult() != null);
        org.robolectric.shadows.ShadowActivity.IntentForResult request = shadowOf(from).getNextStartedActivityForResult();
        com.zhihu.matisse.ui.MatisseActivity matisse = org.robolectric.Robolectric
                .buildActivity(com.zhihu.matisse.ui.MatisseActivity.class, request.intent).setup().get();
        android.content.Intent system = shadowOf(matisse).getNextStartedActivityForResult().intent;
        android.content.ClipData clip = android.content.ClipData.newRawUri("", android.net.Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) clip.addItem(new android.content.ClipData.Item(android.net.Uri.fromFile(files[i])));
        android.content.Intent picked = new android.content.Intent();
        picked.setClipData(clip);
        shadowOf(matisse).receiveResult(system, android.app.Activity.RESULT_OK, picked);
        waitFor(matisse::isFinishing);
        shadowOf(from).receiveResult(request.intent, shadowOf(matisse).getResultCode(), shadowOf(matisse).getResultIntent());
        return request.intent;
    }

    /** Taps the add tile of an AddMediaView and the chooser's entry. */
    protected static void addThrough(android.app.Activity add, int choice) {
        RecyclerView tiles = add.findViewById(R.id.addMediaView);
        int last = tiles.getAdapter().getItemCount() - 1;
        tiles.scrollToPosition(last);
        await(() -> !tiles.isLayoutRequested() && tiles.findViewHolderForAdapterPosition(last) != null);
        tiles.findViewHolderForAdapterPosition(last).itemView.performClick();
        android.app.Dialog dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        View chooser = dialog.getWindow().getDecorView();
        await(() -> findByText(chooser, add.getString(choice)) != null);
        row(chooser, add.getString(choice)).performClick();
    }

    /** Android's media store, as far as the audio scan reads it: the given rows of name, path and duration. */
    public static class AudioStore extends android.content.ContentProvider {
        static final List<Object[]> rows = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(new String[]{
                    android.provider.MediaStore.Audio.Media.DISPLAY_NAME, android.provider.MediaStore.Audio.Media.DATA,
                    android.provider.MediaStore.Audio.Media.DURATION});
            for (Object[] row : rows) cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** A user's pause before the next tap (the screens ignore taps less than 400 ms apart, by the wall clock). */
    protected static void pause() throws InterruptedException {
        Thread.sleep(450);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}

/*
 * Reads audio and video entries from the device's external MediaStore into simple serializable
 * beans. Each search runs one ContentResolver query with a fixed projection, copies each cursor
 * row's columns into a new bean, and closes the cursor before returning; a null cursor yields an
 * empty list. The video search also filters by a date-added window. For each video row it decodes
 * a system thumbnail and writes it to a new JPEG in the app's external files directory, then
 * stores that path in the bean. The class holds no fields, so calls share no state.
 */
package com.obrinia.base.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ContentProviderUtils {


    public static List<AudioSd> searchAllAudioFromSd (Context context) {
        List<AudioSd> audioSdList = new ArrayList<>();
        StringBuffer buffer = new StringBuffer();

        String[] projection = new String[] {
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATA
        };

        // Rows come back sorted ascending by display name, with no selection, so every audio entry
        // in external storage is returned.
        Cursor cursor = context.getContentResolver().query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,projection,null,null, MediaStore.Audio.Media.DISPLAY_NAME);
        if (cursor == null) return audioSdList;

        // Column indexes are looked up for each row by name. The projection guarantees these three
        // columns exist.
        while (cursor.moveToNext()) {
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME));
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));
            // The duration column is read as an int, in the unit MediaStore stores.
            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION));

            AudioSd sd = new AudioSd();
            sd.setPath(data);
            sd.setName(displayName);
            sd.setDuration(duration);
            audioSdList.add(sd);
        }

        // The cursor is closed only after all rows are copied; the beans keep plain values, not
        // cursor references.
        cursor.close();
        return audioSdList;
    }

    public static List<VideoSd> searchAllVideoFromSd(Context context, long startTime ,long endTime) {
        LL.V(" ----------------------------------------------------------------------------");
        LL.V("startTime:" + startTime + "     endTime--" + endTime);
        List<VideoSd> videoSdList = new ArrayList<>();

        String[] projection = new String[] {
                MediaStore.Video.Media.DISPLAY_NAME,
                MediaStore.Video.Media.DURATION,
                MediaStore.Video.Media.DATA,
                MediaStore.Video.Media.DATE_ADDED,
                MediaStore.Video.Media._ID
        };

        // Both bounds are exclusive and compared with the DATE_ADDED column, which MediaStore
        // keeps in seconds since the epoch. Passing millisecond values therefore shifts the
        // window. For example, startTime 100 and endTime 200 match rows added at 101 through 199.
        String selection = MediaStore.Video.Media.DATE_ADDED + "  > " + startTime + " and " + MediaStore.Video.Media.DATE_ADDED + " < " + endTime ;

        // Results are ordered by DATE_ADDED ascending, so the list runs from oldest to newest
        // inside the window.
        Cursor cursor = context.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,projection,selection,null,MediaStore.Video.Media.DATE_ADDED);
        if (cursor == null) {
            return videoSdList;
        }
        // One resolver is reused for every thumbnail lookup in the loop.
        ContentResolver contentResolver = context.getContentResolver();
        while (cursor.moveToNext()) {
            String displayName = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DISPLAY_NAME));
            String data = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATA));
            int duration = cursor.getInt(cursor.getColumnIndex(MediaStore.Video.Media.DURATION));
            // DATE_ADDED is read as a string and parsed to long for createTime; a non-numeric
            // value would throw NumberFormatException.
            String date = cursor.getString(cursor.getColumnIndex(MediaStore.Video.Media.DATE_ADDED));
            long _id = cursor.getLong(cursor.getColumnIndex(MediaStore.Video.Media._ID));
            LL.I("data 1:" + data + " date:" + date);

            VideoSd videoSd = new VideoSd();
            videoSd.setPath(data);
            videoSd.setName(displayName);
            videoSd.setDuration(duration);
            videoSd.setCreateTime(Long.parseLong(date));
            // Each call writes a fresh JPEG per video, because the file name includes the current
            // time, so repeated searches add new files rather than reuse old ones.
            videoSd.setLocalThumb(createLocalThumb(contentResolver,_id));
            videoSdList.add(videoSd);

        }

        cursor.close();
        return videoSdList;
    }


    /**
     * Decodes the MINI_KIND frame as RGB_565, which uses two bytes per pixel instead of four. It
     * saves the frame as JPEG in the app's external files directory, named by the current
     * milliseconds and the video id, so different videos never share a file.
     */
    private static String createLocalThumb(ContentResolver cr, long _id) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
//        MediaStore.Video.Thumbnails.MINI_KIND: 512 x 384，
//        MediaStore.Video.Thumbnails.MICRO_KIND: 96 x 96
        Bitmap bitmap = MediaStore.Video.Thumbnails.getThumbnail(cr, _id, MediaStore.Video.Thumbnails.MINI_KIND, options);
        File file = new File(PathUtils.getExternalAppFilesPath()+ "/" + System.currentTimeMillis() + "_" + _id + ".jpg");
        ImageUtils.save(bitmap,file, Bitmap.CompressFormat.JPEG);
        return file.getAbsolutePath();
    }

    /**
     * One video row: its display name, duration, file path, DATE_ADDED value and the path of the
     * generated thumbnail.
     */
    public static class VideoSd implements Serializable {
        String name ;
        int duration;
        String path;
        long createTime;
        /**
         * Absolute path of the JPEG written by createLocalThumb.
         */
        String localThumb;

        public String getLocalThumb() {
            return localThumb;
        }

        public void setLocalThumb(String localThumb) {
            this.localThumb = localThumb;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

    /**
     * One audio row, plus a selection flag that the query itself never sets.
     */
    public static class AudioSd implements Serializable {
        String name ;
        int duration;
        String path;
        boolean isChecked;

        public AudioSd() {
            // New entries start unchecked.
            isChecked = false;
        }

        public boolean isChecked() {
            return isChecked;
        }

        public void setChecked(boolean checked) {
            isChecked = checked;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

    }

}

package com.obrinia.aitici.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.PrompterTestSupport;
import com.obrinia.aitici.dao.LocalRecordModelDB;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.video.VideoPlayActivity;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.http.core.support.MultipartBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

/** My records of a script: local and server records together, and what each row offers. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordActivityTest extends PrompterTestSupport {

    ItemBean script;

    /** The script with one record on the server and one on the device, and its records screen from Home. */
    MineRecordActivity openRecords() throws Exception {
        signIn(ACCOUNT);
        script = addScript("开场白", "开场白的内容", 0);
        File video = File.createTempFile("server", ".mp4");
        Files.write(video.toPath(), new byte[2048]);
        String url = HttpManager.commonApi().uploadFile(MultipartBuilder.fileToMultipartBody(video, null, "file"),
                LoginSp.getToken()).blockingFirst().getResult();
        HttpManager.serviceApi().saveTaibenShotUrl(new MapParamsBuilder().put("id", script.getId()).put("type", 4)
                .put("sourceName", "server.mp4").put("shotUrl", url).put("sourceSize", 0.01).put("times", 5).get(),
                LoginSp.getToken()).blockingFirst();
        MainActivity main = startHome();
        File local = new File(main.getExternalFilesDir(null), "local.mp4");
        Files.write(local.toPath(), new byte[1024]);
        LocalRecordModel record = new LocalRecordModel();
        record.setBindId(LoginSp.getUserId());
        record.setTaibenId(script.getId());
        record.setTaibenName("开场白");
        record.setLocalPath(local.getPath());
        record.setName("local.mp4");
        record.setLength(1024);
        record.setDuration(3000);
        LocalRecordModelDB.insert(record);
        homeRow(main, 0).findViewById(R.id.evRecord).performClick();
        MineRecordActivity records = startNext(main, MineRecordActivity.class);
        waitFor(() -> list(records).getChildCount() == 2);
        return records;
    }

    static RecyclerView list(Activity records) {
        return records.findViewById(R.id.recyclerView);
    }

    /** The row whose title is the name. */
    static View row(Activity records, String name) {
        waitFor(() -> findByText(list(records), name) != null);
        View row = findByText(list(records), name);
        while (row.getParent() != list(records)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /** Renames the row through the rename screen. */
    static void rename(MineRecordActivity records, String name, String to) {
        row(records, name).findViewById(R.id.evEdit).performClick();
        Intent asked = shadowOf(records).getNextStartedActivity();
        EditRecordNameActivity edit = Robolectric.buildActivity(EditRecordNameActivity.class, asked).setup().get();
        ((TextView) edit.findViewById(R.id.etTitle)).setText(to);
        edit.findViewById(R.id.btnSave).performClick();
        shadowOf(records).receiveResult(asked, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        row(records, to);
    }

    @Test
    public void listsServerAndLocalRecordsTogetherPlaysAndRenamesThem() throws Exception {
        MineRecordActivity records = openRecords();
        assertEquals(records.getString(R.string.mine_record) + "/开场白", ((TextView) records.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("server.mp4", ((TextView) list(records).getChildAt(0).findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(View.VISIBLE, row(records, "server.mp4").findViewById(R.id.evDownload).getVisibility());
        assertEquals(View.VISIBLE, row(records, "local.mp4").findViewById(R.id.evUpload).getVisibility());

        row(records, "local.mp4").findViewById(R.id.ivIcon).performClick();
        Intent play = shadowOf(records).getNextStartedActivity();
        assertEquals(VideoPlayActivity.class.getName(), play.getComponent().getClassName());

        rename(records, "server.mp4", "服务器上的录制");
        rename(records, "local.mp4", "本机的录制");
        assertEquals("本机的录制", LocalRecordModelDB.queryList(LoginSp.getUserId(), script.getId()).get(0).getName());
    }

    @Test
    public void downloadsAServerRecordUploadsALocalOneAndDeletesThem() throws Exception {
        MineRecordActivity records = openRecords();
        row(records, "server.mp4").findViewById(R.id.evDownload).performClick();
        waitFor(() -> row(records, "server.mp4").findViewById(R.id.evDownloaded).getVisibility() == View.VISIBLE);
        System.out.println("DL ok");

        row(records, "local.mp4").findViewById(R.id.evUpload).performClick();
        waitFor(() -> row(records, "local.mp4").findViewById(R.id.evDownload).getVisibility() == View.VISIBLE);
        assertTrue(LocalRecordModelDB.queryList(LoginSp.getUserId(), script.getId()).isEmpty());

        row(records, "local.mp4").findViewById(R.id.evDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        waitFor(() -> list(records).getChildCount() == 1);
        assertEquals(1, HttpManager.serviceApi().getTaibenShotList(new MapParamsBuilder().put("taiId", script.getId()).put("type", 4).get(),
                LoginSp.getToken()).blockingFirst().getResult().size());
    }
}

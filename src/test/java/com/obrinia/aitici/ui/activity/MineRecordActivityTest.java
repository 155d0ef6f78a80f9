/*
 * Checks MineRecordActivity, which lists one script's recordings from both the server and the
 * device. openRecords builds that state: it saves one server record for a new script with
 * saveTaibenShotUrl (type 4) and inserts one LocalRecordModel for the same user and script. It
 * then opens the screen from Home's evRecord button and waits until both rows show. It also fills
 * the script and list fields that serverRecords and the row lookups use, so every test calls it
 * first. Each result is checked on the screen and then in the server list or the local database.
 */
package com.obrinia.aitici.ui.activity;

import static com.obrinia.aitici.core.PrompterTestSupport.addScript;
import static com.obrinia.aitici.core.PrompterTestSupport.homeRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppPath;
import com.obrinia.aitici.dao.LocalRecordModelDB;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.media.MediaTestSupport;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.common.video.VideoPlayActivity;
import com.obrinia.dao.entity.LocalRecordModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/** My records of a script: local and server records together, and what each row offers. */
@RunWith(RobolectricTestRunner.class)
public class MineRecordActivityTest extends MediaTestSupport {

    /**
     * Both fields are set by openRecords. Until then serverRecords and the row lookups have
     * nothing to read.
     */
    ItemBean script;
    View list;

    /** The script with one record on the server and one on the device, and its records screen from Home. */
    MineRecordActivity openRecords() throws Exception {
        new File(AppPath.APP_DOWNLOAD_DIR, "server.mp4").delete(); // the download folder outlives a test
        signIn("13800000001");
        script = addScript("开场白", "开场白的内容", 0);
        // The server record is 2048 bytes. Its uploaded URL and name server.mp4 are what the
        // download test later compares against.
        HttpManager.serviceApi().saveTaibenShotUrl(new MapParamsBuilder().put("id", script.getId()).put("type", 4)
                .put("sourceName", "server.mp4").put("shotUrl", upload("server.mp4", new byte[2048]))
                .put("sourceSize", 0.01).put("times", 5).get(), LoginSp.getToken()).blockingFirst();
        LocalRecordModel record = new LocalRecordModel();
        // The user id and script id are the key that LocalRecordModelDB.queryList reads back in
        // the rename and upload checks.
        record.setBindId(LoginSp.getUserId());
        record.setTaibenId(script.getId());
        record.setTaibenName("开场白");
        record.setLocalPath(file("local.mp4", 1024).getPath());
        record.setName("local.mp4");
        // The length matches the 1024-byte file created for it.
        record.setLength(1024);
        record.setDuration(3000);
        LocalRecordModelDB.insert(record);
        MainActivity main = startMain("13800000001");
        homeRow(main, 0).findViewById(R.id.evRecord).performClick();
        MineRecordActivity records = startNext(main, MineRecordActivity.class);
        list = records.findViewById(R.id.recyclerView);
        // The server row and the local row load separately, so the test waits until both names are
        // shown.
        await(() -> findByText(list, "server.mp4") != null && findByText(list, "local.mp4") != null);
        return records;
    }

    List<MediaModel> serverRecords() {
        // taiId with type 4 reads back the same kind of record that openRecords saved.
        return HttpManager.serviceApi().getTaibenShotList(new MapParamsBuilder().put("taiId", script.getId()).put("type", 4).get(),
                LoginSp.getToken()).blockingFirst().getResult();
    }

    @Test
    public void listsServerAndLocalRecordsTogetherPlaysAndRenamesThem() throws Exception {
        MineRecordActivity records = openRecords();
        // The title joins the mine_record string and the script's name with a slash.
        assertEquals(records.getString(R.string.mine_record) + "/开场白", ((TextView) records.findViewById(R.id.tvTitle)).getText().toString());
        // A server record offers download, and a device record offers upload.
        assertEquals(View.VISIBLE, row(list, "server.mp4").findViewById(R.id.evDownload).getVisibility());
        assertEquals(View.VISIBLE, row(list, "local.mp4").findViewById(R.id.evUpload).getVisibility());

        row(list, "local.mp4").findViewById(R.id.ivIcon).performClick();
        startNext(records, VideoPlayActivity.class);

        rename(records, list, "server.mp4", "服务器上的录制");
        // Renaming a server row changes sourceName on the server. Renaming a local row changes the
        // name stored in the device database.
        assertEquals("服务器上的录制", serverRecords().get(0).getSourceName());
        rename(records, list, "local.mp4", "本机的录制");
        assertEquals("本机的录制", LocalRecordModelDB.queryList(LoginSp.getUserId(), script.getId()).get(0).getName());
    }

    @Test
    public void downloadsAServerRecordUploadsALocalOneAndDeletesThem() throws Exception {
        MineRecordActivity records = openRecords();
        row(list, "server.mp4").findViewById(R.id.evDownload).performClick();
        await(() -> row(list, "server.mp4").findViewById(R.id.evDownloaded).getVisibility() == View.VISIBLE);
        // The downloaded file has the 2048 bytes uploaded in openRecords, under its server name.
        assertEquals(2048, new File(AppPath.APP_DOWNLOAD_DIR, "server.mp4").length());

        row(list, "local.mp4").findViewById(R.id.evUpload).performClick();
        // Once uploaded, the local row turns into a server row: it offers download, its database
        // entry is gone, and the server holds two records.
        await(() -> row(list, "local.mp4").findViewById(R.id.evDownload).getVisibility() == View.VISIBLE);
        assertTrue(LocalRecordModelDB.queryList(LoginSp.getUserId(), script.getId()).isEmpty());
        assertEquals(2, serverRecords().size());

        row(list, "local.mp4").findViewById(R.id.evDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnConfirm).performClick();
        await(() -> findByText(list, "local.mp4") == null);
        // Deleting the uploaded row, after the confirm dialog, removes it from the server and
        // leaves the original one.
        assertEquals(1, serverRecords().size());
    }

    @Test
    public void importsAPhoneVideoAsARecordOfTheScript() throws Exception {
        MineRecordActivity records = openRecords();
        records.findViewById(R.id.layLocalUpload).performClick();
        pick(records, file("phone.mp4", 4096));
        await(() -> findByText(list, "phone.mp4") != null && serverRecords().size() == 2);
        // The imported video is first in the server's list, ahead of the record made in
        // openRecords.
        assertEquals("phone.mp4", serverRecords().get(0).getSourceName());
    }
}

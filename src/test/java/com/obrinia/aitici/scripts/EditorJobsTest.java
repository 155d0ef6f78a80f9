/*
 * Robolectric tests of the script editor: creating a script with folder, label, remarks and picked
 * material; the free quota leading to the VIP centre; banned-word warnings and overwriting on
 * edit; keeping an unsaved draft; saving to the floating prompter and editing from it; the folder
 * dialog with many folders; and attaching the sound of a picked video. Each test signs in with its
 * own account, seeds the server through api() and opens the editor from MainActivity. It then
 * checks the outcome by reading the script back with serverList or detail.
 */
package com.obrinia.aitici.scripts;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.media.MediaFormat;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.platform.app.InstrumentationRegistry;

import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.weight.view.AddSourceView;
import com.obrinia.base.part.PermissionKeys;
import com.zhihu.matisse.ui.MatisseActivity;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.ui.activity.MediaSelectActivity;
import com.obrinia.aitici.ui.activity.VipCenterActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.base.part.MapParamsBuilder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaExtractor;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.nio.file.Files;
import org.robolectric.util.ReflectionHelpers;

import jp.wasabeef.richeditor.RichEditor;

/** The script editor. */
@RunWith(RobolectricTestRunner.class)
public class EditorJobsTest extends ScriptTestSupport {

    /**
     * SuspendManager keeps its window manager and overlay in statics, set up once per process;
     * each test here is a fresh application, so they start out empty and the overlay is closed.
     */
    @Before
    public void freshOverlays() {
        ReflectionHelpers.setStaticField(SuspendManager.class, "mWM", null);
        ReflectionHelpers.setStaticField(SuspendManager.class, "mSuspendView", null);
        SuspendManager.init(RuntimeEnvironment.getApplication());
    }

    @After
    public void closeTheOverlay() {
        SuspendManager.existSuspend();
    }

        static RichEditor richText(EditItemActivity edit) {
        return edit.findViewById(R.id.editor);
    }

    static EditText field(EditItemActivity edit, int id) {
        return edit.findViewById(id);
    }

    /** The editor for a new script, from the main page's "+". */
    static EditItemActivity plus(MainActivity main) {
        click(main.findViewById(R.id.evAdd));
        EditItemActivity edit = editor(main);
        // The folder list becoming visible marks the editor as ready to type into.
        waitFor(() -> edit.findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        return edit;
    }

    @Test
    public void aNewScriptIsSavedWithItsFolderLabelsRemarksAndMaterial() {
        signIn("13800000031");
        ItemBean work = folder("工作");
        folder("生活");
        ItemTabBean important = label("重点");
        api().addSource(new MapParamsBuilder().put("jsonStr", "[{\"sourceName\":\"片头\",\"sourceType\":1,\"sourceUrl\":\""
                + server.baseUrl() + "files/intro.mp4\"}]").get(), token()).blockingFirst();
        // Home's folder picker is switched to 生活 first, so the last check sees Home filtering on a
        // folder that stays empty.
        MainActivity main = launch();
        click(main.findViewById(R.id.evCheckFolder));
        clickText(dialog().findViewById(R.id.recyclerView), "生活");
        EditItemActivity edit = plus(main);
        RecyclerView folders = edit.findViewById(R.id.recyclerView);
        click(edit.findViewById(R.id.btnAddFolder));
        answer("学习");
        // Adding 学习 in the editor gives three folders: the two seeded plus the new one.
        waitFor(() -> folders.getAdapter().getItemCount() == 3);
        clickText(folders, "工作");
        field(edit, R.id.etTitle).setText("早 会");
        // The title 早 会 counts as 2 words, so the space is not counted; the rich text <p>今天开会</p>
        // below counts 4, its tags left out.
        assertEquals(edit.getString(R.string.total_words, 2), text(edit, R.id.tvTitleLength));
        type(richText(edit), "<p>今天开会</p>");
        assertEquals(edit.getString(R.string.total_words, 4), text(edit, R.id.tvContentLength));
        field(edit, R.id.etRemark).setText("带上本子");
        assertEquals(edit.getString(R.string.total_words, 4), text(edit, R.id.tvRemarkLength));
        waitFor(() -> findByText(edit.findViewById(R.id.tagFlowLayout), "重点") != null);
        clickText(edit.findViewById(R.id.tagFlowLayout), "重点");
        // item(..., 0, 0) clicks the first cell of the add-source view, which starts the media
        // picker for a result.
        click(item(edit.findViewById(R.id.addSourceView), 0, 0));
        // The intent is peeked, not taken, so startNext can still build MediaSelectActivity from
        // it; it is kept to deliver the picker's result back.
        Intent pick = shadowOf(edit).peekNextStartedActivityForResult().intent;
        MediaSelectActivity select = startNext(edit, MediaSelectActivity.class);
        RecyclerView media = select.findViewById(R.id.recyclerView);
        waitFor(() -> findByText(media, "片头") != null);
        click(item(media, 0, R.id.evCheck));
        click(select.findViewById(R.id.btnAction));
        // The picker's result code and intent are handed to the editor by hand.
        shadowOf(edit).receiveResult(pick, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        // The chip is kept so the wait can tell a reloaded label view from the old one: same text,
        // different view object.
        View chip = findByText(edit.findViewById(R.id.tagFlowLayout), "重点");
        InstrumentationRegistry.getInstrumentation().callActivityOnResume(edit); // back from the picker: labels reload
        waitFor(() -> findByText(edit.findViewById(R.id.tagFlowLayout), "重点") != chip);
        click(edit.findViewById(R.id.btnSave));
        waitFor(edit::isFinishing);
        assertEquals(edit.getString(R.string.successfully_add), toast());
        ItemBean saved = detail(serverList().get(0).getId());
        assertEquals("早 会", saved.getTitle());
        assertEquals(work.getId(), saved.getSupId());
        // Labels are stored as a string of ids; with one label it is just its id, such as "12" for
        // id 12.
        assertEquals("" + important.getId(), saved.getLabelStr());
        assertEquals("带上本子", saved.getRemarks());
        assertEquals("片头", saved.getSources().get(0).getSourceName());
        waitFor(() -> rows(main).size() == 0); // Home shows the 生活 folder, which stays empty
    }

    @Test
    public void pastTheFreeQuotaSavingOpensTheVipDialogAndCentre() {
        signIn("13800000032");
        // Fills the account to exactly server.freeQuota scripts, so the next save is one past it.
        for (int i = 0; i < server.freeQuota; i++) add("稿" + i, "<p>内容</p>", 0, "");
        MainActivity main = launch();
        EditItemActivity edit = plus(main);
        type(richText(edit), "<p>再写一篇</p>");
        click(edit.findViewById(R.id.btnSave));
        // The tip_7 dialog shows, the editor stays open and the server count is unchanged, so the
        // save was refused.
        waitFor(() -> dialogShows(edit.getString(R.string.tip_7)));
        assertFalse(edit.isFinishing());
        assertEquals(server.freeQuota, serverList().size());
        click(dialog().findViewById(R.id.btnConfirm));
        // Confirming the dialog starts VipCenterActivity from the editor.
        assertEquals(VipCenterActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void editingWarnsOfBannedWordsAsksBeforeLeavingAndOverwrites() {
        signIn("13800000033");
        add("一", "<p>一</p>", 0, "");
        ItemBean old = add("旧稿", "<p>这是最好的</p>", 0, "");
        MainActivity main = launch();
        // Two scripts are seeded; the first Home row is expected to be 旧稿, the later one, as the
        // title check below confirms.
        waitFor(() -> rows(main).size() == 2);
        click(item(homeList(main), 0, R.id.tvContent));
        EditItemActivity edit = editor(main);
        assertEquals(edit.getString(R.string.edit_file), text(edit, R.id.tvTitle));
        assertEquals("旧稿", field(edit, R.id.etTitle).getText().toString());
        waitFor(() -> edit.findViewById(R.id.layWarning).getVisibility() == View.VISIBLE);
        // The warning is contains_ban_words followed by the matched words; 这是最好的 yields 最好.
        assertEquals(edit.getString(R.string.contains_ban_words) + "最好", text(edit, R.id.tvWarning));
        type(richText(edit), "<p>国家级第一</p>");
        // After retyping, 国家级 and 第一 are both found and listed comma-separated with 第一 first,
        // which is not their order in the text.
        assertEquals(edit.getString(R.string.contains_ban_words) + "第一,国家级", text(edit, R.id.tvWarning));
        click(edit.findViewById(R.id.layReturn));
        Dialog leave = dialog();
        assertTrue(findByText(leave.getWindow().getDecorView(), edit.getString(R.string.tip_edit_finish)) != null);
        // Cancelling the leave prompt keeps the editor open.
        click(leave.findViewById(R.id.btnCancel));
        assertFalse(edit.isFinishing());
        // btnSaveCover overwrites the existing script, checked by reading its rich text back under
        // the same id.
        click(edit.findViewById(R.id.btnSaveCover));
        waitFor(edit::isFinishing);
        assertEquals("<p>国家级第一</p>", detail(old.getId()).getRichText());
        // Home's first row must then show the new text without its tags.
        waitFor(() -> "国家级第一".equals(rows(main).get(0).getContentText()));
    }

    @Test
    public void anUnsavedNewScriptIsKeptAndRestored() {
        signIn("13800000034");
        MainActivity main = launch();
        EditItemActivity edit = plus(main);
        field(edit, R.id.etTitle).setText("草稿");
        type(richText(edit), "<p>一段没有保存的台本</p>");
        // A new script is left with no prompt: the editor finishes at once, unlike the edit case
        // above.
        click(edit.findViewById(R.id.layReturn));
        assertTrue(edit.isFinishing());
        EditItemActivity again = plus(main);
        // Opening a new editor offers the kept draft; confirming restores the title and the exact
        // HTML.
        click(dialog().findViewById(R.id.btnConfirm));
        assertEquals("草稿", field(again, R.id.etTitle).getText().toString());
        assertEquals("<p>一段没有保存的台本</p>", richText(again).getHtml());
    }

    @Test
    public void saveAndFloatShowsTheSavedTextAndAnEditFromTheOverlayReturnsToIt() {
        signIn("13800000035");
        // Overlay permission is granted so the prompter can attach its window.
        ShadowSettings.setCanDrawOverlays(true);
        MainActivity main = launch();
        EditItemActivity edit = plus(main);
        type(richText(edit), "<p>提词内容</p>");
        click(edit.findViewById(R.id.btnSaveThenSuspend));
        waitFor(edit::isFinishing);
        click(dialog().findViewById(R.id.evSuspend)); // the prompter, not the camera
        // The overlay view is read from SuspendManager's static field, since it belongs to no
        // activity's view tree.
        View overlay = ReflectionHelpers.getStaticField(SuspendManager.class, "mSuspendView");
        assertTrue(overlay.isAttachedToWindow());
        assertEquals("提词内容", ((TextView) overlay.findViewById(R.id.tvContent)).getText().toString());
        // Edit on the overlay detaches it and starts an editor from Main, which is then built by
        // hand from that intent.
        click(overlay.findViewById(R.id.evEdit));
        assertFalse(overlay.isAttachedToWindow());
        ActivityController<EditItemActivity> again = Robolectric.buildActivity(EditItemActivity.class,
                shadowOf(main).getNextStartedActivity()).setup();
        assertEquals("提词内容", serverList().get(0).getTitle()); // no title given: the text's start
        waitFor(() -> "提词内容".equals(detail(serverList().get(0).getId()).getContentText())
                && again.get().findViewById(R.id.recyclerView).getVisibility() == View.VISIBLE);
        type(richText(again.get()), "<p>改过的内容</p>");
        click(again.get().findViewById(R.id.btnSave));
        waitFor(again.get()::isFinishing);
        // The editor is taken through pause, stop and destroy explicitly; the overlay is checked
        // only after that.
        again.pause().stop().destroy();
        waitFor(overlay::isAttachedToWindow); // the editor brings the prompter back as it closes
        assertEquals("改过的内容", ((TextView) overlay.findViewById(R.id.tvContent)).getText().toString());
    }

    @Test
    public void withMoreThanSixFoldersTheFolderDialogCreatesAndPicksOne() {
        signIn("13800000036");
        // Seven numbered folders plus 常用 make eight, more than six.
        for (int i = 1; i <= 7; i++) folder("夹" + i);
        ItemBean def = folder("常用");
        // isDefault 1 marks 常用 as default, so the new editor preselects it and shows the def text
        // in brackets after the name.
        api().updateTaibenTitle(new MapParamsBuilder().put("taibenId", def.getId()).put("title", "常用").put("isDefault", 1).get(),
                token()).blockingFirst();
        MainActivity main = launch();
        click(main.findViewById(R.id.evAdd));
        EditItemActivity edit = editor(main);
        String defText = "常用(" + edit.getString(R.string.def) + ")";
        waitFor(() -> defText.equals(text(edit, R.id.tvFolder)));
        click(edit.findViewById(R.id.tvFolder));
        click(dialog().findViewById(R.id.btnAddFolder));
        answer("第九");
        // The new folder must show in the dialog before 夹3 is picked; the picked folder's label
        // then carries no default suffix.
        waitFor(() -> dialogShows("第九"));
        clickText(dialog().findViewById(R.id.recyclerView), "夹3");
        assertEquals("夹3", text(edit, R.id.tvFolder));
        type(richText(edit), "<p>放进夹3</p>");
        click(edit.findViewById(R.id.btnSave));
        waitFor(edit::isFinishing);
        ItemBean saved = serverList().get(0);
        // The saved script records its folder by name.
        assertEquals("夹3", saved.getTaibenFoldName());
    }

    @Test
    public void theSoundOfAPickedVideoIsAttachedToTheScript() throws Exception {
        signIn("13800000038");
        MainActivity main = launch();
        EditItemActivity edit = plus(main);
        // a one-second video with a 16 kHz mono sound track, as the media framework reads it
        File video = new File(edit.getCacheDir(), "clip.mp4");
        // The file holds a single byte; its track and duration come only from the shadow
        // registrations below, keyed on its path.
        Files.write(video.toPath(), new byte[]{0});
        ShadowMediaExtractor.addTrack(DataSource.toDataSource(video.getPath()),
                MediaFormat.createAudioFormat("audio/raw", 16000, 1), new byte[32000]);
        // A 1000 duration; the saved source's times of 1 is checked against it.
        ShadowMediaMetadataRetriever.addMetadata(video.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "1000");
        // Camera permissions are granted up front, so no permission request stands between the
        // click and the picker.
        shadowOf(edit.getApplication()).grantPermissions(PermissionKeys.PERMISSIONS_CAMERA);
        click(edit.findViewById(R.id.evAudioToText));
        Intent toPicker = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The Matisse picker is built from the editor's intent; it in turn asks the system for a
        // file, answered with the video's file URI.
        MatisseActivity picker = Robolectric.buildActivity(MatisseActivity.class, toPicker).setup().get();
        Intent toSystem = shadowOf(picker).getNextStartedActivityForResult().intent;
        shadowOf(picker).receiveResult(toSystem, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(video)));
        waitFor(picker::isFinishing);
        // The picker's own result goes back to the editor, which must then hold one material.
        shadowOf(edit).receiveResult(toPicker, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        AddSourceView materials = edit.findViewById(R.id.addSourceView);
        waitFor(() -> materials.getSelectCount() == 1);
        type(richText(edit), "<p>配上声音</p>");
        click(edit.findViewById(R.id.btnSave));
        waitFor(edit::isFinishing);
        MediaModel audio = detail(serverList().get(0).getId()).getSources().get(0);
        // The sound is stored as source type 2, the type the audio tests add.
        assertEquals(2, audio.getSourceType());
        assertEquals(Integer.valueOf(1), audio.getTimes());
        // The stored file is 44 bytes ahead of the 32,000 track bytes, 32,044 in all, so the track
        // is carried over in full.
        assertEquals(44 + 32000, new java.net.URL(audio.getSourceUrl()).openStream().readAllBytes().length);
    }

    /**
     * Lists the signed-in account's scripts with taibenType 1 and isRecycle 0 as the server
     * returns them; tests read get(0) where one script exists.
     */
    static java.util.List<ItemBean> serverList() {
        return api().reqItemList(new MapParamsBuilder().put("taibenType", 1).put("isRecycle", 0).get(), token())
                .blockingFirst().getResult();
    }
}

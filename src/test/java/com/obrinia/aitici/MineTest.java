/*
 * Exercises the Mine tab of a signed-in account against the test server. Each test starts the app
 * with the same account, opens Mine, acts on a view, and then checks three places: the server's
 * user record, the locally stored login data and what the page shows. Screens the page starts for
 * a result, such as the album, the cropper and the name editor, are built by hand. Their results
 * are passed back with receiveResult, so the flow runs in the order the app expects: permission
 * first, then album, then crop, then upload. startedFor picks a started intent by request code out
 * of that queue.
 */
package com.obrinia.aitici;

import static com.obrinia.aitici.MainShellTest.afterTap;
import static com.obrinia.aitici.MainShellTest.tab;
import static com.obrinia.aitici.MainShellTest.tabOf;
import static com.obrinia.aitici.MainShellTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.obrinia.aitici.ui.activity.EditRecordNameActivity;
import com.obrinia.base.sp.LoginSp;
import com.suke.widget.SwitchButton;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;
import com.zhihu.matisse.ui.MatisseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

/** The Mine page: profile and VIP state, nickname, the optional tabs, the PC address. */
@RunWith(RobolectricTestRunner.class)
public class MineTest extends ServerTestSupport {

    /**
     * The users map of the server is keyed by this account, so every test reads its record this
     * way.
     */
    static final String ACCOUNT = "13800000003";

    /** Starts the app and opens the Mine tab. */
    MainActivity startMine() {
        MainActivity main = startMain(ACCOUNT);
        // tab also waits out the tap guard, so the next click on Mine is not dropped.
        tab(main, R.string.mine);
        return main;
    }

    static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void theProfileAndTheVipStateComeFromTheLoginData() {
        signIn(ACCOUNT);
        // This is set on the server record before the app starts, so the login data the page reads
        // already marks the user as VIP, and the button reads renew.
        server.users.get(ACCOUNT).endTime = "2099-05-01 10:00:00"; // VIP, by test code
        MainActivity main = startMine();
        assertEquals(server.users.get(ACCOUNT).nickName, text(main, R.id.tvNickname));
        assertEquals(ACCOUNT, text(main, R.id.tvAccount));
        assertEquals(main.getString(R.string.renew), text(main, R.id.btnVip));
        // The page shows only the date part of the end time, after the label and a colon.
        assertEquals(main.getString(R.string.expiration_time) + ":2099-05-01", text(main, R.id.tvVipSm));
        assertEquals(View.VISIBLE, main.findViewById(R.id.btnAddVip).getVisibility());
    }

    @Test
    public void theAvatarIsPickedCroppedCompressedUploadedAndShown() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.png");
        // A 300 by 200 image is not square, so the equal width and height checked later can only
        // come from the crop.
        ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", photo);
        MainActivity main = startMine();
        main.findViewById(R.id.ivAvatar).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        shadowOf(main.getApplication()).grantPermissions(asked.requestedPermissions);
        // PERMISSION_GRANTED is 0, so a new int array, which is all zeros, reports every
        // permission as granted.
        int[] granted = new int[asked.requestedPermissions.length]; // all PERMISSION_GRANTED
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);

        // Request code 518 is the album. The permission request that came first is skipped.
        Intent album = startedFor(main, 518);
        MatisseActivity matisse = Robolectric.buildActivity(MatisseActivity.class, album).setup().get();
        Intent picker = shadowOf(matisse).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        // The album's system picker is answered with the file's URI, standing in for a user's
        // choice.
        shadowOf(matisse).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The album closes only after it has handled the picked item, so the test waits before
        // reading its result.
        waitFor(matisse::isFinishing);
        shadowOf(main).receiveResult(album, shadowOf(matisse).getResultCode(), shadowOf(matisse).getResultIntent());

        Intent crop = startedFor(main, UCrop.REQUEST_CROP);
        UCropActivity uCrop = Robolectric.buildActivity(UCropActivity.class, crop).setup().get();
        // The ✓ view confirms the crop, which sets the cropper's result.
        findByText(uCrop.getWindow().getDecorView(), "✓").performClick();
        shadowOf(main).receiveResult(crop, shadowOf(uCrop).getResultCode(), shadowOf(uCrop).getResultIntent());

        // The upload finishes in the background. The user record gets the image URL first, then
        // the local login data, and then the avatar view decodes the image into a BitmapDrawable.
        waitFor(() -> !server.users.get(ACCOUNT).userImg.isEmpty());
        String url = server.users.get(ACCOUNT).userImg;
        waitFor(() -> url.equals(LoginSp.getUserImg()));
        // The image is read back from the server by its URL to check the crop's shape.
        BufferedImage uploaded = ImageIO.read(new URL(url));
        assertEquals(uploaded.getWidth(), uploaded.getHeight()); // cropped 1:1
        ImageView avatar = main.findViewById(R.id.ivAvatar);
        waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable);
    }

    /** The next activity the activity started for that request code (the permission request comes first). */
    static Intent startedFor(Activity activity, int requestCode) {
        ShadowActivity.IntentForResult started;
        do {
            // Started-for-result intents are taken from a queue in start order, so any earlier
            // ones are dropped until the request code matches.
            started = shadowOf(activity).getNextStartedActivityForResult();
        } while (started.requestCode != requestCode);
        return started.intent;
    }

    @Test
    public void withoutThePermissionsNoAlbumOpens() {
        MainActivity main = startMine();
        main.findViewById(R.id.ivAvatar).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        int[] denied = new int[asked.requestedPermissions.length];
        // An array of zeros would mean granted, so every entry is explicitly set to denied.
        Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, denied);
        assertEquals(main.getString(R.string.permission_denied), toast());
        // This drains every started-for-result intent and checks that none of them is the album.
        for (ShadowActivity.IntentForResult started; (started = shadowOf(main).getNextStartedActivityForResult()) != null; ) {
            assertNotEquals(518, started.requestCode); // the album
        }
    }

    @Test
    public void theNicknameIsChangedOnTheServerAndShown() {
        MainActivity main = startMine();
        main.findViewById(R.id.tvNickname).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        EditRecordNameActivity edit = Robolectric.buildActivity(EditRecordNameActivity.class, started).setup().get();
        ((EditText) edit.findViewById(R.id.etTitle)).setText("Anna");
        // Without this pause the save button's tap guard would drop the click that follows so soon
        // after the page opened.
        afterTap();
        edit.findViewById(R.id.btnSave).performClick();
        assertTrue(edit.isFinishing());
        // The editor's result is passed back to Mine, which then sends the new name to the server.
        shadowOf(main).receiveResult(started, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor(() -> "Anna".equals(server.users.get(ACCOUNT).nickName));
        waitFor(() -> "Anna".equals(text(main, R.id.tvNickname)));
        // The new name is also written to the local login data.
        assertEquals("Anna", LoginSp.getNickName());
    }

    @Test
    public void atMostTwoOptionalTabsAreShownAndAChangeRestartsTheShellOnMine() {
        MainActivity main = startMine(); // folder and material shown
        SwitchButton works = main.findViewById(R.id.sbWorks);
        // Folder and material are already on, so a third optional tab is refused. The switch turns
        // back off, hint_9 is shown, and no new shell starts.
        works.toggle();
        // The switch acts through the main looper, so a second of looper time is run before
        // checking.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertFalse(works.isChecked());
        assertEquals(main.getString(R.string.hint_9), toast());
        assertNull(shadowOf(main).peekNextStartedActivity());

        ((SwitchButton) main.findViewById(R.id.sbMaterial)).toggle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Turning material off is allowed, and it restarts the shell: this activity finishes and a
        // new MainActivity starts.
        assertTrue(main.isFinishing());
        MainActivity shell = startNext(main, MainActivity.class);
        // The server stores the settings as JSON under the key "1". The new value arrives after
        // the restart, so the test waits for it.
        waitFor(() -> savedSetting().contains("\"materialShown\":false"));
        assertTrue(savedSetting().contains("\"folderShown\":true"));
        assertNull(tabOf(shell, R.string.material));
        // The restarted shell opens on Mine, where the "+" button is hidden.
        assertTrue(((SwitchButton) shell.findViewById(R.id.sbFolder)).isChecked()); // on Mine
        assertEquals(View.INVISIBLE, shell.findViewById(R.id.evAdd).getVisibility());

        ((SwitchButton) shell.findViewById(R.id.sbWorks)).toggle();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertNotNull(tabOf(startNext(shell, MainActivity.class), R.string.works));
    }

    String savedSetting() {
        // This is the settings JSON saved on the server, or an empty string before any save.
        return server.users.get(ACCOUNT).suspension.getOrDefault("1", "");
    }

    @Test
    public void thePcAddressForTheLanguageIsShownAndCopied() {
        MainActivity main = startMine();
        main.findViewById(R.id.layPcAddress).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        String address = ((TextView) dialog.findViewById(R.id.tvPcHost)).getText().toString();
        // The address carries the language parameter, 2 for the English UI.
        assertEquals("http://portal.example/index.html?language=2", address); // English
        dialog.findViewById(R.id.btnCopy).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts the whole address into the clipboard's first item, shows the success
        // toast, and closes the dialog.
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(main.getString(R.string.address_copy_success), toast());
        assertFalse(dialog.isShowing());
    }
}

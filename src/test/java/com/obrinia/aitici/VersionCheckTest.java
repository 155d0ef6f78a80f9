/*
 * Runs the app's version check against the test server, whose version record each test fills in
 * before starting the app, and follows the answer through the update dialog. Before each test the
 * device is prepared so downloading can work. startWithUpdate starts the app up to its main page
 * and hands back the update dialog it shows. press taps one of the dialog's buttons and drains the
 * main looper, so whatever the tap posted has run before the next assertion. The tests then check
 * the download and installer, leaving the app, or the no-update answer from Mine.
 */
package com.obrinia.aitici;

import static com.obrinia.aitici.MainShellTest.tab;
import static com.obrinia.aitici.MainShellTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.IBinder;
import android.widget.TextView;

import com.blankj.utilcode.util.Utils;
import com.liulishuo.filedownloader.services.FileDownloadService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;

import java.util.concurrent.TimeUnit;

/** The version check at the start and from Mine, and the APK download. */
@RunWith(RobolectricTestRunner.class)
public class VersionCheckTest extends ServerTestSupport {

    /**
     * The device: external storage with room; Robolectric hosts no services, so FileDownloader's
     * is bound here; utilcode, which keeps the first test's application, is given this one.
     */
    @Before
    public void device() {
        Utils.init(RuntimeEnvironment.getApplication());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Block count, free and available blocks are each 10 000 for the root path, so a
        // free-space query there reports room rather than nothing.
        ShadowStatFs.registerStats("/", 10_000, 10_000, 10_000);
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, FileDownloadService.SeparateProcessService.class);
        IBinder binder = Robolectric.buildService(FileDownloadService.SeparateProcessService.class, intent).create().get().onBind(intent);
        // Registering the binder under the intent's component makes a bindService for that service
        // receive this binder, which leads to the service object created just above.
        shadowOf(app).setComponentNameAndServiceForBindService(intent.getComponent(), binder);
    }

    /**
     * Set by startWithUpdate and reassigned on a second start, so a test can check whether the
     * main page is finishing.
     */
    MainActivity main;

    /** Starts the app and waits for the update dialog the start's version check shows. */
    AlertDialog startWithUpdate(boolean forced) {
        // Version code 2 counts as newer for the app and brings up the dialog; the last test's
        // code 1 gets the no-update answer instead.
        server.version.verCode = 2;
        server.version.verName = "2.0";
        server.version.forceUpdate = forced;
        main = startMain("13800000004");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog);
        AlertDialog update = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(update.isShowing());
        // Both the forced and the optional dialog are asserted non-cancelable, so only their
        // buttons close them.
        assertFalse(shadowOf(update).isCancelable());
        // The expected title is the update_title string, a dot, then verName, so it ends in
        // ".2.0".
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.update_title) + ".2.0", shadowOf(update).getTitle());
        return update;
    }

    static void press(AlertDialog dialog, int which) {
        dialog.getButton(which).performClick();
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void aForcedUpdateDownloadsTheApkShowingItsProgressAndOpensTheInstaller() {
        AlertDialog update = startWithUpdate(true);
        // In the forced dialog the negative button carries the exist string; pressing it ends the
        // page, as the next test checks.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exist), update.getButton(DialogInterface.BUTTON_NEGATIVE).getText());
        press(update, DialogInterface.BUTTON_POSITIVE);
        Dialog download = ShadowDialog.getLatestDialog();
        TextView progress = download.findViewById(R.id.tvProgress), button = download.findViewById(R.id.btnCancel);
        String install = download.getContext().getString(R.string.install_new_version);
        // Each round also idles 20 ms of looper time, and the loop ends once the dialog's cancel
        // button has become the install button.
        waitFor(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); // FileDownloader's messages come with a delay
            return install.contentEquals(button.getText());
        });
        // Once finished, the progress shows the downloaded size equal to the total.
        assertEquals("3.00M/3.00M", progress.getText().toString());
        assertEquals(download.getContext().getString(R.string.success_download), toast());
        // The installer is started on the application, not the activity, with the APK MIME type.
        Intent installer = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void refusingAForcedUpdateLeavesTheApp() {
        press(startWithUpdate(true), DialogInterface.BUTTON_NEGATIVE); // exit
        assertTrue(main.isFinishing());
    }

    @Test
    public void anOptionalUpdateMayBeIgnoredAndMineSaysWhenThereIsNone() {
        AlertDialog update = startWithUpdate(false);
        press(update, DialogInterface.BUTTON_NEGATIVE); // ignore
        assertFalse(update.isShowing());
        // The ignored dialog is still the latest one, so ignoring opened no download dialog.
        assertSame(update, ShadowDialog.getLatestDialog()); // no download

        // With code 1 the fresh start shows no update dialog, and the Mine version row's own check
        // answers with the version_is_update toast.
        server.version.verCode = 1;
        main = startMain("13800000004");
        tab(main, R.string.mine);
        main.findViewById(R.id.layVersion).performClick();
        waitFor(() -> main.getString(R.string.version_is_update).equals(toast()));
    }
}

/*
 * Inflates each layout of the app module and of the common and ui modules through its generated
 * view binding, in one pass inside a started activity. Each generated inflate(LayoutInflater)
 * inflates with no parent and then binds. A layout whose ids or view types no longer match its
 * binding therefore throws at that entry and fails the test, and the stack trace names the
 * binding. The second ItemMediaSelectBinding is written out in full because the app module has a
 * binding with the same simple name.
 */
package com.obrinia.aitici.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.databinding.ActivityBrowserBinding;
import com.obrinia.common.databinding.ActivityVideoPlayBinding;
import com.obrinia.common.databinding.FragmentImageBrowseBinding;
import com.obrinia.common.databinding.ItemAddBinding;
import com.obrinia.ui.databinding.DialogDownloadApkBinding;
import com.obrinia.ui.databinding.DialogGridSelectBinding;
import com.obrinia.ui.databinding.DialogListSelectBinding;
import com.obrinia.ui.databinding.DialogLoadingBinding;
import com.obrinia.ui.databinding.DialogPcTipBinding;
import com.obrinia.ui.databinding.DialogTextTipBinding;
import com.obrinia.ui.databinding.DialogTextTipBottomBinding;
import com.obrinia.ui.databinding.DialogVideoDownloadBinding;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.function.Function;

/**
 * Every layout inflates through its binding class, as the base screens do it: bind finds each view
 * the binding names, with the type it casts to, or throws naming the missing id.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutsInflateTest {
    /** One entry a layout. */
    private static final List<Function<LayoutInflater, ViewBinding>> BINDINGS = Arrays.asList(
            ActivityAddMediaBinding::inflate,
            ActivityAddScriptBinding::inflate,
            ActivityAgreementBinding::inflate,
            ActivityBeShareListBinding::inflate,
            ActivityChatBinding::inflate,
            ActivityEditItemBinding::inflate,
            ActivityEditItemNewBinding::inflate,
            ActivityEditMediaBinding::inflate,
            ActivityEditNameBinding::inflate,
            ActivityEditRecordNameBinding::inflate,
            ActivityEditTextBinding::inflate,
            ActivityFolderBinding::inflate,
            ActivityFolderListBinding::inflate,
            ActivityItemBinding::inflate,
            ActivityLanguageBinding::inflate,
            ActivityLoginBinding::inflate,
            ActivityMainBinding::inflate,
            ActivityMediaSelectBinding::inflate,
            ActivityMineRecordBinding::inflate,
            ActivityMineVideoCollectBinding::inflate,
            ActivityMusicPlayBinding::inflate,
            ActivityProductListBinding::inflate,
            ActivityRecordBinding::inflate,
            ActivityRecycleBinding::inflate,
            ActivityScriptListBinding::inflate,
            ActivitySearchBinding::inflate,
            ActivitySelectAudioBinding::inflate,
            ActivityShareAddBinding::inflate,
            ActivityShareListBinding::inflate,
            ActivitySourceTagAloneBinding::inflate,
            ActivitySwitchAccountBinding::inflate,
            ActivityTabBindItemBinding::inflate,
            ActivityTabHandleBinding::inflate,
            ActivityTabManagerBinding::inflate,
            ActivityTestBinding::inflate,
            ActivityVideoBinding::inflate,
            ActivityVideoListBinding::inflate,
            ActivityVideoListPlayBinding::inflate,
            ActivityVipCenterBinding::inflate,
            ActivityVipRecordBinding::inflate,
            ActivityWorksListBinding::inflate,
            FragmentCreationBinding::inflate,
            FragmentFolderBinding::inflate,
            FragmentHomeBinding::inflate,
            FragmentMediaBinding::inflate,
            FragmentMediaSelectBinding::inflate,
            FragmentMineBinding::inflate,
            FragmentNewBinding::inflate,
            FragmentWorksBinding::inflate,
            ActivityBrowserBinding::inflate,
            ActivityVideoPlayBinding::inflate,
            FragmentImageBrowseBinding::inflate,
            ActivityLaunchBinding::inflate,
            BannerItemBinding::inflate,
            DialogActionBinding::inflate,
            DialogAudioPlayBinding::inflate,
            DialogAuthTipBinding::inflate,
            DialogBottomSelectTagsBinding::inflate,
            DialogEditTextBinding::inflate,
            DialogModeSelectBinding::inflate,
            DialogPayWayBinding::inflate,
            ItemAccountBinding::inflate,
            ItemBeSharePhoneBinding::inflate,
            ItemDialogActionBinding::inflate,
            ItemDialogActionImageBinding::inflate,
            ItemFolderBinding::inflate,
            ItemFolderSelectBinding::inflate,
            ItemGridSelectBinding::inflate,
            ItemIntroduceBinding::inflate,
            ItemLanguageBinding::inflate,
            ItemLinearTextBinding::inflate,
            ItemMediaBinding::inflate,
            ItemMediaLabelBinding::inflate,
            ItemMediaSelectAppBinding::inflate,
            ItemMediaSelectBinding::inflate,
            ItemMediaTabBinding::inflate,
            ItemProductBinding::inflate,
            ItemRecordBinding::inflate,
            ItemRecycleBinding::inflate,
            ItemScriptBinding::inflate,
            ItemSelectAudioBinding::inflate,
            ItemSelectBinding::inflate,
            ItemSelectTabBinding::inflate,
            ItemSharePhoneBinding::inflate,
            ItemSlectRecordBinding::inflate,
            ItemTabManagerBinding::inflate,
            ItemTaibenBinding::inflate,
            ItemTaibenDefBinding::inflate,
            ItemTbAddBinding::inflate,
            ItemTbDefBinding::inflate,
            ItemTbVideoBinding::inflate,
            ItemTbVideoToBinding::inflate,
            ItemVideoBinding::inflate,
            ItemVideoCollectBinding::inflate,
            ItemVipRecordBinding::inflate,
            TextViewBinding::inflate,
            ViewBeautySettingBinding::inflate,
            ViewEmptyMediaBinding::inflate,
            ViewEmptyMediaSelectBinding::inflate,
            ViewEmptyTextBinding::inflate,
            ViewMiniBinding::inflate,
            ViewMonitorBinding::inflate,
            ViewSettingBinding::inflate,
            ViewSuspendBinding::inflate,
            ItemAddBinding::inflate,
            com.obrinia.common.databinding.ItemMediaSelectBinding::inflate,
            DialogDownloadApkBinding::inflate,
            DialogGridSelectBinding::inflate,
            DialogListSelectBinding::inflate,
            DialogLoadingBinding::inflate,
            DialogPcTipBinding::inflate,
            DialogTextTipBinding::inflate,
            DialogTextTipBottomBinding::inflate,
            DialogVideoDownloadBinding::inflate);

    /**
     * One test covers all bindings, so the first layout that throws stops the loop, and the
     * entries after it stay unchecked until that layout inflates again.
     */
    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        // setup() takes the activity through create, start and resume. AppCompatActivity refuses
        // to create under a theme that is not AppCompat, so a started activity means AppCompat
        // widgets and theme attributes in the layouts can resolve.
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The inflater is taken from the activity, not the application, so it resolves attributes
        // against the activity's theme.
        LayoutInflater inflater = LayoutInflater.from(activity);
        // Each entry is a method reference to a static inflate(LayoutInflater), typed as a
        // Function that returns the shared ViewBinding interface, so bindings from all three
        // modules fit one list.
        for (Function<LayoutInflater, ViewBinding> inflate : BINDINGS) {
            // The root is checked only to use the binding; the real check is that inflate and bind
            // did not throw.
            assertNotNull(inflate.apply(inflater).getRoot());
        }
    }
}

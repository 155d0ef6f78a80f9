package com.obrinia.aitici.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.obrinia.common.databinding.ActivityBrowserBinding;
import com.obrinia.common.databinding.ActivityVideoPlayBinding;
import com.obrinia.common.databinding.FragmentImageBrowseBinding;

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
            FragmentImageBrowseBinding::inflate);

    @Test
    public void everyLayoutInflatesThroughItsBinding() {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);
        for (Function<LayoutInflater, ViewBinding> inflate : BINDINGS) {
            assertNotNull(inflate.apply(inflater).getRoot());
        }
    }
}

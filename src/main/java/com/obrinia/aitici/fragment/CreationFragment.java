/*
 * Hosts the upload and creator-centre screen: a tab layout over three media lists (video, audio,
 * image), plus an upload indicator driven by upload callbacks. When a multi-file upload finishes,
 * each uploaded path is written onto its media model, and the list goes to the presenter as JSON.
 * On success, a toast is shown and an UploadMediaEvent is broadcast. The fragment registers as an
 * upload listener when its view is built and unregisters in onDestroy.
 */
package com.obrinia.aitici.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.upload.AppUploadListener;
import com.obrinia.aitici.app.upload.AppUploader;
import com.obrinia.aitici.app.upload.UploadBean;
import com.obrinia.aitici.databinding.FragmentCreationBinding;
import com.obrinia.aitici.event.UploadMediaEvent;
import com.obrinia.aitici.fragment.media.MediaFragment;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.fragment.media.MediaType;
import com.obrinia.aitici.ui.presenter.CreationPresenter;
import com.obrinia.aitici.ui.view.CreationView;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.http.surpport.UploadFileResponse;
import com.google.common.collect.Lists;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @desc   : 上传文件&创作者中心
 */
public class CreationFragment extends BaseMvpFragment<FragmentCreationBinding, CreationPresenter>
        implements AppUploadListener, CreationView {

    /**
     * Tab pages in display order: index 0 video, 1 audio, 2 image. Tab indices in onEvent1 and
     * getCurrentType rely on this order.
     */
    ArrayList<Fragment> fragments = Lists.newArrayList();
    boolean isForActivity;
    /**
     * Copies the flag into the arguments bundle, because a re-created fragment gets its state only
     * from there.
     */
    public CreationFragment(boolean isForActive) {
        this.isForActivity = isForActive;
        setArguments(new Bundle());
        requireArguments().putBoolean("isForActivity", isForActive);
    }

    /**
     * The system re-creates the fragment through this constructor and hands back the arguments
     * that the other one keeps.
     */
    public CreationFragment() {
    }

    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        // Reads the flag back from the arguments rather than trusting the field, so a fragment
        // rebuilt through the no-argument constructor keeps the same return-button visibility.
        isForActivity = requireArguments().getBoolean("isForActivity");
        initTabLayout();
        // Paired with the unregister call in onDestroy; without that call the uploader would keep
        // calling back into a dead fragment.
        AppUploader.registerAppDownloadListener(this);
        mBinding.layReturn.setVisibility(isForActivity ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        AppUploader.unRegisterAppDownloadListener(this);
    }

    private void initTabLayout() {
        MediaFragment videoFragment = new MediaFragment(MediaType.VIDEO);
        MediaFragment audioFragment = new MediaFragment(MediaType.AUDIO);
        MediaFragment imageFragment = new MediaFragment(MediaType.IMAGE);

        fragments.add(videoFragment);
        fragments.add(audioFragment);
        fragments.add(imageFragment);

        String[] titles = new String[]{getString(R.string.video), getString(R.string.audio), getString(R.string.image)};

        mBinding.commonTabLayout.setViewPager(mBinding.viewPager, titles, mActivity, fragments);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(UploadMediaEvent event) {
        // Maps the event's media type to a tab through the order set in initTabLayout: 1 selects
        // tab 2 (image), 2 selects tab 0 (video), 3 selects tab 1 (audio). Any other value leaves
        // the current tab unchanged.
        switch (event.getMediaType()) {
            case 1:
                mBinding.commonTabLayout.setCurrentTab(2);
                break;
            case 2:
                mBinding.commonTabLayout.setCurrentTab(0);
                break;
            case 3:
                mBinding.commonTabLayout.setCurrentTab(1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void setFakeStatusParams(View fakeStatusBar) {
        StatusBarUtils.setFakeStatusParams(fakeStatusBar, getResources().getColor(R.color.app_deep_blue), 255);
    }



    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.tvRecord, mBinding.layReturn};
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()) return;
        switch (view.getId()) {

            case R.id.layReturn:
                mActivity.finish();
                break;

        }

    }

    @Override
    public void onUploadMultiComplete(UploadBean uploadBean, List<UploadFileResponse> responses) {
        LL.V("onUploadMultiComplete ++ ");
        mBinding.ivUpload.setVisibility(View.INVISIBLE);
        // The bind object must be the List of MediaModel that was attached when the upload
        // started; a null bind skips saving entirely.
        Object bind = uploadBean.getBind();
        if(bind != null) {
            List<MediaModel> models = (List<MediaModel>) bind;
            // Pairs models and responses by position, so responses must hold at least as many
            // entries as models, in the same order. For example, model 0 takes the path of
            // response 0.
            for (int i = 0; i < models.size(); i++) {
                MediaModel mediaModel = models.get(i);
                UploadFileResponse uploadFileResponse = responses.get(i);
                mediaModel.setSourceUrl(uploadFileResponse.getOssPath());
            }
            Gson gson = new Gson();
            String jsonStr = gson.toJson(models);
            mPresenter.addSource(new MapParamsBuilder().put("jsonStr", jsonStr).get());
        }
    }

    @Override
    public void onUploadMultiStart(UploadBean uploadBean) {
        LL.V("onUploadMultiStart ++ ");
        mBinding.ivUpload.setVisibility(View.VISIBLE);
    }



    @Override
    public void addSourceSuccess(Object obj) {
        ToastUtils.showLong(R.string.successfully_add);
        // The event carries no media type set here; this fragment also receives it through
        // onEvent1, which switches tabs only for types 1 to 3.
        UploadMediaEvent event = new UploadMediaEvent();
        EventBus.getDefault().post(event);
    }

    public int getCurrentType() {
        // Before the view binding exists, this returns 0, the same value as the first (video) tab.
        if (mBinding == null) {
            return 0;
        }
        return mBinding.commonTabLayout.getCurrentTab();
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

}

/*
 * Base chat screen that wires the message list, emoji grid, audio recording view and the album,
 * image and dial buttons onto an ActivityChatBinding layout, so every cast of mBinding here
 * assumes that binding type. initView runs the parent setup first, then builds the list and binds
 * recording. Text is sent through ChatPresenter, and a message only appears in the list when
 * addFeedbackSuccess is called back. Subclasses supply history loading for pull-to-refresh and the
 * audio listener.
 */
package com.obrinia.aitici.ui.chat;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityChatBinding;
import com.obrinia.aitici.ui.presenter.ChatPresenter;
import com.obrinia.base.base.mvp.BasePresenter;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.im.audio.record.mp3.AudioRecordListener;
import com.obrinia.im.audio.record.mp3.WavRecordHelper;
import com.obrinia.im.core.ChatMultiAdapter;
import com.obrinia.im.entity.FeedBackBean;
import com.obrinia.im.part.ChatListLinearLayoutManger;

import java.util.ArrayList;

/**
 * 支持多类型消息的聊天
 */
public abstract class ChatServiceActivity<B extends ViewBinding, P extends BasePresenter<?>> extends ChatFrameActivity {


    /**
     * Adapter whose data list is changed directly by appendMessage, so a message's index in that
     * list is also its RecyclerView position.
     */
    ChatMultiAdapter mAdapter;
    RecyclerView.LayoutManager mLayoutManager;

    protected String receiverId;//聊天对象id

    boolean isSessionEnable = true;

    String cameraPath;    //拍照录制的保存路径

    @Override
    protected void initView() {
        super.initView();
        initMessageRecyclerView();
        bindAudioRecordEvent();
    }

    void initMessageRecyclerView() {//配置消息列表
        ArrayList<FeedBackBean> messageList = new ArrayList<>();
        // The list starts empty each time the view is set up.
        mAdapter = new ChatMultiAdapter(messageList);
        ((ActivityChatBinding) mBinding).smartRefreshLayout.setEnableOverScrollBounce(false);
        ((ActivityChatBinding) mBinding).smartRefreshLayout.setEnableLoadMore(false);
        mLayoutManager = new ChatListLinearLayoutManger(mActivity);
        ((ActivityChatBinding) mBinding).recyclerView.setLayoutManager(mLayoutManager);
        ((ActivityChatBinding) mBinding).recyclerView.setAdapter(mAdapter);
        ((ActivityChatBinding) mBinding).recyclerView.setItemAnimator(null);//防止更新该条item时闪烁

        ((ActivityChatBinding) mBinding).smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Pull-down refresh is the only way history is loaded here, since load-more at the
            // bottom is turned off above.
            doLoadHistoryMessage();
        });

        mAdapter.addChildClickViewIds(R.id.ivAvatar);
        // Tapping an avatar hides the soft keyboard for the message field.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            FeedBackBean message = mAdapter.getData().get(position);
            KeyboardUtils.hideSoftInput(((ActivityChatBinding) mBinding).etMessage);
        });

        // The emoji panel is laid out as a grid of 8 columns.
        GridLayoutManager mGridLayoutManager = new GridLayoutManager(mActivity, 8);
        ((ActivityChatBinding) mBinding).recyclerViewEmotion.setLayoutManager(mGridLayoutManager);
    }

    /**
     * Jumps without animation to the last index, size minus one, so five messages scroll to
     * position 4.
     */
    @Override
    protected void scrollRecyclerViewEnd() {

        ((ActivityChatBinding) mBinding).recyclerView.scrollToPosition(mAdapter.getData().size() - 1);
    }

    /**
     * Called on each pull-to-refresh of the message list.
     */
    protected abstract void doLoadHistoryMessage();

    /**
     * Called once during initView through bindAudioRecordEvent, so it must already return a usable
     * listener at that point.
     */
    protected abstract AudioRecordListener getAudioRecordListener();

    protected void enableChanged(boolean isSessionEnable) {
        this.isSessionEnable = isSessionEnable;
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                ((ActivityChatBinding) mBinding).evAlbum,
                ((ActivityChatBinding) mBinding).evImage,
                ((ActivityChatBinding) mBinding).evTel

        };
    }

    /**
     * Opens the dialer with the number filled in rather than placing the call, so no call
     * permission is requested here.
     */
    public void callPhone(String result) {

        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + result);
        intent.setData(data);
        startActivity(intent);

    }


    @Override
    protected void onBindClick(View v) {//绑定view的点击事件
        super.onBindClick(v);
        // Album and image buttons share one path: the camera permission group must be granted
        // before the picker opens, otherwise a toast reports the denial.
        switch (v.getId()) {
            case R.id.evAlbum:
            case R.id.evImage:
                // The request is tied to the activity lifecycle through bindAutoDispose and also
                // tracked with addDisposable.
                addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA
                ).as(bindAutoDispose()).subscribe(granted -> {//每个权限都允许才为true
                    if (granted) {
                        ImagePickController.startAlbum(mActivity, 5, 518);
                    } else {
                        ToastUtils.showLong(R.string.permission_denied);
                    }
                }));

                break;

            case R.id.evTel:
                // The tel button dials a fixed number.
                callPhone("13800000000");
                break;
        }
    }


    void bindAudioRecordEvent() {//绑定音频录制事件
        // The helper is attached to tvAudioPress and reports recording events to the subclass
        // listener.
        WavRecordHelper recordHelper = new WavRecordHelper(mActivity, getAudioRecordListener());
        recordHelper.bindView(((ActivityChatBinding) mBinding).tvAudioPress);
    }

    @Override
    protected void attemptSendTextMessage() {//发送文字消息
        String content = ((ActivityChatBinding) mBinding).etMessage.getText().toString();
        // Empty text is dropped, but whitespace-only text still passes because isEmpty checks only
        // the length. The field is cleared before the request, and the message is added to the
        // list only once addFeedbackSuccess runs.
        if (TextUtils.isEmpty(content)) {
            return;
        }
        ((ActivityChatBinding) mBinding).etMessage.setText("");
        ((ChatPresenter) mPresenter).addFeedback(content);
    }

    /**
     * Adds to the adapter's backing list, then notifies only the new last index: a list of 3 grows
     * to 4 and position 3 is inserted and scrolled to smoothly.
     */
    void appendMessage(FeedBackBean message) {
        mAdapter.getData().add(message);
        mAdapter.notifyItemInserted(mAdapter.getData().size() - 1);
        ((ActivityChatBinding) mBinding).recyclerView.smoothScrollToPosition(mAdapter.getData().size() - 1);
        checkMsgListBottomIllegal();
    }


    @Override
    public void addFeedbackSuccess(String message) {
        // The message is built locally: its time is the current clock formatted as yyyy-MM-dd
        // HH:mm:ss and the sender is the logged-in user from LoginSp, not data returned by the
        // server.
        FeedBackBean feedBackBean = new FeedBackBean();
        long timeMillis = System.currentTimeMillis();
        feedBackBean.setAddTime(TimeUtils.longToString(timeMillis,"yyyy-MM-dd HH:mm:ss"));
        feedBackBean.setContent(message);
        feedBackBean.setUserId(LoginSp.getUserId());
        feedBackBean.setUserName(LoginSp.getNickName());
        appendMessage(feedBackBean);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

}

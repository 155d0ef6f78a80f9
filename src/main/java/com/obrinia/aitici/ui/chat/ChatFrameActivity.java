/*
 * Keeps the chat input area and the message list in place as the soft keyboard or an extra panel
 * (emotion or "more") opens and closes. Keyboard height changes from KeyboardUtils and clicks on
 * the panel buttons both lead to performTranslation. performTranslation computes a target scroll
 * for the panel and for the message list, stores them with flags in fields, and starts one shared
 * ValueAnimator whose update listener applies them. The keyboard height is saved once to Hawk and
 * read back before the content view is set. isTriggerKeyboardCall lets a click that hides the
 * keyboard skip the next keyboard callback, so only the click's own animation runs. Subclasses
 * supply sending and scrolling to the end of the list.
 */
package com.obrinia.aitici.ui.chat;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.EditorInfo;

import com.blankj.utilcode.util.KeyboardUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityChatBinding;
import com.obrinia.aitici.ui.presenter.ChatPresenter;
import com.obrinia.aitici.ui.view.ChatView;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.orhanobut.hawk.Hawk;

public abstract class ChatFrameActivity extends BaseMvpActivity<ActivityChatBinding, ChatPresenter> implements ChatView, View.OnClickListener {

    /**
     * Loaded from Hawk in beforeSetContentView, 0 when nothing is stored; this class does not read
     * it afterwards.
     */
    int KEYBOARD_HEIGHT;
    /**
     * Last height seen by attemptAdjustResizeView; 0 makes checkMsgListBottomIllegal do nothing.
     */
    int keyboardHeight = 0;
    /**
     * These flags and the two scroll values are read by the animator's update listener and are set
     * through resetAnimatorParams before each start.
     */
    boolean isScrollPanel = false;
    boolean isScrollMsgList = false;
    int messageListStartScrollY;
    int messageListEndScrollY;
    /**
     * When false, the next keyboard callback only records the height and sets this back to true,
     * without animating.
     */
    boolean isTriggerKeyboardCall = true;
    ValueAnimator mTransitAnimator;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
    }

    /**
     * Limits the Hawk write to once per activity instance.
     */
    boolean isKeyboardHeightSaved = false;

    @Override
    protected boolean beforeSetContentView() {
        Object keyboardHeight = Hawk.get("KEYBOARD_HEIGHT");
        // Parsing through toString accepts whatever type was stored, and null falls back to 0.
        KEYBOARD_HEIGHT = keyboardHeight == null ? 0 : Integer.parseInt(keyboardHeight.toString());
        return super.beforeSetContentView();
    }

    @Override
    protected void initView() {
        initAnimator();
        initSendBtn();
        // Unregistered in onDestroy.
        KeyboardUtils.registerSoftInputChangedListener(mActivity, this::attemptAdjustResizeView);
        addClickViews(mBinding.evSendMsg, mBinding.evTextBord);
    }

    private void initSendBtn() {
        // Returns true for every action, so the IME action is always consumed here, and only SEND
        // sends the message.
        mBinding.etMessage.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEND) {
                attemptSendTextMessage();
            }
            return true;
        });
        mBinding.etMessage.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Empty text shows the add button and any text shows the send button, never both.
                boolean hasText = !TextUtils.isEmpty(s.toString());
                mBinding.evAdd.setVisibility(hasText ? View.GONE : View.VISIBLE);
                mBinding.evSendMsg.setVisibility(hasText ? View.VISIBLE : View.GONE);
            }
        });
        mBinding.evAdd.setOnClickListener(this);
        mBinding.evEmotion.setOnClickListener(this);
    }

    private void initAnimator() {
        // The 0 to 700 range is only a default; performTranslation and animationOffsetMsgList set
        // new values and a new duration before each start.
        mTransitAnimator = ObjectAnimator.ofFloat(0.0F, 700.0F);
        mTransitAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        mTransitAnimator.setDuration(180L);
        mTransitAnimator.addUpdateListener(animation -> {
            Float value = (Float) animation.getAnimatedValue();
            if (isScrollMsgList) {
                // The list interpolates by fraction between the stored start and end, while the
                // panel uses the animated value directly as pixels; for example, start 0, end 300
                // and fraction 0.5 scroll the list to 150, whatever float values are set.
                int newY = messageListStartScrollY + (int) ((messageListEndScrollY - messageListStartScrollY) * animation.getAnimatedFraction());
                mBinding.layLL.scrollTo(0, newY);
            }
            if (isScrollPanel) mBinding.layPanel.scrollTo(0, (int) (float) value);
        });
    }

    private void resetAnimatorParams(boolean isScrollPanel, boolean isScrollMsgList, int messageListScrollYVal, int messageListScrollYValNew) {
        this.isScrollPanel = isScrollPanel;
        this.isScrollMsgList = isScrollMsgList;
        this.messageListStartScrollY = messageListScrollYVal;
        this.messageListEndScrollY = messageListScrollYValNew;
    }

    private void attemptAdjustResizeView(int newKeyboardHeight) {
        // Heights above 200 count as an open keyboard, and the first such height is saved.
        if (newKeyboardHeight > 200) spSaveKeyboardHeight(newKeyboardHeight);
        if (!isTriggerKeyboardCall) {
            keyboardHeight = newKeyboardHeight;
            isTriggerKeyboardCall = true;
            return;
        }
        // A repeated height is ignored, so duplicate callbacks do not restart the animation.
        if (keyboardHeight == newKeyboardHeight) return;

        // Open: jump the list to the end and move the panel up by the keyboard height. Closed:
        // hide both extra panels and move back to 0.
        if (newKeyboardHeight > 200) {
            scrollRecyclerViewEnd();
            performTranslation(newKeyboardHeight);
        } else {
            setExtraViewStatus(0);
            performTranslation(0);
        }
        keyboardHeight = newKeyboardHeight;
    }


    private void spSaveKeyboardHeight(int newKeyboardHeight) {
        if (isKeyboardHeightSaved) return;
        Hawk.put("KEYBOARD_HEIGHT", newKeyboardHeight);
        isKeyboardHeightSaved = true;
    }

    /**********************************************************************************************
     * 1 发送消息事件处理
     *********************************************************************************************/
    protected abstract void attemptSendTextMessage();

    protected abstract void scrollRecyclerViewEnd();

    /**********************************************************************************************
     * 0 点击事件处理
     *********************************************************************************************/
    @Override
    protected void onBindClick(View v) {
        super.onBindClick(v);
        switch (v.getId()) {
            case R.id.evSendMsg:
                attemptSendTextMessage();
                break;
            case R.id.evTextBord:
                uiShowAudio(false, true);
                break;
        }
    }

    /**********************************************************************************************
     * 4 键盘遮挡页面自适应刷新
     *********************************************************************************************/
    void uiShowAudio(boolean isShowAudio, boolean useExtraView) {
        // Outside audio mode the press-to-talk view is INVISIBLE, not GONE, so it keeps its space.
        mBinding.tvAudioPress.setVisibility(isShowAudio ? View.VISIBLE : View.INVISIBLE);
        mBinding.etMessage.setVisibility(isShowAudio ? View.GONE : View.VISIBLE);
        mBinding.evTextBord.setVisibility(isShowAudio ? View.VISIBLE : View.GONE);
        // With useExtraView false only the input mode changes; with true, entering audio mode
        // hides the keyboard if it is open, or else closes an open extra panel. Leaving audio mode
        // changes nothing more.
        if (!useExtraView) return;
        if (isShowAudio) {
            if (keyboardHeight > 200) KeyboardUtils.hideSoftInput(mActivity);
            else {
                if (isExtraViewShown()) performTranslation(0);
            }
        }
    }


    //判断消息上滚
    protected void checkMsgListBottomIllegal() {
        // Keyboard height 0 means the keyboard is treated as closed, so there is nothing to check.
        if (keyboardHeight == 0) return;

        mBinding.recyclerView.postDelayed(() -> {
            // Runs 150 ms later. The baseline is the bottom panel top minus the keyboard height.
            // If the list bottom, less its scroll and the extra panel height, lies below it, the
            // list scrolls by the difference; e.g. rcvBottom 1500, scroll 0, extra 0, panel top
            // 1200 and keyboard 500 give baseline 700 and an offset of 800.
            int rcvBottom = mBinding.recyclerView.getBottom();
            int baseLineY = mBinding.layBottomPanel.getTop() - keyboardHeight;
            int layLScrollYOld = mBinding.layLL.getScrollY();
            int extraViewHeight = mBinding.layPanelExtra.getLayoutParams().height;
            if ((rcvBottom - layLScrollYOld - extraViewHeight) > baseLineY) {
                int msgListOffset = rcvBottom - baseLineY - layLScrollYOld - extraViewHeight;
                animationOffsetMsgList(mBinding.layLL.getScrollY(), mBinding.layLL.getScrollY() + msgListOffset);
            }
        }, 150);
    }

    private void animationOffsetMsgList(int startY, int endY) {
        // Only the list moves here, with the panel flag false; values 0 to 1 are enough because
        // the list interpolates by fraction.
        resetAnimatorParams(false, true, startY, endY);
        mTransitAnimator.setFloatValues(0.0F, 1.0F);
        mTransitAnimator.setDuration(250L);
        mTransitAnimator.start();
    }

    /**********************************************************************************************
     * 6 布局整体划移
     *********************************************************************************************/
    public void performTranslation(int testOffsetEnd) {
        int panelStartScrollY = mBinding.layPanel.getScrollY();
        int baseLineStartY = getCurrentBaseLine();
        boolean isScrollPanel = testOffsetEnd != baseLineStartY;
        // End scroll is target minus current baseline plus current scroll; for example, baseline
        // 0, panel scroll 0 and target 600 give 600.
        int panelEndScrollY = testOffsetEnd - baseLineStartY + panelStartScrollY;

        //消息的位移换算
        int vms = getMessageVisibleBottom();
        // How far the visible list bottom, plus the bottom bar height, sits above the layLL
        // bottom; it grows as the list is scrolled.
        int messageListBottomOld = mBinding.layLL.getBottom() - vms - mBinding.layBottomLand.getMeasuredHeight();
        int messageListScrollYVal = mBinding.layLL.getScrollY();
        int messageListScrollYValNew;

        boolean isScrollMsgList;
        if (messageListBottomOld != testOffsetEnd) {
            // Target below the list bottom: an unscrolled list stays put, otherwise it scrolls
            // back by the difference, clamped at 0; e.g. old 600, target 0 and scroll 500 give 0.
            if (messageListBottomOld > testOffsetEnd) {
                if (messageListScrollYVal == 0) {
                    isScrollMsgList = false;
                    messageListScrollYValNew = messageListScrollYVal = 0;
                } else {
                    isScrollMsgList = true;
                    messageListScrollYValNew = messageListScrollYVal <= (messageListBottomOld - testOffsetEnd) ?
                            0 : messageListScrollYVal + (testOffsetEnd - messageListBottomOld);
                }
            } else {
                isScrollMsgList = true;
                // Target above the list bottom: scroll up by the gap; e.g. old 100, target 600 and
                // scroll 0 give 500.
                messageListScrollYValNew = messageListScrollYVal + (testOffsetEnd - messageListBottomOld);
            }
        } else {
            isScrollMsgList = false;
            messageListScrollYVal = 0;
            messageListScrollYValNew = 0;
        }
        resetAnimatorParams(isScrollPanel, isScrollMsgList, messageListScrollYVal, messageListScrollYValNew);

        // The panel animates from its current scroll to the end value over 180 ms, and the list
        // follows by fraction in the same run.
        mTransitAnimator.setFloatValues(panelStartScrollY, panelEndScrollY);
        mTransitAnimator.setDuration(180L);
        mTransitAnimator.start();
    }

    /**********************************************************************************************
     * 6.1 辅助方法组
     *********************************************************************************************/
    int getCurrentBaseLine() {
        // Space between the visible panel top, plus the bottom bar, and the layLL bottom; above 0
        // means a keyboard or panel area is open, which onBackPressed uses.
        int vps = getVisiblePanelTop();
        return mBinding.layLL.getBottom() - (vps + mBinding.layBottomLand.getMeasuredHeight());
    }

    int getVisiblePanelTop() {
        return mBinding.layBottomPanel.getTop() - mBinding.layPanel.getScrollY();
    }

    int getMessageVisibleBottom() {
        return mBinding.recyclerView.getBottom() - mBinding.layLL.getScrollY();
    }

    boolean isExtraViewShown() {
        return mBinding.layPanel.getScrollY() > 0;
    }

    /**********************************************************************************************
     * 7 额外面板视图切换
     *********************************************************************************************/
    @Override
    public void onClick(View v) {
        // Read once before any change, so later steps in the same click see the state at tap time.
        boolean isExtraViewShown = isExtraViewShown();
        switch (v.getId()) {
            case R.id.evAdd: {
                if (isExtraViewShown) {
                    if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                        // The keyboard-close callback is told to skip, so the panel slides
                        // straight to the extra panel height instead of first animating to 0.
                        isTriggerKeyboardCall = false;
                        KeyboardUtils.hideSoftInput(mActivity);
                        setExtraViewStatus(2);
                        performTranslation(mBinding.layPanelExtra.getHeight());

                    } else {
                        // Keyboard hidden and panel open: tapping the button of the panel already
                        // shown closes it, otherwise only the panel content is swapped, without
                        // moving.
                        boolean isMoreViewShown = mBinding.layMore.getVisibility() == View.VISIBLE;
                        if (isMoreViewShown) performTranslation(0);
                        else setExtraViewStatus(2);
                    }
                } else {
                    // Nothing open: leave audio mode without its keyboard handling, then open the
                    // panel.
                    uiShowAudio(false, false);
                    setExtraViewStatus(2);
                    performTranslation(mBinding.layPanelExtra.getHeight());
                }
                break;
            }
            case R.id.evEmotion: {
                if (isExtraViewShown) {
                    if (KeyboardUtils.isSoftInputVisible(mActivity)) {
                        isTriggerKeyboardCall = false;
                        KeyboardUtils.hideSoftInput(mActivity);
                        // Same sequence as the add button, with status 1 for the emotion panel.
                        setExtraViewStatus(1);
                        performTranslation(mBinding.layPanelExtra.getHeight());
                    } else {
                        boolean isEmoViewShown = mBinding.layEmo.getVisibility() == View.VISIBLE;
                        if (isEmoViewShown) performTranslation(0);
                        else setExtraViewStatus(1);
                    }
                } else {
                    uiShowAudio(false, false);
                    setExtraViewStatus(1);
                    performTranslation(mBinding.layPanelExtra.getHeight());
                }
                break;
            }
        }
    }

    // 1 shows the emotion panel, 2 shows the "more" panel, anything else hides both
    public void setExtraViewStatus(int index) {
        mBinding.layMore.setVisibility(index == 2 ? View.VISIBLE : View.INVISIBLE);
        mBinding.layEmo.setVisibility(index == 1 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open keyboard or panel area, and only leaves the screen once the
        // baseline is 0 or less.
        if (getCurrentBaseLine() > 0) performTranslation(0);
        else super.onBackPressed();
    }
}

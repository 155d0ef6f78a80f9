/*
 * Shows the text of one ItemBean in a floating panel and scrolls it automatically at a chosen
 * speed, with optional voice-driven pausing and resuming. A single reused ValueAnimator drives the
 * scroll, and the shared flags isWorking, isIgnore, isNeedReValue and isNeedContinue tell its end
 * callback whether the user stopped playback or the code only restarted it. Drag and resize
 * handles edit the window's layout params and store position and size separately for portrait and
 * landscape in SuspendSettingSp. Stored settings are applied through revealSetting, and a 90
 * degree rotation of the content area gives the landscape layout. When the item is switched or the
 * view is detached, entries returned by a storage query for the shown time window are saved as
 * LocalRecordModel rows.
 */
package com.obrinia.aitici.core.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.core.SuspendScrollView;
import com.obrinia.aitici.core.audio.RecordCallback;
import com.obrinia.aitici.core.audio.RecordHelper;
import com.obrinia.aitici.core.setting.SuspendSetting;
import com.obrinia.aitici.core.setting.SuspendSettingSp;
import com.obrinia.aitici.dao.LocalRecordModelDB;
import com.obrinia.aitici.databinding.ViewSuspendBinding;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.ContentProviderUtils;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.dao.entity.LocalRecordModel;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.ui.utils.DensityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Holds all of its scroll, touch and recording state in package-private fields that the listeners
 * below read and write on the main thread.
 */
public class SuspendView extends FrameLayout {

    /**
     * Cast from the constructor argument, so the view can only be built with an AppCompatActivity;
     * it is also the lifecycle owner for getItemDetail.
     */
    AppCompatActivity            context;
    ViewSuspendBinding           mBinding;
    /**
     * Created lazily by startAnim on the first play and then reused; each run only changes its int
     * values and duration.
     */
    ValueAnimator                animator      = null;
    ItemBean                     itemBean;
    int                          screenWidth;
    /**
     * Set again in initView; it bounds drag and resize so the finger's raw Y must stay above this
     * value.
     */
    int                          screenHeight  = DensityUtils.getScreenHeight();
    CompositeDisposable          mCompositeDisposable;
    RecordHelper                 mRecordHelper;
    /**
     * Start of the time window, in milliseconds, that attemptSaveLocalVideo searches; reset on
     * attach and on each item switch.
     */
    long                         startTime;
    /**
     * While true, the record helper is started with playback, and the scroll view's tap and drag
     * handling is skipped.
     */
    boolean                      isAiSpeechOpen = false;
    /**
     * One handler for both the normal and the landscape bar buttons, because each action has a
     * twin view ending in 2.
     */
    View.OnClickListener onclick        = view -> {
        switch (view.getId()) {
            case R.id.evSetting2:
            case R.id.evSetting:
                SuspendManager.switchSettingView(itemBean);
                break;
            case R.id.evEdit:
            case R.id.evEdit2:
                // Stopping the scroll first clears isWorking and the voice listener, so nothing
                // resumes the scroll while the text is being edited.
                if (animator != null && animator.isRunning()) {
                    isWorking = false;
                    stopVolumeListener();
                    animator.cancel();
                }
                SuspendManager.startEdit(itemBean);
                break;
            case R.id.evEye:
            case R.id.evEye2:
                SuspendManager.miniMode();
                break;
            case R.id.evCancel2:
            case R.id.evCancel:
                if (animator != null && animator.isRunning()) {
                    isWorking = false;
                    stopVolumeListener();
                    animator.cancel();
                }
                // After the panel exits, MainActivity is opened only when the app is in the
                // background, so the user is not left with no visible screen.
                SuspendManager.existSuspend();
                if (!AppUtils.isAppForeground()) {
                    MainActivity.actionStart(context);
                }
                break;
            case R.id.ivPlay:
                startPlay();
                break;
            case R.id.evRotate2:
            case R.id.evRotate:
                // The refresh fetches details only for item type 1, sending the item id as
                // taibenId with type 1; other types ignore the tap.
                if (itemBean.getItemType() == 1) {
                    getItemDetail(new MapParamsBuilder().put("taibenId", itemBean.getId()).put("type", 1).get());
                }
                break;
        }
    };
    /**
     * Scroll speed as used by calculateDuration: 0 gives 40 ms per pixel, 50 gives 24 ms and 100
     * gives 8 ms.
     */
    int                     speed         = 50;
    /**
     * Scroll range of the current run, from the scroll position at start to the largest scroll
     * offset; reCalculate maps values inside this range.
     */
    int                     start, end;
    int                     SPEED_PX_SLOW = 40;//最慢 每像素 x 毫秒
    int                     SPEED_PX_FAST = 8;//最快 每像素 x 毫秒
    /**
     * True from startPlay until the user stops or the scroll reaches its end; onAttachedToWindow
     * reads it to restart voice listening.
     */
    boolean                 isWorking     = false;
    /**
     * Set only when a run begins within 15 px of the top, so the slow start of reCalculate applies
     * to a fresh read and not to a resume.
     */
    boolean                 isNeedReValue = false;
    /**
     * Length, in seconds, of the slow start in reCalculate.
     */
    int                     sTime         = 3;
    /**
     * Records in onDown whether a drag interrupted a running scroll, so onUp knows whether to
     * resume.
     */
    boolean                 isNeedContinue= false;
    /**
     * One-shot flag set before an internal cancel, so onAnimationEnd keeps isWorking and the voice
     * listener; the end callback clears it again.
     */
    boolean                 isIgnore      = false;
    /**
     * Moves the floating window by the finger's raw movement; it acts only when the view is laid
     * out with WindowManager.LayoutParams.
     */
    View.OnTouchListener    onMoveTouch   = new View.OnTouchListener() {

        /** 上一次触点的横坐标。 */
        private float    lastX = 0f;
        /** 上一次触点的纵坐标。 */
        private float    lastY = 0f;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 获取View的布局参数
            ViewGroup.LayoutParams layoutParams = getLayoutParams();

            // 检查布局参数是否属于WindowManager.LayoutParams
            if (layoutParams instanceof WindowManager.LayoutParams) {
                // params is the window's own layout params, so changing x and y and passing them
                // to updateSuspendView moves the window itself.
                WindowManager.LayoutParams params = (WindowManager.LayoutParams) layoutParams;
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:// 当屏幕检测到第一个触点按下之后就会触发到这个事件。
                        // 获取手指按下时的X和Y坐标
                        lastX = event.getRawX();
                        lastY = event.getRawY();
                        break;

                    case MotionEvent.ACTION_MOVE:// 当触点在屏幕上移动时触发，如果在移动的过程中有其它点按下或抬起时，同样也会触发。
                        float eventX = event.getRawX();// 当触点移动时对应的横坐标。
                        float eventY = event.getRawY();// 当触点移动时对应的纵坐标。
                        // 仅在手指Y坐标没有超出屏幕高度的情况下才更新View的位置
                        if (eventY < screenHeight) {
                            // 更新布局参数对象的X和Y坐标
                            int oldX = params.x;
                            int oldY = params.y;
                            // Adds the finger's move since the last event; for example, params.x
                            // 100 with a move from raw X 300 to 320 gives 120.
                            int newX = (int) (oldX + (eventX - lastX));
                            int newY = (int) (oldY + (eventY - lastY));

                            params.x = newX;
                            params.y = newY;

                            // The position is stored under the current orientation, so portrait
                            // and landscape each keep their own place for reLocation.
                            if (isLandScape()) {
                                SuspendSettingSp.putLocationLandScape(params.x, params.y);
                            } else {
                                SuspendSettingSp.putLocation(params.x, params.y);
                            }
                            // 更新View的布局参数
                            SuspendManager.updateSuspendView(SuspendView.this, params);

                        }
                        // 将当前触点对应的横纵坐标赋值给刚才保存的位置。
                        lastX = eventX;
                        lastY = eventY;
                        break;

                }
            }
            // Consuming every event keeps the following MOVE events coming to this handle.
            return true; // 返回true表示事件已经被处理
        }
    };
    /**
     * Resizing never goes below 35 percent of the screen width or 250 dp of height.
     */
    int                     minWidth      = (int) (DensityUtils.getScreenWidth() * .35f);
    int                     minHeight     = DensityUtils.dp2px(250f);
    /**
     * At or below this width the bar labels are cleared, leaving only icons.
     */
    int                     minPanelTextShownWidth = DensityUtils.dp2px(230f);
    /**
     * Resizes the panel by the finger's movement from the scale handle and stores the new size per
     * orientation.
     */
    View.OnTouchListener onScaleTouch = new View.OnTouchListener() {
        private float            lastX = 0f;
        private float            lastY = 0f;
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:// 当屏幕检测到第一个触点按下之后就会触发到这个事件。
                    // 获取手指按下时的X和Y坐标
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                    break;

                case MotionEvent.ACTION_MOVE:// 当触点在屏幕上移动时触发，如果在移动的过程中有其它点按下或抬起时，同样也会触发。
                    float eventX                    = event.getRawX();// 当触点移动时对应的横坐标。
                    float eventY                    = event.getRawY();// 当触点移动时对应的纵坐标。
                    if (eventY < screenHeight) {
                        int    oldHeight         = getHeight();
                        int    oldWidth          = getWidth();
                        // The size grows by the finger's move since the last event; for example,
                        // height 600 with a move from raw Y 400 to 430 gives 630.
                        int    newHeight         = (int) (oldHeight + (eventY - lastY));
                        int    newWidth          = (int) (oldWidth + (eventX - lastX));
                        // The label check uses the width before clamping, so labels hide as soon
                        // as the dragged width falls to 230 dp or less.
                        uiSetPanelTextVisible(newWidth > minPanelTextShownWidth);
                        newWidth = Math.max(newWidth, minWidth);
                        newHeight = Math.max(newHeight, minHeight);
                        layoutParams.width = newWidth;
                        layoutParams.height = newHeight;
                        // Then the size is capped at the screen, so it ends up between the minimum
                        // and the screen size.
                        if (layoutParams.width > screenWidth) {
                            layoutParams.width = screenWidth;
                        }
                        if (layoutParams.height > screenHeight) {
                            layoutParams.height = screenHeight;
                        }
                        // In a window the new size goes through SuspendManager and is saved; when
                        // embedded in a normal layout it is only applied to the view.
                        if (layoutParams instanceof WindowManager.LayoutParams) {
                            // A rotated content area means the landscape size is being edited.
                            boolean isShowingLandScape = mBinding.layContent.getRotation() > 0F;
                            if (isShowingLandScape) {
                                SuspendSettingSp.putRectLandScape(newWidth, newHeight);
                            } else {
                                SuspendSettingSp.putRect(newWidth, newHeight);
                            }
                            SuspendManager.updateSuspendView(SuspendView.this, layoutParams);
                        } else {
                            SuspendView.this.setLayoutParams(layoutParams);
                        }
                        // A new size can change whether the text overflows, so the play button is
                        // checked again.
                        checkPlayBtnShown();
                    }
                    // 将当前触点对应的横纵坐标赋值给刚才保存的位置。
                    lastX = eventX;
                    lastY = eventY;
                    break;

            }
            return true; // 返回true表示事件已经被处理
        }
    };
    /**
     * Time of the last touch-down on the text, used in onUp to tell a tap (under 250 ms) from a
     * drag.
     */
    long                    downTimeMills;
    /**
     * Last label state applied, so uiSetPanelTextVisible skips repeated updates while resizing.
     */
    boolean                 panelTextVisible = true;

    /**
     * Layout constructor; itemBean stays null until setItemBean or switchItem is called.
     */
    public SuspendView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = (AppCompatActivity) context;
        initView();
    }

    public SuspendView(Context context, ItemBean itemBean) {
        super(context);
        this.itemBean = itemBean;
        this.context = (AppCompatActivity) context;
        initView();
    }

    /**
     * Builds the view tree, wires the handlers and applies stored settings without moving the
     * window.
     */
    private void initView() {
        mBinding = ViewSuspendBinding.inflate(LayoutInflater.from(context));
        initEvent();
        // The record helper must exist before revealSetting, because setAiSpeech(false) calls
        // mRecordHelper.stop().
        initAudioDbRecord();
        LayoutParams rootParam = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.MATCH_PARENT
        );
        this.addView(mBinding.getRoot(), rootParam);
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        screenWidth = DensityUtils.getScreenWidth();
        screenHeight = DensityUtils.getScreenHeight();
        revealSetting(false);
    }

    /**
     * Applies text size, speed, background, mirror and voice settings for the stored orientation;
     * with reLocate it also restores the stored size and position.
     */
    private void revealSetting(boolean reLocate) {
        SuspendSetting setting = SuspendSettingSp.getSetting();
        int textSize = setting.isLandScape() ? setting.getTextSizeLandScape(): setting.getTextSize();
        // A stored zero means unset, so text size falls back to 20 and the background alpha to 50.
        setTextSize(textSize == 0 ? 20 : textSize);
        // Speed has no fallback, so a stored 0 gives the slowest rate of 40 ms per pixel.
        speed = setting.isLandScape() ? setting.getSpeedLandScape(): setting.getSpeed();
        int textAlpha = setting.isLandScape() ? setting.getBackgroundLandScape(): setting.getBackground();
        setBackgroundAlpha(textAlpha == 0 ? 50 : textAlpha);
        boolean mirror = setting.isLandScape() ? setting.isMirrorLandScape(): setting.isMirror();
        setMirror(mirror);
        boolean aiSpeech = setting.isLandScape() ? setting.isAiSpeechLandScape(): setting.isAiSpeech();
        setAiSpeech(aiSpeech);

        if (reLocate) {
            ViewGroup.LayoutParams layoutParams = getLayoutParams();
            if (layoutParams instanceof WindowManager.LayoutParams) {
                reLocation((WindowManager.LayoutParams) layoutParams, setting);
            }
        }
    }

    /**
     * Sends the record helper's volume callbacks to onVolumeStop and onVolumeRestart, so voice
     * input can pause and resume the scroll.
     */
    private void initAudioDbRecord(){
        mRecordHelper = new RecordHelper(context);
        mRecordHelper.setRecordCallback(new RecordCallback() {
            @Override
            public void onVolumeStop() {
                SuspendView.this.onVolumeStop();
            }

            @Override
            public void onVolumeRestart() {
                SuspendView.this.onVolumeRestart();
            }
        });
    }

    /**
     * Pauses the scroll when the helper reports a stop in volume; isIgnore keeps isWorking and the
     * voice listener on through the cancel.
     */
    void onVolumeStop(){
        LL.I("onVolumeStop ------------------------");
        if(animator != null &&  animator.isRunning()){
            isIgnore = true;
            animator.cancel();
            mBinding.ivPlay.setVisibility(INVISIBLE);
        }
    }

    /**
     * Resumes from the current scroll position, since startAnim reads getScrollY as the new start.
     */
    void onVolumeRestart(){
        LL.I("onVolumeRestart ------------------------");
        if(animator != null && (animator.isPaused() ||  !animator.isRunning())){
            startAnim();
            mBinding.ivPlay.setVisibility(INVISIBLE);
        }
    }
    /**
     * Marks playback as started and starts the voice listener only when voice follow is on.
     */
    public void startPlay() {
        isWorking = true;
        startAnim();
        if (isAiSpeechOpen) {
            mRecordHelper.start();
        }
    }

    private void stopVolumeListener(){
        if(isAiSpeechOpen) {mRecordHelper.stop();}
    }

    /**
     * Takes alpha as a percentage and draws a black rounded rectangle with 10 dp corners behind
     * the panel.
     */
    public void setBackgroundAlpha(int alpha) {
        if(mBinding != null) {
            int r = DensityUtils.dp2px(10f);
            ShapeDrawable shape = new ShapeDrawable(new RoundRectShape(
                    new float[]{r, r, r, r, r, r, r, r}, null, null));
            shape.getPaint().setColor(Color.BLACK);
            // Percent is mapped to 0 to 255 with integer division, for example 50 gives 50 * 255 /
            // 100 = 127.
            shape.setAlpha(alpha * 255 / 100);
            shape.getPaint().setColor(Color.BLACK);
            mBinding.parent.setBackground(shape);
        }

    }

    /**
     * Turning voice follow off also stops any listening already in progress.
     */
    public void setAiSpeech(boolean ai) {
        isAiSpeechOpen = ai;
        if(mBinding != null) {mBinding.ivAiSpeech.setVisibility( ai ? VISIBLE : INVISIBLE);}
        if(!ai){
            mRecordHelper.stop();
        }

    }

    public void setMirror(boolean mirror) {
        if(mBinding == null){ return; }
        mBinding.tvContent.setMirror(mirror);
    }

    /**
     * Counts characters of the current item's text, or 0 when there is no item or the text is
     * empty.
     */
    public int wordsNum() {
        if (itemBean == null || TextUtils.isEmpty(itemBean.getContentText())) {
            return 0;
        }
        return itemBean.getContentText().length();
    }

    /**
     * Rotates only the content area inside the panel, not the window; any non-zero angle gives the
     * landscape bars and size, and a repeated angle returns early.
     */
    public void setRotation(int rot) {
        if(mBinding == null){
            return;
        }
        float curDeg = mBinding.layContent.getRotation();
        if(curDeg == (float) rot){
            return;
        }
        // The content area turned sideways uses the parent's width and its height minus 100 dp as
        // its two sides.
        int w = mBinding.parent.getWidth();
        int h = mBinding.parent.getHeight() - DensityUtils.dp2px(100f);
        ViewGroup.LayoutParams lp = mBinding.layContent.getLayoutParams();

        if(rot == 0){
            mBinding.layTopBarLandscape.setVisibility(GONE);
            mBinding.layTopBarNormal.setVisibility(VISIBLE);
            mBinding.layBottomBarLandscape.setVisibility(GONE);
            mBinding.layBottomBarNormal.setVisibility(VISIBLE);
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            mBinding.layContent.setTranslationX(0);
            mBinding.layContent.setTranslationY(0);
            mBinding.layContent.setRotation(0);
            mBinding.layContent.setLayoutParams(lp);
            setEnableScale(true);
        }else{
            mBinding.layTopBarLandscape.setVisibility(VISIBLE);
            mBinding.layTopBarNormal.setVisibility(GONE);
            mBinding.layBottomBarLandscape.setVisibility(VISIBLE);
            mBinding.layBottomBarNormal.setVisibility(GONE);
            // Width and height are swapped before rotating, so after the turn the area fills w
            // across and h down.
            lp.width = h;
            lp.height = w;
            mBinding.layContent.setLayoutParams(lp);
            // The translations move the swapped box's center onto (w/2, h/2); for example w 600
            // and h 900 give -150 in X and 150 in Y.
            mBinding.layContent.setTranslationX((w / 2) - (h / 2));
            mBinding.layContent.setTranslationY((h / 2) - (w / 2));
            mBinding.layContent.setRotation(rot);
            setEnableScale(false);
        }
    }

    /**
     * Dims and disables both scale handles; resizing is only allowed in portrait.
     */
    void setEnableScale(boolean enable) {
        mBinding.evScale.setAlpha(enable ? 1F : .5F);
        mBinding.evScale2.setAlpha(enable ? 1F : .5F);
        mBinding.evScale.setEnabled(enable);
        mBinding.evScale2.setEnabled(enable);
    }

    /**
     * The rotation is applied before revealSetting so the landscape layout is in place when
     * settings and, with reloadPos, the stored position are applied.
     */
    public void setLandscape(boolean landscape, boolean reloadPos) {
        float deg = landscape ? 90f : 0f;
        if (landscape) {
            // Landscape adds 24 px of top and bottom padding to the scroll area.
            mBinding.scrollView.setPadding(0, 24, 0, 24);
        } else {
            mBinding.scrollView.setPadding(0, 0, 0, 0);
        }
        setRotation((int) deg);
        revealSetting(reloadPos);
    }

    /**
     * Restores the stored size and position for the stored orientation and pushes them to the
     * window.
     */
    void reLocation(WindowManager.LayoutParams layoutParams1,
                    SuspendSetting setting) {
        int width, height, x, y;
        if (setting.isLandScape()) {
            width = setting.getWidthLandScape();
            height = setting.getHeightLandScape();
            x = setting.getXLandScape();
            y = setting.getYLandScape();
        } else {
            width = setting.getWidth();
            height = setting.getHeight();
            x = setting.getX();
            y = setting.getY();
        }
        // A stored size of 0 or less means none was saved, so width falls back to MATCH_PARENT and
        // height to WRAP_CONTENT.
        layoutParams1.width = width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams1.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        // A zero coordinate is treated as unset, so the window keeps its current x or y.
        if (x != 0) {
            layoutParams1.x = x;
        }
        if (y != 0) {
            layoutParams1.y = y;
        }
        SuspendManager.updateSuspendView(this, layoutParams1);
    }

    /**
     * Scrolls from the current scroll position to the bottom of the text, with a duration that
     * depends on the distance and speed.
     */
    private void startAnim() {
        if (animator == null) {
            animator = createAnimator();
        }
        // These sizes are read when the method runs, so it needs the views to have been laid out.
        int viewHeight = mBinding.scrollView.getHeight();
        int start = mBinding.scrollView.getScrollY();
        int end = mBinding.tvContent.getBottom();
        // When the text fits in the scroll area there is nothing to scroll and the animator is not
        // started.
        if (end <= viewHeight) {
            return;
        }
        // end becomes the largest scroll offset; for example, text bottom 2000 in an 800 px view
        // gives 1200.
        end -= viewHeight;
        if(end < 0){return;}
        this.start = start;
        this.end = end;
        if (start < 15) {
            isNeedReValue = true;
        } else {
            isNeedReValue = false;
        }
        // Replaces the placeholder 0 to 100 range set in createAnimator.
        animator.setIntValues(start, end);
        // 设置动画时长
        long duration = calculateDuration(Math.abs(end - start));
        // For example, a 1200 px scroll at speed 50 takes 1200 * 24 = 28800 ms.
        animator.setDuration(duration);
        animator.start();
        LL.V("animator start");
    }

    /** 预计需要滚动的时间 */
    public long estimatedTime() {
        // Always estimates a full scroll from the top, whatever the current scroll position, and
        // returns 0 when the text fits.
        if (mBinding != null) {
            int viewHeight = mBinding.scrollView.getHeight();
            int end = mBinding.tvContent.getBottom();

            if (end > viewHeight) {
                end -= viewHeight;
                return calculateDuration(Math.abs(end));
            }
        }
        return 0L;
    }

    private long calculateDuration(int distance) {
        // Milliseconds per pixel move linearly from 40 at speed 0 to 8 at speed 100: (8 - 40) /
        // 100 * speed + 40, times the distance.
        return (long) (distance * ((SPEED_PX_FAST - SPEED_PX_SLOW) / 100.0f * speed + SPEED_PX_SLOW));
    }

    private ValueAnimator createAnimator() {
        // The values are placeholders; startAnim sets the real range before each start.
        ValueAnimator animator = ObjectAnimator.ofInt(0, 100);
        animator.addUpdateListener(animation -> {
            // 获取动画当前值
            int value = (int) animation.getAnimatedValue();
            // 更新 TextView 的滚动
            if (isNeedReValue) {
                // Only fresh runs from near the top get the slow-start mapping of reCalculate.
                value = reCalculate(value, animator);
            }
            mBinding.scrollView.scrollTo(0, value);
        });
        // A linear interpolator keeps the scroll rate constant, so calculateDuration's per-pixel
        // rate holds across the whole run.
        animator.setInterpolator(new LinearInterpolator());
        // Android calls onAnimationEnd after a cancel too, so this callback runs both for a
        // natural end and for every cancel.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                mBinding.ivPlay.setVisibility(INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A natural end or a user stop clears playback and voice listening; an internal
                // restart, flagged by isIgnore, keeps both.
                if(!isIgnore) {
                    isWorking = false;
                    LL.V("onAnimationEnd:");
                    stopVolumeListener();
                }
                isIgnore = false;

            }
        });
        return animator;
    }

    /** 时长超过10秒时重新映射滚动位置：前 sTime 秒以五分之一的速度滚动，之后匀速滚动到终点 */
    private int reCalculate(int value,
                            ValueAnimator animator) {
        // Only runs longer than 10 seconds are remapped; the duration is turned into whole
        // seconds.
        long curTime = animator.getDuration();
        int  time = (int) (curTime/1000L);
        if (curTime > 10 * 1000L) {
            // s is the time in seconds that the linear value stands for; for example start 0, end
            // 1000, 24 s and value 500 give s = 12.
            float s = 1.0f * (value - start) * time
                    / (end - start);
            // 前 sTime 秒结束时的位置
            float result0 = (float) (start + sTime * 1.0f
                                     * (end - start) / time / 5);
            // In the first sTime seconds the position moves linearly to result0; in the example
            // result0 = 3 * 1000 / 24 / 5 = 25.
            if (s <= sTime) {
                return (int) ((result0 - start) / sTime * s + start);
            }
            // After that, a straight line from (sTime, result0) reaches end at the full time; in
            // the example k = 975 / 21, about 46.4 px per second.
            float k = (end - result0) / (time - sTime);
            return (int) (k * s + (result0 - sTime * k));
        } else {
            return value;
        }
    }

    /**
     * Wires every bar button twice, once for the normal bar and once for the landscape bar.
     */
    private void initEvent() {
        mBinding.evCancel.setOnClickListener(onclick);
        mBinding.evCancel2.setOnClickListener(onclick);
        mBinding.evRotate.setOnClickListener(onclick);
        mBinding.evRotate2.setOnClickListener(onclick);
        mBinding.evEye.setOnClickListener(onclick);
        mBinding.evEye2.setOnClickListener(onclick);
        mBinding.evTop.setOnClickListener(onclick);
        mBinding.evTop2.setOnClickListener(onclick);
        mBinding.evSetting.setOnClickListener(onclick);
        mBinding.evSetting2.setOnClickListener(onclick);
        mBinding.evEdit.setOnClickListener(onclick);
        mBinding.evEdit2.setOnClickListener(onclick);
        mBinding.ivPlay.setOnClickListener(onclick);
        mBinding.evScale.setOnTouchListener(onScaleTouch);
        mBinding.evScale2.setOnTouchListener(onScaleTouch);
        mBinding.evMove.setOnTouchListener(onMoveTouch);
        mBinding.evMove2.setOnTouchListener(onMoveTouch);
        // A touch on the text pauses a running scroll, and releasing either shows the play button
        // or resumes; none of this applies while voice follow is on.
        mBinding.scrollView.setListener(new SuspendScrollView.ScrollStateChangedListener() {
            @Override
            public void onDown() {
                if (isAiSpeechOpen) {return;}
                downTimeMills = System.currentTimeMillis();
                // Touching during a scroll stops it like a user stop, and isNeedContinue remembers
                // that it was running.
                if (animator != null && animator.isRunning()) {
                    isNeedContinue = true;
                    isWorking = false;
                    stopVolumeListener();
                    animator.cancel();
                } else {
                    isNeedContinue = false;
                }
            }

            @Override
            public void onUp() {
                if (isAiSpeechOpen) {return;}
                // A press shorter than 250 ms counts as a tap and shows the play button instead of
                // resuming.
                if (System.currentTimeMillis() - downTimeMills < 250) {
                    // 点击事件
                    mBinding.ivPlay.setVisibility(VISIBLE);
                } else if (isNeedContinue) {
                    // 滑动完成
                    mBinding.ivPlay.setVisibility(INVISIBLE);
                    // A drag that interrupted a scroll resumes from the position the drag left.
                    startPlay();
                } else {
                    // 判定为无效操作
                    mBinding.ivPlay.setVisibility(VISIBLE);
                }
            }
        });
    }

    /**
     * Landscape is read from the content area's rotation, so it follows the last setRotation and
     * not the stored setting.
     */
    public boolean isLandScape() {
        if(mBinding == null) return false;
        return mBinding.layContent.getRotation() > 0f;
    }

    /**
     * Clears the labels of all buttons in both bars to an empty string, or restores them from
     * resources.
     */
    void uiSetPanelTextVisible(boolean visible){
        if(visible == panelTextVisible){
            return;
        }
        panelTextVisible = visible;
        mBinding.evEye.setText(visible ? context.getResources().getString(R.string.hide) : "");
        mBinding.evEye2.setText(visible ? context.getResources().getString(R.string.hide) : "");
        mBinding.evRotate.setText(visible ? context.getResources().getString(R.string.refresh) : "");
        mBinding.evRotate2.setText(visible ? context.getResources().getString(R.string.refresh) : "");
        mBinding.evTop.setText(visible ? context.getResources().getString(R.string.mode_play) : "");
        mBinding.evTop2.setText(visible ? context.getResources().getString(R.string.mode_play) : "");
        mBinding.evCancel.setText(visible ? context.getResources().getString(R.string.quit) : "");
        mBinding.evCancel2.setText(visible ? context.getResources().getString(R.string.quit) : "");
        mBinding.evMove.setText(visible ? context.getResources().getString(R.string.move) : "");
        mBinding.evMove2.setText(visible ? context.getResources().getString(R.string.move) : "");
        mBinding.evSetting.setText(visible ? context.getResources().getString(R.string.setting) : "");
        mBinding.evSetting2.setText(visible ? context.getResources().getString(R.string.setting) : "");
        mBinding.evEdit.setText(visible ? context.getResources().getString(R.string.edit) : "");
        mBinding.evEdit2.setText(visible ? context.getResources().getString(R.string.edit) : "");
        mBinding.evScale.setText(visible ? context.getResources().getString(R.string.scale) : "");
        mBinding.evScale2.setText(visible ? context.getResources().getString(R.string.scale) : "");
    }

    /**
     * Clamps the text size to between 10 and 50 sp.
     */
    public void setTextSize(int sp) {
        if(sp < 10){
            sp = 10;
        }
        if(sp > 50){
            sp = 50;
        }
        mBinding.tvContent.setTextSize(sp);
    }

    /**
     * Changes the speed; a running scroll restarts at the new rate from its current position.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
        // Restarting picks up the new duration from the current position. A stopped animator just
        // keeps the speed for the next start. isIgnore keeps voice-follow on through the cancel.
        if (animator != null && animator.isRunning()) {
            isIgnore = true;
            animator.cancel();
            startAnim();
        }
    }

    /**
     * A user stop; it clears isWorking and voice listening and leaves the scroll where it is.
     */
    public void stop() {
        if (animator != null && animator.isRunning()) {
            isWorking = false;
            stopVolumeListener();
            animator.cancel();
        }
    }

    void checkPlayBtnShown() {
        // Posting waits until the text has been laid out, so the heights read are current.
        mBinding.tvContent.post(()->{
            int layTop = mBinding.layContent.getTop();
            int layBot = mBinding.layContent.getBottom();
            int laySpace = layBot - layTop;
            int tvHeight = mBinding.tvContent.getHeight();
            // The play button shows only when the text is at least as tall as the content area,
            // that is when there is something to scroll.
            mBinding.ivPlay.setVisibility(tvHeight < laySpace ? INVISIBLE : VISIBLE);
        });
    }

    /**
     * Shows a new item from the top, then applies the stored orientation once the text has been
     * laid out, without moving the window.
     */
    public void setItemBean(ItemBean itemBean) {
        this.itemBean = itemBean;
        mBinding.tvContent.setText(itemBean.getContentText());
        mBinding.scrollView.scrollTo(0,0);
        checkPlayBtnShown();
        mBinding.tvContent.post(()->{
            setLandscape(SuspendSettingSp.getSetting().isLandScape(), false);
        });
    }

    public void switchItem(ItemBean item) {
        // Saves records for the previous item first, because it reads the current startTime and
        // itemBean before they are replaced.
        attemptSaveLocalVideo();
        startTime = System.currentTimeMillis();
        if (animator != null && animator.isRunning()) {
            isWorking = false;
            stopVolumeListener();
            animator.cancel();
        }
        this.itemBean = item;
        // Unlike setItemBean, the play button is shown at once; checkPlayBtnShown hides it after
        // layout when the text fits.
        mBinding.ivPlay.setVisibility(VISIBLE);
        mBinding.tvContent.setText(item.getContentText());
        mBinding.scrollView.scrollTo(0,0);
        checkPlayBtnShown();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(mCompositeDisposable != null){
            // clear() disposes pending work but keeps the container usable, so the save started
            // next is still tracked.
            mCompositeDisposable.clear();
        }
        if(mRecordHelper != null){mRecordHelper.stop();}
        attemptSaveLocalVideo();
    }

    /**
     * The response replaces the shown text and the item, so the estimate and a later edit use it.
     * The subscription is also disposed when the activity is destroyed.
     */
    public void getItemDetail(Map<String, Object> map) {
        // The subscription is both held by the view's composite and tied to the activity's destroy
        // event.
        mCompositeDisposable.add(HttpManager.serviceApi().getItemDetail(map, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .doOnError(t -> {
                })
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider
                        .from(context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(itemBean -> {
                    if(itemBean != null) {
                        // The running scroll is stopped before the new text changes the scroll
                        // range; the scroll position itself is kept.
                        if(animator != null && animator.isRunning()){
                            isWorking = false;
                            stopVolumeListener();
                            animator.cancel();
                        }
                        SuspendView.this.itemBean = itemBean;
                        mBinding.tvContent.setText(itemBean.getContentText());
                        ToastUtils.showShort(R.string.success_refresh);
                    }

                }, throwable -> LL.V("getItemDetail error:" + throwable)));
    }

    /**
     * Looks for storage entries in the window from startTime to now, in whole seconds, and stores
     * each one as a LocalRecordModel for the current item.
     */
    void attemptSaveLocalVideo(){
        if(this.itemBean == null){return;}
        long start = startTime/1000L;
        LL.V("startTime:" + startTime);
        LL.V("endTime:" + System.currentTimeMillis());
        long end = System.currentTimeMillis()/1000L;
        // The item is captured in a local, so a later switch does not change which item the saved
        // rows belong to.
        ItemBean itemBean = this.itemBean;
        // The query runs on an IO thread and the rows are built on the main thread.
        mCompositeDisposable.add(
                Flowable.just(itemBean)
                        .map(itemBeanIt-> ContentProviderUtils.searchAllVideoFromSd(context, start, end))
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(videoSds -> getMediaFromSdSuccess(videoSds, itemBean),
                                throwable -> LL.V("searchAllVideoFromSd error:" + throwable))
        );

    }

    /**
     * Builds one LocalRecordModel per returned entry whose file still exists, bound to the current
     * user and to the given item's folder, title and id.
     */
    private void getMediaFromSdSuccess(List<ContentProviderUtils.VideoSd>videoSds, ItemBean itemBean) {

        // A null or empty result writes nothing.
        if (videoSds == null || videoSds.isEmpty()) {return;}
        List<LocalRecordModel> infoList = new ArrayList<>();
        for(ContentProviderUtils.VideoSd videoSd:videoSds) {
            LocalRecordModel localRecord = new LocalRecordModel();
            File             file        = new File(videoSd.getPath());
            // Entries whose file is gone are skipped, since their size and name come from the
            // file.
            if(!file.exists()){continue;}
            localRecord.setBindId(LoginSp.getUserId());
            //转换日期
            localRecord.setCreateTime(TimeUtils.longToString(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss"));
            // Status is set to 0 and the creation time is when the row is built, not when the
            // entry was made.
            localRecord.setFolderId(itemBean.getSupId());
            localRecord.setStatus(0);
            localRecord.setFolderName(itemBean.getTaibenFoldName());
            localRecord.setTaibenName(itemBean.getTitle());
            localRecord.setTaibenId(itemBean.getId());
            localRecord.setLocalPath(videoSd.getPath());
            localRecord.setLength(file.length());
            localRecord.setDuration(videoSd.getDuration());
            localRecord.setName(file.getName());
            infoList.add(localRecord);
        }
        // All rows go in one batch insert.
        LocalRecordModelDB.insertBatch(infoList);

    }

    /**
     * Each attach starts a new time window for attemptSaveLocalVideo and resets the record helper.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startTime = System.currentTimeMillis();
        if(mRecordHelper != null){mRecordHelper.reset();}
        // A view detached while waiting for speech listens again when it is shown again.
        if(mRecordHelper != null && isWorking && isAiSpeechOpen){mRecordHelper.start();}
    }
}

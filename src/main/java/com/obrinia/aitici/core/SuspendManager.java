/*
 * Runs the app's floating windows as static state on one WindowManager: the prompter
 * (SuspendView), its SettingView panel, a 50dp bubble that stands in for the minimised prompter,
 * and a draggable MonitorView. init and initActivity must run before any window is shown, because
 * views are built from mActivity and added through mWM. Each view is built on first use and kept,
 * so it is re-added later with the params it already carries. The usual path is showSuspend, then
 * miniMode to swap the prompter for the bubble, then maxMode on a bubble tap to swap it back, and
 * existSuspend to close the prompter and its panel.
 */
package com.obrinia.aitici.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.blankj.utilcode.util.ActivityUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.setting.SuspendSetting;
import com.obrinia.aitici.core.setting.SuspendSettingSp;
import com.obrinia.aitici.core.view.MonitorView;
import com.obrinia.aitici.core.view.SettingView;
import com.obrinia.aitici.core.view.SuspendView;
import com.obrinia.aitici.event.MonitorEvent;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.ui.activity.video.VideoCollectActivity;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.ui.utils.DensityUtils;

import org.greenrobot.eventbus.EventBus;

public class SuspendManager {
    /**
     * Set by init and used for the overlay permission check, the permission settings page and
     * inflating the bubble.
     */
    static Application mApp;
    /**
     * Set by initActivity and cleared by logout. It is the context for the prompter, monitor and
     * settings views and the starting point for the activities the overlays open.
     */
    static Activity mActivity;
    static SuspendView mSuspendView;
    static MonitorView mMonitorView;
    static WindowManager mWM;
    static SettingView mSettingView;
    /**
     * The bubble has no shown flag, so showSuspend checks its parent instead, and maxMode and
     * miniMode assume its state.
     */
    static View mMiniView;
    /**
     * Each shown flag is set right after its view's addView and cleared right after its
     * removeView. Most add and remove calls are guarded by these flags so they never act on a view
     * already on or off screen.
     */
    static boolean isSuspendShown;
    static boolean isMonitorShown;
    static boolean isSettingShown;

    /**
     * The WindowManager is fetched only once; a later call replaces mApp but keeps the first mWM.
     */
    public static void init(Application application) {
        mApp = application;
        if (mWM == null) {
            mWM = (WindowManager) mApp.getSystemService(Context.WINDOW_SERVICE);
        }
    }

    /**
     * Views built after this call keep the activity that was current when they were created.
     */
    public static void initActivity(Activity activity) {
        SuspendManager.mActivity = activity;
    }

    /**
     * Starts the prompter for a script: the user first picks the camera (RecordActivity) or this
     * overlay (showSuspend) in SuspendController's dialog. Posted, so that a screen which finishes
     * right after this call (the editor) does not carry the dialog away.
     */
    public static void startSuspend(ItemBean itemBean) {
        // The top activity is looked up when the posted task runs, not when this method is called.
        new Handler(Looper.getMainLooper()).post(() -> SuspendController.startSuspend(ActivityUtils.getTopActivity(), itemBean));
    }

    /**
     * Without the overlay permission, opens its settings page and answers false.
     */
    static boolean canDrawOverlays() {
        if (Settings.canDrawOverlays(mApp)) {
            return true;
        }
        // NEW_TASK is needed because the page is started from the Application context rather than
        // from an Activity.
        mApp.startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + mApp.getPackageName()))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return false;
    }

    /**
     * The first call builds the prompter and its window params. Later calls reuse the params from
     * the earlier addView, overwrite them from the saved setting, and put the new item on the same
     * view.
     */
    public static void showSuspend(ItemBean itemBean) {
        if (!canDrawOverlays()) {
            return;
        }
        WindowManager.LayoutParams layoutParams;
        if (mSuspendView == null) {
            layoutParams = new WindowManager.LayoutParams();
            mSuspendView = new SuspendView(mActivity, itemBean);
            // A not-focusable window takes no key input and lets touches outside it reach the app
            // underneath.
            layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
            // Android O and later require TYPE_APPLICATION_OVERLAY for windows drawn over other
            // apps; older versions use TYPE_PHONE.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
                layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
            } else {
                layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }
            //透明度
            layoutParams.format = PixelFormat.RGBA_8888;
        } else {
            // The view exists only after the addView below, which left WindowManager.LayoutParams
            // on it even if it has since been removed.
            layoutParams = (WindowManager.LayoutParams) mSuspendView.getLayoutParams();
        }
        setSuspendViewLocationParams(layoutParams);
        mSuspendView.setItemBean(itemBean);
        // The bubble goes when the prompter comes back this way, as in maxMode.
        if (mMiniView != null && mMiniView.getParent() != null) {
            mWM.removeView(mMiniView);
        }
        // If the prompter is already attached, nothing is added again, because a second addView of
        // an attached view throws.
        if(mSuspendView.getParent() != null) {
            return;
        } else {
            mWM.addView(mSuspendView, layoutParams);
            isSuspendShown = true;
        }
    }

    /**
     * Copies the saved landscape or portrait geometry into the params. A width of 0 becomes
     * MATCH_PARENT and a height of 0 becomes WRAP_CONTENT. An x or y of 0 counts as not saved and
     * leaves the current value: with a saved x of 0 and params.x already 120, the window stays at
     * x = 120.
     */
    static void setSuspendViewLocationParams(WindowManager.LayoutParams layoutParams) {
        SuspendSetting suspendSetting = SuspendSettingSp.getSetting();
        int width;
        int height;
        int x;
        int y;
        if(suspendSetting.isLandScape()) {
            width = suspendSetting.getWidthLandScape();
            height = suspendSetting.getHeightLandScape();
            x = suspendSetting.getXLandScape();
            y = suspendSetting.getYLandScape();
        } else {
            width = suspendSetting.getWidth();
            height = suspendSetting.getHeight();
            x = suspendSetting.getX();
            y = suspendSetting.getY();
        }
        layoutParams.width = width > 0 ? width : WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = height > 0 ? height : WindowManager.LayoutParams.WRAP_CONTENT;
        if(x != 0) {
            layoutParams.x = x;
        }
        if(y != 0) {
            layoutParams.y = y;
        }
    }

    /**
     * The layout is inflated without a parent, so the view has no window params until miniMode
     * adds it. Until then the touch listener ignores every event.
     */
    static View createMiniView() {
        View view = LayoutInflater.from(mApp).inflate(R.layout.view_mini, null);
        view.setOnTouchListener(new View.OnTouchListener() {
            float lastX = 0;
            float lastY = 0;
            long downTime = 0;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams layoutParams = mMiniView.getLayoutParams();
                if (layoutParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float nowX = event.getRawX();
                            float nowY = event.getRawY();
                            // Only vertical drag is applied. The float delta is added to the int y
                            // and the fraction is dropped: y = 200, lastY = 500.0 and nowY = 512.7
                            // give y = 212.
                            float diffY = nowY - lastY;
                            windowLayoutParams.y += diffY;
                            lastX = nowX;
                            lastY = nowY;
                            updateMiniView(mMiniView, windowLayoutParams);
                            break;
                        case MotionEvent.ACTION_UP:
                            // A touch counts as a tap when it lifts within 100 ms of going down,
                            // however far the finger moved.
                            if (System.currentTimeMillis() - downTime < 100) {
                                mMiniView.performClick();
                                maxMode();
                            }
                            break;
                    }
                }
                // Returning false passes each event on to the view's own onTouchEvent.
                return false;
            }
        });
        return view;
    }

    /**
     * Puts the prompter back with the params it kept from its last addView, then removes the
     * bubble. This expects the bubble to be on screen, as it is after miniMode, since removing a
     * detached view throws.
     */
    public static void maxMode() {
        if (!isSuspendShown) {
            mWM.addView(mSuspendView, mSuspendView.getLayoutParams());
            isSuspendShown = true;
        }
        mWM.removeView(mMiniView);
    }

    /**
     * The monitor's params are built fresh on every show, so after exitMonitorMode it returns to
     * its default position rather than where it was dragged.
     */
    public static void monitorMode() {
        if(isMonitorShown) {
            return;
        }
        if (!canDrawOverlays()) {
            // The Mine tab's switch follows the monitor's real state, once its own change is done.
            new Handler(Looper.getMainLooper()).post(() -> EventBus.getDefault().post(new MonitorEvent()));
            return;
        }
        if(mMonitorView == null) {
            mMonitorView = createMonitorView();
        }
        WindowManager.LayoutParams layoutParams = createMonitorLayoutParams();
        mWM.addView(mMonitorView, layoutParams);
        isMonitorShown = true;
    }

    /**
     * Uses the same vertical drag and 100 ms tap rule as the bubble. It also marks the view as
     * moving once the finger strays far from where it went down, and clears that mark on each new
     * touch.
     */
    private static MonitorView createMonitorView() {
        MonitorView monitorView = new MonitorView(mActivity);
        monitorView.setOnTouchListener(new View.OnTouchListener() {
            float lastX = 0;
            float lastY = 0;
            long downTime = 0;
            float downX = 0f;
            float downY = 0f;
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                ViewGroup.LayoutParams layoutParams = mMonitorView.getLayoutParams();
                if (layoutParams instanceof WindowManager.LayoutParams) {
                    WindowManager.LayoutParams windowLayoutParams = (WindowManager.LayoutParams) layoutParams;
                    switch(event.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            monitorView.setMoving(false);
                            lastX = event.getRawX();
                            lastY = event.getRawY();
                            downX = event.getRawX();
                            downY = event.getRawY();
                            downTime = System.currentTimeMillis();
                            break;
                        case MotionEvent.ACTION_MOVE:
                            float nowX = event.getRawX();
                            float nowY = event.getRawY();
                            float diffY = nowY - lastY;
                            windowLayoutParams.y += diffY;
                            lastX = nowX;
                            lastY = nowY;
                            // Measured from the down point, not the last event: a down at (100,
                            // 500) and a move to (105, 512) gives 12 > 10 on Y, so the view is
                            // marked as moving.
                            if(Math.abs(event.getRawX() - downX) > 10f || Math.abs(event.getRawY() - downY) > 10f) {
                                monitorView.setMoving(true);
                            }
                            updateMonitorView(mMonitorView, windowLayoutParams);
                            break;
                        case MotionEvent.ACTION_UP:
                            if (System.currentTimeMillis() - downTime < 100) {
                                v.performClick();
                                actionClickMonitor();
                            }
                            break;
                    }
                }
                return false;
            }
        });
        return monitorView;
    }

    private static void actionClickMonitor() {
        exitMonitorMode();
        // exitMonitorMode only removes the window and keeps mMonitorView, so its start collect
        // time can still be read here.
        VideoCollectActivity.actionStart(mActivity, mMonitorView.getStartCollectTime(), true);
    }

    /**
     * Adds the bubble first, then stops and removes the prompter and closes the settings panel.
     * After the first time, the bubble keeps its params, so it reappears where it was last
     * dragged. It must not already be on screen, or addView throws.
     */
    public static void miniMode() {
        if (mMiniView == null) {
            mMiniView = createMiniView();
        }
        WindowManager.LayoutParams layoutParams = mMiniView.getLayoutParams() == null ? createMiniViewLayoutParams() : (WindowManager.LayoutParams) mMiniView.getLayoutParams();
        mWM.addView(mMiniView, layoutParams);
        if (mSuspendView != null) {
            if(isSuspendShown) {
                mSuspendView.stop();
                mWM.removeView(mSuspendView);
                isSuspendShown = false;
            }
        }
        if(isSettingShown) {
            mWM.removeView(mSettingView);
            isSettingShown = false;
        }
    }

    private static WindowManager.LayoutParams createSettingViewLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // With a screen height of 2000 px and dp2px(176) returning 528, y = 2000 - 528 + 300 =
        // 1772 px from the top.
        int statusBarHeight = DensityUtils.dp2px(176);
        int screenHeight = DensityUtils.getScreenHeight();
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        layoutParams.y = screenHeight - statusBarHeight + 300;
        //透明度
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * The bubble is 50 by 50 dp. Its x and y stay at their default of 0, so with START | TOP
     * gravity it first appears in the top-left corner.
     */
    private static WindowManager.LayoutParams createMiniViewLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        layoutParams.gravity = Gravity.START | Gravity.TOP;
        //透明度
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = DensityUtils.dp2px(50);
        layoutParams.height = DensityUtils.dp2px(50);
        return layoutParams;
    }

    private static WindowManager.LayoutParams createMonitorLayoutParams() {
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // With a screen width of 1080 px and dp2px(30) returning 90, x = 540 - 90 = 450.
        layoutParams.x = DensityUtils.getScreenWidth() / 2 - DensityUtils.dp2px(30);
        layoutParams.y = -400;
        //透明度
        layoutParams.format = PixelFormat.RGBA_8888;
        layoutParams.width = DensityUtils.dp2px(44);
        layoutParams.height = DensityUtils.dp2px(53);
        return layoutParams;
    }

    /**
     * Each update method applies changed params to a view that must currently be attached to mWM;
     * the touch listeners call them after each drag step.
     */
    public static void updateSuspendView(SuspendView suspendView, ViewGroup.LayoutParams layoutParams) {
        mWM.updateViewLayout(suspendView, layoutParams);
    }

    public static void updateMiniView(View miniView, ViewGroup.LayoutParams layoutParams) {
        mWM.updateViewLayout(miniView, layoutParams);
    }

    public static void updateMonitorView(View monitorView, ViewGroup.LayoutParams layoutParams) {
        mWM.updateViewLayout(monitorView, layoutParams);
    }

    /**
     * Toggles the settings panel. On open it reuses the panel's earlier params, so the panel keeps
     * its position.
     */
    public static void switchSettingView(ItemBean itemBean) {
        if(isSettingShown) {
            mWM.removeView(mSettingView);
            isSettingShown = false;
        } else {
            if(mSettingView == null) {
                mSettingView = createSettingView();
            }
            ViewGroup.LayoutParams layoutParams = mSettingView.getLayoutParams() == null ? createSettingViewLayoutParams() : mSettingView.getLayoutParams();
            mWM.addView(mSettingView, layoutParams);
            isSettingShown = true;
            // The item is set on every open, so the panel shows the script currently on the
            // prompter.
            mSettingView.setItemBean(itemBean);
        }
    }

    /**
     * Each callback applies a change to the prompter and saves it under the landscape or portrait
     * key, chosen by the prompter's orientation at that moment, so the two orientations keep
     * separate settings. The time and word-count queries read straight from the prompter. The
     * orientation switch is passed on without being saved here.
     */
    private static SettingView createSettingView() {
        SettingView settingView = new SettingView(mActivity);
        settingView.setUiEventListener(new SettingView.UIEventListener() {
            @Override
            public void onTextSizeChanged(int textSize) {
                mSuspendView.setTextSize(textSize);
                if(mSuspendView.isLandScape()) {
                    SuspendSettingSp.putTextSizeLandScape(textSize);
                } else {
                    SuspendSettingSp.putTextSize(textSize);
                }
            }

            @Override
            public void onSpeedChanged(int speed) {
                mSuspendView.setSpeed(speed);
                if(mSuspendView.isLandScape()) {
                    SuspendSettingSp.putSpeedLandScape(speed);
                } else {
                    SuspendSettingSp.putSpeed(speed);
                }
            }

            @Override
            public void onBackgroundAlphaChanged(int progress) {
                if(mSuspendView.isLandScape()) {
                    SuspendSettingSp.putBackgroundLandScape(progress);
                } else {
                    SuspendSettingSp.putBackground(progress);
                }
                mSuspendView.setBackgroundAlpha(progress);
            }

            @Override
            public void onMirrorChanged(boolean mirror) {
                mSuspendView.setMirror(mirror);
                if(mSuspendView.isLandScape()) {
                    SuspendSettingSp.putMirrorLandScape(mirror);
                } else {
                    SuspendSettingSp.putMirror(mirror);
                }
            }

            @Override
            public void onLandscapeChanged(boolean landscape) {
                mSuspendView.setLandscape(landscape, true);
            }

            @Override
            public long estimatedTime() {
                return mSuspendView.estimatedTime();
            }

            @Override
            public int wordsNum() {
                return mSuspendView.wordsNum();
            }

            @Override
            public void onAiChanged(boolean checked) {
                mSuspendView.setAiSpeech(checked);
                if(mSuspendView.isLandScape()) {
                    SuspendSettingSp.putAiSpeechLandScape(checked);
                } else {
                    SuspendSettingSp.putAiSpeech(checked);
                }
            }
        });
        return settingView;
    }

    /**
     * Closes only the prompter and its panel; the bubble and the monitor are left as they are, and
     * every view is kept for reuse.
     */
    public static void existSuspend() {
        if(isSuspendShown) {
            mWM.removeView(mSuspendView);
            isSuspendShown = false;
        }
        if(isSettingShown) {
            mWM.removeView(mSettingView);
            isSettingShown = false;
        }
    }

    /**
     * After this, initActivity must run again before any view is built for the first time or any
     * activity is opened from the overlays.
     */
    public static void logout() {
        existSuspend();
        mActivity = null;
    }

    /**
     * This does nothing until the prompter has been built once, but it works whether or not the
     * prompter is on screen.
     */
    public static void switchItem(ItemBean itemBean) {
        if(mSuspendView != null) {
            mSuspendView.switchItem(itemBean);
        }
    }

    /**
     * Closes the prompter and its panel before opening the editor for this item.
     */
    public static void startEdit(ItemBean itemBean) {
        existSuspend();
        EditItemActivity.actionStartForSuspend(mActivity, itemBean);
    }

    public static void exitMonitorMode() {
        if(isMonitorShown) {
            mWM.removeView(mMonitorView);
            isMonitorShown = false;
        }
    }

    /**
     * The removal is forwarded only while the monitor is on screen.
     */
    public static void notifyCollectRemove() {
        if(mMonitorView != null && isMonitorShown) {
            mMonitorView.notifyCollectRemove();
        }
    }

    public static boolean isMonitorShown() {
        return isMonitorShown;
    }
}

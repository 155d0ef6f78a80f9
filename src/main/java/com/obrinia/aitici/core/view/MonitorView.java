/*
 * Counts and stores videos that appear on device storage while this floating view is shown. On
 * attach, a five-second RxJava poll starts on the io scheduler. Each tick queries storage for
 * videos created since the attach time, inserts those whose paths are not yet stored as
 * LocalVideoModel rows, and passes the full result to the main thread to show its size. A long
 * press outside a drag leaves monitor mode and posts a MonitorEvent, and detaching clears the
 * poll.
 */
package com.obrinia.aitici.core.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;

import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.dao.LocalVideoModelDB;
import com.obrinia.aitici.databinding.ViewMonitorBinding;
import com.obrinia.aitici.event.MonitorEvent;
import com.obrinia.base.utils.ContentProviderUtils;
import com.obrinia.base.utils.ContentProviderUtils.VideoSd;
import com.obrinia.base.utils.LL;
import com.obrinia.dao.entity.LocalVideoModel;
import com.obrinia.ui.utils.DensityUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class MonitorView extends FrameLayout {

    ViewMonitorBinding mBinding;

    AppCompatActivity context;

    CompositeDisposable mCompositeDisposable;

    /**
     * Set by the caller that drags this view; while true a long press is ignored, so a drag cannot
     * end monitor mode.
     */
    boolean isMoving = false;

    public void setMoving(boolean moving) {
        isMoving = moving;
    }

    int number = 0;

    public MonitorView(@NonNull Context context) {
        super(context);
        this.context = (AppCompatActivity) context;
        initView();
    }

    private void initView() {
        mBinding = ViewMonitorBinding.inflate(LayoutInflater.from(context));
        LayoutParams lp = new LayoutParams(DensityUtils.dp2px(44), DensityUtils.dp2px(53));
        addView(mBinding.getRoot(), lp);

        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }

        // Both branches return false, so the long press is never reported as consumed; the exit
        // and event run 200 ms later from the view's message queue.
        setOnLongClickListener(v -> {
            if (isMoving) return false;

            postDelayed(() -> {
                SuspendManager.exitMonitorMode();
                EventBus.getDefault().post(new MonitorEvent());
            }, 200);
            return false;

        });

    }

    /**
     * Epoch milliseconds set on each attach; startCollectTime stays fixed as the lower bound of
     * every query, while startTime moves forward each tick and is only logged.
     */
    long startTime, startCollectTime;


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        startTime = System.currentTimeMillis();
        startCollectTime = System.currentTimeMillis();

        // The first tick fires at once, then one every 5 seconds, ending after 2000 ticks (about
        // 10000 seconds).
        mCompositeDisposable.add(Flowable.interval(0, 5, TimeUnit.SECONDS)
                .take(2000L)
                .map(aLong -> {
                    long nowTime = System.currentTimeMillis();

                    LL.V("SER:" + startTime + "   --- " + nowTime);
                    // Both bounds are divided by 1000, so the window is in whole seconds: 1234567
                    // ms becomes 1234 s.
                    List<VideoSd> data = ContentProviderUtils.searchAllVideoFromSd(context, startCollectTime / 1000, nowTime / 1000);
                    startTime = nowTime;
                    addDb(data, startCollectTime);
                    return data;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(videoSds -> {
                    // The size counts every video in the window, including ones stored on earlier
                    // ticks.
                    number = videoSds.size();
                    refreshNumber();
                }));
        refreshNumber();
    }

    /**
     * Runs on the io thread. Paths missing on disk are skipped; the rest become status-0 models
     * carrying file size, name and an origin tag from setFrom, inserted in one batch.
     */
    private void addDb(List<VideoSd> data, long startCollectTime) {
        if (data == null || data.isEmpty()) {
            return;
        }
        List<VideoSd> collect = filter(data, startCollectTime);
        LL.V("filters 后 长度：" + collect.size());
        List<LocalVideoModel> finalData = new ArrayList<>();
        for (VideoSd videoSd : collect) {
            File file = new File(videoSd.getPath());
            if (!file.exists())continue;

            LocalVideoModel model = new LocalVideoModel();
            model.setCreateTime(videoSd.getCreateTime());
            model.setDuration(videoSd.getDuration());
            model.setLength(file.length());
            model.setName(file.getName());
            model.setStatus(0);
            model.setThumb(videoSd.getLocalThumb());
            model.setPath(videoSd.getPath());
            setFrom(file.getName(), model);
            finalData.add(model);
        }
        LocalVideoModelDB.insertBatch(finalData);
    }

    /**
     * temp5:1 分享至app导入的
     * temp5:2 提示词方式合成的
     * temp5:0 系统相册
     */
    private void setFrom(String name, LocalVideoModel model) {
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // "share_a.mp4" gets 1; a name that splits on dots into exactly two parts with a
        // 32-character first part gets 2; "a.b.mp4" or "clip.mp4" leaves temp5 as it was.
        if (name.startsWith("share_")) {
            model.setTemp5(1L);
        } else {
            String[] split = name.split("\\.");
            if (split.length == 2 && split[0].length() == 32) {
                model.setTemp5(2L);
            }
        }
    }

    /**
     * Each tick re-queries from the same start time, so earlier videos return; dropping paths
     * already stored after that time means each video is inserted once.
     */
    private List<VideoSd> filter(List<VideoSd> data, long startCollectTime) {
        List<LocalVideoModel> models = LocalVideoModelDB.queryListLaterTime(startCollectTime / 1000);
        List<VideoSd> tempData = new ArrayList<>();
        for (VideoSd datum : data) {

            if (!isContains(datum, models)) {
                tempData.add(datum);
            }
        }
        return tempData;
    }

    private boolean isContains(VideoSd datum, List<LocalVideoModel> models) {
        if (models == null || models.isEmpty()) {
            return false;
        }
        for (LocalVideoModel model : models) {
            if (model.getPath().equals(datum.getPath())) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // clear disposes the poll but keeps the container usable, so a later attach can add a new
        // one.
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }

    }

    void refreshNumber() {
        mBinding.tvName.setText(String.valueOf(number));
    }

    public long getStartCollectTime() {
        return startCollectTime;
    }

    /**
     * Replaces the count with the number of rows the database reports for startCollectTime.
     */
    public void notifyCollectRemove() {
        number = (int) LocalVideoModelDB.getCount(startCollectTime);
        refreshNumber();
    }
}

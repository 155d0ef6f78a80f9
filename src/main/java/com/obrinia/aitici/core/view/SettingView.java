/*
 * Floating panel for picking an item and adjusting display settings. Stored values from
 * SuspendSettingSp fill the seek bars and switches, taking the landscape or portrait set according
 * to the stored landscape flag. User changes are forwarded to a UIEventListener, which also
 * supplies the word count and estimated time shown here. The item list comes from a network
 * request keyed by the current item's id, and a tapped entry is passed to SuspendManager. An
 * orientation sensor registered on attach turns the panel content by 90 degrees.
 */
package com.obrinia.aitici.core.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

import com.obrinia.aitici.R;
import com.obrinia.aitici.core.LSeekBarChangeListener;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.core.part.OrientationListener;
import com.obrinia.aitici.core.setting.SuspendSetting;
import com.obrinia.aitici.core.setting.SuspendSettingSp;
import com.obrinia.aitici.databinding.ViewSettingBinding;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.aitici.weight.adapter.SelectTbAdapter;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.NumberUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.ui.utils.DensityUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import io.reactivex.disposables.CompositeDisposable;

import java.util.List;
import java.util.Map;

public class SettingView extends FrameLayout {

    ViewSettingBinding mBinding;

    AppCompatActivity context;

    CompositeDisposable mCompositeDisposable;

    /**
     * True while revealSetting writes stored values into the widgets, so the change listeners
     * those writes trigger do not pass them to uiEventListener as user edits.
     */
    boolean isLockSp = false;

    public SettingView(@NonNull Context context) {
        super(context);
        this.context = (AppCompatActivity) context;
        initView();
    }

    public SettingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = (AppCompatActivity) context;
        initView();
    }

    private void initView() {
        mBinding = ViewSettingBinding.inflate(LayoutInflater.from(context));
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(mBinding.getRoot(), lp);
        revealSetting(true);
        initEvent();
        initRecyclerView();
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        refreshTime();
    }

    List<ItemBean> itemBeans;
    SelectTbAdapter mAdapter;

    /**
     * Shared by the close and two tab views: close passes null to
     * SuspendManager.switchSettingView, and each tab selects its page and stores the choice.
     */
    OnClickListener onclick = v -> {
        switch (v.getId()) {
            case R.id.evCancel:
                SuspendManager.switchSettingView(null);
                break;
            case R.id.tvSwitchItem:
                switchIndex(0, true);
                break;
            case R.id.tvSetting:
                switchIndex(1, true);
                break;
        }
    };

    final int TEXT_MAX_SP = 50;
    final int TEXT_MIN_SP = 10;
    final int TEXT_DEFAULT = 20;



    /**
     * For each control, reads the landscape or portrait value according to setting.isLandScape().
     * A stored 0 counts as unset and becomes a default: 20 for text size, 50 for speed and
     * background. isAll is false when called from the landscape switch's own listener, so that
     * switch is not set again from inside it.
     */
    private void revealSetting(boolean isAll) {
        isLockSp = true;

        SuspendSetting setting = SuspendSettingSp.getSetting();

        int textSize = setting.isLandScape() ? setting.getTextSizeLandScape() : setting.getTextSize();

        if (textSize == 0) {
            textSize = 20;
        }
        // Inverse of the listener's 10 + progress * 0.4: size 20 gives (20 - 10) * 100 / 40 = 25,
        // which reads back as 20. Integer division can lose a step: size 21 gives 27, which reads
        // back as (int) 20.8 = 20.
        mBinding.seekBarTextSize.setProgress((textSize - 10) * 100 / 40);
        mBinding.tvTextSize.setText(String.valueOf(textSize));

        int speed = setting.isLandScape() ? setting.getSpeedLandScape() : setting.getSpeed();
        if (speed == 0) {
            speed = 50;
        }
        mBinding.seekBarSpeed.setProgress(speed);
        mBinding.tvSpeed.setText(String.valueOf(speed));

        int background = setting.isLandScape() ? setting.getBackgroundLandScape() : setting.getBackground();
        if (background == 0) {
            background = 50;
        }
        mBinding.seekBarBackground.setProgress(background);
        mBinding.tvBackground.setText(String.valueOf(background));

        boolean mirror = setting.isLandScape() ? setting.isMirrorLandScape() : setting.isMirror();
        mBinding.sbMirror.setChecked(mirror);

        if (isAll) {
            boolean landscape = setting.isLandScape();
            mBinding.sbLandscape.setChecked(landscape);
        }

        boolean ai = setting.isLandScape() ? setting.isAiSpeechLandScape() : setting.isAiSpeech();
        mBinding.sbAi.setChecked(ai);

        // Passing false keeps the restored index from being written back to storage.
        switchIndex(setting.getSettingIndex(), false);
        isLockSp = false;
    }


    private void initRecyclerView() {

        mAdapter = new SelectTbAdapter(null);
        mAdapter.addChildClickViewIds(R.id.btnAction, R.id.tvContent);

        // Marks the tapped item current and redraws the list before handing the item to
        // SuspendManager; the time and word count are read again 300 ms later rather than at once.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.btnAction || view.getId() == R.id.tvContent) {
                ItemBean item = mAdapter.getData().get(position);
                mAdapter.setCurrentId(item.getId());
                mAdapter.notifyDataSetChanged();
                SuspendManager.switchItem(item);
                postDelayed(SettingView.this::refreshTime, 300);
            }
        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Index 0 shows the selection list and its underline, 1 the settings page; any other index
     * changes no visibility. isCheckSp decides whether the index is persisted.
     */
    void switchIndex(int index, boolean isCheckSp) {
        if (isCheckSp) {
            SuspendSettingSp.putSettingIndex(index);
        }
        switch (index) {
            case 0:
                mBinding.lineSetting.setVisibility(View.INVISIBLE);
                mBinding.lineSelect.setVisibility(View.VISIBLE);
                mBinding.laySelect.setVisibility(View.VISIBLE);
                mBinding.laySetting.setVisibility(View.INVISIBLE);
                break;
            case 1:
                mBinding.lineSetting.setVisibility(View.VISIBLE);
                mBinding.lineSelect.setVisibility(View.INVISIBLE);
                mBinding.laySelect.setVisibility(View.INVISIBLE);
                mBinding.laySetting.setVisibility(View.VISIBLE);
                break;
        }

    }


    private void initEvent() {
        mBinding.tvSetting.setOnClickListener(onclick);
        mBinding.evCancel.setOnClickListener(onclick);
        mBinding.tvSwitchItem.setOnClickListener(onclick);
        mBinding.seekBarTextSize.setOnSeekBarChangeListener(new LSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // Progress 0 gives 10 and 100 gives 50; progress 37 gives (int) (10 + 14.8) = 24.
                int scale = (int) (10 + progress * 0.4f);
                if (uiEventListener != null && !isLockSp) {
                    uiEventListener.onTextSizeChanged(scale);
                }
                mBinding.tvTextSize.setText(String.valueOf(scale));
                refreshTime();
            }


        });
        mBinding.seekBarSpeed.setOnSeekBarChangeListener(new LSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBinding.tvSpeed.setText(String.valueOf(progress));
                if (uiEventListener != null && !isLockSp) {
                    uiEventListener.onSpeedChanged(progress);
                }
                refreshTime();
            }

        });
        mBinding.seekBarBackground.setOnSeekBarChangeListener(new LSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                mBinding.tvBackground.setText(String.valueOf(progress));
                if (uiEventListener != null && !isLockSp) {
                    uiEventListener.onBackgroundAlphaChanged(progress);
                }
            }

        });
        // Unlike the other controls, this stores the flag and reloads the panel even while
        // isLockSp is set, so the text size, speed, background, mirror and AI controls switch to
        // the values saved for the newly chosen orientation.
        mBinding.sbLandscape.setOnCheckedChangeListener((view, isChecked) -> {
            SuspendSettingSp.putLandscape(isChecked);
            onLandScapeChanged(isChecked);
            if (uiEventListener != null && !isLockSp) {
                uiEventListener.onLandscapeChanged(isChecked);
            }
        });
        mBinding.sbAi.setOnCheckedChangeListener((view, isChecked) -> {
            if (uiEventListener != null && !isLockSp) {
                uiEventListener.onAiChanged(isChecked);
            }
        });
        mBinding.sbMirror.setOnCheckedChangeListener((view, isChecked) -> {
            if (uiEventListener != null && !isLockSp) {
                uiEventListener.onMirrorChanged(isChecked);
            }
        });
    }


    private void onLandScapeChanged(boolean isLandScape) {

        revealSetting(false);


    }


    /**
     * Receives each user change from the controls and supplies the values refreshTime shows;
     * refreshTime divides estimatedTime by 1000 to get seconds.
     */
    public interface UIEventListener {

        void onTextSizeChanged(int textSize);

        void onSpeedChanged(int speed);

        void onBackgroundAlphaChanged(int alpha);

        void onLandscapeChanged(boolean status);

        void onAiChanged(boolean isAi);

        void onMirrorChanged(boolean isMirror);

        int wordsNum();

        long estimatedTime();
    }

    UIEventListener uiEventListener;

    /**
     * Returns early while the binding or listener is missing, so the calls made during
     * construction, before setUiEventListener, do nothing. Seconds are floored at 1. Below 60 s
     * the text is a fraction of a minute with a floor of 0.1: 30000 ms gives 30 s and 0.5, 3000 ms
     * gives 0.05, shown as 0.1. From 60 s up it is whole minutes by integer division: 150 s gives
     * 2. A negative word count shows as 0.
     */
    void refreshTime() {
        if (mBinding == null) {
            return;
        }
        if (uiEventListener == null) {
            return;
        }

        int sec = (int) (uiEventListener.estimatedTime() / 1000);

        sec = Math.max(1, sec);

        int min = sec / 60;

        String textTime = sec < 60 ? NumberUtils.formatOneDecimals(Math.max(0.1, (float) sec / 60F)) + " " + getContext().getResources().getString(R.string.minute) : min + " " + getContext().getResources().getString(R.string.minute);

        mBinding.tvTimeDescribe.setText(String.format(getContext().getString(R.string.format_1), textTime));

        int num = Math.max(0, uiEventListener.wordsNum());

        mBinding.tvWordNum.setText(String.format(getContext().getString(R.string.word_num_a), String.valueOf(num)));
    }

    public void setUiEventListener(UIEventListener uiEventListener) {
        this.uiEventListener = uiEventListener;
        refreshTime();
    }

    ItemBean itemBean;

    /**
     * An id of 0 skips the request and leaves the adapter's current marker as it was; any other id
     * marks that item and loads its list. refreshTime runs in both cases.
     */
    public void setItemBean(ItemBean itemBean) {
        this.itemBean = itemBean;
        if (itemBean.getId() != 0) {
            mAdapter.setCurrentId(itemBean.getId());
            reqItemList(new MapParamsBuilder()
                    .put("taibenId", itemBean.getId())
                    .get());
        }
        refreshTime();
    }

    /**
     * The subscription ends at the activity's ON_DESTROY through AutoDispose and is also cleared
     * on detach through the composite. A non-null result replaces the adapter's data in place, and
     * a non-empty one scrolls to the top before the redraw.
     */
    public void reqItemList(Map<String, Object> param) {
        mCompositeDisposable.add(HttpManager.serviceApi()
                .floatTaibenList(param, LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(context, Lifecycle.Event.ON_DESTROY)))
                .subscribe(itemBeans -> {
                    if (itemBeans != null) {
                        SettingView.this.itemBeans = itemBeans;
                        mAdapter.getData().clear();
                        mAdapter.getData().addAll(itemBeans);

                        if (itemBeans.size() > 0) {
                            mBinding.recyclerView.smoothScrollToPosition(0);
                        }

                        mAdapter.notifyDataSetChanged();
                    }
                }, throwable -> {
                    // A failed request leaves the list as it was.
                }));
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        // Pairs with the registration made in initSensor on every attach, so the listener from the
        // latest attach is removed here.
        if (mOrientationListener != null) {
            mOrientationListener.unRegister();
        }

    }


    OrientationListener mOrientationListener;

    /**
     * Each attach creates and registers a new listener and keeps only the newest reference.
     */
    private void initSensor() {
        mOrientationListener = new OrientationListener(rotation -> {
            // only 1 and 9 count as portrait, every other value rotates the panel
            boolean isPortrait = false;
            switch (rotation) {
                case 0:
                case 8:
                    isPortrait = false;
                    break;
                case 1:
                case 9:
                    isPortrait = true;
                    break;
            }
            setRotation(!isPortrait);
        });
        mOrientationListener.register(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initSensor();
        // Each attach starts in the portrait layout; the sensor callback can change it afterwards.
        setRotation(false);
    }

    /**
     * Compares against the parent's current rotation, so a repeated request for the same
     * orientation does nothing. Landscape makes the parent a square whose sides equal the screen
     * width and turns it 90 degrees, so the footprint is the same after rotation; portrait
     * restores full width, content height and no rotation.
     */
    public void setRotation(boolean isLandscape) {
        if (mBinding == null) {
            return;
        }
        if ((mBinding.parent.getRotation() > 0f) == isLandscape) {
            return;
        }

        ViewGroup.LayoutParams lp = mBinding.parent.getLayoutParams();

        if (!isLandscape) {
            lp.width = LayoutParams.MATCH_PARENT;
            lp.height = LayoutParams.WRAP_CONTENT;
            mBinding.parent.setLayoutParams(lp);
            mBinding.parent.setRotation(0);
        } else {
            lp.width = DensityUtils.getScreenWidth();
            lp.height = DensityUtils.getScreenWidth();
            mBinding.parent.setLayoutParams(lp);
            mBinding.parent.setRotation(90);
        }

    }
}

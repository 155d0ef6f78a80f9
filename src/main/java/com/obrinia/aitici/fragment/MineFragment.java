/*
 * Drives the profile screen: it shows the account, VIP state, app version and language, lets the
 * user pick which of three tabs (folder, material, works) appear on the main screen, and sends
 * taps to other screens or dialogs. Each tab switch reads AppSetting from SettingHawk, refuses to
 * turn on a third tab, then saves the setting locally and through the presenter, posts a
 * ShownEvent and restarts MainActivity. Avatar and nickname edits arrive as EventBus events that
 * record the change in the type and value fields before calling the presenter. The presenter's
 * updateUserInfoSuccess callback then reads those fields to update LoginSp and the views. Pay and
 * monitor events refresh the VIP display and the collect switch.
 */
package com.obrinia.aitici.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.aitici.LoginActivity;
import com.obrinia.aitici.MainActivity;
import com.obrinia.aitici.R;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.databinding.FragmentMineBinding;
import com.obrinia.aitici.event.AvatarSelectEvent;
import com.obrinia.aitici.event.MainSwitchItemEvent;
import com.obrinia.aitici.event.MonitorEvent;
import com.obrinia.aitici.event.NickNameEvent;
import com.obrinia.aitici.event.PayEvent;
import com.obrinia.aitici.event.ShownEvent;
import com.obrinia.aitici.ui.activity.AccountSwitchActivity;
import com.obrinia.aitici.ui.activity.AgreementActivity;
import com.obrinia.aitici.ui.activity.EditRecordNameActivity;
import com.obrinia.aitici.ui.activity.FolderListActivity;
import com.obrinia.aitici.ui.activity.LanguageActivity;
import com.obrinia.aitici.ui.activity.MaterialListActivity;
import com.obrinia.aitici.ui.activity.RecycleActivity;
import com.obrinia.aitici.ui.activity.VideoListActivity;
import com.obrinia.aitici.ui.activity.VipCenterActivity;
import com.obrinia.aitici.ui.activity.WorksListActivity;
import com.obrinia.aitici.ui.activity.video.VideoCollectActivity;
import com.obrinia.aitici.ui.chat.ChatActivity;
import com.obrinia.aitici.ui.presenter.MinePresenter;
import com.obrinia.aitici.ui.view.MineView;
import com.obrinia.aitici.weight.dialog.PcTipDialog;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.aitici.weight.version.VersionController;
import com.obrinia.aitici.wxapi.PayResultCode;
import com.obrinia.base.base.app.ActivityManager;
import com.obrinia.base.base.mvp.BaseMvpFragment;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.base.utils.TimeUtils;
import com.obrinia.http.surpport.DqoVersion;
import com.google.gson.Gson;
import com.tanghu.languages.Languages;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements MineView so the presenter can report back through reqVersionSuccess, reqListCount and
 * updateUserInfoSuccess.
 */
public class MineFragment extends BaseMvpFragment<FragmentMineBinding, MinePresenter> implements MineView {
    /**
     * Created on the first tap of the version row and reused on later taps.
     */
    VersionController versionController;

    @Override
    protected void initView(View rootView, Bundle savedInstanceState) {
        // setVipMode also fills nickname, account and register time from the stored LoginEntity,
        // not only the VIP area.
        setVipMode();
        mPresenter.reqVersionGet();
        String v = AppUtils.getAppVersionName();
        // For a version name of 1.2.0 this shows the current_version text followed by ": v 1.2.0".
        String version = getString(R.string.current_version) + ": v " + v;
        mBinding.tvVersion.setText(version);
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        // The default avatar shows while loading and stays if the stored image URL fails to load.
        Glide.with(mActivity).load(loginEntity.getUserImg()).placeholder(R.mipmap.default_ic_avatar)
                .error(R.mipmap.default_ic_avatar)
                .into(mBinding.ivAvatar);
        initShownStatus();
        initLanguage();
    }

    /**
     * Any language other than one starting with en or zh shows the follow-system label; the two
     * prefix checks cannot both match.
     */
    private void initLanguage() {
        Locale locale = Languages.get(mActivity);
        String language = string(R.string.followSystem);
        if (locale.getLanguage().startsWith("en")) {
            language = string(R.string.language_english);
        }
        if (locale.getLanguage().startsWith("zh")) {
            language = string(R.string.language_chinese);
        }
        mBinding.tvLanguage.setText(language);
    }

    void initShownStatus() {
        // Switch states are set before the listeners are attached, so loading the stored values
        // does not save settings or restart MainActivity.
        setShownStatus();
        mBinding.sbFolder.setOnCheckedChangeListener((view, isChecked) -> {
            AppSetting setting = SettingHawk.getSetting();
            // At most two of the three tabs may be shown. For example, with material and works
            // already on, shownCheckedSize(0) returns 2, so turning folder on is rejected.
            if (isChecked && (shownCheckedSize(0, setting) >= 2)) {
                // The switch is flipped back 200 ms later with its animation turned off, so it
                // snaps back to off, and then a toast explains why.
                mBinding.sbFolder.postDelayed(() -> {
                    mBinding.sbFolder.setEnableEffect(false);
                    mBinding.sbFolder.setChecked(false);
                    mBinding.sbFolder.setEnableEffect(true);
                    ToastUtils.showShort(R.string.hint_9);
                }, 200);
                return;
            }
            // The change is stored locally first, so the JSON sent to the presenter and the
            // ShownEvent both carry the updated setting.
            setting.setFolderShown(isChecked);
            SettingHawk.putSetting(setting);

            mPresenter.saveAppSetting(new MapParamsBuilder()
                    .put("suspension", new Gson().toJson(setting))
                    .put("platform", 1)
                    .get());
            EventBus.getDefault().post(new ShownEvent(setting));
            // Restarts MainActivity for the mine page so its tabs are rebuilt from the new
            // setting.
            MainActivity.actionStartForMine(mActivity);
        });
        // Same at-most-two rule as the folder switch, with material as index 1.
        mBinding.sbMaterial.setOnCheckedChangeListener((view, isChecked) -> {
            AppSetting setting = SettingHawk.getSetting();
            if (isChecked && (shownCheckedSize(1, setting) >= 2)) {
                mBinding.sbMaterial.postDelayed(() -> {
                    mBinding.sbMaterial.setEnableEffect(false);
                    mBinding.sbMaterial.setChecked(false);
                    mBinding.sbMaterial.setEnableEffect(true);
                    ToastUtils.showShort(R.string.hint_9);
                }, 200);
                return;
            }
            setting.setMaterialShown(isChecked);
            SettingHawk.putSetting(setting);
            mPresenter.saveAppSetting(new MapParamsBuilder()
                    .put("suspension", new Gson().toJson(setting))
                    .put("platform", 1)
                    .get());
            EventBus.getDefault().post(new ShownEvent(setting));
            MainActivity.actionStartForMine(mActivity);
        });
        // Same rule again, with works as index 2.
        mBinding.sbWorks.setOnCheckedChangeListener((view, isChecked) -> {
            AppSetting setting = SettingHawk.getSetting();
            if (isChecked && (shownCheckedSize(2, setting) >= 2)) {
                mBinding.sbWorks.postDelayed(() -> {
                    mBinding.sbWorks.setEnableEffect(false);
                    mBinding.sbWorks.setChecked(false);
                    mBinding.sbWorks.setEnableEffect(true);
                    ToastUtils.showShort(R.string.hint_9);
                }, 200);
                return;
            }
            setting.setWorksShown(isChecked);
            SettingHawk.putSetting(setting);
            mPresenter.saveAppSetting(new MapParamsBuilder()
                    .put("suspension", new Gson().toJson(setting))
                    .put("platform", 1)
                    .get());
            EventBus.getDefault().post(new ShownEvent(setting));
            MainActivity.actionStartForMine(mActivity);
        });
        // Only enters or leaves SuspendManager's monitor mode; nothing is saved to AppSetting, and
        // MonitorEvent later syncs the switch back.
        mBinding.sbCollect.setOnCheckedChangeListener((view, isChecked) -> {
            if (isChecked) {
                SuspendManager.monitorMode();
            } else {
                SuspendManager.exitMonitorMode();
            }
        });
    }

    // Number of shown tabs other than the one at chooseIndex
    int shownCheckedSize(int chooseIndex, AppSetting setting) {
        boolean folderShown = setting.isFolderShown();
        boolean materialShown = setting.isMaterialShown();
        boolean worksShown = setting.isWorksShown();
        // Example: for chooseIndex 1 with folder shown and works hidden, the result is 1 + 0 = 1,
        // so material may be turned on.
        if (chooseIndex == 0) {
            return (materialShown ? 1 : 0) + (worksShown ? 1 : 0);
        }
        if (chooseIndex == 1) {
            return (folderShown ? 1 : 0) + (worksShown ? 1 : 0);
        }
        if (chooseIndex == 2) {
            return (folderShown ? 1 : 0) + (materialShown ? 1 : 0);
        }
        // An unknown index returns Integer.MAX_VALUE, so the callers' >= 2 check rejects it.
        return Integer.MAX_VALUE;
    }

    /**
     * Mirrors the three stored tab flags onto their switches without posting events or saving.
     */
    private void setShownStatus() {
        AppSetting setting = SettingHawk.getSetting();
        boolean folderShown = setting.isFolderShown();
        mBinding.sbFolder.setChecked(folderShown);
        boolean materialShown = setting.isMaterialShown();
        mBinding.sbMaterial.setChecked(materialShown);
        boolean worksShown = setting.isWorksShown();
        mBinding.sbWorks.setChecked(worksShown);
    }

    @Override
    protected void setFakeStatusParams(View view) {
        // Paints the status bar area deep blue at alpha 255, that is fully opaque.
        StatusBarUtils.setFakeStatusParams(view, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected View[] getClickViews() {
        // Only the views listed here reach onBindClick; a view left off this list gets no click
        // handling.
        return new View[]{
                mBinding.layRegisterContract,
                mBinding.layPrivacyContract,
                mBinding.layFeedBack,
                mBinding.layLogout, mBinding.btnVip,
                mBinding.layRecycle, mBinding.layPcAddress,
                mBinding.layVersion, mBinding.layIntroduce,
                mBinding.laySwitchAccount, mBinding.ivAvatar,
                mBinding.tvNickname,
                mBinding.tvAccount,
                mBinding.ivEdit, mBinding.tvLanguage,
                mBinding.layFolder,
                mBinding.layMaterial,
                mBinding.layWorks,
                mBinding.layCollect
        };
    }

    @Override
    protected void onBindClick(View view) {
        // Returns early when clickable() says no, so no screen or dialog opens.
        if (!clickable()) {
            return;
        }
        int vId = view.getId();
        if (vId == R.id.btnVip) {
            VipCenterActivity.actionStart(mActivity);
        } else if (vId == R.id.ivAvatar) {
            // Camera permission is requested before the album opens. The album is asked for one
            // image with request code 518, and a denial only shows a toast.
            addDisposable(mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA)
                    .as(bindAutoDispose())
                    .subscribe((granted) -> {
                        if (granted) {
                            ImagePickController.startAlbum(mActivity, 1, 518);
                        } else {
                            ToastUtils.showLong(R.string.permission_denied);
                        }
                    }));
        } else if (vId == R.id.ivEdit || vId == R.id.tvAccount || vId == R.id.tvNickname) {
            // Passes the nickname currently shown and request code 290, so tapping the account or
            // nickname text opens the same editor as the edit icon.
            EditRecordNameActivity.actionStartForResult(mActivity, mBinding.tvNickname.getText().toString(), 290);
        } else if (vId == R.id.layCollect) {
            // Passes Long.MAX_VALUE and false to the collect video screen.
            VideoCollectActivity.actionStart(mActivity, Long.MAX_VALUE, false);
        } else if (vId == R.id.layFeedBack) {
            ChatActivity.actionStart(mActivity);
        } else if (vId == R.id.layFolder) {
            // If the folder tab is on the main screen, the main screen switches to item 2;
            // otherwise the folder list opens as its own activity.
            if (mBinding.sbFolder.isChecked()) {
                EventBus.getDefault().post(new MainSwitchItemEvent(2));
            } else {
                FolderListActivity.actionStart(mActivity);
            }
        } else if (vId == R.id.layIntroduce) {
            VideoListActivity.actionStart(mActivity);
        } else if (vId == R.id.layLogout) {
            TextTipDialog dialog = new TextTipDialog(mActivity, getString(R.string.tip_logout), "");
            // Only a result of 1 from the dialog logs out; any other value leaves the session
            // alone.
            dialog.subscribe((it) -> {
                if (it == 1) {
                    SuspendManager.logout();
                    // The entity is read before forLogout clears it, so the phone number can still
                    // be passed to prefill the login screen.
                    LoginEntity loginEntity = LoginSp.getLoginEntity();
                    LoginSp.forLogout();
                    LoginActivity.actionStart(mActivity, loginEntity.getTel(), getString(R.string.logged_out), false);
                    // Every activity in ActivityManager is finished after the login screen has
                    // been started.
                    ActivityManager.instance().finishAllActivity();
                }
            });
            dialog.show();
        } else if (vId == R.id.layMaterial) {
            if (mBinding.sbMaterial.isChecked()) {
                // Material uses main item 3, with the same choice between switching tabs and
                // opening the list screen.
                EventBus.getDefault().post(new MainSwitchItemEvent(3));
            } else {
                MaterialListActivity.actionStart(mActivity);
            }
        } else if (vId == R.id.layPcAddress) {
            PcTipDialog dialog = new PcTipDialog(mActivity);
            dialog.show();
        } else if (vId == R.id.layPrivacyContract) {
            AgreementActivity.actionStart(mActivity, 2);
        } else if (vId == R.id.layRecycle) {
            RecycleActivity.actionStart(mActivity);
        } else if (vId == R.id.layRegisterContract) {
            AgreementActivity.actionStart(mActivity, 1);
        } else if (vId == R.id.laySwitchAccount) {
            AccountSwitchActivity.actionStart(mActivity);
        } else if (vId == R.id.layVersion) {
            if (versionController == null) {
                versionController = new VersionController(mPresenter, this);
            }
            // The string passed in is the message shown by the version check.
            versionController.httpCheckVersion(getString(R.string.version_is_update));
        } else if (vId == R.id.layWorks) {
            if (mBinding.sbWorks.isChecked()) {
                // Works uses main item 4, with the same choice between switching tabs and opening
                // the list screen.
                EventBus.getDefault().post(new MainSwitchItemEvent(4));
            } else {
                WorksListActivity.actionStart(mActivity);
            }
        } else if (vId == R.id.tvLanguage) {
            LanguageActivity.actionStart(mActivity);
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(PayEvent event) {
        LL.V("PayEvent:" + new Gson().toJson(event));
        // The VIP display is refreshed only for a successful payment whose pay key is 1; other
        // keys and results are only logged.
        if (event.getPayResultCode() == PayResultCode.Pay_SUCCESS && event.getPayKey() == 1) {
            setVipMode();
        }
    }

    private void setVipMode() {
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        // A user counts as VIP only when getIsVip() is exactly 1; any other value shows the
        // non-VIP layout.
        boolean isVip = loginEntity.getIsVip() == 1;
        LL.V("setVipMode isVip:" + isVip);
        // Here the language must equal en exactly, while initLanguage checks with startsWith;
        // every other language gets the Chinese artwork.
        if ("en".equals(Languages.get(mActivity).getLanguage())) {
            if (isVip) {
                Glide.with(mActivity).load(R.mipmap.ic_vip_be_en).into(mBinding.ivVipLogo);
            } else {
                Glide.with(mActivity).load(R.mipmap.ic_vip_open_en).into(mBinding.ivVipLogo);
            }
        } else {
            if (isVip) {
                Glide.with(mActivity).load(R.mipmap.ic_vip_be_zh).into(mBinding.ivVipLogo);
            } else {
                Glide.with(mActivity).load(R.mipmap.ic_vip_open_zh).into(mBinding.ivVipLogo);
            }
        }
        mBinding.btnVip.setText(getString(isVip ? R.string.renew : R.string.open_vip));
        // VIP users get a brown button and others a dark grey one, each with a darker shade for
        // the pressed state.
        mBinding.btnVip.setNormalBackgroundColor(isVip ? Color.parseColor("#703E00") : Color.parseColor("#292E3A"));
        mBinding.btnVip.setPressedBackgroundColor(isVip ? Color.parseColor("#5A3403") : Color.parseColor("#171A21"));
        mBinding.tvNickname.setText(loginEntity.getNickName());
        mBinding.tvRegisterTime.setText(String.format(string(R.string.register_time), loginEntity.getAddTime()));
        mBinding.tvAccount.setText(loginEntity.getAccount());
        // The two badges swap visibility, and INVISIBLE keeps their space in the layout.
        mBinding.btnAddVip.setVisibility(isVip ? View.VISIBLE : View.INVISIBLE);
        mBinding.btnNormalVip.setVisibility(!isVip ? View.VISIBLE : View.INVISIBLE);
        // For VIP users, the stored end time is reformatted from date-and-time to date only;
        // non-VIP users see the no_limit text.
        String tip = isVip ? getString(R.string.expiration_time)
                + ":" +
                TimeUtils.string2String(loginEntity.getEndTime(),
                        "yyyy-MM-dd HH:mm:ss",
                        "yyyy-MM-dd")
                : getString(R.string.no_limit);
        mBinding.tvVipSm.setText(tip);
        mBinding.tvVipSm.setTextColor(isVip ? Color.parseColor("#292E3A") : Color.parseColor("#292E3A"));
    }

    @Override
    public void reqVersionSuccess(DqoVersion data) {

    }

    @Override
    public void reqListCount(int count) {
        // When the presenter reports a count of zero, the recycle row and its divider line are
        // both removed from the layout.
        mBinding.layRecycle.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mBinding.lineRec.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void updateUserInfoSuccess() {
        // type and value come from the last avatar or nickname event. Type 1 stores the new image
        // URL and reloads the avatar; type 2 stores and shows the new nickname.
        if (type == 1) {
            LoginEntity loginEntity = LoginSp.getLoginEntity();
            loginEntity.setUserImg(value);
            LoginSp.putLoginEntity(loginEntity);
            Glide.with(mActivity).load(loginEntity.getUserImg()).into(mBinding.ivAvatar);
        }
        if (type == 2) {
            LoginEntity loginEntity = LoginSp.getLoginEntity();
            loginEntity.setNickName(value);
            LoginSp.putLoginEntity(loginEntity);
            mBinding.tvNickname.setText(value);
        }
    }

    /**
     * Hold the last requested profile change (1 for avatar, 2 for nickname, plus its value) so the
     * success callback knows what to store.
     */
    int type;
    String value;

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(AvatarSelectEvent event) {
        type = 1;
        // The uploaded image's HTTP path is kept so it can be written to LoginSp once the server
        // update succeeds.
        value = event.getHttpPath();
        mPresenter.updateUserInfo(new MapParamsBuilder()
                .put("value", event.getHttpPath())
                .put("type", "1")
                .get());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(NickNameEvent event) {
        type = 2;
        // The nickname is only shown on screen after updateUserInfoSuccess, not when this event
        // arrives.
        value = event.getNickname();
        mPresenter.updateUserInfo(new MapParamsBuilder()
                .put("value", event.getNickname())
                .put("type", "2")
                .get());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(MonitorEvent event) {
        // Sets the collect switch from SuspendManager's actual monitor state, which keeps it in
        // sync after changes made elsewhere.
        boolean isShown = SuspendManager.isMonitorShown();
        mBinding.sbCollect.setChecked(isShown);
    }

    @Override
    public void onResume() {
        // Only calls the superclass; the screen is not refreshed here on resume.
        super.onResume();
    }
}

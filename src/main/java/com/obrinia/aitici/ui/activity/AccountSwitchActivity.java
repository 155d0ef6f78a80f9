/*
 * Lists the locally stored accounts under the switch-account title. initView sets the title and
 * builds the list. Accounts come from LocalAccountHawk, and an empty-state view with an icon and
 * text covers the case of no accounts. The logged-in entry from LoginSp is then handed to the
 * adapter before a full refresh.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.app.LocalAccountHawk;
import com.obrinia.aitici.databinding.ActivitySwitchAccountBinding;
import com.obrinia.aitici.weight.adapter.SwitchAccountAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.ui.emptyview.EmptyView;

import java.util.List;

public class AccountSwitchActivity extends BaseActivity<ActivitySwitchAccountBinding> {

    /**
     * Starts this screen, then applies the right-side transition to the calling activity.
     */
    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, AccountSwitchActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View topView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(topView, getResources().getColor(R.color.app_deep_blue), 255);
    }

    SwitchAccountAdapter mAdapter;

    @Override
    protected void initView() {

        setActivityTitle(R.string.switch_account);
        initRecyclerView();

    }

    private void initRecyclerView() {
        List<LoginEntity> accountList = LocalAccountHawk.getAccountList();
        mAdapter = new SwitchAccountAdapter(accountList);
        EmptyView view = new EmptyView.Builder(mActivity).setEmptySrcId(R.mipmap.ic_empty_file)
                .setEmptyText(R.string.empty_account)
                .built();
        mAdapter.setEmptyView(view); // 数据为空时显示的空布局
        mBinding.recyclerView.setAdapter(mAdapter);
        // The adapter is already attached when the current login is set, so notifyDataSetChanged
        // is what redraws the rows with it.
        LoginEntity loginEntity = LoginSp.getLoginEntity();
        mAdapter.setLoginEntity(loginEntity);
        mAdapter.notifyDataSetChanged();
    }


}

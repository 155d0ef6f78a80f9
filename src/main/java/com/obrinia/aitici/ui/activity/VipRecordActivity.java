/*
 * Lists the user's VIP purchase records page by page, with pull-to-refresh and load-more on top of
 * the SmartActivity base class. setSmartView hands the binding's RecyclerView and refresh layout
 * to the base class. initView then requests page 1 after the base initialization has run. Refresh
 * always reloads page 1, load-more requests the page index the base class supplies, and each
 * response is passed to pageController.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityVipRecordBinding;
import com.obrinia.aitici.http.surpport.PageBean;
import com.obrinia.aitici.ui.presenter.VipRecordPresenter;
import com.obrinia.aitici.ui.view.VipRecordView;
import com.obrinia.aitici.weight.adapter.VipRecordAdapter;
import com.obrinia.base.base.smart.SmartActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.ui.emptyview.BaseEmptyView;
import com.obrinia.ui.emptyview.EmptyView;

public class VipRecordActivity extends SmartActivity<ActivityVipRecordBinding, VipRecordPresenter, Object, VipRecordAdapter> implements VipRecordView {

    public static void actionStart(Activity activity) {
        activity.startActivity(new Intent(activity, VipRecordActivity.class));
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected void setStatusBarAboveM(View statusPlaceView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(statusPlaceView, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected void setSmartView() {
        recyclerView = mBinding.recyclerView;
        smartRefreshLayout = mBinding.smartRefreshLayout;
    }

    @Override
    protected void initView() {
        // The base initialization runs before the first page request is sent.
        super.initView();
        setActivityTitle(getString(R.string.purchase_record));
        reqPageList(1);
    }

    void reqPageList(int pageIndex) {
        // Pages are numbered from 1 and hold 20 records each; refresh and load-more use the same
        // size.
        mPresenter.getOrderRecordList(new MapParamsBuilder()
                .put("currentPage", pageIndex)
                .put("pageSize", 20)
                .get());
    }

    @Override
    protected VipRecordAdapter getAdapter() {
        // The adapter starts with null data; rows appear when pages arrive.
        return new VipRecordAdapter(null);
    }

    /**
     * Tapping a record does nothing.
     */
    @Override
    protected void onSmartItemClick(int position) {

    }

    @Override
    protected void onSmartLoadMore(int pageIndex) {
        reqPageList(pageIndex);
    }

    @Override
    protected void onSmartRefresh() {
        reqPageList(1);
    }

    @Override
    protected BaseEmptyView getEmptyView() {
        return new EmptyView.Builder(mActivity).setEmptySrcId(R.mipmap.ic_empty_file).setEmptyText(R.string.empty_vip_record).built();
    }

    @Override
    public void getOrderRecordListSuccess(PageBean<Object> pageBean) {
        pageController.makeData(pageBean);
    }
}

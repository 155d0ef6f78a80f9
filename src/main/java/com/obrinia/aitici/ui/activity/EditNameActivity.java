/*
 * Renames an item identified by taibenId and sets whether it is the default. The caller passes the
 * current title, id and default flag as extras. Save sends all three to updateTaibenTitle with the
 * login token. On success it posts an ItemUpdateFolderEvent with the new values and closes, while
 * a failure shows the message and keeps the screen open.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityEditNameBinding;
import com.obrinia.aitici.event.ItemUpdateFolderEvent;
import com.obrinia.aitici.http.HttpManager;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.http.core.rx.RxHelper;
import com.obrinia.http.core.subscriber.AppSubscriber;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class EditNameActivity extends BaseActivity<ActivityEditNameBinding> {

    String name;
    /**
     * id comes from the INT extra and defaults to 0 when absent; isDefault uses 1 for default and
     * 0 otherwise, the same encoding sent back to the server.
     */
    int id,isDefault;

    public static void actionStart(Activity activity,String name,int taibenId,int isDefault){
        Intent intent = new Intent(activity, EditNameActivity.class);
        intent.putExtra("STR",name);
        intent.putExtra("INT",taibenId);
        intent.putExtra("INT2",isDefault);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        name = getIntent().getStringExtra("STR");
        id = getIntent().getIntExtra("INT",0);
        isDefault = getIntent().getIntExtra("INT2",0);
        // A missing or non-positive id makes the returned flag true.
        return id <= 0;
    }

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(rootView,Color.parseColor("#121825"),255);
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.title_6));

        // Attached before setText, so prefilling the title also updates the save button.
        mBinding.etTitle.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                checkLegal();
            }
        });

        if (!TextUtils.isEmpty(name)){
            mBinding.etTitle.setText(name);
        }

        // Only the value 1 checks the switch; any other value leaves it in its layout state.
        if (isDefault == 1){
            mBinding.sbStatus.setChecked(true);
        }

        // Needed when no name was passed, because setText is then skipped and the watcher never
        // fires.
        checkLegal();
    }

    private void checkLegal() {
        String content = EditCheckFormat.asString(mBinding.etTitle);
        mBinding.btnSave.setEnabled(!TextUtils.isEmpty(content));
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnSave,
        };
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()){
            return;
        }

        if (v.getId() == R.id.btnSave){
            String e = EditCheckFormat.asString(mBinding.etTitle);
            boolean isDefaultNew = mBinding.sbStatus.isChecked();

            // Checked again at click time so an empty title is never sent.
            if (!TextUtils.isEmpty(e)){
                updateItem(e,isDefaultNew);
            }
        }
    }

    void updateItem(String newName,boolean isDefaultNew){
        Map<String,Object> map = new MapParamsBuilder()
                .put("taibenId",id)
                .put("title",newName)
                .put("isDefault",isDefaultNew?1:0)
                .get();

        // The loading dialog is hidden on both the success and the error path.
        showLoadingDialog();

        addDisposable(HttpManager.serviceApi().updateTaibenTitle(map,LoginSp.getToken())
                .compose(RxHelper.handleResult())
                .as(bindAutoDispose())
                .subscribeWith(new AppSubscriber<Object>(this) {
                    @Override
                    protected void _onNext(Object data) {
                        hideLoadingDialog();

                        ItemUpdateFolderEvent event = new ItemUpdateFolderEvent();
                        // The event carries the id, the new title and the default flag.
                        event.setId(id);
                        // The event uses the values that were sent rather than a server response,
                        // since the response is read only as a plain Object.
                        event.setTitle(newName);
                        event.setIsDefault(isDefaultNew ? 1 : 0);
                        EventBus.getDefault().post(event);
                        finish();
                        // Applied right after finish to set the closing transition.
                        overridePendingTransitionFinishToRight();
                    }

                    @Override
                    protected void _onError(String msg) {
                        hideLoadingDialog();

                        ToastUtils.showLong(msg);
                    }
                }));

    }
}

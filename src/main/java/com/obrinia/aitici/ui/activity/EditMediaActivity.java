/*
 * Edits one media item: its name and the set of tags attached to it, and can also delete it. Two
 * presenter calls load tags independently: this item's tags from initView, and all tags on every
 * onResume. The tag flow layout is built only once both lists are present, with the item's tags
 * preselected. Save and delete go through the presenter, and both successes post SourceEvent(100)
 * before finishing.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityEditMediaBinding;
import com.obrinia.aitici.event.SourceEvent;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.presenter.EditMediaPresenter;
import com.obrinia.aitici.ui.view.EditMediaView;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.EditCheckFormat;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.flow.TagFlowLayoutHelper;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class EditMediaActivity extends BaseMvpActivity<ActivityEditMediaBinding,EditMediaPresenter> implements EditMediaView {

    MediaModel item;
    /**
     * allLabel holds every tag and mLabel holds this item's tags; both stay null until their first
     * response, which attemptInitLabel treats as not ready.
     */
    List<SourceLabel> allLabel;
    List<SourceLabel> mLabel;

    /**
     * The item travels as Gson JSON, so this screen edits a decoded copy and reports changes by
     * event rather than through the caller's object.
     */
    public static void actionStart(Activity activity,MediaModel item){
        Intent intent = new Intent(activity,EditMediaActivity.class);
        intent.putExtra("BEAN",new Gson().toJson(item));
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();

        String json = getIntent().getStringExtra("BEAN");
        Gson gson = new Gson();
        item = gson.fromJson(json,new TypeToken<MediaModel>(){}.getType());

        // The returned flag is true only when no item could be decoded from the extra.
        return item == null;
    }

    @Override
    protected void setStatusBarAboveM(View rootView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(rootView,
                getResources().getColor(R.color.app_deep_blue),255);
    }

    @Override
    protected void initView() {
        setActivityTitle(getString(R.string.edit_media));

        // source type: 1 = video, 2 = audio, otherwise image
        if (item.getSourceType() == 2){
            // Type 2 shows a bundled icon; every other type loads sourceUrl as the preview.
            Glide.with(mActivity).load(R.mipmap.ic_media_audio).into(mBinding.ivAvatar);
        }else {
            Glide.with(mActivity).load(item.getSourceUrl()).into(mBinding.ivAvatar);
        }

        if (!TextUtils.isEmpty(item.getSourceName())){
            mBinding.etSourceName.setText(item.getSourceName());
        }

        if (!TextUtils.isEmpty(item.getTypeIdStr())){
            mBinding.etSourceName.setText(item.getSourceName());
        }

        // Builds a label like (T3.5MB) for a type string T and a size of 3.5, with no space
        // between the type and the size.
        String typeStr = string(item.getSourceType() == 1 ? R.string.video : item.getSourceType()
                == 2 ? R.string.audio : R.string.image);
        mBinding.tvLength.setText(String.format("(%s)", typeStr+String.format("%sMB",
                item.getSourceSize())));

        // Loads only this item's tags; the full list comes from onResume, which runs after
        // initView.
        mPresenter.getSourceTypes(new MapParamsBuilder().put("sourceId", item.getId()).get());
    }

    @Override
    protected void onResume() {
        super.onResume();
        //标签页中可能也有编辑操作，这里要重新适配一次
        mPresenter.getAllSourceType();
    }

    @Override
    public void getSourceTypesSuccess(List<SourceLabel> list) {
        // A null response becomes an empty list, so attemptInitLabel still runs and shows all tags
        // with none selected.
        mLabel = list==null?Lists.newArrayList():list;

        attemptInitLabel();
    }

    private void attemptInitLabel() {
        if (mLabel==null || allLabel==null)
            return;

        // allList and preSet are both derived from allLabel, and attemptSave passes the layout's
        // selection together with the same allLabel, so these must stay in step whenever onResume
        // reloads allLabel.
        List<String> allList = mPresenter.createTabListData(allLabel);
        Set<Integer> preSet = mPresenter.createPreSet(allLabel,mLabel);

        TagFlowLayoutHelper.setNewDataWithPreList(mActivity,mBinding.tagFlowLayout,allList,preSet);
    }

    @Override
    public void getAllSourceTypeSuccess(List<SourceLabel> list) {
        allLabel = list==null?Lists.newArrayList():list;

        attemptInitLabel();
    }

    @Override
    public void updateSourceSuccess() {
        ToastUtils.showLong(R.string.edit_success);
        // Both success paths post the same event with 100, so listeners cannot tell an edit from a
        // delete.
        EventBus.getDefault().post(new SourceEvent(100));
        finish();
    }

    @Override
    public void deleteSuccess() {
        EventBus.getDefault().post(new SourceEvent(100));
        finish();
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.btnSave,
                mBinding.evDelete,
                mBinding.btnEditLabel
        };
    }

    @Override
    protected void onBindClick(View view) {
        if (!clickable()){
            return;
        }

        switch (view.getId()){
            case R.id.btnEditLabel:
                // Opens the tag manager; tag changes made there are picked up when this screen
                // resumes and reloads all tags.
                CreationTabManagerActivity.actionStart(mActivity);
                break;
            case R.id.btnSave:
                attemptSave();
                break;
            case R.id.evDelete:
                attemptDelete();
                break;
            default:
                break;
        }
    }

    private void attemptDelete() {
        TextTipDialog dialog = new TextTipDialog(mActivity,getString(R.string.tip_delete_media),"");
        dialog.subscribe(integer -> {
            if (integer == 1){
                // Sends this single item's id under the ids key.
                mPresenter.deleteSource(new MapParamsBuilder().put("ids",item.getId()).get());
            }
        });
        dialog.show();
    }

    private void attemptSave() {
        String name = EditCheckFormat.asString(mBinding.etSourceName);
        // The tag ids are computed before the name check; a null result is sent as an empty
        // typeId.
        String ids = mPresenter.createIds(mBinding.tagFlowLayout.getSelectedList(),allLabel);

        if (StringUtils.isEmpty(name)){
            ToastUtils.showLong(R.string.pls_enter_media_name);
            return;
        }

        mPresenter.updateSource(new MapParamsBuilder().put("id",item.getId())
                .put("sourceName",name)
                .put("typeId",ids==null?"":ids)
                .get());
    }
}

/*
 * Lets the user pick media across three tabs (video, audio and image) and returns the picks to the
 * calling screen. The caller passes the current selection as JSON plus a maximum count, and
 * beforeSetContentView parses them before initView builds the tabs. Each tab's fragment is handed
 * the same selectedModels map instance, so picks from every tab collect in one map. The action
 * button checks the map's size against the limit, then sends it back under "RST_MAP" with
 * RESULT_OK.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.ActivityMediaSelectBinding;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.fragment.media.MediaSelectFragment;
import com.obrinia.aitici.fragment.media.MediaType;
import com.obrinia.aitici.weight.bean.TabBean;
import com.obrinia.base.base.BaseActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.utils.StatusBarUtils;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;

public class MediaSelectActivity extends BaseActivity<ActivityMediaSelectBinding> {

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnAction, mBinding.evAdd};
    }

    @Override
    protected void onBindClick(View view) {
        if(!clickable()) return;
        switch (view.getId()){
            case R.id.btnAction:{
                // An empty map shows a toast and keeps the screen open. So does a map over the
                // limit, e.g. 4 picks with maxNum 3.
                if(selectedModels.size()<=0){
                    ToastUtils.showLong(R.string.pls_select_metraile);
                    return;
                }
                if(selectedModels.size()>maxNum){
                    ToastUtils.showLong(R.string.select_at_most, maxNum);
                    return;
                }
                Intent data = new Intent();
                // HashMap is Serializable, so the whole map, keyed by Long id, travels in the
                // result extra.
                data.putExtra("RST_MAP", selectedModels);
                setResult(Activity.RESULT_OK, data);
                finish();
            }
            break;
            case R.id.evAdd:{
                AddMediaActivity.actionStart(mActivity, -1);
            }
            break;
            default:break;
        }
    }


    /**
     * A null models map sends no "BEAN" extra, and the screen starts with an empty selection.
     */
    public static  void actionStartForResult(Activity acty, HashMap<Long, MediaModel> models, int max, int requestCode){
        Intent intent = new Intent(acty, MediaSelectActivity.class);
        if(models!=null) intent.putExtra("BEAN", new Gson().toJson(models));
        intent.putExtra("INT", max);
        acty.startActivityForResult(intent, requestCode);
        AnimatorController.startFromRight(acty);
    }

    int maxNum;
    HashMap<Long,MediaModel> selectedModels;
    @Override
    protected boolean beforeSetContentView() {
        // With no "INT" extra the limit is Integer.MAX_VALUE, so the upper check in onBindClick
        // never trips.
        maxNum = getIntent().getIntExtra("INT",Integer.MAX_VALUE);
        String jsonStr = getIntent().getStringExtra("BEAN");
        // The TypeToken lets Gson rebuild Long keys and MediaModel values instead of generic maps.
        // A missing or empty string gives a fresh empty map.
        if(!TextUtils.isEmpty(jsonStr))selectedModels = new Gson().fromJson(jsonStr, new TypeToken<HashMap<Long,MediaModel>>(){}.getType());
        else selectedModels = new HashMap<>();
        return super.beforeSetContentView();
    }

    @Override
    protected void setStatusBarAboveM(View view) {
        StatusBarUtils.setFakeStatusParams(view, getResources().getColor(R.color.app_deep_blue), 0xff);
    }


    ArrayList<Fragment> fragments = Lists.newArrayList();

    private void initTabLayout() {
        ArrayList<CustomTabEntity> tabEntities = Lists.newArrayList();
        MediaSelectFragment fragment1 = new MediaSelectFragment(MediaType.VIDEO, selectedModels);
        MediaSelectFragment fragment2 = new MediaSelectFragment(MediaType.AUDIO, selectedModels);
        MediaSelectFragment fragment3 = new MediaSelectFragment(MediaType.IMAGE, selectedModels);
        // Fragments and tab titles must be added in the same order (video, audio, image), because
        // setTabData pairs them by position and shows the fragments inside frameLayout.
        fragments.add(fragment1);// 直接传递第一个fragment
        fragments.add(fragment2);// 直接传递第二个fragment
        fragments.add(fragment3);// 直接传递第三个fragment
        tabEntities.add(new TabBean(string(R.string.video)));
        tabEntities.add(new TabBean(string(R.string.audio)));
        tabEntities.add(new TabBean(string(R.string.image)));
        mBinding.commonTabLayout.setTabData(tabEntities, mActivity, R.id.frameLayout, fragments);
    }

    @Override
    protected void initView() {
        initTabLayout();
    }

}

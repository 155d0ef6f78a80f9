/*
 * Runs the app's bottom-navigation shell. It builds the tab list from the cached AppSetting,
 * creates one fragment per tab, and keeps the "+" button in step with the selected tab. Tabs carry
 * fixed ids 1 to 5, while the bar and currentTabIndex use list positions, so every lookup maps
 * through navigationBeanList. The "+" button, activity results and EventBus events route work to
 * the presenter or the fragments, and presenter callbacks post events back to other subscribers.
 * initView builds the page, starts statistics, checks the version and refreshes the app settings.
 */
package com.obrinia.aitici;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.baidu.mobstat.StatService;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.app.AppSetting;
import com.obrinia.aitici.app.SettingHawk;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.databinding.ActivityMainBinding;
import com.obrinia.aitici.event.AvatarSelectEvent;
import com.obrinia.aitici.event.ItemAddEvent;
import com.obrinia.aitici.event.MainSwitchItemEvent;
import com.obrinia.aitici.event.NickNameEvent;
import com.obrinia.aitici.event.ShownEvent;
import com.obrinia.aitici.fragment.CreationFragment;
import com.obrinia.aitici.fragment.FolderFragment;
import com.obrinia.aitici.fragment.HomeFragment;
import com.obrinia.aitici.fragment.MineFragment;
import com.obrinia.aitici.fragment.WorksFragment;
import com.obrinia.aitici.ui.activity.AddMediaActivity;
import com.obrinia.aitici.ui.activity.EditItemActivity;
import com.obrinia.aitici.ui.presenter.MainPresenter;
import com.obrinia.aitici.ui.view.MainView;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.NavigationBean;
import com.obrinia.aitici.weight.controller.UCropController;
import com.obrinia.aitici.weight.dialog.EditTbFolderDialog;
import com.obrinia.aitici.weight.version.VersionController;
import com.obrinia.base.base.app.ActivityManager;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.yalantis.ucrop.UCrop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseMvpActivity<ActivityMainBinding, MainPresenter> implements MainView {


    /**
     * The fragment fields are created lazily in createFragment and reused when the tab list is
     * rebuilt, so a fragment instance survives a rebuild.
     */
    CreationFragment mCreationFragment;//草拟
    FolderFragment mFolderFragment;//文件夹
    HomeFragment mHomeFragment;//首页
    MineFragment mMineFragment;
    WorksFragment mWorksFragment;
    /**
     * From the "BLN" extra; when true, setNavigationBar selects the last tab, which is always
     * Mine.
     */
    boolean isForMine =false;


    /**
     * tabText, normalIcon and selectIcon are parallel arrays. initShownData replaces them with
     * arrays sized to the current tab count, so the initial values here are overwritten.
     */
    String[] tabText = null;
    int[] normalIcon = {R.mipmap.tab_home_normal, R.mipmap.tab_folder_normal, R.mipmap.tab_cz_normal, R.mipmap.tab_mine_normal};
    int[] selectIcon = {R.mipmap.tab_home_checked, R.mipmap.tab_folder_checked,R.mipmap.tab_cz_checked,R.mipmap.tab_mine_checked};
    /**
     * Both lists are cleared and refilled together, so index i in fragments belongs to index i in
     * navigationBeanList.
     */
    List<Fragment> fragments = new ArrayList<>();
    List<NavigationBean> navigationBeanList = new ArrayList<>();


    public static void actionStart(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
        AnimatorController.startAlpha(mActivity);
    }
    /**
     * The "BLN" flag makes the new instance open on the Mine tab.
     */
    public static void actionStartForMine(Activity mActivity) {
        Intent intent = new Intent(mActivity, MainActivity.class);
        intent.putExtra("BLN",true );
        mActivity.startActivity(intent);
        AnimatorController.startAlpha(mActivity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // Read before the content view is set so setNavigationBar can see it.
        isForMine = getIntent().getBooleanExtra("BLN", false);
        return false;
    }

    /**
     * Same launch as actionStart but with a slide-from-right transition; LoginActivity uses this
     * one.
     */
    public static void actionStartRight(Activity mActivity) {
        mActivity.startActivity(new Intent(mActivity, MainActivity.class));
        AnimatorController.startFromRight(mActivity);
    }

    @Override
    protected void initView() {
        StatusBarUtils.setDarkMode(mActivity);
        StatService.start(mActivity);
        StatService.setAuthorizedState(mActivity,true);
        refreshPage();
        SuspendManager.initActivity(mActivity);
        new VersionController((MainPresenter) mPresenter,this).httpCheckVersion(null);

        //刷新app配置项
        mPresenter.getAppSetting(new MapParamsBuilder().put("platform",1).get());

    }

    /**
     * Order matters: setNavigationBar reads the arrays and fragment list that initShownData fills.
     */
    void refreshPage(){
        LL.V("refreshPage:");
        initShownData();
        setNavigationBar();
    }

    /**
     * Home (id 1) and Mine (id 5) are always present; Folder, Material and Works depend on the
     * setting. Example: with only Folder enabled, ids 1, 2, 5 sit at positions 0, 1, 2. The last
     * constructor argument is true for ids 1 to 3, which show "+", and false for ids 4 and 5.
     */
    private void initShownData(){
        navigationBeanList.clear();
        fragments.clear();

        AppSetting setting = SettingHawk.getSetting();
        navigationBeanList.add(new NavigationBean(1,R.mipmap.tab_home_normal, R.mipmap.tab_home_checked,getString(R.string.playscript),true));
        if (setting.isFolderShown()){
            navigationBeanList.add(new NavigationBean(2,R.mipmap.tab_folder_normal, R.mipmap.tab_folder_checked,getString(R.string.folder),true));

        }
        if (setting.isMaterialShown()){
            navigationBeanList.add(new NavigationBean(3,R.mipmap.tab_cz_normal,R.mipmap.tab_cz_checked,getString(R.string.material),true));

        }
        if (setting.isWorksShown()){
            navigationBeanList.add(new NavigationBean(4,R.mipmap.ic_product_normal, R.mipmap.ic_product_checked,getString(R.string.works),false));

        }
        navigationBeanList.add(new NavigationBean(5,R.mipmap.tab_mine_normal, R.mipmap.tab_mine_checked,getString(R.string.mine),false));

        //创建
        tabText = new String[navigationBeanList.size()];
        normalIcon = new int[navigationBeanList.size()];
        selectIcon = new int[navigationBeanList.size()];
        for (int i = 0; i < navigationBeanList.size(); i++) {
            tabText[i] = navigationBeanList.get(i).getLabel();
            normalIcon[i] = navigationBeanList.get(i).getNormalIcon();
            selectIcon[i] = navigationBeanList.get(i).getSelectIcon();
            createFragment(navigationBeanList.get(i).getId());
        }
    }

    /**
     * Reuses an existing instance for the id, or creates it, and appends it to fragments in tab
     * order.
     */
    private void createFragment(int fragmentId){
        switch (fragmentId){
            case 1:
                if (mHomeFragment==null) {
                    mHomeFragment = new HomeFragment();
                }
                fragments.add(mHomeFragment);
                break;
            case 2:
                if (mFolderFragment==null) {
                    mFolderFragment = new FolderFragment();
                }
                fragments.add(mFolderFragment);
                break;
            case 3:
                if (mCreationFragment==null) {
                    mCreationFragment = new CreationFragment(false);
                }

                fragments.add( mCreationFragment);
                break;
            case 4:
                if (mWorksFragment==null) {
                    mWorksFragment = new WorksFragment(0L);
                }

                fragments.add( mWorksFragment);
                break;
            case 5:
                if (mMineFragment==null) {
                    mMineFragment = new MineFragment();
                }

                fragments.add( mMineFragment);
                break;
        }
    }
    /**
     * A position in navigationBeanList, not a tab id. Every tap or selection from code updates
     * it.
     */
    int currentTabIndex = 0;
    private void setNavigationBar() {

        mBinding.navigationBar.titleItems(tabText)//底部栏文字
                .normalIconItems(normalIcon)//底部栏未选的图标
                .selectIconItems(selectIcon)//底部栏选择的图标
                .fragmentList(fragments)//tab对应的fragment
                .mode(0)
                .addIconSize(40)//中心图片大小
                .addTextSize(0)//中心图片下方文字大小
                .addAlignBottom(true)
                .addLayoutHeight(46)//中心图片和文字布局的高度
                .iconSize(27)//图标大小
                .tabTextTop(1)
                .tabTextSize(11)//底部栏文字大小
                .navigationHeight(50)//整个导航栏的高度
                .lineColor(Color.parseColor("#F1F1F1"))//导航栏顶部的分割线颜色
                .selectTextColor(Color.parseColor("#121825"))//选择时的颜色
                .normalTextColor(Color.parseColor("#4F586E"))//未选择时的颜色
                .navigationBackground(Color.parseColor("#FFFFFF"))//导航栏背景色
                .fragmentManager(getSupportFragmentManager())//fragment管理器
                .onTabClickListener((view, position) -> onTabClick(position))
                .build();


        // Mine is always appended last, so size minus one is its position.
        if (isForMine){
            int lastIndex = fragments.size()-1;
            selectTab(lastIndex);
        }else {
            AppSetting setting = SettingHawk.getSetting();
            // getPreIndex returns a list position. A result of 0 is not passed to selectTab, so
            // onTabClick does not run for the first tab here.
            int i = mPresenter.getPreIndex(navigationBeanList, setting);
            if (i != 0) {
                selectTab(i);
            }
        }
    }

    /** A tab tap: "+" follows the tab, and Home and Folder reload. */
    private boolean onTabClick(int position) {
        currentTabIndex = position;
        NavigationBean mNavigationBean = navigationBeanList.get(position);
        mBinding.evAdd.setVisibility(mNavigationBean.isShownAdd()?View.VISIBLE:View.INVISIBLE);
        if (mNavigationBean.getId()==1){//首页（指目录/角色/文学页面）
            mBinding.evAdd.setNormalImgSrc(R.mipmap.ic_item_add_new);
            // mHomeFragment is non-null because id 1 is always added.
            mHomeFragment.onFragmentShown();

        }
        if (mNavigationBean.getId()==2){//文件夹
            mBinding.evAdd.setNormalImgSrc(R.mipmap.ic_folder_add_new);
            // This branch runs only when the Folder tab exists, which means createFragment has
            // already built mFolderFragment.
            mFolderFragment.refreshData();
        }
        if (mNavigationBean.getId()==3){//素材
            mBinding.evAdd.setNormalImgSrc(R.mipmap.ic_media_add_new);

        }
        return false;
    }

    /** Selects a tab from code as a tap would, since the bar's selectTab does not tell the click listener. */
    private void selectTab(int position) {
        mBinding.navigationBar.selectTab(position);
        onTabClick(position);
    }


    /**
     * Time of the last back press that showed the exit toast, in milliseconds.
     */
    private long backClickTime;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_HOME:
                // The Home key starts the launcher in a new task instead of the default handling.
                Intent home = new Intent(Intent.ACTION_MAIN);
                home.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                home.addCategory(Intent.CATEGORY_HOME);
                startActivity(home);
                return true;
            case KeyEvent.KEYCODE_BACK:
                long currentTime = System.currentTimeMillis();
                // Example: press at t=0 shows the toast; press at t=1500 ms finishes every
                // activity; a press at t=2500 ms instead shows the toast again and restarts the
                // window.
                if (currentTime - backClickTime <= 2000) {
                    ActivityManager.instance().finishAllActivity();
                } else {
                    backClickTime = currentTime;
                    ToastUtils.showShort(R.string.press_exit_again);
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void addItemSuccess(ItemBean data) {
        // The item event is posted only for non-null data, but the success toast always shows.
        if (data!=null){
            EventBus.getDefault().post(new ItemAddEvent(data));

        }
        ToastUtils.showShort(R.string.tip_18);
    }



    @Override
    public void upLoadImgSuccess(String localPath,String httpPath) {
        // Forwards both the local and the uploaded path of the cropped avatar to subscribers.
        AvatarSelectEvent event = new AvatarSelectEvent();
        event.setHttpPath(httpPath);
        event.setLocalPath(localPath);
        EventBus.getDefault().post(event);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.evAdd};
    }

    @Override
    protected void onBindClick(View v) {
        if (!clickable()) {//双击时过滤点击事件
            return;
        }
        switch (v.getId()){
            case R.id.evAdd:
                clickAdd();
                break;
        }
    }

    //导航栏下方的加号点击
    private void clickAdd(){
        // Dispatches on the tab id at currentTabIndex. Works and Mine do nothing here, and the "+"
        // button is hidden on those tabs.
        NavigationBean mNavigationBean = navigationBeanList.get(currentTabIndex);
        if (mNavigationBean.getId()==1){//首页（指目录/角色/文学页面）
            // The new item is pre-assigned to the folder and label currently shown in the home
            // fragment.
            int folderId = mHomeFragment.getFolderId();
            int labelId = mHomeFragment.getLabelId();
            //编辑页面
            EditItemActivity.actionStartForAdd(mActivity,folderId,labelId);
        }
        if (mNavigationBean.getId()==2){//文件夹
            EditTbFolderDialog mEditTbFolderDialog = new EditTbFolderDialog(mActivity, "");
            mEditTbFolderDialog.subscribe(title->{
                // An empty title from the dialog is ignored, so no request is sent.
                if (!TextUtils.isEmpty(title)){
                    mPresenter.addItem(new MapParamsBuilder().put("taibenType",2)
                            .put("title",title).get());
                }
            });
            mEditTbFolderDialog.show();
        }
        if (mNavigationBean.getId()==3){//素材
            // The material to add uses the type currently selected in the creation fragment.
            AddMediaActivity.actionStart(mActivity,mCreationFragment.getCurrentType());
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled below.
        if (resultCode!=Activity.RESULT_OK){
            return;
        }

        // 选择图片
        if (requestCode== 518){
            // Avatar chain: the first picked path goes to UCrop, the crop result comes back under
            // UCrop.REQUEST_CROP and is uploaded, and upLoadImgSuccess then posts
            // AvatarSelectEvent.
            List<String> pathList = ImagePickController.getMediaPathArrayListFromIntent(mActivity, data);
            if (pathList.size()>0){
                String path = pathList.get(0);

                UCropController.startUCrop(mActivity,path);
            }

        }
        // 修改昵称
        if (requestCode==290){
            // The new nickname comes in the "STR" extra; an empty value posts no event.
            String nikeName = data.getStringExtra("STR");
            if (!TextUtils.isEmpty(nikeName)){
                NickNameEvent event = new NickNameEvent();
                event.setNickname(nikeName);
                EventBus.getDefault().post(event);
            }

        }

        if (requestCode == UCrop.REQUEST_CROP){
            Uri resultUri = UCrop.getOutput(data);
            // Upload runs only when the crop produced a URI with a non-empty path.
            if (resultUri!=null&&!TextUtils.isEmpty(resultUri.getPath())){
                String inputPath = resultUri.getPath();
                mPresenter.upLoadImg(inputPath);
            }

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(ShownEvent event) {
        // Any ShownEvent closes this screen.
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent1(MainSwitchItemEvent event) {
        // The event carries a tab id, not a position. If no tab has that id, for example because
        // it is hidden by the setting, nothing changes.
        int id = event.id;
        for (int i = 0; i < navigationBeanList.size(); i++) {
            if (navigationBeanList.get(i).getId()==id){
                selectTab(i);
                break;
            }
        }
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Turns on EventBus registration, which both onEvent1 subscribers depend on.
        return true;
    }
}

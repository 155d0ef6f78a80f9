/*
 * A screen for creating or editing a rich-text item with a title, remarks, labels, a target folder
 * and attached media, acting as the EditItemView that EditItemPresenter reports back to. The
 * static launchers pack intent extras, and beforeSetContentView decodes them into a mode (new,
 * edit, shared or suspend) before initView builds the widgets and asks the presenter for ban
 * words, item details and folders; labels reload on each resume. Saving runs through attemptSave
 * into the presenter's addItem or updateItem, and their success callbacks post EventBus events,
 * may open the suspend window, then close the screen. finish guards unsaved work: a new item's
 * draft is stored in Hawk under "tb_add_save" and offered back by attemptRedo on the next open,
 * while an unsaved edit asks before leaving.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.dk.video.split.VideoHelper;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.databinding.ActivityEditItemNewBinding;
import com.obrinia.aitici.event.ItemChangedEvent;
import com.obrinia.aitici.event.ItemUpdateEvent;
import com.obrinia.aitici.fragment.media.MediaModel;
import com.obrinia.aitici.ui.presenter.EditItemPresenter;
import com.obrinia.aitici.ui.view.EditItemView;
import com.obrinia.aitici.weight.adapter.FolderSelectAdapter;
import com.obrinia.aitici.weight.bean.AddTbSaveBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.bean.ItemTabBean;
import com.obrinia.aitici.weight.dialog.EditTbFolderDialog;
import com.obrinia.aitici.weight.dialog.FolderSelectDialog;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.aitici.weight.view.AddSourceView;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.controller.ImagePickController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.part.PermissionKeys;
import com.obrinia.base.sp.LoginEntity;
import com.obrinia.base.sp.LoginSp;
import com.obrinia.base.utils.HtmlFormat;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.flow.TagFlowLayoutHelper;
import com.obrinia.ui.utils.DensityUtils;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.orhanobut.hawk.Hawk;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class EditItemActivity extends BaseMvpActivity<ActivityEditItemNewBinding, EditItemPresenter> implements EditItemView {
    /**
     * Words fetched by mPresenter.getAllergic; null until getAllergicSuccess arrives, and
     * checkBanWords treats null as an empty list.
     */
    List<String> banWord;
    ItemBean editBean;
    /**
     * Also true for a suspend launch, unlike the isEditMode() method, which looks only at whether
     * editBean is set.
     */
    boolean isEditMode = false;
    boolean isForSuspend;//true编辑并保存到悬浮窗
    /**
     * Latest folder list from reqFolderListSuccess; doSwitchFolder indexes into it with the
     * dialog's selection.
     */
    List<ItemBean> folderList;
    /**
     * Folder whose id goes out as supId on save; set by the grid, the folder dialog, the share
     * launch or the fallbacks in reqFolderListSuccess.
     */
    ItemBean mCurrentFolder;
    /**
     * Folder id from the "INT" extra, 0 when the launcher left it out; used to pick the starting
     * folder for a new item.
     */
    int supId;
    /**
     * Label id from the "INT2" extra, 0 when absent; getPreSet preselects the tag with this id on
     * a new item.
     */
    int labelId;
    /**
     * Labels in the same order as the tag chips, so a selected chip index from tagFlowLayout maps
     * straight to its bean here.
     */
    List<ItemTabBean> mItemTabBeanList;

    FolderSelectDialog gridSelectDialog;
    FolderSelectAdapter mFolderSelectAdapter;
    VideoHelper videoHelper;
    boolean isCanSelectFolder = true;//是否能选择文件夹，共享的文档或者是分享过来的都不能选择
    boolean isShareItem;
    HashMap<Long, MediaModel> mSelectedSources = new HashMap<>();
    /**
     * True while the attached-media view is folded away behind a count line; toggled by tvCop.
     */
    boolean isCop = false;
    boolean isSaveThenSuspend = false;//记录是否是保存并悬浮（创建）
    ItemBean shareFolderBean;

    /**
     * Marks the launch as shared with "BLN2" and passes the shared folder both as its id in "INT"
     * and as JSON in "BEAN2"; with no "BEAN" extra the screen creates a new item in that folder.
     */
    public static void actionStartForShareAdd(Activity activity, ItemBean shareItemBean) {
        Intent intent = new Intent(activity, EditItemActivity.class);
        intent.putExtra("INT", shareItemBean.getId());
        intent.putExtra("BLN2", true);
        intent.putExtra("BEAN2", new Gson().toJson(shareItemBean));
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * Same extras as the shared add, plus the item itself in "BEAN", which turns the screen into
     * edit mode for that item.
     */
    public static void actionStartForShareEdit(Activity activity, ItemBean shareFolderBean, ItemBean itemBean) {
        Intent intent = new Intent(activity, EditItemActivity.class);
        intent.putExtra("INT", shareFolderBean.getId());
        intent.putExtra("BLN2", true);
        intent.putExtra("BEAN2", new Gson().toJson(shareFolderBean));
        intent.putExtra("BEAN", new Gson().toJson(itemBean));
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * 用于首页文档点击跳到文档内容页,编辑
     * 根据 bean == is null判断是进行添加还是编辑
     *
     * @param activity
     * @param bean
     * @param supId    文档夹id
     */
    public static void actionStart(Activity activity, ItemBean bean, int supId) {
        // Beans travel as Gson JSON strings because ItemBean is passed through the intent as text;
        // a supId of 0 or less is left out and beforeSetContentView reads it back as 0.
        Intent intent = new Intent(activity, EditItemActivity.class);
        if (bean != null) {
            intent.putExtra("BEAN", new Gson().toJson(bean));
        }
        if (supId > 0) {
            intent.putExtra("INT", supId);
        }
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * 用于新增页面
     *
     * @param activity
     * @param supId    文档夹id
     * @param labelId  标签id
     */
    public static void actionStartForAdd(Activity activity, int supId, int labelId) {
        // Zero or negative ids are left out, so the screen reads them as 0 and skips folder and
        // label preselection.
        Intent intent = new Intent(activity, EditItemActivity.class);
        if (supId > 0) {
            intent.putExtra("INT", supId);
        }
        if (labelId > 0) {
            intent.putExtra("INT2", labelId);
        }
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    /**
     * "BLN" marks a suspend launch: onDestroy reopens the suspend window with editBean, and
     * updateItemSuccess closes without starting a second one.
     */
    public static void actionStartForSuspend(Activity context, ItemBean bean) {
        Intent intent = new Intent(context, EditItemActivity.class);
        intent.putExtra("BEAN", new Gson().toJson(bean));
        intent.putExtra("BLN", true);
        context.startActivity(intent);
        AnimatorController.startFromRight(context);
    }

    /**
     * Runs before the layout is set, so every mode flag read by initView and initUI is already
     * decided here.
     */
    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        if (!StringUtils.isEmpty(getIntent().getStringExtra("BEAN"))) {
            //如果有值，则是编辑，否则是新增
            editBean = new Gson().fromJson(getIntent().getStringExtra("BEAN"), new TypeToken<ItemBean>() {
            }.getType());
        }
        if (!StringUtils.isEmpty(getIntent().getStringExtra("BEAN2"))) {
            //分享过来的文档夹
            shareFolderBean = new Gson().fromJson(getIntent().getStringExtra("BEAN2"), new TypeToken<ItemBean>() {
            }.getType());
        }
        // Missing int extras fall back to 0, which the folder and label lookups treat as no
        // preset.
        supId = getIntent().getIntExtra("INT", 0);
        labelId = getIntent().getIntExtra("INT2", 0);
        isForSuspend = getIntent().getBooleanExtra("BLN", false);
        // An edit is either a launch carrying an item or a suspend launch.
        isEditMode = editBean != null || isForSuspend;
        if (isEditMode && null != editBean) {
            isCanSelectFolder = !(editBean.getIsShareOther() != 0 || editBean.getIsShare() != 0);//只有自己的文档才能由文档夹移动
        }
        // Read after isCanSelectFolder is set; initUI later forces folder selection off for shared
        // launches anyway.
        isShareItem = getIntent().getBooleanExtra("BLN2", false);
        return false;
    }

    @Override
    protected void setStatusBarAboveM(View viewTitle) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(viewTitle, Color.parseColor("#121825"), 255);
    }

    /**
     * The widget setup runs before initData so the length counters and ban-word warning it fills
     * are already wired to their views.
     */
    @Override
    protected void initView() {
        setActivityTitle(getString(isEditMode ? R.string.edit_file : R.string.create_file));
        initUI();

        initRichText();
        initEditEvent();
        initFolderRecyclerView();
        initAddSourceView();
        initData();

        // Ban words arrive asynchronously; getAllergicSuccess re-checks the loaded text once they
        // are here.
        mPresenter.getAllergic();
        //如果是编辑，则获取文档详情
        if (isEditMode && editBean != null) {
            mPresenter.getItemDetail(new MapParamsBuilder().put("taibenId", editBean.getId()).put("type", 1).get());
        }
        // Shared launches keep the folder given in "BEAN2", so the folder list is never requested
        // and reqFolderListSuccess never runs for them.
        if (!isShareItem) {
            mPresenter.reqFolderList(new MapParamsBuilder().put("taibenType", 2).put("isRecycle", 0).get());
        }
        videoHelper = new VideoHelper();
        // Runs last so a restored draft overwrites the empty fields rather than being cleared by
        // later setup.
        attemptRedo();
    }

    /**
     * The script entry is hidden for new items because TaskListActivity is only fed an item id and
     * title in edit mode.
     */
    private void initUI() {
        mBinding.evScript.setVisibility(isEditMode ? View.VISIBLE : View.INVISIBLE);
        // A shared item goes into the fixed shared folder: labels, media and the folder grid are
        // hidden, the folder row shows that folder, and adding or changing folders is turned off.
        if (isShareItem) {
            mCurrentFolder = shareFolderBean;
            //分享过来的文档，不需要标签、资料以及脚本
            mBinding.layTagTitle.setVisibility(View.GONE);
            mBinding.tagFlowLayout.setVisibility(View.GONE);
            mBinding.layMaterialTitle.setVisibility(View.GONE);
            mBinding.layMaterialContent.setVisibility(View.GONE);
            mBinding.recyclerView.setVisibility(View.GONE);
            mBinding.laySelectFolder.setVisibility(View.VISIBLE);
            setFolderText(shareFolderBean);
            isCanSelectFolder = false;
            mBinding.btnAddFolder.setVisibility(View.INVISIBLE);
            mBinding.ivAvatar.setVisibility(View.INVISIBLE);
            mBinding.evScript.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Folders show as a three-column grid; reqFolderListSuccess only fills and shows it when there
     * are at most six folders.
     */
    private void initFolderRecyclerView() {
        mFolderSelectAdapter = new FolderSelectAdapter(null);
        mBinding.recyclerView.setLayoutManager(new GridLayoutManager(mActivity, 3));
        mBinding.recyclerView.setAdapter(mFolderSelectAdapter);
        mFolderSelectAdapter.setOnItemClickListener((adapter, view, position) -> {
            ItemBean bean = mFolderSelectAdapter.getData().get(position);
            // When folders are locked, tapping the already-selected folder is allowed and
            // harmless, while any other folder only shows a toast.
            if (!isCanSelectFolder && mFolderSelectAdapter.getSelectId() != bean.getId()) {
                ToastUtils.showShort(R.string.tip_no_chang_folder);
                return;
            }
            mFolderSelectAdapter.setSelectId(bean.getId());
            mFolderSelectAdapter.notifyDataSetChanged();
            mCurrentFolder = bean;
        });
    }

    /**
     * Each resume re-requests labels, and getAllTaibenLabelSuccess keeps the chips already picked.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //标签有可能由外面修改。
        mPresenter.getAllTaibenLabel(0);
    }

    //数据初始化，主要是为了编辑
    private void initData() {
        // Only edit launches carry a bean; new items start empty or from a restored draft.
        if (editBean != null) {//编辑
            mBinding.etTitle.setText(editBean.getTitle());
            mBinding.editor.setHtml(editBean.getRichText());
            if (!StringUtils.isEmpty(editBean.getRemarks())) {
                mBinding.etRemark.setText(editBean.getRemarks());
                int len = StringUtils.isEmpty(editBean.getRemarks()) ? 0 : editBean.getRemarks().length();
                mBinding.tvRemarkLength.setText(String.format(string(R.string.total_words), len));
            }
            // Setting the text programmatically may not go through the listeners the same way, so
            // the counters, save buttons and ban-word warning are refreshed explicitly here.
            checkContentLength();
            checkTitleLength();
            checkSubmitLegal();
            checkBanWords(editBean.getRichText());
        }
    }

    private void initAddSourceView() {
        mBinding.addSourceView.setActionListener(new AddSourceView.ActionListener() {
            @Override
            public void actionClick(int idx, List<MediaModel> mediaList) {

            }

            @Override
            public void actionAdd(int currentCount) {
                // currentCount is the number of free places the view reports, passed on to the
                // picker.
                onMedeaSelectEnter(currentCount);
            }

            @Override
            public void onDeleteItem() {

            }
        });
    }

    private void onMedeaSelectEnter(int current) {
        List<MediaModel> list = mBinding.addSourceView.getMediaList();
        // 1792 is the request code matched in onActivityResult to take the picked sources. The
        // picker counts the sources already there, so its limit is those plus the free places.
        MediaSelectActivity.actionStartForResult(mActivity, mPresenter.listToMap(list), current + list.size(), 1792);
    }

    /**
     * Sets the editor's look and placeholder, then makes the editor scroll into view both when it
     * gains focus and when the keyboard opens over it.
     */
    private void initRichText() {
        mBinding.editor.setEditorFontSize(15);
        mBinding.editor.setEditorFontColor(Color.BLACK);
        mBinding.editor.setEditorBackgroundColor(Color.TRANSPARENT);
        mBinding.editor.setPadding(10, 0, 10, 10);
        mBinding.editor.setPlaceholder(getString(R.string.tip_5));
        mBinding.editor.setInputEnabled(true);

        mBinding.editor.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                onEditFocus();
            }
        });
        // A reported keyboard height above 200 px counts as the keyboard being open; together with
        // editor focus this re-runs the scroll, since focus alone may fire before the keyboard has
        // shrunk the window.
        KeyboardUtils.registerSoftInputChangedListener(mActivity, height -> {
            if (height > 200 && mBinding.editor.isFocused()) {
                onEditFocus();
            }
        });
    }

    /**
     * Scrolls the outer scroll view so the top of layContent sits 80 dp below the scroll view's
     * top edge, keeping the editor's start visible above the keyboard.
     */
    public void onEditFocus() {
        int screenHeight = DensityUtils.getScreenHeight();
        int bottom = mBinding.scrollChild.getBottom();
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(mActivity);
        int scrollY = mBinding.scrollParent.getScrollY();
        int titleBar = DensityUtils.dp2px(50);
        if (screenHeight > 0) {
            int top = mBinding.layContent.getTop();
            mBinding.scrollParent.scrollTo(0, mBinding.layContent.getTop() - DensityUtils.dp2px(80));
        }
    }


    //收到键盘后一定要取消监听，否则会导致内存泄漏
    @Override
    protected void onDestroy() {
        // The keyboard listener was registered on mActivity in initRichText and is removed here
        // through the same window.
        super.onDestroy();
        KeyboardUtils.unregisterSoftInputChangedListener(getWindow());
        // A suspend-launched edit puts the suspend window back with editBean, which
        // updateItemSuccess swaps for the saved copy.
        if (isForSuspend && editBean != null) {
            SuspendManager.showSuspend(editBean);
        }
    }

    /**
     * Counts the editor's characters after HtmlFormat removes the tags, so markup is not counted
     * but spaces are.
     */
    private void checkContentLength() {
        String content = mBinding.editor.getHtml();
        content = HtmlFormat.delHTMLTag(content);
        mBinding.tvContentLength.setText(String.format(string(R.string.total_words), content.length()));
    }

    /**
     * Unlike the content counter, the title counter ignores spaces through calculateLength.
     */
    private void checkTitleLength() {
        Editable text = mBinding.etTitle.getText();
        int length = text == null ? 0 : calculateLength(text.toString());
        mBinding.tvTitleLength.setText(String.format(string(R.string.total_words), length));
    }

    private void initEditEvent() {
        mBinding.etTitle.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                checkSubmitLegal();
                checkTitleLength();
            }
        });

        // The remark counter counts every character, spaces included.
        mBinding.etRemark.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                mBinding.tvRemarkLength.setText(String.format(string(R.string.total_words), s.length()));
            }
        });

        // Each edit re-runs the save-button check, the character count and the ban-word scan on
        // the new HTML.
        mBinding.editor.setOnTextChangeListener(html -> {
            checkSubmitLegal();
            checkContentLength();
            checkBanWords(html);
        });
    }

    /**
     * Removes only the plain space character before counting, so "a b c" counts 3 while tabs and
     * other whitespace still count.
     */
    int calculateLength(String s) {
        if (TextUtils.isEmpty(s)) {
            return 0;
        }
        return s.replace(" ", "").length();
    }

    /**
     * Both save buttons depend only on the editor's HTML being non-empty; the title may be empty
     * because attemptSave derives one from the content.
     */
    private void checkSubmitLegal() {
        String content = mBinding.editor.getHtml();
        boolean enable = !TextUtils.isEmpty(content);
        mBinding.btnSave.setEnabled(enable);
        mBinding.btnSaveThenSuspend.setEnabled(enable);
        mBinding.btnSave.setClickable(enable);

    }

    /**
     * 是否有正在编辑的文档
     */
    boolean isEditMode() {
        // Decides between updateItem and addItem in attemptSave; a suspend launch without a bean
        // would count as new here but as an edit for the isEditMode field.
        return editBean != null;
    }


    /**
     * Every view listed here sends its clicks to onBindClick.
     */
    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnSave,//保存
                mBinding.btnSaveThenSuspend,
                mBinding.tvFolder,
                mBinding.evScript,//从脚本中
                mBinding.tvCop,
                mBinding.evAudioToText,//从视频中
                mBinding.layNest,//为了正常获取焦点
                mBinding.btnSaveCover,//覆盖
                mBinding.btnAddFolder,
                mBinding.btnEditLabel,
        };
    }

    /**
     * Flips between the folded and unfolded media area and redraws it at once.
     */
    private void switchCop() {
        isCop = !isCop;
        updateCopView();
    }

    /**
     * A fresh dialog is built on each call so it always shows the current folderList;
     * reqFolderListSuccess relies on this to show a newly added folder.
     */
    void doSwitchFolder() {
        gridSelectDialog = new FolderSelectDialog(mActivity, folderList, mPresenter);
        gridSelectDialog.subscribe(selectIdx -> {
            // A negative index means the dialog closed without a choice, so the folder stays as it
            // was.
            if (selectIdx < 0) {
                return;
            }
            mCurrentFolder = folderList.get(selectIdx);
            setFolderText(mCurrentFolder);
        });
        gridSelectDialog.show();
    }

    /**
     * Shows the folder's display name, in one colour for shared folders (shared or shared by
     * another) and another for all others.
     */
    void setFolderText(ItemBean bean) {
        mBinding.tvFolder.setText(createShownFolderName(bean));
        if (bean.getIsShare() == 1 || bean.getIsShareOther() == 1) {//当前文件夹是共享文件夹,
            mBinding.tvFolder.setTextColor(Color.parseColor("#57A4EC"));
        } else {
            mBinding.tvFolder.setTextColor(Color.parseColor("#555555"));
        }
    }

    /**
     * clickable() from the base activity can drop the click before any case runs.
     */
    @Override
    protected void onBindClick(View v) {
        // Checked once for every listed view, before the switch.
        if (!clickable()) {
            return;
        }
        switch (v.getId()) {
            // A non-empty new folder name is sent as a folder (taibenType 2); addFolderSuccess
            // then reloads the folder list.
            case R.id.btnAddFolder:
                EditTbFolderDialog dialog = new EditTbFolderDialog(mActivity, "");
                dialog.subscribe(s -> {
                    if (!TextUtils.isEmpty(s)) {
                        mPresenter.addFolder(new MapParamsBuilder().put("taibenType", 2)
                                .put("title", s).get());
                    }
                });
                dialog.show();
                break;
            case R.id.btnEditLabel:
                TabManagerActivity.actionStart(mActivity);
                break;
            // isSaveThenSuspend is set before every save so the success callbacks know whether to
            // open the suspend window.
            case R.id.btnSave:
                isSaveThenSuspend = false;
                attemptSave();
                break;
            // Unlike plain save, this path requires a title before saving.
            case R.id.btnSaveCover:
                isSaveThenSuspend = false;
                checkSaveThenToast();
                break;
            case R.id.btnSaveThenSuspend:
                isSaveThenSuspend = true;
                attemptSave();
                break;
            case R.id.evAudioToText:
                // Video picking is gated on the camera permission; a grant opens a picker for one
                // video whose result comes back with request code 519.
                mPermissions.request(PermissionKeys.PERMISSIONS_CAMERA).as(bindAutoDispose()).subscribe(granted -> {
                    if (granted) {
                        ImagePickController.startPickVideo(mActivity, 1, 519);
                    } else {
                        ToastUtils.showLong(R.string.permission_denied);
                    }
                });
                break;
            // Tapping the surrounding layout focuses the editor and opens the keyboard, so the
            // whole area acts as the editor's touch target.
            case R.id.layNest:
                mBinding.editor.focusEditor();
                KeyboardUtils.showSoftInput(mBinding.editor);
                break;
            case R.id.tvCop:
                switchCop();
                break;
            case R.id.evScript:
                TaskListActivity.actionStart(mActivity, isEditMode ? editBean.getId() : 0, isEditMode ? editBean.getTitle() : "");//不是编辑时什么都不传递
                break;
            case R.id.tvFolder:
                if (!isCanSelectFolder) {
                    ToastUtils.showShort(R.string.tip_no_chang_folder);
                    return;
                }
                doSwitchFolder();
                break;
        }
    }

    /**
     * 用于检查覆盖保存
     */
    private void checkSaveThenToast() {
        String title = mBinding.etTitle.getText().toString();//文档标题
        String content = mBinding.editor.getHtml();//富文本
        // An empty title stops here with a toast; an empty content shows its own toast and also
        // skips attemptSave.
        if (TextUtils.isEmpty(title)) {
            ToastUtils.showShort(R.string.pls_enter_file_title);
            return;
        } else if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(R.string.pls_enter_file_content);
        } else {
            attemptSave();
        }
    }

    /**
     * 尝试保存:这个包括新建/编辑(改),主要判断依据是editBean==null，由intent传过来
     */
    private void attemptSave() {
        // Reads every field at save time; nothing is cached while typing.
        String title = mBinding.etTitle.getText().toString();//文档标题
        String content = mBinding.editor.getHtml();//富文本
        // Comma-joined ids of the selected label chips, or an empty string when none are picked.
        String lables = getSelectLabelString();
        String remark = mBinding.etRemark.getText().toString();
        // The content check repeats here because attemptSave is also reached straight from the
        // save buttons.
        if (TextUtils.isEmpty(content)) {
            ToastUtils.showShort(string(R.string.pls_enter_file_content));
            return;
        }

        //素材id，多个是用,链接
        String source = mPresenter.createSourceIds(mBinding.addSourceView.getMediaList());


        // An empty title is made from the content's text, without its tags. Under 15
        // characters the whole text is used. Otherwise the first 14 characters plus ".." are
        // used; for example, 40 characters give a 16-character title.
        if (TextUtils.isEmpty(title)) {
            //标题为空时，用内容截取作为标题
            String text = HtmlFormat.delHTMLTag(content);
            if (text.length() < 15) {
                title = text;
            } else {
                title = text.substring(0, 14) + "..";
            }
        }

        // The update sends labels and remarks even when empty, while the add below leaves empty
        // ones out; supId 0 is left out of both through putIntegerNoZero.
        if (isEditMode()) {//编辑
            mPresenter.updateItem(new MapParamsBuilder().put("richText", content)
                    .put("title", title)
                    .put("labelStr", lables)
                    .put("remarks", remark)
                    .putIntegerNoZero("supId", mCurrentFolder == null ? 0 : mCurrentFolder.getId())
                    .putStringNoEmpty("sourceIds", source)
                    .put("taibenId", editBean.getId())
                    .put("taibenType", 1)//1文档，2文档夹
                    .get());
        } else {//新增
            // The result comes back through addItemSuccess, which clears the stored draft before
            // closing.
            mPresenter.addItem(new MapParamsBuilder().put("richText", content)
                    .put("title", title)
                    .putIntegerNoZero("supId", mCurrentFolder == null ? 0 : mCurrentFolder.getId())
                    .putStringNoEmpty("sourceIds", source)
                    .putStringNoEmpty("labelStr", lables)
                    .putStringNoEmpty("remarks", remark)//备注
                    .put("taibenType", 1)//1文档，2文档夹
                    .get());
        }
    }

    /**
     * Matches each ban word as a plain substring of the text it is given, which for the editor is
     * its HTML, tags included.
     */
    private void checkBanWords(String text) {
        List<String> onBanList = new ArrayList<>();
        if (banWord != null && !banWord.isEmpty()) {
            for (String word : banWord) {
                // Each list entry that occurs is reported once, however often it appears in the
                // text.
                if (text.contains(word)) {
                    onBanList.add(word);
                }
            }
        }
        setBanWords(onBanList);
    }

    /**
     * Joins the found words after a prefix string, e.g. ["x","y"] becomes the prefix followed by
     * "x,y"; an empty or null list hides the warning.
     */
    void setBanWords(List<String> onBanList) {
        if (onBanList != null && onBanList.size() > 0) {
            mBinding.layWarning.setVisibility(View.VISIBLE);
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.contains_ban_words));
            for (String s : onBanList) {
                builder.append(s);
                builder.append(",");
            }
            String word = builder.toString();
            // The loop leaves one trailing comma, removed here.
            if (word.endsWith(",")) {
                word = word.substring(0, word.length() - 1);
            }
            mBinding.tvWarning.setText(word);
        } else {
            mBinding.layWarning.setVisibility(View.GONE);
        }
    }


    /**
     * Maps each selected chip index to its label id through mItemTabBeanList and joins the ids
     * with commas in the set's iteration order, e.g. indexes {0,2} with ids 7,5,3 give "7,3".
     */
    private String getSelectLabelString() {
        StringBuilder builder = new StringBuilder();
        Set<Integer> selectedList = mBinding.tagFlowLayout.getSelectedList();
        if (selectedList != null) {
            for (Integer index : selectedList) {
                // Indexes are valid only while mItemTabBeanList matches the chips on screen, which
                // getAllTaibenLabelSuccess keeps true by replacing both together.
                ItemTabBean bean = mItemTabBeanList.get(index);
                builder.append(bean.getId()).append(",");
            }
        }
        String str = builder.toString();
        // Drops the trailing comma the loop always leaves after the last id.
        if (!TextUtils.isEmpty(str) && str.endsWith(",")) {
            str = str.substring(0, str.length() - 1);
        }
        return str;
    }


    private boolean isEditSuccess = false;//是否编辑成功: 用于判断是否需要提醒编辑内容

    /**
     * Runs after a new item is stored by the presenter.
     */
    @Override
    public void addItemSuccess(ItemBean bean) {
        // Listeners elsewhere get a plain change event with no payload.
        EventBus.getDefault().post(new ItemChangedEvent());
        ToastUtils.showShort(getString(isEditMode() ? R.string.successfully_modified : R.string.successfully_add));
        //如果是保存并悬浮，
        if (isSaveThenSuspend) {
            SuspendManager.startSuspend(bean);
        }
        // Turning off the draft check before finish stops saveUndo from writing the just-saved
        // text back into the draft slot.
        isCheckUndo = false;
        Hawk.put("tb_add_save", "");//清除之前遗留下来的缓存，当前已经保存到服务中
        finish();
    }

    @Override
    public void updateItemSuccess(ItemBean bean) {
        isEditSuccess = true;
        // onDestroy brings the suspend window back with editBean, so it must be the saved copy.
        editBean = bean;
        ItemUpdateEvent event = new ItemUpdateEvent();
        event.setItemBean(bean);
        EventBus.getDefault().post(event);
        // Both branches close the screen. The suspend window opens either for a suspend-launched
        // edit (onDestroy, with the saved item) or after "save and suspend".
        if (isForSuspend) {//保存
            finish();
        } else {
            if (isSaveThenSuspend) {
                SuspendManager.startSuspend(bean);
            }
            finish();
        }
    }

    /**
     * Called on every resume with the full label list from the presenter.
     */
    @Override
    public void getAllTaibenLabelSuccess(List<ItemTabBean> tabs) {
        // Labels reload on every resume; a reload keeps the labels the user has picked so far.
        String picked = mItemTabBeanList == null ? null : getSelectLabelString();
        mItemTabBeanList = tabs;
        List<String> list = createTabListData(tabs);
        // The first load preselects from editBean's labelStr or the launch labelId.
        Set<Integer> preSet = getPreSet();
        // A reload rebuilds the selection by matching saved ids, not indexes, so chips stay picked
        // even if the label order changed; with nothing picked the string is "" and splitting it
        // matches no id, giving an empty selection.
        if (picked != null) {
            preSet.clear();
            // Example: picked "3,7" with tab ids [7,5,3] preselects indexes 0 and 2.
            for (int i = 0; i < tabs.size(); i++) {
                if (itemIsLabel(tabs.get(i), picked.split(","))) {
                    preSet.add(i);
                }
            }
        }
        TagFlowLayoutHelper.setNewDataWithPreList(mActivity, mBinding.tagFlowLayout, list, preSet);
    }

    /**
     * Choice 1 of the dialog opens the VIP center; any other choice just closes it.
     */
    @Override
    public void needVip() {
        TextTipDialog textTipDialog = new TextTipDialog(mActivity, getString(R.string.tip_7), getString(R.string.vip_tip), string(R.string.Cancel), getString(R.string.go_open));
        textTipDialog.subscribe(integer -> {
            // 1 is the dialog's second button, the one labelled to open VIP.
            if (integer == 1) {
                VipCenterActivity.actionStart(mActivity);
            }
        });
        textTipDialog.show();
    }

    @Override
    public void getAllergicSuccess(List<String> data) {
        this.banWord = data;
        // initData checked the loaded script before the list was here
        if (editBean != null) {
            checkBanWords(mBinding.editor.getHtml());
        }
    }

    /**
     * The fetched copy replaces the launch bean, so its sources are shown and later the
     * unsaved-change check in finish compares against it.
     */
    @Override
    public void getItemDetailSuccess(ItemBean itemBean) {
        if (itemBean == null) {
            return;
        }
        // A null response keeps the bean that came in the intent.
        editBean = itemBean;
        mBinding.addSourceView.setNewInstance(editBean.getSources());
        updateCopView();
    }

    /**
     * The folder area's layout depends on the count: at most six folders show as the grid, more
     * show as a single row that opens FolderSelectDialog.
     */
    @Override
    public void reqFolderListSuccess(List<ItemBean> list) {
        folderList = list;
        // A folder was added from the open dialog: it shows the new list.
        if (gridSelectDialog != null && gridSelectDialog.isShowing()) {
            gridSelectDialog.dismiss();
            doSwitchFolder();
        }

        //控制文档夹路径的控件是否显示
        if (isEditMode) {
            // In edit mode the item's own supId is the starting folder; a folder already chosen is
            // kept across reloads.
            int folderId = editBean.getSupId();
            mCurrentFolder = mCurrentFolder != null ? mCurrentFolder : mPresenter.getFolderBean(folderId, list);
            // Filling the grid reuses the adapter's list so selection state in the adapter
            // survives.
            if (list != null && list.size() <= 6) {
                mBinding.recyclerView.setVisibility(View.VISIBLE);
                mBinding.laySelectFolder.setVisibility(View.INVISIBLE);
                mFolderSelectAdapter.getData().clear();
                mFolderSelectAdapter.getData().addAll(list);
                // A select id of 0 means nothing is highlighted yet; the fallback chain is the
                // current folder, then getDefFolder, then the first folder in the list.
                if (mFolderSelectAdapter.getSelectId() == 0) {
                    if (mCurrentFolder == null) {
                        mCurrentFolder = mPresenter.getDefFolder(list, folderId);
                    }
                    if (mCurrentFolder != null) {
                        mFolderSelectAdapter.setSelectId(mCurrentFolder.getId());
                        setFolderText(mCurrentFolder);
                    } else if (!list.isEmpty()) {
                        mCurrentFolder = list.get(0);
                        setFolderText(mCurrentFolder);
                        mFolderSelectAdapter.setSelectId(mCurrentFolder.getId());
                    }
                }
                mFolderSelectAdapter.notifyDataSetChanged();
            } else {
                mBinding.recyclerView.setVisibility(View.INVISIBLE);
                mBinding.laySelectFolder.setVisibility(View.VISIBLE);
                if (mCurrentFolder != null) {
                    setFolderText(mCurrentFolder);
                } else {
                    mCurrentFolder = mPresenter.getDefFolder(list, folderId);
                    if (mCurrentFolder != null) {
                        setFolderText(mCurrentFolder);
                    }
                }
            }
        } else {
            mCurrentFolder = mCurrentFolder != null ? mCurrentFolder : mPresenter.getDefFolder(list, supId);//尝试根据已经提供的supId寻找文件夹
            // New items use the same grid-or-row layout, starting from the folder resolved from
            // the launch supId.
            if (list != null && list.size() <= 6) {
                mBinding.recyclerView.setVisibility(View.VISIBLE);
                mBinding.laySelectFolder.setVisibility(View.INVISIBLE);
                mFolderSelectAdapter.getData().clear();
                mFolderSelectAdapter.getData().addAll(list);
                // Only the first fill picks a folder; later reloads keep whatever the user tapped
                // in the grid.
                if (mFolderSelectAdapter.getSelectId() == 0) {
                    if (mCurrentFolder != null) {
                        mFolderSelectAdapter.setSelectId(mCurrentFolder.getId());
                        setFolderText(mCurrentFolder);
                    } else if (!list.isEmpty()) {
                        mCurrentFolder = list.get(0);
                        setFolderText(mCurrentFolder);
                        mFolderSelectAdapter.setSelectId(mCurrentFolder.getId());
                    }
                }
                mFolderSelectAdapter.notifyDataSetChanged();
            } else {
                mBinding.recyclerView.setVisibility(View.INVISIBLE);
                mBinding.laySelectFolder.setVisibility(View.VISIBLE);
                if (mCurrentFolder != null) {
                    setFolderText(mCurrentFolder);
                } else {
                    mCurrentFolder = mPresenter.getDefFolder(list, supId);
                    if (mCurrentFolder != null) {
                        setFolderText(mCurrentFolder);
                    }
                }
            }
        }

    }

    /**
     * Builds the folder label: shared folders add the sharing user's name, folders shared by
     * another add the logged-in user's name, and default folders add the default tag, e.g. "Work"
     * shown as "Work(owner)".
     */
    String createShownFolderName(ItemBean bean) {
        if (bean.getIsShare() == 1) {//当前文件夹是共享文件夹,
            String shareUserName = bean.getShareUserName();
            if (TextUtils.isEmpty(shareUserName)) {
                return bean.getTitle();
            }
            return bean.getTitle() + "(" + shareUserName + ")";
        } else if (bean.getIsShareOther() == 1) {
            LoginEntity entity = LoginSp.getLoginEntity();
            return bean.getTitle() + "(" + entity.getUserName() + ")";
        } else if (bean.getIsDefault() == 1) {
            return bean.getTitle() + "(" + string(R.string.def) + ")";
        }
        return bean.getTitle();
    }

    /**
     * The presenter hands back the value produced by startSplitAudioFromVideo, which is passed on
     * to its upload.
     */
    @Override
    public void createAudioSuccess(String url) {
        mPresenter.uploadFile(url);
    }

    /**
     * The uploaded audio is added to the media list and the fold line refreshed, since the count
     * may now pass the fold limit.
     */
    @Override
    public void addAudioSuccess(MediaModel audio) {
        mBinding.addSourceView.appendMedia(audio);
        updateCopView();
    }

    @Override
    public void addFolderSuccess(ItemBean bean) {
        //创建文档夹成功后，重新获取一遍数据
        mPresenter.reqFolderList(new MapParamsBuilder().put("taibenType", 2).put("isRecycle", 0).get());
    }

    /**
     * Initial chip selection: in edit mode, every label whose id appears in editBean's
     * comma-separated labelStr; for a new item, only the first label matching labelId.
     */
    private Set<Integer> getPreSet() {
        Set<Integer> set = new HashSet<>();
        // mItemTabBeanList is assigned before this runs, so both branches can index it.
        if (isEditMode && mItemTabBeanList != null) {
            if (editBean != null) {
                String str = editBean.getLabelStr();
                if (!TextUtils.isEmpty(str)) {
                    String[] labels = str.split(",");
                    if (labels != null) {
                        for (int i = 0; i < mItemTabBeanList.size(); i++) {
                            ItemTabBean bean = mItemTabBeanList.get(i);
                            if (itemIsLabel(bean, labels)) {
                                set.add(i);//可以设置多个，因为可能有多个标签
                            }
                        }
                    }
                }
            }
        } else {
            // A new item preselects at most one chip, and the loop stops at the first match.
            if (labelId > 0) {
                for (int i = 0; i < mItemTabBeanList.size(); i++) {
                    ItemTabBean bean = mItemTabBeanList.get(i);
                    if (bean.getId() == labelId) {
                        set.add(i);
                        return set;
                    }
                }
            }
        }
        return set;
    }

    /**
     * Compares ids as strings, so "07" does not match id 7, and an empty entry matches no label.
     */
    private boolean itemIsLabel(ItemTabBean bean, String[] labels) {
        for (String id : labels) {
            if (id.equals(String.valueOf(bean.getId()))) {
                return true;
            }
        }
        return false;
    }

    /**
     * Chip texts follow the list order so chip indexes line up with mItemTabBeanList.
     */
    private List<String> createTabListData(List<ItemTabBean> list) {
        List<String> ret = Lists.newArrayList();
        if (list != null) {
            for (ItemTabBean bean : list) {
                String clip = clipString(bean.getLabelName());
                ret.add(clip);
            }
        }
        return ret;
    }

    /**
     * Names over 10 characters are cut to 10 plus "..", so a 12-character name shows as 12
     * characters.
     */
    String clipString(String str) {
        if (str.length() > 10) {
            return str.substring(0, 10) + "..";
        }
        return str;
    }

    /**
     * Cancelled or failed results are ignored for every request code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // A result with code 108 carries remark text in "STR", which replaces the remark and its
        // counter.
        if (requestCode == 108) {
            String str = data.getStringExtra("STR");
            mBinding.etRemark.setText(str);
            mBinding.tvRemarkLength.setText(String.format(string(R.string.total_words), str.length()));
        }
        // The picker returns the whole selection as a map, which replaces the current media list
        // rather than adding to it.
        if (requestCode == 1792) {
            Serializable mapSerializable = data.getSerializableExtra("RST_MAP");
            if (mapSerializable != null) {
                HashMap<Long, MediaModel> map = (HashMap<Long, MediaModel>) mapSerializable;
                mBinding.addSourceView.setNewInstance(mPresenter.mapToList(map));
                updateCopView();
            }
        }

        //从摄像机中拍摄或者从相册中获取，都会返回此界面
        if (requestCode == 519) {
            // Only the first picked video is used, since the picker was opened for one item.
            List<String> paths = ImagePickController.getMediaPathArrayListFromIntent(this, data);
            List<String> durations = ImagePickController.getMediaDurationArrayListFromIntent(this, data);
            if (paths.size() > 0) {
                String path = paths.get(0);
                String duration = durations.get(0);
                int during = 0;
                if (!TextUtils.isEmpty(duration)) {
                    // The duration string is divided by 1000 with integer division, so "65432"
                    // gives 65.
                    during = Integer.parseInt(duration) / 1000;//获取录频的全长，用于分割使用
                }
                startSplitAudioFromVideo(path, during);
            }
        }
    }

    /**
     * The audio goes under the app's own external files "audio" folder; the presenter does the
     * split and reports through createAudioSuccess.
     */
    private void startSplitAudioFromVideo(String path, int during) {
        String outAudioPath = getExternalFilesDir("audio").getAbsolutePath();
        mPresenter.startSplitAudioFromVideo(outAudioPath, path, during);
    }

    /**
     * Folded, the media view is hidden and a line shows the selected count with an expand action;
     * unfolded, the view shows and the fold action appears only past two items, e.g. 3 items show
     * it and 2 leave it invisible.
     */
    void updateCopView() {
        int count = mBinding.addSourceView.getSelectCount();
        if (isCop) {
            mBinding.tvCop.setVisibility(View.VISIBLE);
            mBinding.tvCop.setText(R.string.expand);
            mBinding.tvCopText.setVisibility(View.VISIBLE);
            mBinding.tvCopText.setText(String.format(string(R.string.tip_8), count));
            mBinding.addSourceView.setVisibility(View.GONE);
        } else {
            mBinding.addSourceView.setVisibility(View.VISIBLE);
            mBinding.tvCopText.setVisibility(View.GONE);
            if (isNeedShowCop(count)) {
                mBinding.tvCop.setVisibility(View.VISIBLE);
                mBinding.tvCop.setText(R.string.fold);
            } else {
                mBinding.tvCop.setVisibility(View.INVISIBLE);
            }
        }
    }


    /**
     * Stays true until an add succeeds, so leaving a new item without saving stores a draft.
     */
    boolean isCheckUndo = true;//是否检测恢复功能的标志,保存成功时，清理掉

    /**
     * Every close passes through here, including the ones from the save callbacks, so the draft
     * and unsaved-edit checks must run first.
     */
    @Override
    public void finish() {
        // New items store a draft instead of asking, which attemptRedo offers back next time.
        if (!isEditMode) {//新建
            saveUndo();
        } else {//编辑
            if (!isEditSuccess) {//如果编辑不成功，且内容有修改，则提示
                // An edit that has not been saved asks only when title, content or remarks differ
                // from editBean.
                if (isEditContentChanged(editBean,
                        mBinding.etTitle.getText().toString(),
                        mBinding.editor.getHtml(),
                        mBinding.etRemark.getText().toString())) {
                    TextTipDialog dialog = new TextTipDialog(mActivity,
                            getString(R.string.tip_edit_finish),
                            "",
                            getString(R.string.continue_edit),
                            getString(R.string.exit));
                    // Choice 1 skips this override's checks by calling the base finish directly;
                    // any other choice keeps the screen open.
                    dialog.subscribe(integer -> {
                        if (integer == 1) {//退出
                            super.finish();
                        }
                    });
                    dialog.show();
                    return;
                }
            }
        }
        super.finish();
    }

    /**
     * Treats null and empty as equal, so an absent remark and a blank remark field count as
     * unchanged.
     */
    boolean isEquals(String s1, String s2) {
        if (TextUtils.isEmpty(s1)) {
            if (TextUtils.isEmpty(s2)) {
                return true;
            }
            return false;
        }
        return s1.equals(s2);
    }

    /**
     * Only title, rich text and remarks are compared; labels, folder and media are not part of the
     * check.
     */
    boolean isEditContentChanged(ItemBean bean, String title, String content, String remarks) {
        return !isEquals(bean.getTitle(), title)
                || !isEquals(bean.getRichText(), content)
                || !isEquals(bean.getRemarks(), remarks);
    }

    /**
     * Writes one draft slot as Gson JSON; a draft is only stored when the HTML is longer than 10
     * characters, so a shorter text leaves the slot as it was.
     */
    public void saveUndo() {
        if (!isCheckUndo) {
            return;
        }
        String title = mBinding.etTitle.getText().toString();
        String content = mBinding.editor.getHtml();
        String remarkStr = mBinding.etRemark.getText().toString();
        LL.V("content:" + content);
        // The length is of the raw HTML, tags included.
        if (!TextUtils.isEmpty(content) && content.length() > 10) {
            AddTbSaveBean bean = new AddTbSaveBean();
            bean.setTitle(title);
            bean.setContent(content);
            bean.setRemarks(remarkStr);
            Hawk.put("tb_add_save", new Gson().toJson(bean));
        }
    }

    /**
     * Offers the stored draft only for new items; choice 1 fills title, content and remarks, any
     * other choice empties the slot.
     */
    void attemptRedo() {
        if (isEditMode) {//编辑模式，不需要
            return;
        }
        // An emptied slot holds "", which the check below treats as no draft.
        String save = Hawk.get("tb_add_save");
        if (!TextUtils.isEmpty(save)) {
            AddTbSaveBean bean = new Gson().fromJson(save, new TypeToken<AddTbSaveBean>() {
            }.getType());
            if (bean != null) {
                TextTipDialog dialog = new TextTipDialog(mActivity, getResources().getString(R.string.tip_52), "");
                // Accepting leaves the draft stored; it is replaced by the next saveUndo or
                // cleared by addItemSuccess.
                dialog.subscribe(integer -> {
                    if (integer == 1) {//确定
                        mBinding.etTitle.setText(bean.getTitle());
                        mBinding.editor.setHtml(bean.getContent());
                        if (!StringUtils.isEmpty(bean.getRemarks())) {
                            mBinding.etRemark.setText(bean.getRemarks());
                            int len = StringUtils.isEmpty(bean.getRemarks()) ? 0 : bean.getRemarks().length();
                            mBinding.tvRemarkLength.setText(String.format(string(R.string.total_words), len));
                        }
                    } else {
                        Hawk.put("tb_add_save", "");//如果在缓存中读取了文件，那么在不需要后，必须要进行清理，防止数据一直存在
                    }
                });
                dialog.show();
            }
        }
    }

    /**
     * More than two items are needed before the fold action appears.
     */
    boolean isNeedShowCop(int size) {
        return size > 2;
    }
}

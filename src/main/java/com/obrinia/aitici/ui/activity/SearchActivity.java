/*
 * Search screen for items and folders. A query typed in the box, or copied in from a tapped
 * history tag, is saved to the history store and shown as tags. It is then sent to the presenter
 * together with the parent id and type taken from the launching intent, and the results fill the
 * adapter. Row buttons open action dialogs, reorder rows, start the floating view or open a
 * folder. The tapped row's index is kept in actionPst, and the shared consumer reads it back once
 * a dialog reports a choice. Presenter callbacks and EventBus events keep the adapter's list in
 * step with moves, deletes, edits and renames.
 */
package com.obrinia.aitici.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import androidx.core.util.Consumer;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.obrinia.aitici.R;
import com.obrinia.aitici.core.SuspendManager;
import com.obrinia.aitici.databinding.ActivitySearchBinding;
import com.obrinia.aitici.event.ItemDeleteEvent;
import com.obrinia.aitici.event.ItemMoveEvent;
import com.obrinia.aitici.event.ItemUpdateEvent;
import com.obrinia.aitici.event.ItemUpdateFolderEvent;
import com.obrinia.aitici.ui.presenter.SearchPresenter;
import com.obrinia.aitici.ui.view.SearchView;
import com.obrinia.aitici.weight.adapter.TaiBenAdapter;
import com.obrinia.aitici.weight.bean.ActionBean;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.aitici.weight.dialog.ActionDialog;
import com.obrinia.aitici.weight.dialog.TextTipDialog;
import com.obrinia.base.adapter.TextWatcherAdapter;
import com.obrinia.base.base.mvp.BaseMvpActivity;
import com.obrinia.base.controller.AnimatorController;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.base.utils.LL;
import com.obrinia.base.utils.StatusBarUtils;
import com.obrinia.flow.HistoryTagController;
import com.obrinia.flow.TagFlowLayoutHelper;
import com.obrinia.ui.dialog.list.WheelSelectDialog;
import com.obrinia.ui.emptyview.EmptyView;
import com.google.common.collect.Lists;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchActivity extends BaseMvpActivity<ActivitySearchBinding, SearchPresenter> implements SearchView {

    /**
     * supId and type come from the "INT" and "INT2" extras and are passed unchanged to every
     * search request.
     */
    int supId;
    int type;
    TaiBenAdapter mAdapter;
    /**
     * History tags currently shown in the tag layout, in display order, so a tag's position
     * indexes straight into this list.
     */
    List<String> data;

    /**
     * Stores supId under "INT" and type under "INT2", the keys beforeSetContentView reads back;
     * the slide-in transition is applied right after starting the screen.
     */
    public static void actionStart(Activity activity, int supId, int type) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("INT", supId);
        intent.putExtra("INT2", type);
        activity.startActivity(intent);
        AnimatorController.startFromRight(activity);
    }

    @Override
    protected boolean beforeSetContentView() {
        super.beforeSetContentView();
        // Missing extras fall back to supId 0 and type 1; the method returns false whatever the
        // intent holds.
        supId = getIntent().getIntExtra("INT", 0);
        type = getIntent().getIntExtra("INT2", 1);
        return false;
    }

    @Override
    protected void setStatusBarAboveM(View mStatusBarView) {
        StatusBarUtils.setDarkMode(mActivity);
        StatusBarUtils.setFakeStatusParams(mStatusBarView, getResources().getColor(R.color.app_deep_blue), 255);
    }

    @Override
    protected void initView() {
        initEditText();
        initRecyclerView();
        initTagFlowLayout();

        // The folder list is requested at start so the move-into-folder picker has choices ready;
        // reqFolderListSuccess stores the reply in folderList.
        mPresenter.reqFolderList(new MapParamsBuilder()
                .put("taibenType", 2)
                .put("isRecycle", 0)
                .get());
    }

    private void initRecyclerView() {
        // The adapter starts with no rows; they arrive through doSearchItemsSuccess.
        mAdapter = new TaiBenAdapter(null, false);
        mAdapter.addChildClickViewIds(R.id.evActionMore, R.id.evActionDown, R.id.evActionUp, R.id.evAction);
        mAdapter.setOnItemChildClickListener((baseQuickAdapter, view, i) -> {
            // The index is saved in a field before branching because the action dialog's consumer
            // runs later and finds its row through this field, not through the click.
            actionPst = i;
            switch (view.getId()) {
                case R.id.evActionMore: {
                    ItemBean taiBen = mAdapter.getData().get(actionPst);
                    List<ActionBean> actionBeans = Lists.newArrayList();
                    // Files get action ids 1 to 3 and folders get 9 and 10; the consumer switches
                    // on these same ids, so both places must change together.
                    if (taiBen.isFile()) {
                        actionBeans.add(new ActionBean(1, string(R.string.edit_item_content)));
                        actionBeans.add(new ActionBean(2, string(R.string.remove_to_folder)));
                        actionBeans.add(new ActionBean(3, string(R.string.delete)));

                        ActionDialog dialog = new ActionDialog(mActivity, actionBeans);
                        dialog.subscribe(consumer);
                        dialog.show();
                    } else {
                        actionBeans.add(new ActionBean(9, string(R.string.edit_folder_name)));
                        actionBeans.add(new ActionBean(10, string(R.string.delete_folder)));

                        ActionDialog dialog = new ActionDialog(mActivity, actionBeans);
                        dialog.subscribe(consumer);
                        dialog.show();
                    }
                    break;
                }
                case R.id.evActionDown:
                    // The row is moved locally first, then the server gets the same index with
                    // moveType -1 for down and 1 for up; for example, tapping down on row 2 sends
                    // indexNum 2 and moveType -1.
                    mAdapter.actionDown(actionPst);

                    MapParamsBuilder builder = new MapParamsBuilder()
                            .put("indexNum", actionPst)
                            .put("moveType", -1);
                    mPresenter.moveItem(builder.get());
                    break;

                case R.id.evActionUp:
                    mAdapter.actionUp(actionPst);

                    MapParamsBuilder builder2 = new MapParamsBuilder()
                            .put("indexNum", actionPst)
                            .put("moveType", 1);
                    mPresenter.moveItem(builder2.get());
                    break;

                case R.id.evAction:
                    ItemBean taibenBean = mAdapter.getData().get(actionPst);
                    if (taibenBean.isFile()) {
                        // A file needs the overlay permission; without it only the system settings
                        // screen opens, so the user must tap again after granting it. Rows that
                        // are not files open the folder screen instead.
                        boolean canDrawOverlays = Settings.canDrawOverlays(mActivity.getApplicationContext());
                        if (!canDrawOverlays) {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                            startActivity(intent);
                        } else {
                            SuspendManager.startSuspend(taibenBean);
                        }
                    } else {
                        FolderActivity.actionStart(mActivity, taibenBean);
                    }
                    break;
                default:
                    break;
            }
        });

        EmptyView emptyView = new EmptyView.Builder(mActivity)
                .setEmptyText(R.string.empty_search_text)
                .built();
        // The empty view shows whenever the result list has no rows, including before the first
        // search.
        mAdapter.setEmptyView(emptyView);

        mBinding.recyclerView.setAdapter(mAdapter);
    }

    /**
     * Row index of the last row-button tap; the consumer below uses it to fetch the row the dialog
     * was opened for.
     */
    int actionPst;
    /**
     * Stays null until the first folder-list reply; checkFolder treats null as not loaded yet and
     * an empty list as having no folders.
     */
    List<ItemBean> folderList = null;
    /**
     * Gets the action picked in ActionDialog, re-reads the row at actionPst, then branches first
     * on whether the row is a file and then on the action id.
     */
    Consumer<ActionBean> consumer = integer -> {
        ItemBean taiben = mAdapter.getData().get(actionPst);
        if (taiben.isFile()) {
            switch (integer.getId()) {
                case 1: // 修改内容
                    EditItemActivity.actionStart(mActivity, taiben, 0);
                    break;

                case 2: // 移入文件夹
                    if (checkFolder()) {
                        List<String> items = Lists.newArrayList();
                        for (ItemBean bean : folderList) {
                            items.add(bean.getTitle());
                        }
                        WheelSelectDialog dialog = new WheelSelectDialog(mActivity, items);
                        // integer1 is an index into items, which was built from folderList in the
                        // same order, so it maps straight back to a folder; a negative value means
                        // nothing was picked and is ignored.
                        dialog.subscribe(integer1 -> {
                            LL.V("integer = " + integer1);
                            if (integer1 < 0) return;

                            MapParamsBuilder builder = new MapParamsBuilder()
                                    .put("supId", folderList.get(integer1).getId())
                                    .put("taibenId", taiben.getId());
                            // The item id is passed separately so that moveItemIntoFolderSuccess
                            // can post it in an ItemMoveEvent.
                            mPresenter.moveItemIntoFolder(builder.get(), taiben.getId());
                        });
                        dialog.show();
                    }
                    break;

                case 3: { // 删除
                    TextTipDialog dialog = new TextTipDialog(mActivity, string(R.string.tip_delete_tb), "");
                    dialog.subscribe(integer1 -> {
                        // Only a result of 1 from the tip dialog deletes; any other value leaves
                        // the item alone.
                        if (integer1 == 1) {
                            mPresenter.deleteItem(taiben.getId());
                        }
                    });
                    dialog.show();
                }
                break;
            }
        } else {
            if (integer.getId() == 9) {
                // The rename screen gets the title, id and default flag; its changes come back
                // through ItemUpdateFolderEvent, which onEvent2 handles.
                EditNameActivity.actionStart(mActivity, taiben.getTitle(), taiben.getId(), taiben.getIsDefault());
            } else if (integer.getId() == 10) {
                TextTipDialog dialog = new TextTipDialog(mActivity, string(R.string.tip_delete_folder), "");
                dialog.subscribe(integer1 -> {
                    if (integer1 == 1) {
                        mPresenter.deleteItem(taiben.getId());
                    }
                });
                dialog.show();
            }
        }
    };

    /**
     * Returns true only when folders are loaded and the list is not empty. If nothing is loaded
     * yet it sends the same request as initView and returns false, so the picker opens only on a
     * later tap; an empty list shows a toast and also returns false.
     */
    private boolean checkFolder() {
        if (folderList == null) {
            mPresenter.reqFolderList(new MapParamsBuilder()
                    .put("taibenType", 2)
                    .put("isRecycle", 0)
                    .get());
            return false;
        } else {
            if (folderList.isEmpty()) {
                ToastUtils.showShort(string(R.string.tip_empty_folder));
            }
        }
        return !folderList.isEmpty();
    }

    private void initEditText() {
        mBinding.etSearch.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box hides the results and shows the history panel again; typing
                // text back in does not bring the results back until a new search runs.
                String et_search = mBinding.etSearch.getText().toString();
                if (TextUtils.isEmpty(et_search)) {
                    setResultLayoutShown(false);
                }
            }
        });

        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                attemptSearch();
            }
            // Returning true consumes every editor action, not only the search action.
            return true;
        });

    }

    private void initTagFlowLayout() {
        // Keeps the list the layout is built from, so that a tag position maps to its text.
        data = HistoryTagController.getHomeHistoryTagList();
        TagFlowLayoutHelper.setNewData(mActivity, mBinding.tagFlowLayout, data);

        mBinding.tagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Acts only when the tapped position is in the selected set. It copies the tag
                // text into the box, puts the cursor at the end and opens the keyboard, but it
                // does not start a search.
                final Set<Integer> selectedList = mBinding.tagFlowLayout.getSelectedList();
                if (selectedList.contains(position)) {
                    mBinding.etSearch.setText(data.get(position));
                    mBinding.etSearch.requestFocus();
                    mBinding.etSearch.setSelection(mBinding.etSearch.getText().length());
                    KeyboardUtils.showSoftInput(mBinding.etSearch);
                }
                return false;
            }

            @Override
            public boolean onTagLastClick() {
                return false;
            }
        });

        checkDeleteLegal();
    }

    void checkDeleteLegal() {
        // INVISIBLE hides the delete button but keeps its space in the layout, so the panel does
        // not shift when the button appears or disappears.
        mBinding.evDelete.setVisibility(data != null && data.size() > 0 ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{
                mBinding.evDelete,
                mBinding.btnSearch,
        };
    }

    @Override
    protected void onBindClick(View view) {
        // clickable() gates all the click handlers below.
        if (!clickable()) return;

        int id = view.getId();

        if (id == R.id.btnSearch) {
            attemptSearch();
        } else if (id == R.id.evDelete) {
            attemptDeleteHistory();
        }
    }

    private void attemptSearch() {
        // An empty query is ignored, so neither the history nor the screen changes.
        String et_search = mBinding.etSearch.getText().toString();
        if (TextUtils.isEmpty(et_search)) {
            return;
        }

        // The tag flow shows the list returned by the history store; data is that same list, so
        // a tag's position gives its text.
        final List<String> tagList = HistoryTagController.putHomeHistoryTag(et_search);
        data = tagList;
        checkDeleteLegal();
        TagFlowLayoutHelper.setNewData(mActivity, mBinding.tagFlowLayout, tagList);
        // The panel is switched and the keyboard hidden before the request; the rows arrive later
        // in doSearchItemsSuccess.
        setResultLayoutShown(true);
        KeyboardUtils.hideSoftInput(mBinding.etSearch);

        mPresenter.doSearchItems(et_search, supId, type);
    }

    /**
     * The results layout and the history panel are always shown one at a time, never both
     * together.
     */
    void setResultLayoutShown(boolean shown) {
        mBinding.layResult.setVisibility(shown? View.VISIBLE : View.GONE);
        mBinding.layRecordPanel.setVisibility(shown? View.GONE: View.VISIBLE);
    }

    private void attemptDeleteHistory() {
        // Emptiness is judged from the stored tag string rather than data, so the toast reflects
        // what the store holds.
        String tagString = HistoryTagController.getHomeTagString();
        if (TextUtils.isEmpty(tagString)) {
            ToastUtils.showShort(R.string.no_delete_recods);
            return;
        }

        TextTipDialog dialog = new TextTipDialog(mActivity, getString(R.string.tip_9), "");
        dialog.subscribe(integer1 -> {
            if (integer1 == 1) {
                // data is the same list the tag layout shows, so it is cleared in place;
                // checkDeleteLegal then sees size 0 and hides the delete button.
                if (data != null) {
                    data.clear();
                }
                clearHistoryRecord();
                checkDeleteLegal();
            }
        });
        dialog.show();
    }

    private void clearHistoryRecord() {
        HistoryTagController.clearHomeHistoryTag();
        TagFlowLayoutHelper.clearAllData(mActivity, mBinding.tagFlowLayout);
    }

    @Override
    public void doSearchItemsSuccess(List<ItemBean> result) {
        // The adapter's own list is replaced in place; a null result leaves it empty, which brings
        // up the empty view.
        mAdapter.getData().clear();
        if (result != null) {
            mAdapter.getData().addAll(result);
        }

        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void reqFolderListSuccess(List<ItemBean> result) {
        // The list is created only on the first reply so that null keeps meaning never loaded;
        // each later reply replaces its contents.
        if (folderList == null) {
            folderList = Lists.newArrayList();
        }
        folderList.clear();
        folderList.addAll(result);
    }

    @Override
    public void moveItemIntoFolderSuccess(int id) {
        ToastUtils.showShort(R.string.success_move);
        ItemMoveEvent itemMoveEvent = new ItemMoveEvent();
        itemMoveEvent.setId(id);
        // The moved item's id is posted so other subscribed screens can update themselves.
        EventBus.getDefault().post(itemMoveEvent);
    }

    @Override
    public void deleteItemSuccess(int id) {
        // The row is removed only if its id is in the current results, but the delete event is
        // posted either way.
        int index = mAdapter.index(id);
        if (index >= 0) {
            mAdapter.getData().remove(index);
            mAdapter.notifyDataSetChanged();
        }

        ItemDeleteEvent event = new ItemDeleteEvent();
        event.setId(id);
        EventBus.getDefault().post(event);
    }

    @Override
    protected boolean isRegisterEventBus() {
        // Returning true lets the two @Subscribe handlers below receive events.
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent3(ItemUpdateEvent event) {
        // The whole bean at the matching position is replaced; events for items not in the current
        // results are ignored.
        int index = mAdapter.index(event.getItemBean().getId());
        if (index >= 0) {
            mAdapter.getData().set(index, event.getItemBean());
            mAdapter.notifyDataSetChanged();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent2(ItemUpdateFolderEvent event) {
        int index = mAdapter.index(event.getId());
        if (index >= 0) {
            // The existing bean is changed in place with the new title and default flag rather
            // than being replaced.
            ItemBean bean = mAdapter.getData().get(index);
            bean.setTitle(event.getTitle());
            bean.setIsDefault(event.getIsDefault());
            mAdapter.notifyDataSetChanged();
        }
    }
}

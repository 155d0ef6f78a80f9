/*
 * Shows a three-column grid of string labels and reports the tapped adapter position to the
 * consumer before closing. The add button opens an EditTbFolderDialog whose confirmed name goes to
 * the HomePresenter as a new-folder request. When the caller has the updated folder list, it calls
 * addFolder, which closes that edit dialog if it is still open and rebuilds the grid labels.
 * Cancel closes without calling the consumer.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;

import com.obrinia.aitici.R;
import com.obrinia.aitici.ui.presenter.HomePresenter;
import com.obrinia.aitici.weight.adapter.GridAdapter;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.ui.databinding.DialogGridSelectBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;
import com.google.common.collect.Lists;

import java.util.List;

public class GridSelectDialog extends BaseDialog<DialogGridSelectBinding, Integer> {
    GridAdapter mAdapter;
    EditTbFolderDialog dialog;
    /**
     * Stays null when the two-argument constructor is used, and then confirmed folder names are
     * dropped.
     */
    HomePresenter mPresenter;

    List<String> data;

    Context context;

    public GridSelectDialog(@NonNull Context context, List<String> data, HomePresenter mPresenter) {
        super(context, R.style.dialog);
        this.data = data;
        this.context = context;
        this.mPresenter = mPresenter;
    }

    public GridSelectDialog(@NonNull Context context, List<String> data) {
        super(context, R.style.dialog);
        this.context = context;
        this.data = data;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // The adapter starts from the data list; addFolder later edits the adapter's own list
        // through getData.
        mAdapter = new GridAdapter(data);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.addItemDecoration(
                new GridLayoutItemDecoration(3, 15, 28, 15, 5));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (consumer != null) {
                // After addFolder, position 0 is the "all" entry, so position n maps to
                // items[n-1].
                consumer.accept(position);
            }
            dismiss();
        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams()
                .setGravity(Gravity.CENTER)
                .setWidth((int) (DensityUtils.getScreenWidth() * 0.85f))
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setDimAmount(0.5f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel,mBinding.btnAddFolder};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
        if (v.getId() == R.id.btnAddFolder) {
            // Kept in the field so addFolder can find it and dismiss it.
            dialog = new EditTbFolderDialog(context,"");
            dialog.subscribe(folderName -> {
                if (!TextUtils.isEmpty(folderName) && mPresenter != null) {
                    mPresenter.addFolder(new MapParamsBuilder()
                            .put("taibenType",2)
                            .put("title",folderName)
                            .get());

                }
            });
            dialog.show();
        }
    }

    /**
     * Must run after initView, because it uses mAdapter, and items must not be null. For items
     * titled A and B the grid becomes [all, A, B], with the first label read from the string
     * resources.
     */
    public void addFolder(List<ItemBean> items){
        if(dialog != null && dialog.isShowing()){
            dialog.dismiss();
        }

        List<String> titles = Lists.newArrayList();
        titles.add(context.getResources().getString(R.string.all));

        for (ItemBean item : items){
            titles.add(item.getTitle());
        }
        // The adapter's list is cleared and refilled in place, and notifyDataSetChanged then
        // redraws every cell.
        mAdapter.getData().clear();
        mAdapter.getData().addAll(titles);
        mAdapter.notifyDataSetChanged();
    }
}

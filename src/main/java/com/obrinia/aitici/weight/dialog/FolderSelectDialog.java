/*
 * Shows a three-column grid of folders from the given ItemBean list and reports the tapped
 * position to the consumer before closing. The add button opens an EditTbFolderDialog, and a
 * confirmed name is sent to the presenter's addFolder as a parameter map. This dialog stays open
 * meanwhile, and its grid keeps the list it was built with. Cancel closes it without calling the
 * consumer.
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
import com.obrinia.aitici.ui.presenter.EditItemPresenter;
import com.obrinia.aitici.weight.adapter.SelectFolderAdapter;
import com.obrinia.aitici.weight.bean.ItemBean;
import com.obrinia.base.part.MapParamsBuilder;
import com.obrinia.ui.behavior.GridLayoutItemDecoration;
import com.obrinia.ui.databinding.DialogGridSelectBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;
import com.obrinia.ui.utils.DensityUtils;

import java.util.List;

public class FolderSelectDialog extends BaseDialog<DialogGridSelectBinding, Integer> {
    SelectFolderAdapter mAdapter;
    EditTbFolderDialog dialog;
    EditItemPresenter mPresenter;

    List<ItemBean> items;

    Context context;

    public FolderSelectDialog(@NonNull Context context, List<ItemBean> items, EditItemPresenter mPresenter) {
        super(context, R.style.dialog);
        this.items = items;
        this.mPresenter = mPresenter;
        this.context = context;
    }

    @Override
    protected void initView(View view) {
        initRecyclerView();
    }

    private void initRecyclerView() {
        // This needs mBinding, so it runs from initView rather than the constructor; the adapter
        // is built on the list passed in at construction.
        mAdapter = new SelectFolderAdapter(items);
        GridLayoutManager manager = new GridLayoutManager(context, 3);
        mBinding.recyclerView.setLayoutManager(manager);
        mBinding.recyclerView.addItemDecoration(
                new GridLayoutItemDecoration(3, 15, 28, 15, 5));
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (consumer != null) {
                // The position is the adapter index, so it matches an index into items.
                consumer.accept(position);
            }
            dismiss();
        });
        mBinding.recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected WindowParams getWindowParams() {
        // Width is 85% of the screen width truncated to int, so 1080 px gives 918 px; the height
        // wraps the grid.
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
            // A new edit dialog is made on each tap and kept in the field; the empty text leaves
            // its title unchanged.
            dialog = new EditTbFolderDialog(context,"");
            dialog.subscribe(folderName -> {
                // A null name (cancel) or an empty one is ignored, and nothing is sent when no
                // presenter was given.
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
}

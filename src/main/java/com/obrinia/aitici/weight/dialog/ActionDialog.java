/*
 * Shows a bottom sheet that lists ActionBean items in a RecyclerView. Tapping an item hands that
 * bean to the consumer inherited from BaseDialog and closes the sheet, while the cancel button
 * only closes it. The index given at construction goes to the adapter unchanged.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.DialogActionBinding;
import com.obrinia.aitici.weight.adapter.ActionDialogAdapter;
import com.obrinia.aitici.weight.bean.ActionBean;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;

import java.util.List;

public class ActionDialog extends BaseDialog<DialogActionBinding, ActionBean> {
    List<ActionBean> data;
    /**
     * Stays -1 when the two-argument constructor is used and is passed to the adapter as is.
     */
    int index = -1;
    ActionDialogAdapter mAdapter;

    public ActionDialog(Context context, List<ActionBean> data) {
        super(context, R.style.bottom_dialog);
        this.data = data;
    }

    public ActionDialog(Context context, List<ActionBean> data, int index) {
        super(context, R.style.bottom_dialog);
        this.data = data;
        this.index = index;
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.BOTTOM).setDimAmount(0.5f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel};
    }

    @Override
    protected void onBindClick(View v) {
        if (v.getId() == R.id.btnCancel) {
            dismiss();
        }
    }

    @Override
    protected void initView(View view) {
        mAdapter = new ActionDialogAdapter(data, index);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (consumer != null) {
                // Reads the bean from the adapter's own list at the tapped position, not from the
                // data field.
                consumer.accept(mAdapter.getData().get(position));
            }
            // Runs whether or not a consumer was set, so any tap closes the sheet.
            dismiss();
        });
    }
}

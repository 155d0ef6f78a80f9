/*
 * Shows a bottom sheet that lists ActionImageBean items, using the same layout binding as
 * ActionDialog. Unlike ActionDialog, it passes only the tapped position, as an Integer, to the
 * consumer and then closes. The cancel button only dismisses.
 */
package com.obrinia.aitici.weight.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.obrinia.aitici.R;
import com.obrinia.aitici.databinding.DialogActionBinding;
import com.obrinia.aitici.weight.adapter.ActionImageDialogAdapter;
import com.obrinia.aitici.weight.bean.ActionImageBean;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;

import java.util.List;

public class ActionImageDialog extends BaseDialog<DialogActionBinding, Integer> {
    List<ActionImageBean> data;
    ActionImageDialogAdapter mAdapter;

    public ActionImageDialog(Context context, List<ActionImageBean> data) {
        super(context, R.style.bottom_dialog);
        this.data = data;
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
        mAdapter = new ActionImageDialogAdapter(data);
        mBinding.recyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            // The caller must map the position back to its own list, so that list's order must
            // match the data passed in.
            if(consumer != null)
                consumer.accept(position);
            // Runs even without a consumer, so a tap always closes the sheet.
            dismiss();
        });
    }
}

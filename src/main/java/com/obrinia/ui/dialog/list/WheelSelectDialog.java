/*
 * Bottom-sheet dialog with a non-cyclic wheel over a list of strings. It reports the chosen index,
 * or -1 for cancel, to the subscriber and then closes.
 */
package com.obrinia.ui.dialog.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.obrinia.ui.R;
import com.obrinia.ui.databinding.DialogListSelectBinding;
import com.obrinia.ui.dialog.BaseDialog;
import com.obrinia.ui.dialog.params.WindowParams;

import java.util.List;

public class WheelSelectDialog extends BaseDialog<DialogListSelectBinding, Integer> {

    List<String> data;
    /**
     * Starts at 0 and changes only on a selection event, so pressing OK without scrolling reports
     * index 0.
     */
    int wheelViewIndex;
    String title;

    public WheelSelectDialog(Context context, List<String> data) {
        super(context, R.style.bottom_dialog);
        this.data = data;
    }

    public WheelSelectDialog(Context context, List<String> data, String title) {
        super(context, R.style.bottom_dialog);
        this.data = data;
        this.title = title;
    }

    @Override
    protected void initView(View root) {
        // The list is handed to the adapter as given; the index reported later points into this
        // same list.
        mBinding.wheelView.setAdapter(new ArrayWheelAdapter<>(data));
        // 记录当前选中的位置
        mBinding.wheelView.setOnItemSelectedListener((index) -> {
            this.wheelViewIndex = index;
        });
        // 不循环
        mBinding.wheelView.setCyclic(false);

        if (!TextUtils.isEmpty(title)) mBinding.tvTitle.setText(title);
    }

    @Override
    protected WindowParams getWindowParams() {
        return new WindowParams().setGravity(Gravity.BOTTOM).setWidth(WindowManager.LayoutParams.MATCH_PARENT)
                .setHeight(WindowManager.LayoutParams.WRAP_CONTENT).setDimAmount(0.5f);
    }

    @Override
    protected View[] getClickViews() {
        return new View[]{mBinding.btnCancel, mBinding.btnOk};
    }

    @Override
    protected void onBindClick(View view) {
        if (view.getId() == R.id.btnCancel) {
            // -1 marks cancel; the subscriber is called before the dialog closes.
            if (consumer != null ) consumer.accept(-1);
            dismiss();
        }
        if (view.getId() == R.id.btnOk) {
            if (consumer != null ) consumer.accept(wheelViewIndex);
            dismiss();
        }
    }
}

/*
 * Binds script rows, showing a 1-based row number, name, two text fields, and a status text with a
 * switch, and reports switch flips through a callback. Status 0 reads as underway, and 1 reads as
 * completed with the switch on. Each switch carries its bean in a tag, so one shared listener
 * serves every row. updateStatus lets outside code push a new status by id and redraw that row.
 */
package com.obrinia.aitici.weight.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.ScriptBean;
import com.obrinia.base.base.BaseAdapter;
import com.suke.widget.SwitchButton;

import java.util.List;

public class ScriptAdapter extends BaseAdapter<ScriptBean> {

    public ScriptAdapter(List<ScriptBean> data) {
        super(R.layout.item_script, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, ScriptBean scriptBean) {
        baseViewHolder.setText(R.id.tvNumber, String.valueOf(baseViewHolder.getAdapterPosition() + 1));
        baseViewHolder.setText(R.id.etName, scriptBean.getName());
        baseViewHolder.setText(R.id.tvJingBie, scriptBean.getJingBie());
        baseViewHolder.setText(R.id.tvRemark, scriptBean.getRemarks());
        setStatus(baseViewHolder, scriptBean);
    }

    private void setStatus(BaseViewHolder baseViewHolder, ScriptBean scriptBean) {
        // Any status other than 0, not only 1, reads as completed and gets the lighter color.
        baseViewHolder.setText(R.id.tvStatus, getString(scriptBean.getStatus() == 0 ? R.string.underway : R.string.completed));
        SwitchButton sb = baseViewHolder.getView(R.id.sbStatus);
        sb.setOnCheckedChangeListener(onCheckedChangeListener);
        // The tag must be set before setChecked below, since that call can fire the listener,
        // which reads the bean from the tag.
        sb.setTag(R.id.TAG_KEY, scriptBean);
        baseViewHolder.setTextColor(R.id.tvStatus, scriptBean.getStatus() == 0 ? Color.parseColor("#353535") : Color.parseColor("#898989"));
        boolean checked = scriptBean.getStatus() == 1;
        if (sb.isChecked() != checked) {
            // Effects are turned off around the change made in code, so a rebound row takes its
            // state without the toggle animation.
            sb.setEnabled(true);
            sb.setEnableEffect(false);
            sb.setChecked(checked);
            sb.setEnableEffect(true);
        }
    }

    SwitchButton.OnCheckedChangeListener onCheckedChangeListener = new SwitchButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(SwitchButton view, boolean isChecked) {
            ScriptBean scriptBean = (ScriptBean) view.getTag(R.id.TAG_KEY);
            // Only a change made by the user differs from the stored status. The echo from binding
            // compares equal and is dropped, so the callback is not re-sent.
            boolean check = scriptBean.getStatus() == 1;
            if (check != isChecked) {
                scriptBean.setStatus(isChecked ? 1 : 0);
                uiEventCallBack.onStrategyCheckedChanged(scriptBean.getId(), isChecked);
            }
        }
    };

    UIEventCallBack uiEventCallBack;

    public void setUiEventCallBack(UIEventCallBack uiEventCallBack) {
        this.uiEventCallBack = uiEventCallBack;
    }

    public interface UIEventCallBack{
        void onStrategyCheckedChanged(long id, boolean isChecked);
    }

    /**
     * An id not in the list is ignored.
     */
    public void updateStatus(long id, int status) {
        int position = index(id);
        if (position >= 0) {
            getData().get(position).setStatus(status);
            notifyItemChanged(position);
        }
    }

    int index(long id) {
        for (int i = 0; i < getData().size(); i++) {
            ScriptBean scriptBean = getData().get(i);
            if (scriptBean.getId() == id) {
                return i;
            }
        }
        return -1;
    }
}

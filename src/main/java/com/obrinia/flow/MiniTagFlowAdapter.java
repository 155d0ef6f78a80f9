/*
 * Adapts a list of strings into flow-layout tags, inflating every tag from text_view_mini and
 * setting its text. Selection changes are passed to an optional FlowSelectChangedListener, with
 * the position on selection and no position on unselection.
 */
package com.obrinia.flow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class MiniTagFlowAdapter extends TagAdapter<String> {

	/**
	 * Null until setListener is called; both callbacks skip forwarding while it is null.
	 */
	FlowSelectChangedListener listener;
	Context context;

	public MiniTagFlowAdapter(Context context, List<String> list) {
		super(list);
		this.context = context;
	}


	@Override
	public View getView(FlowLayout parent, int position, String s) {
		TextView tv = (TextView) View.inflate(context, R.layout.text_view_mini, null);
		tv.setText(s);
		return tv;
		
	}

	@Override
	public void onSelected(int position, View view) {
		if (listener != null) {
			listener.onTabSelected(position);
		}
	}

	@Override
	public void unSelected(int position, View view) {
		// No position is reported here, so a listener that needs it must remember the one from
		// onTabSelected.
		if (listener != null) {
			listener.onTabUnselected();
		}
	}


	public void setListener(FlowSelectChangedListener listener) {
		this.listener = listener;
	}

	public interface FlowSelectChangedListener {
		void onTabSelected(int pos);

		void onTabUnselected();
	}

}

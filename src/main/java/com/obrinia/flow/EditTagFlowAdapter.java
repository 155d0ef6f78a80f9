/*
 * Adapts a list of strings into TextView tags for a flow layout and, when the list is non-empty,
 * appends one extra tag taken from the edit_label string resource, which is drawn with its own
 * layout. Selection changes from the layout are passed on to an optional
 * FlowSelectChangedListener.
 */
package com.obrinia.flow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

public class EditTagFlowAdapter extends TagAdapter<String> {

	/**
	 * Null until setListener is called; both callbacks skip forwarding while it is null.
	 */
	FlowSelectChangedListener listener;
	Context context;


	public EditTagFlowAdapter(Context context, List<String> list) {
		super(list);
		if (list != null && !list.isEmpty()) {
			// The label is added after the caller's tags, so an empty or null list gets no label
			// at all.
			mTagDatas.add(context.getResources().getString(R.string.edit_label));
		}
		this.context = context;
	}


	@Override
	public View getView(FlowLayout parent, int position, String s) {

		TextView tv;
		// The last position holds the appended label: for ["a","b"] plus the label, position 2
		// uses text_view_home and positions 0 and 1 use text_view.
		if ((getCount() - 1) == position) {
			tv = (TextView) View.inflate(context, R.layout.text_view_home, null);
		} else {
			tv = (TextView) View.inflate(context, R.layout.text_view, null);
		}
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

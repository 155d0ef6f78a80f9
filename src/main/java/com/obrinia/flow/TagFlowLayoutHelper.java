/*
 * Static shortcuts that bind string lists to tag flow layouts. Each call builds a new adapter of
 * one of three kinds, installs it with setAdapter, optionally marks preselected positions, and
 * ends with notifyDataChanged. The adapter is replaced rather than updated, so a listener set on
 * the previous adapter is not moved to the new one.
 */
package com.obrinia.flow;

import android.content.Context;

import com.zhy.view.flowlayout.EditTagFlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.List;
import java.util.Set;

public class TagFlowLayoutHelper {

	public static void clearAllData(Context context, TagFlowLayout tagFlowLayout){
		// Installs a TagFlowAdapter built with a null list in place of whatever adapter was there.
		TagFlowAdapter tagFlowAdapter = createTagFlowAdapter(context, null);
		tagFlowLayout.setAdapter(tagFlowAdapter);
		tagFlowAdapter.notifyDataChanged();
	}
	
	public static void setNewData(Context context, TagFlowLayout tagFlowLayout, List<String> list){
		TagFlowAdapter tagFlowAdapter = createTagFlowAdapter(context, list);
		tagFlowLayout.setAdapter(tagFlowAdapter);
		tagFlowAdapter.notifyDataChanged();
	}
	
	public static void setNewDataWithPreList(Context context, TagFlowLayout tagFlowLayout, List<String> list,Set<Integer> preSelectSet){
		TagFlowAdapter tagFlowAdapter = createTagFlowAdapter(context, list);
		tagFlowLayout.setAdapter(tagFlowAdapter);
		// A null or empty set means no preselection; otherwise the selection is applied before
		// notifyDataChanged, so that final refresh runs with it in place.
		if(preSelectSet!=null && preSelectSet.size()>0) {
			tagFlowAdapter.setSelectedList(preSelectSet);
		}
		tagFlowAdapter.notifyDataChanged();
	}
	

	public static void setNewMiniDataWithPreList(Context context, TagFlowLayout tagFlowLayout, List<String> list,Set<Integer> preSelectSet){
		MiniTagFlowAdapter tagFlowAdapter = createMiniTagFlowAdapter(context, list);
		tagFlowLayout.setAdapter(tagFlowAdapter);
		// Same order as setNewDataWithPreList, but with the mini adapter, so every tag is inflated
		// from text_view_mini.
		if(preSelectSet!=null && preSelectSet.size()>0) {
			tagFlowAdapter.setSelectedList(preSelectSet);
		}
		tagFlowAdapter.notifyDataChanged();
	}
	

	public static MiniTagFlowAdapter createMiniTagFlowAdapter(Context context, List<String> list){
		return new MiniTagFlowAdapter(context,list);
	}
	
	public static TagFlowAdapter createTagFlowAdapter(Context context, List<String> list){
		return new TagFlowAdapter(context,list);
	}

	
	public static void setTabNewData(Context context, EditTagFlowLayout tagFlowLayout, List<String> list, int startIndex){
		EditTagFlowAdapter tagFlowAdapter = createHomeTagFlowAdapter(context, list);
		tagFlowLayout.setAdapter(tagFlowAdapter);
		// A negative startIndex selects nothing. Indices also count the edit label, which
		// EditTagFlowAdapter appends after the given tags.
		if(startIndex>=0) {
			tagFlowAdapter.setSelectedList(startIndex);
		}
		tagFlowAdapter.notifyDataChanged();
	}
	
	public static EditTagFlowAdapter createHomeTagFlowAdapter(Context context, List<String> list){
		return new EditTagFlowAdapter(context,list);
	}

}

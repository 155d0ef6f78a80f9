/*
 * Keeps a most-recent-first history of search tags in Hawk storage, saving each key's list as one
 * string joined with "-". Reads split that string back into a fresh list. Writes go through
 * putHistoryTag, which prepends and trims before rejoining. Clearing stores an empty string, which
 * reads back as an empty list. The Home methods apply all of this to the fixed HOME_SEARCH_TAG
 * key.
 */
package com.obrinia.flow;

import android.text.TextUtils;

import com.obrinia.base.utils.LL;
import com.google.common.collect.Lists;
import com.orhanobut.hawk.Hawk;

import java.util.Arrays;
import java.util.List;

public class HistoryTagController {
	
	public static final int MAX_TAG_NUM = 15;
	public static final String SPLIT = "-";
	
	
	public static final String HOME_SEARCH_TAG = "HOME_SEARCH_TAG";
	
	
	public static List<String> getHomeHistoryTagList(){
		return getHistoryTagList(HOME_SEARCH_TAG);
	}
	public static List<String> putHomeHistoryTag(String tag){
		return putHistoryTag(HOME_SEARCH_TAG,tag);
	}
	public static String getHomeTagString(){
		return getTagString(HOME_SEARCH_TAG);
	}
	public static void clearHomeHistoryTag(){
		clearHistoryTag(HOME_SEARCH_TAG);
	}
	
	
	public static List<String> getHistoryTagList(String key) {
		String historyTag = Hawk.get(key);
		List<String> tagList = Lists.newArrayList();
		// Without this check a missing or cleared value would split into [""] instead of an empty
		// list.
		if(!TextUtils.isEmpty(historyTag)) {
			tagList.addAll(Arrays.asList(historyTag.split(SPLIT)));
		}
		return tagList;
	}

	
	
	public static List<String> putHistoryTag(String key , String str) {
		List<String> tagList = getHistoryTagList(key);
		// A repeated tag is returned as it is, without moving it to the front or writing anything
		// back.
		if(tagList.contains(str)) {
			return tagList;
		}
		tagList.add(0, str);
		// Trimming happens after the insert, so the list stays at 14 or fewer: 14 stored plus one
		// new gives 15, and the oldest tag is dropped.
		if(tagList.size() >= MAX_TAG_NUM) {
			tagList.remove(tagList.size()-1);
		}
		Hawk.put(key, combineSaveString(tagList));
		LL.V("put="+str);
		return tagList;
	}

	
	public static String getTagString(String key) {
		return (String) Hawk.get(key);
	}
	
	
	private static String combineSaveString(List<String> tagList) {
		StringBuilder saveStringBuilder = new StringBuilder();
		for (int i = 0; i < tagList.size() ; i++) {
			saveStringBuilder.append(tagList.get(i)).append(SPLIT);
		}
		String savedString = saveStringBuilder.toString();
		// Strips the separator added after the last tag, so ["b","a"] becomes "b-a" rather than
		// "b-a-"; an empty list gives "".
		if(savedString.endsWith(SPLIT)) {
			savedString = savedString.substring(0,savedString.length()-1);
		}
		return savedString;
	}
	
	
	public static void clearHistoryTag(String key) {
		Hawk.put(key,"");
	}
	
}

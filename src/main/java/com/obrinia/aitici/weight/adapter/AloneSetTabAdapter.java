/*
 * Lists chosen media items, each with two tag rows, one of source labels and one of keywords, so
 * the user can pick selections per item. Picks are kept in two maps. Each map is keyed by the
 * item's local URL and holds sets of indices into the display lists. The constructor seeds these
 * maps from preset selections, and each tag click overwrites the entry for that item. Every flow
 * layout carries its adapter position as a view tag so its click listener can find the item.
 * Callers read the results through the two getters and can map index sets back to beans with the
 * create...SelectList helpers.
 */
package com.obrinia.aitici.weight.adapter;

import android.text.format.DateUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.KeyWordBean;
import com.obrinia.aitici.weight.bean.MediaBean;
import com.obrinia.aitici.weight.bean.SourceLabel;
import com.obrinia.base.base.BaseAdapter;
import com.obrinia.base.utils.LL;
import com.obrinia.flow.TagFlowLayoutHelper;
import com.google.common.collect.Lists;
import com.google.common.collect.Sets;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class AloneSetTabAdapter extends BaseAdapter<MediaBean> implements LoadMoreModule {

    /**
     * Source-label picks per item: a local URL maps to a set of indices into tagList and
     * sourceLabels. An item with no entry is bound with a null preselection.
     */
    HashMap<String, Set<Integer>> selectLabelMap = new HashMap<>();
    /**
     * Keyword picks per item: a local URL maps to a set of indices into keywordList and
     * keywordLabels.
     */
    HashMap<String, Set<Integer>> selectKeywordsMap = new HashMap<>();

    List<SourceLabel> sourceLabels;
    List<KeyWordBean> keywordLabels;
    /**
     * Display strings are built once in the constructor. Their indices line up with sourceLabels
     * and keywordLabels, which is what lets a selected index map back to a bean.
     */
    List<String> tagList;
    List<String> keywordList;

    /**
     * super stores the data first, because initSelect reads the items through getData to seed one
     * entry per local URL.
     */
    public AloneSetTabAdapter(List<MediaBean> data,
                              List<SourceLabel> sourceLabels,
                              List<KeyWordBean> keywordLabels,
                              Set<Integer> selectTags,
                              Set<Integer> selectKeywords) {
        super(R.layout.item_media_tab, data);
        this.sourceLabels = sourceLabels;
        this.keywordLabels = keywordLabels;
        tagList = createTabListData(sourceLabels);
        keywordList = createKeywordListData(keywordLabels);
        initSelect(selectTags, selectKeywords);
    }

    private void initSelect(Set<Integer> selectTags, Set<Integer> selectKeywords) {
        List<MediaBean> source = getData();
        // Tags are seeded only for a non-empty preset. Keywords are seeded for any non-null
        // preset, so an empty keyword set still creates an empty entry for every item.
        if (selectTags != null && !selectTags.isEmpty()) {
            for (MediaBean bean : source) {
                // Each item gets its own copy so that a click in one row cannot change another
                // row's set. Items that share a local URL share one entry.
                selectLabelMap.put(bean.getLocalUrl(), copy(selectTags));
            }
        }
        if (selectKeywords != null) {
            for (MediaBean bean : source) {
                selectKeywordsMap.put(bean.getLocalUrl(), copy(selectKeywords));
            }
        }
    }

    /**
     * Returns a new HashSet holding the same indices, independent of the caller's set.
     */
    Set<Integer> copy(Set<Integer> region) {
        Set<Integer> list = Sets.newHashSet();
        list.addAll(region);
        return list;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, MediaBean item) {
        TagFlowLayout flowLayout = holder.getView(R.id.tagFlowLayout);
        // An item not yet in the map binds with null, which the helper receives as "no
        // preselection".
        Set<Integer> selectTag = selectLabelMap.containsKey(item.getLocalUrl()) ? selectLabelMap.get(item.getLocalUrl()) : null;
        TagFlowLayoutHelper.setNewMiniDataWithPreList(getContext(), flowLayout, tagList, selectTag);
        // The listener reads the position back from this tag when clicked, so it resolves the item
        // the layout is bound to at that time.
        flowLayout.setTag(R.id.TAG_POSITION, holder.getAdapterPosition());
        flowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                int bindPosition = (int) parent.getTag(R.id.TAG_POSITION);
                // Replaces the item's entry with the layout's full current selection rather than
                // toggling one index, so the map always mirrors what is shown.
                selectLabelMap.put(getData().get(bindPosition).getLocalUrl(), ((TagFlowLayout) parent).getSelectedList());
                return false;
            }

            @Override
            public boolean onTagLastClick() {
                return false;
            }
        });
        TagFlowLayout keywordFlowLayout = holder.getView(R.id.keywordFlowLayout);
        Set<Integer> selectKeyword = selectKeywordsMap.containsKey(item.getLocalUrl()) ? selectKeywordsMap.get(item.getLocalUrl()) : null;
        TagFlowLayoutHelper.setNewMiniDataWithPreList(getContext(), keywordFlowLayout, keywordList, selectKeyword);
        keywordFlowLayout.setTag(R.id.TAG_POSITION, holder.getAdapterPosition());
        keywordFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                int bindPosition = (int) parent.getTag(R.id.TAG_POSITION);
                // Same as the tag row: the keyword entry is replaced with the layout's whole
                // selected set.
                selectKeywordsMap.put(getData().get(bindPosition).getLocalUrl(), ((TagFlowLayout) parent).getSelectedList());
                return false;
            }

            @Override
            public boolean onTagLastClick() {
                return false;
            }
        });
        int mediaType = item.getSourceType();

        LL.V("mediaType:" + mediaType);

        // Type 3 hides the time label, and types 1 and 2 show getTimes as elapsed seconds, so 65
        // becomes 01:05.
        holder.setGone(R.id.tvTime, mediaType == 3);
        if (mediaType == 1 || mediaType == 2) {
            holder.setText(R.id.tvTime, DateUtils.formatElapsedTime(item.getTimes()));
        }

        // Types 1 and 3 load the local file as the avatar, and any other type shows the audio
        // icon.
        if (item.getSourceType() == 1 || item.getSourceType() == 3) {
            Glide.with(getContext())
                    .load(item.getLocalUrl())
                    .into((ImageView) holder.getView(R.id.ivAvatar));
        } else {
            Glide.with(getContext())
                    .load(R.mipmap.ic_media_audio)
                    .into((ImageView) holder.getView(R.id.ivAvatar));
        }
        holder.setText(R.id.tvName, item.getSourceName());
        holder.setText(R.id.tvLength, String.format("%sMB", item.getSourceSize()));
        // Type 1 gets the play badge, type 2 the audio badge, and any other type the image badge.
        Glide.with(getContext())
                .load(item.getSourceType() == 1 ? R.mipmap.ic_media_play : item.getSourceType() == 2 ? R.mipmap.ic_media_audio : R.mipmap.ic_media_image)
                .into((ImageView) holder.getView(R.id.ivMediaType));
    }

    /**
     * Maps selected indices back to keyword beans in the set's iteration order, which for a
     * HashSet is not click order. An index outside keywordLabels throws IndexOutOfBoundsException.
     */
    List<KeyWordBean> createKeyWordSelectList(Set<Integer> selectCollection) {
        List<KeyWordBean> list = Lists.newArrayList();
        for (Integer i : selectCollection) {
            list.add(keywordLabels.get(i));
        }
        return list;
    }

    /**
     * Same mapping for source labels. The indices come from tagList, which was built from this
     * same sourceLabels list.
     */
    List<SourceLabel> createSourceSelectList(Set<Integer> selectCollection) {
        List<SourceLabel> list = Lists.newArrayList();
        for (Integer i : selectCollection) {
            list.add(sourceLabels.get(i));
        }
        return list;
    }

    /**
     * Null input yields an empty list. Each keyword is clipped for display, so the index positions
     * still match keywordLabels.
     */
    public List<String> createKeywordListData(List<KeyWordBean> list) {
        List<String> keywordList = Lists.newArrayList();
        if (list != null) {
            for (KeyWordBean keyWordBean : list) {
                keywordList.add(clipString(keyWordBean.getKeyword()));
            }
        }
        return keywordList;
    }

    /**
     * Null input yields an empty list. Each type name is clipped for display, keeping one string
     * per SourceLabel in the same order.
     */
    public List<String> createTabListData(List<SourceLabel> list) {
        List<String> tabList = Lists.newArrayList();
        if (list != null) {
            for (SourceLabel sourceLabel : list) {
                tabList.add(clipString(sourceLabel.getTypeName()));
            }
        }
        return tabList;
    }

    /**
     * Keeps the first 10 characters and appends "..", so a 14-character name becomes 12
     * characters. Strings of 10 or fewer characters pass through unchanged.
     */
    String clipString(String source) {
        if (source.length() > 10) {
            return (source.substring(0, 10)) + "..";
        }
        return source;
    }

    /**
     * Returns the live map, not a copy, so a caller's changes show up the next time a row is
     * bound.
     */
    public HashMap<String, Set<Integer>> getTagSelectedMap() {
        return selectLabelMap;
    }

    public HashMap<String, Set<Integer>> getKeywordsSelectedMap() {
        return selectKeywordsMap;
    }
}

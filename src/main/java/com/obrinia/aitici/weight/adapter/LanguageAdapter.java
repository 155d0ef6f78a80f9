/*
 * Lists languages by name and makes the checkbox visible only on the row whose locale equals the
 * one given to the constructor; that locale is private and set nowhere else, so it stays fixed for
 * the adapter's life.
 */
package com.obrinia.aitici.weight.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.obrinia.aitici.R;
import com.obrinia.aitici.weight.bean.LanguageAdapterEntity;
import com.obrinia.base.base.BaseAdapter;

import java.util.List;
import java.util.Locale;

/**
 * 语言
 */
public class LanguageAdapter extends BaseAdapter<LanguageAdapterEntity> {

    private Locale mLocale;

    public LanguageAdapter(List<LanguageAdapterEntity> data, Locale locale) {
        super(R.layout.item_language, data);
        mLocale = locale;
    }

    @Override
    protected void convert(BaseViewHolder holder, LanguageAdapterEntity entity) {
        holder.setText(R.id.tvLanguageName, entity.getName());
        holder.setVisible(R.id.checkbox, entity.getLocale().equals(mLocale));
    }
}

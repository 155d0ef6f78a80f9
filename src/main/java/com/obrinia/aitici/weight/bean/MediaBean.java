/*
 * Describes one media source for a multi-type list adapter, carrying its location, length, type,
 * labels and keywords. getItemType singles out the "Add" placeholder entry, and the two joiners
 * flatten the label and keyword lists into comma-separated strings.
 */
package com.obrinia.aitici.weight.bean;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

import lombok.Data;

/**
 * 媒体数据源
 */
@Data
public class MediaBean implements MultiItemEntity {
    String localUrl;  //本地地址
    Integer times;  //时长
    List<SourceLabel> sourceLabels; //对应标签
    String sourceName; //源文件内部名称
    String sourceSize; //源文件大小
    int sourceType; //源文件类型 (0:图片，1:视频, 2:音频)
    String sourceUrl; //媒体文件url
    List<KeyWordBean> keywords; //关键字

    @Override
    public int getItemType() {
        // A localUrl of exactly "Add" yields view type 0, the add-entry cell; any other value,
        // null included, yields 1.
        return !"Add".equals(localUrl) ? 1 : 0;
    }

    public String getSourceLabelsIds(){
        StringBuilder stringBuilder = new StringBuilder();
        if(sourceLabels != null && !sourceLabels.isEmpty()){
            for(SourceLabel label : sourceLabels){
                stringBuilder.append(label.getId()).append(",");
            }
        }
        String sourceLabelsStr = stringBuilder.toString();
        // Drops the trailing comma, so ids 3 and 7 give "3,7"; a null or empty list gives an empty
        // string, and getKeyword works the same way.
        if(!StringUtils.isEmpty(sourceLabelsStr) && sourceLabelsStr.endsWith(",")){
            return sourceLabelsStr.substring(0, sourceLabelsStr.length() - 1);
        }
        return sourceLabelsStr;
    }

    public String getKeyword(){
        StringBuilder stringBuilder = new StringBuilder();
        if(keywords != null && !keywords.isEmpty()){
            for(KeyWordBean keyWordBean : keywords){
                stringBuilder.append(keyWordBean.getKeyword()).append(",");
            }
        }
        String str = stringBuilder.toString();
        if(!StringUtils.isEmpty(str) && str.endsWith(",")){
            return str.substring(0, str.length() - 1);
        }
        return str;
    }
}

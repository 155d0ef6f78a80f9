/*
 * Holds one media record (source URL, size, type, database id, owner, tags and progress), with
 * Lombok generating its accessors, so it can serve both as an adapter entity with a view type and
 * as a Serializable value.
 */
package com.obrinia.aitici.fragment.media;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class MediaModel implements MultiItemEntity, Serializable {
    private int status = 0;
    private String keyword;
    private String sourceName;
    private String sourceUrl;
    private double sourceSize;
    private int sourceType;
    private Integer times; // 次数
    private String typeId; // 表示类型的id 图片在typeID里面
    private Long id; // 数据库id
    private Long userId;
    private String addTime;
    private String typeName;
    private String videoImg;
    private long taiId;
    private String typeIdStr;
    private List<String> keywords;

    private String taibenFoldName;
    private String taibenName;

    private int progress;


    /**
     * A sourceName of exactly "Add" yields view type 0; every other item, including one with a
     * null name, is type 1.
     */
    @Override
    public int getItemType() {
        if ("Add".equals(sourceName)){
            return 0;
        }
        return 1;
    }
}

package com.obrinia.aitici.weight.bean;

import lombok.Data;

/**
 * 源媒体标签
 */
@Data
public class SourceLabel {
    /**
     * The boxed id may be null; getSourceLabelsIds then writes "null" for it.
     */
    private Long id; //文件标签ID
    private Long userId; //用户ID
    private String typeName; //标签名称
    private String addTime; //添加时间
    private String value; //标签值
    private Integer num;
}

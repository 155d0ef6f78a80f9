package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class ScriptBean {
    private long id; //脚本ID
    private long userId; //用户ID
    private long taiId; //脚本文本记录ID(台词ID)
    private String name; //小说名称
    private String jingBie; //剧本型asr
    private String remarks; //备注信息
    private int status; //文件上传状态  0、上传中 1、上传成功 2、上传异常
    private String addTime; //添加时间
}

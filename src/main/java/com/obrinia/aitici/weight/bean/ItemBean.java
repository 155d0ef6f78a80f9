/*
 * List entity for scripts and folders. getItemType returns taiBenType, so a multi-type adapter
 * chooses each row's layout from that value, and isFile reads the same field. Label names arrive
 * as one comma-separated string; getLabNameList splits it once and caches the result, and
 * setLabelNameStr clears that cache so the next read re-splits. The other members are plain
 * getters and setters.
 */
package com.obrinia.aitici.weight.bean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.obrinia.aitici.fragment.media.MediaModel;

import java.util.Arrays;
import java.util.List;

public class ItemBean implements MultiItemEntity {

    private String title;//标题
    private String contentText;//	文本内容
    private String richText;//	富文本内容
    private int taiBenType;//	台本类型
    private int supId;//	所属文件夹id
    private String addTime;//	添加时间
    private int id;//台本id
    private String labelStr;
    private int isShare;
    private int taibenNum;
    private String taibenFoldName;
    private String labelNameStr;
    private String remarks;
    private List<ScriptBean> script;
    private int isDefault;
    private int shareNums;
    private List<MediaModel> sources;
    private String foldName;
    private String shareName;
    private String shareTel;
    private int isShareOther;
    private String shareUserName;

    public String getShareUserName() {
        return shareUserName;
    }

    public String getShareTel() {
        return shareTel;
    }

    public void setShareTel(String shareTel) {
        this.shareTel = shareTel;
    }

    public String getShareName() {
        return shareName;
    }

    public void setShareName(String shareName) {
        this.shareName = shareName;
    }

    public void setShareUserName(String shareUserName) {
        this.shareUserName = shareUserName;
    }

    public int getIsShareOther() {
        return isShareOther;
    }

    public void setIsShareOther(int isShareOther) {
        this.isShareOther = isShareOther;
    }

    public String getFoldName() {
        return foldName;
    }

    public void setFoldName(String foldName) {
        this.foldName = foldName;
    }

    public String getTaibenFoldName() {
        return taibenFoldName;
    }

    public void setTaibenFoldName(String taibenFoldName) {
        this.taibenFoldName = taibenFoldName;
    }

    /**
     * Only types 1 and 4 count as files; every other type returns false.
     */
    public boolean isFile(){
        return taiBenType == 1 || taiBenType == 4;
    }

    public List<MediaModel> getSources() {
        return sources;
    }

    public void setSources(List<MediaModel> sources) {
        this.sources = sources;
    }

    /**
     * Filled on the first non-empty call and then kept until setLabelNameStr clears it.
     */
    List<String> labNameList = null;
    public List<String> getLabNameList() {
        if(labNameList != null){
            return labNameList;
        }

        // A null or empty string returns null without caching anything, so every such call checks
        // again and callers must handle null.
        if(TextUtils.isEmpty(labelNameStr)) {
            return null;
        }
        // split drops trailing empty parts, so "a,b," gives two entries, while ",a" gives a
        // leading empty one. Arrays.asList returns a fixed-size list, so add and remove throw.
        labNameList = Arrays.asList(labelNameStr.split(","));
        return labNameList;
    }

    public int getShareNums() {
        return shareNums;
    }

    public void setShareNums(int shareNums) {
        this.shareNums = shareNums;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public List<ScriptBean> getScript() {
        return script;
    }

    public void setScript(List<ScriptBean> script) {
        this.script = script;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getLabelNameStr() {
        return labelNameStr;
    }

    public void setLabelNameStr(String labelNameStr) {
        this.labelNameStr = labelNameStr;
        // Without this reset, getLabNameList would keep returning the list split from the old
        // string; a write that bypasses this setter leaves the cache stale.
        this.labNameList = null;
    }

    public int getTaibenNum() {
        return taibenNum;
    }

    public void setTaibenNum(int taibenNum) {
        this.taibenNum = taibenNum;
    }

    public String getLabelStr() {
        return labelStr;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public void setLabelStr(String labelStr) {
        this.labelStr = labelStr;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public String getRichText() {
        return richText;
    }

    public void setRichText(String richText) {
        this.richText = richText;
    }

    public int getTaiBenType() {
        return taiBenType;
    }

    public void setTaiBenType(int taiBenType) {
        this.taiBenType = taiBenType;
    }

    public int getSupId() {
        return supId;
    }

    public void setSupId(int supId) {
        this.supId = supId;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    @Override
    public int getItemType() {
        // Returns the same value isFile reads, so the row layout and the file check always agree.
        return taiBenType;
    }
}

/*
 * Describes one navigation entry with an id, normal and selected icons, a label and an add flag;
 * the five-argument constructor leaves addMipmap at 0.
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class NavigationBean {
    private int id;
    private int normalIcon;
    private int selectIcon;
    private String label;
    boolean isShownAdd;
    int addMipmap;

    public NavigationBean() {
    }

    public NavigationBean(int id, int normalIcon, int selectIcon, String label, boolean isShownAdd) {
        this.id = id;
        this.normalIcon = normalIcon;
        this.selectIcon = selectIcon;
        this.label = label;
        this.isShownAdd = isShownAdd;
    }
}

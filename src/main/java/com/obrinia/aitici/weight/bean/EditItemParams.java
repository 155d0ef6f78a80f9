/*
 * Flags for an edit session plus the parent folder; for boolean fields named isX, Lombok generates
 * isX() and setX().
 */
package com.obrinia.aitici.weight.bean;

import lombok.Data;

@Data
public class EditItemParams {
    boolean isEditMode;
    boolean isEnableCamera;
    boolean isLockFolder;
    ItemBean parentFolder;
    boolean isTagsVisible;
    boolean isMaterialVisible;
}

/*
 * Plain field holder for an edit screen's texts, request code and limits.
 */
package com.obrinia.base.entity;

public class EditTextParams {
    public String title,hint,primaryText,describe;
    public int reqCode,minHeight,maxLength;
}

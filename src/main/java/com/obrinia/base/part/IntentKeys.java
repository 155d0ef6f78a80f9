/*
 * String constants used as keys for values passed between screens, named by the value's type plus
 * an optional number, for example INT2 or LIST3. Each constant's value is spelled exactly like its
 * name.
 */
package com.obrinia.base.part;

/**
 * desc : intent的key
 */
public interface IntentKeys {
    String INT = "INT";
    String INT2 = "INT2";
    String INT3 = "INT3";
    String INT4 = "INT4";
    String BLN1 = "BLN1";
    String BLN2 = "BLN2";
    String STR = "STR";
    String STR2 = "STR2";
    String Flt = "Flt";
    String ID = "ID";
    String LONG = "LONG";
    String LONG2 = "LONG2";
    String BLN = "BLN";
    String BEAN = "BEAN";
    String BEAN2 = "BEAN2";
    String LIST = "LIST";
    String LIST1 = "LIST1";
    String LIST2 = "LIST2";
    String LIST3 = "LIST3";
    String RST_BEAN = "RST_BEAN";
    String RST_MAP = "RST_MAP";
    String ENUM = "ENUM";
}

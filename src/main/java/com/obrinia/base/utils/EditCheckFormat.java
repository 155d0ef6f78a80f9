package com.obrinia.base.utils;

import android.widget.EditText;

public class EditCheckFormat {

    /**
     * The field's text without leading and trailing blanks; "" when it has none.
     */
    public static String asString(EditText editText) {
        CharSequence text = editText.getText();
        return text == null ? "" : text.toString().trim();
    }
}

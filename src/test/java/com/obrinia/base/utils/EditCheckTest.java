/*
 * Checks EditCheckFormat.asString, which gives a field's text trimmed at both ends. It also checks
 * EditCheckHelper.checkEmpty, which returns true for non-empty text, and false for empty text
 * while showing the given message as a toast.
 */
package com.obrinia.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The login form's field checks. */
@RunWith(RobolectricTestRunner.class)
public class EditCheckTest {

    @Test
    public void fieldsAreReadTrimmedAndEmptyOnesAreRefusedWithTheirToast() {
        EditText field = new EditText(RuntimeEnvironment.getApplication());
        // Only the outer spaces are cut; the inner space stays.
        field.setText("  138 0000  ");
        assertEquals("138 0000", EditCheckFormat.asString(field));
        // Text of spaces only trims to empty, the value checkEmpty refuses below.
        field.setText("   ");
        String blank = EditCheckFormat.asString(field);
        assertEquals("", blank);

        assertTrue(EditCheckHelper.checkEmpty("138", "请输入手机号"));
        assertFalse(EditCheckHelper.checkEmpty(blank, "请输入手机号"));
        // The main looper is idled before the toast is read, so any work the toast call posted has
        // run.
        ShadowLooper.idleMainLooper();
        // utilcode shows its toasts in a view of its own
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(android.R.id.message);
        assertEquals("请输入手机号", toast.getText().toString());
    }
}

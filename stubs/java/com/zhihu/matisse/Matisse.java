/*
 * Stand-in for com.zhihu.matisse.Matisse (the app's modified copy, which adds
 * obtainDurationResult; not served): starts the picker for a result and reads what was picked.
 * The picked files come back as file paths, each with its duration in milliseconds as text (""
 * for an image), in the same order.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;

import java.util.List;
import java.util.Set;

public final class Matisse {
    public static final String EXTRA_RESULT_SELECTION_PATH = "extra_result_selection_path";
    public static final String EXTRA_RESULT_DURATION = "extra_result_duration";

    private final Activity mActivity;

    private Matisse(Activity activity) {
        mActivity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(mActivity, mimeTypes);
    }

    public static List<String> obtainPathResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_SELECTION_PATH);
    }

    public static List<String> obtainDurationResult(Intent data) {
        return data.getStringArrayListExtra(EXTRA_RESULT_DURATION);
    }
}

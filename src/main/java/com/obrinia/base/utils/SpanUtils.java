/*
 * Builds a SpannableString in which given substrings are colored and clickable. Each click reports
 * the substring's position in the target array to a callback. The source text, color, targets and
 * callback are gathered through a chained parameter object.
 */
package com.obrinia.base.utils;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.util.Consumer;

public class SpanUtils {
    public static SpannableString generateSpannableString(SpanParams params) {
        SpannableString spannableString = new SpannableString(params.originalStr);

        for (int i = 0; i < params.targetCollection.length; i++) {
            // Only the first occurrence of each target gets a span. For example, "Read Terms and
            // Privacy" with targets {"Terms","Privacy"} spans 5 to 10 and 15 to 22. Clicks then
            // report 0 and 1.
            int index = params.originalStr.indexOf(params.targetCollection[i]);
            // A target that is not found is skipped, and the targets after it are still checked.
            if (index < 0) {
                continue;
            }
            // A copy is needed because the anonymous class can only capture effectively final
            // locals.
            int finalI = i;
            spannableString.setSpan(new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    if (params.consumer != null) {
                        params.consumer.accept(finalI);
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint ds) {
                    super.updateDrawState(ds);
                    // Set after super, which applies the link color and underline; the color is
                    // overridden while the underline stays.
                    ds.setColor(params.targetColor);
                }
            }, index, index + params.targetCollection[i].length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }


    /**
     * originalStr and targetCollection must be set before generateSpannableString, which
     * dereferences both. The consumer may stay null, and clicks are then ignored.
     */
    public static class SpanParams {
        private String originalStr;
        private int targetColor;
        private String[] targetCollection;
        private Consumer<Integer> consumer;

        public SpanParams setOriginalStr(String originalStr) {
            this.originalStr = originalStr;
            return this;
        }

        public SpanParams setConsumer(Consumer<Integer> consumer) {
            this.consumer = consumer;
            return this;
        }

        public SpanParams setTargetCollection(String[] targetCollection) {
            this.targetCollection = targetCollection;
            return this;
        }

        public SpanParams setTargetColor(int targetColor) {
            this.targetColor = targetColor;
            return this;
        }
    }

}

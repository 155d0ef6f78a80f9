/*
 * Checks SpanUtils.generateSpannableString. Each target found in the text gets one ClickableSpan,
 * and a click on it passes that target's index in the target list to the consumer.
 */
package com.obrinia.base.utils;

import static org.junit.Assert.assertEquals;

import android.text.SpannableString;
import android.text.style.ClickableSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The span rules behind the login screen's agreement links. */
@RunWith(RobolectricTestRunner.class)
public class SpanUtilsTest {

    /**
     * Builds the string with the given targets and collects each clicked index into clicked.
     */
    private static SpannableString spans(String text, List<Integer> clicked, String... targets) {
        return SpanUtils.generateSpannableString(new SpanUtils.SpanParams()
                .setOriginalStr(text).setTargetCollection(targets).setTargetColor(0xFF7A8BB6)
                .setConsumer(clicked::add));
    }

    @Test
    public void eachTargetGetsAClickableSpanThatReportsItsIndex() {
        List<Integer> clicked = new ArrayList<>();
        // 《A》 occurs twice and 《B》 once, but there are only two targets, so two spans are
        // expected.
        SpannableString s = spans("Read 《A》 and 《B》, then 《A》", clicked, "《A》", "《B》");
        ClickableSpan[] found = s.getSpans(0, s.length(), ClickableSpan.class);
        assertEquals(2, found.length);
        for (ClickableSpan span : found) {
            // Each span is clicked with no view, so clicked ends up holding both indexes.
            span.onClick(null);
        }
        // the first occurrence of each target is linked, not a later repeat
        ClickableSpan a = s.getSpans(5, 6, ClickableSpan.class)[0];
        // "Read " is five characters, so the first 《A》 spans offsets 5 to 8.
        assertEquals(5, s.getSpanStart(a));
        assertEquals(8, s.getSpanEnd(a));
        // Nothing relies on the order getSpans returns, so the indexes are sorted before the
        // comparison.
        clicked.sort(null);
        assertEquals(List.of(0, 1), clicked);
    }

    @Test
    public void aMissingTargetLeavesTheTargetsAfterItLinked() {
        SpannableString s = spans("only 《B》 here", new ArrayList<>(), "《A》", "《B》");
        // 《A》 does not occur, yet 《B》 still gets its one span.
        assertEquals(1, s.getSpans(0, s.length(), ClickableSpan.class).length);
    }
}

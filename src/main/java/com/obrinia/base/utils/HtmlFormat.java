package com.obrinia.base.utils;

/**
 * Plain text out of the editor's HTML.
 */
public class HtmlFormat {

    /**
     * Drops script and style blocks and every tag; e.g. "<p><b>ab</b></p>" gives "ab". Null gives
     * "".
     */
    public static String delHTMLTag(String html) {
        if (html == null) return "";
        return html.replaceAll("(?is)<script[^>]*>.*?</script>", "")
                .replaceAll("(?is)<style[^>]*>.*?</style>", "")
                .replaceAll("<[^>]+>", "")
                .trim();
    }
}

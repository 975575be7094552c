package com.mivaro.mobile.ebuy.member.myebuy.util;

/**
 * Shortens the texts of the my-ebuy floors to what their cells show.
 */
public class TextTrimmer {

    private TextTrimmer() {
    }

    /** The text cut to at most max characters, an ellipsis marking a cut; null as "". */
    public static String trim(String text, int max) {
        if (text == null) {
            return "";
        }
        return text.length() <= max ? text : text.substring(0, max) + "…";
    }
}

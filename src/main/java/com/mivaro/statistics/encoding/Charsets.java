package com.mivaro.statistics.encoding;

import java.nio.charset.Charset;

/**
 * The character sets the statistics SDK encodes with.
 */
public final class Charsets {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    private Charsets() {
    }
}

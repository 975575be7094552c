package com.mivaro.mobile.epa.symencrypt;

/**
 * auto gen R class
 */
public final class R {
    public R() {
    }

    /**
     * string auto gen class
     */
    public static final class string {
        public static final int app_name = 2131296526;
    }
}

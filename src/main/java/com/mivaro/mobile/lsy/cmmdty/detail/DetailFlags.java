/*
 * Exposes one constant flag, parsed once at class load to true.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

/**
 * 配置开关
 */

public final class DetailFlags {
    public static final boolean enabled;

    static {
        enabled = Boolean.parseBoolean("true");
    }
}

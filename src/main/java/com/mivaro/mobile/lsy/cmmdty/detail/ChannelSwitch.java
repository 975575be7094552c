/*
 * Holds three public static status numbers with starting values; setChannel overwrites two of them
 * for one channel code.
 */
package com.mivaro.mobile.lsy.cmmdty.detail;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 按渠道商编码调整的状态值
 */

public class ChannelSwitch {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int STATE_IDLE = 0;
    public static int statusCode = 1;
    public static int level = 2;

    /**
     * 渠道商编码为 "hnbc" 时修改状态值
     */
    public static void setChannel(String channel) {
        if (PatchProxy.proxy(new Object[]{channel}, null, changeQuickRedirect, true, 11600, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Calling equals on the literal lets a null channel just fail the match, leaving every
        // value unchanged.
        if ("hnbc".equals(channel)) {
            level = 1;
            statusCode = -100;
        }
    }
}

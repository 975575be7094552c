/*
 * Base class whose getPrefix returns null unless a subclass overrides it.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class BaseParams {
    public static ChangeQuickRedirect changeQuickRedirect;

    public String getPrefix() {
        return null;
    }
}

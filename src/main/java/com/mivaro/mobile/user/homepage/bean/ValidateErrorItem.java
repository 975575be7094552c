/*
 * List entry of type 3 that holds error reason lines as CharSequence, so styled text can be
 * stored.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 失败原因
 *
 */

public class ValidateErrorItem extends MyInfoItem {
    public static ChangeQuickRedirect changeQuickRedirect;
    private List<CharSequence> errorInfo;

    /**
     * Sets type 3; errorInfo stays null until setErrorInfo is called.
     */
    public ValidateErrorItem() {
        this.setType(3);
    }

    public List<CharSequence> getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(List<CharSequence> errorInfo) {
        this.errorInfo = errorInfo;
    }
}

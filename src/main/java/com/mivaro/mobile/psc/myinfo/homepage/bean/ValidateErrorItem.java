/*
 * List item of type 3 holding lines of error text as CharSequence, which stay null until
 * setErrorInfo is called.
 */
package com.mivaro.mobile.psc.myinfo.homepage.bean;

import java.util.List;

/**
 * 验证错误
 */

public class ValidateErrorItem extends MyInfoItem {
    private List<CharSequence> errorInfo;

    public ValidateErrorItem() {
        setType(3);
    }

    public List<CharSequence> getErrorInfo() {
        return errorInfo;
    }

    public void setErrorInfo(List<CharSequence> errorInfo) {
        this.errorInfo = errorInfo;
    }
}

/*
 * One pair of an exception code and the text shown for it; both start null.
 */
package com.mivaro.mobile.lsy.base.bean;

import java.io.Serializable;

/**
 * 描述：统一异常配置的一项：异常码与对应提示文案
 */
public class MSTOUMDetail implements Serializable {

    /**
     * Fixed serial version so serialized lists of these stay readable across compatible changes.
     */
    private static final long serialVersionUID = 1L;

    private String exceptionCode;
    private String copywriting;

    public String getExceptionCode() {
        return exceptionCode;
    }

    public void setExceptionCode(String exceptionCode) {
        this.exceptionCode = exceptionCode;
    }

    public String getCopywriting() {
        return copywriting;
    }

    public void setCopywriting(String copywriting) {
        this.copywriting = copywriting;
    }
}

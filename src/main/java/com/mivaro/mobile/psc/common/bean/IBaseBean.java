/*
 * Contract for response beans that expose success, token-invalid state, a code and an error
 * message.
 */
package com.mivaro.mobile.psc.common.bean;

/**
 * 基类
 */
public interface IBaseBean {
    public boolean isSuccess();
    public boolean isTokenInvalid();
    public String getCode();
    public String getErrorMsg();
}

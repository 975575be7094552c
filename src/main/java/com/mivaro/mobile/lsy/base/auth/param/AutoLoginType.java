package com.mivaro.mobile.lsy.base.auth.param;

/**
 * 描述：自动登录的方式
 */
public enum AutoLoginType {
    /** With the remembered login cookie, on the app's own login channel. */
    DEFAULT
}

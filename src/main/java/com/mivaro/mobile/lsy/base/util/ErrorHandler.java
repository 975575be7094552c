/*
 * Adds no behaviour to its parent, and the private constructor allows no instances outside this
 * class.
 */
package com.mivaro.mobile.lsy.base.util;

/**
 * 描述：接口错误的提示，即 com.mivaro.mobile.lsy.base.error.ErrorHandler
 */
public class ErrorHandler extends com.mivaro.mobile.lsy.base.error.ErrorHandler {

    private ErrorHandler() {
    }
}

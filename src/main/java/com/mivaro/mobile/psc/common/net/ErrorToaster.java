/*
 * Turns an interface error code and message into a toast. Code "000000" shows nothing. Codes that
 * pass GeneralUtils.isNotNullOrZeroLenght and lack "DAS_SYS" show the server message. All other
 * codes show a fixed generic or caller-given fallback.
 */
package com.mivaro.mobile.psc.common.net;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;

/**
 * 接口错误提示Toast组件
 */

public final class ErrorToaster {

    public static void showErrorToast(String errorCode, String errorMessage) {

        if (!"000000".equals(errorCode)) {
            if (GeneralUtils.isNotNullOrZeroLenght(errorCode) && !errorCode.contains("DAS_SYS")) {
                ToastUtil.showMessage(errorMessage);
            } else {
                ToastUtil.showMessage("服务器开小差了，请稍后再试。");
            }

        }
    }

    public static void showErrorToastWithFallback(String errorCode, String errorMessage, String fallbackMessage) {
        if (!"000000".equals(errorCode)) {
            if (GeneralUtils.isNotNullOrZeroLenght(errorCode) && !errorCode.contains("DAS_SYS")) {
                // A code that passes but comes with a message failing the same check still shows
                // fallbackMessage.
                if(GeneralUtils.isNotNullOrZeroLenght(errorMessage)){
                    ToastUtil.showMessage(errorMessage);
                }else{
                    ToastUtil.showMessage(fallbackMessage);
                }
            } else {
                ToastUtil.showMessage(fallbackMessage);
            }
        }
    }

}

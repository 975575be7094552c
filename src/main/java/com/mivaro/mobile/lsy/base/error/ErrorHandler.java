package com.mivaro.mobile.lsy.base.error;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;

/**
 * 描述：接口错误的提示：按错误码取文案并提示（规则见 ErrorMessages）
 */
public class ErrorHandler {

    protected ErrorHandler() {
    }

    /** Shows the text for the response's code; a success code shows nothing. */
    public static void handle(BaseRespBean response) {
        if (response == null) {
            ErrorMessages.showErrorToast(null, null);
        } else {
            ErrorMessages.showErrorToast(response.getCode(), response.getMsg());
        }
    }

    public static void handle(String code, String message) {
        ErrorMessages.showErrorToast(code, message);
    }

    public static void handleError(BaseRespBean response) {
        handle(response);
    }

    public static void handleError(String code, String message) {
        handle(code, message);
    }

    public static void showError(String code, String message) {
        handle(code, message);
    }

    /** As handleError(code, message), with the screen's own text when the message is empty. */
    public static void handleError(String code, String message, String defaultMessage) {
        handle(code, message == null || message.length() == 0 ? defaultMessage : message);
    }

    /** As showError(code, message), with the screen's own text when the message is empty. */
    public static void showError(String code, String message, String defaultMessage) {
        handleError(code, message, defaultMessage);
    }

    /** The text the user is shown for the response; the generic text for null. */
    public static String getErrorMessage(BaseRespBean response) {
        return ErrorMessages.getErrorMessage(response);
    }

    public static String getErrorMessage(String code, String message) {
        BaseRespBean response = new BaseRespBean();
        response.setCode(code);
        response.setMsg(message);
        return ErrorMessages.getErrorMessage(response);
    }
}

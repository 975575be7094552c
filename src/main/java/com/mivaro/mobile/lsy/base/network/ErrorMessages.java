/*
 * Maps a server error code to user-facing text in one fixed order: the success code "000000" shows
 * no toast, a code whose last underscore-separated part is "A" uses the server's own message, any
 * other code is looked up in the exception list from SettingService after initLocalConfig, and a
 * blank or unmatched code falls back to the generic try-later text. The two show methods toast the
 * result; getErrorMessage returns it.
 */
package com.mivaro.mobile.lsy.base.network;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.bean.MSTOUMDetail;
import com.mivaro.mobile.lsy.base.service.setting.SettingService;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtils;

import java.util.List;

public final class ErrorMessages {

    public static void showErrorToast(String code, String message) {
        if (EmptyUtils.isNotBlank(code) && code.equals("000000")) {
            return;
        }
        if (EmptyUtils.isNotBlank(code)) {
            String[] encodes = code.split("_");
            //以_A结尾的错误码直接使用传入的提示语
            if (encodes.length > 0 && "A".equals(encodes[encodes.length - 1])) {
                ToastUtils.showAppToast(message);
                return;
            }
            // Called before each lookup; the first list item whose exception code equals the code
            // supplies the text, and an empty list falls through to the fallback.
            BridgeHub.getInstance().getServiceBridge().initLocalConfig();
            List<MSTOUMDetail> exceptionList = SettingService.getOumData();
            if (EmptyUtils.isNotEmpty(exceptionList)) {
                for (MSTOUMDetail item : exceptionList) {
                    if (code.equals(item.getExceptionCode())) {
                        ToastUtils.showAppToast(item.getCopywriting());
                        return;
                    }
                }
            }
        }
        ToastUtils.showAppToast("服务器开小差，请您稍后再试");
    }

    public static void showErrorToastWithMsg(String code, String msgTxt, String text) {
        if (EmptyUtils.isNotBlank(code) && code.equals("000000")) {
            return;
        }
        if (EmptyUtils.isNotBlank(code)) {
            String[] encodes = code.split("_");
            // Same order as showErrorToast, with msgTxt shown for codes ending in A.
            if (encodes.length > 0 && "A".equals(encodes[encodes.length - 1])) {
                ToastUtils.showAppToast(msgTxt);
                return;
            }

            BridgeHub.getInstance().getServiceBridge().initLocalConfig();
            List<MSTOUMDetail> exceptionList = SettingService.getOumData();
            if (EmptyUtils.isNotEmpty(exceptionList)) {
                for (MSTOUMDetail item : exceptionList) {
                    if (code.equals(item.getExceptionCode())) {
                        ToastUtils.showAppToast(item.getCopywriting());
                        return;
                    }
                }
            }
        }
        ToastUtils.showAppToast("服务器开小差，请您稍后再试");
    }

    public static String getErrorMessage(BaseRespBean response) {
        if(response == null) {
            return "服务器开小差，请您稍后再试";
        }
        String code = response.getCode();
        // Unlike the toast methods, success is not silent here: it returns the generic fallback
        // text, as a null response does.
        if (EmptyUtils.isNotBlank(code) && code.equals("000000")) {
            return "服务器开小差，请您稍后再试";
        }
        if (EmptyUtils.isNotBlank(code)) {
            String[] encodes = code.split("_");
            if (encodes.length > 0 && "A".equals(encodes[encodes.length - 1])) {
                return response.getMsg();
            }
            BridgeHub.getInstance().getServiceBridge().initLocalConfig();
            List<MSTOUMDetail> exceptionList = SettingService.getOumData();
            if (EmptyUtils.isNotEmpty(exceptionList)) {
                for (MSTOUMDetail item : exceptionList) {
                    if (code.equals(item.getExceptionCode())) {
                        return item.getCopywriting();
                    }
                }
            }
        }
        return "服务器开小差，请您稍后再试";
    }

}

package com.mivaro.mobile.yunxin.ui.permission;

import java.util.List;

/**
 * Receives the outcome of a permission request.
 */
public interface YXPermissionCallBack {
    void onGranted();

    void onRejected(List<String> permissions);

    void onDialogAgreeResult(boolean agree);
}

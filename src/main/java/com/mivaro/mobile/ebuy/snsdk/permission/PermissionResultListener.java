package com.mivaro.mobile.ebuy.snsdk.permission;

/**
 * Told how a permission request ended.
 */
public interface PermissionResultListener {

    void onPermissionResult(PermissionResult result);
}

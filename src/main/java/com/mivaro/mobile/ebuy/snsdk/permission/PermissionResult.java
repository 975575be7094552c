package com.mivaro.mobile.ebuy.snsdk.permission;

/**
 * How a permission request ended: granted or not, by the code the asking page uses.
 */
public class PermissionResult {

    public final String permission;
    public final int resultCode;

    public PermissionResult(String permission, int resultCode) {
        this.permission = permission;
        this.resultCode = resultCode;
    }
}

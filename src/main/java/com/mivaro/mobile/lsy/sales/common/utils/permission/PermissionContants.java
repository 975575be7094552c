/*
 * Preference keys that store each prompt's checkbox choice; only ON_INIT is visible outside this
 * package.
 */
package com.mivaro.mobile.lsy.sales.common.utils.permission;

public class PermissionContants {

    public static final String ON_INIT = "on_init";
    static final String ON_SOMSG = "on_somsg";
    static final String ON_CAMERA = "on_camera";
    static final String ON_MESSAGE = "on_message";
    static final String ON_RECORD = "on_record";
}

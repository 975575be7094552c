/*
 * Preference key strings; the first four equal the literal keys PermissionPrompt reads and writes
 * to save each prompt's choice.
 */
package com.mivaro.mobile.psc.common.utils.permission;

public class PermissionContants {
    static final String ON_CAMERA = "on_camera";
    static final String ON_MESSAGE = "on_message";
    static final String ON_RECORD = "on_record";
    static final String ON_SOMSG = "on_somsg";
    public static final String ON_INIT = "on_init";
}

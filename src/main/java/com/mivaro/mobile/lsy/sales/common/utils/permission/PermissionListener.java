/*
 * Callback for a prompt's outcome: allow to proceed, forbid when declined.
 */
package com.mivaro.mobile.lsy.sales.common.utils.permission;

public interface PermissionListener {
    void allow();

    void forbid();
}

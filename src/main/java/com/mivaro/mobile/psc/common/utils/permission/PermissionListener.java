/*
 * Receives a permission prompt's result: allow to proceed, forbid to stop.
 */
package com.mivaro.mobile.psc.common.utils.permission;

public interface PermissionListener {
    void allow();

    void forbid();
}

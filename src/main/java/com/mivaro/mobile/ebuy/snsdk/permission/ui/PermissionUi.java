package com.mivaro.mobile.ebuy.snsdk.permission.ui;

import com.mivaro.mobile.ebuy.snsdk.permission.PermissionRequest;

/**
 * Explains a refused permission to the user.
 */
public interface PermissionUi {

    /**
     * @param isRejectCompletely the system will not ask again: the user is sent to the settings
     */
    void showRequestPermissionRationale(PermissionRequest request, boolean isRejectCompletely);
}

package com.mivaro.mobile.common.permission;

import com.mivaro.mobile.ebuy.snsdk.permission.setting.UserPreferences;

/**
 * Hands out the system settings of this app (where refused permissions are granted).
 */
public final class NewInstallExpandableAdapter {

    private NewInstallExpandableAdapter() {
    }

    public static UserPreferences getSystemSettings() {
        return new UserPreferences();
    }
}

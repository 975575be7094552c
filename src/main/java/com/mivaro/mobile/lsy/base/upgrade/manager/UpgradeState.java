package com.mivaro.mobile.lsy.base.upgrade.manager;

import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;

/**
 * 描述：升级状态：登录后的升级检查已下载完新版本（保存在本地设置中）
 */
public class UpgradeState {

    private static final String KEY_UPGRADE_CHECKED = "upgrade_checked";

    /** Kept once the check after a login has downloaded the new version. */
    public void setUpgradeChecked(boolean checked) {
        SuningSP.getInstance().putPreferencesVal(KEY_UPGRADE_CHECKED, checked);
    }

}

package com.mivaro.mobile.lsy.base.upgrade.check;

import android.app.Activity;

import com.mivaro.mobile.lsy.base.upgrade.manager.AppUpdateManager;

/**
 * 描述：检查新版本（由 AppUpdateManager 检查、提示与下载），结束后回调是否有更新
 */
public class UpgradeChecker {

    public interface Callback {
        /** A newer version is there; force tells whether the check was a forced one. */
        void onNeedUpgrade(boolean force);

        void onCheckComplete(boolean hasUpgrade);
    }

    private final AppUpdateManager manager;
    private final Activity activity;
    private final boolean force;

    public UpgradeChecker(Activity activity, final boolean force, final Callback callback) {
        this.activity = activity;
        this.force = force;
        manager = new AppUpdateManager(activity, force, new AppUpdateManager.UpdateCallback() {
            @Override
            public void onCheckFinished(boolean success) {
                if (callback != null) {
                    callback.onCheckComplete(success);
                }
            }

            @Override
            public void onLatestVersion(boolean isLatest) {
                if (callback != null && !isLatest) {
                    callback.onNeedUpgrade(force);
                }
            }
        });
    }

    /**
     * Checks for a new version, whose end the callback hears, and for a hot fix when asked (the manager's hot-fix
     * mode reports no end, so it runs beside the version check).
     */
    public void startCheck(boolean hotfix) {
        manager.checkUpdate(false);
        if (hotfix) {
            new AppUpdateManager(activity, force, null).checkUpdate(true);
        }
    }
}

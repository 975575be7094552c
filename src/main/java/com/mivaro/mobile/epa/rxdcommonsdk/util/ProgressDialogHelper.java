/*
 * Shared helper that hides the app-wide progress dialog only while its owning Activity, and
 * optionally its Fragment, is still usable. Both overloads return true to signal that the owner is
 * gone and nothing was dismissed, and false after dismissing.
 */
package com.mivaro.mobile.epa.rxdcommonsdk.util;

import android.app.Activity;
import android.app.Fragment;

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil;
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog;

public final class ProgressDialogHelper {
    /**
     * Single shared instance; the private constructor keeps other code from creating more.
     */
    public static final ProgressDialogHelper instance = new ProgressDialogHelper();

    private ProgressDialogHelper() {
    }

    /**
     * 关闭Progress等待框，防止activity、fragment异常
     *
     * @param act Activity当前的dialog隶属的Activity
     * @param fg  Fragment当前的dialog隶属的fragment，如果为空则不关闭等待框
     * @return Activity已销毁或fragment为空、已分离时返回true，否则关闭等待框并返回false
     */
    public final boolean dismissProgress(Activity act, Fragment fg) {
        if (ActivityLifeCycleUtil.isActivityDestory(act) || null == fg || fg.isDetached()) {
            return true;
        } else {
            // Dismisses the shared ProgressViewDialog instance, which is not tied to act or fg, so
            // whatever progress dialog it currently shows is closed.
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }
        return false;
    }

    /**
     * 只根据Activity关闭Progress等待框
     *
     * @param act Activity当前的dialog隶属的Activity
     * @return Activity已销毁时返回true，否则关闭等待框并返回false
     */
    public final boolean dismissProgress(Activity act) {
        if (ActivityLifeCycleUtil.isActivityDestory(act)) {
            return true;
        } else {
            ProgressViewDialog.getInstance().dismissProgressDialog();
        }

        return false;
    }
}

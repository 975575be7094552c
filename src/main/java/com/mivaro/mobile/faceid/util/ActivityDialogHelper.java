/*
 * Shows a HintDialog for one Activity; clicking its button dismisses the dialog and then finishes
 * that Activity. After release() the reference is dropped and showDialog does nothing.
 */
package com.mivaro.mobile.faceid.util;

import android.app.Activity;
import android.view.View;

import com.mivaro.mobile.faceid.View.HintDialog;

/**
 * 弹出提示对话框，点击确认后关闭 Activity
 */

public class ActivityDialogHelper {

    private Activity activity;

    public ActivityDialogHelper(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(String content) {
        // Returns without showing when released or already finishing, because the dialog is
        // attached through this activity's fragment manager.
        if (activity == null || activity.isFinishing())
            return;
        HintDialog.showDialog(content, "", "", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissal comes before finish so the dialog is closed while its activity is
                // still alive.
                HintDialog.dismissDialog();

                activity.finish();
            }
        }, null, activity.getFragmentManager(), false);
    }

    public void release() {
        activity = null;
    }
}

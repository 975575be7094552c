/*
 * Shows why a permission is needed and routes the user's answer: confirm either asks the system
 * again or opens the app's settings, and cancel reports the refusal through the request's
 * listener.
 */
package com.mivaro.mobile.ebuy.snsdk.permission.ui;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import com.mivaro.mobile.ebuy.snsdk.permission.PermissionRequest;
import com.mivaro.mobile.ebuy.snsdk.permission.setting.UserPreferences;

/**
 * The plain explanation: a dialog naming the permission, whose confirm button asks again (or
 * opens the app's settings) and whose cancel button ends the request as refused.
 */
public class PermissionDefaultUi implements PermissionUi {

    /**
     * Result code handed to the listener when the user cancels the dialog.
     */
    public static final int RESULT_CANCELED = 10086;

    @Override
    public void showRequestPermissionRationale(final PermissionRequest request, final boolean isRejectCompletely) {
        // setCancelable(false) means back or a tap outside won't close it, so the dialog ends only
        // through one of its two buttons.
        new AlertDialog.Builder(request.getActivity())
                .setMessage(request.getPermission())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (isRejectCompletely) {
                            new UserPreferences().openSettings(request.getActivity());
                        } else {
                            // The answer to this prompt goes to the activity's permission callback
                            // under the request code, not back through this dialog.
                            ActivityCompat.requestPermissions(request.getActivity(),
                                    new String[]{request.getPermission()}, request.getRequestCode());
                        }
                    }
                })
                .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        request.deliverResult(RESULT_CANCELED);
                    }
                })
                .setCancelable(false)
                .show();
    }
}

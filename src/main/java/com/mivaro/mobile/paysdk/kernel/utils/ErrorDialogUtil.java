package com.mivaro.mobile.paysdk.kernel.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.URLUtil;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

/**
 * The kernel's error dialog (a DialogFragment under the tag ERROR_DIALOG_TAG), and the platform
 * facts its messages and the user agent carry.
 */
public class ErrorDialogUtil {
    public static final String ERROR_DIALOG_TAG = "paysdk_error_dialog";

    /** Closes the activity's error dialog, if one is showing. */
    public static void dismiss(Activity activity) {
        if (activity == null) {
            return;
        }
        Fragment dialog = activity.getFragmentManager().findFragmentByTag(ERROR_DIALOG_TAG);
        if (dialog instanceof DialogFragment) {
            ((DialogFragment) dialog).dismissAllowingStateLoss();
        }
    }

    /** "Android" with the system's version and the device's model. */
    public static String getPlatformInfo() {
        return "Android/" + Build.VERSION.RELEASE + "; " + Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        CharSequence label = context.getPackageManager().getApplicationLabel(info);
        return label == null ? context.getPackageName() : label.toString();
    }

    /**
     * Shows a failed answer's message. The server's help goes with it: a link gets a help button
     * that opens it, a text is shown under the message.
     */
    public static void showErrorDialog(Activity activity, String message, String help) {
        if (ActivityStateUtil.isFinishing(activity)) {
            return;
        }
        dismiss(activity);
        ErrorDialog dialog = new ErrorDialog();
        Bundle args = new Bundle();
        args.putString("message", message);
        args.putString("help", help);
        dialog.setArguments(args);
        activity.getFragmentManager().beginTransaction().add(dialog, ERROR_DIALOG_TAG).commitAllowingStateLoss();
    }

    /** The error dialog: the message, an OK button, and the help link's button or the help text. */
    public static class ErrorDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            String message = getArguments().getString("message");
            final String help = getArguments().getString("help");
            boolean helpIsLink = !TextUtils.isEmpty(help) && URLUtil.isNetworkUrl(help);
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                    .setMessage(helpIsLink || TextUtils.isEmpty(help) ? message : message + "\n" + help)
                    .setPositiveButton(android.R.string.ok, null);
            if (helpIsLink) {
                builder.setNeutralButton(com.mivaro.mobile.paysdk.kernel.R.string.paysdk_error_help, new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(android.content.DialogInterface dialog, int which) {
                        ActivityUtils.openUrl(getActivity(), help);
                    }
                });
            }
            return builder.create();
        }
    }
}

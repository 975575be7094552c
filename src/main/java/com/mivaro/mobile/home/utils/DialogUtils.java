/*
 * Builds and shows a two-button alert for a phone number; the confirm button opens the dialer with
 * the number filled in.
 */
package com.mivaro.mobile.home.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The home page's phone dialog: confirming dials the number, cancelling closes it.
 */
public final class DialogUtils {

    private DialogUtils() {
    }

    public static AlertDialog showDialog(final Context context, String title, String message, String cancelText,
                                         String confirmText, final String phone) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // An empty message falls back to showing the phone number itself.
        builder.setMessage(TextUtils.isEmpty(message) ? phone : message);
        builder.setNegativeButton(cancelText, null);
        builder.setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // With no phone, confirming just closes the dialog.
                if (!TextUtils.isEmpty(phone)) {
                    // ACTION_DIAL only fills the dialer; the user still places the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    // NEW_TASK lets the dialer start even when context is not an activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        });
        return builder.show();
    }
}

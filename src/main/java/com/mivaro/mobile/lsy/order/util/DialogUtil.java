package com.mivaro.mobile.lsy.order.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * The order screens' confirm dialog: a title, a message and two buttons.
 */
public final class DialogUtil {

    private DialogUtil() {
    }

    /**
     * Shows the dialog; a button closes it and then runs its listener (which may be null) with the
     * button's view.
     */
    public static AlertDialog showConfirmDialog(Context context, String title, String message,
                                                String negativeText, final View.OnClickListener negativeListener,
                                                String positiveText, final View.OnClickListener positiveListener) {
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                View.OnClickListener listener = which == DialogInterface.BUTTON_POSITIVE ? positiveListener : negativeListener;
                if (listener != null) {
                    listener.onClick(((AlertDialog) dialog).getButton(which));
                }
            }
        };
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setNegativeButton(negativeText, click).setPositiveButton(positiveText, click).show();
    }
}

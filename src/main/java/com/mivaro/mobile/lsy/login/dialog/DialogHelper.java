/*
 * Shows a confirm dialog and reports which of its two buttons was pressed to the given listener.
 */
package com.mivaro.mobile.lsy.login.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

/**
 * 描述：登录流程的确认框：标题（可空）、内容、取消与确认两个按钮，点了哪个告诉调用方
 */
public final class DialogHelper {

    public interface OnButtonClickListener {
        void onCancel();

        void onConfirm();
    }

    private DialogHelper() {
    }

    public static void showConfirmDialog(Context context, String title, String message, String cancelText,
                                         String confirmText, final OnButtonClickListener listener) {
        // A null context or a finishing activity shows nothing, and the listener is never called.
        if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(context).setMessage(message)
                .setNegativeButton(cancelText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A null listener is allowed; the button then only closes the dialog.
                        if (listener != null) {
                            listener.onCancel();
                        }
                    }
                })
                .setPositiveButton(confirmText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            listener.onConfirm();
                        }
                    }
                });
        // A null or empty title leaves the dialog without a title bar.
        if (!TextUtils.isEmpty(title)) {
            builder.setTitle(title);
        }
        // Closing with back or a touch outside calls neither listener, as no cancel listener is
        // set.
        builder.show();
    }
}

/*
 * Asks once whether to view the guide. Bit 1 is recorded before the dialog appears, and each
 * button closes the dialog before running its listener.
 */
package com.mivaro.mobile.lsy.pageguide.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.lsy.pageguide.R;
import com.mivaro.mobile.lsy.pageguide.manager.PageGuideManager;

/**
 * 描述：首次使用时问一次要不要看引导页：跳过，或去看；问过即记下，不再问
 */
public final class PageGuideDialog {

    private PageGuideDialog() {
    }

    public static void show(Activity activity, final View.OnClickListener skipListener, final View.OnClickListener viewListener) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        PageGuideManager.markShown(PageGuideManager.GUIDE_FIRST_USE);
        // Not cancelable, so the back key and outside taps leave it open until a button is chosen.
        final AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(R.string.lsy_guide_dialog_message)
                .setNegativeButton(R.string.lsy_guide_dialog_skip, null)
                .setPositiveButton(R.string.lsy_guide_dialog_view, null)
                .setCancelable(false)
                .create();
        dialog.show();
        // The buttons are fetched only after show, since before that getButton yields no button.
        // These listeners replace the dialog's own, so bind closes the dialog itself.
        bind(dialog, dialog.getButton(AlertDialog.BUTTON_NEGATIVE), skipListener);
        bind(dialog, dialog.getButton(AlertDialog.BUTTON_POSITIVE), viewListener);
    }

    private static void bind(final AlertDialog dialog, Button button, final View.OnClickListener listener) {
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
    }
}

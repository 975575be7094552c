package com.mivaro.mobile.components.dialog;

import android.app.Dialog;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ProgressBar;

/**
 * The loading view of a page: a spinner over the page. A back press while it shows goes to the
 * page's listener when the dialog can't be canceled.
 */
public class LoadingDialog extends SuningDialogFragment {

    private OnBackPressedListener mOnBackPressedListener;

    @Override
    public String getName() {
        return "LoadingDialog";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(new ProgressBar(getActivity()));
        if (dialog.getWindow() != null) {
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && !isCancelable()
                        && mOnBackPressedListener != null) {
                    mOnBackPressedListener.onBackPressed();
                    return true;
                }
                return false;
            }
        });
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // A dialog closed before this one was shown again reports late; only the one showing now
        // ends the fragment.
        if (dialog == getDialog()) {
            super.onDismiss(dialog);
        }
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    /**
     * Shows and hides a page's one loading dialog.
     */
    public static class Controller {
        private final LoadingDialog mDialog = new LoadingDialog();

        public void setOnBackPressedListener(OnBackPressedListener listener) {
            mDialog.mOnBackPressedListener = listener;
        }

        public LoadingDialog getLoadingDialg() {
            return mDialog;
        }

        /**
         * Added at once, so a second show before the first one's commit sees it; asked for within the manager's own
         * transaction (a fragment that asks as it starts or resumes), it is added as that transaction ends.
         */
        public void show(FragmentManager manager) {
            try {
                manager.executePendingTransactions();
            } catch (IllegalStateException alreadyExecuting) {
                // a pending removal is then run by the manager itself
            }
            if (!mDialog.isAdded()) {
                mDialog.showAllowingStateLoss(manager, mDialog.getName());
                try {
                    manager.executePendingTransactions();
                } catch (IllegalStateException alreadyExecuting) {
                    // the manager runs the add itself when its running transaction ends
                }
            }
        }

        public void dismiss() {
            if (mDialog.isAdded()) {
                mDialog.dismissAllowingStateLoss();
            }
        }
    }
}

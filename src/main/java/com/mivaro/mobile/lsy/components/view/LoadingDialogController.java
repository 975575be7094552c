package com.mivaro.mobile.lsy.components.view;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.mivaro.mobile.lsy.components.R;

/**
 * 描述：加载中对话框及其控制器：显示、隐藏，返回键交给页面处理
 */
public final class LoadingDialogController {

    private LoadingDialogController() {
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }

    /** The loading dialog: a spinner and a line of text over a translucent window. */
    public static class LoadingDialog extends DialogFragment {

        private OnBackPressedListener backListener;
        private boolean posMode;
        private boolean showing;

        @Override
        public void onCancel(DialogInterface d) {
            showing = false;
            super.onCancel(d);
        }

        /** Gone with its screen: a late dismiss then has nothing to remove. */
        @Override
        public void onDetach() {
            showing = false;
            super.onDetach();
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setStyle(DialogFragment.STYLE_NO_TITLE, R.style.Translucent_NoTitle);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            return inflater.inflate(R.layout.lsy_cpt_layout_dialog_loading, container, false);
        }

        @Override
        public void onStart() {
            super.onStart();
            Dialog dialog = getDialog();
            Window window = dialog.getWindow();
            if (window != null && posMode) {
                // The POS screens stay readable behind the spinner.
                window.clearFlags(android.view.WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
            // The back key goes to the screen, whether or not the dialog may be cancelled.
            dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface d, int keyCode, KeyEvent event) {
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP
                            && backListener != null) {
                        backListener.onBackPressed();
                        return true;
                    }
                    return keyCode == KeyEvent.KEYCODE_BACK && backListener != null;
                }
            });
        }

        @Override
        public void onDismiss(DialogInterface d) {
            // A dialog closed before this one was shown again reports late; only the one showing
            // now ends the fragment.
            if (d == getDialog()) {
                super.onDismiss(d);
            }
        }
    }

    public static class Controller {

        private final LoadingDialog dialog = new LoadingDialog();

        public void setOnBackPressedListener(OnBackPressedListener listener) {
            dialog.backListener = listener;
        }

        public DialogFragment getDialog() {
            return dialog;
        }

        public void setPosMode(boolean posMode) {
            dialog.posMode = posMode;
        }

        /**
         * Shows the dialog unless it is already shown or about to be; added at once where possible. Asked for within the
         * manager's own transaction (a fragment that asks as it starts or resumes), it is added as that one ends.
         */
        public void show(FragmentManager manager) {
            try {
                manager.executePendingTransactions();
            } catch (IllegalStateException alreadyExecuting) {
                // a pending removal is then run by the manager itself
            }
            if (!dialog.showing) {
                dialog.show(manager, "LoadingDialog");
                dialog.showing = true;
                try {
                    manager.executePendingTransactions();
                } catch (IllegalStateException alreadyExecuting) {
                    // the manager runs the add itself when its running transaction ends
                }
            }
        }

        public void dismiss() {
            if (dialog.showing) {
                dialog.showing = false;
                dialog.dismissAllowingStateLoss();
            }
        }
    }
}

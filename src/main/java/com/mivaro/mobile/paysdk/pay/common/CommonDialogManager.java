package com.mivaro.mobile.paysdk.pay.common;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;

/**
 * The dialog that a failed payment opens: its message ("title"), the amount to pay again
 * ("priceShow", "priceTxt"), and up to four buttons, each shown when the bundle gives its text:
 * pay again ("bankName"), confirm ("confirmTxt"), another pay way ("payWay", with "otherWayShow"),
 * cancel ("cancelTxt") and exit ("exitTxt"); a "...Color" key colours a button. The listeners are
 * set before show and go to the next dialog shown. One dialog shows at a time (getCurrent); while
 * a payment is sent again it shows its own spinner, or steps aside for the loading view and comes
 * back when the payment fails.
 */
public class CommonDialogManager {
    private static final String TAG = "common_pay_dialog";
    private static PayFailDialog current;
    private static View.OnClickListener payListener;
    private static View.OnClickListener confirmListener;
    private static View.OnClickListener otherWayListener;
    private static View.OnClickListener cancelListener;
    private static View.OnClickListener exitListener;


    public static void setPayListener(View.OnClickListener listener) {
        payListener = listener;
    }

    public static void setConfirmListener(View.OnClickListener listener) {
        confirmListener = listener;
    }

    public static void setOtherWayListener(View.OnClickListener listener) {
        otherWayListener = listener;
    }

    public static void setCancelListener(View.OnClickListener listener) {
        cancelListener = listener;
    }

    public static void setExitListener(View.OnClickListener listener) {
        exitListener = listener;
    }

    /** Shows the dialog for the bundle, in place of one that is showing; the listeners set so far go with it. */
    public static PayFailDialog show(FragmentManager manager, Bundle bundle) {
        if (current != null) {
            current.dismissDialog();
        }
        PayFailDialog dialog = new PayFailDialog();
        dialog.setArguments(bundle);
        dialog.onPay = payListener;
        dialog.onConfirm = confirmListener;
        dialog.onOtherWay = otherWayListener;
        dialog.onCancel = cancelListener;
        dialog.onExit = exitListener;
        payListener = null;
        confirmListener = null;
        otherWayListener = null;
        cancelListener = null;
        exitListener = null;
        current = dialog;
        manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
        return dialog;
    }

    /** The dialog that is showing (or hidden for a retry), or null. */
    public static PayFailDialog getCurrent() {
        return current;
    }

    public static PayFailDialog getDialog() {
        return current;
    }

    /** The dialog itself. */
    public static class PayFailDialog extends DialogFragment {
    private View.OnClickListener onPay;
    private View.OnClickListener onConfirm;
    private View.OnClickListener onOtherWay;
    private View.OnClickListener onCancel;
    private View.OnClickListener onExit;
    private ProgressBar progressBar;
    private LinearLayout buttons;
    private FrameLayout loadingTarget;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = getArguments() == null ? new Bundle() : getArguments();
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(40, 40, 40, 40);
        TextView title = new TextView(getActivity());
        title.setText(args.getString("title"));
        title.setGravity(Gravity.CENTER);
        root.addView(title);
        if (args.getBoolean("priceShow", false)) {
            TextView price = new TextView(getActivity());
            price.setText(args.getString("priceTxt"));
            price.setGravity(Gravity.CENTER);
            root.addView(price);
        }
        progressBar = new ProgressBar(getActivity());
        progressBar.setVisibility(View.GONE);
        root.addView(progressBar);
        buttons = new LinearLayout(getActivity());
        buttons.setOrientation(LinearLayout.VERTICAL);
        root.addView(buttons);
        addButton(args, "bankName", onPay);
        addButton(args, "confirmTxt", onConfirm);
        if (args.getBoolean("otherWayShow", true)) {
            addButton(args, "payWay", onOtherWay);
        }
        addButton(args, "cancelTxt", onCancel);
        addButton(args, "exitTxt", onExit);
        loadingTarget = new FrameLayout(getActivity());
        loadingTarget.addView(root);
        return loadingTarget;
    }

    private void addButton(Bundle args, String key, final View.OnClickListener listener) {
        String text = args.getString(key);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        Button button = new Button(getActivity());
        button.setText(text);
        if (args.containsKey(key + "Color")) {
            button.setTextColor(args.getInt(key + "Color"));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                } else {
                    dismissDialog();
                }
            }
        });
        buttons.addView(button);
    }

    /** Whether the dialog is on screen (not hidden for a retry). */
    public boolean isShowing() {
        Dialog dialog = getDialog();
        return dialog != null && dialog.isShowing();
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        if (current == this) {
            current = null;
        }
        super.onCancel(dialog);
    }

    /** Closes the dialog for good. */
    public void dismissDialog() {
        if (current == this) {
            current = null;
        }
        dismissAllowingStateLoss();
    }

    /** Steps aside (hidden, kept) while the payment is sent again. */
    public void hideDialog() {
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.hide();
        }
    }

    /** Comes back after a retry that failed, ready to be used again. */
    public void restoreAfterFailure() {
        stopLoading();
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.show();
        }
    }

    /** Its own spinner, in place of the buttons, while the payment is sent again. */
    public void startLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
            buttons.setVisibility(View.GONE);
        }
    }

    public void stopLoading() {
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
            buttons.setVisibility(View.VISIBLE);
        }
    }

    /** The view that a loading indicator covers while this dialog reloads. */
    public ViewGroup getLoadingTarget() {
        return loadingTarget;
    }

    /** A loading indicator that the user closes brings the dialog back. */
    public LoadingDialogManager.LoadingCallback getLoadingCallback() {
        return new LoadingDialogManager.LoadingCallback() {
            @Override
            public void onCancel() {
                restoreAfterFailure();
            }
        };
    }
}
}

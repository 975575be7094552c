/*
 * Builds and shows one message dialog through static calls. The setters write the title, text,
 * image id, link and button texts into the caller's Bundle, while the two click listeners and the
 * custom view wait in static fields. show closes the dialog held in current, moves those pending
 * values into a new MessageDialog, clears them and adds the dialog in a fragment transaction.
 * MessageDialog.onCreateView reads the Bundle back under the same keys and hides each title, web
 * area, image, text or button left empty. onDestroyView clears current when the dialog it holds
 * goes away.
 */
package com.mivaro.mobile.rechargepaysdk.pay.common;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.rechargepaysdk.pay.CashierApplication;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.log.PayLogger;

/**
 * The recharge SDK's message dialog: a title, a text, an image, a web page or a view of the caller's,
 * and one or two buttons. The
 * caller fills a Bundle with the setters and sets the listeners and the view just before show; show
 * hands them to the new dialog and replaces the one that is open. A button without text is hidden,
 * one without a listener closes the dialog. "isCancelable" false keeps back and outside taps from
 * closing it.
 */
public final class UserPreferences {
    /**
     * Used both as the fragment tag of the added dialog and as the log tag when that add fails.
     */
    private static final String TAG = "recharge_dialog";
    /**
     * These Bundle keys are shared by the setters and onCreateView, so a key changed on one side
     * only leaves its value unread.
     */
    private static final String TITLE = "title";
    private static final String CONTENT = "content";
    private static final String IMAGE = "contentImage";
    private static final String LINK = "contentLink";
    private static final String LEFT_TEXT = "leftBtnTxt";
    private static final String RIGHT_TEXT = "rightBtnTxt";

    /**
     * These wait outside the Bundle until the next show, which hands them to the dialog and sets
     * them back to null, so each applies to one show only; if show is never called, they stay for
     * the next one.
     */
    private static View.OnClickListener leftListener;
    private static View.OnClickListener rightListener;
    private static View customView;
    /**
     * The dialog that show last added, so that dismiss and the next show can close it; it is null
     * when none is tracked.
     */
    private static MessageDialog current;

    private UserPreferences() {
    }

    public static void setTitle(Bundle args, String title) {
        args.putString(TITLE, title);
    }

    public static void setContent(Bundle args, String content) {
        args.putString(CONTENT, content);
    }

    /** An image (a drawable's id) under the text. */
    public static void setContentImage(Bundle args, int imageRes) {
        args.putInt(IMAGE, imageRes);
    }

    /** A web page shown in the dialog. */
    public static void setContentLink(Bundle args, String url) {
        args.putString(LINK, url);
    }

    public static void setLeftBtnTextRes(Bundle args, int textRes) {
        // The text is looked up at call time, so the Bundle carries the resolved string rather
        // than the resource id.
        args.putString(LEFT_TEXT, CashierApplication.getInstance().getString(textRes));
    }

    public static void setRightBtnTextRes(Bundle args, int textRes) {
        setRightBtnText(args, CashierApplication.getInstance().getString(textRes));
    }

    public static void setRightBtnText(Bundle args, String text) {
        args.putString(RIGHT_TEXT, text);
    }

    public static void setLeftBtnListener(View.OnClickListener listener) {
        leftListener = listener;
    }

    public static void setRightBtnListener(View.OnClickListener listener) {
        rightListener = listener;
    }

    /** A view of the caller's, shown under the text. */
    public static void setContentView(View view) {
        customView = view;
    }

    public static MessageDialog show(FragmentManager manager, Bundle args) {
        // Closing the tracked dialog first means at most one dialog from here is open. If the add
        // below fails, current stays null, but the unshown dialog is still returned.
        dismiss();
        MessageDialog dialog = new MessageDialog();
        dialog.setStyle(DialogFragment.STYLE_NO_TITLE, R.style.paysdk_dialog);
        dialog.setArguments(args);
        // No setter writes this key, so the caller puts it in the Bundle directly; if it is
        // missing, the dialog can be cancelled.
        dialog.setCancelable(args.getBoolean("isCancelable", true));
        dialog.left = leftListener;
        dialog.right = rightListener;
        dialog.custom = customView;
        leftListener = null;
        rightListener = null;
        customView = null;
        try {
            // The add goes through even after the activity has saved its state. An
            // IllegalStateException is only logged, and current is set only after the commit
            // succeeds.
            manager.beginTransaction().add(dialog, TAG).commitAllowingStateLoss();
            current = dialog;
        } catch (IllegalStateException e) {
            PayLogger.error(TAG, e.getMessage());
        }
        return dialog;
    }

    public static void dismiss() {
        if (current != null) {
            current.dismissAllowingStateLoss();
            current = null;
        }
    }

    /** The dialog that show puts up. */
    public static class MessageDialog extends DialogFragment {
        /**
         * These are plain fields set by show, not arguments, so they are not restored when the
         * system recreates the fragment.
         */
        private View.OnClickListener left;
        private View.OnClickListener right;
        private View custom;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.paysdk_dialog_coustom, container, false);
            // With no arguments, each lookup below returns null or 0, so every optional part is
            // hidden.
            Bundle args = getArguments() != null ? getArguments() : new Bundle();
            TextView title = (TextView) view.findViewById(R.id.dialog_title);
            if (TextUtils.isEmpty(args.getString(TITLE))) {
                title.setVisibility(View.GONE);
            } else {
                title.setText(args.getString(TITLE));
            }
            if (TextUtils.isEmpty(args.getString(LINK))) {
                view.findViewById(R.id.sdk2_h5_content_lay).setVisibility(View.GONE);
            } else {
                ((WebView) view.findViewById(R.id.sdk_wv_pop_sdk)).loadUrl(args.getString(LINK));
            }
            view.findViewById(R.id.sdk_pb_pop_loading).setVisibility(View.GONE);
            ImageView image = (ImageView) view.findViewById(R.id.sdk2_img_content);
            // Bundle returns 0 for a missing int, so the image shows only when setContentImage
            // gave a non-zero id.
            if (args.getInt(IMAGE) == 0) {
                image.setVisibility(View.GONE);
            } else {
                image.setImageResource(args.getInt(IMAGE));
            }
            TextView content = (TextView) view.findViewById(R.id.dialog_content);
            if (TextUtils.isEmpty(args.getString(CONTENT))) {
                content.setVisibility(View.GONE);
            } else {
                content.setText(args.getString(CONTENT));
            }
            if (custom != null) {
                // The view is removed from its old parent first, because addView throws when the
                // child already has a parent, as happens when the same view is shown again.
                if (custom.getParent() instanceof ViewGroup) {
                    ((ViewGroup) custom.getParent()).removeView(custom);
                }
                LinearLayout holder = (LinearLayout) view.findViewById(R.id.dialog_custom_content);
                holder.addView(custom);
                holder.setVisibility(View.VISIBLE);
            }
            bindButton((Button) view.findViewById(R.id.dd_left), args.getString(LEFT_TEXT), left);
            bindButton((Button) view.findViewById(R.id.dd_right), args.getString(RIGHT_TEXT), right);
            return view;
        }

        private void bindButton(Button button, String text, View.OnClickListener listener) {
            if (TextUtils.isEmpty(text)) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            // A button without a listener closes its own dialog instead of doing nothing.
            button.setOnClickListener(listener != null ? listener : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissAllowingStateLoss();
                }
            });
        }

        @Override
        public void onDestroyView() {
            super.onDestroyView();
            // The comparison keeps a newer dialog tracked when an older one is torn down after
            // show has replaced it.
            if (current == this) {
                current = null;
            }
        }
    }
}

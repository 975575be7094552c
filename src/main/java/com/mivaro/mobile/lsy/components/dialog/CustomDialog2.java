/*
 * Shows a frameless, centred dialog whose title, message, up to two buttons and cancelable flag
 * come from the fragment's argument Bundle when the view is created. The nested builder fills that
 * Bundle and passes click, cancel, dismiss and show listeners to setters, which keep them in plain
 * fields read when events happen. onCreate picks the style before the dialog exists, and
 * onCreateView binds the views. onStart then sizes the window to 88% of the display width,
 * attaches the show listener and shows the button divider only when both buttons are visible. Each
 * button click runs its listener, if any, and then dismisses the dialog.
 */
package com.mivaro.mobile.lsy.components.dialog;

import android.app.DialogFragment;
import android.content.DialogInterface;
import android.graphics.Point;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.lsy.components.R;

/**
 * @category 自定义对话框
 */
public class CustomDialog2 extends BaseDialog {

    /**
     * Button clicks read leftClickListener and rightClickListener when the click happens, so a
     * setter called later still takes effect, but whether a text-less button is shown depends on
     * the listener present when onCreateView runs.
     */
    private OnClickListener leftClickListener;
    private OnClickListener rightClickListener;
    private DialogInterface.OnCancelListener cancelListener;
    private DialogInterface.OnDismissListener dismissListener;
    private DialogInterface.OnShowListener showListener;
    /**
     * Kept from onCreateView so onStart can compare their visibility; they stay null when no
     * arguments were set.
     */
    private Button leftButton;
    private Button rightButton;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.lsy_cpt_dialog_custom, container, false);

        // With no arguments every view keeps its layout defaults, setCancelable is never called
        // and the button fields stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            final CharSequence title = bundle.getCharSequence("c_title");
            TextView tvTitle = (TextView) view.findViewById(R.id.tv_cdialog_title);
            // Bundle.getInt returns 0 for a missing key, so an unset margin, or any value of 0 or
            // below, leaves the layout's margin alone.
            int titleBottomMargin = bundle.getInt("title_bottom_margin");
            if (titleBottomMargin > 0) {
                // The title's layout params are cast to margin params and passed back through
                // setLayoutParams so the changed bottom margin is applied.
                ViewGroup.MarginLayoutParams marginLayoutParams =
                        (ViewGroup.MarginLayoutParams) tvTitle.getLayoutParams();
                marginLayoutParams.bottomMargin = titleBottomMargin;
                tvTitle.setLayoutParams(marginLayoutParams);
            }

            int titleFontSize = bundle.getInt("title_font_size");
            if(titleFontSize>0){
                // setTextSize with a plain number uses scaled pixels, so a stored 18 renders as
                // 18sp.
                tvTitle.setTextSize(titleFontSize);
            }

            // TextUtils.isEmpty is true for both null and an empty string, so a missing title
            // hides the view and frees its space.
            if (TextUtils.isEmpty(title)) {
                tvTitle.setVisibility(View.GONE);
            } else {
                tvTitle.setVisibility(View.VISIBLE);
                tvTitle.setText(title);
            }
            final CharSequence message = bundle.getCharSequence("c_message");
            TextView tvMsg = (TextView) view.findViewById(R.id.tv_cdialog_content);
            int contentFontSize = bundle.getInt("content_font_size");
            if(contentFontSize>0){
                tvMsg.setTextSize(contentFontSize);
            }

            if (TextUtils.isEmpty(message)) {
                tvMsg.setVisibility(View.GONE);
            } else {
                tvMsg.setVisibility(View.VISIBLE);
                tvMsg.setText(message);
            }
            final CharSequence leftBtnTxt = bundle.getCharSequence("c_left_btn_text");
            leftButton = (Button) view.findViewById(R.id.btn_cdialog_left);
            // The button shows when it has text, or when it has no text but a click listener was
            // already set; in that case it keeps the layout's own label. Example: null text with a
            // listener gives a visible button with the default label, while null text with no
            // listener gives GONE.
            if (!TextUtils.isEmpty(leftBtnTxt)) {
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setText(leftBtnTxt);
                // The caller's listener runs first, then the dialog closes; the state-loss variant
                // avoids an exception if the click lands after the host has saved its state.
                leftButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (leftClickListener != null) {
                            leftClickListener.onClick(v);
                        }
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                if (leftClickListener == null) {
                    leftButton.setVisibility(View.GONE);
                } else {
                    leftButton.setVisibility(View.VISIBLE);
                    leftButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (leftClickListener != null) {
                                leftClickListener.onClick(v);
                            }
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }

            final CharSequence rightBtnTxt = bundle.getCharSequence("c_right_btn_text");

            // A missing colour reads as 0, which leaves the layout's text colour; any other value
            // is applied as a packed ARGB int.
            int color=bundle.getInt("c_right_btn_color");
            rightButton = (Button) view.findViewById(R.id.btn_cdialog_right);

            if(color!=0){
                rightButton.setTextColor(color);
            }

            // Same visibility rules as the left button: text, or no text with a listener already
            // set, makes it visible.
            if (!TextUtils.isEmpty(rightBtnTxt)) {
                rightButton.setVisibility(View.VISIBLE);
                rightButton.setText(rightBtnTxt);
                rightButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (rightClickListener != null) {
                            rightClickListener.onClick(v);
                        }
                        dismissAllowingStateLoss();
                    }
                });
            } else {
                if (rightClickListener == null) {
                    rightButton.setVisibility(View.GONE);
                } else {
                    rightButton.setVisibility(View.VISIBLE);
                    rightButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (rightClickListener != null) {
                                rightClickListener.onClick(v);
                            }
                            dismissAllowingStateLoss();
                        }
                    });
                }
            }
            // Defaults to true when setCancelable3 was never called; false stops back-press and
            // outside-touch cancellation.
            boolean cancelable = bundle.getBoolean("cancelable", true);
            setCancelable(cancelable);
        }

        return view;
    }

    public void setLeftClickListener(OnClickListener listener) {
        leftClickListener = listener;
    }

    public void setRightClickListener(OnClickListener listener) {
        rightClickListener = listener;
    }

    /**
     * Called from onCancel after the fragment's own cancel handling.
     */
    public void setOnCancelListener(DialogInterface.OnCancelListener listener) {
        cancelListener = listener;
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setOnShowListener2(DialogInterface.OnShowListener listener) {
        showListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the dialog is created so the frameless custom theme applies.
        // A theme given by the builder replaces the custom dialog style.
        setStyle(DialogFragment.STYLE_NO_FRAME, getArguments() != null ? getArguments().getInt("theme", R.style.customdialog) : R.style.customdialog);
    }

    /**
     * The super call runs first, so the fragment's own handling precedes the caller's listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel(dialog);
        }
    }

    /**
     * Runs on every dismissal, including the ones that follow each button click.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    @Override
    public void onStart() {
        Window window = getDialog().getWindow();

        // Example: a display 1080 pixels wide gives 1080 × 0.88 = 950.4, which is truncated to a
        // window width of 950 pixels, while the height wraps the content.
        WindowManager m = window.getWindowManager();
        Point size = new Point();
        m.getDefaultDisplay().getSize(size);
        android.view.WindowManager.LayoutParams p = window.getAttributes();
        p.width = (int) (size.x * 0.88f);
        p.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setGravity(Gravity.CENTER);
        // Replaces any show listener on the dialog on each start, before the show that it hears.
        getDialog().setOnShowListener(showListener);
        // super.onStart shows the dialog, so the window size and gravity are set before this call.
        super.onStart();

        // The divider check is skipped when there is no view, or when the button fields or the
        // divider are null, which happens when no arguments were given.
        if (getView() != null) {
            View divider = getView().findViewById(R.id.view_cdialog_btn_divider);
            if (leftButton != null && rightButton != null && divider != null) {
                // The divider separates two buttons, so it appears only when both are visible; for
                // example, left GONE and right VISIBLE hides it.
                if ((leftButton.getVisibility() == View.VISIBLE)
                        && (rightButton.getVisibility() == View.VISIBLE)) {
                    divider.setVisibility(View.VISIBLE);
                } else {
                    divider.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public String getDialogName() {
        // Returned to callers through BaseDialog.getName.
        return "CustomDialog";
    }

    /**
     * 自定义对话框构建器
     * @category 自定义对话框构建器
     */
    public static class CustomDialogBuilder {

        /**
         * Collects the arguments; build passes this Bundle to setArguments and hands the listeners
         * to the dialog's setters.
         */
        private Bundle arguments;
        private OnClickListener leftListener;
        private OnClickListener rightListener;
        private DialogInterface.OnCancelListener cancelListener;
        private DialogInterface.OnDismissListener dismissListener;
        private DialogInterface.OnShowListener showListener;

        public CustomDialogBuilder() {
            arguments = new Bundle();
        }

        public CustomDialogBuilder setTitle(CharSequence title) {
            arguments.putCharSequence("c_title", title);
            return this;
        }

        public CustomDialogBuilder setMessage(CharSequence message) {
            arguments.putCharSequence("c_message", message);
            return this;
        }

        /**
         * Null or empty text with a listener still shows the button with its layout label, while
         * null text and no listener hides it.
         */
        public CustomDialogBuilder setLeftButton(CharSequence btnText, OnClickListener listener) {
            arguments.putCharSequence("c_left_btn_text", btnText);
            leftListener = listener;
            return this;
        }

        public CustomDialogBuilder setRightButton(CharSequence btnText, OnClickListener listener) {
            arguments.putCharSequence("c_right_btn_text", btnText);
            rightListener = listener;
            return this;
        }

        /**
         * Stored under "cancelable"; when it is left unset, onCreateView treats the dialog as
         * cancelable.
         */
        public CustomDialogBuilder setCancelable3(boolean cancelable) {
            arguments.putBoolean("cancelable", cancelable);
            return this;
        }

        /**
         * Each call creates a new dialog from the builder's current state; listeners go through
         * setters because the Bundle holds only text and flags.
         */
        public CustomDialog2 build() {
            CustomDialog2 customDialog = new CustomDialog2();
            customDialog.setArguments(arguments);
            customDialog.setLeftClickListener(leftListener);
            customDialog.setRightClickListener(rightListener);
            customDialog.setOnCancelListener(cancelListener);
            customDialog.setOnDismissListener(dismissListener);
            customDialog.setOnShowListener2(showListener);
            return customDialog;
        }
    }
}

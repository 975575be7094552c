/*
 * The Builder writes the title, message and two ButtonSpec entries straight into one dialog
 * instance before it is shown. onCreateDialog builds an AlertDialog from those fields and, once it
 * shows, each ButtonSpec takes over its button: colours, a click that runs the listener, then
 * dismissal. The left entry becomes the negative button and the right entry the positive one.
 */
package com.mivaro.mobile.components.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * A message dialog with a title, a message and up to two buttons (left, right); a tap on a
 * button runs its listener, then closes the dialog. Built by {@link Builder}.
 */
public class CustomDialog extends SuningDialogFragment {

    private CharSequence mTitle;
    private CharSequence mMessage;
    /**
     * Filled by the Builder; a spec whose text stays null adds no button.
     */
    private final ButtonSpec mLeft = new ButtonSpec();
    private final ButtonSpec mRight = new ButtonSpec();

    @Override
    public String getName() {
        return "CustomDialog";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(mTitle).setMessage(mMessage);
        if (mLeft.text != null) {
            // The null listener is never used, since bind replaces the button's click handler once
            // the dialog shows.
            builder.setNegativeButton(mLeft.text, null);
        }
        if (mRight.text != null) {
            builder.setPositiveButton(mRight.text, null);
        }
        final AlertDialog dialog = builder.create();
        // getButton gives the button views only after the dialog is shown, so binding waits for
        // onShow.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                // A button that was never added comes back null, and bind then returns at once.
                mLeft.bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
                mRight.bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            }
        });
        return dialog;
    }

    /**
     * Not static, so its click handler can dismiss the enclosing dialog.
     */
    private final class ButtonSpec {
        CharSequence text;
        int textColor;
        int background;
        View.OnClickListener listener;

        void bind(Button button) {
            if (button == null) {
                return;
            }
            // 0 keeps the theme's colour, so fully transparent black can't be chosen here.
            if (textColor != 0) {
                button.setTextColor(textColor);
            }
            if (background != 0) {
                button.setBackground(new ColorDrawable(background));
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs before the dismissal; a null listener just closes the
                    // dialog.
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    // Allows closing even after the activity's state has been saved.
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    public static class Builder {
        /**
         * create returns this same instance each time, so setters called after create still change
         * it.
         */
        private final CustomDialog mDialog = new CustomDialog();
        /**
         * Dialogs can be canceled unless setCancelable(false) is called.
         */
        private boolean mCancelable = true;

        public Builder setTitle(CharSequence title) {
            mDialog.mTitle = title;
            return this;
        }

        public Builder setMessage(CharSequence message) {
            mDialog.mMessage = message;
            return this;
        }

        public Builder setLeftButton(CharSequence text, View.OnClickListener listener) {
            return setLeftButton(text, 0, 0, listener);
        }

        /**
         * @param textColor  the text colour, 0 for the theme's
         * @param background the background colour, 0 for the theme's
         */
        public Builder setLeftButton(CharSequence text, int textColor, int background, View.OnClickListener listener) {
            set(mDialog.mLeft, text, textColor, background, listener);
            return this;
        }

        public Builder setRightButton(CharSequence text, View.OnClickListener listener) {
            return setRightButton(text, 0, 0, listener);
        }

        public Builder setRightButton(CharSequence text, int textColor, int background, View.OnClickListener listener) {
            set(mDialog.mRight, text, textColor, background, listener);
            return this;
        }

        private static void set(ButtonSpec spec, CharSequence text, int textColor, int background,
                                View.OnClickListener listener) {
            // A later call for the same side replaces all four values.
            spec.text = text;
            spec.textColor = textColor;
            spec.background = background;
            spec.listener = listener;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public CustomDialog create() {
            // Cancelability is applied only here, so it must be set before create.
            mDialog.setCancelable(mCancelable);
            return mDialog;
        }
    }
}

/*
 * A dialog fragment built through its nested builder, which writes the title, message and two
 * button specs straight into a fresh fragment. When the fragment creates its dialog, each side
 * that has text becomes a negative (left) or positive (right) AlertDialog button with a null
 * listener. Colours, backgrounds and click handling are applied only once the dialog is shown.
 * Each tap runs the caller's listener, if any, then dismisses.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.ui;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mivaro.mobile.components.dialog.SuningDialogFragment;

/**
 * The registration's "this phone already has an account" question: a title, a message and two
 * buttons whose text colour and background are resources; a tap runs the button's listener and
 * closes the dialog. Built by {@link RebindDialogBuilder}.
 */
public class RebindDialog extends SuningDialogFragment {

    private CharSequence title;
    private CharSequence message;
    private final ButtonSpec left = new ButtonSpec();
    private final ButtonSpec right = new ButtonSpec();

    @Override
    public String getName() {
        return "RebindDialog";
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity()).setTitle(title).setMessage(message);
        // A side whose text was never set, or was set to null, gets no button.
        if (left.text != null) {
            builder.setNegativeButton(left.text, null);
        }
        if (right.text != null) {
            builder.setPositiveButton(right.text, null);
        }
        final AlertDialog dialog = builder.create();
        // The buttons are styled here and not right after create(), because AlertDialog builds its
        // button views when it is shown; bind skips a button that is still null.
        dialog.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface d) {
                left.bind(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
                right.bind(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
            }
        });
        return dialog;
    }

    private final class ButtonSpec {
        CharSequence text;
        int textColorRes;
        int backgroundRes;
        View.OnClickListener listener;

        void bind(Button button) {
            if (button == null) {
                return;
            }
            // A zero id means none was given, so the theme's text colour stays; the same rule
            // holds for the background below.
            if (textColorRes != 0) {
                button.setTextColor(button.getResources().getColor(textColorRes));
            }
            if (backgroundRes != 0) {
                button.setBackgroundResource(backgroundRes);
            }
            // This replaces the button's default handling, so the button no longer closes the
            // dialog by itself. Dismissing after the caller's listener does that instead, and
            // dismissAllowingStateLoss allows it even after the host's state was saved.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(v);
                    }
                    dismissAllowingStateLoss();
                }
            });
        }
    }

    public static class RebindDialogBuilder {
        /**
         * The builder holds one fragment and build returns that same instance, so setters called
         * after build still change the dialog; use one builder per dialog.
         */
        private final RebindDialog dialog = new RebindDialog();

        public RebindDialogBuilder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public RebindDialogBuilder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public RebindDialogBuilder setLeftButton(CharSequence text, int textColorRes, int backgroundRes, View.OnClickListener listener) {
            set(dialog.left, text, textColorRes, backgroundRes, listener);
            return this;
        }

        public RebindDialogBuilder setRightButton(CharSequence text, int textColorRes, int backgroundRes, View.OnClickListener listener) {
            set(dialog.right, text, textColorRes, backgroundRes, listener);
            return this;
        }

        private static void set(ButtonSpec spec, CharSequence text, int textColorRes, int backgroundRes, View.OnClickListener listener) {
            spec.text = text;
            spec.textColorRes = textColorRes;
            spec.backgroundRes = backgroundRes;
            spec.listener = listener;
        }

        public RebindDialogBuilder setCancelable(boolean cancelable) {
            // This goes straight to the fragment, so it governs whether back or an outside tap can
            // close the shown dialog.
            dialog.setCancelable(cancelable);
            return this;
        }

        public RebindDialog build() {
            return dialog;
        }
    }
}

/*
 * A DialogFragment alert built in code. The nested builder writes straight into one instance's
 * fields, and onCreateView lays out a white vertical column with the title, the message and an
 * end-aligned button row from them. Texts and colours go into the saved state and come back in
 * onCreate, so a recreated alert keeps them. The listeners are not saved, so after recreation its
 * buttons only close it.
 */
package com.mivaro.mobile.psc.common.custom.view;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * An alert: optional title, a message and one or two buttons (negative on the left, positive on the
 * right). A button's listener runs, then the alert closes.
 */
public class AlertDialogHelper extends CommonDialog {

    private CharSequence title;
    private CharSequence message;
    private CharSequence negativeText;
    private CharSequence positiveText;
    private View.OnClickListener negativeListener;
    private View.OnClickListener positiveListener;
    /**
     * Default colours, used unless the builder sets others; they are also the fallbacks when a
     * colour key is missing from the saved state.
     */
    private int titleColor = 0xFF222222;
    private int messageColor = 0xFF333333;
    private int buttonColor = 0xFF3893FD;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // STYLE_NO_TITLE drops the platform dialog's title bar; the title, when there is one, is a
        // TextView in the layout instead.
        setStyle(STYLE_NO_TITLE, 0);
        // Only a recreated fragment has saved state; on first creation the values the builder
        // wrote stay as they are.
        if (savedInstanceState != null) {
            title = savedInstanceState.getCharSequence("title");
            message = savedInstanceState.getCharSequence("message");
            negativeText = savedInstanceState.getCharSequence("negativeText");
            positiveText = savedInstanceState.getCharSequence("positiveText");
            titleColor = savedInstanceState.getInt("titleColor", titleColor);
            messageColor = savedInstanceState.getInt("messageColor", messageColor);
            buttonColor = savedInstanceState.getInt("buttonColor", buttonColor);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Listeners cannot go into a Bundle, so only the texts and colours are saved.
        outState.putCharSequence("title", title);
        outState.putCharSequence("message", message);
        outState.putCharSequence("negativeText", negativeText);
        outState.putCharSequence("positiveText", positiveText);
        outState.putInt("titleColor", titleColor);
        outState.putInt("messageColor", messageColor);
        outState.putInt("buttonColor", buttonColor);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getActivity());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        // 16 dp converted to pixels with the display density; e.g. at density 2.0 the padding is
        // 32 px.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        root.setPadding(padding, padding, padding, padding);
        // A null or empty title or message adds no view at all, so no blank gap is left.
        if (!TextUtils.isEmpty(title)) {
            root.addView(text(title, titleColor, 17));
        }
        if (!TextUtils.isEmpty(message)) {
            root.addView(text(message, messageColor, 15));
        }
        LinearLayout buttons = new LinearLayout(getActivity());
        buttons.setGravity(Gravity.END);
        // Buttons are tested for null, not emptiness, so an empty text still adds a button. The
        // negative one is added first, so it sits left of the positive one in the end-aligned row.
        if (negativeText != null) {
            buttons.addView(button(negativeText, negativeListener));
        }
        if (positiveText != null) {
            buttons.addView(button(positiveText, positiveListener));
        }
        root.addView(buttons);
        return root;
    }

    /**
     * Sizes the text in sp, so it follows the user's font scale, and leaves a 12 dp gap below it.
     */
    private TextView text(CharSequence value, int color, int sp) {
        TextView view = new TextView(getActivity());
        view.setText(value);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        view.setPadding(0, 0, 0, (int) (12 * getResources().getDisplayMetrics().density));
        return view;
    }

    /**
     * Reuses text() and then replaces its bottom-only padding with 12 dp at the sides and half of
     * that above and below; e.g. at density 2.0 that is 24 px and 12 px.
     */
    private TextView button(CharSequence value, final View.OnClickListener listener) {
        TextView view = text(value, buttonColor, 15);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding / 2, padding, padding / 2);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                // dismissAllowingStateLoss closes the alert even when the click comes after the
                // host has saved its state, where a plain dismiss would throw.
                dismissAllowingStateLoss();
            }
        });
        return view;
    }

    /**
     * Each builder creates one AlertDialogHelper and writes into its private fields, so every
     * builder yields a new alert. Every setter returns the builder so that calls chain, and the
     * caller still has to show the result.
     */
    public static class AlertDialogBuilder {

        private final AlertDialogHelper dialog = new AlertDialogHelper();
        /**
         * Kept here and applied in build, so alerts are cancelable unless set otherwise.
         */
        private boolean cancelable = true;

        public AlertDialogBuilder setTitle(CharSequence title) {
            dialog.title = title;
            return this;
        }

        public AlertDialogBuilder setMessage(CharSequence message) {
            dialog.message = message;
            return this;
        }

        public AlertDialogBuilder setTitleColor(int color) {
            dialog.titleColor = color;
            return this;
        }

        public AlertDialogBuilder setMessageColor(int color) {
            dialog.messageColor = color;
            return this;
        }

        public AlertDialogBuilder setButtonColor(int color) {
            dialog.buttonColor = color;
            return this;
        }

        public AlertDialogBuilder setNegativeButton(CharSequence text, View.OnClickListener listener) {
            dialog.negativeText = text;
            dialog.negativeListener = listener;
            return this;
        }

        public AlertDialogBuilder setPositiveButton(CharSequence text, View.OnClickListener listener) {
            dialog.positiveText = text;
            dialog.positiveListener = listener;
            return this;
        }

        /** The left button: the negative one. */
        public AlertDialogBuilder setLeftButton(CharSequence text, View.OnClickListener listener) {
            return setNegativeButton(text, listener);
        }

        /** The right button: the positive one. */
        public AlertDialogBuilder setRightButton(CharSequence text, View.OnClickListener listener) {
            return setPositiveButton(text, listener);
        }

        public AlertDialogBuilder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertDialogHelper build() {
            // Calling build again returns the same instance, with cancelable applied again.
            dialog.setCancelable(cancelable);
            return dialog;
        }

        public AlertDialogHelper create() {
            return build();
        }
    }
}

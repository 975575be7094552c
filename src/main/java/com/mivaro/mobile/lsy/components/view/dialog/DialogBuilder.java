/*
 * Collects a dialog's settings into one Bundle and its two button listeners into fields, then
 * hands both to a new CustomDialog2 in build. Each setter returns the builder, so calls chain, and
 * calling a setter again replaces the earlier value under the same key. Settings never set stay
 * absent from the Bundle, so the dialog gets no value for them.
 */
package com.mivaro.mobile.lsy.components.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.mivaro.mobile.lsy.components.dialog.CustomDialog2;
import com.mivaro.mobile.lsy.components.view.BaseDialogFragment;

/**
 * 描述：通用提示框构建器：标题、内容、左右按钮，建出 CustomDialog2
 */
public class DialogBuilder {

    /**
     * The keys written here ("c_title", "c_message" and so on) are the names the built dialog is
     * given its settings under.
     */
    private final Bundle arguments = new Bundle();
    /**
     * Listeners are not put in the Bundle; build sets them directly on the dialog.
     */
    private View.OnClickListener leftListener;
    private View.OnClickListener rightListener;

    public DialogBuilder setTitle(CharSequence title) {
        arguments.putCharSequence("c_title", title);
        return this;
    }

    public DialogBuilder setMessage(CharSequence message) {
        arguments.putCharSequence("c_message", message);
        return this;
    }

    /**
     * The button text and its listener are set together, so a text without a listener leaves
     * leftListener null.
     */
    public DialogBuilder setLeftButton(CharSequence text, View.OnClickListener listener) {
        arguments.putCharSequence("c_left_btn_text", text);
        leftListener = listener;
        return this;
    }

    public DialogBuilder setRightButton(CharSequence text, View.OnClickListener listener) {
        arguments.putCharSequence("c_right_btn_text", text);
        rightListener = listener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        arguments.putBoolean("cancelable", cancelable);
        return this;
    }

    /** Space below the title, in px. */
    public DialogBuilder setFirstHeight(int height) {
        arguments.putInt("title_bottom_margin", height);
        return this;
    }

    /** Text size of the title, in sp. */
    public DialogBuilder setSecondHeight(int height) {
        arguments.putInt("title_font_size", height);
        return this;
    }

    /** Text size of the message, in sp. */
    public DialogBuilder setThirdHeight(int height) {
        arguments.putInt("content_font_size", height);
        return this;
    }

    /** The dialog's theme, in place of the custom dialog style. */
    public DialogBuilder setTheme(int theme) {
        arguments.putInt("theme", theme);
        return this;
    }

    /**
     * Each call creates a new dialog; a button never set passes a null listener.
     */
    public BaseDialogFragment build() {
        CustomDialog2 dialog = new CustomDialog2();
        dialog.setArguments(arguments);
        dialog.setLeftClickListener(leftListener);
        dialog.setRightClickListener(rightListener);
        return dialog;
    }
}

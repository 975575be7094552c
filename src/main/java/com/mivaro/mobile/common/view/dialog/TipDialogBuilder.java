/*
 * Wraps CustomDialog.Builder under tip-dialog names. Each setter passes its value on and returns
 * this for chaining, and create builds the dialog from what was set.
 */
package com.mivaro.mobile.common.view.dialog;

import android.view.View;
import com.mivaro.mobile.components.dialog.CustomDialog;

/**
 * A tip dialog: title, message, a confirm button and, optionally, a cancel button.
 */
public class TipDialogBuilder {

    private final CustomDialog.Builder mBuilder = new CustomDialog.Builder();

    public TipDialogBuilder setTitle(CharSequence title) {
        mBuilder.setTitle(title);
        return this;
    }

    public TipDialogBuilder setMessage(CharSequence message) {
        mBuilder.setMessage(message);
        return this;
    }

    public TipDialogBuilder setConfirmButton(CharSequence text, View.OnClickListener listener) {
        // Confirm goes to the builder's right button; cancel, below, goes to its left one.
        mBuilder.setRightButton(text, listener);
        return this;
    }

    public TipDialogBuilder setCancelButton(CharSequence text, View.OnClickListener listener) {
        mBuilder.setLeftButton(text, listener);
        return this;
    }

    public TipDialogBuilder setCancelable(boolean cancelable) {
        mBuilder.setCancelable(cancelable);
        return this;
    }

    public CustomDialog create() {
        return mBuilder.create();
    }
}

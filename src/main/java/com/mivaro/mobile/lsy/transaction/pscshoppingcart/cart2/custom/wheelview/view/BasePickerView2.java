/*
 * Wraps a Dialog styled with MyDialogStyleBottom whose only content is contentContainer; a
 * subclass inflates its wheels into that container, and the public methods forward to the dialog
 * or search the container.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.wheelview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import com.mivaro.mobile.lsy.transaction.R;

/**
 * A picker shown at the bottom of the screen: subclasses inflate their wheels into
 * contentContainer, and showPicker/dismissPicker open and close it.
 */
public class BasePickerView2 {
    protected final Context context;
    protected final FrameLayout contentContainer;
    private final Dialog dialog;

    public BasePickerView2(Context context) {
        this.context = context;
        contentContainer = new FrameLayout(context);
        dialog = new Dialog(context, R.style.MyDialogStyleBottom);
        dialog.setContentView(contentContainer);
        // The window may be null, in which case the default placement is kept; otherwise the
        // dialog sits at the bottom, full width and as tall as its content.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Searches only contentContainer, so it returns null until the subclass has added its views.
     */
    public View findViewById(int id) {
        return contentContainer.findViewById(id);
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void showPicker() {
        dialog.show();
    }

    public void dismissPicker() {
        dialog.dismiss();
    }

    public boolean isPickerShowing() {
        return dialog.isShowing();
    }
}

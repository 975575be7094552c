/*
 * Wraps a platform Dialog with a title-less layout: the caller's view fills its middle, and its
 * two buttons start hidden. build has to be called first, because it inflates the layout and
 * creates the dialog that every other setter writes to. A button becomes visible only when its
 * setter is called, and a tap on it runs the listener, if there is one, and then dismisses the
 * dialog.
 */
package com.mivaro.mobile.psc.common.custom.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

/**
 * A confirm dialog around the caller's view, with a negative and a positive button; a tap on a
 * button runs its listener and closes the dialog.
 */
public class CommonDialogBuilder {

    private final Context context;
    private Dialog dialog;
    private FrameLayout contentLayout;
    private TextView negativeButton;
    private TextView positiveButton;

    public CommonDialogBuilder(Context context) {
        this.context = context;
    }

    public CommonDialogBuilder build() {
        // Inflated without a parent because the dialog's content view becomes its parent.
        View root = LayoutInflater.from(context).inflate(R.layout.dialog_common_builder, null);
        contentLayout = (FrameLayout) root.findViewById(R.id.fl_common_dialog_content);
        negativeButton = (TextView) root.findViewById(R.id.tv_common_dialog_negative);
        positiveButton = (TextView) root.findViewById(R.id.tv_common_dialog_positive);
        dialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or the platform throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        negativeButton.setVisibility(View.GONE);
        positiveButton.setVisibility(View.GONE);
        return this;
    }

    public CommonDialogBuilder setView(View view) {
        // Removes any earlier content, so a second setView replaces the view rather than stacking
        // it.
        contentLayout.removeAllViews();
        contentLayout.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return this;
    }

    public CommonDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
        setButton(negativeButton, text, listener);
        return this;
    }

    public CommonDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
        setButton(positiveButton, text, listener);
        return this;
    }

    private void setButton(TextView button, String text, final View.OnClickListener listener) {
        // Calling a setter again changes the text and listener of the same button; a null listener
        // still shows the button, which then only closes the dialog.
        button.setVisibility(View.VISIBLE);
        button.setText(text);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v);
                }
                dialog.dismiss();
            }
        });
    }

    public CommonDialogBuilder setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        return this;
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        // Works before build too: with no dialog yet it returns false.
        return dialog != null && dialog.isShowing();
    }
}

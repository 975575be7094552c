/*
 * Keeps a one-button notice's text and listener in static fields until show builds
 * CustomDialogFragment arguments from them and puts the dialog up. Set the content and listener
 * before show. Show consumes and clears them, so each notice starts empty.
 */
package com.mivaro.mobile.paysdk.kernel.view;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;

/**
 * A one-button error notice over CustomDialogFragment: the button's text and the message are set
 * first, with the listener of the button, then show puts it up. The button closes the notice.
 */
public class ErrorDialog {
    /**
     * Static, so values set by one screen remain until a show consumes them or a later setter
     * overwrites them.
     */
    private static String buttonText;
    private static String message;
    private static View.OnClickListener buttonListener;

    public static void setContent(String button, String text) {
        buttonText = button;
        message = text;
    }

    /**
     * This and the next three setters write the same field; the last call wins.
     */
    public static void setOnConfirmListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    public static void setConfirmListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    public static void setButtonListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    public static void setButtonClickListener(View.OnClickListener listener) {
        buttonListener = listener;
    }

    public static CustomDialogFragment show(FragmentManager manager) {
        Bundle bundle = new Bundle();
        CustomDialogFragment.putContent(bundle, message);
        CustomDialogFragment.putLeftBtnText(bundle, buttonText);
        // Copied before the fields are cleared below, so the click still reaches this notice's
        // listener.
        final View.OnClickListener listener = buttonListener;
        CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialogFragment.release();
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        buttonText = null;
        message = null;
        buttonListener = null;
        return CustomDialogFragment.showDialog(manager, bundle);
    }
}

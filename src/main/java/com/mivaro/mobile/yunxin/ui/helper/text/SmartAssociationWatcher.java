/*
 * Extends the chat watcher so that each edit, after the base handling, also sends the trimmed text
 * to an optional association listener, with no five-second throttle.
 */
package com.mivaro.mobile.yunxin.ui.helper.text;

import android.text.Editable;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class SmartAssociationWatcher extends ChatTextWatcher {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OnAssociationInputListener associationListener;

    public SmartAssociationWatcher(LinearLayout editLayout, LinearLayout llsendmessage, EditText input, TextView sendBtn) {
        super(editLayout, llsendmessage, input,sendBtn);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        if (PatchProxy.proxy(new Object[]{editable}, this, changeQuickRedirect, false, 43076, new Class[]{Editable.class}, Void.TYPE).isSupported)
            return;
        // The base call runs first, so the length cap, send button and resizing are handled before
        // the association listener is told.
        super.afterTextChanged(editable);
        if (null != associationListener) {
            associationListener.onTextInput(editable.toString().trim());
        }
    }

    public OnAssociationInputListener getAssociationListener() {
        return associationListener;
    }

    public void setAssociationListener(OnAssociationInputListener listener) {
        associationListener = listener;
    }

    public interface OnAssociationInputListener {
        void onTextInput(String input);
    }
}

package com.mivaro.mobile.paysdk.kernel.utils;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/** A text view that shows its text, and goes away when there is none. */
public class TextViewUtils {

    public static void setText(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setText(text);
            view.setVisibility(View.VISIBLE);
        }
    }
}

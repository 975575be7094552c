/*
 * A TextView whose constructors all funnel into the three-argument one. That constructor swallows
 * long presses so no text selection or context action starts, makes link spans clickable through
 * LinkMovementMethod, and paints their pressed highlight transparent.
 */
package com.mivaro.mobile.user.base.widget;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

/**
 * 禁止长按选择文字
 */
public class PSCTextView extends TextView {

    public PSCTextView(Context context) {
        this(context, null);
    }

    public PSCTextView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PSCTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnLongClickListener(new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long click as handled, so TextView's own long-press
                // handling does not run.
                return true;
            }
        });

        setHighlightColor(ContextCompat.getColor(context,android.R.color.transparent));
        setMovementMethod(LinkMovementMethod.getInstance());
    }
}

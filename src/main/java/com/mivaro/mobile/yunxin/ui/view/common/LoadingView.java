/*
 * Builds its children in code: a centred vertical column with a ProgressBar over a TextView. show
 * or show(text) sets the text and makes the view visible; hiding is left to callers through
 * setVisibility.
 */
package com.mivaro.mobile.yunxin.ui.view.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A spinner with a line of text under it, shown while a chat screen waits for its data.
 */
public class LoadingView extends LinearLayout {
    private final TextView mTextView;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        addView(new ProgressBar(context));
        mTextView = new TextView(context);
        mTextView.setGravity(Gravity.CENTER);
        addView(mTextView);
    }

    public void show() {
        // The no-argument form shows the built-in default text.
        show("\u52a0\u8f7d\u4e2d...");
    }

    public void show(String text) {
        mTextView.setText(text);
        setVisibility(VISIBLE);
    }
}

/*
 * A horizontal, centred bar holding a small progress spinner and a white label. setState picks the
 * label from LABELS and shows the spinner only in the paying state, and the constructor starts the
 * bar in state 0.
 */
package com.mivaro.mobile.transfersdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pay button at the bottom of the transfer sheet. Its states: 0 pay, 1 paying (with the
 * indicator), 2 paid, 3 agree to the protocol and pay.
 */
public class SheetTransferLoadingLayout extends LinearLayout {
    /**
     * Indexed by the state number, so the order of these labels must match the states in the class
     * comment.
     */
    private static final String[] LABELS = {"确认付款", "付款中…", "付款完成", "同意协议并付款"};

    private final ProgressBar progress;
    private final TextView label;

    public SheetTransferLoadingLayout(Context context) {
        this(context, null);
    }

    public SheetTransferLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xff3377ff);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        label = new TextView(context);
        label.setTextColor(0xffffffff);
        label.setTextSize(17);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setState(0);
    }

    public void setState(int state) {
        // Any state outside 0..3 falls back to 0, so setState(7) or setState(-1) shows the first
        // label with the spinner hidden.
        int index = state >= 0 && state < LABELS.length ? state : 0;
        label.setText(LABELS[index]);
        progress.setVisibility(index == 1 ? VISIBLE : GONE);
    }
}

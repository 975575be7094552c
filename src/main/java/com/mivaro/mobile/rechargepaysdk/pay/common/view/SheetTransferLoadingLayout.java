package com.mivaro.mobile.rechargepaysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The pay button of a recharge sheet. State 0 is ready, 1 paying (a spinner, no taps), 2 ready
 * again after a failed payment, 3 ready with the channel's protocol to agree to.
 */
public class SheetTransferLoadingLayout extends LinearLayout {
    private final ProgressBar progress;
    private final TextView text;

    public SheetTransferLoadingLayout(Context context) {
        this(context, null);
    }

    public SheetTransferLoadingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setBackgroundColor(0xff3377ff);
        progress = new ProgressBar(context);
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        addView(progress, new LayoutParams(size, size));
        text = new TextView(context);
        text.setTextColor(0xffffffff);
        text.setTextSize(17);
        addView(text);
        setState(0);
    }

    public void setState(int state) {
        progress.setVisibility(state == 1 ? VISIBLE : GONE);
        setEnabled(state != 1);
        setBackgroundColor(state == 1 ? 0xff99bbff : 0xff3377ff);
        if (state == 1) {
            text.setText("正在支付…");
        } else if (state == 3) {
            text.setText("同意协议并付款");
        } else {
            text.setText("确认付款");
        }
    }
}

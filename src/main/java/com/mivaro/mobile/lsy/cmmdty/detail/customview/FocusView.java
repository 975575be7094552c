/*
 * A text switch for following the goods. setFocusState sets the selected state, label and text
 * colour together. A tap only tells the OnFocusClickListener, so the shown state changes only when
 * the owner calls setFocusState.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * The goods' attention (favourite) switch: shows whether the goods are followed and reports taps;
 * the state changes only when the owner sets it from the answer.
 */
public class FocusView extends TextView {
    private OnFocusClickListener listener;

    public FocusView(Context context) {
        this(context, null);
    }

    public FocusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // 8dp in pixels, with half of it as vertical padding: at density 3 that is 24px sideways
        // and 12px top and bottom.
        int padding = (int) (8 * getResources().getDisplayMetrics().density);
        setPadding(padding, padding / 2, padding, padding / 2);
        // New views start showing the unfollowed label.
        setFocusState(false);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no listener set, taps do nothing.
                if (listener != null) {
                    listener.onClick();
                }
            }
        });
    }

    public void setFocusState(boolean focus) {
        setSelected(focus);
        setText(focus ? "已关注" : "关注");
        setTextColor(focus ? Color.parseColor("#FF8A00") : Color.parseColor("#666666"));
    }

    public void setOnFocusClickListener(OnFocusClickListener listener) {
        this.listener = listener;
    }

    public interface OnFocusClickListener {
        void onClick();
    }
}

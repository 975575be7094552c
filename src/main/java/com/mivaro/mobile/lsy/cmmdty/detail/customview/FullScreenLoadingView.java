/*
 * Fills its area with an inflated loading layout and consumes every touch that reaches it, so
 * while it is shown, touches do not reach the views underneath.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.mivaro.mobile.lsy.cmmdty.detail.R;

public class FullScreenLoadingView extends RelativeLayout {

    public FullScreenLoadingView(Context context) {
        this(context, null);
    }

    public FullScreenLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FullScreenLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater.from(context).inflate(R.layout.cydl_full_loading_view_layout, this, true);
        // Returning true marks each event as handled, ACTION_DOWN included, so the rest of the
        // gesture also stays here instead of going to views behind.
        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // 空实现 用于遮住全屏区域的底层点击事件
                return true;
            }
        });
    }
}

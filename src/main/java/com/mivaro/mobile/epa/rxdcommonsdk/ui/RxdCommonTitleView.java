package com.mivaro.mobile.epa.rxdcommonsdk.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.epa.rxdcommonsdk.R;

/**
 * The loan screens' title bar: a title, a left icon button and a right text button, each shown
 * once it is set.
 */
public class RxdCommonTitleView extends RelativeLayout {
    private final TextView titleView;
    private final ImageView leftView;
    private final TextView rightView;

    public RxdCommonTitleView(Context context) {
        this(context, null);
    }

    public RxdCommonTitleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.view_rxd_common_title, this, true);
        titleView = (TextView) findViewById(R.id.tv_title);
        leftView = (ImageView) findViewById(R.id.iv_left);
        rightView = (TextView) findViewById(R.id.btn_right);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleText(int resId) {
        setTitle(resId);
    }

    public void setTitleText(String title) {
        setTitle(title);
    }

    public void setLeftButton(int iconRes, View.OnClickListener listener) {
        leftView.setImageResource(iconRes);
        leftView.setOnClickListener(listener);
        leftView.setVisibility(VISIBLE);
    }

    /** A right button with the icon iconRes (0 for none) before the text textRes. */
    public void setRightButton(int iconRes, View.OnClickListener listener, int textRes) {
        rightView.setText(textRes);
        rightView.setCompoundDrawablesWithIntrinsicBounds(iconRes, 0, 0, 0);
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }

    /** The loan's title bar style: a white bar with the dark title and blue right button text. */
    public void applyStyle() {
        setBackgroundColor(0xFFFFFFFF);
        titleView.setTextColor(0xFF333333);
        rightView.setTextColor(0xFF1F86ED);
    }

    /** Marks this view as the screen's title bar: it then keeps clear of the status bar. */
    public void setTitleBarFlag(boolean isTitleBar) {
        setFitsSystemWindows(isTitleBar);
        requestApplyInsets();
    }

    public void setRightText(String text, View.OnClickListener listener) {
        rightView.setText(text);
        rightView.setOnClickListener(listener);
        rightView.setVisibility(VISIBLE);
    }
}

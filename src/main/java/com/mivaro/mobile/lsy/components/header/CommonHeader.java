/*
 * Wraps one inflated header layout that holds a back button, a title and an action row. Callers
 * set the back button's click handler and visibility, set the title text and append action views,
 * then take the root from getHeaderView and place it in their own layout.
 */
package com.mivaro.mobile.lsy.components.header;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.components.R;

/**
 * 描述：常用头部
 */
public final class CommonHeader {

    private Context context;
    private ViewGroup headerView;

    @SuppressLint("InflateParams")
    public CommonHeader(Context context) {
        this.context = context;
        // The layout is inflated with no parent, so its root gets layout params only from
        // whichever container the caller adds it to.
        this.headerView = (ViewGroup) LayoutInflater.from(this.context)
                .inflate(R.layout.lsy_cpt_layout_common_header, null);
    }

    public void setBackClickListener(View.OnClickListener listener) {
        this.headerView.findViewById(R.id.iv_back).setOnClickListener(listener);
    }

    public void setBackVisibility(int visibility) {
        this.headerView.findViewById(R.id.iv_back).setVisibility(visibility);
    }

    public void setTitle(CharSequence title) {
        TextView textView = (TextView) this.headerView.findViewById(R.id.tv_title);
        textView.setText(title);
    }

    public void addAction(final View actionView) {
        ViewGroup llActions = (ViewGroup) this.headerView.findViewById(R.id.ll_actions);
        // Each action is appended after the earlier ones, wrapping its width and filling the row's
        // height; adding a view that already has a parent throws.
        llActions.addView(actionView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getHeaderView() {
        return headerView;
    }
}

/*
 * Builds a row with an area label, a hint text and an optional bottom line, and lets XML turn its
 * click area on or off. initViews inflates the layout and finds the children before
 * parseAttributes applies the attributes, so that order in the XML constructor is required.
 */
package com.mivaro.mobile.psc.loginregister.custom;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;

/**
 * 选择地区的自定义View
 */
public class SelectAreaView extends RelativeLayout {
    private Context context;
    private TextView areaView;
    private RelativeLayout clickLayout;
    private TextView hintView;
    private View lineView;
    private View rootView;

    /**
     * Instances created in code skip parsing, so the label stays empty and clickability and the
     * line follow the layout XML.
     */
    public SelectAreaView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }

    public SelectAreaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();

        parseAttributes(attrs);

    }

    private void initViews() {
        // The layout is inflated without a parent and then added, so layout_ params on the
        // inflated root are dropped.
        rootView = View.inflate(context, R.layout.view_select_area, null);
        clickLayout = (RelativeLayout) rootView.findViewById(R.id.rl_select_area);
        areaView = (TextView) rootView.findViewById(R.id.tv_area);
        hintView = (TextView) rootView.findViewById(R.id.tv_select_area);
        lineView = rootView.findViewById(R.id.view_line);
        addView(rootView);
    }

    private void parseAttributes(AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.SelectAreaView);

        // The indices refer to the SelectAreaView styleable array: 0 is the area text, 1 the line,
        // 2 clickable. Unlike EditTextItemView, the line is hidden unless enabled.
        boolean isClickable = ta.getBoolean(2, true);
        boolean isShowLine = ta.getBoolean(1, false);
        String area = ta.getString(0);

        areaView.setText(area);

        // Only the inner layout's clickable flag changes; this view's own flag is left untouched.
        if (isClickable) {
            clickLayout.setClickable(true);
        } else {
            clickLayout.setClickable(false);
        }

        if (isShowLine) {
            lineView.setVisibility(VISIBLE);
        } else {
            lineView.setVisibility(GONE);
        }

        ta.recycle();
    }
}

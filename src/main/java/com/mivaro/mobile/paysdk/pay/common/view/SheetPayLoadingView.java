/*
 * Container view that only inflates the sheet pay loading layout and adds it as its single child.
 * Both constructors share this setup, so the view can be created from code or from XML.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.mivaro.mobile.paysdk.pay.R;

public class SheetPayLoadingView extends LinearLayout {

    private LayoutInflater inflater;
    private View rootView;


    public SheetPayLoadingView(Context context) {
        super(context);
        initView(context);
    }

    public SheetPayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so root attributes from the layout file are dropped and
        // addView applies default params.
        rootView = inflater.inflate(R.layout.sheet_pay_loading_view, null);
        addView(rootView);
    }
}

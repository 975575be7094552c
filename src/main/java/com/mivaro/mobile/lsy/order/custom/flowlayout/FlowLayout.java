package com.mivaro.mobile.lsy.order.custom.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.lsy.base.customview.LabelFlowLayout;

/**
 * Lays its children out left to right, starting a new row where the next child does not fit.
 */
public class FlowLayout extends LabelFlowLayout {

    public FlowLayout(Context context) {
        super(context);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

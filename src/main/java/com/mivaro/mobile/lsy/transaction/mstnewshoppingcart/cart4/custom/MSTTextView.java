/*
 * A TextView subclass that adds no behaviour: each of its three constructors only passes its
 * arguments to the matching TextView constructor, so it can stand wherever a TextView is used in a
 * layout.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 扫码支付成功页的提示文字（采购单的现金交付提示）
 */
public class MSTTextView extends TextView {

    public MSTTextView(Context context) {
        super(context);
    }

    /**
     * This context-and-attributes constructor is the one used when the view is inflated from XML.
     */
    public MSTTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MSTTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

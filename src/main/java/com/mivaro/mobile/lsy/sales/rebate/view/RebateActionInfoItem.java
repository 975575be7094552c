package com.mivaro.mobile.lsy.sales.rebate.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A line of a rebate action card: its title from the layout or {@link #setTitle(String)} and a value
 * set with {@link #setValue(String)}.
 */
public class RebateActionInfoItem extends DetailPriceInfoItem {

    public RebateActionInfoItem(Context context) {
        super(context);
    }

    public RebateActionInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

package com.mivaro.mobile.lsy.sales.rebate.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A line of a rebate action card: its title from the layout or {@link #b(String)} and a value set with
 * {@link #a(String)}.
 */
public class RebateActionInfoItem extends DetailPriceInfoItem {

    public RebateActionInfoItem(Context context) {
        super(context);
    }

    public RebateActionInfoItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows value on the right of the line. */
    public void a(String value) {
        setValue(value);
    }

    /** Shows title on the left of the line. */
    public void b(String title) {
        setTitle(title);
    }
}

package com.mivaro.mobile.lsy.sales.discount.bean;

import com.mivaro.mobile.lsy.sales.common.view.pickerview.model.AbsOption;

/**
 * A choice of the discount edit screen's option pickers: its shown title, the value it sets and whether it is the
 * chosen one.
 */
public class DiscountOption extends AbsOption {
    public String title;
    public String value;

    @Override
    public String getOptionName() {
        return title;
    }
}

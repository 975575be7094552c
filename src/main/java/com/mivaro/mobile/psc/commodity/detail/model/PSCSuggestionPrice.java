package com.mivaro.mobile.psc.commodity.detail.model;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.StepPriceItemListBean;

/**
 * The suggested retail price range of a goods (its suggestLowPrice to suggestHighPrice), shown as
 * one more row of the stepped price list.
 */
public class PSCSuggestionPrice extends StepPriceItemListBean {
    private final double minPrice;
    private final double maxPrice;

    public PSCSuggestionPrice(double minPrice, double maxPrice) {
        this.minPrice = minPrice;
        this.maxPrice = maxPrice;
    }

    public double getMinPrice() {
        return minPrice;
    }

    public double getMaxPrice() {
        return maxPrice;
    }
}

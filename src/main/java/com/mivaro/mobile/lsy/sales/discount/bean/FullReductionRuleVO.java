package com.mivaro.mobile.lsy.sales.discount.bean;

import java.io.Serializable;

/**
 * One full-reduction step of a discount activity: from this amount (fullValue) so much off (discountValue), at its
 * level (1 for the first step).
 */
public class FullReductionRuleVO implements Serializable {
    private String fullValue;
    private String discountValue;
    private String ruleLevel;

    public String getFullValue() {
        return fullValue;
    }

    public String getDiscountValue() {
        return discountValue;
    }

    public void setFullValue(String fullValue) {
        this.fullValue = fullValue;
    }

    public void setDiscountValue(String discountValue) {
        this.discountValue = discountValue;
    }

    public void setRuleLevel(String ruleLevel) {
        this.ruleLevel = ruleLevel;
    }
}

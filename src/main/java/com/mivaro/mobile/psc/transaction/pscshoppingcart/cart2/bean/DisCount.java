/*
 * Serializable discount entry whose selection state is tied to the string discountFlag. isSelected
 * derives the boolean from the flag and setSelected writes the flag, so after either call the two
 * agree.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 优惠信息
 *
 */
public class DisCount implements Serializable {

    private List<DiscountInfo> discountInfo;

    private String discountType;

    private String discountFlag;

    private String discountAmts;

    //优惠券名称
    private String discountName;

    private boolean isSelected;

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public List<DiscountInfo> getDiscountInfo() {
        return discountInfo;
    }

    public void setDiscountInfo(List<DiscountInfo> discountInfo) {
        this.discountInfo = discountInfo;
    }

    public String getDiscountFlag() {
        return discountFlag;
    }

    public void setDiscountFlag(String discountFlag) {
        this.discountFlag = discountFlag;
    }

    public String getDiscountAmts() {
        return discountAmts;
    }

    public void setDiscountAmts(String discountAmts) {
        this.discountAmts = discountAmts;
    }

    /**
     * Recomputes the field from discountFlag on every call: only "0" gives false. "1", any other
     * text and null all give true, so a flag that was never set reads as selected.
     */
    public boolean isSelected() {
        if ("0".equals(discountFlag)) {
            isSelected = false;
        } else {
            isSelected = true;
        }
        return isSelected;
    }

    /**
     * Writes "1" or "0" as well, because isSelected reads the flag and would otherwise override
     * the boolean set here.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
        setDiscountFlag(selected ? "1" : "0");

    }

    public String getDiscountName() {
        return discountName;
    }

    public void setDiscountName(String discountName) {
        this.discountName = discountName;
    }
}

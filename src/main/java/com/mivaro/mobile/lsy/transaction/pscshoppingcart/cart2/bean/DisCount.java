/*
 * Describes one discount by name, type, amount and flag, plus a per-distributor DiscountInfo
 * breakdown. Selection lives in discountFlag: isSelected derives the boolean from it on every
 * read, and setSelected writes both the boolean and the flag, so, barring a patch, setSelected and
 * setDiscountFlag both change what isSelected returns.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

public class DisCount implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String discountAmts;
    private String discountFlag;
    private List<DiscountInfo> discountInfo;
    private String discountName;
    private String discountType;
    private boolean isSelected;

    public String getDiscountType() {
        return this.discountType;
    }

    public void setDiscountType(String discountType2) {
        this.discountType = discountType2;
    }

    public List<DiscountInfo> getDiscountInfo() {
        return this.discountInfo;
    }

    public void setDiscountInfo(List<DiscountInfo> discountInfo2) {
        this.discountInfo = discountInfo2;
    }


    public String getDiscountFlag() {
        return this.discountFlag;
    }

    public void setDiscountFlag(String discountFlag2) {
        this.discountFlag = discountFlag2;
    }

    public String getDiscountAmts() {
        return this.discountAmts;
    }

    public void setDiscountAmts(String discountAmts2) {
        this.discountAmts = discountAmts2;
    }

    public boolean isSelected() {
        // If an installed patch supports this method, its boxed Boolean is returned and the flag
        // is not read.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24718, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // Only the exact string "0" means unselected; "1", null or any other value reads as
        // selected, so a null flag returns true. The isSelected field is overwritten on each call.
        if ("0".equals(this.discountFlag)) {
            this.isSelected = false;
        } else {
            this.isSelected = true;
        }
        return this.isSelected;
    }

    public void setSelected(boolean selected) {
        if (!PatchProxy.proxy(new Object[]{new Byte(selected ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 24719, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            this.isSelected = selected;
            // Keeps discountFlag in step so the next isSelected call, which reads only the flag,
            // returns this same value.
            setDiscountFlag(selected ? "1" : "0");
        }
    }

    public String getDiscountName() {
        return this.discountName;
    }

    public void setDiscountName(String discountName2) {
        this.discountName = discountName2;
    }
}

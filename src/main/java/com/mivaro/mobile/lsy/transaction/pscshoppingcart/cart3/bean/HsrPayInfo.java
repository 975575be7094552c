/*
 * Holds an order's payment summary: total, pledge and cash amounts as strings, the chosen
 * HsrPayType, and two lists of PayType options. It is Serializable, and so is PayType. Accessors
 * store and return values unchanged, so any field may be null until set. toString is the only
 * method with logic.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.List;

/**
 * desc： 支付信息
 */
public class HsrPayInfo implements Serializable {
    /**
     * Static patch hook read by toString. As a static field it is never written out when an
     * instance is serialized.
     */
    public static transient ChangeQuickRedirect changeQuickRedirect;
    /**
     * Explicit serial version. Without it the runtime derives one from the class shape, and adding
     * a field would make earlier serialized forms unreadable.
     */
    private static final long serialVersionUID = -4455877318847625462L;
    private String totalAmount;
    private String pledgeAmount;
    private String cashAmount;
    private HsrPayType hsrPayType;
    private List<PayType> payTypeList;
    private List<PayType> bankPayTypeList;

    public List<PayType> getBankPayTypeList() {
        return bankPayTypeList;
    }

    /**
     * Keeps the caller's list reference, so later changes to that list show through this object.
     */
    public void setBankPayTypeList(List<PayType> bankPayTypeList) {
        this.bankPayTypeList = bankPayTypeList;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setPledgeAmount(String pledgeAmount) {
        this.pledgeAmount = pledgeAmount;
    }

    public String getPledgeAmount() {
        return pledgeAmount;
    }

    public void setCashAmount(String cashAmount) {
        this.cashAmount = cashAmount;
    }

    public String getCashAmount() {
        return cashAmount;
    }

    public void setHsrPayType(HsrPayType hsrPayType) {
        this.hsrPayType = hsrPayType;
    }

    public HsrPayType getHsrPayType() {
        return hsrPayType;
    }

    public void setPayTypeList(List<PayType> payTypeList) {
        this.payTypeList = payTypeList;
    }

    public List<PayType> getPayTypeList() {
        return payTypeList;
    }

    @Override
    public String toString() {
        // When the patch proxy reports the call as supported, its result is returned in place of
        // the string built below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 25130, new Class[]{}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Unset fields print as "null" and lists print through their own toString, e.g. only
        // totalAmount "100" set gives "HsrPayInfo [totalAmount=100, pledgeAmount=null, ...".
        // bankPayTypeList is not included.
        return "HsrPayInfo [totalAmount=" + totalAmount + ", pledgeAmount=" + pledgeAmount + ", cashAmount=" + cashAmount + ", hsrPayType=" + hsrPayType
                + ", payTypeList=" + payTypeList;
    }
}

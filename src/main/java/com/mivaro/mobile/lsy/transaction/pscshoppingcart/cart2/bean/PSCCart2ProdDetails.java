/*
 * Holds one supplier's share of a cart (its products, freight amounts and supplier identity) and
 * derives two values from them. getProductNum sums item quantities and isTotalShipZero reads the
 * raw freight string; both first offer the call to PatchProxy and return the patched result when
 * one is supported. totalFreight and totalFreightShow are separate strings, and only totalFreight
 * feeds the zero test.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;

import java.util.List;

public class PSCCart2ProdDetails {
    public static ChangeQuickRedirect changeQuickRedirect;
    // prods 商品列表 后台
    private List<PSCProds> prods;
    // totalFreight 总运费 后台
    private String totalFreight;
    private String supplierCode;
    private String supplierName;
    private String totalFreightShow;

    public void setProds(List<PSCProds> prods) {
        this.prods = prods;
    }

    public List<PSCProds> getProds() {
        return prods;
    }

    public void setTotalFreight (String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getTotalFreight () {
        return totalFreight;
    }

    public void setSupplierCode(String supplierCode) {
        this.supplierCode = supplierCode;
    }

    public String getSupplierCode() {
        return supplierCode;
    }

    public void setSupplierName(String supplierName) {
        this.supplierName = supplierName;
    }

    public String getSupplierName() {
        return supplierName;
    }

    public String getTotalFreightShow() {
        return totalFreightShow;
    }

    public void setTotalFreightShow(String totalFreightShow) {
        this.totalFreightShow = totalFreightShow;
    }

    /**
     * 商品数量
     */
    public int getProductNum() {
        int totalNum = 0;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24721, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A null or empty list gives 0, and null entries are skipped: quantities 2, null and 3
        // total 5.
        if (CollectionUtils.isNotEmpty(prods)) {
            for (PSCProds p : prods) {
                if (p != null) {
                    totalNum += p.getQuantity();
                }
            }
        }
        return totalNum;
    }

    /**
     * 总运费是否为零（为空时也视为零）
     */
    public boolean isTotalShipZero() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24722, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (!CollectionUtils.isNotEmpty(totalFreight)){
            return true;
        }
        // Any parsed value below 0.00001 counts as zero, so "0.00" and negatives such as "-3"
        // return true while "5" returns false; text that is not a number makes Float.parseFloat
        // throw NumberFormatException.
        if (Float.parseFloat(totalFreight) < 0.00001) {
            return true;
        }
        return false;
    }
}

/*
 * Response of the smart shopping cart query, read by Gson from JSON into a root with one "data"
 * object. That DataBean carries the discount, the amount to pay and the total item quantity as
 * strings, plus the cart lines as SmartShopCartLineData entries. It is the type the cart screen
 * receives through ShopCartView.showCartData. Unlike the other result classes, setData and most
 * DataBean setters return void, so only setCmmdtys can be chained.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.SmartShopCartLineData;

import java.util.List;

/**
 * 功    能：查询闪购购物车响应实体
 */

public class QuerySmartShopcartResult extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("data")
    private DataBean data;

    public DataBean getData() {
        return this.data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12653, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "QuerySmartShopcartResult{" +
                "data=" + data +
                '}';
    }

    public static class DataBean {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Amounts and the quantity are kept as the strings the server sends, and a missing key
         * leaves null; whoever sums or displays them has to parse them first.
         */
        @SerializedName("discountAmount")
        private String discountAmount;
        @SerializedName("payAmount")
        private String payAmount;
        @SerializedName("allCmmdtyQuantity")
        private String allCmmdtyQuantity;
        /**
         * Null rather than empty when "cmmdtys" is absent, so an empty-cart check should cover
         * both a null list and size zero.
         */
        @SerializedName("cmmdtys")
        private List<SmartShopCartLineData> cmmdtys;

        public String getPayAmount() {
            return payAmount;
        }

        public void setPayAmount(String payAmount) {
            this.payAmount = payAmount;
        }

        public String getDiscountAmount() {
            return discountAmount;
        }

        public void setDiscountAmount(String discountAmount) {
            this.discountAmount = discountAmount;
        }

        public String getAllCmmdtyQuantity() {
            return allCmmdtyQuantity;
        }

        public void setAllCmmdtyQuantity(String allCmmdtyQuantity) {
            this.allCmmdtyQuantity = allCmmdtyQuantity;
        }

        public List<SmartShopCartLineData> getCmmdtys() {
            return this.cmmdtys;
        }

        public DataBean setCmmdtys(List<SmartShopCartLineData> cmmdtys) {
            this.cmmdtys = cmmdtys;
            return this;
        }

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12654, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // The text lists payAmount, discountAmount, quantity and lines in that order, which
            // differs from the declaration order.
            return "DataBean{" +
                    "payAmount='" + payAmount + '\'' +
                    ", discountAmount='" + discountAmount + '\'' +
                    ", allCmmdtyQuantity='" + allCmmdtyQuantity + '\'' +
                    ", cmmdtys=" + cmmdtys +
                    '}';
        }
    }
}

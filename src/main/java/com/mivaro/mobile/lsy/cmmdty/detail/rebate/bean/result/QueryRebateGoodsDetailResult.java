/*
 * Response of the rebate goods detail query, which Gson fills from JSON: the top-level "data"
 * object carries "productList", a list of UiBean.DetailBean entries. Both levels expose chainable
 * setters that return themselves. Both toString methods defer to PatchProxy before printing their
 * single field.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.UiBean;

import java.util.List;

/**
 * 功    能：查询闪购商品明细接口响应
 */

public class QueryRebateGoodsDetailResult extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("data")
    private Data data;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12648, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "QueryRebateGoodsDetailResult{" +
                "data=" + data +
                '}';
    }

    public Data getData() {
        return this.data;
    }

    public QueryRebateGoodsDetailResult setData(Data data) {
        this.data = data;
        return this;
    }

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * Gson leaves an absent "productList" key as null rather than an empty list, so code that
         * iterates it needs a null check.
         */
        @SerializedName("productList")
        private List<UiBean.DetailBean> productList;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12649, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            // Printing productList goes through the list's own toString, which calls toString on
            // each DetailBean in turn.
            return "Data{" +
                    "productList=" + productList +
                    '}';
        }

        public List<UiBean.DetailBean> getProductList() {
            return this.productList;
        }

        public Data setProductList(List<UiBean.DetailBean> productList) {
            this.productList = productList;
            return this;
        }
    }
}

/*
 * Response of the paged rebate goods list query, mapped by Gson from three nested levels. The
 * root's "data" holds paging totals plus a "dataList", which in turn holds a version string and
 * the list of UiBean.ListBean items. A caller reaches the items with
 * getData().getDataList().getProductList(), and any of the three levels can be null when the JSON
 * leaves a key out. Each setter returns its own object so calls can be chained. Every toString
 * asks PatchProxy first and builds its own text only when no patch handles the call.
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
 * 功    能：查询闪购商品列表接口
 */

public class QueryRebateGoodsListResult extends BaseRespBean {

    public static ChangeQuickRedirect changeQuickRedirect;

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return this.data;
    }

    public QueryRebateGoodsListResult setData(Data data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12650, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "QueryRebateGoodsListResult{" +
                "data=" + data +
                '}';
    }

    public static class Data {
        public static ChangeQuickRedirect changeQuickRedirect;

        /**
         * A primitive int, so a missing "totalCount" key leaves 0 instead of null, which cannot be
         * told apart from a real zero.
         */
        @SerializedName("totalCount")
        private int totalCount;
        /**
         * Like totalCount, defaults to 0 when absent; with totalCount it tells a pager how many
         * pages the server reports.
         */
        @SerializedName("totalPageCount")
        private int totalPageCount;
        @SerializedName("dataList")
        private DataList dataList;

        @Override
        public String toString() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12651, new Class[0], String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            return "Data{" +
                    "totalCount=" + totalCount +
                    ", totalPageCount=" + totalPageCount +
                    ", dataList=" + dataList +
                    '}';
        }

        public int getTotalCount() {
            return this.totalCount;
        }

        public Data setTotalCount(int totalCount) {
            this.totalCount = totalCount;
            return this;
        }

        public int getTotalPageCount() {
            return this.totalPageCount;
        }

        public Data setTotalPageCount(int totalPageCount) {
            this.totalPageCount = totalPageCount;
            return this;
        }

        public DataList getDataList() {
            return this.dataList;
        }

        public Data setDataList(DataList dataList) {
            this.dataList = dataList;
            return this;
        }

        public static class DataList {
            public static ChangeQuickRedirect changeQuickRedirect;

            /**
             * Kept as the string the server sends; nothing in these classes compares or parses it.
             */
            @SerializedName("versionNo")
            private String versionNo;
            @SerializedName("productList")
            private List<UiBean.ListBean> productList;

            @Override
            public String toString() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12652, new Class[0], String.class);
                if (result.isSupported) {
                    return (String) result.result;
                }
                // Prints productList before versionNo, the reverse of the declaration order, so
                // log output shows the items first.
                return "DataList{" +
                        "productList=" + productList +
                        ", versionNo='" + versionNo + '\'' +
                        '}';
            }

            public List<UiBean.ListBean> getProductList() {
                return this.productList;
            }

            public DataList setProductList(List<UiBean.ListBean> productList) {
                this.productList = productList;
                return this;
            }

            public String getVersionNo() {
                return this.versionNo;
            }

            public DataList setVersionNo(String versionNo) {
                this.versionNo = versionNo;
                return this;
            }
        }
    }
}

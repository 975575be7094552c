/*
 * Builds a category listing request with paging and one of three ordering fields. setSort turns a
 * single sort code into those fields: it sets the chosen field to "1" or "0" and blanks the other
 * two. resetPageNum and pageNumPlus drive the paging.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.model;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 搜索接口 请求bean类
 */
public class GSNoModelSellRequestBean {

    public static ChangeQuickRedirect changeQuickRedirect;
    private String categoryCode; //分类code
    String orderBySalesNum; //按销量排列,1降序，0升序，默认不传此参数
    String orderBySalesMoney; //按销售额排列,1降序，0升序，默认不传此参数
    String orderByGrossMargin; //按毛利率排列,1降序，0升序，默认不传此参数
    /**
     * Starts at 1. resetPageNum sets it back to 1, and pageNumPlus increments before it returns,
     * so its first call yields 2.
     */
    int pageNum = 1;//页数从1开始
    String pageSize = "10"; //每页条数 默认10


    public String getCategoryCode() {
        return categoryCode;
    }

    public void setCategoryCode(String categoryCode) {
        this.categoryCode = categoryCode;
    }

    public String getOrderBySalesNum() {
        return orderBySalesNum;
    }

    public void setOrderBySalesNum(String orderBySalesNum) {
        this.orderBySalesNum = orderBySalesNum;
    }

    public String getOrderBySalesMoney() {
        return orderBySalesMoney;
    }

    public void setOrderBySalesMoney(String orderBySalesMoney) {
        this.orderBySalesMoney = orderBySalesMoney;
    }

    public String getOrderByGrossMargin() {
        return orderByGrossMargin;
    }

    public void setOrderByGrossMargin(String orderByGrossMargin) {
        this.orderByGrossMargin = orderByGrossMargin;
    }

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public String getPageSize() {
        return pageSize;
    }

    public void setPageSize(String pageSize) {
        this.pageSize = pageSize;
    }

    public void resetPageNum() {
        this.pageNum = 1;
    }

    public int pageNumPlus() {
        return ++pageNum;
    }

    public void setSort(String sort) {
        // When the hook reports isSupported, none of the ordering fields change.
        if (PatchProxy.proxy(new Object[]{sort}, this, changeQuickRedirect, false, 13766, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // "1" and "2" set sales count to "1" and "0", "3" and "4" do the same for sales amount,
        // and "5" and "6" for gross margin. Per the field comments, "1" means descending and "0"
        // ascending. Example: "4" gives orderBySalesMoney "0" with the other two set to "". Any
        // other code, including null, changes nothing, so an earlier order stays in place.
        if ("1".equals(sort)) {
            this.orderBySalesNum = "1";
            this.orderBySalesMoney = "";
            this.orderByGrossMargin = "";
        } else if ("2".equals(sort)) {
            this.orderBySalesNum = "0";
            this.orderBySalesMoney = "";
            this.orderByGrossMargin = "";
        } else if ("3".equals(sort)) {
            this.orderBySalesNum = "";
            this.orderBySalesMoney = "1";
            this.orderByGrossMargin = "";
        } else if ("4".equals(sort)) {
            this.orderBySalesNum = "";
            this.orderBySalesMoney = "0";
            this.orderByGrossMargin = "";
        } else if ("5".equals(sort)) {
            this.orderBySalesNum = "";
            this.orderBySalesMoney = "";
            this.orderByGrossMargin = "1";
        } else if ("6".equals(sort)) {
            this.orderBySalesNum = "";
            this.orderBySalesMoney = "";
            this.orderByGrossMargin = "0";
        }
    }
}

/*
 * Holds the filter and paging values for one order-list query as plain strings, so every filter is
 * null until a setter fills it, while page and num start as "1" and "10". Callers set the filters
 * they need and read them back through the getters. Before a fresh search, clear() returns to page
 * "1" with no status or order-number filter, and the other filters keep their values.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

public class MiningSalesOrderListParam {

    /**
     * Static, so one value is shared by every instance; it is the redirect hook of the Robust
     * library and stays null unless something outside this class assigns it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderChannel;// 订单渠道
    private String creator;
    private String memberRoles;// 用户身份
    private String custNo;// 用户ID
    private String merchantCustFlag;// 商家会员标识
    private String merchantCustNo;// 商家会员号
    private String auditStatus;// 审核状态
    private String deliveryMode;// 配送类型
    private String repaymentStatus;
    private String queryOmsStartData;
    private String queryOmsEndData;
    private String queryStartData;
    private String queryEndData;
    private String storeIds;// 门店id
    private String keyWord;// 搜索关键字
    /**
     * Page numbers are kept as text; the default "1" means a new object asks for the first page
     * without any setter call.
     */
    private String page = "1";// 页数
    /**
     * Page size as text, "10" by default; setNum replaces it as given, with no check that it is
     * numeric or positive.
     */
    private String num = "10";// 每页显示数量
    // 订单状态
    private String orderStatus;
    // 订单号，用于搜索
    private String orderNo;

    public String getDeliveryMode() {
        return deliveryMode;
    }

    public void setDeliveryMode(String deliveryMode) {
        this.deliveryMode = deliveryMode;
    }

    public String getRepaymentStatus() {
        return repaymentStatus;
    }

    public void setRepaymentStatus(String repaymentStatus) {
        this.repaymentStatus = repaymentStatus;
    }

    public String getAuditStatus() {
        return auditStatus;
    }

    public void setAuditStatus(String auditStatus) {
        this.auditStatus = auditStatus;
    }

    /**
     * Declared here among the methods rather than with the other fields, but it is still a plain
     * string with its own getter and setter, and clear() does not touch it.
     */
    private String createTime;

    public String getQueryOmsStartData() {
        return queryOmsStartData;
    }

    public void setQueryOmsStartData(String queryOmsStartData) {
        this.queryOmsStartData = queryOmsStartData;
    }

    public String getQueryOmsEndData() {
        return queryOmsEndData;
    }

    public void setQueryOmsEndData(String queryOmsEndData) {
        this.queryOmsEndData = queryOmsEndData;
    }

    public String getQueryStartData() {
        return queryStartData;
    }

    public void setQueryStartData(String queryStartData) {
        this.queryStartData = queryStartData;
    }

    public String getQueryEndData() {
        return queryEndData;
    }

    public void setQueryEndData(String queryEndData) {
        this.queryEndData = queryEndData;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getOrderChannel() {
        return orderChannel;
    }

    public void setOrderChannel(String orderChannel) {
        this.orderChannel = orderChannel;
    }

    public String getCustNo() {
        return custNo;
    }

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getMerchantCustNo() {
        return merchantCustNo;
    }

    public void setMerchantCustNo(String merchantCustNo) {
        this.merchantCustNo = merchantCustNo;
    }

    public String getMerchantCustFlag() {
        return merchantCustFlag;
    }

    public void setMerchantCustFlag(String merchantCustFlag) {
        this.merchantCustFlag = merchantCustFlag;
    }

    public String getMemberRoles() {
        return memberRoles;
    }

    public void setMemberRoles(String memberRoles) {
        this.memberRoles = memberRoles;
    }

    public String getStoreIds() {
        return storeIds;
    }

    public void setStoreIds(String storeIds) {
        this.storeIds = storeIds;
    }

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    public String getPage() {
        return page;
    }

    /**
     * Stores the value as given, so null, an empty string or a non-number are all kept; clear() is
     * the only method here that puts "1" back.
     */
    public void setPage(String page) {
        this.page = page;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * Resets only paging and two filters: page goes back to "1", and orderStatus and orderNo
     * become empty strings rather than null. keyWord, storeIds, the dates and all other filters
     * keep their values. For example, after setPage("3") and setOrderNo("A1"), clear() leaves page
     * "1" and orderNo "", but an earlier keyWord remains.
     */
    public void clear(){
        this.page="1";
        this.orderStatus="";
        this.orderNo= "";
    }
}

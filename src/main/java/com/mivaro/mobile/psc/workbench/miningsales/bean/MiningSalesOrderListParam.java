/*
 * Collects the filter and paging values for an order list query as strings. A new instance starts
 * at page "1" with num "10", and every other field is null. clear() puts page back to "1" and sets
 * orderStatus and orderNo to empty strings, while keyWord, custNo, storeIds, the query start and
 * end values and the rest keep their values.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

public class MiningSalesOrderListParam {
    private String orderStatus;
    private String custNo;
    private String keyWord;
    /**
     * Page and size are strings. To advance, parse page, add one and write it back, for example
     * "1" becomes "2".
     */
    private String page = "1";
    /**
     * clear() does not reset num, so a size set through setNum stays until it is set again.
     */
    private String num = "10";
    private String orderChannel;
    private String storeIds;
    private String memberRoles;
    private String createTime;
    private String creator;

    private String merchantCustNo;
    private String merchantCustFlag;
    private String orderNo;
    private String queryStartData;
    private String queryEndData;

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
     * After clear(), orderStatus and orderNo are "" rather than the null a fresh instance has, so
     * a serializer that drops null fields will still send them as empty values.
     */
    public void clear() {
        page = "1";
        orderStatus = "";
        orderNo = "";
    }
}

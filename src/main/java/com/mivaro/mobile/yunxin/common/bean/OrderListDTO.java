/*
 * Wraps one page of the order list dialog: its paging counters and the rows of that page.
 */
package com.mivaro.mobile.yunxin.common.bean;

import java.util.List;

/**
 * One page of the customer's orders for the order list dialog.
 */
public class OrderListDTO {
    /**
     * Page counters are Strings, so a caller checking for a further page must parse them; for
     * example, currentPageNumber "2" with totalPage "3" leaves one page.
     */
    private String currentPageNumber;
    private String totalPage;
    private String totalRecord;
    /**
     * The setter stores the list itself, not a copy, and the field stays null until set.
     */
    private List<OrderInfoDialogEntity> orderInfoDialogEntityList;

    public String getCurrentPageNumber() {
        return currentPageNumber;
    }

    public void setCurrentPageNumber(String currentPageNumber) {
        this.currentPageNumber = currentPageNumber;
    }

    public String getTotalPage() {
        return totalPage;
    }

    public void setTotalPage(String totalPage) {
        this.totalPage = totalPage;
    }

    public String getTotalRecord() {
        return totalRecord;
    }

    public void setTotalRecord(String totalRecord) {
        this.totalRecord = totalRecord;
    }

    public List<OrderInfoDialogEntity> getOrderInfoDialogEntityList() {
        return orderInfoDialogEntityList;
    }

    public void setOrderInfoDialogEntityList(List<OrderInfoDialogEntity> orderInfoDialogEntityList) {
        this.orderInfoDialogEntityList = orderInfoDialogEntityList;
    }
}

/*
 * One page of a staff list response, extending BaseRespBean with a page number, a total page count
 * and the staff entries. The page number and total have setters only, so this class gives no way
 * to read them back.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import java.util.List;

/**
 * 一页导购：页码、总页数与导购
 */
public class StaffListBean extends BaseRespBean {
    private int pageNum;
    private int totalPageCount;
    private List<PSCStaffBean> staffList;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setTotalPageCount(int totalPageCount) {
        this.totalPageCount = totalPageCount;
    }

    public List<PSCStaffBean> getStaffList() {
        return staffList;
    }

    public void setStaffList(List<PSCStaffBean> staffList) {
        this.staffList = staffList;
    }
}

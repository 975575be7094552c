/*
 * Describes one group of products that failed at settlement: the failed product list, plus the
 * group's type, message, activity code and activity type. All of these are plain fields with
 * accessors. The class implements Serializable, so it can travel through Java serialization, and
 * its list elements come from the cart2 bean package.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.FailedProdsList;

import java.io.Serializable;
import java.util.List;

/**
 * 购物车结算失败商品数据
 */
public class PSCSettleFailedProductData implements Serializable {
    /**
     * Being static, this field is not part of an instance's serialized state.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored and returned as the same reference, so a caller that modifies the returned list
     * changes this object's state.
     */
    private List<FailedProdsList> failCmmdtyList;
    private String groupType;
    private String groupMsg;
    private String activityCode;
    private String activityType;

    public List<FailedProdsList> getFailCmmdtyList() {
        return failCmmdtyList;
    }

    public void setFailCmmdtyList(List<FailedProdsList> failCmmdtyList) {
        this.failCmmdtyList = failCmmdtyList;
    }

    public String getGroupType() {
        return groupType;
    }

    public void setGroupType(String groupType) {
        this.groupType = groupType;
    }

    public String getGroupMsg() {
        return groupMsg;
    }

    public void setGroupMsg(String groupMsg) {
        this.groupMsg = groupMsg;
    }

    public String getActivityCode() {
        return activityCode;
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }
}

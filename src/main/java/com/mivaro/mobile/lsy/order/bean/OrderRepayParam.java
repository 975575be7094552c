/*
 * Request body for an after-sales change: the Receiver address from OrderRepayInfo plus a list of
 * OrderRepayCmmdty entries, each set and read through plain accessors.
 */
package com.mivaro.mobile.lsy.order.bean;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

public class OrderRepayParam {
    public static ChangeQuickRedirect changeQuickRedirect;
    private OrderRepayInfo.Receiver receiverInfo;
    /**
     * Null until setRepayCmmdtyList is called.
     */
    private List<OrderRepayCmmdty> repayCmmdtyList;

    public OrderRepayInfo.Receiver getReceiverInfo() {
        return receiverInfo;
    }

    public void setReceiverInfo(OrderRepayInfo.Receiver receiverInfo) {
        this.receiverInfo = receiverInfo;
    }

    public List<OrderRepayCmmdty> getRepayCmmdtyList() {
        return repayCmmdtyList;
    }

    public void setRepayCmmdtyList(List<OrderRepayCmmdty> repayCmmdtyList) {
        this.repayCmmdtyList = repayCmmdtyList;
    }
}

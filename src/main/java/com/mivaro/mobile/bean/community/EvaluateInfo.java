/*
 * Plain serializable holder for one item in the community review order list: product, order and
 * shop identifiers plus the existing review's time, id, text and picture paths, with no logic of
 * its own.
 */
package com.mivaro.mobile.bean.community;

import java.io.Serializable;

/**
 * 社区评价订单列表项bean
 */
public class EvaluateInfo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String commodityName;
    public String productCode;
    public String mOrderItemId;
    public String omsOrderItemId;
    public int orderType;
    public String shopName;
    public String shopId;
    public String shopType;
    public String omsOrderId;
    public String productReviewTime;
    public String productReviewId;
    public String evaContent;
    public String[] evaPicPath;

}

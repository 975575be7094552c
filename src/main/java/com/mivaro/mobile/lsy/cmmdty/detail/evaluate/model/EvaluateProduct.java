/*
 * Holds the filter for loading a product's reviews: product code, label type and value, label
 * name, shop id and the chosen label position.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model;

import java.io.Serializable;

public class EvaluateProduct implements Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * 商品sku
     */
    public String productCode;
    /**
     * 标签sku
     */
    public String prdType;
    /**
     * 标签sku对应的value
     */
    public String prdTypeVal;
    /**
     * 标签名
     */
    public String labelName;
    /**
     * 供应商Id
     */
    public String shopId;
    /**
     * 点击标签的位置
     */
    public int selectPosition = -1;


}

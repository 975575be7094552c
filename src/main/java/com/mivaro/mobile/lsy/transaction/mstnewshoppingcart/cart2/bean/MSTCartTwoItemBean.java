/*
 * Read-only holder for one second-cart item: display fields as strings, serial code flags with the
 * codes already entered, insurance entries that reuse the first cart's CartDetailItem, and a
 * shipping time with its type. Numbers such as price and quantity stay strings, so any arithmetic
 * needs parsing by the caller.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean;

import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDetailItem;
import java.util.List;

/**
 * 车二的一件商品：名称、规格（以逗号分隔）、单价、数量、串码要求与已录串码、延保、送达时间
 */
public class MSTCartTwoItemBean {
    private String itemId;
    private String productName;
    private String spec;
    private String price;
    private String quantity;
    /**
     * Both quantity and productNum are held; nothing in this class ties one to the other.
     */
    private String productNum;
    /**
     * These are two separate flag strings, and neither is checked against codeList here.
     */
    private String codeFlag;
    private String needCodeFlag;
    private List<CodeItemBean> codeList;
    private List<CartDetailItem> insuranceList;
    private String shippingTimeType;
    private String shippingTime;
    private String highlightFlag;

    public String getItemId() {
        return itemId;
    }

    public String getProductName() {
        return productName;
    }

    public String getSpec() {
        return spec;
    }

    public String getPrice() {
        return price;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getProductNum() {
        return productNum;
    }

    public String getCodeFlag() {
        return codeFlag;
    }

    public String getNeedCodeFlag() {
        return needCodeFlag;
    }

    public List<CodeItemBean> getCodeList() {
        return codeList;
    }

    public List<CartDetailItem> getInsuranceList() {
        return insuranceList;
    }

    public String getShippingTimeType() {
        return shippingTimeType;
    }

    public String getShippingTime() {
        return shippingTime;
    }

    public String getHighlightFlag() {
        return highlightFlag;
    }
}

/*
 * Extends the shared goods fields with freight display data: a per-unit freight string, a freight
 * rule message, and the source and destination city names, all kept as strings as received.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

/**
 * cart2 分组中的商品：图片、名称、原价、颜色规格、数量、运费与标签
 */
public class PSCProds extends PSCCart2Goods {

    private static final long serialVersionUID = 1L;
    /**
     * A string used as is; nothing here multiplies it by quantity.
     */
    private String itemUnitFreightShow;
    private String freightRuleMsg;
    /**
     * The source and destination city names travel as plain text beside the freight rule.
     */
    private String sourceCityName;
    private String destCityName;

    public String getItemUnitFreightShow() {
        return itemUnitFreightShow;
    }

    public void setItemUnitFreightShow(String itemUnitFreightShow) {
        this.itemUnitFreightShow = itemUnitFreightShow;
    }

    public String getFreightRuleMsg() {
        return freightRuleMsg;
    }

    public void setFreightRuleMsg(String freightRuleMsg) {
        this.freightRuleMsg = freightRuleMsg;
    }

    public String getSourceCityName() {
        return sourceCityName;
    }

    public void setSourceCityName(String sourceCityName) {
        this.sourceCityName = sourceCityName;
    }

    public String getDestCityName() {
        return destCityName;
    }

    public void setDestCityName(String destCityName) {
        this.destCityName = destCityName;
    }
}

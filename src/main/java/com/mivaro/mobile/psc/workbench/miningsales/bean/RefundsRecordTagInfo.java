package com.mivaro.mobile.psc.workbench.miningsales.bean;

/**
 * Answer whose data is the after-sales detail page's address of a return order.
 */
public class RefundsRecordTagInfo extends MiningSalesBaseHead {
    private String data;

    public String getData() {
        return data;
    }

}

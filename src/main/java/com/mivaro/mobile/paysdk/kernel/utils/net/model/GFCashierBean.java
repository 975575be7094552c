package com.mivaro.mobile.paysdk.kernel.utils.net.model;

import org.json.JSONObject;

/**
 * The answer of the GF cashier (its body decrypted by GFCashierRequest), read like CashierBean.
 */
public class GFCashierBean extends CashierBean {

    public GFCashierBean(JSONObject jsonObject) {
        super(jsonObject);
    }
}

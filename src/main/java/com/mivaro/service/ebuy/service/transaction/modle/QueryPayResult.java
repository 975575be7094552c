/*
 * Parses four payment flags from a JSON object and answers which payment options are available. A
 * flag counts as supported only when its value is exactly the string "1". Because optString turns
 * a missing key into an empty string, an absent flag means unsupported.
 */
package com.mivaro.service.ebuy.service.transaction.modle;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 *  查询PayTypeResult的Model
 */

public class QueryPayResult {
    //只写了需要使用的字段，其他字段有需要则扩展
    private String alipayFlag;
    private String codCashFlag; // PayType.COD_CASH
    private String codPosFlag;   // PayType.COD_POS
    private String wxPayFlag;

    public QueryPayResult(JSONObject data) {
        alipayFlag = data.optString("alipayFlag");// 支付宝
        codCashFlag = data.optString("codCashFlag");
        codPosFlag = data.optString("codPosFlag");
        wxPayFlag = data.optString("wxPayFlag");
    }

    private boolean supportCash() { // 支持现金
        return "1".equals(codCashFlag);
    }

    private boolean supportPos() { // 支持POS
        return "1".equals(codPosFlag);
    }

    public boolean supportAli() {// 支付宝
        return "1".equals(alipayFlag);
    }

    public boolean supportWx() { // 是否支持微信
        return "1".equals(wxPayFlag);
    }

    /**
     * True when either cash-on-delivery flag is "1". getCodPayInfoList is non-empty exactly when
     * this returns true.
     */
    public boolean supportCod() {
        return supportPos() || supportCash();  //支持POS|| 支持现金
    }

    /**
     * Adds POS before cash, so when both flags are "1" the list is [COD_POS, COD_CASH]. With
     * neither flag set it returns an empty list, never null. Each call builds a new list.
     */
    public List<PayType> getCodPayInfoList() {
        List<PayType> payList = new ArrayList<PayType>();
        if (supportPos()) {
            payList.add(PayType.COD_POS);
        }
        if (supportCash()) {
            payList.add(PayType.COD_CASH);
        }
        return payList;
    }
}

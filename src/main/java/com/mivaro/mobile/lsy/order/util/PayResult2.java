package com.mivaro.mobile.lsy.order.util;

import java.util.Map;

/**
 * The answer map of the Alipay client's pay call: its status code, and its result.
 */
public class PayResult2 {

    private String resultStatus;
    private String result;

    public PayResult2(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}

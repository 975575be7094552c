/*
 * Turns a raw string map into three fields, resultStatus, result and memo, taken from keys with
 * those exact names. After construction the fields can only be read, and toString prints all three
 * on one line.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.Map;

public class PayResult {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String resultStatus;
    private String result;
    private String memo;
    public PayResult(Map<String, String> rawResult) {
        // A null map leaves all three fields null instead of throwing.
        if (rawResult == null) {
            return;
        }

        // Keys other than the three names are ignored; TextUtils.equals also copes with a null
        // key.
        for (String key : rawResult.keySet()) {
            if (TextUtils.equals(key, "resultStatus")) {
                resultStatus = rawResult.get(key);
            } else if (TextUtils.equals(key, "result")) {
                result = rawResult.get(key);
            } else if (TextUtils.equals(key, "memo")) {
                memo = rawResult.get(key);
            }
        }
    }

    @Override
    public String toString() {
        PatchProxyResult proxyResult=PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,24725,new Class[0],String.class);
        if(proxyResult.isSupported){
            return (String)proxyResult.result;
        }
        // With nothing set this gives resultStatus={null};memo={null};result={null}, since
        // concatenating null writes the text null; memo comes before result in the output.
        return "resultStatus={" + resultStatus + "};memo={" + memo
                + "};result={" + result + "}";
    }

    /**
     * @return the resultStatus
     */
    public String getResultStatus() {
        return resultStatus;
    }

    /**
     * @return the memo
     */
    public String getMemo() {
        return memo;
    }

    /**
     * @return the result
     */
    public String getResult() {
        return result;
    }
}

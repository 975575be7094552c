/*
 * Models a reply whose JSON key data holds a list of pay type strings, read through getPayTypes.
 * toString hands off to a patch through PatchProxy when one handles the call.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server;

import com.google.gson.annotations.SerializedName;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

import java.util.List;

public class PayTypeResult extends BaseRespBean {

    // Robust hot-fix redirect; a loaded patch may take over the methods below
    public static ChangeQuickRedirect $PatchRedirect;

    /**
     * Gson leaves this null when the reply has no data key, and getPayTypes returns the stored
     * list itself rather than a copy.
     */
    @SerializedName("data")
    private List<String> payTypes;

    @Override
    public String toString() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, $PatchRedirect, false, 24050, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return "PayTypeResult{" +
                "data=" + this.payTypes +
                '}';
    }

    public List<String> getPayTypes() {
        return this.payTypes;
    }
}

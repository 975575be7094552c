/*
 * Response bean that adds one String data field to BaseRespBean. setData returns this for
 * chaining. toString prints the data unless a PatchProxy result is supported.
 */
package com.mivaro.mobile.user.homepage.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;

public class XiaoBEnterResult extends BaseRespBean {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String data;

    public String getData() {
        return data;
    }

    public XiaoBEnterResult setData(String data) {
        this.data = data;
        return this;
    }

    @Override
    public String toString() {
        // A supported PatchProxy result replaces the text built below; otherwise a null data
        // prints as "XiaoBEnterResult{data=null}".
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37058, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        } else {
            return "XiaoBEnterResult{" +
                    "data=" + data +
                    '}';
        }
    }
}

/*
 * Describes a request to the shop host's shared getDescriptions endpoint. QueryPageMsgParams goes
 * to the base task, the host follows the active environment, and the reply is parsed into
 * QueryPageMsgResult.
 */
package com.mivaro.mobile.lsy.cydl.gen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgResult;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;

public class QueryPageMsgSPJTaskImpl extends SimpleSuningJsonTask2<QueryPageMsgParams, QueryPageMsgResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public QueryPageMsgSPJTaskImpl(QueryPageMsgParams querypagemsgparams){
        super(querypagemsgparams);
    }
    @Override
    public String getUrl() {
        // The patch check runs first on every call, so a loaded patch can reroute this request
        // without touching the chain below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15298, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
		return UrlConfig.environment.equals("sit") ? "https://shop-sit.example/common/getDescriptions.tk"
				:UrlConfig.environment.equals("pre") ? "https://shop-pre-a.example/common/getDescriptions.tk"
				: UrlConfig.environment.equals("prexg") ? "https://shop-pre-b.example/common/getDescriptions.tk"
				:"https://shop.example/common/getDescriptions.tk";
    }
    @Override
    public int getMethod() {
        // This is method code 0, shared with the goods and cart query tasks; what it means is
        // decided in the base class.
        return 0;
    }
    @Override
    public Class<QueryPageMsgResult> getJsonBeanClass() {
        return QueryPageMsgResult.class;
    }
 
}

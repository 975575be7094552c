/*
 * Describes the request that loads the cart contents. QuerySmartShopcartParams goes to the base
 * task, and getUrl picks the showCart endpoint on the cart host for the active environment. The
 * reply is parsed into QuerySmartShopcartResult, which the delete-line and quantity update tasks
 * also return.
 */
package com.mivaro.mobile.lsy.cydl.gen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QuerySmartShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;

public class QuerySmartShopcartSPJTaskImpl extends SimpleSuningJsonTask2<QuerySmartShopcartParams, QuerySmartShopcartResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public QuerySmartShopcartSPJTaskImpl(QuerySmartShopcartParams querysmartshopcartparams){
        super(querysmartshopcartparams);
    }
    @Override
    public String getUrl() {
        // The patch lookup takes no arguments and expects a String, matching getUrl's signature.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15301, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
		return UrlConfig.environment.equals("sit") ? "https://cart-sit.example/srcb2bcf/specificCart1/showCart.tk"
		:UrlConfig.environment.equals("pre") ? "https://cart-pre-a.example/srcb2bcf/specificCart1/showCart.tk"
			:UrlConfig.environment.equals("prexg") ? "https://cart-pre-b.example/srcb2bcf/specificCart1/showCart.tk"
				:"https://cart-api.example/srcb2bcf/specificCart1/showCart.tk";
    }
    @Override
    public int getMethod() {
        // This is method code 0, unlike the delete-line and quantity update tasks that share this
        // result type.
        return 0;
    }
    @Override
    public Class<QuerySmartShopcartResult> getJsonBeanClass() {
        return QuerySmartShopcartResult.class;
    }
 
}

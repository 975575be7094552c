/*
 * Describes the request that deletes a cart line. The DeleteShopcartLineParams bean goes to the
 * base task, and the reply is parsed into QuerySmartShopcartResult, the result type also used by
 * the cart query and quantity update tasks.
 */
package com.mivaro.mobile.lsy.cydl.gen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.DeleteShopcartLineParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;

public class DeleteShopcartLineSPJTaskImpl extends SimpleSuningJsonTask2<DeleteShopcartLineParams, QuerySmartShopcartResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public DeleteShopcartLineSPJTaskImpl(DeleteShopcartLineParams deleteshopcartlineparams){
        super(deleteshopcartlineparams);
    }
    @Override
    public String getUrl() {
        // When changeQuickRedirect holds a matching patch, the patched method's string is returned
        // instead.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15297, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
		// The check falls through sit, pre and prexg in turn, and an unmatched environment string
		// selects the production endpoint.
		return UrlConfig.environment.equals("sit") ? "https://cart-sit.example/srcb2bcf/specificCart1/deleteCmmdty.tk"
				:UrlConfig.environment.equals("pre") ? "https://cart-pre-a.example/srcb2bcf/specificCart1/deleteCmmdty.tk"
				: UrlConfig.environment.equals("prexg") ? "https://cart-pre-b.example/srcb2bcf/specificCart1/deleteCmmdty.tk"
				:"https://cart-api.example/srcb2bcf/specificCart1/deleteCmmdty.tk";
    }
    @Override
    public int getMethod() {
        // This is method code 1, the same code used by the pre-cart check, quantity update and
        // arrival notice tasks; the base class interprets it.
        return 1;
    }
    @Override
    public Class<QuerySmartShopcartResult> getJsonBeanClass() {
        return QuerySmartShopcartResult.class;
    }
 
}

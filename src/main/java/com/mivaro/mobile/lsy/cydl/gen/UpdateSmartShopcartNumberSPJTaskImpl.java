/*
 * Describes the request that changes an item's quantity in the cart. UpdateShopcartGoodsNumParams
 * goes to the base task, and getUrl targets the updateQuantity endpoint for the active
 * environment. The reply is parsed into QuerySmartShopcartResult, the same type the cart query
 * returns.
 */
package com.mivaro.mobile.lsy.cydl.gen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.UpdateShopcartGoodsNumParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QuerySmartShopcartResult;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;

public class UpdateSmartShopcartNumberSPJTaskImpl extends SimpleSuningJsonTask2<UpdateShopcartGoodsNumParams, QuerySmartShopcartResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public UpdateSmartShopcartNumberSPJTaskImpl(UpdateShopcartGoodsNumParams updateshopcartgoodsnumparams){
        super(updateshopcartgoodsnumparams);
    }
    @Override
    public String getUrl() {
        // A supported patch result wins; otherwise the environment chain below builds the URL.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15303, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
		// Here pre selects the pre-b cart host and prexg selects the pre-c host. The delete-line,
		// cart query and pre-cart check tasks use pre-a and pre-b instead.
		return UrlConfig.environment.equals("sit") ? "https://cart-sit.example/srcb2bcf/specificCart1/updateQuantity.tk"
				:UrlConfig.environment.equals("pre") ? "https://cart-pre-b.example/srcb2bcf/specificCart1/updateQuantity.tk"
			: UrlConfig.environment.equals("prexg") ? "https://cart-pre-c.example/srcb2bcf/specificCart1/updateQuantity.tk"
				:"https://cart-api.example/srcb2bcf/specificCart1/updateQuantity.tk";
    }
    @Override
    public int getMethod() {
        return 1;
    }
    @Override
    public Class<QuerySmartShopcartResult> getJsonBeanClass() {
        return QuerySmartShopcartResult.class;
    }
 
}

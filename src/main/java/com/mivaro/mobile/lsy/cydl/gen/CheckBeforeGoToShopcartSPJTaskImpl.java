/*
 * Describes one request, a check made before going to the cart. The params bean goes to the base
 * task, getUrl picks the host for the current environment, and the reply is parsed into a
 * CheckGoToShopcartResult.
 */
package com.mivaro.mobile.lsy.cydl.gen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.CheckBeforeGoToShopcartParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.CheckGoToShopcartResult;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;

public class CheckBeforeGoToShopcartSPJTaskImpl extends SimpleSuningJsonTask2<CheckBeforeGoToShopcartParams, CheckGoToShopcartResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public CheckBeforeGoToShopcartSPJTaskImpl(CheckBeforeGoToShopcartParams checkbeforegotoshopcartparams){
        super(checkbeforegotoshopcartparams);
    }
    @Override
    public String getUrl() {
        // This is a Robust hot-fix hook: if a patch is loaded for this method, the patch's result
        // replaces the URL chosen below.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15296, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
		// Environment names are compared exactly, in the order sit, pre, prexg, and any other
		// value gets the production host. environment must be non-null because equals is called on
		// it.
		return UrlConfig.environment.equals("sit") ? "https://cart-sit.example/srcb2bcf/specificCart1/jumpCart1.tk"
			:UrlConfig.environment.equals("pre") ? "https://cart-pre-a.example/srcb2bcf/specificCart1/jumpCart1.tk"
				: UrlConfig.environment.equals("prexg") ? "https://cart-pre-b.example/srcb2bcf/specificCart1/jumpCart1.tk"
				: "https://cart-api.example/srcb2bcf/specificCart1/jumpCart1.tk";
    }
    @Override
    public int getMethod() {
        return 1;
    }
    @Override
    public Class<CheckGoToShopcartResult> getJsonBeanClass() {
        return CheckGoToShopcartResult.class;
    }
 
}

/*
 * Describes the request sent to the cmmdtyNotice endpoint. SendArrivalNoticeParams goes to the
 * base task, getUrl picks the host for the active environment, and the reply is parsed into the
 * generic BaseRespBean rather than a task-specific result type.
 */
package com.mivaro.mobile.lsy.cydl.gen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;

public class SendArrivalNoticeSPJTaskImpl extends SimpleSuningJsonTask2<SendArrivalNoticeParams, BaseRespBean> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public SendArrivalNoticeSPJTaskImpl(SendArrivalNoticeParams sendarrivalnoticeparams){
        super(sendarrivalnoticeparams);
    }
    @Override
    public String getUrl() {
        // A loaded patch replaces the URL; otherwise the environment chain below decides it.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15302, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
		// Environment names that are not listed fall back to the production endpoint.
		return UrlConfig.environment.equals("sit") ? "https://shop-api-sit.example/srcb2bdf/fourthPage/cmmdtyNotice.tk"
				:UrlConfig.environment.equals("pre") ? "https://shop-api-pre-a.example/srcb2bdf/fourthPage/cmmdtyNotice.tk"
			:UrlConfig.environment.equals("prexg") ? "https://shop-api-pre-b.example/srcb2bdf/fourthPage/cmmdtyNotice.tk"
				:"https://shop-api.example/srcb2bdf/fourthPage/cmmdtyNotice.tk";
    }
    @Override
    public int getMethod() {
        // This is method code 1, like the delete-line and quantity update tasks.
        return 1;
    }
    @Override
    public Class<BaseRespBean> getJsonBeanClass() {
        return BaseRespBean.class;
    }
 
}

/*
 * Describes the request for rebate goods details. The params bean goes to the base task, and
 * getUrl sends it to the search service's getGoodsListExtendsInfo endpoint for the current
 * environment. The reply is parsed into QueryRebateGoodsDetailResult.
 */
package com.mivaro.mobile.lsy.cydl.gen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsDetailParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QueryRebateGoodsDetailResult;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;

public class QueryRebateGoodsDetailSPJTaskImpl extends SimpleSuningJsonTask2<QueryRebateGoodsDetailParams, QueryRebateGoodsDetailResult> {
    public static ChangeQuickRedirect changeQuickRedirect;
    public QueryRebateGoodsDetailSPJTaskImpl(QueryRebateGoodsDetailParams queryrebategoodsdetailparams){
        super(queryrebategoodsdetailparams);
    }
    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15299, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
		// The three named test environments use http URLs, while the fallback, reached for any
		// other environment value, uses https. equals needs environment to be non-null.
		return UrlConfig.environment.equals("sit") ? "http://search-sit.example/srcsf/b2b/search/getGoodsListExtendsInfo.tk"
				:UrlConfig.environment.equals("pre") ? "http://search-pre-a.example/srcsf/b2b/search/getGoodsListExtendsInfo.tk"
				: UrlConfig.environment.equals("prexg") ? "http://search-pre-b.example/srcsf/b2b/search/getGoodsListExtendsInfo.tk"
				:"https://search.example/srcsf/b2b/search/getGoodsListExtendsInfo.tk";
    }
    @Override
    public int getMethod() {
        return 0;
    }
    @Override
    public Class<QueryRebateGoodsDetailResult> getJsonBeanClass() {
        // This must stay in step with the generic result type in the class declaration, since the
        // base class is typed on it.
        return QueryRebateGoodsDetailResult.class;
    }
 
}

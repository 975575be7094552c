/*
 * Describes the request for the rebate goods list. QueryRebateGoodsListParams goes to the base
 * task, and getUrl targets the search service's getProductByActivity endpoint for the active
 * environment. The reply is parsed into QueryRebateGoodsListResult.
 */
package com.mivaro.mobile.lsy.cydl.gen;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.params.QueryRebateGoodsListParams;
import com.mivaro.mobile.lsy.cmmdty.detail.rebate.bean.result.QueryRebateGoodsListResult;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleSuningJsonTask2;

public class QueryRebateGoodsListSPJTaskImpl extends SimpleSuningJsonTask2<QueryRebateGoodsListParams, QueryRebateGoodsListResult> {
    /**
     * The field is static and public so the Robust hot-fix library can inject a patch; it is null
     * until one is set.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public QueryRebateGoodsListSPJTaskImpl(QueryRebateGoodsListParams queryrebategoodslistparams){
        super(queryrebategoodslistparams);
    }
    @Override
    public String getUrl() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15300, new Class[0], String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
		// For example, "prexg" fails the first two tests and takes the third branch, while "prod"
		// or any other unlisted value reaches the production https URL.
		return UrlConfig.environment.equals("sit") ? "http://search-sit.example/srcsf/b2b/search/getProductByActivity.tk"
				:UrlConfig.environment.equals("pre") ? "http://search-pre-a.example/srcsf/b2b/search/getProductByActivity.tk"
				: UrlConfig.environment.equals("prexg") ? "http://search-pre-b.example/srcsf/b2b/search/getProductByActivity.tk"
				:"https://search.example/srcsf/b2b/search/getProductByActivity.tk";
    }
    @Override
    public int getMethod() {
        return 0;
    }
    @Override
    public Class<QueryRebateGoodsListResult> getJsonBeanClass() {
        return QueryRebateGoodsListResult.class;
    }
 
}

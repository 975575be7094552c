/*
 * Requests performance rebate data through the generic network BaseNetRequest, which takes the
 * result class from getBeanClass, so no response handling is written here.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.netwrapper.BaseNetRequest;
import com.mivaro.mobile.lsy.netwrapper.NameValueConverter;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateParams;
import com.mivaro.mobile.lsy.sales.rebate.bean.PrefRebateResult;

import java.util.List;

public class PrefRebateRequest extends BaseNetRequest<PrefRebateResult> {
    private PrefRebateParams params;

    public PrefRebateRequest(PrefRebateParams params) {
        this.params = params;
    }

    @Override
    public Class<PrefRebateResult> getBeanClass() {
        return PrefRebateResult.class;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "activity/rebate/getPerformRebate.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The whole params object goes through NameValueConverter together with a tag string, so
        // the fields sent depend on that converter.
        return NameValueConverter.convertToNameValuePairs(params, "PrefRebateTask");
    }
}

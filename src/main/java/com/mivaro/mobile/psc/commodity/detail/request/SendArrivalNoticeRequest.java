/*
 * Builds the request that sends an arrival notice for a commodity. The response is parsed as a
 * BaseRespBean, the URL is fixed under the DH API root, and the body is built from the params
 * object by reflection.
 */
package com.mivaro.mobile.psc.commodity.detail.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.psc.commodity.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.psc.commodity.detail.views.CommodityUtils;
import com.mivaro.mobile.psc.common.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.common.net.BaseBeanTask;

import java.util.List;

/**
 * 到货通知请求
 */

public class SendArrivalNoticeRequest extends BaseBeanTask<BaseRespBean> {

    private SendArrivalNoticeParams params;

    public SendArrivalNoticeRequest(SendArrivalNoticeParams param) {
        params = param;
    }

    @Override
    protected Class<BaseRespBean> getBeanClass() {
        return BaseRespBean.class;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.DH_API_ROOT_URL + "/fourthPage/cmmdtyNotice.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Only fields with a SerializedName annotation and a non-null value end up in the body;
        // any other field throws inside the helper and is logged and skipped.
        return CommodityUtils.objectToNameValuePairs(params, SendArrivalNoticeRequest.class.getSimpleName());
    }
}

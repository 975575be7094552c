/*
 * Fetches the specification cluster of one goods and passes it on only when the full chain data,
 * itemClusterVO and itemClusterDisplay is present. setParams fills part number, supplier code and
 * prototype flag, and getRequestBody adds GoodsInfoRequest's user and store keys. Failures reuse
 * GoodsInfoRequest.failure, so they share its ErrorBean shape.
 */
package com.mivaro.mobile.psc.commodity.detail.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品规格: the cluster items of one goods (ApiUrls.getItemCluster), as samples when the prototype
 * flag is "1". An answer without cluster items fails.
 */
public class GoodsStandardRequest extends BaseJsonTask {
    private String partNumber;
    private String supplierCode;
    private String prototypeFlag;

    public void setParams(String partNumber, String supplierCode, String prototypeFlag) {
        this.partNumber = partNumber;
        this.supplierCode = supplierCode;
        this.prototypeFlag = prototypeFlag;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.getItemCluster;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("supplierCode", supplierCode));
        params.add(new BasicNameValuePair("partNumber", partNumber));
        // The flag is sent unchanged; this class does not check its value.
        params.add(new BasicNameValuePair("prototype", prototypeFlag));
        GoodsInfoRequest.addUserAndStore(params);
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        PSCGoodStandard standard = GsonHelper.toType(response, PSCGoodStandard.class);
        // Each level is checked in turn, so an answer marked successful but missing any level
        // falls through to failure instead of reaching the caller. For example, data present with
        // itemClusterVO null fails.
        if (standard != null && standard.isSuccess() && standard.getData() != null
                && standard.getData().getItemClusterVO() != null
                && standard.getData().getItemClusterVO().getItemClusterDisplay() != null) {
            return new BasicNetResult(true, standard);
        }
        // If parsing gave null, code and message are both null and the "no specs" text is used.
        // Otherwise the server's code is kept, and its message is used when non-empty, even for a
        // successful answer that lacks the cluster.
        return GoodsInfoRequest.failure(standard != null ? standard.getCode() : null,
                standard != null ? standard.getMsg() : null, "暂无规格");
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // With no error message, network failures show the retry text, not the "no specs" text.
        return GoodsInfoRequest.failure(null, error.getMessage(), "服务器开小差，请您稍后再试");
    }
}

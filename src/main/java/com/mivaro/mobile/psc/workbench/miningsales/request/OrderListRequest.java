/*
 * Builds a GET request for one page of orders, filtered by status, stores, channel, keyword, date
 * range and creator. Every filter value is read from a MiningSalesOrderListParam when the body is
 * built, so changes made to that object after construction are what gets sent. The page size is
 * fixed at ten. A reply is mapped onto MiningSalesListBean and wrapped as success. A null mapping
 * or an exception gives a failed result, while a network error yields a result built from the
 * error's message.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesListBean;
import com.mivaro.mobile.psc.workbench.miningsales.bean.MiningSalesOrderListParam;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderListRequest extends BaseJsonTask {
    private MiningSalesOrderListParam queryParam;

    /**
     * The param object is kept by reference and must not be null, because getRequestBody calls its
     * getters without a check.
     */
    public OrderListRequest(MiningSalesOrderListParam queryParam) {
        this.queryParam = queryParam;
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer urlBuff = new StringBuffer(AppConfig.BASE_URL);
        urlBuff.append(ApiUrls.getOrderListByPage);
        return urlBuff.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBody = new ArrayList<>();
        // The page number comes from getPage on each build. Advancing the param object's page and
        // issuing a new request therefore fetches the next page.
        requestBody.add(new BasicNameValuePair("pageNum", queryParam.getPage()));
        // The page size is hard-coded to ten whatever the param object holds, so a caller
        // detecting the last page should compare against ten.
        requestBody.add(new BasicNameValuePair("pageSize", "10"));
        requestBody.add(new BasicNameValuePair("orderStatus", queryParam.getOrderStatus()));
        requestBody.add(new BasicNameValuePair("storeIds",  queryParam.getStoreIds()));
        requestBody.add(new BasicNameValuePair("orderChannel",  queryParam.getOrderChannel()));
        // The search keyword is sent under the name orderNo.
        requestBody.add(new BasicNameValuePair("orderNo",  queryParam.getKeyWord()));
        requestBody.add(new BasicNameValuePair("queryStartData",  queryParam.getQueryStartData()));
        requestBody.add(new BasicNameValuePair("queryEndData",  queryParam.getQueryEndData()));
        requestBody.add(new BasicNameValuePair("creator", queryParam.getCreator()));
        return requestBody;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        BasicNetResult netResult;
        try {
            // A null mapping is treated as failure, so a successful result always holds a
            // MiningSalesListBean.
            MiningSalesListBean resultInfo = GsonHelper.toType(response, MiningSalesListBean.class);
            if (resultInfo != null) {
                netResult = new BasicNetResult(true, resultInfo);
            } else {
                netResult = new BasicNetResult(false);
            }
            return netResult;

        } catch (Exception ex) {
            ex.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // The network error's message is kept in the result rather than replaced by a bare false
        // flag.
        return new BasicNetResult(error.getMessage());
    }
}

/*
 * Builds a freight and delivery query from the fields set by setParams. The answer becomes either
 * a successful result or GoodsInfoRequest.failure, which gets the server's code, its message and a
 * default text. setParams must run before the body is built, since every field starts null. The
 * user and store pairs come from GoodsInfoRequest.addUserAndStore.
 */
package com.mivaro.mobile.psc.commodity.detail.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 运输送装: freight and delivery time (ApiUrls.getFreightAndLogistics) of the chosen specs, or of one
 * piece of the goods while none is chosen. The answer is a PSCGoodServer; success is code "000000".
 */
public class CartGoodsRequest extends BaseJsonTask {
    private String partNumber;
    private String supplierCode;
    private String factorySend;
    private String operateType;
    /**
     * The chosen spec rows. Only rows with a count other than "0" go into the query.
     */
    private List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items;

    public void setParams(String partNumber, String supplierCode, String factorySend, String operateType,
                          List<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> items) {
        this.partNumber = partNumber;
        this.supplierCode = supplierCode;
        this.factorySend = factorySend;
        this.operateType = operateType;
        this.items = items;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // Expects a JSONObject; any other response type fails the cast.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.getFreightAndLogistics;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("supplierCode", supplierCode));
        params.add(new BasicNameValuePair("operateType", operateType));
        GoodsInfoRequest.addUserAndStore(params);
        List<GoodsBean> goods = new ArrayList<>();
        if (items != null) {
            for (PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean item : items) {
                // Rows that are null, or whose count is null or "0", are skipped. With counts "2",
                // "0" and null, only the first row is sent.
                if (item != null && item.getNum() != null && !"0".equals(item.getNum())) {
                    goods.add(goodsBean(item.getPartNumber(), item.getNum(), item.getFactorySend()));
                }
            }
        }
        if (goods.isEmpty()) {
            // When nothing is chosen, one piece of the goods is queried. For example, partNumber
            // with quantity "1" and the request's factorySend.
            goods.add(goodsBean(partNumber, "1", factorySend));
        }
        // The goods list is sent as a single JSON string under "items".
        params.add(new BasicNameValuePair("items", JsonUtils.toJson(goods)));
        return params;
    }

    private static GoodsBean goodsBean(String partNumber, String quantity, String factorySend) {
        GoodsBean bean = new GoodsBean();
        bean.setPartNumber(partNumber);
        bean.setQuantity(quantity);
        bean.setFactorySend(factorySend);
        return bean;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        PSCGoodServer server = GsonHelper.toType(response, PSCGoodServer.class);
        // Success only for code "000000"; the parsed answer is attached.
        if (server != null && "000000".equals(server.getCode())) {
            return new BasicNetResult(true, server);
        }
        // A parse failure passes null for both the code and the message, leaving the default text
        // to fill in.
        return GoodsInfoRequest.failure(server != null ? server.getCode() : null,
                server != null ? server.getMsg() : null, "服务器开小差，请您稍后再试");
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // A network error has no server code; the error's own message is passed on.
        return GoodsInfoRequest.failure(null, error.getMessage(), "服务器开小差，请您稍后再试");
    }
}

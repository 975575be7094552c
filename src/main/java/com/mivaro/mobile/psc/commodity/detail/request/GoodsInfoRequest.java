/*
 * Builds and reads the request for one supplier's goods detail. setParams stores the part number
 * and supplier code, getRequestBody sends them with the user and store keys from addUserAndStore,
 * and handleResponse turns the JSON answer into a PSCGoodsInfo result. The static helpers
 * addUserAndStore and failure are also used by the quantity and specification requests in this
 * package, so their keys and error shape apply to all three. If setParams has not run, both fields
 * are still null when the body is built.
 */
package com.mivaro.mobile.psc.commodity.detail.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsInfo;
import com.mivaro.mobile.psc.common.bean.ErrorBean;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品详情请求: the goods of one supplier (ApiUrls.getItemFourPage), for the user and the current
 * store. The answer is a PSCGoodsInfo; a code other than "000000" fails with the server's message.
 */
public class GoodsInfoRequest extends BaseJsonTask {
    private String partNumber;
    private String supplierCode;

    /**
     * Both values are read only when getRequestBody runs, so a second call before that replaces
     * them.
     */
    public void setParams(String partNumber, String supplierCode) {
        this.partNumber = partNumber;
        this.supplierCode = supplierCode;
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes the base task hands over a JSONObject; any other type throws
        // ClassCastException here.
        return handleResponse((JSONObject) response);
    }

    @Override
    public int getMethod() {
        // Method code read by the base task; GoodsNumEditRequest returns 1 here instead.
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + ApiUrls.getItemFourPage;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Supplier and part number come first, then the nine user and store keys from
        // addUserAndStore, eleven pairs in all.
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("supplierCode", supplierCode));
        params.add(new BasicNameValuePair("partNumber", partNumber));
        addUserAndStore(params);
        return params;
    }

    /**
     * The user's customer number and mobile, and the current store's place, as every fourth-page
     * request sends them; without a store the place keys go out empty.
     */
    static void addUserAndStore(List<NameValuePair> params) {
        // A null user still adds custNo and mobile, as empty strings, so the key set does not
        // change with the login state.
        UserService2 user = BridgeHub.getInstance().getServiceBridge().getUserInfo();
        params.add(new BasicNameValuePair("custNo", user != null ? user.getCustNo() : ""));
        params.add(new BasicNameValuePair("mobile", user != null ? user.getMobile() : ""));
        // The store is read each time the body is built, not when setParams runs.
        StoreInfo store = AddressStorage.getCurrentStoreInfo();
        params.add(new BasicNameValuePair("provCode", store != null ? store.getProvCode() : ""));
        params.add(new BasicNameValuePair("cityCode", store != null ? store.getCityCode() : ""));
        params.add(new BasicNameValuePair("districtCode", store != null ? store.getDistrictCode() : ""));
        params.add(new BasicNameValuePair("townCode", store != null ? store.getTownCode() : ""));
        params.add(new BasicNameValuePair("addrDetail", store != null ? store.getDetailAddress() : ""));
        params.add(new BasicNameValuePair("receivingName", store != null ? store.getStoreName() : ""));
        params.add(new BasicNameValuePair("storeCode", store != null ? store.getStoreCode() : ""));
    }

    /** A failed answer: the server's code and message, or the given text when there is none. */
    static BasicNetResult failure(String code, String msg, String fallback) {
        ErrorBean error = new ErrorBean();
        // The fallback replaces msg only when msg is null or empty. For example, failure("E1", "",
        // "暂无规格") keeps code E1 and shows 暂无规格, while a non-empty msg is kept as given. Custom
        // code 24 is set on every failure built here.
        error.setErrorCode(code).setCustomErrorCode(24).setErrorMsg(msg != null && msg.length() > 0 ? msg : fallback);
        return new BasicNetResult(false, error);
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        // The base handling runs before parsing; its return value is dropped and this method
        // builds its own result.
        super.handleResponse(response);
        PSCGoodsInfo info = GsonHelper.toType(response, PSCGoodsInfo.class);
        // A null from GsonHelper fails with no server code and the parse-empty text.
        if (info == null) {
            return failure(null, null, "服务器返回结果解析为空");
        }
        // On success the whole PSCGoodsInfo becomes the result data. Otherwise its code and
        // message go into the ErrorBean, with the retry text when the message is empty.
        return info.isSuccess() ? new BasicNetResult(true, info) : failure(info.getCode(), info.getMsg(), "服务器开小差，请您稍后再试");
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network failures carry no server code; the error's own message is used when it has one,
        // else the retry text.
        return failure(null, error.getMessage(), "服务器开小差，请您稍后再试");
    }
}

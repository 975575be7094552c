/*
 * Looks up the detail of one reservation identified by soaNo. It sends that number together with
 * the current store's store and city codes to the activity service. Every override first defers to
 * a Robust patch when one handles the call. The reply is parsed into a ReservationGoodsListBean,
 * and only the code "000000" counts as success. Parse errors and network errors both produce a
 * failed BasicNetResult.
 */
package com.mivaro.mobile.lsy.sales.attention.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.sales.attention.bean.ReservationGoodsListBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 预约详情
 */
public class ReservationDetailRequest extends BaseNetRequest {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Sent unchanged as the soaNo pair; no check is made, so null or empty values reach the server
     * as they are.
     */
    private String soaNo;

    public ReservationDetailRequest(String soaNo) {
        this.soaNo = soaNo;
    }

    @Override
    public int getMethod() {
        // Returns 0, whereas the two list requests in this package return 1.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19069, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The path is appended to the activity base URL with no separator added.
        return new StringBuffer(UrlConfig.ACTIVITY_BASE_URL).append("activity/queryBookActDetail.tk").toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 19070, new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List<NameValuePair>) proxyResult.result;
        }
        List params = new ArrayList();
        // Added first and always, even when no store info is available, so a request without store
        // context still carries the reservation number.
        params.add(new BasicNameValuePair("soaNo", soaNo));
        // Unlike FavoriteGoodsListRequest, the caller cannot override the store here; the codes
        // come only from StoreUtil, and both pairs are omitted when it has no store.
        if (StoreUtil.getStoreInfo() != null)
            params.add(new BasicNameValuePair("storeCode",
                    String.valueOf(StoreUtil.getStoreInfo().getStoreCode())));

        if (StoreUtil.getStoreInfo() != null)
            params.add(new BasicNameValuePair("cityCode",
                    String.valueOf(StoreUtil.getStoreInfo().getCityCode())));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{jsonObject}, this, patchRedirect, false, 19071, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(jsonObject);
        try {
            Gson gson = new GsonBuilder().create();
            ReservationGoodsListBean bean = gson.fromJson(jsonObject.toString(), ReservationGoodsListBean.class);
            // Only "000000" yields success with the bean attached; any other code, or a null bean
            // from an empty body, yields failure without data.
            return (bean != null && TextUtils.equals("000000", bean.getCode())) ? new BasicNetResult(true, bean) :
                    new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{suningNetError}, this, patchRedirect, false, 19072, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        // The base error handler's result is ignored; callers always receive a failed result with
        // no payload.
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}

/*
 * Sends price lookups for the goods behind a list of floor tag entries to a URL under
 * UrlConfig.PRICE_DOMAIN. getRequestBody builds a PSCPriceRequest from the current store's region
 * codes plus one item per usable tag. It then serialises that whole request as JSON into a single
 * "data" pair. onNetResponse parses the reply into PSCPriceModel and, on success, hands back only
 * its data part rather than the model. Both parse failure paths report the task through
 * StatisticsHelper.
 */
package com.mivaro.mobile.home.network;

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
import com.mivaro.mobile.home.constants.HomeUrls;
import com.mivaro.mobile.home.model.PSCFloorModelNew.DataBean.TagBean;
import com.mivaro.mobile.home.model.PSCPriceModel;
import com.mivaro.mobile.home.model.PSCPriceRequest;
import com.mivaro.mobile.home.model.PSCPriceRequest.PrdRequestListBean;
import com.mivaro.mobile.home.utils.DataUtils2;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.JsonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 请求商品价格
 */
public class ProductPriceTask extends BaseNetRequest {
    /**
     * PatchProxy redirect slot. getUrl, getRequestBody and both response methods return its
     * replacement result when one is supported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Set through setTagList, which stores the caller's list reference. Changes the caller makes
     * to that list before the body is built therefore show up in the request.
     */
    private List<TagBean> tagList;

    @Override
    public int getMethod() {
        return 1;
    }

    public void setTagList(List<TagBean> tagList) {
        this.tagList = tagList;
    }

    @Override
    public String getUrl() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 8735,
                        new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Built on PRICE_DOMAIN followed directly by PRODUCT_PRICE_PATH.
        StringBuffer requestUrl = new StringBuffer(UrlConfig.PRICE_DOMAIN);
        requestUrl.append(HomeUrls.PRODUCT_PRICE_PATH);
        return requestUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[0], this, changeQuickRedirect, false, 8736,
                        new Class[0], List.class);
        if (proxyResult.isSupported) {
            return (List) proxyResult.result;
        }
        List<NameValuePair> requestParams = new ArrayList<NameValuePair>();

        PSCPriceRequest priceRequest = new PSCPriceRequest();
        StoreInfo storeInfo = UserService2.getInstance().getCurrentStoreInfo();
        // Store codes are copied as returned, so a null code stays null in the request. Only when
        // there is no store at all are all five codes set to "".
        if (storeInfo != null) {
            priceRequest.setCityCode(storeInfo.getCityCode());
            priceRequest.setDistrictCode(storeInfo.getDistrictCode());
            priceRequest.setProvinceCode(storeInfo.getProvCode());
            priceRequest.setTownCode(storeInfo.getTownCode());
            priceRequest.setStoreCode(storeInfo.getStoreCode());
        } else {
            priceRequest.setCityCode("");
            priceRequest.setDistrictCode("");
            priceRequest.setProvinceCode("");
            priceRequest.setTownCode("");
            priceRequest.setStoreCode("");
        }
        // When tagList is null or empty, prdRequestList is never set on the request.
        if (DataUtils2.isNotEmpty(tagList)) {
            List<PrdRequestListBean> dataList = new ArrayList<>();
            for (int i = 0; i < tagList.size(); i++) {
                // A tag is skipped if it is null or lacks a vendor code or part number. For
                // example, tags [A(v1, p1), null, B("", p2)] yield a single item built from A.
                if (tagList.get(i) != null && !TextUtils.isEmpty(tagList.get(i).getVendorCode()) && !TextUtils.isEmpty(tagList.get(i).getPartnumber())) {
                    PrdRequestListBean bean = new PrdRequestListBean();
                    // Both codes pass through the DeviceUtils2 formatters before being set.
                    bean.setCommodityCode(DeviceUtils2.formatPartNumber(tagList.get(i).getPartnumber()));
                    bean.setWholesalerCode(DeviceUtils2.formatVendorCode(tagList.get(i).getVendorCode()));
                    dataList.add(bean);
                }
            }
            priceRequest.setPrdRequestList(dataList);
        }

        // The entire price request, region codes and item list alike, travels as one JSON string
        // under the name "data".
        requestParams.add(new BasicNameValuePair("data", JsonUtils.toJson(priceRequest)));
        return requestParams;
    }

    /**
     * Success needs three things: a non-null model, a code equal to "000000" and non-null data.
     * The result then holds model.getData(). For example, code "000000" with null data still ends
     * in failure plus a StatisticsHelper report.
     */
    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{response},
                        this,
                        changeQuickRedirect,
                        false,
                        8737,
                        new Class[]{ JSONObject.class }, SuningNetResult.class
                );
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetResponse(response);
        SuningNetResult result = null;
        try {
            Gson gson = new GsonBuilder().create();
            PSCPriceModel model = gson.fromJson(response.toString(),
                    PSCPriceModel.class);

            if (model != null && "000000".equals(model.getCode()) && model.getData() != null) {
                result = new BasicNetResult(true, model.getData());
            } else {
                result = new BasicNetResult(false);
                StatisticsHelper.reportTaskError(this);
            }
        } catch (Exception e) {
            // Parsing exceptions are reported as well, so every failed parse leaves a
            // StatisticsHelper record.
            e.printStackTrace();
            result = new BasicNetResult(false);
            StatisticsHelper.reportTaskError(this);
        }
        return result;
    }

    /**
     * Unless replaced, this passes the error to the base class and returns a failure result
     * carrying an empty string.
     */
    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        PatchProxyResult proxyResult = PatchProxy
                .proxy(new Object[]{error},
                        this,
                        changeQuickRedirect,
                        false,
                        8738,
                        new Class[]{ SuningNetError.class }, SuningNetResult.class
                );
        if (proxyResult.isSupported) {
            return (SuningNetResult) proxyResult.result;
        }
        super.onNetErrorResponse(error);
        SuningNetResult result = null;
        result = new BasicNetResult(false, "");
        return result;
    }


}

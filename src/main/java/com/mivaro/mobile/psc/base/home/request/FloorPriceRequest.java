/*
 * Network task that asks for prices of the products in a floor's tags. The request is always sent
 * using method code 1. The tag list must be set before the body is built. The body is one "data"
 * parameter holding the JSON of a price request. That request carries the current store's region
 * and store codes, plus one product entry for each tag that has both a vendor code and a part
 * number. The result succeeds only when the reply code is "000000" and it has data, and then only
 * the data part is returned. A reply that parses but fails this check is reported through
 * StatisticsReporter.
 */
package com.mivaro.mobile.psc.base.home.request;

import android.text.TextUtils;

import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.service.user.store.StoreManager;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.base.home.model.PSCFloorModelNew.DataBean.TagBean;
import com.mivaro.mobile.psc.base.home.model.PSCPriceModel;
import com.mivaro.mobile.psc.base.home.model.PSCPriceRequest;
import com.mivaro.mobile.home.utils.DeviceUtils2;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class FloorPriceRequest extends BaseJsonTask {

    private List<TagBean> tagList;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        return handleResponse((JSONObject) jsonObject);
    }

    @Override
    public int getMethod() {
        return 1;
    }

    public void setTagList(List<TagBean> tagList) {
        this.tagList = tagList;
    }

    @Override
    public String getUrl() {
        StringBuffer sbUrl = new StringBuffer();
        // The URL is the commodity domain followed directly by the shared commodity-info path.
        sbUrl.append(AppConfig.commodityDomain)
                .append(ApiUrls.getCommodityInfo);
        return sbUrl.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        PSCPriceRequest pscPriceRequest = new PSCPriceRequest();
        StoreInfo currentStore = StoreManager.getCurrentStore();
        if (currentStore != null) {
            pscPriceRequest.setCityCode(currentStore.getCityCode());
            pscPriceRequest.setDistrictCode(currentStore.getDistrictCode());
            pscPriceRequest.setProvinceCode(currentStore.getProvCode());
            pscPriceRequest.setTownCode(currentStore.getTownCode());
            pscPriceRequest.setStoreCode(currentStore.getStoreCode());
        } else {
            // When no store is selected, every location field is set to an empty string and the
            // request is still sent.
            pscPriceRequest.setCityCode("");
            pscPriceRequest.setDistrictCode("");
            pscPriceRequest.setProvinceCode("");
            pscPriceRequest.setTownCode("");
            pscPriceRequest.setStoreCode("");
        }
        // If the tag list is null or empty, the product list is never set on the request.
        if (GeneralUtils.isNotNullOrZeroSize(tagList)) {
            List<PSCPriceRequest.PrdRequestListBean> prdRequestList = new ArrayList<>();
            for (int i = 0; i < tagList.size(); i++) {
                // A tag missing either code is skipped without notice. The product list can
                // therefore be empty even when the tag list is not.
                if (tagList.get(i) != null && !TextUtils.isEmpty(tagList.get(i).getVendorCode()) && !TextUtils.isEmpty(tagList.get(i).getPartnumber())) {
                    PSCPriceRequest.PrdRequestListBean bean = new PSCPriceRequest.PrdRequestListBean();
                    // Both codes go through the DeviceUtils2 formatters before they are sent.
                    // Callers should pass them as the tags hold them.
                    bean.setCommodityCode(DeviceUtils2.formatPartNumber(tagList.get(i).getPartnumber()));
                    bean.setWholesalerCode(DeviceUtils2.formatVendorCode(tagList.get(i).getVendorCode()));
                    prdRequestList.add(bean);
                }
            }
            pscPriceRequest.setPrdRequestList(prdRequestList);
        }
        // The whole request object is serialised into a single form value named "data".
        params.add(new BasicNameValuePair("data", GsonHelper.toJson(pscPriceRequest)));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result = null;
        try {
            PSCPriceModel pscPriceData = new GsonBuilder().create().fromJson(response.toString(), PSCPriceModel.class);
            if (pscPriceData != null && "000000".equals(pscPriceData.getCode()) && pscPriceData.getData() != null) {
                // Only the price data is returned, not the whole model, so callers receive
                // getData()'s type.
                result = new BasicNetResult(true, pscPriceData.getData());
            } else {
                result = new BasicNetResult(false);
                // This path reports the reply as an error for statistics. Parse exceptions below
                // give a failed result without that report.
                StatisticsReporter.reportResponseError(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        super.onNetErrorResponse(suningNetError);
        // The base class handles the error first, and the caller gets a failed result with an
        // empty message.
        return new BasicNetResult(false, "");
    }
}

/*
 * Loads the specification (item cluster) data of one product in a shop, and accepts the answer
 * only when its nested display part is present. setParam stores the product and shop codes, and
 * optionally a prototype flag. getRequestBody turns these, the current user's customer number and
 * mobile, and the selected store's address into form fields for getItemCluster.tk. onNetResponse
 * parses the JSON into PSCGoodStandard, and onNetErrorResponse maps transport errors to failure.
 * Each override other than getMethod first yields to PatchProxy when a replacement is supported.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.google.gson.GsonBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品规格网络搜索
 */
public class GoodsStandardTask extends BaseJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String cmmdtyCode;
    private String shopCode;
    /**
     * Defaults to an empty string, so the two-argument setParam still sends a prototype field,
     * with no value. cmmdtyCode and shopCode stay null until a setParam call.
     */
    private String prototypeFlag = "";

    @Override
    public int getMethod() {
        // Method code 0, unlike the 1 used by GoodsNumChangeTask.
        return 0;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12744, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        return UrlConfig.BASE_URL + "fourthPage/getItemCluster.tk";
    }

    /**
     * @param cmmdtyCode 商品编码
     * @param shopCode   店铺编码
     */
    public void setParam(String cmmdtyCode, String shopCode) {
        // Leaves prototypeFlag untouched, so a value set by an earlier three-argument call on the
        // same task is kept and sent again.
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
    }

    /**
     * @param cmmdtyCode 商品编码
     * @param shopCode   店铺编码
     */
    public void setParam(String cmmdtyCode, String shopCode, String prototypeFlag) {
        // Replaces all three fields; passing null here overrides the empty-string default.
        this.cmmdtyCode = cmmdtyCode;
        this.shopCode = shopCode;
        this.prototypeFlag = prototypeFlag;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12745, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Same field layout as GoodsNumChangeTask, except there is no quantity and prototype comes
        // after mobile rather than before it.
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("supplierCode", shopCode));
        params.add(new BasicNameValuePair("custNo", AppContext.getInstance().getUserService().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("partNumber", cmmdtyCode));
        params.add(new BasicNameValuePair("mobile", AppContext.getInstance().getUserService().getUserInfo().getMobile()));
        params.add(new BasicNameValuePair("prototype", prototypeFlag));

        // Store and user data are read when the body is built, so a store chosen after setParam
        // but before sending still takes effect.
        StoreInfo s = StoreUtil.getStoreInfo();

        if (s != null) {
            params.add(new BasicNameValuePair("provCode", s.getProvCode()));
            params.add(new BasicNameValuePair("cityCode", s.getCityCode()));
            params.add(new BasicNameValuePair("districtCode", s.getDistrictCode()));
            params.add(new BasicNameValuePair("townCode", s.getTownCode()));
            params.add(new BasicNameValuePair("addrDetail", s.getDetailAddress()));
            params.add(new BasicNameValuePair("receivingName", s.getStoreName()));
            params.add(new BasicNameValuePair("storeCode", s.getStoreCode()));
        } else {
            params.add(new BasicNameValuePair("provCode", ""));
            params.add(new BasicNameValuePair("cityCode", ""));
            params.add(new BasicNameValuePair("districtCode", ""));
            params.add(new BasicNameValuePair("townCode", ""));
            params.add(new BasicNameValuePair("addrDetail", ""));
            params.add(new BasicNameValuePair("receivingName", ""));
            params.add(new BasicNameValuePair("storeCode", ""));
        }
        LogUtils2.debug(params.toString());
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 12746, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        LogUtils2.debug(jsonObject.toString());
        super.onNetResponse(jsonObject);
        try {
            PSCGoodStandard data = new GsonBuilder().create().fromJson(jsonObject.toString(), PSCGoodStandard.class);
            // Success needs the whole chain: a parsed bean whose isSuccess is true, a data part,
            // its itemClusterVO, and that object's itemClusterDisplay. For example, a successful
            // answer that lacks itemClusterVO still yields failure.
            if (data != null && data.isSuccess() && data.getData() != null && data.getData().getItemClusterVO() != null && data.getData().getItemClusterVO().getItemClusterDisplay() != null) {
                return new BasicNetResult(true, data);
            }
            // Unlike GoodsNumChangeTask, a rejected answer does not carry the parsed bean; the
            // payload is always an empty string.
            return new BasicNetResult(false, "");
        } catch (Exception e) {
            // Exceptions from Gson or from the getter chain become the same empty-string failure.
            e.printStackTrace();
            return new BasicNetResult(false, "");
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 12747, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        LogUtils2.error(suningNetError.getMessage());
        super.onNetErrorResponse(suningNetError);
        // The error is logged and handed to the base class before the empty-string failure is
        // returned.
        return new BasicNetResult(false, "");
    }
}

/*
 * Asks the server to set how many units of one product sit in the shopping cart, then turns its
 * JSON answer into a BasicNetResult. The caller stores the product, shop, quantity and prototype
 * flag with setParam. The overrides supply the method code, the address and the form fields.
 * onNetResponse and onNetErrorResponse turn an answer or a failure into a result. Each override
 * except getMethod first lets PatchProxy return a replacement result when changeQuickRedirect
 * supports it, and runs its own body only otherwise.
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
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodsNum;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GoodsNumChangeTask extends BaseJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These four fields are set only by setParam; until it is called, getRequestBody puts null
     * values for them into the list.
     */
    private String cmmdtyCode;
    private String quantity;
    private String shopCode;
    private String prototypeFlag;

    @Override
    public int getMethod() {
        // Method code 1, the same code SendArrivalNoticeTask returns; GoodsStandardTask and
        // GoodsWebTask return 0.
        return 1;
    }

    @Override
    public String getUrl() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12740, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // The path is appended to the shared UrlConfig.BASE_URL, so changing the base address
        // moves this endpoint along with the other tasks.
        return UrlConfig.BASE_URL + "fourthPage/addShoppingCartNumber.tk";
    }

    /**
     * @param cmmdtyCode 商品编码
     * @param shopCode   店铺编码
     * @param quantity   数量
     */
    public void setParam(String cmmdtyCode, String shopCode, String quantity, String prototypeFlag) {
        // Arguments are stored as given, without checks; note that shopCode is the second argument
        // and quantity the third.
        this.cmmdtyCode = cmmdtyCode;
        this.quantity = quantity;
        this.shopCode = shopCode;
        this.prototypeFlag = prototypeFlag;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12741, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Fields are added in a fixed order: shop, customer number, quantity, product, prototype
        // and mobile, then seven store address fields. The customer number and mobile are read
        // from the current user on every call, not at setParam time.
        List<NameValuePair> params = new ArrayList();
        params.add(new BasicNameValuePair("supplierCode", shopCode));
        params.add(new BasicNameValuePair("custNo", AppContext.getInstance().getUserService().getUserInfo().getCustNo()));
        params.add(new BasicNameValuePair("quantity", quantity));
        params.add(new BasicNameValuePair("partNumber", cmmdtyCode));
        params.add(new BasicNameValuePair("prototype", prototypeFlag));
        params.add(new BasicNameValuePair("mobile", AppContext.getInstance().getUserService().getUserInfo().getMobile()));
        // When no store is selected, the same seven keys are still sent, each with an empty
        // string, so the server always receives the full field set.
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
        // Logs the whole field list at debug level, customer number and mobile included.
        LogUtils2.debug(params.toString());
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{jsonObject}, this, changeQuickRedirect, false, 12742, new Class[]{JSONObject.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        LogUtils2.debug(jsonObject.toString());
        // The base class sees the raw answer before this class parses it into PSCGoodsNum.
        super.onNetResponse(jsonObject);
        try {
            PSCGoodsNum data = new GsonBuilder().create().fromJson(jsonObject.toString(), PSCGoodsNum.class);
            // Success needs code exactly "000000" and a non-null data part. A code of "000000"
            // with data gives (true, data); any other code, or a null data part, gives (false,
            // data), so the caller can still read the bean. A null parse gives (false) with no
            // payload.
            return data != null ? (data.getCode() != null && data.getCode().equals("000000") && data.getData() != null) ?
                    new BasicNetResult(true, data) : new BasicNetResult(false, data) : new BasicNetResult(false);
        } catch (Exception e) {
            // Any exception from Gson or the getters is reported as a plain failure with no
            // payload.
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{suningNetError}, this, changeQuickRedirect, false, 12743, new Class[]{SuningNetError.class}, SuningNetResult.class);
        if (result.isSupported) {
            return (SuningNetResult) result.result;
        }
        LogUtils2.error(suningNetError.getMessage());
        super.onNetErrorResponse(suningNetError);
        // A transport error is logged and passed to the base class first, then always reported as
        // failure with an empty-string payload.
        return new BasicNetResult(false, "");
    }
}

/*
 * Sends a distribution mode and a submit type for the cart, together with the store code and the
 * static cart id from PSCConfirmOrderInfoActivity. It parses the reply into PSCUnifiedSignResp.
 * setDistributionAndSubmitType fills both caller inputs in one call and must run before the body
 * is built. The store and cart id are read from shared state in getRequestBody.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCUnifiedSignResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * =======================================================
 * 类    描  述：不同仓库的免拆和拆单的标识
 * =======================================================
 */
public class UnifiedSignRequest extends BaseNetRequest {

    @Override
    public int getMethod() {
        // Method code 0, like the other query requests.
        return 0;
    }

    /**
     * Both fields stay null until setDistributionAndSubmitType runs. Their pairs are still added
     * to the body, holding null.
     */
    private String selfSupportDistribution;
    private String submitType;

    /**
     * 设置配送方式和提交方式
     */
    public void setDistributionAndSubmitType(String selfSupportDistribution, String submitType) {
        this.selfSupportDistribution = selfSupportDistribution;
        this.submitType = submitType;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartTwoQueryPay;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();
        // Uses StoreUtil.getStoreInfo(), while the other requests here call getCurrentStoreInfo().
        // Only its storeCode is sent, and that field is skipped when no store is returned.
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        nameValuePairArrayList.add(new BasicNameValuePair("selfSupportDistribution", selfSupportDistribution));
        nameValuePairArrayList.add(new BasicNameValuePair("submitType", submitType));
        if (storeInfo != null) {
            nameValuePairArrayList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        // The cart id comes from the activity's static field at body-build time, so it must
        // already be set.
        nameValuePairArrayList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        return nameValuePairArrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            // Any exception while parsing, or a null bean, becomes a failed result with no
            // payload.
            PSCUnifiedSignResp cartResp =
                    JsonUtils.fromJson(result, PSCUnifiedSignResp.class);
            if (null != cartResp) {
                return new BasicNetResult(true, cartResp);
            }
            return new BasicNetResult(false);
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The base error handler runs first, and every network error then maps to a failed result.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }


}

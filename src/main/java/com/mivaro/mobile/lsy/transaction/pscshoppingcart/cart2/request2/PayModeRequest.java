/*
 * Reports a changed payment mode for the cart whose id is in
 * PSCConfirmOrderInfoActivity.cartHeadId, and parses the reply into PSCUpdatePayModelResp. The
 * caller sets the mode with setPayMode before the request runs. The body then holds payMode,
 * cartHeadId and, when a current store exists, its storeCode.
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
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCUpdatePayModelResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui.PSCConfirmOrderInfoActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * =======================================================
 * 类    描  述：支付方式改变接口
 * =======================================================
 */
public class PayModeRequest extends BaseNetRequest {
    /**
     * Empty constructor; all input arrives through setPayMode and the shared static cart id.
     */
    public PayModeRequest() {
    }

    @Override
    public int getMethod() {
        // Method code 1, as in the other update requests.
        return 1;
    }

    /**
     * Passed through unchanged. If setPayMode was not called, the payMode pair is still added,
     * holding null.
     */
    private String payMode;

    /**
     * 设置支付方式
     */
    public void setPayMode(String payMode) {
        this.payMode = payMode;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + TransactionUrls.cartTwoUpdatePayModel;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();
        nameValuePairArrayList.add(new BasicNameValuePair("payMode", payMode));
        // The cart id is read from the activity's static field when the body is built, not
        // captured when the request is created.
        nameValuePairArrayList.add(new BasicNameValuePair("cartHeadId", PSCConfirmOrderInfoActivity.cartHeadId));
        //当前门店地址
        StoreInfo storeInfo = StoreUtil.getCurrentStoreInfo();
        // Only storeCode is taken from the store here, not the full address block the delivery
        // requests send. It is omitted when there is no current store.
        if (null != storeInfo) {
            nameValuePairArrayList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return nameValuePairArrayList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject result) {
        super.onNetResponse(result);
        try {
            // A null bean or any parse exception gives a failed result without data.
            PSCUpdatePayModelResp cartResp =
                    JsonUtils.fromJson(result, PSCUpdatePayModelResp.class);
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
        // After the base error handler runs, a failed result is always returned.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}

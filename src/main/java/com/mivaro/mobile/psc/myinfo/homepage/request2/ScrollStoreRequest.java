/*
 * Queries the private-center scrollStore endpoint for the current store and returns the reply,
 * parsed as GetIsContinueResp, inside a BasicNetResult. onNetResponse casts the reply to
 * JSONObject and calls handleResponse. That method lets the base class run first and then converts
 * with Gson. Network errors yield a failed result once the base error handling has run.
 */
package com.mivaro.mobile.psc.myinfo.homepage.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.user.homepage.bean.GetIsContinueResp;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ScrollStoreRequest extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object data) {
        return handleResponse((JSONObject) data);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return AppConfig.PRIVATE_CENTER_BASE_URL + "privateCenter/scrollStore.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        StoreInfo storeInfo = AddressStorage.getCurrentStoreInfo();
        // The storeCode parameter is added only when a current store exists; otherwise an empty
        // parameter list is sent.
        if (storeInfo != null) {
            params.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        super.handleResponse(jsonObject);
        try {
            GetIsContinueResp data = GsonHelper.toType(jsonObject, GetIsContinueResp.class);
            // Success needs a non-null bean; a null conversion or a thrown conversion error
            // returns BasicNetResult(false) with no data.
            if (data != null) {
                return new BasicNetResult(true, data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return new BasicNetResult(false);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The base error handling still runs before the failure is returned.
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}

/*
 * Fetches hot search words from an address taken from the account's channel template rather than
 * from AppConfig, and sends only the current store code. The URL is worked out each time getUrl
 * runs. The reply is parsed into PSCHotWordModel and succeeds only when its code equals the string
 * "1". Any other code, a parse exception or a network error gives a failed result, and neither
 * callback calls the base handler.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class HotWordRequest extends BaseJsonTask {
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        PSCChannal.ChannelTempletBean channel = BridgeHub.getInstance().getServiceBridge().getAccountService().getChannelTemplet();
        // Both a missing channel and an empty search URL fall through to the empty-string return
        // below.
        if (channel != null && !TextUtils.isEmpty(channel.getAppSearchUrl())) {
            return channel.getAppSearchUrl();
        }
        // Returns an empty string, not null, when no usable search URL exists.
        return "";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();

        StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
        if (storeInfo != null) {
            nameValuePairList.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        } else {
            // The storeCode key is always sent, as "" when no store is selected.
            nameValuePairList.add(new BasicNameValuePair("storeCode", ""));
        }
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject resultJson) {
        BasicNetResult basicNetResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            PSCHotWordModel hotWordModel = gson.fromJson(resultJson.toString(), PSCHotWordModel.class);
            if (hotWordModel != null) {
                // Success is judged by the code field instead of an isSuccess flag: only an exact
                // "1" passes, and any other or missing code fails.
                if ("1".equals(hotWordModel.getCode())) {
                    basicNetResult = new BasicNetResult(true, hotWordModel);
                } else {
                    basicNetResult = new BasicNetResult(false);

                }
            } else {
                basicNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }
        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }
}

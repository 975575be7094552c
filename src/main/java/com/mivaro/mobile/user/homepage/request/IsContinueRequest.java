/*
 * Asks the store service whether the current store can keep being used, sending the cached store's
 * code and returning the parsed GetIsContinueResp. The store is read from ReceiveAddressCache each
 * time the body is built, so the parameter follows whatever store is cached when the task runs.
 * Parsing failures and network errors both come back as failure results with no payload.
 */
package com.mivaro.mobile.user.homepage.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseJsonTask;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.user.homepage.bean.GetIsContinueResp;
import com.mivaro.mobile.user.receiveaddr.cache.ReceiveAddressCache;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 按门店判断是否可继续使用
 */
public class IsContinueRequest extends BaseJsonTask {

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // The path is written out here, while the feedback and order requests take theirs from
        // UserApiPaths.
        return UrlConfig.STORE_BASE_URL + "privateCenter/scrollStore.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // A fresh list is built on each call. When no store is cached the list stays empty and the
        // request goes out without a storeCode.
        List<NameValuePair> nameValuePairList = new ArrayList<>();
        StoreInfo mStoreInfo = ReceiveAddressCache.getStoreInfo();
        if (mStoreInfo != null) {
            nameValuePairList.add(new BasicNameValuePair("storeCode", mStoreInfo.getStoreCode()));
        }
        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject object) {
        super.onNetResponse(object);
        SuningNetResult result;
        try {
            GetIsContinueResp bean = JsonUtils.fromJson(object, GetIsContinueResp.class);
            // Only a null parse counts as failure. The bean's content is not checked here, so the
            // caller must read it to learn the answer.
            if (bean != null) {
                result = new BasicNetResult(true, bean);
            } else {
                result = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}

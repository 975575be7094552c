/*
 * Fetches hot search words with a GET whose address comes from the channel template of the account
 * info service instead of the fixed base URL. The body carries only the current store code. The
 * reply maps to PSCHotWordModel and is accepted only when its code is "1". Network errors and
 * parse exceptions both give a failed result.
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
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCHotWordModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/****************
 * HotWordTask
 * 描述：热搜词 任务
 ***************/
public class HotWordTask extends BaseNetRequest {
    public HotWordTask() {

    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }
    @Override
    public String getUrl() {
        // The address starts as an empty string and stays empty when there is no channel template
        // or its search URL is empty. In that case the request is built with "" as its address.
        String url;
        url = "";
        PSCChannal.ChannelTempletBean channelTempletBean = AppContext.getInstance().getServiceManager().getAccountInfoService().getChannelTemplet();
        if(channelTempletBean != null && !TextUtils.isEmpty(channelTempletBean.getAppSearchUrl())){
            url = channelTempletBean.getAppSearchUrl() ;
        }
        return url;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        // With no store info the key is still sent with an empty value, so the parameter is always
        // present.
        if(storeInfo != null){
            list.add(new BasicNameValuePair("storeCode", storeInfo.getStoreCode()));
        }else{
            list.add(new BasicNameValuePair("storeCode", ""));
        }
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        // Unlike the other tasks, this parse path does not call super.onNetResponse first.
        SuningNetResult netResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            PSCHotWordModel result = null;
            result = gson.fromJson(json.toString(), PSCHotWordModel.class);
            // Success depends on the code string: "1" passes, while "0", null or any other value
            // yields a failure with no payload.
            if (result != null && "1".equals(result.getCode())) {
                netResult = new BasicNetResult(true, result);
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        return new BasicNetResult(false);
    }
}

/*
 * Builds a paged notice-list request against the configured server and turns the JSON reply into a
 * PlatformNoticeData result. The network layer takes the URL from getUrl and the form fields from
 * getRequestBody. It then passes a reply to onNetResponse, which casts it and delegates to
 * handleResponse, or passes a failure to onNetErrorResponse. A parse that yields null or throws
 * becomes an unsuccessful result instead of an exception.
 */
package com.mivaro.mobile.psc.base.notice.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.service.user.store.StoreManager;
import com.mivaro.mobile.psc.base.notice.bean.PlatformNoticeData;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 通告列表请求
 */
public class NoticeListRequest extends BaseJsonTask {
    /**
     * Paging and channel values are kept as text and sent unchanged; the fragment passes the page
     * number already converted to a string.
     */
    private String articleChannel;
    private String pageNum;
    private String pageSize;

    @Override
    public int getMethod() {
        return 0;
    }

    public NoticeListRequest(String articleChannel, String pageNum, String pageSize) {
        this.articleChannel = articleChannel;
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public String getUrl() {
        // The fixed relative path is appended directly, with no separator added here.
        StringBuffer strBuffer = new StringBuffer(AppConfig.SERVER_URL);
        strBuffer.append("notice/getNoticeList.tk");
        return strBuffer.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("articleChannel", articleChannel));
        params.add(new BasicNameValuePair("pageNum", pageNum));
        params.add(new BasicNameValuePair("pageSize", pageSize));
        // The store code is read when the body is built, so it reflects the store current at send
        // time rather than at construction.
        params.add(new BasicNameValuePair("storeCode", StoreManager.getCurrentStore().getStoreCode()));
        return params;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject jsonObject) {
        // The base class handling runs before parsing, so whatever it does with the raw reply
        // happens even when parsing later fails.
        super.handleResponse(jsonObject);
        SuningNetResult result;
        try {
            PlatformNoticeData response = GsonHelper.toType(jsonObject, PlatformNoticeData.class);
            if (response != null) {
                result = new BasicNetResult(true, response);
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
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes the network layer delivers a JSONObject; any other type throws
        // ClassCastException here.
        return handleResponse((JSONObject) response);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError netError) {
        super.onNetErrorResponse(netError);
        // The error result carries only the error's message text.
        return new BasicNetResult(netError.getMessage());
    }
}

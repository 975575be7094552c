/*
 * Requests one page of followed distributors from the collection list endpoint under
 * AppConfig.BASE_URL and wraps the parsed CollectionStoreBean in a SuningNetResult. The page
 * number and size given to the constructor are sent as the request body. A raw response object is
 * cast to JSONObject in onNetResponse and passed to handleResponse, where Gson does the parsing. A
 * network error always yields a failed result.
 */
package com.mivaro.mobile.psc.myinfo.collection.distributor;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CollectionStoreRequest extends BaseJsonTask {

    /**
     * These defaults of 1 and 10 never take effect, because the only constructor overwrites both
     * fields.
     */
    private int pageNum = 1;
    private int pageSize = 10;

    public CollectionStoreRequest(int pageNum, int pageSize) {
        this.pageNum = pageNum;
        this.pageSize = pageSize;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        url.append("collection/distributor/getList.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> paramsList = new ArrayList<>();
        // Both values go out as decimal text with no range check; for example, page 2 of size 10
        // sends "2" and "10".
        paramsList.add(new BasicNameValuePair("pageNum", String.valueOf(pageNum)));
        paramsList.add(new BasicNameValuePair("pageSize", String.valueOf(pageSize)));
        return paramsList;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject response) {
        super.handleResponse(response);
        SuningNetResult result;
        try {
            Gson gson = new GsonBuilder().create();
            CollectionStoreBean collectionStoreBean = gson.fromJson(response.toString(), CollectionStoreBean.class);
            // Success only needs Gson to produce a bean; unlike the cancel request, no reply code
            // is checked, so a server-side error body still counts as data.
            if (collectionStoreBean == null) {
                // no data
                result = new BasicNetResult(false);
            } else {
                // get data
                result = new BasicNetResult(true, collectionStoreBean);
            }
        } catch (Exception e) {
            // Parse failures are logged and reported as a failed result instead of being thrown to
            // the caller.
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

    @Override
    public SuningNetResult onNetResponse(Object object) {
        JSONObject response = (JSONObject) object;
        return handleResponse(response);
    }
}

/*
 * Fetches the category list for one store code and maps the JSON reply onto a GSCategoryBeanResp
 * wrapped in a BasicNetResult. The constructor fixes the store code, and getRequestBody turns it
 * into the only parameter. onNetResponse counts a reply as success only when it parses to a
 * non-null object whose isSuccess is true. Every other outcome, including a parse exception or a
 * network error, gives a failed result with no payload.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.network.BaseJsonTask;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GSCategoryBeanResp;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CategoryListRequest extends BaseJsonTask {

    /**
     * Set once by the constructor and read only when the body is built. It may be null.
     */
    private String storeCode;

    public CategoryListRequest(String storeCode){
        this.storeCode = storeCode;
    }

    @Override
    public int getMethod() {
        // Method code 0, which LabelListRequest and HotWordRequest also return; the other requests
        // here return 1.
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer sb = new StringBuffer(AppConfig.SERVER_URL);
        sb.append("srcsf/master/category/getCategoryList.tk");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairList = new ArrayList<NameValuePair>();

        // A null store code drops the parameter entirely instead of sending an empty value, so the
        // list holds zero or one pair.
        if(storeCode != null) {
            nameValuePairList.add(new BasicNameValuePair("storeCode", storeCode));
        }

        return nameValuePairList;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject resultJson) {
        BasicNetResult basicNetResult = null;
        try {
            Gson gson = new GsonBuilder().create();

            // A null resultJson throws here and lands in the catch below as a failed result.
            GSCategoryBeanResp categoryModel = gson.fromJson(resultJson.toString(), GSCategoryBeanResp.class);
            if (categoryModel != null) {
                if (categoryModel.isSuccess()) {
                    basicNetResult = new BasicNetResult(true, categoryModel);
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
        // The error's details are not read, and the base handler is not called; the caller just
        // gets a failed result.
        return new BasicNetResult(false);
    }


}

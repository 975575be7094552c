/*
 * Builds a POST request that fetches extra information for a list of goods and turns the JSON
 * reply into a GoodsListExtendsInfoModel. The caller supplies store, city, version and goods list
 * through the constructor, and all four are sent as form pairs. getRequestBody also adds a
 * "master" flag, based on app and user state read at the time it is called. Any non-null parsed
 * model counts as success, while network errors and exceptions give a failed result with no
 * payload.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.request;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.GoodsListExtendsInfoModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/****
desc : 查询商品列表的扩展信息
****/
public class GoodsListExtendsInfoTask extends BaseNetRequest {

    private String storeCode;
    private String cityCode;
    private String goodsList;
    private String versionNo;
    /**
     * Parameters come in the order store, city, version, goods list, which is not the order of the
     * fields. Swapping two string arguments would send values under the wrong keys without any
     * error.
     */
    public GoodsListExtendsInfoTask(String storeCode, String cityCode,String versionNo, String goodsList){
        this.storeCode = storeCode;
        this.cityCode = cityCode;
        this.versionNo = versionNo;
        this.goodsList = goodsList;
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL+"srcsf/b2b/search/getGoodsListExtendsInfo.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Values are added exactly as given, and a null argument is not filtered out here.
        List<NameValuePair> list = new ArrayList();
        list.add(new BasicNameValuePair("storeCode", storeCode));
        list.add(new BasicNameValuePair("cityCode", cityCode));
        list.add(new BasicNameValuePair("versionNo", versionNo));
        list.add(new BasicNameValuePair("goodsList", goodsList));
        // masterplus 版本下，用户编码为空或同为 masterplus 时带上 master 参数
        if ( "masterplus".equals(AppConfig.APP_FLAVOR) && (!UserCodeUtil.hasUserCode() || (UserCodeUtil.hasUserCode() && "masterplus".equals(UserCodeUtil.getUserCode()))) ) {
            list.add(new BasicNameValuePair("master", "1"));
        }
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject json) {
        super.onNetResponse(json);
        SuningNetResult netResult = null;
        try {
            Gson gson = new GsonBuilder().create();
            GoodsListExtendsInfoModel result = null;
            SuningLog.d("==GetGoodsListExtendsInfoTask :"+json.toString());
            result = gson.fromJson(json.toString(), GoodsListExtendsInfoModel.class);

            // Success needs only a non-null model. Unlike the history and label tasks, no success
            // flag in the body is checked, so a reply that parses is reported as success whatever
            // it contains.
            if (result != null ) {
                netResult = new BasicNetResult(true, result);
            } else {
                netResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            // Exceptions from logging or parsing, including a body that does not match the model,
            // end in a failed result instead of propagating.
            e.printStackTrace();
            netResult = new BasicNetResult(false);
        }
        return netResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        SuningLog.e("==GetGoodsListExtendsInfoTask  suningNetError");
        super.onNetErrorResponse(suningNetError);
        return new BasicNetResult(false);
    }
}

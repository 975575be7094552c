/*
 * Fetches recommended brands for the wish-list flow. The constructor stores the customer number,
 * device id and two caller values. getUrl picks the endpoint by environment, and getRequestBody
 * turns the stored values into query pairs. onNetResponse hands the JSON to parseResponse, which
 * turns the skus of the first sugGoods entry into WishBrand objects. Any network error, or any
 * reply that parseResponse does not accept, yields a failed result without data.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.c;

import com.mivaro.mobile.ebuy.member.myebuy.newperson.b.WishBrand;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/** json数据请求
 */
public class RecommendGoodsTask extends SuningJsonTask {

    /**
     * Set only by the constructor and read only by getRequestBody.
     */
    private String custNum;
    private String deviceId;
    private String parameter;
    private String homeFloorNumber;


    @Override
    public SuningNetResult onNetResponse(Object response) {
        // The cast assumes the base task delivers the parsed body as a JSONObject; any other type
        // throws ClassCastException.
        JSONObject result = (JSONObject) response;
        return parseResponse(result);
    }

    public RecommendGoodsTask(String custNum,String deviceId,String parameter,String homeFloorNumber) {
        this.custNum=custNum;
        this.deviceId=deviceId;
        this.parameter=parameter;
        this.homeFloorNumber=homeFloorNumber;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        String apiUrl = "";
        // The match ignores case. pre and sit go to fixed hosts; every other value, production
        // included, uses the configured recommendation base.
        if ("pre".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            apiUrl = "http://10.19.90.244:9080/recommend-portal/recommend/paramsBiz.jsonp";
        } else if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            apiUrl = "http://10.19.90.232:9080/recommend-portal/recommend/paramsBiz.jsonp";
        } else {
            apiUrl = SuningUrl.TUIJIAN_SUNING_COM + "recommend-portal/recommend/paramsBiz.jsonp";
        }
        return apiUrl;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("u",custNum));
        params.add(new BasicNameValuePair("c", deviceId));
        // sceneIds and recCode are the same for every request; only u, c, parameter and
        // homeFloorNumber vary.
        params.add(new BasicNameValuePair("sceneIds", "9-11"));
        params.add(new BasicNameValuePair("recCode", "2019"));
        params.add(new BasicNameValuePair("parameter", parameter));
        params.add(new BasicNameValuePair("homeFloorNumber", homeFloorNumber));
        return params;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult result = new BasicNetResult(false);
        // Only sugGoods[0] is read. A resCode of 01 or 03 with a non-empty skus array succeeds.
        // For example {sugGoods:[{resCode:"02",skus:[...]}]} fails, and so does a missing resCode,
        // which stays empty.
        if(response.has("sugGoods")) {
            JSONArray sugGoodsJsonArray = response.optJSONArray("sugGoods");
            if(sugGoodsJsonArray != null && sugGoodsJsonArray.length() > 0 ) {
                JSONObject sugGoodsItem = sugGoodsJsonArray.optJSONObject(0);
                String resCode = "";
                if(sugGoodsItem.has("resCode")) {
                    resCode = sugGoodsItem.optString("resCode");
                }
                if("01".equals(resCode) || "03".equals(resCode)) {
                    JSONArray skuArray = sugGoodsItem.optJSONArray("skus");
                    if(skuArray != null && skuArray.length() > 0) {
                        List<WishBrand> list = new ArrayList<>();
                        for(int i = 0; i < skuArray.length(); i++) {
                            JSONObject item = skuArray.optJSONObject(i);
                            // Each sku object becomes one WishBrand in array order, with no
                            // filtering here; the activity later drops those without a brand name.
                            list.add(new WishBrand(item));
                        }
                        return result = new BasicNetResult(true, list);
                    }
                }
            }
        }
        return result;
    }


}

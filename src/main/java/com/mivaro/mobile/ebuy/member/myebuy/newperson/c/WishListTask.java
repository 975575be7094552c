/*
 * Downloads the wish-list entry configuration and turns it into a map of WishItem objects keyed by
 * their code. The request uses a fixed URL with no parameters, whatever the environment.
 * parseResponse accepts only a reply whose code is 1 and whose data array is non-empty. It then
 * walks every data block whose modelFullCode is wishTAB or wishClass and collects its tag entries,
 * ignoring other blocks. Network errors and rejected replies give a failed result without data.
 */
package com.mivaro.mobile.ebuy.member.myebuy.newperson.c;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.myebuy.newperson.b.WishItem;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 新人权益-获取许愿条目配置数据
 */
public class WishListTask extends SuningJsonTask {


    @Override
    public SuningNetResult onNetResponse(Object response) {
        JSONObject result = (JSONObject) response;
        return parseResponse(result);
    }

    @Override

    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        String apiUrl = SuningUrl.CMS_API_SUNING_COM + "app/home/MyWishlist.json";
        return apiUrl;
    }


    @Override
    public List<NameValuePair> getRequestBody() {
        // Returning null means the request carries no parameters.
        return null;
    }


    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        return new BasicNetResult(false);
    }

    public SuningNetResult parseResponse(JSONObject response) {
        SuningNetResult result = new BasicNetResult(false);
        if (response != null) {
            String code = response.optString("code");
            // Any code other than 1, including a missing one, gives failure. The assignment
            // repeats the default and falls through to the final return.
            if (!"1".equals(code)) {
                result = new BasicNetResult(false);
            } else {
                // A HashMap keeps no order. A later entry with the same productSpecialFlag
                // replaces an earlier one, also across the wishTAB and wishClass blocks: a
                // wishClass tag with code A replaces a wishTAB tag with code A.
                Map<String, WishItem> wishItemsMap = new HashMap<>();
                JSONArray wishArray = response.optJSONArray("data");
                if (wishArray != null && wishArray.length() > 0) {
                    for (int i = 0; i < wishArray.length(); i++) {
                        JSONObject item = wishArray.optJSONObject(i);
                        String modelFullCode = "";
                        if (item.has("modelFullCode")) {
                            modelFullCode = item.optString("modelFullCode");
                        }
                        // The two branches differ only in the type string stored on each WishItem.
                        if ("wishTAB".equals(modelFullCode)) {
                            JSONArray wishTag = item.optJSONArray("tag");
                            if (wishTag != null && wishTag.length() > 0) {
                                for (int j = 0; j < wishTag.length(); j++) {
                                    if (wishTag.optJSONObject(j) != null) {
                                        JSONObject obj = wishTag.optJSONObject(j);
                                        // Tags with an empty or missing productSpecialFlag are
                                        // skipped because the flag is the map key; picUrl and
                                        // trickPoint default to empty strings.
                                        if (!TextUtils.isEmpty(obj.optString("productSpecialFlag"))) {
                                            WishItem info = new WishItem("wishTAB", obj.optString("picUrl"), obj.optString("productSpecialFlag"), obj.optString("trickPoint"));
                                            wishItemsMap.put(obj.optString("productSpecialFlag"), info);
                                        }
                                    }
                                }
                            }
                        }
                        if ("wishClass".equals(modelFullCode)) {
                            JSONArray wishTag = item.optJSONArray("tag");
                            if (wishTag != null && wishTag.length() > 0) {
                                for (int j = 0; j < wishTag.length(); j++) {
                                    if (wishTag.optJSONObject(j) != null) {
                                        JSONObject obj = wishTag.optJSONObject(j);
                                        if (!TextUtils.isEmpty(obj.optString("productSpecialFlag"))) {
                                            WishItem info = new WishItem("wishClass", obj.optString("picUrl"), obj.optString("productSpecialFlag"), obj.optString("trickPoint"));
                                            wishItemsMap.put(obj.optString("productSpecialFlag"), info);
                                        }
                                    }
                                }
                            }
                        }

                    }
                    // Succeeds even when no block matched, so callers may get an empty map; only
                    // an empty or missing data array fails.
                    return result = new BasicNetResult(true, wishItemsMap);
                } else {
                    return result = new BasicNetResult(false);
                }
            }
        }
        return result;
    }


}

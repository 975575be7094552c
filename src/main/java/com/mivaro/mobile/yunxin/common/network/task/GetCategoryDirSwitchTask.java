/*
 * Builds a JSON request asking the server for the switch states of a set of categories, then
 * writes those states back into the same entity list the caller passed in. setParams must be
 * called before the body is built: it supplies the session id and category list and reads the
 * token and customer number at that moment, while the constructor leaves these as empty strings
 * and a null list. getPostBody sends the list's category codes, and onNetResponse matches each
 * returned entry against that same list by code and sets its switch flag, so request and response
 * share one list instance. Any failure yields a null result.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.common.DeviceUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 查询分类开关状态
 */
public class GetCategoryDirSwitchTask extends FormJsonBaseTask {
    private static final String TAG = "GetCategoryDirSwitchTask";

    private Context context;
    private String appCode;
    private String sessionId;
    private String token;
    /**
     * Shared by request and response: its codes go into the body and its entities are updated in
     * place by onNetResponse; null until setParams runs.
     */
    private List<CategorySwitchEntity> categoryDatas;
    private String custNo;

    /**
     * appCode is read once here from global config; session, token and customer number start as
     * empty strings so the body carries them even before setParams.
     */
    public GetCategoryDirSwitchTask(Context context) {
        this.appCode = YunXinConfig.getInstance().getAppCode();
        this.sessionId = "";
        this.token = "";
        this.custNo = "";
        this.context = context;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetCategoryDirSwitchUrl();
    }

    @Override
    public String getPostBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            jsonBody.put("appCode", appCode);
            jsonBody.put("sessionId", sessionId);
            jsonBody.put("token", token);
            jsonBody.put("custNo", custNo);
            jsonBody.put("deviceType", DeviceUtils.getAndroidDisturbDeviceType());

            // The categoryCode array is sent only for a non-empty list; with a null or empty list
            // the body holds just the five fixed fields.
            if (categoryDatas != null && !categoryDatas.isEmpty()) {
                JSONArray jsonArray = new JSONArray();
                for (CategorySwitchEntity categorySwitchEntity : categoryDatas) {
                    jsonArray.put(categorySwitchEntity.getCategoryCode().toString());
                }
                jsonBody.put("categoryCode", jsonArray);

            }
        } catch (JSONException e) {
            // A put failure is only logged; fields added before it are still sent.
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return jsonBody.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse" + " jsonObject = " + jsonObject);
        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            return null;
        }
        String code;
        String status;
        try {
            code = jsonObject.optString("code");
            // Only code "0" with a non-empty data array produces a result; any other code, a
            // missing or empty array, or an exception while parsing returns null.
            if ("0".equals(code)) {
                JSONArray jsonArray = jsonObject.optJSONArray("data");
                if (jsonArray != null && jsonArray.length() > 0) {
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject optJSONObject = jsonArray.optJSONObject(i);
                        String categoryCode = optJSONObject.optString("categoryCode");
                        // Each returned entry is checked against every entity, so duplicates of
                        // one code in the list all get the same flag; entities whose code is
                        // absent from the response keep their previous flag.
                        for (CategorySwitchEntity categoryDatum : categoryDatas) {
                            if (categoryDatum != null && !TextUtils.isEmpty(categoryDatum.getCategoryCode()) && categoryDatum.getCategoryCode().equals(categoryCode)) {
                                status = optJSONObject.optString("status");
                                // Only status "4" turns the switch on; any other value, including
                                // a missing status that optString reads as an empty string, turns
                                // it off.
                                if ("4".equals(status)) {
                                    categoryDatum.setCategorySwitch(true);
                                } else {
                                    categoryDatum.setCategorySwitch(false);
                                }

                            }
                        }
                    }
                    // The result wraps the caller's own list, now updated in place.
                    return new CommonNetResult<>(true, categoryDatas);
                }
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
        }

        return null;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse ");
        return null;
    }

    /**
     * Token and customer number are fetched at call time and replaced by an empty string when null
     * or empty, so both fields always have a string value in the body.
     */
    public void setParams(String sessionId, List<CategorySwitchEntity> categoryDatas) {
        this.sessionId = sessionId;
        this.categoryDatas = categoryDatas;
        token = YunXinConfig.getInstance().getPushToken();
        token = TextUtils.isEmpty(token) ? "" : token;
        custNo = DataBaseManager.getLoginId(context);
        custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
    }

}

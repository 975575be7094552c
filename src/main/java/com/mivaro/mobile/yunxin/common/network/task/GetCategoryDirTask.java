/*
 * Requests the user's do-not-disturb setting and category directory in one call and parses both
 * into a single CategoryDirEntity. setParams supplies the customer number, session id and push
 * token and must run before the body is built; otherwise they stay empty strings. onNetResponse
 * reads the data object's FC0001 entry, itself a JSON string parsed a second time, into a
 * NightDisturbEntity, and its dirs array into CategorySwitchEntity items, the entity type
 * GetCategoryDirSwitchTask fills with switch flags. Any failure yields a null result.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.CategoryDirEntity;
import com.mivaro.mobile.yunxin.common.bean.CategorySwitchEntity;
import com.mivaro.mobile.yunxin.common.bean.NightDisturbEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取免打扰和分类
 */
public class GetCategoryDirTask extends FormJsonBaseTask {
    private static final String TAG = "GetCategoryDirTask";

    private Context context;
    private String appCode;
    private String sessionId;
    private String token;
    private String custNo;

    public GetCategoryDirTask(Context context) {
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
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinGetCategoryDirUrl();
    }

    @Override
    public String getPostBody() {
        JSONObject jsonBody = new JSONObject();
        try {
            // Unlike the switch request, this body has no deviceType or category list; sessionId,
            // custNo and token are sent exactly as setParams left them.
            jsonBody.put("appCode", appCode);
            jsonBody.put("sessionId", sessionId);
            jsonBody.put("custNo", custNo);
            jsonBody.put("token", token);
        } catch (JSONException e) {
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
            // Only code "0" with a data object returns a result; the entity is returned even when
            // FC0001 and dirs are both absent, with neither part set.
            if ("0".equals(code)) {
                JSONObject jsonArray = jsonObject.optJSONObject("data");
                if (jsonArray != null) {
                    CategoryDirEntity categoryDirData = new CategoryDirEntity();
                    // FC0001 arrives as a string holding JSON, so it is parsed again below; a
                    // malformed string throws, and the catch turns the whole response into null.
                    String fc0001 = jsonArray.optString("FC0001");//免打扰
                    if (!TextUtils.isEmpty(fc0001)) {
                        JSONObject jsonObject1 = new JSONObject(fc0001);
                        NightDisturbEntity nightDisturb = new NightDisturbEntity();
                        status = jsonObject1.optString("status");
                        String startTime = jsonObject1.optString("startTime");
                        String endTime = jsonObject1.optString("endTime");
                        // Status "2" with a missing start or end time is stored as status "4" with
                        // no times; any other combination keeps the server's status and both times
                        // as given, e.g. status "2" with both times present stays "2" with those
                        // times.
                        if ("2".equals(status) && (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime))) {
                            nightDisturb.setStatus("4");//起始时间或终止时间为空
                        } else {
                            nightDisturb.setStatus(status);
                            nightDisturb.setStartTime(startTime);
                            nightDisturb.setEndTime(endTime);
                        }
                        categoryDirData.setNightDisturbEntity(nightDisturb);
                    }

                    JSONArray optJSONArray = jsonArray.optJSONArray("dirs");//分类数据
                    // The list is set on the entity only when dirs has entries; an empty or
                    // missing array leaves it unset.
                    if (optJSONArray != null && optJSONArray.length() > 0) {
                        List<CategorySwitchEntity> categorySwitchDatas = new ArrayList<>();
                        for (int i = 0; i < optJSONArray.length(); i++) {
                            JSONObject optJSONObject = optJSONArray.optJSONObject(i);
                            // Switch flags are not set here; only code, name and description are
                            // copied from each entry.
                            CategorySwitchEntity categorySwitchDatum = new CategorySwitchEntity();
                            categorySwitchDatum.setCategoryCode(optJSONObject.optString("categoryCode"));
                            // The name is read from the catalogName key, not categoryName.
                            categorySwitchDatum.setCategoryName(optJSONObject.optString("catalogName"));
                            categorySwitchDatum.setCatalogDesc(optJSONObject.optString("catalogDesc"));
                            categorySwitchDatas.add(categorySwitchDatum);

                        }
                        categoryDirData.setCategorySwitchEntityList(categorySwitchDatas);
                    }
                    return new CommonNetResult<>(true, categoryDirData);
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
     * custNo comes from the caller rather than the login store, and the token is stored exactly as
     * config returns it.
     */
    public void setParams(String custNo, String sessionId) {
        this.sessionId = sessionId;
        this.custNo = custNo;
        token = YunXinConfig.getInstance().getPushToken();
    }

}

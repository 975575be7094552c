/*
 * Builds the request that asks the server for the newest client package and turns the JSON reply
 * into a BasicNetResult. Every query parameter is encoded in the URL path, joined by underscores,
 * so the request body is empty. getUrl chooses the package id from the bridge context's pack
 * index. parseResponse maps the reply to success carrying an AppUpdateInfo, or to failure with a
 * message or a numeric code.
 */
package com.mivaro.mobile.psc.base.upgrade.task;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.base.upgrade.model.AppUpdateInfo;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 检查版本更新
 */
public class UpdateCheckTask extends SuningJsonTask {

    private String    platform   = "";
    private String    sourceType = "2";
    private String    region     = "";
    private String    subChannel = "";
    private String    extra      = "";
    private String    partner    = "";
    private String    version    = "";
    /**
     * Indexed by a pack index of 0 or 1; any other index leaves packId at its current value, which
     * starts as "324".
     */
    private String[]  packIds = {"334", "324"};
    private String    packId = "324";

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        try {
            // A non-numeric pack index throws NumberFormatException, which the catch swallows, so
            // packId stays unchanged.
            if (GeneralUtils.isNotNullOrZeroLenght(BridgeHub.getInstance().getServiceBridge().getContext().getPackIndex())) {
                int indexNo = Integer.parseInt(BridgeHub.getInstance().getServiceBridge().getContext().getPackIndex());
                if (indexNo == 0 || indexNo == 1) {
                    packId = packIds[Integer.parseInt(BridgeHub.getInstance().getServiceBridge().getContext().getPackIndex())];
                }
            }
        } catch (Exception e) {
            // 取值异常时沿用默认packId
        }

        StringBuffer sb = new StringBuffer();
        sb.append(AppConfig.BASE_URL);
        sb.append("mts-web/channelpack/queryClientPackNewB");
        // Example: with packId 324, sourceType "2" and every other field empty, the URL ends in
        // "queryClientPackNewB_324__2_____.html".
        sb.append("_"+packId);
        sb.append("_"+platform);
        sb.append("_"+sourceType);
        sb.append("_"+region);
        sb.append("_"+subChannel);
        sb.append("_"+extra);
        sb.append("_"+partner);
        sb.append("_"+version);
        sb.append(".html");
        return sb.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return new ArrayList<NameValuePair>();
    }

    @Override
    public SuningNetResult onNetResponse(Object response) {
        return this.parseResponse((JSONObject)response);
    }


    /**
     * Must be called before getUrl for its values to appear in the URL; the int platform is stored
     * as its decimal string.
     */
    public void setParams(int platform, String extra, String partner) {
        this.platform = String.valueOf(platform);
        this.extra = extra;
    }

    public SuningNetResult parseResponse(JSONObject jsonObject){
        SuningNetResult result;
        String errorCode = jsonObject.optString("errorCode");
        // A reply without errorCode is parsed as update info; one that carries errorCode fails at
        // once with code 5015.
        if(StringUtil.isBlank(errorCode)){
            Gson gson = new GsonBuilder().create();
            AppUpdateInfo info = gson.fromJson(jsonObject.toString(), AppUpdateInfo.class);
            if(info == null){
                result = new BasicNetResult(false);
            }else {
                // Only a code of "1" counts as success; any other code fails with the server's
                // message.
                if("1".equals(info.getCode())){
                    result = new BasicNetResult(true,info);
                }else {
                    result = new BasicNetResult(false,info.getMsg());
                }
            }
        }else {
            result = new BasicNetResult(false, 5015);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Every network error collapses to the single code 4002.
        return new BasicNetResult(false, 4002);
    }
}

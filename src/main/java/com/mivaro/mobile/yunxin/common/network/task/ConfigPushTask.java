/*
 * Sends a push-notification preference (category and silent status) for the logged-in customer as
 * a JSON post body, and reports whether the server accepted it. setParams must run before the body
 * is built. It sets category and status and also captures the push token and the login id at that
 * moment. A "code" of 0 yields a successful result with no data. Any other code yields a failure
 * carrying the server's "mesg" text. A null body or an exception yields null, with a statistic
 * logged in each case.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.database.DataBaseManager;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.common.utils.common.DeviceUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 推送配置 task
 */
public class ConfigPushTask extends FormJsonBaseTask {

    public final static int SLIENT_STATUS_NO_MSG_AND_PUSH  = 3;//仅接受推送不接受消息通知
    public final static int SLIENT_STATUS_MSG_AND_NO_PUSH  = 2;//仅接受消息通知不接受推送
    public final static int SLIENT_STATUS_NO_MSG_AND_NO_PUSH  = 1;//不接受消息通知不接受推送
    public final static int SLIENT_STATUS_MSG_AND_PUSH = 4;//接受消息通知并接受推送

    private static final String TAG = ConfigPushTask.class.getSimpleName();
    /**
     * appCode唯一标示
     */
    private String appCode = YunXinConfig.getInstance().getAppCode();
    /**
     * categoryCode and status stay "" until setParams replaces them.
     */
    private String categoryCode = "";
    /**
     * 接收通知状态
     */
    private String status = "";
    /**
     * 推送token
     */
    private String token = "";
    /**
     * 用户客号
     */
    private String custNo = "";
    /**
     * 上下文参数
     */
    private Context context;

    public ConfigPushTask(Context mContext) {
        this.context = mContext;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        // Unlike the other tasks, the config singleton is looked up with the context exactly as
        // passed to the constructor.
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinConfigPushUrl();
    }

    @Override
    public String getPostBody() {
        // If put throws, the error is only logged, and the keys added before the failure are still
        // sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("appCode", appCode);
            jsonObject.put("token", token);
            jsonObject.put("status", status);
            jsonObject.put("categoryCode", categoryCode);
            jsonObject.put("custNo", custNo);
            // The device type is computed each time the body is built, not stored on the task.
            jsonObject.put("deviceType", DeviceUtils.getAndroidDisturbDeviceType());
        } catch (JSONException e) {
            SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
        }
        return jsonObject.toString();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        SuningLog.w(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
        // 数据校验
        if (jsonObject == null) {
            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
                    , LogStatisticsUtils.getLogCode("appmcpushs","2102")
                    , "接口成功数据为空,Failed categoryCode = " + categoryCode + ",silentStatus = " + status
                    + ",userCode = " + custNo, getClass());
            return null;
        } else {
            try {
                // optInt returns 0 when "code" is missing or not numeric, so such a body is
                // treated as success.
                int code = jsonObject.optInt("code");
                if (code == 0) {
                    return new CommonNetResult<>(true, null);
                } else {
                    LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
                            , LogStatisticsUtils.getLogCode("appmcpushs","2101")
                            , "接口成功返回异常,Failed categoryCode = " + categoryCode + ",silentStatus = "
                                    + status + ",userCode = " + custNo, getClass());
                    // The failure message comes from the key "mesg". It is "" when absent, and it
                    // becomes the result's data.
                    String msg = jsonObject.optString("mesg");
                    return new CommonNetResult<>(false, msg);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#onNetResponse occurred exception");
                // An exception while reading the body is logged with the same code and text as a
                // null body.
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心", getUrl()
                        , LogStatisticsUtils.getLogCode("appmcpushs","2102")
                        , "接口成功数据为空,Failed categoryCode = " + categoryCode + ",silentStatus = " + status
                        + ",userCode = " + custNo, getClass());
                return null;
            }
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors return null with no statistic logged.
        return null;
    }

    /**
     * 设置入参
     */
    public void setParams(String categoryCode, String status) {
        // categoryCode and status are stored as given, without the null-to-"" step applied to
        // token and custNo. With org.json, a null value passed to put removes that key, so a null
        // status would be left out of the body.
        this.categoryCode = categoryCode;
        this.status = status;
        // Token and login id are snapshots. If either changes afterwards, the body keeps the old
        // value until setParams is called again.
        this.token = YunXinConfig.getInstance().getPushToken();
        this.token = TextUtils.isEmpty(token) ? "" : token;
        this.custNo = DataBaseManager.getLoginId(context);
        this.custNo = TextUtils.isEmpty(custNo) ? "" : custNo;
    }

    @Override
    public String toString() {
        return "ConfigPushTask{" +
                "appCode='" + appCode + '\'' +
                ", categoryCode='" + categoryCode + '\'' +
                ", status='" + status + '\'' +
                ", token='" + token + '\'' +
                ", custNo='" + custNo + '\'' +
                '}';
    }
}

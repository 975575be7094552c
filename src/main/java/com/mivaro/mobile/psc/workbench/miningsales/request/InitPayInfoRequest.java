/*
 * Requests merged payment info for one or more orders and maps the JSON reply to a
 * PSCInitPayInfoResp. getRequestBody reads the instance fields when it is called and adds the
 * logged-in user name, app version, a fixed app type and the device model. onNetResponse casts the
 * reply and passes it to handleResponse, which succeeds whenever a bean is produced. Network
 * errors give a failed result with no payload.
 */
package com.mivaro.mobile.psc.workbench.miningsales.request;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.psc.base.upgrade.version.ApkUtils;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.workbench.miningsales.bean.PSCInitPayInfoResp;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InitPayInfoRequest extends BaseJsonTask {
    private String orderNos;
    private String payWay;
    private Context context;

    @Override
    public SuningNetResult onNetResponse(Object jo) {
        // The cast sits outside handleResponse's try block, so a reply that is not a JSONObject
        // throws here instead of becoming a failed result.
        JSONObject resultJson = (JSONObject) jo;
        return handleResponse(resultJson);
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        return url.append(ApiUrls.getMergePayInfo).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // Double-brace initialisation builds a fresh list on every call from the fields' current
        // values.
        return new ArrayList<NameValuePair>() {{
            add(new BasicNameValuePair("orderNos", orderNos));
            add(new BasicNameValuePair("payWay", payWay));
            add(new BasicNameValuePair("logonUserName", BridgeHub.getInstance().getServiceBridge().getUserService().getLogonUserName()));
            // Appending "" makes the value a String, so a null version name goes out as the text
            // "null".
            add(new BasicNameValuePair("version", ApkUtils.getVersionName(context) + ""));
            add(new BasicNameValuePair("appType", "02"));
            add(new BasicNameValuePair("device", MiningSalesUtil.getDeviceModel()));
        }};
    }

    @Override

    public SuningNetResult handleResponse(JSONObject jo) {
        super.handleResponse(jo);
        SuningNetResult result = null;
        try {
            PSCInitPayInfoResp PSCInitPayInfoResp = GsonHelper.toType(jo, PSCInitPayInfoResp.class);
            // Success means only that the JSON mapped to a bean; no status field inside it is
            // checked here.
            if (PSCInitPayInfoResp != null) {
                result = new BasicNetResult(true, PSCInitPayInfoResp);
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
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The error details reach only the base class; the caller gets just the false flag.
        super.onNetErrorResponse(error);
        BasicNetResult result = new BasicNetResult(false);
        return result;
    }
}

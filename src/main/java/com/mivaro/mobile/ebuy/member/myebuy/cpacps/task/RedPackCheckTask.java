/*
 * Calls mts-web/redpackpush/private/doCheckRegularMemAndPushRedPack.do with GET, sending the
 * device id as deviceNo and the fixed denType "02". If the reply's code is "1" and it holds a data
 * object, parseResult saves data.memberId in SuningSP under "cipher_order" and returns a success
 * result with no payload. Any other reply, and every network error, returns a bare failure and
 * writes nothing to preferences.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class RedPackCheckTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // The payload is cast without a check; any other response type throws ClassCastException.
        return parseResult((JSONObject) jsonObject);
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4238, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4238, new Class[0], String.class);
        } else {
            return SuningUrl.M_SUNING_COM + "mts-web/redpackpush/private/doCheckRegularMemAndPushRedPack.do";
        }
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> formparams;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4239, new Class[0], List.class)) {
            formparams = (List<NameValuePair>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4239, new Class[0], List.class);
        } else {
            formparams = new ArrayList<>();
            formparams.add(new BasicNameValuePair("deviceNo", AppServiceLocator.getInstance().getDeviceInfo().deviceId));
            // denType is always sent as "02"; no constructor or setter changes it.
            formparams.add(new BasicNameValuePair("denType", "02"));
        }
        return formparams;
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        SuningNetResult result;
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 4240, new Class[]{JSONObject.class}, SuningNetResult.class)) {
            result = (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 4240, new Class[]{JSONObject.class}, SuningNetResult.class);
        } else {
            if (jsonObject != null) {
                // This endpoint signals success through "code" rather than the successFlg field
                // read by the other tasks, so its parsing cannot be shared with them.
                String code = jsonObject.optString("code");
                if ("1".equals(code)) {
                    JSONObject dataObject = jsonObject.optJSONObject("data");
                    // A reply with code "1" but no data object falls through to the failure
                    // result, and nothing is stored.
                    if (dataObject != null) {
                        // A missing memberId is read as an empty string, and that empty string is
                        // still saved and still counts as success.
                        String memberId = dataObject.optString("memberId");
                        SuningLog.i("BindNetUnionTask memberId " + memberId);
                        // The memberId is written before success is returned, replacing any
                        // earlier "cipher_order" value, so readers of that preference see it as
                        // soon as this task succeeds.
                        SuningSP.getInstance().putPreferencesVal("cipher_order", memberId);
                        return new BasicNetResult(true);
                    }
                }
            }
            // Reached for a null JSON object, a code other than "1", or a missing data object.
            result = new BasicNetResult(false);
        }
        return result;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        if (PatchProxy.isSupport(new Object[]{suningNetError}, this, changeQuickRedirect, false, 4241, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{suningNetError}, this, changeQuickRedirect, false, 4241, new Class[]{SuningNetError.class}, SuningNetResult.class);
        }
        // Network errors return a failed result with no code or message, and SuningSP is left
        // unchanged.
        return new BasicNetResult(false);
    }


}

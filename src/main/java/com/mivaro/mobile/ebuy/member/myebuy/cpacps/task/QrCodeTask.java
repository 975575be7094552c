/*
 * Fetches a QR code from createToDimCode.do with a GET request that sends no parameters.
 * onNetResponse forwards the JSON to parseResult, which returns success carrying the codeImg
 * string only when successFlg is "1". Every other reply, and every network error, becomes a plain
 * failed result with no code or message.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.task;

import android.support.annotation.Nullable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

public class QrCodeTask extends SuningJsonTask {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public SuningNetResult onNetResponse(Object jsonObject) {
        // The payload is cast without a check; a non-JSONObject response throws
        // ClassCastException.
        return parseResult((JSONObject) jsonObject);
    }

    @Override
    public int getMethod() {
        // GET
        return 0;
    }

    @Override
    public String getUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4245, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4245, new Class[0], String.class);
        } else {
            return SuningUrl.M_SUNING_COM + "newRed/private/createToDimCode.do";
        }
    }

    @Nullable
    @Override
    public List<NameValuePair> getRequestBody() {
        // null means the request carries no form parameters.
        return null;
    }

    public SuningNetResult parseResult(JSONObject jsonObject) {
        if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 4246, new Class[]{JSONObject.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 4246, new Class[]{JSONObject.class}, SuningNetResult.class);
        } else {
            // Starts from a failure result, so a null JSON object or any successFlg other than "1"
            // returns it untouched.
            SuningNetResult suningNetResult = new BasicNetResult(false);
            if (jsonObject != null) {
                // A missing successFlg defaults to "" here, which also fails the "1" check.
                String successFlg = jsonObject.has("successFlg") ? jsonObject.optString("successFlg") : "";
                if ("1".equals(successFlg)) {
                    // A success reply without codeImg still returns true, with an empty string as
                    // its data, so callers must check for an empty value themselves.
                    String qrCodeStr = jsonObject.has("codeImg") ? jsonObject.optString("codeImg") : "";
                    suningNetResult = new BasicNetResult(true,qrCodeStr);
                }
            }
            return suningNetResult;
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
        if (PatchProxy.isSupport(new Object[]{suningNetError}, this, changeQuickRedirect, false, 4247, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
            return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{suningNetError}, this, changeQuickRedirect, false, 4247, new Class[]{SuningNetError.class}, SuningNetResult.class);
        }
        // All network errors collapse into the same bare failure, with no error code or message to
        // tell them apart.
        return new BasicNetResult(false);
    }


}

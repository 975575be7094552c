/*
 * The constructor values become the form fields that getRequestBody lists for the account-verify
 * address. The network layer then passes a parsed JSON answer to onNetResponse, or a transport
 * failure to onNetErrorResponse. Both turn what they get into a BasicNetResult. The six-argument
 * constructor differs only by adding the optional scene and type.
 */
package com.mivaro.mobile.psc.loginregister.request2;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.StringUtil;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Checks the SMS code sent to the mobile that the account binds, on the register host. The scene
 * and its type go along only when both are given. The answer's "ret.code" "COMPLETE" or "R0000"
 * is a pass; anything else fails with the server's message.
 */
public class AccountVerifyTask extends SuningJsonTask {
    private final String userId;
    private final String userName;
    private final String bindMobile;
    private final String authCode;
    /**
     * These stay null with the four-argument constructor, and getRequestBody then leaves them out.
     */
    private String scene;
    private String type;

    public AccountVerifyTask(String userId, String userName, String bindMobile, String authCode) {
        this.userId = userId;
        this.userName = userName;
        this.bindMobile = bindMobile;
        this.authCode = authCode;
    }

    public AccountVerifyTask(String userId, String userName, String bindMobile, String authCode, String scene, String type) {
        this(userId, userName, bindMobile, authCode);
        this.scene = scene;
        this.type = type;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return SuningUrl.REG_SUNING_COM + "app/accountverify.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        params.add(new BasicNameValuePair("userId", userId));
        params.add(new BasicNameValuePair("userName", userName));
        params.add(new BasicNameValuePair("bindMobile", bindMobile));
        params.add(new BasicNameValuePair("authCode", authCode));
        // Both must be non-empty: scene "a" with an empty type sends only the four fixed fields.
        if (!TextUtils.isEmpty(scene) && !TextUtils.isEmpty(type)) {
            params.add(new BasicNameValuePair("scene", scene));
            params.add(new BasicNameValuePair("type", type));
        }
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object result) {
        // The cast assumes the answer is a JSON object; an answer without a "ret" object fails
        // with the generic register error text.
        JSONObject ret = ((JSONObject) result).optJSONObject("ret");
        if (ret == null) {
            return new BasicNetResult(false, StringUtil.getString(R.string.act_register_error_13));
        }
        String code = ret.optString("code");
        // "COMPLETE" matches in any case but "R0000" only exactly, so "complete" passes and
        // "r0000" fails.
        if ("COMPLETE".equalsIgnoreCase(code) || "R0000".equals(code)) {
            return new BasicNetResult(true);
        }
        String msg = ret.optString("msg");
        // A missing or empty msg falls back to the same generic error text, so a failure always
        // carries a message.
        return new BasicNetResult(false, TextUtils.isEmpty(msg) ? StringUtil.getString(R.string.act_register_error_13) : msg);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // The SDK's error type is kept with an empty message, leaving the caller to pick the text.
        return new BasicNetResult(error.errorType, "");
    }
}

/*
 * Submits a new receiving address using a caller-built parameter list and converts the JSON reply
 * into a success flag or result code 4097 with a message. It shares its endpoint and task name
 * with UpdateAddressTask. It differs in the failure text and in how failures are reported.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.address;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

/**
 * 新增收货地址
 */
public class InsertAddressTask extends BaseAddressTask {
    private List<NameValuePair> requestParams;

    @Override
    public SuningNetResult onNetResponse(Object beanObject) {
        JSONObject json = (JSONObject) beanObject;
        return parseResponse(json);
    }

    /**
     * getRequestBody sends this list as is; nothing here adds or checks fields, so the caller must
     * supply every parameter the endpoint needs.
     */
    public void setRequestParams(List<NameValuePair> requestParams) {
        this.requestParams = requestParams;
    }

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        return new BasicNetResult(4097, PasswordRules.getStringRes(R.string.myebuy_shoppingcart_new_address_fail));
    }

    @Override
    protected String getTaskName() {
        return "我的易购-地址管理-新增编辑地址";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return ("sit").equalsIgnoreCase(SuningUrl.ENVIRONMENT) ?
                SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/addAndModifyAddress.do"
                : SuningUrl.MY_API_SUNING_COM + "api/member/addAndModifyAddress.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return requestParams;
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member" + ".myebuy.receiver.task.InsertReceiverTask";
    }

    @Override
    public SuningNetResult parseResponse(JSONObject json) {

        final String CODE_SUCCESS = "success";
        String errorMsg = PasswordRules.getStringRes(R.string.myebuy_shoppingcart_new_address_fail);
        String status = "";
        String code = "";
        if (json.has("status")) {
            status = json.optString("status");
        }

        if (json.has("code")) {
            code = json.optString("code");
        }
        // Success needs both status and code to equal "success"; a field that is missing stays
        // empty and fails the check.
        if (CODE_SUCCESS.equals(status) && CODE_SUCCESS.equals(code)) {
            //成功
            reportSuccess();
            return new BasicNetResult(true);
        } else {
            //失败
            String msg = "";
            if (json.has("msg")) {
                msg = json.optString("msg");
            }
            // The server's "msg" becomes the user-facing text; only an absent or empty one falls
            // back to the generic new-address failure string.
            if (TextUtils.isEmpty(msg)) {
                msg = errorMsg;
            }
            //新增失败
            reportFailure("msi-dzgl-20003_", code, msg);
            return new BasicNetResult(4097, msg);
        }
    }
}

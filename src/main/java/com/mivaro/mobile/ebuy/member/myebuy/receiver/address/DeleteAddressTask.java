/*
 * Deletes one receiving address identified by addrNum, which must be set before the request body
 * is built. The body sends addrNum together with an MD5 signature. parseResponse turns the reply
 * into either a success carrying addrNum or result code 4103 with the delete-failure string,
 * reporting each outcome through the base class.
 */
package com.mivaro.mobile.ebuy.member.myebuy.receiver.address;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 删除收货地址
 */
public class DeleteAddressTask extends BaseAddressTask {
    private String addrNum;

    @Override
    public SuningNetResult onNetResponse(Object beanObject) {
        JSONObject json = (JSONObject) beanObject;
        return parseResponse(json);
    }

    public void setAddrNum(String addrNum) {
        this.addrNum = addrNum;
    }

    @Override
    protected SuningNetResult createErrorResult(SuningNetError error) {
        // 删除失败
        return new BasicNetResult(4352, PasswordRules.getStringRes(R.string.myebuy_shoppingcart_delete_address_fail));
    }

    @Override
    protected String getTaskName() {
        return "我的易购-地址管理-删除地址";
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        // When ENVIRONMENT is "sit" in any letter case, the path gets an extra "msi-web/" segment;
        // otherwise it is api/member/delAddress.do directly under the same host constant.
        return ("sit").equalsIgnoreCase(SuningUrl.ENVIRONMENT) ?
                SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/delAddress.do"
                : SuningUrl.MY_API_SUNING_COM + "api/member/delAddress.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        final List<NameValuePair> nvps = new ArrayList<>();
        nvps.add(new BasicNameValuePair("addrNum", addrNum));
        // The signature is the MD5 of the literal "addrNum", the address number and a fixed
        // suffix, e.g. addrNum "88" hashes "addrNum88" followed by that suffix, so the signed
        // value must match the value sent.
        nvps.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str("addrNum" + addrNum + "SIGN_SECRET_PLACEHOLDER")));
        return nvps;
    }

    @Override
    protected String getTaskClassName() {
        return "com.mivaro.mobile.ebuy.member" + ".myebuy.receiver.task.DeleteReceiverTask";
    }

    @Override
    public SuningNetResult parseResponse(JSONObject json) {
        final String DELETE_CODE_SUCCESS = "success";
        String errorMsg = PasswordRules.getStringRes(R.string.myebuy_shoppingcart_delete_address_fail);
        if (json != null) {
            String status = "";
            String code = "";
            if (json.has("status")) {
                status = json.optString("status");
            }
            if (json.has("code")) {
                code = json.optString("code");
            }
            // Both status and code must equal "success"; a null body, a missing field or any other
            // value falls through to the failure path below.
            if (DELETE_CODE_SUCCESS.equals(status) && DELETE_CODE_SUCCESS.equals(code)) {
                //成功
                reportSuccess();
                return new BasicNetResult(true, addrNum);

            }
        }
        // The report reads "code" and "msg" from the response; when json is null, a fixed message
        // is reported instead.
        reportJsonError(json, "msi-dzgl-20002_", "code", "msg");
        //失败
        return new BasicNetResult(4103, errorMsg);

    }

}

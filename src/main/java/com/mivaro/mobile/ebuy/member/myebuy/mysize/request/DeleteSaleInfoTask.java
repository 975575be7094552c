/*
 * Sends a request that deletes one saved body-size entry, named by its sale number, for a
 * customer, and turns the reply into a result object. The constructor stores both identifiers.
 * getRequestBody sends them together with a sign computed from the same values and a fixed suffix.
 * The JSON reply goes through onNetResponse to parseResult. On success the result carries the
 * deleted saleNum; on failure it carries a message taken from the server or looked up from its
 * error code.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.request;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 删除人身人码信息
 */
public class DeleteSaleInfoTask extends SuningJsonTask {

    /**
     * Customer and entry identifiers are sent unchanged in the body and the sign, so a null value
     * would appear as the text "null" in the sign string.
     */
    private String custNum;
    private String saleNum;

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // The cast is unchecked, so the base class must deliver a JSONObject or null here; null
        // falls into the plain failure branch of parseResult.
        return parseResult((JSONObject) object);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Every transport error becomes a failure with no message, and the error details are not
        // passed on.
        return new BasicNetResult(false);
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/deleteSaleInfo.do";
    }

    public DeleteSaleInfoTask(String custNum, String saleNum) {
        this.custNum = custNum;
        this.saleNum = saleNum;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parmas = new ArrayList<>();
        parmas.add(new BasicNameValuePair("custNum", custNum));
        parmas.add(new BasicNameValuePair("saleNum", saleNum));
        // The sign input is each parameter name followed by its value, in the same order the
        // parameters are added above, then the fixed suffix. For example, custNum 123 and saleNum
        // 45 give "custNum123saleNum45" plus the suffix, so this line must change whenever the
        // parameters do.
        String appKey = "custNum" + custNum + "saleNum" + saleNum + "SIZQ_MDNPMH_39226au8pxqi2vu870c15zu9v082a2o0";
        String sign = SNEncryptionUtil.getMD5Str(appKey);
        parmas.add(new BasicNameValuePair("sign", sign));
        return parmas;
    }

    /**
     * A null reply gives a bare failure, a status of exactly "success" gives a success carrying
     * saleNum, and anything else gives a failure with a message.
     */
    public SuningNetResult parseResult(JSONObject result) {
        BasicNetResult basicNetResult;
        String errorStr = "";
        if (result == null) {
            basicNetResult = new BasicNetResult(false);
        } else {
            // optString returns an empty string for a missing key, so a reply without a status
            // counts as a failure.
            String status = result.optString("status");
            if ("success".equals(status)) {
                basicNetResult = new BasicNetResult(true, saleNum);
            } else {
                String code = result.optString("code");
                String msg = result.optString("msg");
                // A non-empty server msg always wins. Only when msg is empty and a code is present
                // is the code mapped to a local string, and an unknown code leaves the message
                // empty; for example {"status":"fail","code":"X"} yields a failure whose message
                // is "".
                if (TextUtils.isEmpty(msg) && !TextUtils.isEmpty(code)) {
                    if ("HOST_ILLEGAL".equals(code)) {
                        errorStr = PasswordRules.getStringRes(R.string.myebuy_save_meminfo_err_host_illegal);
                    } else if ("WRONG_CUSTNUM".equals(code)) {
                        errorStr = PasswordRules.getStringRes(R.string.myebuy_save_meminfo_err_wrong_custnum);
                    } else if ("COMMON_ERROR".equals(code)) {
                        errorStr = PasswordRules.getStringRes(R.string.myebuy_ass_acc_query_result_code_decription_common_error);
                    } else if ("PARAM_SIGN_ERROR".equals(code)) {
                        errorStr = PasswordRules.getStringRes(R.string.myebuy_ass_acc_query_result_code_decription_param_sign_error);
                    } else if ("PARAM_ERROR".equals(code)) {
                        errorStr = PasswordRules.getStringRes(R.string.myebuy_ass_acc_query_result_code_decription_param_error);
                    } else if ("E4700510".equals(code)) {
                        errorStr = PasswordRules.getStringRes(R.string.myebuy_ass_acc_not_temai_message_existing);
                    }
                } else {
                    // This branch is also taken when both msg and code are empty, which gives an
                    // empty message.
                    errorStr = msg;
                }
                basicNetResult = new BasicNetResult(errorStr);
            }
        }
        return basicNetResult;
    }
}

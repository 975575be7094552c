/*
 * Sends a request that creates or updates a body-size entry (name, gender, height, weight, clothes
 * and shoe size, preferred flag) for a customer, and turns the reply into a result. The
 * constructor normalizes every optional field to a non-null string. getRequestBody sends the nine
 * fields plus a sign built from the same names and values in alphabetical order and a fixed
 * suffix. onNetResponse passes the JSON to parseResult, which maps the status, msg and code to a
 * success without data or a failure carrying a message.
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
 * 保存人身人码信息
 */
public class SaveSaleInfoTask extends SuningJsonTask {
    /**
     * Only custNum may be null after construction; every other field holds a string, possibly
     * empty.
     */
    private String custNum;
    private String saleNum;
    private String preferFlag;
    private String saleName;
    private String height;
    private String weight;
    private String clothesSize;
    private String shoeSize;
    private String gender;

    /**
     * The value 0 is handed to the base task unchanged.
     */
    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        // The cast is unchecked, so the base class must deliver a JSONObject or null; null leads
        // to a bare failure in parseResult.
        return parseResult((JSONObject) object);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Transport errors become a failure with no message, so callers cannot tell them apart
        // from a null reply.
        return new BasicNetResult(false);
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/maintainSaleInfo.do";
    }

    public SaveSaleInfoTask(String cust_num, String sale_num, String prefer_flag, String sale_name, String height, String weight, String clothes_size, String shoe_size, String gender) {
        this.custNum = cust_num;
        // Null or empty inputs are stored as "", so the body and the sign carry an empty value
        // rather than "null"; custNum alone is stored as given.
        this.saleNum = TextUtils.isEmpty(sale_num) ? "" : sale_num;
        this.preferFlag = TextUtils.isEmpty(prefer_flag) ? "" : prefer_flag;
        this.saleName = TextUtils.isEmpty(sale_name) ? "" : sale_name;
        this.height = TextUtils.isEmpty(height) ? "" : height;
        this.weight = TextUtils.isEmpty(weight) ? "" : weight;
        this.clothesSize = TextUtils.isEmpty(clothes_size) ? "" : clothes_size;
        this.shoeSize = TextUtils.isEmpty(shoe_size) ? "" : shoe_size;
        this.gender = TextUtils.isEmpty(gender) ? "" : gender;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> parmas = new ArrayList<>();
        // Parameters are added in alphabetical order of their names, the same order the sign
        // string below uses.
        parmas.add(new BasicNameValuePair("clothesSize", clothesSize));
        parmas.add(new BasicNameValuePair("custNum", custNum));
        parmas.add(new BasicNameValuePair("gender", gender));
        parmas.add(new BasicNameValuePair("height", height));
        parmas.add(new BasicNameValuePair("preferFlag", preferFlag));
        parmas.add(new BasicNameValuePair("saleName", saleName));
        parmas.add(new BasicNameValuePair("saleNum", saleNum));
        parmas.add(new BasicNameValuePair("shoeSize", shoeSize));
        parmas.add(new BasicNameValuePair("weight", weight));
        // Each name is followed by its value, in alphabetical order of names, then the fixed
        // suffix is added. Empty fields contribute only their names: with only custNum "7" and
        // gender "g" set, the string starts "clothesSizecustNum7gendergheightpreferFlag". Any
        // change to the fields must be made in both places.
        String appKey = "clothesSize" + clothesSize + "custNum" + custNum + "gender" + gender + "height" + height + "preferFlag" + preferFlag + "saleName" + saleName + "saleNum" + saleNum + "shoeSize" +
                shoeSize + "weight" + weight + "SIZM_MZWPTL_62610le4pwpv1pm997e86wx2b122q0b4";
        // The sign is the result of getMD5Str over the concatenated string and is sent as the last
        // parameter.
        String sign = SNEncryptionUtil.getMD5Str(appKey);
        parmas.add(new BasicNameValuePair("sign", sign));

        return parmas;
    }

    public SuningNetResult parseResult(JSONObject result) {
        BasicNetResult basicNetResult;
        String errorStr = "";
        if (result == null) {
            basicNetResult = new BasicNetResult(false);
        } else {
            // optString returns "" for a missing key, so a reply without a status is treated as a
            // failure.
            String status = result.optString("status");
            if ("success".equals(status)) {
                // Success carries no data, so the caller has to reload or keep its own copy of
                // what it saved.
                basicNetResult = new BasicNetResult(true);
            } else {
                String code = result.optString("code");
                String msg = result.optString("msg");
                // A server msg takes priority. Only when msg is empty and a code exists is the
                // code translated, including two codes that this request alone handles; an
                // unrecognized code leaves errorStr as "".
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
                    } else if ("E4700508".equals(code)) {
                        errorStr = PasswordRules.getStringRes(R.string.myebuy_ass_acc_temai_message_donot_eight);
                    } else if ("E4700509".equals(code)) {
                        errorStr = PasswordRules.getStringRes(R.string.myebuy_ass_acc_temai_message_existing);
                    }
                } else {
                    // This branch is also taken when msg and code are both empty, which gives a
                    // failure with an empty message.
                    errorStr = msg;
                }
                basicNetResult = new BasicNetResult(errorStr);
            }
        }
        return basicNetResult;
    }

}

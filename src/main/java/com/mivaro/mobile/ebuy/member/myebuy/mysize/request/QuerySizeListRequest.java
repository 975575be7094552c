/*
 * Sends the member number with a signature and turns the JSON answer into a list of PersonSize
 * records, or into a failure. The signature is the MD5 text of "custNum", the number itself and a
 * fixed suffix, so the number sent and the number signed are always the same value.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mysize.request;

import com.mivaro.mobile.ebuy.member.myebuy.mysize.model.PersonSize;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询人身人码信息: the member's saved sizes, signed as the save and delete requests are. A
 * "success" status gives the list (empty when none is kept); anything else fails.
 */
public class QuerySizeListRequest extends SuningJsonTask {
    private final String custNum;

    public QuerySizeListRequest(String custNum) {
        this.custNum = custNum;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/querySaleInfo.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        params.add(new BasicNameValuePair("custNum", custNum));
        // The key name comes before its value in the hashed text; for example, custNum 123 hashes
        // "custNum123" followed by the suffix.
        params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str("custNum" + custNum + "SIZM_MZWPTL_62610le4pwpv1pm997e86wx2b122q0b4")));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(Object object) {
        JSONObject result = (JSONObject) object;
        if (result == null || !"success".equals(result.optString("status"))) {
            return new BasicNetResult(false);
        }
        List<PersonSize> persons = new ArrayList<PersonSize>();
        JSONArray list = result.optJSONArray("data");
        // A missing data array gives a successful empty list. Entries that are not JSON objects
        // are skipped rather than failing the whole answer.
        for (int i = 0; list != null && i < list.length(); i++) {
            JSONObject item = list.optJSONObject(i);
            if (item != null) {
                persons.add(new PersonSize(item));
            }
        }
        return new BasicNetResult(true, persons);
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // Network errors give the same plain failure as a bad status, so the result alone does not
        // tell the two apart.
        return new BasicNetResult(false);
    }
}

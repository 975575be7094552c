/*
 * Posts a single form field to the member data service, chosen by the type index and carrying the
 * value unchanged. The answer's code decides success; the message goes with the result either way.
 */
package com.mivaro.mobile.ebuy.member.myebuy.setting.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Changes one item of the member's personal data: type 0 the gender (its code), 1 the nickname,
 * 2 the birthday (year-month-day). Success carries the service's message for the page to show.
 */
public class NickNameModifyTask extends SuningJsonTask {

    /**
     * Indexed by type; a type outside 0 to 2 throws when the request body is built.
     */
    private static final String[] FIELDS = {"gender", "nickName", "birthday"};

    private final int type;
    private final String value;

    public NickNameModifyTask(int type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public int getMethod() {
        return METHOD_POST;
    }

    @Override
    public String getUrl() {
        return SuningUrl.MY_API_SUNING_COM + "api/member/modifyMemberInfo.do";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<NameValuePair>();
        // For example, type 1 with value "Amy" sends nickName=Amy.
        params.add(new BasicNameValuePair(FIELDS[type], value));
        return params;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject response) {
        // optString turns a numeric 1 into "1", so a code sent as a number or as a string both
        // count.
        if ("1".equals(response.optString("code"))) {
            return new BasicNetResult(true, response.optString("msg"));
        }
        // A code that is missing or not a number becomes -1.
        return new BasicNetResult(response.optInt("code", -1), response.optString("msg"));
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        // A network failure carries its error type as the code.
        return new BasicNetResult(error.errorType, error.getMessage());
    }
}

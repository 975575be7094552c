/*
 * Saves a changed name or phone through user/modifyUser.tk, like ModifyHeadPhotoRequest but as a
 * JSON task with no file. setRequest must run before getRequestBody, which reads type and value
 * from the stored MemberInfoRequest. onNetResponse casts the raw reply to JSONObject and passes it
 * to handleResponse, which parses a ModifyModel and reports success only for the code "000000". A
 * null model, another code, an exception or a transport error through onNetErrorResponse each give
 * a failure with no payload.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.myinfo.personcenter.model.MemberInfoRequest;
import com.mivaro.mobile.psc.myinfo.personcenter.model.ModifyModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ModifyUserRequest extends BaseJsonTask{

    /**
     * Set by setRequest and null until then.
     */
    private MemberInfoRequest request;

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return handleResponse((JSONObject) result);
    }

    public void setRequest(MemberInfoRequest request) {
        this.request = request;
    }

    @Override
    public int getMethod() {
        // Same value as DropStoreRequest, while GetUserRequest uses 0.
        return 1;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        url.append("user/modifyUser.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> pairs = new ArrayList<>();
        // For the two known types both keys are sent, with the unused one as an empty string; for
        // example, type "tel" with value "v" gives [name="", phone=v]. Any other type yields an
        // empty list, and a null type throws on equals.
        String type = request.getType();
        if (type.equals("name")) {
            pairs.add(new BasicNameValuePair("name", request.getValue()));
            pairs.add(new BasicNameValuePair("phone", ""));
        }else if (type.equals("tel")) {
            pairs.add(new BasicNameValuePair("name", ""));
            pairs.add(new BasicNameValuePair("phone", request.getValue()));
        }

        return pairs;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject result) {
        // The superclass sees the reply before it is parsed here.
        super.handleResponse(result);
        BasicNetResult basicNetResult;
        try {
            ModifyModel modifyModel = GsonHelper.toType(result,ModifyModel.class);
            if (modifyModel != null) {
                String code = modifyModel.getCode();
                if ("000000".equals(code)) {
                    SuningLog.e("修改个人资料------------------------------true");
                    basicNetResult = new BasicNetResult(true);
                } else {
                    basicNetResult = new BasicNetResult(false);
                }
            } else {
                basicNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            basicNetResult = new BasicNetResult(false);
            e.printStackTrace();
        }
        // This is logged after the result is chosen, on every path including the catch.
        SuningLog.e("修改个人资料------------------------------返回");

        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}

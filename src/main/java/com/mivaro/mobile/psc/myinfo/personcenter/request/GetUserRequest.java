/*
 * Fetches user data from user/getUser.tk and maps the JSON reply onto MemberInfoModel with
 * GsonHelper. When the model's code is "000000", the model is returned inside a successful
 * BasicNetResult. On that path the phone from data.userInfoVO is also pushed to the user service
 * reached through BridgeHub. A null model, any other code, an exception or a transport error each
 * give a failure with no payload.
 */
package com.mivaro.mobile.psc.myinfo.personcenter.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;

import java.util.List;

import org.json.JSONObject;

public class GetUserRequest extends BaseJsonTask {

    @Override
    public SuningNetResult onNetResponse(Object result) {
        return handleResponse((JSONObject) result);
    }

    @Override
    public int getMethod() {
        // Returns 0, unlike the 1 returned by DropStoreRequest and ModifyUserRequest.
        return 0;
    }

    @Override
    public String getUrl() {
        StringBuffer url = new StringBuffer(AppConfig.BASE_URL);
        url.append("user/getUser.tk");
        return url.toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        return null;
    }

    @Override
    public SuningNetResult handleResponse(JSONObject result) {
        super.handleResponse(result);
        BasicNetResult basicNetResult;
        try {
            MemberInfoModel model = GsonHelper.toType(result,MemberInfoModel.class);
            // A null model is treated as a failure, the same as a non-success code.
            if (model != null) {
                String code = model.getCode();
                if ("000000".equals(code)) {
                    //返回data
                    basicNetResult = new BasicNetResult(true,model);
                    // Both data and userInfoVO are checked because either may be absent even on
                    // success. In that case the success result is returned without updating the
                    // stored phone.
                    if (model.getData() != null && model.getData().getUserInfoVO() != null) {
                        // If setMobile throws, the catch below replaces the success result already
                        // built with a failure.
                        BridgeHub.getInstance().getServiceBridge().getUserService().setMobile(model.getData().getUserInfoVO().getPhone());
                    }
                } else {
                    basicNetResult = new BasicNetResult(false);
                }
            } else {
                basicNetResult = new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            basicNetResult = new BasicNetResult(false);
        }

        return basicNetResult;
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        return new BasicNetResult(false);
    }
}

/*
 * Sends an action on one activity for the signed-in user and reads the reply as a BaseRespBean.
 * The body carries actId and an updateUser id. That id comes from the user service, which is a
 * different service from the account service the store-code requests use.
 */
package com.mivaro.mobile.lsy.sales.discount.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.task.BaseRequestTask;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.service.ebuy.service.user.UserService;

import java.util.ArrayList;
import java.util.List;

public class ActivityUserActionRequest extends BaseRequestTask<BaseRespBean> {
    private String actId;

    public ActivityUserActionRequest(String actId) {
        this.actId = actId;
    }

    @Override
    public int getMethod() {
        // Method code 1, the same as ActivityDataRequest and ActivityUserUpdateRequest.
        return 1;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + SalesUrlConstants.ACTIVITY_USER_ACTION_PATH;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> requestBodyList = new ArrayList<>();
        requestBodyList.add(new BasicNameValuePair("actId", actId));

        UserService user = AppContext.getInstance().getServiceProvider().getUserService();
        // Defaults to an empty string so updateUser is always present; with no user service or
        // user info, an empty id is sent rather than the pair being left out.
        String userId = "";
        if (user != null && user.getUserInfo() != null) {
            userId = user.getUserInfo().userId;
        }
        requestBodyList.add(new BasicNameValuePair("updateUser", userId));
        return requestBodyList;
    }
}

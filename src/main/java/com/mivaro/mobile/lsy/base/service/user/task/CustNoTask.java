/*
 * Queries user information for a given member number by adding a custNo parameter to the parent
 * task's empty body.
 */
package com.mivaro.mobile.lsy.base.service.user.task;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;

import java.util.List;

/**
 * 描述：按会员编号查询用户信息（同 UserInfoTask，带上 custNo）
 */
public class CustNoTask extends UserInfoTask {

    private String custNo;

    public void setCustNo(String custNo) {
        this.custNo = custNo;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        // The parent builds a new list on each call, so adding to it changes no shared state.
        List<NameValuePair> params = super.getRequestBody();
        // A null number is sent as "", so the parameter is always present.
        params.add(new BasicNameValuePair("custNo", custNo == null ? "" : custNo));
        return params;
    }
}

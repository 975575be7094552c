/*
 * Sending starts inside the constructor, so creating the reporter is the whole call; nothing is
 * returned to the caller and the outcome stays inside the task. The nested task posts the ticket
 * and the registration flag to the registration server's couponTicket path and counts the answer
 * as success when code is "1" or success is true.
 */
package com.mivaro.mobile.ebuy.member.login.common.ui;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.service.ebuy.config.SuningUrl;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * After a successful login, hands the coupon ticket that the registration gave back to the server,
 * which then grants the new member's coupon. Without a ticket nothing is sent.
 */
public class LoginTicketReporter {

    public LoginTicketReporter(boolean fromRegister, String couponTicket) {
        // A null or empty ticket sends nothing, so callers need not check for a ticket first.
        if (!TextUtils.isEmpty(couponTicket)) {
            new TicketTask(fromRegister, couponTicket).execute();
        }
    }

    /**
     * Being static, the task holds no reference to the reporter that started it.
     */
    private static class TicketTask extends BaseAddressTask {
        private final boolean fromRegister;
        private final String couponTicket;

        TicketTask(boolean fromRegister, String couponTicket) {
            this.fromRegister = fromRegister;
            this.couponTicket = couponTicket;
        }

        @Override
        protected SuningNetResult createErrorResult(SuningNetError error) {
            return new BasicNetResult(false);
        }

        @Override
        protected String getTaskName() {
            return PasswordRules.getStringRes(R.string.login_bps_taskname_coupon_ticket);
        }

        @Override
        public int getMethod() {
            return METHOD_POST;
        }

        @Override
        public String getUrl() {
            return SuningUrl.REG_SUNING_COM + "app/couponTicket.do";
        }

        @Override
        public List<NameValuePair> getRequestBody() {
            List<NameValuePair> params = new ArrayList<>();
            params.add(new BasicNameValuePair("couponTicket", couponTicket));
            // String.valueOf sends the flag as "true" or "false".
            params.add(new BasicNameValuePair("fromRegister", String.valueOf(fromRegister)));
            return params;
        }

        @Override
        public SuningNetResult parseResponse(JSONObject json) {
            // Either signal is enough: {"code":"0","success":true} succeeds, as does {"code":"1"}
            // with no success field; anything else is reported as a failure and gives a result
            // without data.
            if ("1".equals(json.optString("code")) || json.optBoolean("success")) {
                reportSuccess();
                return new BasicNetResult(true);
            }
            reportJsonFailure(json, taskName, "", "errorMsg");
            return new BasicNetResult(false);
        }

        @Override
        protected String getTaskClassName() {
            // The name given is the outer reporter class, not this nested task.
            return "com.mivaro.mobile.ebuy.member.login.common.ui.LoginTicketReporter";
        }
    }
}

/*
 * Requests the current invite-a-friend campaign for this device and turns the reply into an
 * InviteInfo. The overrides supply a GET to newRed/private/inviteFriend.do with the device id as
 * deviceNo. onNetResponse casts the payload to JSONObject and hands it to parseResult, which
 * returns a successful result holding the InviteInfo only when successFlg is "1". Otherwise it
 * returns code 1000 with the server's errorMsg or a fallback string. Network failures go through
 * onNetErrorResponse, where errorType 3 becomes code 5015 with an empty message and everything
 * else gets code 1000 with the same fallback text.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.task;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.LoginStringResolver;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.InviteInfo;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InviteFriendTask extends SuningJsonTask {
	public static ChangeQuickRedirect changeQuickRedirect;
	@Override
	public SuningNetResult onNetResponse(Object jsonObject) {
		// The payload is cast without a check, so any non-JSONObject response throws
		// ClassCastException here.
		return parseResult((JSONObject) jsonObject);
	}

	@Override
	public int getMethod() {
		// GET
		return 0;
	}

	@Override
	public String getUrl() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4248, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4248, new Class[0], String.class);
		} else {
			return SuningUrl.M_SUNING_COM + "newRed/private/inviteFriend.do";
		}
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> formparams;
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4249, new Class[0], List.class)) {
			formparams = (List<NameValuePair>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4249, new Class[0], List.class);
		} else {
			formparams = new ArrayList<NameValuePair>();
			// The value sent is the device id taken from the shared AppServiceLocator instance.
			final String pushId = AppServiceLocator.getInstance().getDeviceInfo().deviceId;
			formparams.add(new BasicNameValuePair("deviceNo", pushId));
		}
		return formparams;
	}

	public SuningNetResult parseResult(JSONObject jsonObject) {
		if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 4250, new Class[]{JSONObject.class}, SuningNetResult.class)) {
			return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 4250, new Class[]{JSONObject.class}, SuningNetResult.class);
		} else {
			// A reply without successFlg is treated as "0", so it goes down the error branch.
			String successFlg = jsonObject.has("successFlg") ? jsonObject.optString("successFlg") : "0";
			if ("1".equals(successFlg)) {
				InviteInfo info = new InviteInfo();
				// Missing keys come back from optString as empty strings, so a successful
				// InviteInfo may hold blank fields; note that the rule URL is read from
				// "actRuleURL", with that exact casing.
				info.setActTitle(jsonObject.optString("actTitle"));
				info.setActContent(jsonObject.optString("actContent"));
				info.setActRuleUrl(jsonObject.optString("actRuleURL"));
				info.setCipher(jsonObject.optString("cipher"));
				info.setQrCodeUrl(jsonObject.optString("qrCodeUrl"));
				info.setRewardRule(jsonObject.optString("rewardRule"));
				info.setSmsContent(jsonObject.optString("smsContent"));
				info.setTargetUrl(jsonObject.optString("targetUrl"));
				return new BasicNetResult(true, info);
			} else {
				String errorMsg = jsonObject.optString("errorMsg");
				// A blank or whitespace-only errorMsg is replaced by the localized
				// myebuy_invite_nocipher_error text, so the error result always carries a readable
				// message.
				if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
					errorMsg = LoginStringResolver.getString(R.string.myebuy_invite_nocipher_error);
				}
				return new BasicNetResult(1000, errorMsg);
			}
		}

	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
		if (PatchProxy.isSupport(new Object[]{suningNetError}, this, changeQuickRedirect, false, 4251, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
			return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{suningNetError}, this, changeQuickRedirect, false, 4251, new Class[]{SuningNetError.class}, SuningNetResult.class);
		} else {
			// Only errorType 3 is singled out: it gets code 5015 and an empty message, while every
			// other network error shares the parse-failure code 1000 and text.
			if (suningNetError.errorType == 3) {
				return new BasicNetResult(5015, "");
			}
			return new BasicNetResult(1000, LoginStringResolver.getString(R.string.myebuy_invite_nocipher_error));
		}

	}


}

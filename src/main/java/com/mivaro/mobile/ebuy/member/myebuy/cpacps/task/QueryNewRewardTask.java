/*
 * Asks newRed/private/queryNewReward.do for the share text and reward breakdown linked to a cipher
 * given at construction. getRequestBody sends the device id as deviceNo together with that cipher.
 * On successFlg "1", parseResult builds a RewardInfo whose reward list is filled from the
 * rewardList array. Otherwise it returns code 1000 with the server's errorMsg or the fallback
 * myebuy_invite_getreward_error text. onNetErrorResponse maps errorType 3 to code 5015 with an
 * empty message and every other network error to code 1000 with the same fallback.
 */
package com.mivaro.mobile.ebuy.member.myebuy.cpacps.task;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.LoginStringResolver;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardInfo;
import com.mivaro.mobile.ebuy.member.myebuy.cpacps.model.RewardItem;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryNewRewardTask extends SuningJsonTask {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set only by the constructor and sent unchanged as the "cipher" form parameter on each
	 * request.
	 */
	private String cipher;
	@Override
	public SuningNetResult onNetResponse(Object jsonObject) {
		// The payload is cast without a check; any other response type throws ClassCastException.
		return parseResult((JSONObject) jsonObject);
	}

	public QueryNewRewardTask(String cipher) {
		this.cipher = cipher;
	}

	@Override
	public int getMethod() {
		// GET
		return 0;
	}

	@Override
	public String getUrl() {
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4252, new Class[0], String.class)) {
			return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4252, new Class[0], String.class);
		} else {
			return SuningUrl.M_SUNING_COM +"newRed/private/queryNewReward.do";
		}
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> formparams;
		if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 4253, new Class[0], List.class)) {
			formparams = (List<NameValuePair>) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 4253, new Class[0], List.class);
		} else {
			formparams = new ArrayList<NameValuePair>();
			final String pushId = AppServiceLocator.getInstance().getDeviceInfo().deviceId;
			formparams.add(new BasicNameValuePair("deviceNo", pushId));
			// The order of the parameters is deviceNo first, then cipher.
			formparams.add(new BasicNameValuePair("cipher", cipher));
		}
		return formparams;
	}

	public SuningNetResult parseResult(JSONObject jsonObject) {
		if (PatchProxy.isSupport(new Object[]{jsonObject}, this, changeQuickRedirect, false, 4254, new Class[]{JSONObject.class}, SuningNetResult.class)) {
			return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{jsonObject}, this, changeQuickRedirect, false, 4254, new Class[]{JSONObject.class}, SuningNetResult.class);
		} else {
			// A reply without successFlg is treated as "0" and goes down the error branch.
			String successFlg = jsonObject.has("successFlg") ? jsonObject.optString("successFlg") : "0";
			if ("1".equals(successFlg)) {
				RewardInfo info = new RewardInfo();
				info.setShareTitle(jsonObject.optString("shareTitle"));
				info.setShareContent(jsonObject.optString("shareContent"));
				info.setLinkUrl(jsonObject.optString("linkUrl"));

				// If rewardList is missing or is not an array, the loop is skipped and the
				// RewardInfo gets an empty list rather than null.
				JSONArray array = jsonObject.optJSONArray("rewardList");
				List<RewardItem> item = new ArrayList<>();
				if (array != null) {
					for (int i = 0; i < array.length(); i++) {
						JSONObject obj = array.optJSONObject(i);
						RewardItem reward = new RewardItem();
						// Each field is copied as a string, so absent keys become empty strings;
						// no value is parsed as a number here.
						reward.setCpa(obj.optString("cpa"));
						reward.setCps(obj.optString("cps"));
						reward.setFirst(obj.optString("first"));
						reward.setTotal(obj.optString("total"));
						reward.setMonth(obj.optString("month"));
						item.add(reward);
					}
				}
				info.setRewardList(item);
				return new BasicNetResult(true, info);
			} else {
				String errorMsg = jsonObject.optString("errorMsg");
				// A blank or whitespace-only errorMsg falls back to the localized reward-query
				// error text.
				if (errorMsg == null || TextUtils.isEmpty(errorMsg.trim())) {
					errorMsg = LoginStringResolver.getString(R.string.myebuy_invite_getreward_error);
				}
				return new BasicNetResult(1000, errorMsg);
			}
		}

	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError suningNetError) {
		if (PatchProxy.isSupport(new Object[]{suningNetError}, this, changeQuickRedirect, false, 4255, new Class[]{SuningNetError.class}, SuningNetResult.class)) {
			return (SuningNetResult) PatchProxy.accessDispatch(new Object[]{suningNetError}, this, changeQuickRedirect, false, 4255, new Class[]{SuningNetError.class}, SuningNetResult.class);
		} else {
			// errorType 3 gives code 5015 and an empty message; every other network error gets
			// code 1000 with the reward-query fallback text.
			if (suningNetError.errorType == 3) {
				return new BasicNetResult(5015, "");
			}
			return new BasicNetResult(1000, LoginStringResolver.getString(R.string.myebuy_invite_getreward_error));
		}

	}


}

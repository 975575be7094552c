/*
 * Sends the stockholder form to the submit endpoint and reports either success or the server's
 * error message. The constructor captures all seven values as strings, and getRequestBody sends
 * them unchanged as form pairs. The base class builds the request from getUrl, getMethod and
 * getRequestBody, then calls onNetResponse, which delegates to parseResponse. Nothing here
 * validates the values, so nulls or empty strings go straight into the pairs.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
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

public class StockholderSubmitTask extends SuningJsonTask {

	public static ChangeQuickRedirect changeQuickRedirect;
	private String sex;
	private String stockNum;
	private String checkCode;
	private String uuid;
	private String picProve;
	private String picAccountCard;
	private String rsaEncry;

	/**
	 * Each argument maps to one form key in getRequestBody. stockNum is already a string, so any
	 * formatting or range check must happen before construction.
	 */
	public StockholderSubmitTask(String sex, String stockNum,
			String checkCode, String uuid, String picProve,
			String picAccountCard, String rsaEncry) {
		super();
		this.sex = sex;
		this.stockNum = stockNum;
		this.checkCode = checkCode;
		this.uuid = uuid;
		this.picProve = picProve;
		this.picAccountCard = picAccountCard;
		this.rsaEncry = rsaEncry;
	}

	@Override
	public SuningNetResult onNetResponse(Object object) {
		return parseResponse((JSONObject) object);
	}

	@Override
	public int getMethod() {
		// Unlike the status and update tasks, which return 0 and supply no body, this task returns
		// 1 and supplies form parameters.
		return 1;
	}

	@Override
	public String getUrl() {
		// A supporting patch in changeQuickRedirect supplies the URL instead.
		PatchProxyResult proxyResult = PatchProxy
				.proxy(
						new Object[] {},
						this,
						changeQuickRedirect,
						false,
						5691,
						new Class[] {},
						String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		return SuningUrl.MRS_SUNING_COM
				+ "mrs-web/identification/app/submitStockHolderInfo.htm";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(
						new Object[] {},
						this,
						changeQuickRedirect,
						false,
						5692,
						new Class[] {},
						List.class);
		if (proxyResult.isSupported) {
			return (List) proxyResult.result;
		}
		// A new list is built on each call. All seven keys are added in the order below, even when
		// a value is null or empty.
		ArrayList<NameValuePair> params = new ArrayList<NameValuePair>();
		// param->value sex 性别 stockNum 持股数量 checkcode 校验码
		// uuid - 图片收集标识符 picProve - 股权证明图片地址 picAccountCard - 证券账户卡图片地址
		params.add(new BasicNameValuePair("sex", sex));
		params.add(new BasicNameValuePair("stockNum", stockNum));
		// The wire key is spelled checkcode in lowercase, not checkCode as the field is named.
		params.add(new BasicNameValuePair("checkcode", checkCode));
		params.add(new BasicNameValuePair("uuid", uuid));
		params.add(new BasicNameValuePair("picProve", picProve));
		params.add(new BasicNameValuePair("picAccountCard", picAccountCard));
		params.add(new BasicNameValuePair("rsaEncry", rsaEncry));
		return params;
	}

	public SuningNetResult parseResponse(JSONObject jsonObject) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(
						new Object[] { jsonObject },
						this,
						changeQuickRedirect,
						false,
						5693,
						new Class[] { JSONObject.class },
						SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		if (jsonObject != null) {
			// errCode "0" is the only success. Any other code, including a missing one, fails with
			// errMessage, which is an empty string when the reply omits it.
			if ("0".equals(jsonObject.optString("errCode"))) {
				return new BasicNetResult(true);
			} else {
				return new BasicNetResult(false,
						jsonObject.optString("errMessage"));
			}
		} else {
			// Unlike the branch above, no message is attached to this failure.
			return new BasicNetResult(false);
		}
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(
						new Object[] { error },
						this,
						changeQuickRedirect,
						false,
						5694,
						new Class[] { SuningNetError.class },
						SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		return new BasicNetResult(false);
	}

}

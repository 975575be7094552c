/*
 * Requests the current stockholder status from a fixed endpoint with no body and turns the JSON
 * reply into a result carrying a StockholderInfo. The base class calls getUrl, getMethod and
 * getRequestBody to build the request. It then calls onNetResponse, which delegates to
 * parseResponse, or onNetErrorResponse. Audit state and the stock-member flag are read from the
 * top level of the reply and set on the model after parsing.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.task;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.myebuy.stockholder.model.StockholderInfo;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

public class StockholderStatusTask extends SuningJsonTask {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public SuningNetResult onNetResponse(Object object) {
		// Casts without checking, so a response that is not a JSONObject throws ClassCastException
		// here.
		return parseResponse((JSONObject) object);
	}

	@Override
	public int getMethod() {
		return 0;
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
						5688,
						new Class[] {},
						String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		return SuningUrl.MRS_SUNING_COM
				+ "mrs-web/identification/app/getStockHolderStatus.htm";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		// Returns null, so no form parameters are sent with this request.
		return null;
	}

	public SuningNetResult parseResponse(JSONObject jsonObject) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(
						new Object[] { jsonObject },
						this,
						changeQuickRedirect,
						false,
						5689,
						new Class[] { JSONObject.class },
						SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		// A null reply, or any errCode other than "0" including a missing one, fails with no data.
		if (jsonObject != null && "0".equals(jsonObject.optString("errCode"))) {
			// Missing keys give auditState 0 and stockMember false, so a reply of {"errCode":"0"}
			// succeeds with auditState 0.
			int auditState = jsonObject.optInt("auditState");
			boolean stockMember = jsonObject.optBoolean("stockMember");
			JSONObject result = jsonObject.optJSONObject("data");
			if (result != null) {
				StockholderInfo data = new StockholderInfo(result);
				data.setAuditState(auditState);
				data.setStockMember(stockMember);
				return new BasicNetResult(true, data);
			} else {
				// The reply still counts as success without a data object. The caller gets an
				// empty model whose strings, including sex and sexName, are null, so it must not
				// assume profile fields are present.
				StockholderInfo data = new StockholderInfo();
				data.setAuditState(auditState);
				data.setStockMember(stockMember);
				return new BasicNetResult(true, data);
			}
		} else {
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
						5690,
						new Class[] { SuningNetError.class },
						SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		// Network errors produce a plain failure with no error detail attached.
		return new BasicNetResult(false);
	}

}

/*
 * Fetches the stored stockholder profile and builds a StockholderInfo from its data object. It
 * adds full picture addresses and the stock-member flag taken from the top level of the reply.
 * Like the status task, it sends no body and is driven by the base class through getUrl and then
 * onNetResponse or onNetErrorResponse. Unlike the status task, a success code without a data
 * object is treated as failure.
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
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

import org.json.JSONObject;

public class StockholderUpdateTask extends SuningJsonTask {
	public static ChangeQuickRedirect changeQuickRedirect;

	@Override
	public SuningNetResult onNetResponse(Object object) {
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
						5695,
						new Class[] {},
						String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		return SuningUrl.MRS_SUNING_COM
				+ "mrs-web/identification/app/updateStockHolderInfo.htm";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	public SuningNetResult parseResponse(JSONObject jsonObject) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(
						new Object[] { jsonObject },
						this,
						changeQuickRedirect,
						false,
						5696,
						new Class[] { JSONObject.class },
						SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		if (jsonObject != null && "0".equals(jsonObject.optString("errCode"))) {
			boolean stockMember = jsonObject.optBoolean("stockMember");
			// The ImageUrlBuilder prefix is joined to the raw path without checks, so a missing
			// picProveUrl yields just the prefix rather than an empty string.
			String picProveUrl = ImageUrlBuilder.getCMSImgPrefixURI()
					+ jsonObject.optString("picProveUrl");
			String picAccountCardUrl = ImageUrlBuilder.getCMSImgPrefixURI()
					+ jsonObject.optString("picAccountCardUrl");
			// The addresses above are computed before this check. If data is absent they are
			// discarded and the method falls through to failure.
			JSONObject result = jsonObject.optJSONObject("data");
			if (result != null) {
				StockholderInfo data = new StockholderInfo(result);
				data.setPicProveUrl(picProveUrl); // 股权证明图片地址
				data.setPicAccountCardUrl(picAccountCardUrl); // 证券账户卡图片地址
				// auditState is not set here, so it stays 0 in the returned model.
				data.setStockMember(stockMember);
				return new BasicNetResult(true, data);
			}
		}
		// Reached for a null reply, an errCode other than "0", or a "0" reply that lacks data.
		return new BasicNetResult(false);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult proxyResult = PatchProxy
				.proxy(
						new Object[] { error },
						this,
						changeQuickRedirect,
						false,
						5697,
						new Class[] { SuningNetError.class },
						SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		return new BasicNetResult(false);
	}
}

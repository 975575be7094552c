/*
 * Posts a caller-built parameter list to the save-customer endpoint and maps the reply onto
 * CartCouponBean. The list passed to setParams is sent unchanged. Every field the server needs,
 * including any store or cart code, must therefore already be in it. Success is decided in one
 * expression: a non-null bean is always attached, and the result is successful only when its code
 * is "000000".
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.request2;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartCouponBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 保存顾客信息
 */

public class SaveCustomerRequest extends BaseNetRequest {
	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Null until setParams is called; the same list object is later returned by getRequestBody.
	 */
	private List<NameValuePair> requestBody;

	@Override
	public int getMethod() {
		// Returns 1, like the other save requests in this package.
		return 1;
	}

	@Override
	public String getUrl() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23609, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
		return urlPrefix.append("pos-cart/cloudCartTwo/saveCustomerV2.tk").toString();
	}

	public void setParams(List<NameValuePair> requestBody) {
		this.requestBody = requestBody;
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return requestBody;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject response) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23610, new Class[]{JSONObject.class}, SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		super.onNetResponse(response);
		SuningNetResult netResult;
		try {
			CartCouponBean cartCouponBean = JsonUtils.fromJson(response, CartCouponBean.class);
			if (cartCouponBean != null) {
				// Example: code "000000" gives a successful result; code "E1" gives a failed
				// result that still holds the bean.
				netResult = new BasicNetResult("000000".equals(cartCouponBean.getCode()), cartCouponBean);
			} else {
				// Reached only when the bean is null, so this is a failed result that carries
				// null.
				netResult = new BasicNetResult(false, cartCouponBean);
			}
		} catch (Exception e) {
			// A mapping exception yields a failed result with no data.
			e.printStackTrace();
			netResult = new BasicNetResult(false);
		}
		return netResult;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23611, new Class[]{SuningNetError.class}, SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		super.onNetErrorResponse(error);
		return new BasicNetResult(false);
	}
}

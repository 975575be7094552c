/*
 * Fetches customer information for the cart using a parameter list the caller supplies, and maps
 * the reply onto CartGiftBean. The caller hands over the list through setParams before sending;
 * nothing is added to it here. The response has three outcomes. A success code "000000" keeps the
 * bean. Another code keeps the bean in a failed result. A null bean or an exception gives a failed
 * result without data.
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
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart2.bean.CartGiftBean;

import java.util.List;

import org.json.JSONObject;

/**
 * 获取顾客信息
 */

public class CustomerInfoRequest extends BaseNetRequest {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Set only through setParams and returned unchanged by getRequestBody, so it is null until a
	 * caller sets it.
	 */
	private List<NameValuePair> requestBody;

	@Override
	public int getMethod() {
		// Returns 0, the same as CartTwoInfoRequest; the save requests use 1.
		return 0;
	}

	@Override
	public String getUrl() {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 23600, new Class[0], String.class);
		if (proxyResult.isSupported) {
			return (String) proxyResult.result;
		}
		StringBuffer urlPrefix = new StringBuffer(UrlConfig.BASE_URL);
		return urlPrefix.append("pos-cart/cloudCartTwo/getCustomerInfo.tk").toString();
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
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 23601, new Class[]{JSONObject.class}, SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		super.onNetResponse(response);
		SuningNetResult netResult;
		try {
			CartGiftBean cartGiftBean = JsonUtils.fromJson(response, CartGiftBean.class);
			// Unlike CartTwoInfoRequest, a null bean here gives a failed result with no data, not
			// one that carries null.
			if (cartGiftBean != null) {
				if ("000000".equals(cartGiftBean.getCode()))
					netResult = new BasicNetResult(true, cartGiftBean);
				else
					netResult = new BasicNetResult(false, cartGiftBean);
			} else {
				netResult = new BasicNetResult(false);
			}
		} catch (Exception e) {
			// An exception during mapping is logged and turned into a failed result.
			e.printStackTrace();
			netResult = new BasicNetResult(false);
		}
		return netResult;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{error}, this, changeQuickRedirect, false, 23602, new Class[]{SuningNetError.class}, SuningNetResult.class);
		if (proxyResult.isSupported) {
			return (SuningNetResult) proxyResult.result;
		}
		super.onNetErrorResponse(error);
		// A network error always gives a failed result without data, after the superclass has seen
		// the error.
		return new BasicNetResult(false);
	}
}

/*
 * Builds a request whose URL is the app base URL followed by ApiUrls.ORDER_NOS_URL. It sends the
 * order numbers set through setOrderNos as a single "orderNos" parameter. A parsed response and a
 * network error both pass through the base class first. Both are then reported as a BasicNetResult
 * built with false, so callers receive the same result either way.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.psc.common.constants.ApiUrls;
import com.mivaro.mobile.psc.common.net.BaseJsonTask;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class OrderNosRequest extends BaseJsonTask {

    private String orderNos;
	
	@Override
	public int getMethod() {
		return 0;
	}
	
	/**
	 * Must be called before the body is built; otherwise the parameter value is null.
	 */
	public void setOrderNos(String orderNos){
		this.orderNos = orderNos;
	}
	
	@Override
	public String getUrl() {
		StringBuffer sb = new StringBuffer(AppConfig.BASE_URL);
		sb.append( ApiUrls.ORDER_NOS_URL);
		return sb.toString();
	}
	
	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("orderNos",orderNos));
		
		return params;
	}
	
	@Override
	public SuningNetResult handleResponse(JSONObject jsonObject) {
		super.handleResponse(jsonObject);
		return new BasicNetResult(false);
	}

	@Override
	public SuningNetResult onNetResponse(Object bean) {
		return handleResponse((JSONObject) bean);
	}
	
	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		super.onNetErrorResponse(error);
		return new BasicNetResult(false);
	}

}

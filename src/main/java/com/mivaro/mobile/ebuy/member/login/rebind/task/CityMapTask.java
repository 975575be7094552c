/*
 * Looks up address data for one city id. The id is put into the URL path and no request body is
 * sent. The JSON reply is wrapped as a RebindAddressInfo inside a successful result. A null reply
 * gives a plain failure, and a network error gives a failure carrying the generic localized error
 * message.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.task;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.rebind.model.RebindAddressInfo;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;

import java.util.List;

import org.json.JSONObject;

public class CityMapTask extends SuningJsonTask {
	private String cityId;

	public CityMapTask(String cityId) {
		this.cityId = cityId;
	}

	@Override
	public SuningNetResult onNetResponse(Object returnObj) {
		return parseResult((JSONObject) returnObj);
	}

	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		// The id becomes part of the path, so cityId "025" gives the IP-service base followed by
		// "app/cityMapById-025.html". A null id gives "cityMapById-null.html".
		return SuningUrl.IPSERVICE_SUNING_COM + "app/cityMapById-" + cityId
				+ ".html";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		return null;
	}

	/**
	 * The RebindAddressInfo constructor reads the fields of the body. This method decides success
	 * only by whether any JSON arrived.
	 */
	public SuningNetResult parseResult(JSONObject returnObj) {
		BasicNetResult result = null;
		if (returnObj == null) {
			result = new BasicNetResult(false);
		} else {
			result = new BasicNetResult(true, new RebindAddressInfo(returnObj));
		}

		return result;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		// The error argument is not inspected, so every network failure gets the same localized
		// message.
		return new BasicNetResult(
				PasswordRules.getStringRes(R.string.login_rebind_verify_code_EI9999));
	}

}

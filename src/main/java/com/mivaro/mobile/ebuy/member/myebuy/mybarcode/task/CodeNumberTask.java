/*
 * Requests a member's code number for a customer number and the device id, and turns the reply
 * into a BasicNetResult carrying that code string. setCustNum must be called before the task runs.
 * The endpoint path gains a msi-web segment only when the environment is sit, compared without
 * regard to case.
 */
package com.mivaro.mobile.ebuy.member.myebuy.mybarcode.task;

import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;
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

public class CodeNumberTask extends SuningJsonTask {


	private String custNum;

	public void setCustNum(String custNum) {
		this.custNum = custNum;
	}

	@Override
	public SuningNetResult onNetResponse(Object json) {
		return parseResult((JSONObject) json);
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		BasicNetResult result = null;
		result = new BasicNetResult(false);
		return result;
	}

	@Override
	 public int getMethod() {
		return 0;
	}

	@Override
    public String getUrl() {
        if ("sit".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
            return SuningUrl.MY_API_SUNING_COM + "msi-web/api/member/getCodeNumber.do";
        }
        return SuningUrl.MY_API_SUNING_COM + "api/member/getCodeNumber.do";
    }

	@Override
	public List<NameValuePair> getRequestBody() {

		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		// custNum is sent as set, so it stays null if setCustNum was never called.
		nvps.add(new BasicNameValuePair("custNum", custNum));
		nvps.add(new BasicNameValuePair("terminalNumber", AppServiceLocator.getInstance().getDeviceInfo().deviceId));

		return nvps;
	}

	/**
	 * Success needs status "success" and a result object. Any other shape, including a null json,
	 * gives a failed result with no message.
	 */
	public SuningNetResult parseResult(JSONObject json) {
		BasicNetResult result = null;

		if (json != null) {
			if ("success".equals(json.optString("status"))) {
				JSONObject resultObject = json.optJSONObject("result");
				if (resultObject != null) {
					// Because optString is used, a result object that lacks codeNumber still
					// produces a successful result.
					String codeNumber = resultObject.optString("codeNumber");
					result = new BasicNetResult(true, codeNumber);
				} else {
					result = new BasicNetResult(false);
				}
			} else {
				result = new BasicNetResult(false);
			}
		} else {
			result = new BasicNetResult(false);
		}
		return result;
	}

}

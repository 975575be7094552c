/*
 * Checks an SMS verification code for a mobile number and a business scene. It posts the number,
 * the scene, the code, an MD5 sign and an smsFlag of 1. onNetResponse passes the JSON reply to
 * parseResponse. On success, parseResponse returns the data object's token as the result. On
 * failure, it returns a numeric error type: codes srsapp1001 to srsapp1005 map to types 1001 to
 * 1005 with an empty message, and codes matched by no branch give type 1009 with the server's msg.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.util.Jni;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class VerifyMobileCodeTask extends BaseAddressTask {

	private String mobileNum; // 手机
	private String scene; // 业务场景
	private String code; // 验证码

	@Override
	public SuningNetResult onNetResponse(Object returnObj) {
		return parseResponse((JSONObject) returnObj);
	}

	public VerifyMobileCodeTask(String mobileNum, String scene, String code) {
		this.mobileNum = mobileNum;
		this.scene = scene;
		this.code = code;
	}

	@Override
	protected SuningNetResult createErrorResult(SuningNetError error) {
		// Network errors keep the error's own type alongside the generic localized message.
		return new BasicNetResult(error.errorType,PasswordRules.getStringRes(R.string.login_rebind_verify_code_EI9999));
	}

	@Override
	protected String getTaskName() {
		return PasswordRules.getStringRes(R.string.login_b_qb_1);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		return SuningUrl.REG_SUNING_COM + "app/valcode.do";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		Jni jni = new Jni();
		String pKey = jni.getParamsKey();
		String testPKey = jni.getTestParamsKey();
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("mobileNum", mobileNum));
		param.add(new BasicNameValuePair("scene", scene));
		param.add(new BasicNameValuePair("code", code));
		String enpStr = "";
		try {
			if(SuningUrl.REG_SUNING_COM.contains("reg.shop.example")) {
				// The sign covers mobileNum + scene + params key, not the code itself. For mobile
				// "138" and scene "S1" the hashed input begins "138S1". The key is chosen from the
				// registration base URL, as in the other rebind tasks.
				enpStr = SNEncryptionUtil.getMD5Str(mobileNum + scene + pKey);
			} else {
				enpStr = SNEncryptionUtil.getMD5Str(mobileNum + scene + testPKey);
			}
			param.add(new BasicNameValuePair("sign", enpStr));
		} catch (Exception e) {
			SuningLog.e(this, e);
		}
		// smsFlag is appended after the try block, so it is sent even if the sign could not be
		// built.
		param.add(new BasicNameValuePair("smsFlag", "1"));
		return param;
	}

	@Override
	public SuningNetResult parseResponse(JSONObject returnObj) {
		SuningNetResult result = null;
		JSONObject header = returnObj.optJSONObject("");
		if (header == null) {
			reportDefaultFailure("");
			result = new BasicNetResult(false);
		} else {
			String errorCode = header.optString("code");
			// Success accepts COMPLETE in any case, or SRSAPP1000 only in upper case. The failure
			// codes below are matched exactly in lower case, so "SRSAPP1001" falls through to the
			// 1009 branch.
			if (!TextUtils.isEmpty(errorCode)
					&& ("COMPLETE".equalsIgnoreCase(errorCode) || "SRSAPP1000"
							.equals(errorCode))) {
				reportJsonFailure(header, "", errorCode, "msg");
				JSONObject responseValue = returnObj.optJSONObject("data");
				String errorMsg = "";
				if(null!=responseValue){
				 // The result data is the token string from data, or an empty string when the data
				 // object is absent, so a success does not guarantee a token.
				 errorMsg = responseValue.optString("token");
				}
				reportSuccess();
				result = new BasicNetResult(true, errorMsg);

			} else if ("srsapp1001".equals(errorCode)) {
				// 验证动态密码 手机格式出错或空
				reportJsonFailure(header, "", errorCode, "msg");
				// Known failures carry an empty message, so only the numeric type tells them
				// apart.
				result = new BasicNetResult(1001, "");
			} else if ("srsapp1002".equals(errorCode)) {
				// 验证动态密码 验证码出错或空
				reportJsonFailure(header, "", errorCode, "msg");
				result = new BasicNetResult(1002, "");
			} else if ("srsapp1003".equals(errorCode)) {
				// 验证动态密码 业务场景编号出错或空
				reportJsonFailure(header, "", errorCode, "msg");
				result = new BasicNetResult(1003, "");
			} else if ("srsapp1004".equals(errorCode)) {
				// 验证动态密码 sign出错或空
				reportJsonFailure(header, "", errorCode, "msg");
				result = new BasicNetResult(1004, "");
			} else if ("srsapp1005".equals(errorCode)) {
				// 验证动态密码 短信验证码校验失败，包括不正确和已失效的
				reportJsonFailure(header, "", errorCode, "msg");
				result = new BasicNetResult(1005, "");
			} else if ("".equals(errorCode)) {
				reportJsonFailure(header, "", errorCode, "msg");
				result = new BasicNetResult(1006, "");
			} else if ("".equals(errorCode)) {
				reportJsonFailure(header, "", errorCode, "msg");
				result = new BasicNetResult(1007, "");
			} else if ("".equals(errorCode)) {
				reportJsonFailure(header, "", errorCode, "msg");
				result = new BasicNetResult(1008, "");
			} else {
				reportJsonError(header, "", "code", "msg");
				// The fallback reports through reportJsonError using the header's code and msg
				// keys. It returns type 1009 with the server msg, which optString makes empty when
				// msg is missing.
				result = new BasicNetResult(1009, header.optString("msg"));
			}
		}
		return result;
	}

	@Override
	protected String getTaskClassName() {
		return "com.mivaro.mobile.ebuy.member.login.rebind.task.VerifyMobileCodeTask";
	}
}

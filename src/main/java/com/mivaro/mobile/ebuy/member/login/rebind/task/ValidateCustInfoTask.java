/*
 * Validates customer information entered for rebinding. It posts the user name, a further value,
 * the alias, the transaction number, the token, a fixed terminal value and an MD5 sign. The reply
 * goes through onNetResponse to parseResponse. Once a header is present, parseResponse returns a
 * Bundle as result data: it holds the data object's token, plus toPage on success or errMsg on
 * failure. A failure message comes from the server's msg, and only when that msg is empty from a
 * localized string chosen by code. Each outcome is reported through the base class's report
 * methods.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.task;

import android.os.Bundle;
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

/**
 * 验证客户信息接口
 */
public class ValidateCustInfoTask extends BaseAddressTask {
	private String userName;
	private String paramValue;
	private String aliasName;
	private String transNo;
	private String token;

	@Override
	protected String getTaskName() {
		return PasswordRules.getStringRes(R.string.login_b_qb_0);
	}

	/**
	 * The token passed here is used twice in the request: it is hashed into the sign and also sent
	 * as its own parameter.
	 */
	public ValidateCustInfoTask(String userName, String paramValue,
			String aliasName, String transNo, String token) {
		this.userName = userName;
		this.paramValue = paramValue;
		this.aliasName = aliasName;
		this.transNo = transNo;
		this.token = token;
	}

	@Override
	public SuningNetResult onNetResponse(Object returnObj) {
		return parseResponse((JSONObject) returnObj);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		return SuningUrl.REG_SUNING_COM + "app/bindRegisterValidate.do";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		Jni jni = new Jni();
		String pKey = jni.getParamsKey();
		String testPKey = jni.getTestParamsKey();
		String enpStr = "";
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("userName", userName));
		param.add(new BasicNameValuePair("", paramValue));
		param.add(new BasicNameValuePair("aliasName", aliasName));
		param.add(new BasicNameValuePair("transNo", transNo));
		// The sign is the MD5 of transNo + token + params key, with the key chosen by whether the
		// registration base URL contains the given host text. userName and aliasName are not part
		// of it. If hashing throws, the sign entry is left out and the error is logged.
		try {
			if(SuningUrl.REG_SUNING_COM.contains("reg.shop.example")) {
				enpStr = SNEncryptionUtil.getMD5Str(transNo + token + pKey);
			} else {
				enpStr = SNEncryptionUtil.getMD5Str(transNo + token + testPKey);
			}
			param.add(new BasicNameValuePair("sign", enpStr));
		} catch (Exception e) {
			SuningLog.e(this, e);
		}
		// These two entries are added after the try block, so they are sent even when building the
		// sign fails.
		param.add(new BasicNameValuePair("terminal", "APP"));
		param.add(new BasicNameValuePair("token", token));
		return param;
	}

	@Override
	protected SuningNetResult createErrorResult(SuningNetError error) {
		// Network errors give a failure whose data is null, not a Bundle. Callers reading errMsg
		// must handle a missing bundle on this path.
		return new BasicNetResult(false, null);
	}

	@Override
	protected void onStart() {
		// Nothing is added to the base start behaviour.
		super.onStart();

	}
	@Override
	public SuningNetResult parseResponse(JSONObject returnObj) {
		SuningNetResult result = null;
		JSONObject header = returnObj.optJSONObject("");
		Bundle bundle = null;
		// With no header, no Bundle is created and the result is a plain failure. Every other path
		// carries a bundle.
		if (header == null) {
			reportDefaultFailure("");
			result = new BasicNetResult(false);
		} else {

			JSONObject data = returnObj.optJSONObject("data");
			bundle = new Bundle();
			if (data != null) {
				// This local shadows the token field. The token is copied whenever a data object
				// exists, on success and on failure. Without data, the bundle has no token key.
				String token = data.optString("token");
				bundle.putString("token", token);
			}
			String errorCode = header.optString("code");
			// Unlike the customer-info query, COMPLETE is matched case-sensitively here, so
			// "complete" counts as a failure. A data object is also required.
			if ("COMPLETE".equals(errorCode) && data != null) {
				// The toPage value from data is stored under the same key. optString gives an
				// empty string when the key is missing.
				String errorMsg = data.optString("toPage");
				bundle.putString("toPage", errorMsg);
				reportSuccess();
				result = new BasicNetResult(true, bundle);

			} else {
				// A non-empty server msg always wins, and the code table below is used only when
				// msg is empty. For example, code srsapp1030 with msg "X" gives errMsg "X", while
				// the same code with no msg gives the localized not-matching text.
				String errorMsg = header.optString("msg");
				if (TextUtils.isEmpty(errorMsg)) {
					if ("srsapp1001".equalsIgnoreCase(errorCode)) {
						// mobel格式验证失败
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_phone_error);
					} else if ("srsapp1003".equalsIgnoreCase(errorCode)) {
						// scene(业务场景)格式验证失败
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_scene_error);
					} else if ("srsapp1004".equalsIgnoreCase(errorCode)) {
						// sign验证错误
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_sign_error);
					} else if ("srsapp1024".equalsIgnoreCase(errorCode)) {
						// 真实姓名为空
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_name_isnull);
					} else if ("srsapp1025".equalsIgnoreCase(errorCode)) {
						// 身份证号为空
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_identity_isnull);
					} else if ("srsapp1026".equalsIgnoreCase(errorCode)) {
						// 参数格式错误
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_param_error);
					} else if ("srsapp1027".equalsIgnoreCase(errorCode)) {
						// 用户账号异常
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_account_except);
					} else if ("srsapp1028".equalsIgnoreCase(errorCode)) {
						// 系统异常
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_sys_except);
					} else if ("srsapp1030".equalsIgnoreCase(errorCode)) {
						// 输入信息与原注册信息不符
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_not_mate);
					} else if ("srsapp1031".equalsIgnoreCase(errorCode)) {

						// Code srsapp1031 maps to the too-many-operations message.
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_operation_too_much);
					} else if ("srsapp1032".equalsIgnoreCase(errorCode)) {
						// 请先确认信息有效后稍后再操作
						errorMsg =PasswordRules.getStringRes(R.string.login_rebind_validate_confirm_info);
					} else if ("srsapp1034".equalsIgnoreCase(errorCode)) {
						// 交易流水transNo为空
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_transno_isnull);
					} else if ("srsapp1037".equalsIgnoreCase(errorCode)) {
						// token验证错
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_token_error);
					} else if ("1101".equalsIgnoreCase(errorCode)) {
						// 验证码错误
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_identifying_code_error);
					} else if ("1103".equalsIgnoreCase(errorCode)) {
						// 验证码失效
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_identifying_code_abate);
					} else if ("1105".equalsIgnoreCase(errorCode)) {
						// 设置为空
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_model_info_isnull);
					} else if ("1107".equalsIgnoreCase(errorCode) || "1110".equalsIgnoreCase(errorCode)) {
						// 重置登录密码提示验证码失败
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_validate_identifying_code_failed);
					}else {
						// Any code not listed, including a missing one, gets the generic localized
						// error text.
						errorMsg = PasswordRules.getStringRes(R.string.login_rebind_verify_code_EI9999);
					}
				}
				// errMsg is stored before reporting. The failure bundle also keeps the token when
				// data was present, so a caller can read both from one failed result.
				bundle.putString("errMsg", errorMsg);
				reportFailure("", errorCode, errorMsg);
				result = new BasicNetResult(false, bundle);
			}
		}
		return result;
	}

	@Override
	protected String getTaskClassName() {
		return "com.mivaro.mobile.ebuy.member.login.rebind.task.RebindValidateCustInfoTask";
	}
}

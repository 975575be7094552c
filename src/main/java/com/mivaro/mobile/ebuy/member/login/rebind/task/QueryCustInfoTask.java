/*
 * Queries customer information for the account, phone or email given as aliasName. It posts the
 * alias with the transaction number, the token, a fixed terminal value and an MD5 sign. The base
 * task sends the list built by getRequestBody and hands the JSON reply to parseResponse through
 * onNetResponse. parseResponse reads the header code: success returns a RebindCustInfo built from
 * the data object, and failure returns a message taken from a localized string for each known
 * code, or else from the server's msg. Each branch reports its outcome through the base class's
 * report methods before returning.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.task;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.rebind.model.RebindCustInfo;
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
 * 根据输入的会员账号、手机或者邮箱查询会员的客户信息接口
 */
public class QueryCustInfoTask extends BaseAddressTask {

	private String transNo;
	private String token;
	private String aliasName;

	@Override
	protected String getTaskName() {
		return PasswordRules.getStringRes(R.string.login_b_qb_2);
	}

	/**
	 * Arguments arrive as transNo, aliasName, token, which is not the order of the field
	 * declarations, so callers must pass the alias second and the token last.
	 */
	public QueryCustInfoTask(String transNo, String aliasName, String token) {
		this.transNo = transNo;
		this.aliasName = aliasName;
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
		return SuningUrl.REG_SUNING_COM + "app/queryRegisteCustInfo.do";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		// The sign is the MD5 of transNo, then token, then the chosen params key, joined as
		// strings. For transNo "T1" and token "K9" the hashed input starts "T1K9". A null value
		// joins as the text "null".
		Jni jni = new Jni();
		String pKey = jni.getParamsKey();
		String testPKey = jni.getTestParamsKey();
		List<NameValuePair> param = new ArrayList<NameValuePair>();
		param.add(new BasicNameValuePair("transNo", transNo));
		param.add(new BasicNameValuePair("terminal", "APP"));
		param.add(new BasicNameValuePair("aliasName", aliasName));
		param.add(new BasicNameValuePair("token", token));
		String enpStr = "";
		try {
			// The key depends only on the registration base URL. If the URL contains the given
			// host text, the params key from Jni is used; otherwise the test params key is used.
			if(SuningUrl.REG_SUNING_COM.contains("reg.shop.example")) {
				enpStr = SNEncryptionUtil.getMD5Str(transNo + token + pKey);
			} else {
				enpStr = SNEncryptionUtil.getMD5Str(transNo + token + testPKey);
			}
			param.add(new BasicNameValuePair("sign", enpStr));
		} catch (Exception e) {
			SuningLog.e(this, e);
		}
		return param;
	}

	@Override
	protected SuningNetResult createErrorResult(SuningNetError error) {
		// Network errors give a failure carrying only the generic localized error message. The
		// error itself is not inspected.
		return new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_verify_code_EI9999));
	}

	@Override
	public SuningNetResult parseResponse(JSONObject returnObj) {
		SuningNetResult result = null;
		// When the header object is absent, a default failure is reported and a plain failure with
		// no message is returned.
		JSONObject header = returnObj.optJSONObject("");
		if (header == null) {
			reportDefaultFailure("");
			result = new BasicNetResult(false);
		} else {
			String errorCode = header.optString("code");
			// Success needs both a code equal to COMPLETE, ignoring case, and a data object. A
			// COMPLETE code without data matches none of the code branches and ends in the final
			// else, which uses the server msg or the generic message.
			if (!TextUtils.isEmpty(errorCode) && "COMPLETE".equalsIgnoreCase(errorCode) && returnObj.optJSONObject("data") != null) {
				reportSuccess();
				result = new BasicNetResult(true,new RebindCustInfo(returnObj.optJSONObject("data")));

			} else if ("srsapp1001".equalsIgnoreCase(errorCode)) {
				// 查询出mobel格式没有验证，失败返回的
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_phone_error));
				// Each known code is reported with the same localized text that becomes the result
				// message, so the report and the returned result carry the same wording.
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_phone_error));
			} else if ("srsapp1004".equalsIgnoreCase(errorCode)) {
				// 查询sign验证错误
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_param_sign_error));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_param_sign_error));
			} else if ("srsapp1033".equalsIgnoreCase(errorCode)) {
				// terminal为空
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_terminal_isnull));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_terminal_isnull));
			} else if ("srsapp1034".equalsIgnoreCase(errorCode)) {
				// 交易流水transNo为空
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_transno_isnull));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_transno_isnull));
			} else if ("srsapp1035".equalsIgnoreCase(errorCode)) {
				// 请求ip数为空
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_ip_isnull));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_ip_isnull));
			} else if ("srsapp1037".equalsIgnoreCase(errorCode)) {
				// token验证错
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_token_error));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_token_error));
			} else if ("".equalsIgnoreCase(errorCode)) {
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_cust_isnull));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_cust_isnull));
			} else if ("".equalsIgnoreCase(errorCode)) {
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_interface_error));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_interface_error));
			} else if ("".equalsIgnoreCase(errorCode)) {
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_no_record));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_no_record));
			} else if ("".equalsIgnoreCase(errorCode)) {
				reportFailure("", errorCode, PasswordRules.getStringRes(R.string.login_rebind_query_sys_error));
				result = new BasicNetResult(PasswordRules.getStringRes(R.string.login_rebind_query_sys_error));
			} else {
				// 其他错误
				String errorMsg = "";
				// For codes not listed, the server's msg is used. An empty or missing msg falls
				// back to the generic localized error text, and that text is also what gets
				// reported.
				if (TextUtils.isEmpty(header.optString("msg"))) {
					errorMsg = PasswordRules.getStringRes(R.string.login_rebind_verify_code_EI9999);
				} else {
					errorMsg = header.optString("msg");
				}
				reportFailure("", errorCode, errorMsg);
				result = new BasicNetResult(errorMsg);
			}
		}
		return result;
	}

	@Override
	protected String getTaskClassName() {
		return "com.mivaro.mobile.ebuy.member.login.rebind.task.RebindQueryCustInfoTask";
	}

}

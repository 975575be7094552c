/*
 * Sends a verification request that carries a mobile number, a code, a scene and an MD5 sign,
 * along with third-party profile extras taken from a UnionLoginInfo. The constructors copy the
 * profile fields and use the provider type to set the provider parameter, the task name, loginType
 * and, for one provider, the scene. parseResponse reads a nested status object. On either of two
 * completion codes it saves the customer number to preferences and returns a Bundle with code,
 * accessToken and custNum. Otherwise it reports an error using a hint chosen by loginType.
 */
package com.mivaro.mobile.ebuy.member.login.unionLogin.task;

import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.unionLogin.model.UnionLoginInfo;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.member.myebuy.receiver.address.BaseAddressTask;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.utils.SNEncryptionUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * [开放平台验证码任务]<br/>
 */
public class UnionValCodeTask extends BaseAddressTask {
	private String mobileNum;
	private String code;
	/**
	 * Set to 0–3 by provider type. It stays 0 when no UnionLoginInfo is given or the provider is
	 * unmatched, and it is read only by getHintMessage.
	 */
	private int loginType;
	private String scene;
	private String uuid;
	private String imgCode;
	private String continuation;
	private String oauthProvider;
	private String aliasName;
	private String extBusRef;
	private String gender;
	private String headImgUrl;

	@Override
	protected SuningNetResult createErrorResult(SuningNetError errorInfo) {

		// Network errors give a bare false result with no data attached, unlike UnionLoginTask,
		// which keeps the error message.
		return new BasicNetResult(false);
	}

	@Override
	protected String getTaskName() {
		return PasswordRules.getStringRes(R.string.login_bps_taskname_regis_valcodenew);
	}

	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		return SuningUrl.REG_SUNING_COM + "app/valcodenew.do";
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(new BasicNameValuePair("mobileNum", mobileNum));
		params.add(new BasicNameValuePair("code", code));
		params.add(new BasicNameValuePair("scene", scene));
		// If MD5 computation throws, the error is logged, the sign field is left out and the
		// request still goes out without it.
		try {
			if ("".equalsIgnoreCase(SuningUrl.ENVIRONMENT)) {
				params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(mobileNum + scene + "")));
			} else {
				params.add(new BasicNameValuePair("sign", SNEncryptionUtil.getMD5Str(mobileNum + scene + "")));
			}
		} catch (Exception e) {
			SuningLog.e(this, e);
		}
		//扩展字段ALIASNAME，开放平台接入获取
		params.add(new BasicNameValuePair("extAliasName", aliasName));

		//登录类型
		params.add(new BasicNameValuePair("", oauthProvider));
		//业务扩展字段，用来存储与合作方关联的业务扩展信息，比如合作方的会员号，合作方对该用户的别名等。
		params.add(new BasicNameValuePair("extBusRef", extBusRef));
		//扩展字段ImgURL
		if(!TextUtils.isEmpty(headImgUrl)){
			// TextUtils.isEmpty is true for both null and empty strings, so the head image and
			// gender fields are sent only when they have content.
			params.add(new BasicNameValuePair("extHeadImgUrl", headImgUrl));
		}
		//扩展字段Gender
		if(!TextUtils.isEmpty(gender)){
			params.add(new BasicNameValuePair("extGender", gender));
		}
		params.add(new BasicNameValuePair("channel", ""));
		// uuid and imgCode are always added, even though the four-argument constructor leaves both
		// null.
		params.add(new BasicNameValuePair("uuid", uuid));
		params.add(new BasicNameValuePair("imgCode", imgCode));
		params.add(new BasicNameValuePair("continuation", continuation));
		return params;
	}

	/**
	 * Takes an image-captcha uuid and imgCode in addition to the arguments of the four-argument
	 * constructor; otherwise the two do the same work.
	 */
	public UnionValCodeTask(String mobileNum, String uuid, String imgCode, String code, UnionLoginInfo unionLoginInfo,
	                        String scene) {
		this.mobileNum = mobileNum;
		this.uuid = uuid;
		this.imgCode = imgCode;
		this.code = code;
		this.scene = scene;
		if (unionLoginInfo != null) {
			extBusRef = unionLoginInfo.getUnionId();
			aliasName = unionLoginInfo.getNickname();
			gender = unionLoginInfo.getGender();
			headImgUrl = unionLoginInfo.getFigureUrl();
			// providerType must be non-null here, or the switch throws NullPointerException.
			// UnionLoginInfo leaves it null when the reply had no isBinding key.
			switch (unionLoginInfo.getProviderType()) {
				case "AppWeixinProvider":
					oauthProvider = "";
					setTaskName("");
					loginType = 0;
					break;
				case "AppQQProvider":
					oauthProvider = "";
					setTaskName("");
					loginType = 1;
					break;
				case "EppProvider":
					// For EppProvider this replaces the scene passed in by the caller, so both the
					// scene field and the sign use "REG_UNION_EPP".
					this.scene = "REG_UNION_EPP";
					oauthProvider = "EppProvider";
					setTaskName("");
					loginType = 2;
					break;
				case "AppAlipayProvider":
					oauthProvider = "";
					setTaskName("");
					loginType = 3;
					break;
				default:
					break;
			}
		}
	}

	public UnionValCodeTask(String mobileNum, String code, UnionLoginInfo unionLoginInfo, String scene) {
		this.mobileNum = mobileNum;
		this.code = code;
		this.scene = scene;
		if (unionLoginInfo != null) {
			extBusRef = unionLoginInfo.getUnionId();
			aliasName = unionLoginInfo.getNickname();
			gender = unionLoginInfo.getGender();
			headImgUrl = unionLoginInfo.getFigureUrl();
			// Same provider mapping as the other constructor; loginType again stays 0 for any
			// unmatched provider.
			switch (unionLoginInfo.getProviderType()) {
				case "AppWeixinProvider":
					oauthProvider = "";
					setTaskName("");
					loginType = 0;
					break;
				case "AppQQProvider":
					oauthProvider = "";
					setTaskName("");
					loginType = 1;
					break;
				case "EppProvider":
					this.scene = "REG_UNION_EPP";
					oauthProvider = "EppProvider";
					setTaskName("");
					loginType = 2;
					break;
				case "AppAlipayProvider":
					oauthProvider = "";
					setTaskName("");
					loginType = 3;
					break;
				default:
					break;
			}
		}
	}

	@Override
	public SuningNetResult onNetResponse(Object result) {
		return parseResponse((JSONObject) result);
	}

	@Override
	public SuningNetResult parseResponse(JSONObject resultJson) {
		// Without the nested status object, the task reports a default failure with the
		// system-exception hint and returns false with no data.
		JSONObject jo = resultJson.optJSONObject("");
		if (jo == null) {
			reportDefaultFailure(getHintMessage(true));
			return new BasicNetResult(false);
		}

		String code = jo.optString("code");
		SuningNetResult result;
		Bundle bundle = new Bundle();
		// Only these two exact, case-sensitive codes count as success. If the data object is
		// missing, the bundle holds only the code.
		if ("COMPLETE_SRS".equals(code) || "COMPLETE_ONLINE".equals(code)) {//验证成功
			bundle.putString("code", code);
			JSONObject dataJson = resultJson.optJSONObject("data");
			if (dataJson != null) {
				String accessToken = dataJson.optString("accessToken");
				String custNum = dataJson.optString("custNum");

				// custNum is written to the "logonCustnum" preference only when non-empty. Both
				// values still go into the bundle, possibly as empty strings from optString.
				if (!TextUtils.isEmpty(custNum)) {
					SuningSP.getInstance().putPreferencesVal("logonCustnum", custNum);
				}
				bundle.putString("accessToken", accessToken);
				bundle.putString("custNum", custNum);
			}
			reportSuccess();
			result = new BasicNetResult(true, bundle);
		} else {
			reportJsonError(jo, getHintMessage(false), code, "");
			// The failed result carries the nested status object itself, so the caller can read
			// its code and other fields.
			result = new BasicNetResult(false, jo);
		}

		return result;
	}

	@Override
	protected String getTaskClassName() {
		return "com.mivaro.mobile.ebuy.member.login.unionLogin.task.UnionValLogoinTask";
	}

	/**
	 * 获取提示文案
	 */
	private String getHintMessage(boolean isSysExp) {
		String msg;
		// The hint is chosen by loginType and by whether the failure was a system exception.
		// loginType 3 shares the last branch with any other value.
		if (loginType == 0) {
			msg = isSysExp ? "" : "";
		} else if (loginType == 1) {
			msg = isSysExp ? "" : "";
		} else if (loginType == 2) {
			msg = isSysExp ? "" : "";
		} else {
			msg = isSysExp ? "" : "";
		}
		return msg;
	}
}

/*
 * Holds the third-party account data that is read out of a login response, keeping the fields that
 * later registration and binding requests need. The constructor is the only writer, and the
 * getters only read, so each instance is fixed once it is built.
 */
package com.mivaro.mobile.ebuy.member.login.unionLogin.model;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * [开放平台登录信息]
 */
public class UnionLoginInfo implements Serializable {


	private static final long serialVersionUID = -215876073952807236L;
	private String unionId;
	private String nickname;//昵称
	private String providerType;
	private String gender;
	private String figureUrl;//头像地址
	private String errorCode;
	private String snapshotId;
	/**
	 * Set to true whenever the key is present, whatever its value; it also decides whether the
	 * account fields below are read.
	 */
	private boolean isBinding;//返回数据中是否含有绑定信息
	private boolean needBindPhone;//开放平台账号尚需绑定手机
	private String ticket;//登录凭证

	public String getUnionId() {
		return unionId;
	}

	public String getNickname() {
		return nickname;
	}

	public String getProviderType() {
		return providerType;
	}

	public String getGender() {
		return gender;
	}

	public String getFigureUrl() {
		return figureUrl;
	}

	public boolean isBinding() {
		return isBinding;
	}

	public String getErrorCode() {
		return errorCode;
	}

	public String getSnapshotId() {
		return snapshotId;
	}

	public boolean isNeedBindPhone() {
		return needBindPhone;
	}

	public String getTicket() {
		return ticket;
	}


	/**
	 * 解析开放平台账号数据
	 */
	public UnionLoginInfo(JSONObject json) {
		// A null JSON leaves every field at its Java default: null strings and false flags.
		if (json != null) {

			// The unionId, nickname, providerType, gender and figure URL are read only in this
			// branch; without the key they stay null. The figure key is spelled in lower case.
			if (json.has("isBinding")) {
				isBinding = true;

				unionId = json.optString("unionId");
				nickname = json.optString("nickname");
				providerType = json.optString("providerType");
				gender = json.optString("gender");
				figureUrl = json.optString("figureurl");
			}
			// These four are read whether or not binding data is present. optString and optBoolean
			// give an empty string or false for absent keys, so none of these strings is null once
			// json is non-null.
			errorCode = json.optString("errorCode");
			snapshotId = json.optString("snapshotId");
			needBindPhone = json.optBoolean("needBindPhone");
			ticket = json.optString("ticket");
		}
	}

}

/*
 * Carries string details about one conversation and its customer as a plain bean, with getters,
 * setters and a toString for logging. It does no validation or conversion: all fifteen fields
 * start null and hold whatever is assigned. toString is the only method with logic, and it first
 * asks the Robust PatchProxy whether a hot patch replaces it.
 */
package com.mivaro.mobile.yunxin.common.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * Implements neither Parcelable nor equals and hashCode, so instances compare by identity and
 * cannot be placed in an Intent as a Parcelable.
 */
public class ConversationInfoEntity {
	/**
	 * Null until a patch assigns it. Only toString's proxy call reads it.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	private String companyId;
	private String channelId;
	private String chatId;
	private String custNo;
	private String custNike;
	private String chatFlag;
	private String custName;
	private String custIP;
	private String custArea;
	private String accessSource;
	private String orderNo;
	private String productNo;
	private String custType;
	private String userId;
	private String userPIC;

	public String getCompanyId() {
		return companyId;
	}

	public void setCompanyId(String companyId) {
		this.companyId = companyId;
	}

	public String getChannelId() {
		return channelId;
	}

	public void setChannelId(String channelId) {
		this.channelId = channelId;
	}

	public String getChatId() {
		return chatId;
	}

	public void setChatId(String chatId) {
		this.chatId = chatId;
	}

	public String getCustNo() {
		return custNo;
	}

	public void setCustNo(String custNo) {
		this.custNo = custNo;
	}

	public String getCustNike() {
		return custNike;
	}

	public void setCustNike(String custNike) {
		this.custNike = custNike;
	}

	public String getChatFlag() {
		return chatFlag;
	}

	public void setChatFlag(String chatFlag) {
		this.chatFlag = chatFlag;
	}

	public String getCustName() {
		return custName;
	}

	public void setCustName(String custName) {
		this.custName = custName;
	}

	public String getCustIP() {
		return custIP;
	}

	public void setCustIP(String custIP) {
		this.custIP = custIP;
	}

	public String getCustArea() {
		return custArea;
	}

	public void setCustArea(String custArea) {
		this.custArea = custArea;
	}

	public String getAccessSource() {
		return accessSource;
	}

	public void setAccessSource(String accessSource) {
		this.accessSource = accessSource;
	}

	public String getOrderNo() {
		return orderNo;
	}

	public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}

	public String getProductNo() {
		return productNo;
	}

	public void setProductNo(String productNo) {
		this.productNo = productNo;
	}

	public String getCustType() {
		return custType;
	}

	public void setCustType(String custType) {
		this.custType = custType;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserPIC() {
		return userPIC;
	}

	public void setUserPIC(String userPIC) {
		this.userPIC = userPIC;
	}

	@Override
	public String toString() {
		// If a patch is installed, its string is returned and the concatenation below is skipped.
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 39727, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// The output is labelled ConversationCreateInfoEntity rather than with this class's name,
		// so logs must be searched for that label. Unset fields print as "null".
		return "ConversationCreateInfoEntity [companyId=" + companyId
				+ ", channelId=" + channelId + ", chatId=" + chatId
				+ ", custNo=" + custNo + ", custNike=" + custNike
				+ ", chatFlag=" + chatFlag + ", custName=" + custName
				+ ", custIP=" + custIP + ", custArea=" + custArea
				+ ", accessSource=" + accessSource + ", orderNo=" + orderNo
				+ ", productNo=" + productNo + ", custType=" + custType
				+ ", userId=" + userId + ", userPIC=" + userPIC + "]";
	}
}

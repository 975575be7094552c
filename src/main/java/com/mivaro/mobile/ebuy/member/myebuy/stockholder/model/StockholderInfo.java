/*
 * Holds one stockholder's profile as parsed from a server JSON object, for display and for the
 * status and update tasks that build it. The JSON constructor copies each field by key, fills in a
 * default for a blank sex code, and derives the sex label from that code immediately, so the label
 * is fixed at parse time. Picture addresses, audit state and the stock-member flag are not in that
 * object; the tasks set them afterwards through setters. The no-argument constructor leaves every
 * field at its Java default, so sex and sexName are null there rather than defaulted.
 */
package com.mivaro.mobile.ebuy.member.myebuy.stockholder.model;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.AppServiceLocator;

import java.io.Serializable;

import org.json.JSONObject;

public class StockholderInfo implements Serializable {

	public static ChangeQuickRedirect changeQuickRedirect;

	/**
	 * Fixed so that serialized instances stay readable while the class changes; altering it makes
	 * previously serialized objects fail to deserialize.
	 */
	private static final long serialVersionUID = -1287917835668283179L;

	/**
	 * 客户编码
	 */
	private String custNum;

	private String ownerId;

	/**
	 * 客户姓名
	 */
	private String name;

	/**
	 * 性别
	 */
	private String sex;
	
	private String sexName;

	/**
	 * 身份证号
	 */
	private String identityId;

	/**
	 * 是否实名
	 */
	private boolean haveCertfy;

	/**
	 * 手机号
	 */
	private String mobile;

	/**
	 * 固定电话-区号
	 */
	private String telephoneAreaCode;

	/**
	 * 固定电话
	 */
	private String telephone;

	/**
	 * 固定电话-分机号
	 */
	private String telephoneExtn;

	/**
	 * 邮箱
	 */
	private String email;

	/**
	 * 联系地址
	 */
	private String address;

	/**
	 * 是否需要图片验证码
	 */
	private boolean needPictureCode;

	/**
	 * 是否股东
	 */
	private boolean isStockholder;

	/**
	 * 是否上传证件资料
	 */
	private boolean needUpload;

	/**
	 * 图片收集标识符
	 */
	private String uuid;

	/**
	 * 客户类型
	 */
	private String custType;

	/**
	 * 股份数
	 */
	private long stockNum;

	/**
	 * 股份证券号
	 */
	private String securityAccount;

	/**
	 * 股权证明原图地址
	 */
	private String picProve;

	/**
	 * 证券账户卡原图地址
	 */
	private String picAccountCard;

	/**
	 * 股权证明图片地址
	 */
	private String picProveUrl;

	/**
	 * 证券账户卡图片地址
	 */
	private String picAccountCardUrl;

	/**
	 * 审核状态
	 */
	private int auditState;

	/**
	 * 是股东为true,不是股东为false
	 */
	private boolean stockMember;

	public StockholderInfo() {
	}

	/**
	 * optString yields an empty string for a missing key, optBoolean false and optLong 0, so
	 * absent keys never leave these fields null; a null jsonObject throws NullPointerException on
	 * the first read.
	 */
	public StockholderInfo(JSONObject jsonObject) {
		super();
		custNum = jsonObject.optString("custNum");
		ownerId = jsonObject.optString("ownerId");
		name = jsonObject.optString("name");
		// A blank or missing sex falls back to 124000000010, which resolveSexName maps to the male
		// string resource. For example, {} gives sex 124000000010 with the male label, while an
		// unknown code such as 124000000030 is kept as is and gets an empty label.
		sex = !TextUtils.isEmpty(jsonObject.optString("sex")) ? jsonObject
				.optString("sex") : "124000000010";
		// Must run after sex is assigned, because the label is computed only here and no setter
		// refreshes it later.
		sexName = resolveSexName(sex);
		identityId = jsonObject.optString("identityId");
		haveCertfy = jsonObject.optBoolean("haveCertfy");
		mobile = jsonObject.optString("mobile");
		telephoneAreaCode = jsonObject.optString("telephoneAreaCode");
		telephone = jsonObject.optString("telephone");
		telephoneExtn = jsonObject.optString("telephoneExtn");
		email = jsonObject.optString("email");
		address = jsonObject.optString("address");
		needPictureCode = jsonObject.optBoolean("needPictureCode");
		isStockholder = jsonObject.optBoolean("isStockholder");
		needUpload = jsonObject.optBoolean("needUpload");
		uuid = jsonObject.optString("uuid");
		custType = jsonObject.optString("custType");
		stockNum = jsonObject.optLong("stockNum");
		securityAccount = jsonObject.optString("securityAccount");
		picProve = jsonObject.optString("picProve");
		picAccountCard = jsonObject.optString("picAccountCard");
	}

	/**
	 * Any code other than the two known ones gives an empty label. AppServiceLocator must already
	 * hold a context when the object is parsed.
	 */
	private String resolveSexName(String sex) {
		// When changeQuickRedirect holds a patch that supports this method, the patch's result is
		// returned and the body below is skipped.
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{sex},this,changeQuickRedirect,false,5687,new Class[]{String.class},String.class);
		if (proxyResult.isSupported){
			return (String) proxyResult.result;
		}
		if ("124000000010".equals(sex)) {
			return AppServiceLocator.getInstance().getContext().getResources()
					.getString(R.string.myebuy_stock_sex_male);
		} else if ("124000000020".equals(sex)) {
			return AppServiceLocator.getInstance().getContext().getResources()
					.getString(R.string.myebuy_stock_sex_female);
		}
		return "";
	}

	public String getName() {
		return name;
	}

	public String getSexName() {
		return sexName;
	}

	public String getSex() {
		return sex;
	}

	public String getIdentityId() {
		return identityId;
	}

	public String getMobile() {
		return mobile;
	}

	public String getEmail() {
		return email;
	}

	public boolean getNeedPictureCode() {
		return needPictureCode;
	}

	public int getAuditState() {
		return auditState;
	}

	/**
	 * Filled by the tasks from the top-level response fields, not from the parsed data object.
	 */
	public void setAuditState(int auditState) {
		this.auditState = auditState;
	}

	public void setStockMember(boolean stockMember) {
		this.stockMember = stockMember;
	}

	public long getStockNum() {
		return stockNum;
	}

	public String getSecurityAccount() {
		return securityAccount;
	}

	public String getPicProve() {
		return picProve;
	}

	public String getPicAccountCard() {
		return picAccountCard;
	}

	public String getPicProveUrl() {
		return picProveUrl;
	}

	/**
	 * Set by the update task to the image prefix joined with the server path, while picProve keeps
	 * the raw value copied from data.
	 */
	public void setPicProveUrl(String picProveUrl) {
		this.picProveUrl = picProveUrl;
	}

	public String getPicAccountCardUrl() {
		return picAccountCardUrl;
	}

	public void setPicAccountCardUrl(String picAccountCardUrl) {
		this.picAccountCardUrl = picAccountCardUrl;
	}

}

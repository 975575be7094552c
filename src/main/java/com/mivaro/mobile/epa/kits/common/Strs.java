/*
 * Holds shared string constants, which are implicitly public static final as interface fields:
 * carrier and brand display names, payment error codes, account and card type values, environment
 * names, digit strings, flag strings and common request keys. Callers compare or send these values
 * exactly as written, so changing one changes every match that uses it.
 */
package com.mivaro.mobile.epa.kits.common;

public interface Strs {

	String CHINA_MOBILE = "移动";
	String CHINA_TELECOM = "电信";
	String CHINA_UNICOM = "联通";
	
	String SUNING = "苏宁";
	String EPP = "苏宁金融";
	/**
	 * EPA holds the same text as EPP, so a comparison against either name gives the same result.
	 */
	String EPA = "苏宁金融";
	String SNTV = "苏宁TV";
	String SNHL = "苏宁互联";
	String SNEG = "苏宁易购";
	String SNSL = "苏宁商旅";
	
	//付款结果错误
	String ALREADY_PAID = "PAY008";//已付款 
	String INVALIDATE_JH = "70015";//检索号无效，请重新输入
	String INVALIDATE_SMS = "PAY009";//短信验证码无效
	String ERROR_SMS = "PAY007";//短信验证码错误
	String ERROR_PAYPWD = "PAY006";//密码错误
	String ERROR_MOBILEPWD = "PAY004";//手机登录密码错误
	String MOBILEPWD_LOCKED = "PAY005";//手机登录密码被锁定
	String PAYPWD_LOCKED = "PAY003";//支付密码被锁定
	
	//账户类型
	String ACCOUNT_TYPE = "AccountType";
	String CREDIT = "credit";
	String DEBIT = "debit";
	String CREDIT_CARD = "2";
	String ONLY_SUPPORT_DEBIT_CARD = "00";
	String ORDERTYPE_RECHARGE = "01";
	
	String RESPONSE = "response";
	String TAG_RESULT = "sdk1.0_result";
	String TAG_URL = "sdk1.0_url";
	
	String UTF_8 = "UTF-8";
	String DEV = "dev";
	String PRD = "prd";
	String SIT = "sit";
	String PRE = "pre";
	String HTTP_WAP = "wap";
	String PARTNER = "partner";
	String SERVICE = "service";
	
	/**
	 * Digits are kept as strings so that they can be compared with equals against string-typed
	 * codes.
	 */
	String ZERO = "0";
	String ONE = "1";
	String TWO = "2";
	String THREE = "3";
	String FOUR = "4";
	String FIVE = "5";
	String SIX = "6";
	String SEVEN = "7";
	String EIGHT = "8";
	String NINE = "9";
	String TEN = "10";
	
	//通用key
	String T = "T";
	String F = "F";
	String TRUE = "true";
	String FALSE = "false";
	
	String ACCOUNT_NO = "accountNo";
	String CREDITPAY = "CreditPay";
	String CUST_NO = "custNo";
	String APP_ID = "appId";
	String AUTH_INFO = "authInfo";
	
	
}

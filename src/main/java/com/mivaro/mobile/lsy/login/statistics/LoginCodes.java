/*
 * Tracking codes for login screen actions, each an array of two strings: index 0 holds the numeric
 * code and index 1 its label.
 */
package com.mivaro.mobile.lsy.login.statistics;

/**
 * 埋点编码
 */
public interface LoginCodes {

	String[] shopAccountLogin = { "1010101", "优选账号登录" };// 优选账号登录

	String[] plusAccountLogin = { "1010102", "星河+账号登录" };// 星河+账号登录

	String[] register = { "1010201", "注册" };// 注册
	String[] forgetPassword = { "1010301", "忘记密码" };// 忘记密码
	String[] contactService = { "1410301", "联系客服" };// 联系客服
	String[] nextStep = { "1410201", "点击下一步" };// 点击下一步
	String[] retailCloudMemberAgreement = { "1410101",
			"零售云会员章程" };// 零售云会员章程
	String[] epayAgreement = { "1410102", "星付协议" };// 星付协议

	String[] paymentAgreement = { "1410103", "代付协议" };// 代付协议

}

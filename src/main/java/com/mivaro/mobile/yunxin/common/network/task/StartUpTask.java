/*
 * Reports device and user details to the startup endpoint when the app launches. setParams fills
 * nineteen fields (eighteen strings and one int), getPostBody writes all of them into one flat
 * JSON object, and getUrl reads the endpoint from the chat config for the stored context.
 * onNetResponse only records failures with the statistics helper: code 2102 for a null reply, and
 * code 2101 when "result" is not "success". It always returns null, as does onNetErrorResponse, so
 * callers never receive a result object. The fields start as empty strings and 0, so a task sent
 * before setParams posts those defaults.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 启动上报
 *
 */
public class StartUpTask extends FormJsonBaseTask {
	private static final String TAG = "StartUpTask";
	/**
	 * 设备类型
	 */
	private String deviceType = "";

	/**
	 * 当前设备IMEI
	 */
	private String deviceImei = "";

	/**
	 * 原设备IMEI
	 */
	private String oldDeviceImei = "";
	/**
	 * 友盟token
	 */
	private String youMengToken = "";

	/**
	 * 设备MAC
	 */
	private String deviceMac = "";

	/**
	 * 设备Token
	 */
	private String deviceToken = "";

	/**
	 * Android application appCode
	 */
	private String appCode = "";

	/**
	 * Android application version
	 */
	private String appVersion = "";

	/**
	 * 设备系统版本
	 */
	private String deviceVersion = "";

	/**
	 * 设备品牌
	 */
	private String deviceBrands = "";

	/**
	 * 设备型号
	 */
	private String deviceModel = "";

	/**
	 * 客户编号
	 */
	private String custNum = "";

	/**
	 * 用户状态
	 */
	private String userStatus = "";

	/**
	 * 设备厂商推送开关
	 */
	private String deviceSwitch = "";

	/**
	 * 经度
	 */
	private String longitude = "";
	/**
	 * 纬度
	 */
	private String latitude = "";

	/**
	 * 当前设备IMEI
	 */
	private String curDeviceImei = "";

	/**
	 * 设备品牌推送token
	 */
	private String deviceBrandsPushToken = "";

	/**
	 * 设备品牌推送类型
	 */
	private int deviceBrandsPushType = 0;
	/**
	 * Used on every getUrl and failure-logging call, so it must be non-null before the task runs.
	 */
	private Context context;
	public StartUpTask(Context context) {
		this.context = context;
	}
	@Override
	public int getMethod() {
		return 1;
	}

	@Override
	public String getUrl() {
		// The URL is read from the config on each call, so the failure logs record the same
		// endpoint the request used.
		return YunxinChatConfig.getInstance(context).getChatTimelyYunXinStartUpUrl();
	}

	@Override
	public String getPostBody() {
		// With org.json, putting a null String value removes the key, so any field set to null by
		// setParams is left out of the body instead of being sent as null.
		JSONObject dataValue = new JSONObject();
		try {
			dataValue.put("deviceType", deviceType);
			dataValue.put("deviceImei", deviceImei);
			dataValue.put("deviceMac", deviceMac);
			dataValue.put("deviceToken", deviceToken);
			dataValue.put("appCode", appCode);
			dataValue.put("appVersion", appVersion);
			dataValue.put("deviceVersion", deviceVersion);
			dataValue.put("deviceBrands", deviceBrands);
			dataValue.put("deviceModel", deviceModel);
			dataValue.put("custNum", custNum);
			dataValue.put("userStatus", userStatus);
			dataValue.put("deviceSwitch", deviceSwitch);
			dataValue.put("longitude", longitude);
			dataValue.put("latitude", latitude);
			dataValue.put("youMengToken", youMengToken);
			dataValue.put("oldDeviceImei", oldDeviceImei);
			dataValue.put("curDeviceImei", curDeviceImei);
			dataValue.put("deviceBrandsPushToken", deviceBrandsPushToken);
			dataValue.put("deviceBrandsPushType", deviceBrandsPushType);
		} catch (JSONException e) {
			// On failure the exception is only logged, and the object filled up to that point is
			// still returned below.
			SuningLog.e(TAG, "_fun#getPostBody:occurred exception e = " + e);
		}
		return dataValue.toString();
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		SuningLog.i(TAG, "_fun#onNetResponse jsonObject = " + jsonObject);
		if (null == jsonObject) {
			SuningLog.w(TAG, "_fun#onNetResponse:response is null");
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
					getUrl(), LogStatisticsUtils.getLogCode("apptoken", "2102"), "接口成功数据为空",getClass());
		} else {
			try {
				// optString returns an empty string when "result" is missing, so a reply without
				// it counts as a non-success and is logged under 2101.
				String resultCode = jsonObject.optString("result");
				// The literal comes first so the comparison cannot throw on the value.
				if (!"success".equals(resultCode)) {
					LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
							getUrl(), LogStatisticsUtils.getLogCode("apptoken", "2101"),
							"接口成功返回异常:" + resultCode,getClass());
				}
			} catch (Exception e) {
				// Any exception raised by the check or by the 2101 logging is reported under code
				// 2102 with a parse-error message.
				SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
				LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
						getUrl(), LogStatisticsUtils.getLogCode("apptoken", "2102"),
						"接口成功数据为空,Exception: 解析数据异常",getClass());
			}
		}
		// The response is used only for failure statistics and is never turned into a result.
		return null;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		SuningLog.w(TAG, "_fun#onNetErrorResponse");
		return null;
	}

	/**
	 * Each argument is stored exactly as given, with no null or empty substitution, and the order
	 * matches the field declarations rather than the JSON keys.
	 */
	public void setParams(String deviceType, String deviceImei, String oldDeviceImei, String youMengToken,
						  String deviceMac, String deviceToken, String appCode, String appVersion, String deviceVersion, String deviceBrands,
						  String deviceModel, String custNum, String userStatus, String deviceSwitch, String longitude,
						  String latitude, String curDeviceImei, String deviceBrandsPushToken, int deviceBrandsPushType) {
		this.deviceType = deviceType;
		this.deviceImei = deviceImei;
		this.oldDeviceImei = oldDeviceImei;
		this.youMengToken = youMengToken;
		this.deviceMac = deviceMac;
		this.deviceToken = deviceToken;
		this.appCode = appCode;
		this.appVersion = appVersion;
		this.deviceVersion = deviceVersion;
		this.deviceBrands = deviceBrands;
		this.deviceModel = deviceModel;
		this.custNum = custNum;
		this.userStatus = userStatus;
		this.deviceSwitch = deviceSwitch;
		this.longitude = longitude;
		this.latitude = latitude;
		this.curDeviceImei = curDeviceImei;
		this.deviceBrandsPushToken = deviceBrandsPushToken;
		this.deviceBrandsPushType = deviceBrandsPushType;
	}

	@Override
	public String toString() {
		return "StartUpTask{" + "deviceType='" + deviceType + '\'' + ", deviceImei='" + deviceImei + '\''
				+ ", oldDeviceImei='" + oldDeviceImei + '\'' + ", youMengToken='" + youMengToken + '\''
				+ ", deviceMac='" + deviceMac + '\'' + ", deviceToken='" + deviceToken + '\'' + ", appCode='"
				+ appCode + '\'' + ", appVersion='" + appVersion + '\'' + ", deviceVersion='" + deviceVersion + '\''
				+ ", deviceBrands='" + deviceBrands + '\'' + ", deviceModel='" + deviceModel + '\'' + ", custNum='"
				+ custNum + '\'' + ", userStatus='" + userStatus + '\'' + ", deviceSwitch='" + deviceSwitch + '\''
				+ ", longitude='" + longitude + '\'' + ", latitude='" + latitude + '\'' + ", curDeviceImei='"
				+ curDeviceImei + '\'' + ", deviceBrandsPushToken='" + deviceBrandsPushToken + '\''
				+ ", deviceBrandsPushType='" + deviceBrandsPushType + '\'' + '}';
	}
}

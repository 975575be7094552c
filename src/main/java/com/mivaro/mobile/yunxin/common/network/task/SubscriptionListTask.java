/*
 * Fetches one page of the customer's subscription-account list. setParams normalises the inputs,
 * and getRequestBody sends them as userCode, pageNo and pageSize pairs. onNetResponse parses the
 * reply with Gson into SubscriptionListJsonBean. It returns a successful CommonNetResult carrying
 * that bean only when the bean's code is 1000. Every other outcome returns null, and an empty
 * reply is also logged to the statistics helper under code 2102.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.SubscriptionListJsonBean;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 订阅号公众号列表查询
 *
 */
public class SubscriptionListTask extends SuningJsonTask {
	private static final String TAG = "SubscriptionListTask";

	/**
	 * 客户编号
	 */
	private String customerCode;
	/**
	 * 页码
	 */
	private String pageNo;
	/**
	 * 每页条数
	 */
	private String pageSize;

	private Context context;
	public SubscriptionListTask(Context context) {
		this.context = context;
	}
	@Override
	public int getMethod() {
		return 0;
	}

	@Override
	public String getUrl() {
		// The application context is passed here rather than the caller's context.
		return YunxinChatConfig.getInstance(context.getApplicationContext()).getChatTimelyYunXinSubscriptionListQueryUrl();
	}

	@Override
	public List<NameValuePair> getRequestBody() {
		List<NameValuePair> parameters = new ArrayList<>();
		// The server key is "userCode" even though the value comes from customerCode.
		parameters.add(new BasicNameValuePair("userCode", customerCode));
		parameters.add(new BasicNameValuePair("pageNo", pageNo));
		parameters.add(new BasicNameValuePair("pageSize", pageSize));
		SuningLog.i(TAG, "_fun#onNetResponse" + parameters);
		return parameters;
	}

	@Override
	public SuningNetResult onNetResponse(JSONObject jsonObject) {
		if (null == jsonObject || TextUtils.isEmpty(jsonObject.toString())) {
			SuningLog.w(TAG, "_fun#onNetResponse:response is null");
			LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信消息中心",
					getUrl(), LogStatisticsUtils.getLogCode("apppushall", "2102"),
					"接口成功数据为空,No Data channelId = " + customerCode,getClass());
			return null;
		}
		SuningLog.i(TAG, "_fun#onNetResponse" + jsonObject);
		try {
			Gson gson = new Gson();
			// The JSONObject is turned back into text so Gson can map it onto the bean.
			SubscriptionListJsonBean jsonBean = gson.fromJson(jsonObject.toString(), SubscriptionListJsonBean.class);
			// If Gson yields a null bean, the exception is caught below and the method falls
			// through to return null.
			if (1000 == jsonBean.getCode()) {
				return new CommonNetResult<>(true, jsonBean);
			}
		} catch (Exception e) {
			SuningLog.w(TAG, "_fun#onNetResponse fromJson() exception");
		}
		return null;
	}

	@Override
	public SuningNetResult onNetErrorResponse(SuningNetError error) {
		SuningLog.w(TAG, "_fun#onNetErrorResponse");
		return null;
	}

	/**
	 * Page values are sent as strings. For example, (null, -1, -5) stores "", "1" and "10". Zero
	 * is not negative, so 0 passes through as "0".
	 */
	public void setParams(String customerCode, int pageIndex, int pageSize) {
		this.customerCode = TextUtils.isEmpty(customerCode) ? "" : customerCode;
		this.pageSize = pageSize < 0 ? String.valueOf(10) : String.valueOf(pageSize);
		this.pageNo = pageIndex < 0 ? String.valueOf(1) : String.valueOf(pageIndex);
	}

	@Override
	public String toString() {
		return "SubscriptionListTask{" + "customerCode='" + customerCode + '\'' + ", pageNo='" + pageNo + '\''
				+ ", pageSize='" + pageSize + '\'' + '}';
	}
}

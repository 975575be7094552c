/*
 * Fetches the debit and credit bank lists for an order and hands them to the caller as delimited
 * strings and as lists of BankInfo objects. queryBankList encrypts the order fields into one POST
 * parameter, and the inner listener parses the reply and calls the callback once. The two parse
 * helpers share the letter table and the parseFailed flag, and they fill the maps that are
 * attached to the response. setCallback must be called before a reply arrives.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.request;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.LogonAwareErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.net.SdkJsonRequest;
import com.mivaro.mobile.paysdk.pay.common.utils.PayLogger;
import com.mivaro.mobile.paysdk.pay.config.UrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BankListQuery extends LogonAwareErrorListener{

	private static final String TAG = BankListQuery.class.getSimpleName();
	/**
	 * Receives the parsed NetResponse, or null when the response is null, its code is not "0000",
	 * or any JSON section fails to parse. onResponse calls it without a null check.
	 */
	private ResultCallback<NetResponse> callback;

	public void setCallback(ResultCallback<NetResponse> callback){
		this.callback = callback;
	}

	private Response.Listener<NetResponse> responseListener = new Response.Listener<NetResponse>() {
		private String[] letters;
		private int lettersCount;
		private boolean parseFailed;

        {
        	// This runs when BankListQuery is constructed, so CashierApplication must already
        	// exist. The array order sets the group order, and bank keys that match no letter in
        	// it are ignored.
        	letters = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_uppercase_letters);
        	lettersCount = letters.length;
        }
        @Override
		public void onResponse(NetResponse response) {
			if(response == null){
				callback.onResult(null);
				return ;
			}

			if(!"0000".equals(response.getResponseCode())){
				PayLogger.debug(TAG,"success false");
				callback.onResult(null);
				return ;
			}
			HashMap<String,String> rstMap = new HashMap<String,String>();
			// The flag is reset for each response because one listener instance serves every
			// reply. Either helper can set it.
			parseFailed = false;
			JSONObject json = response.getJsonObject();
			//借记卡
			parseBankStrings(rstMap, json, "depositBank", "depositCardUrl",
					"depositDayLimt", "depositSingleLimit");
			//信用卡
			parseBankStrings(rstMap, json, "creditBank", "creditCardUrl",
					"creditDayLimt", "creditSingleLimit");
			// The string map is attached before the failure check. If parsing fails, the callback
			// still gets null rather than this response.
			response.setStringMap(rstMap);
			HashMap<String, Object> mCardBankListMap = new HashMap<String, Object>();
			parseBankInfos(mCardBankListMap, json, "creditLimit");
			parseBankInfos(mCardBankListMap, json, "depositLimit");
			// A JSONException in any of the four sections fails the whole result, even if the
			// other sections parsed.
			if (parseFailed) {
				callback.onResult(null);
				return ;
			}
			response.setObjectMap(mCardBankListMap);
			callback.onResult(response);
		}

		private void parseBankInfos(Map<String, Object> rstMap,
				JSONObject json, String bankName) {
			if (json.has(bankName)) {
				try {
					if (json.get(bankName) instanceof JSONObject) {
						JSONObject depositBankJson = json.getJSONObject(bankName);
						ArrayList<BankInfo> bankList = new ArrayList<BankInfo>();
						// The per-letter groups are merged into one flat list in letter order, so
						// the grouping is lost. For example, A:[b1], C:[b2,b3] gives [b1,b2,b3].
						for (int i = 0; i < lettersCount; i++) {
							if (depositBankJson.has(letters[i])) {
								JSONArray bankArray = depositBankJson.getJSONArray(letters[i]);
								for (int j = 0; j < bankArray.length(); j++) {
									bankList.add(JSON.parseObject(bankArray.get(j).toString(), BankInfo.class));
								}
							}
						}
						// The list is stored under the JSON key itself ("creditLimit" or
						// "depositLimit"). When the key is missing or is not an object, nothing is
						// stored.
						rstMap.put(bankName, bankList);
					}
				} catch (JSONException e) {
					PayLogger.debug(TAG,"json error");
					parseFailed = true;
				}
			}
		}

		private void parseBankStrings(Map<String, String> rstMap, JSONObject json, String bankName, String bankCardName,
				String bankDayLimtName, String bankSingleLimitName) {
			PayLogger.debug("bankList ", bankName);
			if (json.has(bankName)) {
				try {
					if (json.get(bankName) instanceof JSONObject) {
						JSONObject creditBankJson = json.getJSONObject(bankName);
						StringBuffer bankInfoList = new StringBuffer();
						StringBuffer cardUrlInfoList = new StringBuffer();
						StringBuilder dayLimtInfoList = new StringBuilder();
						StringBuilder singleLimitInfoList = new StringBuilder();
						// Each present letter is written as a header into all four strings,
						// followed by one value per bank, so the four strings stay aligned by
						// position. For example, A:[x,y], C:[z] gives names "A|x|y|C|z|" and URLs
						// "A|ux|uy|C|uz|".
						for (int i = 0; i < lettersCount; i++) {
							if (creditBankJson.has(letters[i])) {
								bankInfoList.append(letters[i] + "|");
								cardUrlInfoList.append(letters[i] + "|");
								dayLimtInfoList.append(letters[i] + "|");
								singleLimitInfoList.append(letters[i] + "|");
								JSONArray bankArray = creditBankJson.getJSONArray(letters[i]);
								for (int j = 0; j < bankArray.length(); j++) {
									BankInfo mBankInfo = JSON.parseObject(bankArray.get(j).toString(), BankInfo.class);
									bankInfoList.append(mBankInfo.getBankRescName() + "|");
									cardUrlInfoList.append(mBankInfo.getBankIconUrl() + "|");
									dayLimtInfoList.append(mBankInfo.getDayLimit() + "|");
									singleLimitInfoList.append(mBankInfo.getSingleLimit() + "|");
								}
							}
						}
						PayLogger.debug(TAG,bankInfoList.toString());
						// The four strings go under the four key names the caller passed, which
						// lets the debit and credit results share one map.
						rstMap.put(bankName, bankInfoList.toString());
						PayLogger.debug(TAG,cardUrlInfoList.toString());
						rstMap.put(bankCardName, cardUrlInfoList.toString());
						rstMap.put(bankDayLimtName, dayLimtInfoList.toString());
						rstMap.put(bankSingleLimitName, singleLimitInfoList.toString());
					}
				} catch (JSONException e) {
					PayLogger.debug(TAG,"json error");
					parseFailed = true;
				}
			}
		}

	};

	public void queryBankList(String payOrderId,String orderType,String[] merchantOrderIds){
		StringBuffer sb = new StringBuffer();
		sb.append(UrlConfig.getInstance().sdkServiceUrl);
		// The trailing "?" stays in the URL even though the parameters are sent in the POST body.
		sb.append("card/queryBankList.do?");
		Map<String,Object> reqMap = new HashMap<String,Object>();
		reqMap.put("payOrderId",payOrderId);
		reqMap.put("orderType",orderType);
		reqMap.put("merchantOrderIds",merchantOrderIds);
		String reqStr=JSON.toJSONString(reqMap);

		PayLogger.debug(sb.toString()+reqStr);

		Map<String,String> param = new HashMap<String,String>();
		// The whole request JSON travels encrypted as the single form field "data".
		param.put("data", AesCipherUtil.encrypt(reqStr));

		// This object is the error listener. Nothing in this class forwards network errors to the
		// callback.
		SdkJsonRequest request = new SdkJsonRequest(Request.Method.POST, sb.toString(), param,
				responseListener, this);
		RequestQueueManager.getInstance().addDefault(request);
	}
}

/*
 * Fetches the bank list for an order and turns the server's letter-grouped bank data into two
 * forms. queryBankList posts the encrypted order fields. On response code "0000", one listener
 * object reads the deposit and credit groups twice: once into "|"-separated strings of names, logo
 * URLs, day limits and single limits stored with setResponseData, and once into flat BankInfo
 * lists stored with setData. Request errors are handled by this class itself through
 * AbstractErrorListener. The callback receives the CashierBean, or null when the response is
 * missing, unsuccessful or partly unparsable.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst.presenter;

import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.net.AbstractErrorListener;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestManager;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.pay.CashierApplication;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.net.PayRequest;
import com.mivaro.mobile.paysdk.pay.config.PayUrlConfig;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.BankInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * [银行列表]
 */
public class BankListNetHelper extends AbstractErrorListener {
    private static final String TAG = BankListNetHelper.class.getSimpleName();
    /**
     * Must be set before a response arrives, because the listener calls it without a null check.
     */
    private ResponseCallback<CashierBean> callback;
    public void setCallback(ResponseCallback<CashierBean> callback) {
        this.callback = callback;
    }

    public void queryBankList(String payOrderId, String payWay, String[] orders) {
        StringBuffer urlBuffer = new StringBuffer();
        // The URL ends in "?", but no query string follows; all parameters travel in the encrypted
        // "data" form field.
        urlBuffer.append(PayUrlConfig.getInstance2().payBaseUrl).append("card/queryBankList.do?");
        Map<String, Object> param = new HashMap<>();
        param.put("payOrderId", payOrderId);
        param.put("orderType", payWay);
        param.put("merchantOrderIds", orders);
        String jsonString = JSON.toJSONString(param);
        LogUtil2.debug(urlBuffer.toString() + jsonString);
        Map<String, String> params = new HashMap<>();
        params.put("data", AesCipherUtil.encrypt(jsonString));
        // The helper itself serves as the error listener, since it extends AbstractErrorListener.
        PayRequest bankRequest = new PayRequest(Request.Method.POST, urlBuffer.toString(), params, bankListListener, this);
        RequestManager.getInstance().add(bankRequest);
    }

    //银行卡列表
    private Response.Listener<CashierBean> bankListListener = new Response.Listener<CashierBean>() {
        // Loaded when the helper is constructed, so CashierApplication.getInstance() must be
        // usable by then. This array fixes which group keys are read and in what order.
        private String[] letters = CashierApplication.getInstance().getResources().getStringArray(R.array.paysdk_uppercase_letters);
        private int letterCount = letters.length;
        // Reset before each successful parse and shared by all four parse calls, so a JSON error
        // in any section turns the whole result into null.
        private boolean parseFailed;

        @Override
        public void onResponse(CashierBean result) {
            handleBankListResponse(result);
        }

        public void handleBankListResponse(CashierBean cashierBean) {
            if (cashierBean == null) {
                callback.onResult(null);
                return;
            }
            // Any other response code is treated as failure and yields null without parsing.
            if ("0000".equals(cashierBean.getResponseCode())) {
                HashMap<String, String> map = new HashMap<>();
                parseFailed = false;
                JSONObject json = cashierBean.getJsonObject();
                putBankNames(map, json, "depositBank", "depositCardUrl", "depositDayLimt", "depositSingleLimit");
                putBankNames(map, json, "creditBank", "creditCardUrl", "creditDayLimt", "creditSingleLimit");
                cashierBean.setResponseData(map);
                HashMap<String, Object> jsonMap = new HashMap<>();
                parseBankInfoList(jsonMap, json, "creditLimit");
                parseBankInfoList(jsonMap, json, "depositLimit");
                cashierBean.setData(jsonMap);
                // On a parse failure the callback gets null, even though both maps are already
                // attached to the bean.
                callback.onResult(parseFailed ? null : cashierBean);
            } else {
                LogUtil2.info(TAG, "success false");
                callback.onResult(null);
            }
        }

        //根据字母表获取所有的卡list
        private void parseBankInfoList(Map<String, Object> map, JSONObject json, String key) {
            // A missing key, or a value that is not a JSON object, stores nothing rather than an
            // empty list.
            if (!json.has(key)) return;
            try {
                if (json.get(key) instanceof JSONObject) {
                    JSONObject creditJson = json.getJSONObject(key);
                    ArrayList<BankInfo> creditList = new ArrayList<>();
                    // Banks are appended letter by letter in resource order, then in array order
                    // within each letter. Group keys not in the letter array are ignored, and
                    // letter headings are dropped, giving one flat list.
                    for (int i = 0; i < letterCount; i++) {
                        if (!creditJson.has(letters[i])) continue;
                        JSONArray creditArray = creditJson.getJSONArray(letters[i]);
                        for (int j = 0; j < creditArray.length(); j++) {
                            creditList.add(JSON.parseObject(creditArray.get(j).toString(), BankInfo.class));
                        }
                    }
                    // Stored only after the whole group has parsed, so a JSONException leaves no
                    // partial list under this key.
                    map.put(key, creditList);
                }
            } catch (JSONException e) {
                LogUtil2.info(TAG, "json error");
                parseFailed = true;
            }
        }

        private void putBankNames(Map<String, String> map, JSONObject json, String key, String urlKey, String dayKey, String singleKey) {
            LogUtil2.info("bankList ", key);
            if (!json.has(key)) return;
            try {
                if (json.get(key) instanceof JSONObject) {
                    JSONObject depositBank = json.getJSONObject(key);
                    //银行名称和logo
                    StringBuffer bankNames = new StringBuffer();
                    StringBuffer bankLogos = new StringBuffer();
                    //单笔日限额
                    StringBuilder dayLimits = new StringBuilder();
                    StringBuilder singleLimits = new StringBuilder();
                    // Every present letter opens with a heading token. If the letter array holds A
                    // and C and the group is {"A":[b1],"C":[b2,b3]}, the names string becomes
                    // "A|b1name|C|b2name|b3name|". The logo and limit strings follow the same
                    // layout, so all four stay aligned position by position.
                    for (int i = 0; i < letterCount; i++) {
                        if (!depositBank.has(letters[i])) continue;
                        bankNames.append(letters[i] + "|");
                        bankLogos.append(letters[i] + "|");
                        dayLimits.append(letters[i] + "|");
                        singleLimits.append(letters[i] + "|");
                        JSONArray depositArray = depositBank.getJSONArray(letters[i]);
                        for (int j = 0; j < depositArray.length(); j++) {
                            BankInfo bean = JSON.parseObject(depositArray.get(j).toString(), BankInfo.class);
                            bankNames.append(bean.getBankRescName() + "|");
                            bankLogos.append(bean.getBankIconUrl() + "|");
                            dayLimits.append(bean.getDayLimit() + "|");
                            singleLimits.append(bean.getSingleLimit() + "|");
                        }
                    }
                    LogUtil2.info(TAG, bankNames.toString());
                    // All four keys are written only after the loop completes, so a JSONException
                    // part way through stores none of them.
                    map.put(key, bankNames.toString());
                    LogUtil2.info(TAG, bankLogos.toString());
                    map.put(urlKey, bankLogos.toString());
                    map.put(dayKey, dayLimits.toString());
                    map.put(singleKey, singleLimits.toString());
                }
            } catch (JSONException e) {
                LogUtil2.info(TAG, "json error");
                parseFailed = true;
            }
        }
    };

    /** Cancels this one's requests still on the pay queue (its page is closing). */
    public void cancelRequests() {
        RequestQueueManager.getInstance().cancelAll(this);
    }
}

/*
 * Shows a plain list of the banks accepted for paying an order, fetched from the server when the
 * screen opens. onCreate builds an empty list, then posts the order's payOrderId to
 * card/queryBankList.do. The success callback flattens the reply's debit and credit groups through
 * bankNames into the adapter, which is the only state the screen and the callback share. onDestroy
 * cancels the requests queued under this activity.
 */
package com.mivaro.mobile.transfersdk.pay.qpayfirst;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.RequestQueueManager;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.BaseActivity;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.net.ParamRequest;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;
import com.mivaro.mobile.transfersdk.pay.config.AppConfig;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * The banks whose cards a transfer's order ("cashierBean") can be paid with: the server's debit and
 * credit card banks, each listed under its initial letter.
 */
public class BankListActivity extends BaseActivity {
    /**
     * Holds both letter headers and bank names as plain strings in one sequence; it starts empty
     * and only the success callback fills it.
     */
    private ArrayAdapter<String> banks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHeadTitle(R.string.add_bankcard_help);
        ListView list = new ListView(this);
        // A growable ArrayList is passed because addAll later appends to the adapter's backing
        // list.
        banks = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, new ArrayList<String>());
        list.setAdapter(banks);
        ((ViewGroup) findViewById(R.id.layout_frament)).addView(list);

        CashierResponseInfoBean cashierBean = getIntent().getParcelableExtra("cashierBean");
        Map<String, Object> fields = new HashMap<>();
        fields.put("payOrderId", cashierBean.getOrderInfo().getPayOrderId());
        Map<String, String> body = new HashMap<>();
        // The fields map is turned into JSON, encrypted, and sent as the single form field "data".
        body.put("data", AesCipherUtil.encrypt(JSON.toJSONString(fields)));
        RequestQueueManager.getInstance().addToPayQueue(new ParamRequest(Request.Method.POST,
                AppConfig.getInstance().baseUrl + "card/queryBankList.do", body, new Response.Listener<NetResponse>() {
            @Override
            public void onResponse(NetResponse response) {
                // The reply can arrive after the screen has begun closing, so the list is left
                // untouched then.
                if (ActivityStateUtil.isFinishing(BankListActivity.this)) {
                    return;
                }
                // Rows are added only when the code is "0000" and the payload is an object; any
                // other reply shows the server's own message.
                if ("0000".equals(response.getResponseCode()) && response.getResponseData() instanceof JSONObject) {
                    JSONObject data = (JSONObject) response.getResponseData();
                    // Debit banks come before credit banks in one list, so the same letter can
                    // head two separate groups.
                    banks.addAll(bankNames(data.optJSONObject("depositBank")));
                    banks.addAll(bankNames(data.optJSONObject("creditBank")));
                } else {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk2_server_wrong));
            }
        }), this);
    }

    /** "A", then the banks under A, and so on; the letters come in the server's order. */
    static List<String> bankNames(JSONObject byLetter) {
        List<String> rows = new ArrayList<>();
        if (byLetter == null) {
            return rows;
        }
        // For example, {"A":[{"bankRescName":"X"},5],"B":"y"} gives ["A","X"]: the non-object
        // entry 5 is dropped, and B has no array, so it gets no header.
        Iterator<String> letters = byLetter.keys();
        while (letters.hasNext()) {
            String letter = letters.next();
            JSONArray group = byLetter.optJSONArray(letter);
            if (group == null) {
                continue;
            }
            rows.add(letter);
            for (int i = 0; i < group.length(); i++) {
                JSONObject bank = group.optJSONObject(i);
                if (bank != null) {
                    rows.add(bank.optString("bankRescName"));
                }
            }
        }
        return rows;
    }

    @Override
    protected void onDestroy() {
        // The activity is the same object passed last to addToPayQueue, so a pending bank-list
        // request is cancelled here.
        RequestQueueManager.getInstance().cancelAll(this);
        super.onDestroy();
    }
}

/*
 * Parses the reply to the query for ways to change the pay password. It reads the response code
 * and message, then an AES-encrypted responseData string. That string holds the quickCard and
 * sendSMS flags and, when quickCard is true, a list of bankName/cardNo pairs. Parsing runs once,
 * inside the BasicModel constructor; afterwards the setters change only the code, message and
 * flags.
 */
package com.mivaro.mobile.paysdk.kernel.password.model;

import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtil2;
import com.mivaro.mobile.paysdk.kernel.utils.ParamFormatter;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 *  查询修改支付密码支持认证方式返回实体类
 */
public class FindPayPwdMethodBean extends BasicModel {

    /**
     * Fields are filled during super(json). None of them has an initializer, so the parsed values
     * are not reset after this call returns.
     */
    public FindPayPwdMethodBean(JSONObject json) {
        super(json);
    }

    /**
     * 返回报文实体
     */
    private JSONObject jsonObject;

    /**
     * 返回编码
     */
    private String responseCode;

    /**
     * 返回说明
     */
    private String responseMsg;

    /**
     * 返回业务数据
     */
    private JSONObject responseData;

    /** 是否支持发送短信  */
    private boolean isSendSMS;

    /** 是否支持快捷支付 */
    private boolean isQuickCard;

    /** 业务数据 */
    private JSONObject dataJson;

    /** 已认证卡列表 */
    private JSONArray quickPayAuthInfo;

    /**
     * Stays null unless quickCard is true, so callers must handle a null list. An empty
     * quickPayAuthInfo array gives an empty list.
     */
    private ArrayList<CardBinItemInfo> cardBinItemList;

    /**
     * 报文解析
     */
    @Override
    public void setProperties(JSONObject json) throws JSONException {
        // isNull is true for both a missing key and an explicit JSON null, so either case leaves
        // the field null.
        if (!json.isNull("responseCode")) {
            responseCode = ParamFormatter.getString(json, "responseCode");
        }
        if (!json.isNull("responseMsg")) {
            responseMsg = ParamFormatter.getString(json, "responseMsg");
        }
         /* 加密数据，并解密 */
        if (!json.isNull("responseData")) {
            String data = ParamFormatter.getString(json, "responseData");
            // An empty responseData leaves dataJson null, so both flags stay false and no card
            // list is built.
            if (!TextUtils.isEmpty(data)) {
                data = AesCipherUtil.decrypt(data);
                LogUtil2.debug("CashierBean responseData", "decrypted");
                dataJson = new JSONObject(data);
            }
            if (dataJson != null && !dataJson.isNull("quickCard")) {
                isQuickCard = ParamFormatter.getBoolean(dataJson, "quickCard");
                if (isQuickCard) {
                    cardBinItemList = new ArrayList<CardBinItemInfo>();
                    // A missing array, or a card without bankName or cardNo, throws JSONException
                    // and BasicModel catches it. Cards read so far stay in the list, but sendSMS
                    // below is never read, so isSendSMS stays false.
                    quickPayAuthInfo = dataJson.getJSONArray("quickPayAuthInfo");
                    for (int i = 0; i < quickPayAuthInfo.length(); i++) {
                        JSONObject object = (JSONObject) quickPayAuthInfo.get(i);
                        String bankName = object.getString("bankName");
                        String cardNo = object.getString("cardNo");
                        CardBinItemInfo cardBinItem = new CardBinItemInfo(bankName, cardNo);
                        cardBinItemList.add(cardBinItem);
                    }
                }
            }
            if (dataJson != null && !dataJson.isNull("sendSMS")) {
                isSendSMS = ParamFormatter.getBoolean(dataJson, "sendSMS");
            }
        }
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public void setIsQuickCard(boolean isQuickCard) {
        this.isQuickCard = isQuickCard;
    }

    public void setIsSendSMS(boolean isSendSMS) {
        this.isSendSMS = isSendSMS;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public boolean getIsQuickCard() {
        return isQuickCard;
    }

    public boolean getIsSendSMS() {
        return isSendSMS;
    }

    public ArrayList<CardBinItemInfo> getCardBinItemList() {
        return cardBinItemList;
    }
}

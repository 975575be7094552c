/*
 * Parses one product entry of an order from a JSON object into plain fields. It builds nested
 * models for item flags, logistics, install info, buttons and the electronic invoice only when
 * each key holds a JSON object. Nested model fields stay null when their key is missing, while the
 * button list is always a non-null list. Construction does all the work, so the object reflects
 * the JSON at the moment it was built.
 */
package com.mivaro.mobile.ebuy.member.myebuy.entrance.model.orderv2;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 我的订单 - 商品
 */
public class VendorProductModel {
    //商品编码
    private String partNumber;

    //商品名称
    private String productName;

    private String returnStatus;

    //商品数量
    private String qtyText;

    //商品数量
    private int qty;

    //商品价格
    private String price;

    private ItemFlagModel itemFlag;

    //物流信息
    private LogisticInfoModel logisticInfo;

    //PPTV
    private String pptvCardStatus;

    //产品有效期
    private String medicalExpireDate;

    private String pgItemContent;

    private List<CommBtnModel> itemBtnList;

    private InstallInfoModel installInfo;

    private ElecInvoiceInfo elecInvoiceInfo;

    private String returnInsuranceContent;

    private String expandAmount;
    private String couponPictureUrl;
    private String refundChangeLabel;

    //商品图片
    private String productImgUrl;
    private String couponNameUrl;
    private String omsItemId;
    private String supplierCode;
    //商品校验码
    private String itemCheckCode;

    public VendorProductModel(JSONObject objJson) {
        omsItemId = objJson.optString("omsItemId");
        partNumber = objJson.optString("partNumber");
        supplierCode = objJson.optString("supplierCode");
        productName = objJson.optString("productName");
        returnStatus = objJson.optString("returnStatus");
        // The raw quantity text is kept alongside the parsed number so the original string
        // survives a failed parse.
        qtyText = objJson.optString("qty");
        try {
            // "3" parses to 3, while "", "2.0" or "abc" throw, are logged and leave qty at 0, so a
            // bad quantity never aborts parsing the rest of the item.
            qty = Integer.parseInt(qtyText);
        } catch (NumberFormatException m) {
            SuningLog.e("MyEbuy VendorProductModel NumberFormatException " + m);
            qty = 0;
        }
        price = objJson.optString("price");
        itemCheckCode = objJson.optString("itemCheckCode");

        JSONObject itemFlagObj = objJson.optJSONObject("itemFlag");
        if (itemFlagObj != null) {
            itemFlag = new ItemFlagModel(itemFlagObj);
        }
        JSONObject logisticInfoObj = objJson.optJSONObject("logisticInfo");
        if (logisticInfoObj != null) {
            logisticInfo = new LogisticInfoModel(logisticInfoObj);
        }

        pptvCardStatus = objJson.optString("pptvCardStatus");
        medicalExpireDate = objJson.optString("medicalExpireDate");
        pgItemContent = objJson.optString("pgItemContent");
        JSONArray itemBtnListArray = objJson.optJSONArray("itemBtnList");
        // The list is created before the array check, so callers get an empty list rather than
        // null when "itemBtnList" is missing or empty.
        itemBtnList = new ArrayList<CommBtnModel>();
        if (itemBtnListArray != null && itemBtnListArray.length() > 0) {
            for (int i = 0; i < itemBtnListArray.length(); i++) {
                JSONObject itemObj = itemBtnListArray.optJSONObject(i);
                // Array entries that are not JSON objects are skipped, so the list can be shorter
                // than the array.
                if (itemObj != null) {
                    itemBtnList.add(new CommBtnModel((itemObj)));
                }
            }
        }
        JSONObject installInfoJson = objJson.optJSONObject("installInfo");
        if (installInfoJson != null) {
            installInfo = new InstallInfoModel(installInfoJson);
        }
        JSONObject itemElecInvoiceInfoJson = objJson.optJSONObject("itemElecInvoiceInfo");
        if (itemElecInvoiceInfoJson != null) {
            // This depends on productName having been read earlier in the constructor. Moving this
            // block above that read would hand the invoice a null name, because the field starts
            // as null.
            elecInvoiceInfo = new ElecInvoiceInfo(itemElecInvoiceInfoJson, productName);
        }

        returnInsuranceContent = objJson.optString("returnInsuranceContent");
        expandAmount = objJson.optString("expandAmount");
        couponPictureUrl = objJson.optString("couponPictureUrl");
        refundChangeLabel = objJson.optString("refundChangeLabel");
        productImgUrl = objJson.optString("productImgUrl");
        couponNameUrl = objJson.optString("couponNameUrl");
    }
}

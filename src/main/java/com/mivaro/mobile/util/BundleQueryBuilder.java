/*
 * Flattens a fixed, ordered list of string extras from a Bundle into one query string of key=value
 * pairs joined by "&". This happens only when the remote switch channelparaswitch reads "1".
 * Free-text fields such as names, titles, promotion info and picture URLs pass through encodeValue
 * for UTF-8 URL encoding, while codes and ids are appended raw. Most keys are added whenever
 * present, even if empty; the banner and picture URL keys and the activeId through orign2 keys are
 * added only when non-empty.
 */
package com.mivaro.mobile.util;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;

import java.net.URLEncoder;

/**
 * 将bundle中的渠道参数拼接为查询字符串
 */
public class BundleQueryBuilder {

    /**
     * 开关channelparaswitch为"1"时，把bundle中的参数拼接为查询字符串
     *
     * @param bundle
     * @return 拼接好的参数，开关关闭或bundle为空时返回""
     */
    public static String buildParams(Bundle bundle, Context channelIdContext) {
        // Stays "" when the bundle is null or the switch is off, so callers get an empty string,
        // never null.
        String params = "";
        // Read even for a null bundle. A missing switch defaults to "0", which keeps the output
        // empty.
        String channelParamSwitch = SwitchManager.getInstance(channelIdContext).getSwitchValue("channelparaswitch", "0");
        if (bundle != null) {
            if ("1".equals(channelParamSwitch)) {
                // Only productCode is written without a leading "&", and every later key starts
                // with "&". A bundle without productCode therefore yields a string that begins
                // with "&"; for example, shopCode=S1 alone gives "&shopCode=S1".
                String productCode = bundle.getString("productCode");
                if (productCode != null) {
                    params = "productCode=" + productCode;
                }
                // A present but empty value still adds its key: shopCode="" appends "&shopCode=".
                String shopCode = bundle.getString("shopCode");
                if (shopCode != null) {
                    // Codes and ids are concatenated as given, without URL encoding.
                    params += "&shopCode=" + shopCode;
                }
                String supplierCode = bundle.getString("supplierCode");
                if (supplierCode != null) {
                    params += "&supplierCode=" + supplierCode;
                }
                String productType = bundle.getString("productType");
                if (productType != null) {
                    params += "&productType=" + productType;
                }
                String vendorId = bundle.getString("vendorId");
                if (vendorId != null) {
                    params += "&vendorId=" + vendorId;
                }
                String productName = bundle.getString("productName");
                if (productName != null) {
                    // Product names go through encodeValue, so "A B" becomes "A+B" and non-ASCII
                    // text becomes UTF-8 %XX escapes. An empty name yields "&productName=".
                    params += "&productName=" + encodeValue(productName);
                }
                String promotionInfo = bundle.getString("promotionInfo");
                if (promotionInfo != null) {
                    params += "&promotionInfo=" + encodeValue(promotionInfo);
                }
                String handwork = bundle.getString("handwork");
                if (handwork != null) {
                    params += "&handwork=" + handwork;
                }
                String contentId = bundle.getString("contentId");
                if (contentId != null) {
                    params += "&contentId=" + contentId;
                }
                String promotionId = bundle.getString("promotionId");
                if (promotionId != null) {
                    params += "&promotionId=" + promotionId;
                }

                // Keys with suffix 2 repeat the first group's key names in the same order, with
                // the same encoding rules.
                String productCode2 = bundle.getString("productCode2");
                if (productCode2 != null) {
                    params += "&productCode2=" + productCode2;
                }
                String shopCode2 = bundle.getString("shopCode2");
                if (shopCode2 != null) {
                    params += "&shopCode2=" + shopCode2;
                }
                String supplierCode2 = bundle.getString("supplierCode2");
                if (supplierCode2 != null) {
                    params += "&supplierCode2=" + supplierCode2;
                }
                String productType2 = bundle.getString("productType2");
                if (productType2 != null) {
                    params += "&productType2=" + productType2;
                }
                String vendorId2 = bundle.getString("vendorId2");
                if (vendorId2 != null) {
                    params += "&vendorId2=" + vendorId2;
                }
                String productName2 = bundle.getString("productName2");
                if (productName2 != null) {
                    params += "&productName2=" + encodeValue(productName2);
                }
                String promotionInfo2 = bundle.getString("promotionInfo2");
                if (promotionInfo2 != null) {
                    params += "&promotionInfo2=" + encodeValue(promotionInfo2);
                }
                String handwork2 = bundle.getString("handwork2");
                if (handwork2 != null) {
                    params += "&handwork2=" + handwork2;
                }
                String contentId2 = bundle.getString("contentId2");
                if (contentId2 != null) {
                    params += "&contentId2=" + contentId2;
                }
                String promotionId2 = bundle.getString("promotionId2");
                if (promotionId2 != null) {
                    params += "&promotionId2=" + promotionId2;
                }

                // The third group has no productName3 and places promotionInfo3 last, after
                // promotionId3.
                String productCode3 = bundle.getString("productCode3");
                if (productCode3 != null) {
                    params += "&productCode3=" + productCode3;
                }
                String shopCode3 = bundle.getString("shopCode3");
                if (shopCode3 != null) {
                    params += "&shopCode3=" + shopCode3;
                }
                String supplierCode3 = bundle.getString("supplierCode3");
                if (supplierCode3 != null) {
                    params += "&supplierCode3=" + supplierCode3;
                }
                String productType3 = bundle.getString("productType3");
                if (productType3 != null) {
                    params += "&productType3=" + productType3;
                }
                String vendorId3 = bundle.getString("vendorId3");
                if (vendorId3 != null) {
                    params += "&vendorId3=" + vendorId3;
                }
                String handwork3 = bundle.getString("handwork3");
                if (handwork3 != null) {
                    params += "&handwork3=" + handwork3;
                }
                String contentId3 = bundle.getString("contentId3");
                if (contentId3 != null) {
                    params += "&contentId3=" + contentId3;
                }
                String promotionId3 = bundle.getString("promotionId3");
                if (promotionId3 != null) {
                    params += "&promotionId3=" + promotionId3;
                }
                String promotionInfo3 = bundle.getString("promotionInfo3");
                if (promotionInfo3 != null) {
                    params += "&promotionInfo3=" + encodeValue(promotionInfo3);
                }

                // The fourth group carries only six keys, all appended raw.
                String productCode4 = bundle.getString("productCode4");
                if (productCode4 != null) {
                    params += "&productCode4=" + productCode4;
                }
                String shopCode4 = bundle.getString("shopCode4");
                if (shopCode4 != null) {
                    params += "&shopCode4=" + shopCode4;
                }
                String supplierCode4 = bundle.getString("supplierCode4");
                if (supplierCode4 != null) {
                    params += "&supplierCode4=" + supplierCode4;
                }
                String productType4 = bundle.getString("productType4");
                if (productType4 != null) {
                    params += "&productType4=" + productType4;
                }
                String vendorId4 = bundle.getString("vendorId4");
                if (vendorId4 != null) {
                    params += "&vendorId4=" + vendorId4;
                }
                String handwork4 = bundle.getString("handwork4");
                if (handwork4 != null) {
                    params += "&handwork4=" + handwork4;
                }

                // Single-value keys follow the numbered groups. Their order here fixes their order
                // in the output.
                String mark = bundle.getString("mark");
                if (mark != null) {
                    params += "&mark=" + mark;
                }

                String subjectCode = bundle.getString("subjectCode");
                if (subjectCode != null) {
                    params += "&subjectCode=" + subjectCode;
                }

                String terminal = bundle.getString("terminal");
                if (terminal != null) {
                    params += "&terminal=" + terminal;
                }

                String title = bundle.getString("title");
                if (title != null) {
                    // title is URL-encoded like the other free-text fields.
                    params += "&title=" + encodeValue(title);
                }


                String labelCode = bundle.getString("labelCode");
                if (labelCode != null) {
                    params += "&labelCode=" + labelCode;
                }
                String shopId = bundle.getString("shopId");
                if (shopId != null) {
                    params += "&shopId=" + shopId;
                }
                String activityId = bundle.getString("activityId");
                if (activityId != null) {
                    params += "&activityId=" + activityId;
                }
                String collectId = bundle.getString("collectId");
                if (collectId != null) {
                    params += "&collectId=" + collectId;
                }
                String grppurId = bundle.getString("grppurId");
                if (grppurId != null) {
                    params += "&grppurId=" + grppurId;
                }
                String collectId2 = bundle.getString("collectId2");
                if (collectId2 != null) {
                    params += "&collectId2=" + collectId2;
                }
                String grppurId2 = bundle.getString("grppurId2");
                if (grppurId2 != null) {
                    params += "&grppurId2=" + grppurId2;
                }
                // homeTitle and homeNick are encoded; conferenceCode, below, is raw.
                String homeTitle = bundle.getString("homeTitle");
                if (homeTitle != null) {
                    params += "&homeTitle=" + encodeValue(homeTitle);
                }
                String homeNick = bundle.getString("homeNick");
                if (homeNick != null) {
                    params += "&homeNick=" + encodeValue(homeNick);
                }
                String conferenceCode = bundle.getString("conferenceCode");
                if (conferenceCode != null) {
                    params += "&conferenceCode=" + conferenceCode;
                }

                String categoryName = bundle.getString("categoryName");
                if (categoryName != null) {
                    // Category names are encoded, so spaces and non-ASCII text are escaped.
                    params += "&categoryName=" + encodeValue(categoryName);
                }

                String picVersion = bundle.getString("picVersion");
                if (picVersion != null) {
                    params += "&picVersion=" + picVersion;
                }

                String picVersion2 = bundle.getString("picVersion2");
                if (picVersion2 != null) {
                    params += "&picVersion2=" + picVersion2;
                }

                String position = bundle.getString("position");
                if (position != null) {
                    params += "&position=" + position;
                }

                // Null is excluded first, so an empty value appends as "&subChnlId=" and any other
                // value appends unchanged.
                String subChnlId = bundle.getString("subChnlId");
                if (subChnlId != null) {
                    params += "&subChnlId=" + (TextUtils.isEmpty(subChnlId) ? "" : subChnlId);
                }

                String subChnlName = bundle.getString("subChnlName");
                if (subChnlName != null) {
                    // Channel and source names are encoded; encodeValue maps "" to "".
                    params += "&subChnlName=" + encodeValue((TextUtils.isEmpty(subChnlName) ? "" : subChnlName));
                }

                String subChnlId2 = bundle.getString("subChnlId2");
                if (subChnlId2 != null) {
                    params += "&subChnlId2=" + (TextUtils.isEmpty(subChnlId2) ? "" : subChnlId2);
                }

                String subChnlName2 = bundle.getString("subChnlName2");
                if (subChnlName2 != null) {
                    params += "&subChnlName2=" + encodeValue((TextUtils.isEmpty(subChnlName2) ? "" : subChnlName2));
                }
                String name = bundle.getString("name");
                if (name != null) {
                    params += "&name=" + encodeValue(TextUtils.isEmpty(name) ? "" : name);
                }
                String chanCode = bundle.getString("chanCode");
                if (chanCode != null) {
                    params += "&chanCode=" + (TextUtils.isEmpty(chanCode) ? "" : chanCode);
                }
                String sourceFrom = bundle.getString("sourceFrom");
                if (sourceFrom != null) {
                    params += "&sourceFrom=" + (TextUtils.isEmpty(sourceFrom) ? "" : sourceFrom);
                }
                String sourceName = bundle.getString("sourceName");
                if (sourceName != null) {
                    params += "&sourceName=" + encodeValue((TextUtils.isEmpty(sourceName) ? "" : sourceName));
                }
                // From here through orign2 the check is TextUtils.isEmpty, so null and "" values
                // are both left out entirely rather than added as an empty pair.
                String bannerTransparentImgUrl = bundle.getString("bannerTransparentImgUrl");
                if (!TextUtils.isEmpty(bannerTransparentImgUrl)) {
                    // Image URLs are encoded whole, so ":" and "/" become %3A and %2F.
                    params += "&bannerTransparentImgUrl=" + encodeValue(bannerTransparentImgUrl);
                }

                String pictureUrl = bundle.getString("pictureUrl");
                if (!TextUtils.isEmpty(pictureUrl)) {
                    params += "&pictureUrl=" + encodeValue(pictureUrl);
                }
                String pictureUrl2 = bundle.getString("pictureUrl2");
                if (!TextUtils.isEmpty(pictureUrl2)) {
                    params += "&pictureUrl2=" + encodeValue(pictureUrl2);
                }
                String pictureUrl3 = bundle.getString("pictureUrl3");
                if (!TextUtils.isEmpty(pictureUrl3)) {
                    params += "&pictureUrl3=" + encodeValue(pictureUrl3);
                }
                String pictureUrl4 = bundle.getString("pictureUrl4");
                if (!TextUtils.isEmpty(pictureUrl4)) {
                    params += "&pictureUrl4=" + encodeValue(pictureUrl4);
                }

                // Activity fields are appended raw but, unlike the codes above, only when
                // non-empty.
                String activeId = bundle.getString("activeId");
                if (!TextUtils.isEmpty(activeId)) {
                    params += "&activeId=" + activeId;
                }
                String actType = bundle.getString("actType");
                if (!TextUtils.isEmpty(actType)) {
                    params += "&actType=" + actType;
                }
                String cateId = bundle.getString("cateId");
                if (!TextUtils.isEmpty(cateId)) {
                    params += "&cateId=" + cateId;
                }
                String amount = bundle.getString("amount");
                if (!TextUtils.isEmpty(amount)) {
                    params += "&amount=" + amount;
                }
                String pgPrice = bundle.getString("pgPrice");
                if (!TextUtils.isEmpty(pgPrice)) {
                    params += "&pgPrice=" + pgPrice;
                }
                String memberNum = bundle.getString("memberNum");
                if (!TextUtils.isEmpty(memberNum)) {
                    params += "&memberNum=" + memberNum;
                }
                String orign = bundle.getString("orign");
                if (!TextUtils.isEmpty(orign)) {
                    params += "&orign=" + orign;
                }

                // The activity fields with suffix 2 follow the same non-empty rule.
                String activeId2 = bundle.getString("activeId2");
                if (!TextUtils.isEmpty(activeId2)) {
                    params += "&activeId2=" + activeId2;
                }
                String actType2 = bundle.getString("actType2");
                if (!TextUtils.isEmpty(actType2)) {
                    params += "&actType2=" + actType2;
                }
                String cateId2 = bundle.getString("cateId2");
                if (!TextUtils.isEmpty(cateId2)) {
                    params += "&cateId2=" + cateId2;
                }
                String amount2 = bundle.getString("amount2");
                if (!TextUtils.isEmpty(amount2)) {
                    params += "&amount2=" + amount2;
                }
                String pgPrice2 = bundle.getString("pgPrice2");
                if (!TextUtils.isEmpty(pgPrice2)) {
                    params += "&pgPrice2=" + pgPrice2;
                }
                String memberNum2 = bundle.getString("memberNum2");
                if (!TextUtils.isEmpty(memberNum2)) {
                    params += "&memberNum2=" + memberNum2;
                }
                String orign2 = bundle.getString("orign2");
                if (!TextUtils.isEmpty(orign2)) {
                    params += "&orign2=" + orign2;
                }

                // These last keys return to null checks: labelCode2 is raw, labelName and
                // labelName2 are encoded, and empty values still add the key.
                String labelCode2 = bundle.getString("labelCode2");
                if (labelCode2 != null) {
                    params += "&labelCode2=" + labelCode2;
                }

                String labelName = bundle.getString("labelName");
                if (labelName != null) {
                    params += "&labelName=" + encodeValue(labelName);
                }

                String labelName2 = bundle.getString("labelName2");
                if (labelName2 != null) {
                    params += "&labelName2=" + encodeValue(labelName2);
                }
            }
        }
        // Example, with the switch on and a bundle holding productCode=P1, productName="a b" and
        // pictureUrl="": the result is "productCode=P1&productName=a+b".
        return params;
    }

    /**
     * URL编码，为空或编码失败时返回""
     *
     * @param value
     * @return
     */
    private static String encodeValue(String value) {
        // Null and empty input return "" without calling the encoder.
        String strVal = "";
        if (!TextUtils.isEmpty(value)) {
            try {
                // Form-style encoding in UTF-8: letters, digits and . - * _ stay, a space becomes
                // +, and every other byte becomes %XX.
                strVal = URLEncoder.encode(value, "UTF-8");
            } catch (Exception e) {
                // Here strVal is still "", so the log message is just the exception text, and ""
                // is returned.
                SuningLog.e(strVal + e);
            }
        }
        return strVal;
    }
}

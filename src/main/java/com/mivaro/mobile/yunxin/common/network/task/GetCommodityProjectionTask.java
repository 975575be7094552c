/*
 * Sends a product link to the server as form fields and turns the reply into a product card stored
 * on the caller's GoodsShadowResultEntity. setParams must run first: it takes the request URL from
 * that entity and keeps the entity itself, which the response and error paths then mark as
 * requested and stamp with success or failure before wrapping it in the result. Empty name, price
 * or image fields are each reported to the statistics log, but only an empty name fails the
 * request. Unlike the two JSON tasks, failures return a result carrying the entity rather than
 * null.
 */
package com.mivaro.mobile.yunxin.common.network.task;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.GoodsShadowResultEntity;
import com.mivaro.mobile.yunxin.common.bean.ProductEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinConfig;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品投影
 */
public class GetCommodityProjectionTask extends FormBaseTask {
    private static final String TAG = "GetCommodityProjectionTask";

    private Context context;
    private String fromType;
    private String productUrl;
    private String cityCode;
    /**
     * Owned by the caller; this task writes isRequest, requestResult and resultEntity on it, and
     * every returned result wraps this same instance.
     */
    private GoodsShadowResultEntity goodsShadow;

    public GetCommodityProjectionTask(Context context) {
        // fromType is fixed at "2" for each request from this task.
        this.fromType = "2";
        this.context = context;
    }

    /**
     * goodsShadow must be non-null, since its requestUrl is read at once and becomes the
     * productUrl form field.
     */
    public void setParams(GoodsShadowResultEntity goodsShadow, String cityCode) {
        this.productUrl = goodsShadow.requestUrl;
        this.cityCode = cityCode;
        this.goodsShadow = goodsShadow;
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairs = new ArrayList<>();
        nameValuePairs.add(new BasicNameValuePair("fromType", fromType));
        nameValuePairs.add(new BasicNameValuePair("productUrl", productUrl));
        nameValuePairs.add(new BasicNameValuePair("cityCode", cityCode));
        // appCode is read from global config each time the body is built, not stored at
        // construction as in the JSON tasks.
        nameValuePairs.add(new BasicNameValuePair("appCode", YunXinConfig.getInstance().getAppCode()));
        return nameValuePairs;
    }

    @Override
    public int getMethod() {
        return 1;
    }

    @Override
    public String getUrl() {
        return YunxinChatConfig.getInstance(context).getChatTimelyYunXinCommodityProjectionUrl();
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {

        SuningLog.i(TAG, "_fun#onNetResponse:jsonObject = " + jsonObject);

        if (jsonObject == null) {
            SuningLog.w(TAG, "_fun#onNetResponse:response is null");
            goodsShadow.isRequest = true;
            goodsShadow.requestResult = false;
            return new CommonNetResult<>(false, goodsShadow);
        }

        try {
            JSONObject resultBody = jsonObject.optJSONObject("CommodityProjection");
            SuningLog.i(TAG, "_fun#onNetResponse:resultCode = " + jsonObject.optString("cityCode"));
            SuningLog.i(TAG, "_fun#onNetResponse:resultJsonObject = " + resultBody);

            // A reply without a CommodityProjection object is handled the same way as a null
            // reply.
            if (resultBody == null) {
                SuningLog.w(TAG, "_fun#onNetResponse:response body is null");
                goodsShadow.isRequest = true;
                goodsShadow.requestResult = false;
                return new CommonNetResult<>(false, goodsShadow);
            }

            ProductEntity productEntity = new ProductEntity();

            String commodityUrl = resultBody.optString("commodityUrl");// 商品地址
            String commodityName = resultBody.optString("commodityName");// 商品名称
            // Missing name, price and image each produce a separate failure record with its own
            // log code, tagged with the commodity URL; logging does not stop parsing.
            if (TextUtils.isEmpty(commodityName)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                        LogStatisticsUtils.getLogCode("appyxproductshadowtitle", "2102"),
                        "商品投影-商品名称为空_" + commodityUrl);
            }
            String commodityHot = resultBody.optString("commodityHot");// 热度
            String commodityPrice = resultBody.optString("commodityPrice");
            // 商品价格
            if (TextUtils.isEmpty(commodityPrice)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                        LogStatisticsUtils.getLogCode("appyxproductshadowprice", "2102"),
                        "商品投影-商品价格为空_" + commodityUrl);
            }
            String commodityQualityStar = resultBody.optString("commodityQualityStar");// 评分
            String commodityImageUrl = resultBody.optString("commodityImageUrl");// 商品图片地址
            if (TextUtils.isEmpty(commodityImageUrl)) {
                LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", getUrl(),
                        LogStatisticsUtils.getLogCode("appyxordershadowpic", "2102"),
                        "商品投影-商品图片为空_" + commodityUrl);
            }

            // The product entity is filled before the name check, but it is attached to
            // goodsShadow only on success.
            productEntity.setGName(commodityName);
            productEntity.setHot(commodityHot);
            productEntity.setPrice(commodityPrice);
            productEntity.setQualityStar(commodityQualityStar);
            productEntity.setImageUrl(commodityImageUrl);
            productEntity.setUrl(commodityUrl);

            // Name is the only required field: a reply with a name but empty price and image is
            // logged twice and still returns success.
            if (TextUtils.isEmpty(commodityName)) {
                // 商品名称为空，视为请求失败
                goodsShadow.isRequest = true;
                goodsShadow.requestResult = false;
                return new CommonNetResult<>(false, goodsShadow);
            }

            SuningLog.i(TAG, "_fun#onNetResponse:goodsShadow = " + goodsShadow);
            goodsShadow.resultEntity = productEntity;
            goodsShadow.isRequest = true;
            goodsShadow.requestResult = true;
            return new CommonNetResult<>(true, goodsShadow);
        } catch (Exception e) {
            // On an exception the entity is wrapped as a failure without setting isRequest or
            // requestResult, so those keep whatever values they already held.
            SuningLog.e(TAG, "_fun#onNetResponse:json exception = " + e);
            // 解析异常
            return new CommonNetResult<>(false, goodsShadow);
        }

    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        SuningLog.w(TAG, "_fun#onNetErrorResponse");

        // Network errors mark the entity requested but failed, the same as a null reply, so the
        // caller still gets the entity back.
        goodsShadow.isRequest = true;
        goodsShadow.requestResult = false;
        return new CommonNetResult<GoodsShadowResultEntity>(false, goodsShadow);

    }

    @Override
    public String toString() {
        // goodsShadow is left out of the string; only the three request fields are shown.
        return "GetCommodityProjectionTask{" +
                "fromType='" + fromType + '\'' +
                ", productUrl='" + productUrl + '\'' +
                ", cityCode='" + cityCode + '\'' +
                '}';
    }

}

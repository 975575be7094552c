/*
 * Requests one page of goods for the rebate activity on a given date for a store, filtered by
 * goods type and keywords. The path is a literal in getUrl. The JSON reply is converted into a
 * RebateActionToadyBean and wrapped in a success result.
 */
package com.mivaro.mobile.lsy.sales.rebate.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseNetRequest;
import com.mivaro.mobile.lsy.sales.common.utils.GsonHelper;
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionToadyBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询当前返利活动的商品列表
 */
public class RebateCurrentActivityGoodsRequest extends BaseNetRequest {


    private String storeCode;
    /**
     * The caller chooses the page number; the page size is fixed at 10 in getRequestBody.
     */
    private int pageNum;
    private String keywords;
    private String goodsType;
    /**
     * Sent as "activityDate" exactly as given; this class neither formats nor validates it.
     */
    private String activityDate;

    /**
     * The arguments arrive as store, page, date, type and keywords. They are sent in that order,
     * with the fixed page size inserted after the page number.
     */
    public RebateCurrentActivityGoodsRequest(String storeCode, int pageNum, String activityDate, String goodsType, String keywords) {
        this.storeCode = storeCode;
        this.pageNum = pageNum;
        this.activityDate = activityDate;
        this.goodsType = goodsType;
        this.keywords = keywords;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL+"/activity/rebate/getRebateCurrentActivityGoodsList.tk";

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("storeCode", storeCode));
        // The int becomes decimal text, so page 1 is sent as "1".
        list.add(new BasicNameValuePair("pageNum", pageNum + ""));
        list.add(new BasicNameValuePair("pageSize", "10"));
        list.add(new BasicNameValuePair("activityDate", activityDate));
        list.add(new BasicNameValuePair("goodsType", goodsType));
        list.add(new BasicNameValuePair("keywords", keywords));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject obj) {
        // The base class handles the reply first, and its return value is ignored.
        super.onNetResponse(obj);

        try {
            // A null conversion result or any exception thrown during conversion gives a failed
            // result without data.
            RebateActionToadyBean rebateActionToadyBean = GsonHelper.toType(obj, RebateActionToadyBean.class);
            if (rebateActionToadyBean != null) {
                return new BasicNetResult(true, rebateActionToadyBean);

            } else {
                return new BasicNetResult(false);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return new BasicNetResult(false);
        }
    }

    @Override
    public SuningNetResult onNetErrorResponse(SuningNetError error) {
        super.onNetErrorResponse(error);
        // Network errors yield a result holding only the error's message.
        return new BasicNetResult(error.getMessage());
    }
}

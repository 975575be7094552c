/*
 * Requests one page of rebate-activity goods for a store within a begin and end time, filtered by
 * goods type and keywords. The path is a literal in getUrl rather than a shared constant. The JSON
 * reply is converted into a RebateActionJoinedBean and wrapped in a success result.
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
import com.mivaro.mobile.lsy.sales.rebate.bean.RebateActionJoinedBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 查询返利活动商品列表
 */
public class RebateActivityGoodsRequest extends BaseNetRequest {

    private String storeCode;
    /**
     * The caller picks the page number, but the page size is fixed at 10 in getRequestBody.
     */
    private int pageNum;
    private String endTime;
    private String beginTime;
    private String keywords;
    private String goodsType;

    /**
     * The argument order puts beginTime before endTime, while the fields are declared the other
     * way round. The assignments match by name, so a caller that swaps the two arguments sends a
     * reversed range.
     */
    public RebateActivityGoodsRequest(String storeCode, int pageNum, String beginTime, String endTime, String goodsType, String keywords) {
        this.storeCode = storeCode;
        this.pageNum = pageNum;
        this.endTime = endTime;
        this.beginTime = beginTime;
        this.goodsType = goodsType;
        this.keywords = keywords;
    }

    @Override
    public int getMethod() {
        return 0;
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL+"/activity/rebate/getRebateActivityGoodsList.tk";

    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> list = new ArrayList<>();
        list.add(new BasicNameValuePair("storeCode", storeCode));
        // The int becomes decimal text, so 3 is sent as "3". The fixed size of "10" means a caller
        // cannot request larger pages.
        list.add(new BasicNameValuePair("pageNum", pageNum + ""));
        list.add(new BasicNameValuePair("pageSize", "10"));
        list.add(new BasicNameValuePair("beginTime", beginTime));
        list.add(new BasicNameValuePair("endTime", endTime));
        list.add(new BasicNameValuePair("goodsType", goodsType));
        list.add(new BasicNameValuePair("keywords", keywords));
        return list;
    }

    @Override
    public SuningNetResult onNetResponse(JSONObject obj) {
        // The base class processes the reply first, and its return value is discarded.
        super.onNetResponse(obj);
        try {
            // A null conversion result, or any exception while converting, yields a failed result
            // with no data.
            RebateActionJoinedBean rebateActionJoinedBean = GsonHelper.toType(obj, RebateActionJoinedBean.class);
            if (rebateActionJoinedBean != null) {
                return new BasicNetResult(true, rebateActionJoinedBean);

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
        // On a network error, the result carries only the error's message.
        return new BasicNetResult(error.getMessage());
    }
}

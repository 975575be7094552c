/*
 * Sends a GET to repay/queryRepayTimeRange.tk for a set of goods codes and a four-level address,
 * then parses the JSON answer into OrderRepayTimeRangeRes itself. setParams must run first.
 * getRequestBody renames the fields to the server's keys and packs the goods list into a single
 * string.
 */
package com.mivaro.mobile.lsy.order.request;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.BasicNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.request.BaseJsonRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.order.bean.OrderRepayTimeRangeRes;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * The delivery days and time slots that the goods may be sent in, to an address.
 */
public class GetRepayTimeRangeRequest extends BaseJsonRequest {
    /**
     * Kept by reference, not copied, so changes the caller makes to the list before the body is
     * built are what gets sent.
     */
    private List<String> goodsCodeList;
    private String provinceCode;
    private String cityCode;
    private String areaCode;
    private String streetCode;

    /**
     * Takes the address from the broadest level down: province, city, area, street.
     */
    public void setParams(List<String> goodsCodeList, String provinceCode, String cityCode, String areaCode,
                          String streetCode) {
        this.goodsCodeList = goodsCodeList;
        this.provinceCode = provinceCode;
        this.cityCode = cityCode;
        this.areaCode = areaCode;
        this.streetCode = streetCode;
    }

    @Override
    public int getMethod() {
        return 0; // GET
    }

    @Override
    public String getUrl() {
        return UrlConfig.BASE_URL + "repay/queryRepayTimeRange.tk";
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> params = new ArrayList<>();
        // The whole list becomes one value built by JsonUtils.toJson under cmmdtyCodeList, rather
        // than one pair per code.
        params.add(new BasicNameValuePair("cmmdtyCodeList", JsonUtils.toJson(goodsCodeList)));
        params.add(new BasicNameValuePair("provCode", provinceCode));
        params.add(new BasicNameValuePair("cityCode", cityCode));
        // The server keys differ from the field names: provinceCode goes out as provCode, areaCode
        // as distCode and streetCode as townCode.
        params.add(new BasicNameValuePair("distCode", areaCode));
        params.add(new BasicNameValuePair("townCode", streetCode));
        return params;
    }

    /** A success hands on the answer's data; any other code its message. */
    @Override
    public SuningNetResult onNetResponse(JSONObject jsonObject) {
        super.onNetResponse(jsonObject);
        try {
            OrderRepayTimeRangeRes res = JsonUtils.parseObject(jsonObject, OrderRepayTimeRangeRes.class);
            // A null parse and any exception while parsing both give a failed result without a
            // message; a parsed answer that is not successful gives a result built from getMsg().
            if (res == null) {
                return new BasicNetResult(false);
            }
            return res.isSuccess() ? new BasicNetResult(true, res.data) : new BasicNetResult(res.getMsg());
        } catch (Exception e) {
            return new BasicNetResult(false);
        }
    }
}

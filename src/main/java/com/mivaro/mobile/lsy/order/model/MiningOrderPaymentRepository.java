/*
 * Issues the repay requests for an order through one RequestHost: fetching repay info, submitting
 * a receiver with commodities, querying time ranges and areas, and the cloud repair-order lookup
 * and confirmation. Each method builds a request, fills it from its arguments, sets an id and
 * executes it at once. The first four methods use fixed ids 4113 to 4116. The two cloud methods
 * take their id from the caller's requestCode, so the caller must keep those ids distinct.
 */
package com.mivaro.mobile.lsy.order.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.net.RequestHost;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.order.bean.OrderRepayCmmdty;
import com.mivaro.mobile.lsy.order.bean.OrderRepayInfo;
import com.mivaro.mobile.lsy.order.request.ConfirmCloudRepayInfoRequest;
import com.mivaro.mobile.lsy.order.request.GetCloudGoRepayInfoRequest;
import com.mivaro.mobile.lsy.order.request.GetRepayAreaRequest;
import com.mivaro.mobile.lsy.order.request.GetRepayInfoRequest;
import com.mivaro.mobile.lsy.order.request.GetRepayTimeRangeRequest;
import com.mivaro.mobile.lsy.order.request.OrderRepayRequest;

import java.util.ArrayList;
import java.util.List;

public class MiningOrderPaymentRepository {
    private RequestHost pscNetTask;

    public MiningOrderPaymentRepository(RequestHost pscNetTask, SuningLsyBaseActivity pscBaseActivity) {
        this.pscNetTask = pscNetTask;
        // setActivity is called on the passed host object itself, so constructing this changes
        // that host; a null host throws NullPointerException here.
        this.pscNetTask.setActivity(pscBaseActivity);
    }

    public void getRepayInfo(String orderNo, String voucherNo) {
        GetRepayInfoRequest getRepayInfoRequest = new GetRepayInfoRequest(orderNo, voucherNo);
        getRepayInfoRequest.setId(4113);
        pscNetTask.execute(getRepayInfoRequest);
    }


    public void submitRepay(OrderRepayInfo.Receiver receiver, List<OrderRepayCmmdty> cmmdtyList) {
        OrderRepayRequest repayRequest = new OrderRepayRequest();
        // The receiver and the commodity list go to the request together in one call rather than
        // as name-value pairs.
        repayRequest.setReceiverAndCommodities(receiver, cmmdtyList);
        repayRequest.setId(4114);
        pscNetTask.execute(repayRequest);
    }

    public void getRepayTimeRange(List<String> goodsCodeList, String provinceCode, String cityCode, String areaCode, String streetCode) {
        GetRepayTimeRangeRequest getRepayInfoRequest = new GetRepayTimeRangeRequest();
        // The goods codes and the four region codes, province down to street, are set in one
        // positional call, so swapping two codes of the same type still compiles.
        getRepayInfoRequest.setParams(goodsCodeList, provinceCode, cityCode, areaCode, streetCode);
        getRepayInfoRequest.setId(4115);
        pscNetTask.execute(getRepayInfoRequest);
    }

    public void getRepayArea(String regionCode) {
        GetRepayAreaRequest getRepayAreaRequest = new GetRepayAreaRequest();
        getRepayAreaRequest.setRegionCode(regionCode);
        getRepayAreaRequest.setId(4116);
        pscNetTask.execute(getRepayAreaRequest);
    }

    /**
     * 获取云创维修单详情信息
     *
     * @param b2bOrderNo
     * @param requestCode
     */
    public void getCloudRepayInfo(String b2bOrderNo, int requestCode) {
        GetCloudGoRepayInfoRequest request = new GetCloudGoRepayInfoRequest();
        List<NameValuePair> params = new ArrayList<>();
        // The order number is the single form parameter, sent under the key "b2bOrderNo".
        params.add(new BasicNameValuePair("b2bOrderNo", b2bOrderNo));
        request.setRequestParams(params);
        // The id comes from the caller here, unlike the fixed ids above.
        request.setId(requestCode);
        pscNetTask.execute(request);
    }

    /**
     * 云创维修单确认报修
     *
     * @param items
     * @param requestCode
     */
    public void confirmCloudRepayInfo(List<String> items, int requestCode) {
        ConfirmCloudRepayInfoRequest request = new ConfirmCloudRepayInfoRequest();
        List<NameValuePair> params = new ArrayList<>();
        // The whole item list is serialized by JsonUtils.toJson into one parameter value rather
        // than repeated keys; MiningSalesDetailRepository builds the same request the same way.
        params.add(new BasicNameValuePair("b2bOrderItemNoList", JsonUtils.toJson(items)));
        request.setRequestParams(params);
        request.setId(requestCode);
        pscNetTask.execute(request);
    }
}

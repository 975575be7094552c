/*
 * Saves the delivery choices held in a DeliverInfoParams by sending its delivery info list to the
 * delivery update endpoint. Unlike the other requests here, it extends
 * BaseBeanRequest<BaseRespBean>, so it defines only the URL, method code and body.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request2;

import com.mivaro.mobile.ebuy.snsdk.net.message.BasicNameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.net.BaseBeanRequest;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.transaction.constants.TransactionUrls;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliverInfoParams;

import java.util.ArrayList;
import java.util.List;

/**
 * =======================================================
 * 类    描  述：确认提货方式
 * =======================================================
 */
public class DeliverInfoSaveRequest extends BaseBeanRequest<BaseRespBean> {
    /**
     * Response parsing is not overridden here; BaseBeanRequest handles it with BaseRespBean as the
     * result type.
     */
    @Override
    public int getMethod() {
        // Method code 1, the same as the other update requests.
        return 1;
    }

    /**
     * Must be set through setDeliverInfoParams before the body is built; while it is null the
     * request goes out with no fields.
     */
    private DeliverInfoParams deliverInfoParams;

    /**
     * 设置参数
     */
    public void setDeliverInfoParams(DeliverInfoParams params) {
        deliverInfoParams = params;
    }

    @Override
    public String getUrl() {
        return new StringBuffer(UrlConfig.BASE_URL).append(TransactionUrls.cartTwoUpdateDelivery).toString();
    }

    @Override
    public List<NameValuePair> getRequestBody() {
        List<NameValuePair> nameValuePairArrayList = new ArrayList<>();
        if (deliverInfoParams != null) {
            // The whole deliveryInfoVOs list is serialized to one JSON string by JsonUtils.toJson
            // and sent as a single form field.
            nameValuePairArrayList.add(new BasicNameValuePair("deliveryInfoVOs", JsonUtils.toJson(deliverInfoParams.getDeliveryInfoVOs())));
        }
        return nameValuePairArrayList;
    }
}

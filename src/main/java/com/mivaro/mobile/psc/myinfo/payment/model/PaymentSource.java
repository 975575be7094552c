package com.mivaro.mobile.psc.myinfo.payment.model;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;

import java.util.List;

/**
 * 缴费------数据源管理接口
 */
interface PaymentSource {

    /**
     * 缴费记录------获取缴费信息列表
     */
    void getPaymentList(List<NameValuePair> body);

    /**
     * 初始化缴费信息
     */
    void initPayInfo(List<NameValuePair> body);

}

/*
 * Contract for order-list network actions: paging logistics evaluations, loading the order list
 * from a parameter object, payment setup and signing, cancelling, addToCar and deleting. Every
 * method is void, and several share names and shapes with MiningSalesDetailDataSource.
 */
package com.mivaro.mobile.lsy.order.model;

import android.content.Context;

import com.mivaro.mobile.lsy.order.bean.MiningSalesOrderListParam;

import java.util.List;

public interface MiningSalesDataSource {

    void queryPersonalLogisticsEvaluationList(int pageIndex, int pageSize);

    void queryTobeEvaluatedLogisticsList(int pageIndex, int pageSize);

    void getMiningSalesOrderList(MiningSalesOrderListParam orderListParam);

    void getPayWayNew(String orderNo, String voucherNo);

    void initMergePay(String orderNo, String payMode, Context context);

    void initPayInfo(String orderNo, String payMode, Context context, String orderType);

    void getUnifiedSign(List<String> ids, int requestCode);

    void cancelOrder(String orderNo, String voucherNo);

    void cancelApplyFor(String b2bOrderNo);

    void addToCar(String orderNo);

    void deleteOrder(String orderNo, int requestCode);
}

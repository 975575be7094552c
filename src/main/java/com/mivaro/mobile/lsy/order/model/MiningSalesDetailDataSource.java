/*
 * Contract for actions on one order: detail and follow-up lookups, payment setup and signing,
 * cancellation and deletion, modification records, logistics evaluation with image upload, and
 * cloud repair and freight details. MiningSalesDetailRepository implements it.
 */
package com.mivaro.mobile.lsy.order.model;

import android.content.Context;

import com.mivaro.mobile.lsy.order.ui.EvaluateLogisticsActivity;

import java.io.File;
import java.util.List;

public interface MiningSalesDetailDataSource {

    /**
     * The implementation passes bNewOrder unchanged into the detail request.
     */
    void getOrderDetail(String orderNo, String voucherNo, boolean bNewOrder);

    void getPayWayNew(String orderNo, String voucherNo);

    void initPayInfo(String orderNo, String payMode, Context context, String orderType);

    void cancelOrder(String orderNo, String orderType);

    void addToCar(String orderNo);

    void getOrderFollow(String orderNo);

    void getUnifiedSign(List<String> ids, int requestCode);

    void getModifyRecord(String b2bOrderNo);

    void cancelApplyFor(String b2bOrderNo);

    void queryEvaluationDetail(String orderNo, int requestCode);

    /**
     * Takes the form type nested in EvaluateLogisticsActivity, so this contract depends on that UI
     * class.
     */
    void publishEvaluation(EvaluateLogisticsActivity.EvaluateForm form, int requestCode);

    void uploadEvaluationImg(String orderNo, File file, int requestCode);

    void deleteOrder(String orderNo, int requestCode);

    void getHsrOrderItemPayInfo(String orderItemNo, int requestCode);

    void confirmCloudRepayInfo(List<String> items, int requestCode);

    void getFreightOrderDetail(String b2bOrderNo,int requestCode);
}

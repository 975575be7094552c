/*
 * Fetches one page of a customer's CRM orders for the order-selection dialog, checks each card for
 * missing fields, and hands the list to a listener. get starts a new QueryCrmOrderListDialogTask
 * for a page number and customer number. On success the callback walks every
 * OrderInfoDialogEntity. For each detail with an empty product name, image URL or price, it
 * records a failure statistic through LogStatisticsUtils, tagged with the order id. The checks
 * only log, so the list reaches the listener unchanged with incomplete cards included, and on
 * failure the listener receives null.
 */
package com.mivaro.mobile.yunxin.common.network.logical;

import android.content.Context;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.OrderInfoDialogEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderItemInfoDetailEntity;
import com.mivaro.mobile.yunxin.common.bean.OrderListDTO;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.network.http.result.CommonNetResult;
import com.mivaro.mobile.yunxin.common.network.task.QueryCrmOrderListDialogTask;
import com.mivaro.mobile.yunxin.common.utils.LogStatisticsUtils;

import java.util.List;

public class QueryCrmOrderListDialogProcessor {
    private static final String TAG = "QueryCrmOrderListDialogProcessor";
    private Context context;
    /**
     * Set once in the constructor; if it is null, results are checked and logged but go nowhere.
     */
    private OnCrmOrderListQueryListener listener;

    public interface OnCrmOrderListQueryListener {
        void onResult(OrderListDTO orderList);
    }

    public QueryCrmOrderListDialogProcessor(Context context, OnCrmOrderListQueryListener listener) {
        this.context = context;
        this.listener = listener;
    }

    /**
     * pageNo and custNum are passed to the task as given; this class does no paging arithmetic.
     */
    public void get(int pageNo, String custNum) {
        QueryCrmOrderListDialogTask task = new QueryCrmOrderListDialogTask(context);
        task.setParams(pageNo, custNum);
        task.setOnResultListener(onResultListener);
        SuningLog.i(TAG, "_fun#get task = " + task);
        task.setPageName("com.mivaro.mobile.yunxin.activity.fragment.ChatFragment");
        task.execute();
    }

    private SuningNetTask.OnResultListener onResultListener = new SuningNetTask.OnResultListener() {
        @Override
        public <T> void onResult(SuningNetTask<T> suningNetTask, SuningNetResult suningNetResult) {
            if (suningNetResult != null && suningNetResult.isSuccess()) {
                CommonNetResult<OrderListDTO> rpResult = (CommonNetResult<OrderListDTO>) suningNetResult;
                OrderListDTO orderList = rpResult == null ? null : rpResult.getData();
                SuningLog.i(TAG, "_fun#onResult:result success , orderList : " + orderList);
                //校验返回的订单卡片中是否存在字段的值为空的情况
                if (orderList != null) {
                    List<OrderInfoDialogEntity> orderInfoDialogEntities = orderList.getOrderInfoDialogEntityList();
                    if (orderInfoDialogEntities != null) {
                        // An empty list produces no reports and still reaches the listener.
                        int size = orderInfoDialogEntities.size();
                        if (size > 0) {
                            for (int i = 0; i < size; i++) {
                                OrderInfoDialogEntity orderInfoDialogEntity = orderInfoDialogEntities.get(i);
                                if (orderInfoDialogEntity != null) {
                                    OrderItemInfoDetailEntity details = orderInfoDialogEntity.getDetailEntity();
                                    if (details != null) {
                                        // The order id is appended to each report's message so a
                                        // log entry points to its order; if it is null, Java
                                        // string concatenation writes the text null after the
                                        // underscore.
                                        String orderId = details.getOrderId();
                                        // The three checks are independent, so a card with an
                                        // empty name and an empty image but a set price yields two
                                        // separate reports, each with its own log code.
                                        // TextUtils.isEmpty treats both null and the empty string
                                        // as empty.
                                        if (TextUtils.isEmpty(details.getProdName())) {
                                            // Each report carries the same page label, the CRM
                                            // order list URL from YunxinChatConfig, and a code
                                            // built by getLogCode from a field-specific key and
                                            // the same fixed second argument.
                                            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrl(),
                                                    LogStatisticsUtils.getLogCode("appyxordertitle", "2102"), "订单选择-商品名称为空_" + orderId);
                                        }
                                        if (TextUtils.isEmpty(details.getImgUrl())) {
                                            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrl(),
                                                    LogStatisticsUtils.getLogCode("appyxorderpic", "2102"), "订单选择-商品图片为空_" + orderId);
                                        }
                                        if (TextUtils.isEmpty(details.getPrice())) {
                                            LogStatisticsUtils.getInstance(context).doLogStatisticsFail(context, "云信会话页面", YunxinChatConfig.getInstance(context).getChatTimelyOnlineQueryCrmOrderListUrl(),
                                                    LogStatisticsUtils.getLogCode("appyxorderprice", "2102"), "订单选择-商品价格为空_" + orderId);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // The listener is called only after every card has been checked, so all reports
                // for this page are issued before the caller sees the data.
                if (listener != null) {
                    listener.onResult(orderList);
                }
            } else {
                SuningLog.w(TAG, "_fun#onResult:suningNetResult is null");
                if (listener != null) {
                    // Null is the only failure signal the listener receives.
                    listener.onResult(null);
                }
            }
        }
    };
}

/*
 * Presenter for the profile home page: each load method asks HomeDataRequester to send one
 * request, and every response comes back through onJsonResult. That method picks a branch by the
 * task id set on the request and pushes the parsed result, or a fallback call, to the attached
 * view. The presenter also serves as the requester's dispatcher, so requests and their replies
 * meet in the same object. Callers need no particular order, because each response is handled on
 * its own without shared state.
 */
package com.mivaro.mobile.psc.myinfo.homepage.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.user.homepage.bean.GetIsContinueResp;
import com.mivaro.mobile.psc.myinfo.homepage.bean.XiaoBEnterResult;
import com.mivaro.mobile.psc.myinfo.homepage.callback.MyInfoDataView;
import com.mivaro.mobile.psc.myinfo.homepage.request.HomeDataRequester;
import com.mivaro.mobile.lsy.sales.invoice.order.bean.GetInvoiceSwitchBean;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentBean;
import com.mivaro.mobile.psc.myinfo.payment.bean.PaymentRet;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderNumInfo;
import com.mivaro.mobile.psc.workbench.miningsales.bean.QueryOrderStatusInfo;

import java.util.List;

/**
 * 我的 - 主页面 presenter
 */

public class HomePresenter extends BaseFragmentPresenter<MyInfoDataView> {
    private static final String TAG = HomePresenter.class.getSimpleName();
    private HomeDataRequester requester;

    /**
     * Passes this presenter as the requester's dispatcher, so every request the requester builds
     * is executed through this object, whose onJsonResult receives the replies by task id.
     */
    public HomePresenter(BaseFragment fragment) {
        this.requester = new HomeDataRequester(this, fragment);
    }

    public void loadMemberInfo() {
        requester.queryMemberInfo();
    }

    public void loadOrderNum() {
        requester.queryOrderNum();
    }

    public void loadInvoiceSwitch() {
        requester.queryInvoiceSwitch();
    }

    public void loadXiaoBEntry() {
        requester.queryXiaoBEntry();
    }

    /**
     * The body pairs are placed on the payment request as given; the reply arrives as task 18.
     */
    public void loadPaymentList(List<NameValuePair> body) {
        requester.queryPaymentList(body);
    }

    public void loadIsContinue() {
        requester.queryIsContinue();
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // With no result or no view there is nothing to report, so the response is dropped.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            // Tasks 9 and 16 share one shape: a QueryOrderStatusInfo whose code equals "000000"
            // sends its data to the view, and any other outcome calls setCount with the task id.
            case 9:// 查询订单状态
                if (result != null && result.isSuccess() && result.getData() != null) {
                    QueryOrderStatusInfo data = (QueryOrderStatusInfo) result.getData();
                    if (data != null && "000000".equals(data.getCode())) {
                        view.showStatus(data.getData());
                    } else {
                        view.setCount(9);
                    }
                } else {
                    view.setCount(9);
                }
                break;
            case 16:// 查询订单消息
                if (result != null && result.isSuccess() && result.getData() != null) {
                    QueryOrderStatusInfo data = (QueryOrderStatusInfo) result.getData();
                    if (data != null && "000000".equals(data.getCode())) {
                        view.showMessage(data.getData());
                    } else {
                        view.setCount(16);
                    }
                } else {
                    view.setCount(16);
                }
                break;
            case 18:// 支付列表
                // A missing inner data block calls showLoading without reporting; a failed or
                // wrongly typed result also reports the task as a response error.
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof PaymentRet) {
                    PaymentRet data = (PaymentRet) result.getData();
                    if (data.getData() != null) {
                        List<PaymentBean> mData = data.getData().getOrderList();
                        ((MyInfoDataView) view).showPayments(mData);
                    } else {
                        view.showLoading();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            case 19:// 会员基本信息查询
                // A successful member record with null inner data changes nothing on the view;
                // only a failed or wrongly typed result reaches setCount(19).
                if (result != null && result.isSuccess() & result.getData() != null
                        && result.getData() instanceof MemberInfoModel) {
                    MemberInfoModel mData = (MemberInfoModel) result.getData();
                    if (mData.getData() != null) {
                        view.showMemberInfo(mData.getData());
                    }
                } else {
                    view.setCount(19);
                }
                break;
            case 261:// 发票开关查询
                if (result != null && result.isSuccess() & result.getData() != null
                        && result.getData() instanceof GetInvoiceSwitchBean) {
                    GetInvoiceSwitchBean switchBean = (GetInvoiceSwitchBean) result.getData();
                    // Code "000000" passes the whole bean to showInvoiceSwitch; any other code
                    // passes code and message to showInfo.
                    if (switchBean != null) {
                        if ("000000".equals(switchBean.getCode())) {
                            view.showInvoiceSwitch(switchBean);
                        } else {
                            view.showInfo(switchBean.getCode(), switchBean.getMsg());
                        }
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showLoading();
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }
                break;
            case 32: // 小B入驻入口资格判断
                // Stays false on failure, on a cast error, on null data, or on any data other than
                // "01", and only "01" selects showProgress; for example, data "00" ends in
                // hideProgress.
                boolean isXiaoB = false;
                if (result.isSuccess()) {
                    XiaoBEnterResult xiaoBEnterResult = null;
                    // A result of another type throws ClassCastException here, which is logged and
                    // leaves xiaoBEnterResult null.
                    try {
                        xiaoBEnterResult = (XiaoBEnterResult) result.getData();
                    } catch (Exception e) {
                        SuningLog.e(TAG, "onNetResult: " + e);
                    }
                    if (xiaoBEnterResult != null) {
                        if ("01".equals(xiaoBEnterResult.getData()))
                            isXiaoB = true;
                    }
                }
                if (isXiaoB) {
                    view.showProgress();
                } else {
                    view.hideProgress();
                }
                break;
            case 33: // 查询订单数量
                if (result.isSuccess() && result.getData() != null) {
                    OrderNumInfo orderNumInfo = (OrderNumInfo) result.getData();
                    if (orderNumInfo != null) {
                        // Mirrors the invoice case: code "000000" shows the counts, and other
                        // codes go to showDetail with code and message.
                        if ("000000".equals(orderNumInfo.getCode())) {
                            view.showOrderNum(orderNumInfo);
                        } else {
                            view.showDetail(orderNumInfo.getCode(), orderNumInfo.getMsg());
                        }
                    } else {
                        view.showLoading();
                        StatisticsReporter.reportResponseError(task);
                    }
                } else {
                    view.showLoading();
                    StatisticsReporter.reportResponseError(task);
                }
                break;
            case 34:
                // instanceof also rejects null data, so an empty reply lands in the else branch.
                if (result.isSuccess() && result.getData() instanceof GetIsContinueResp) {
                    GetIsContinueResp getIsContinue = (GetIsContinueResp) result.getData();
                    List<GetIsContinueResp.StoreScrollShowVO> store = getIsContinue.getData();
                    // Tracks whether setLoading(true) was already called, so setLoading(false) is
                    // only sent when no store needs renewal.
                    boolean flag = false;
                    if (GeneralUtils.isNotNullOrZeroSize(store)) {
                        // Stops at the first store whose isNeedRenew is "1"; for flags "0", "1",
                        // "1" it calls setLoading(true) once at index 1. A null or empty list
                        // leaves flag false.
                        for (int i = 0; i < store.size(); i++) {
                            if (TextUtils.equals("1", store.get(i).getIsNeedRenew())) {
                                view.setLoading(true);
                                flag = true;
                                break;
                            }
                        }
                    }
                    if (!flag) {
                        view.setLoading(false);
                    }
                } else {
                    view.setLoading(false);
                }
                break;
            default:
                break;
        }
    }
}

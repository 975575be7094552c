/*
 * Connects a HomepageView to a HomepagePresenter that does the requests: each public request
 * method forwards to one dataModel call with nothing added. Results arrive in onTaskResult. It
 * drops null results and a missing view, then switches on the task id. For each listed id it
 * checks the success flag, the data type and, for some ids, a response code. It then calls a
 * display method or a failure method on the view, and ids it does not list produce no call at all.
 */
package com.mivaro.mobile.user.homepage.presenter2;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.user.homepage.bean.GetFeedBackNumReq;
import com.mivaro.mobile.user.homepage.bean.GetIsContinueResp;
import com.mivaro.mobile.user.homepage.bean.OrderNumInfo;
import com.mivaro.mobile.user.homepage.bean.QueryOrderStatusInfo;
import com.mivaro.mobile.user.homepage.bean.XiaoBEnterResult;
import com.mivaro.mobile.user.homepage.view.HomepageView;
import com.mivaro.mobile.user.homepage.presenter.HomepagePresenter;
import com.mivaro.mobile.user.payment.bean.PaymentBean;
import com.mivaro.mobile.user.payment.bean.PaymentRet;
import com.mivaro.mobile.user.personcenter.model.MemberInfoModel;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

import java.util.List;

/**
 * Presenter for the homepage view. Request methods hand off to dataModel, and onTaskResult turns
 * each result into a HomepageView callback chosen by task id.
 */
public class OrderStatusPresenter extends BasePresenter2<HomepageView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Log tag used when the result data for task 32 cannot be read.
     */
    private static final String TAG = OrderStatusPresenter.class.getSimpleName();

    /**
     * Created once in the constructor with this presenter and the fragment; every request method
     * delegates to it.
     */
    private HomepagePresenter dataModel;

    public OrderStatusPresenter(BaseFragment fragment) {
        dataModel = new HomepagePresenter(this, fragment);
    }

    /**
     * Only forwards to dataModel.requestMemberInfo, with no state kept here.
     */
    public void requestOrderStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataModel.requestMemberInfo();
    }

    public void requestUserInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37093, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataModel.requestHeaderData();
    }

    public void requestStoreInfo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37094, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataModel.requestMessageCount();
    }

    /**
     * params are handed on unchanged to requestWithParams.
     */
    public void requestPayments(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 37095, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        dataModel.requestWithParams(params);
    }

    public void requestFeedBackNum() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataModel.requestTips();
    }

    /**
     * Order-list params go through requestSubmitWithParams, a different dataModel call from the
     * one requestPayments uses.
     */
    public void requestOrderList(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 37097, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        dataModel.requestSubmitWithParams(params);
    }

    /**
     * 请求暇步公众号入口
     */
    public void requestXiaoBEnter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37098, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataModel.requestSection(39);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        // When the PatchProxy call reports it is supported, the redirect has handled the result
        // and none of the branches below run.
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 37099,
                new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }

        // Both guards end the call without touching the view, so in these cases the view gets
        // neither data nor a failure callback.
        if (result == null) {
            return;
        }

        if (view == null) {
            return;
        }

        // Task ids not listed in the switch fall through silently with no view call.
        switch (task.getId()) {
            case 38:
                // The feedback count is shown only when both the network result and the response
                // object report success; every other path ends in onLoadFailed(38).
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof GetFeedBackNumReq) {
                    GetFeedBackNumReq getFeedBackNumResp = (GetFeedBackNumReq) result.getData();
                    if (getFeedBackNumResp.isSuccess() && getFeedBackNumResp != null) {
                        view.showFeedbackNum(getFeedBackNumResp.getData());
                    } else {
                        view.onLoadFailed(38);
                    }
                } else {
                    view.onLoadFailed(38);
                }
                break;
            case 18:
                // A PaymentRet with a non-null list goes to showPayments even if the list is
                // empty. A network or type failure is also reported to statistics before
                // onLoadFailed(18); a null list is not.
                if (result.isSuccess() && result.getData() != null && result.getData() instanceof PaymentRet) {
                    PaymentRet paymentRet = (PaymentRet) result.getData();
                    if (paymentRet.getData() != null) {
                        List<PaymentBean> datas = paymentRet.getData();
                        view.showPayments(datas);

                    } else {
                        view.onLoadFailed(18);
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onLoadFailed(18);
                }
                break;
            case 19:
                // Member data that is present goes to showMemberInfo. When the result succeeded
                // but its inner data is null, no view method runs, while other failures give
                // onLoadFailed(19).
                if (result != null && result.isSuccess() & result.getData() != null && result.getData() instanceof MemberInfoModel) {
                    MemberInfoModel sncrInfoBean = (MemberInfoModel) result.getData();
                    if (sncrInfoBean.getData() != null) {
                        view.showMemberInfo(sncrInfoBean.getData());
                    }
                } else {
                    view.onLoadFailed(19);
                }
                break;
            case 33:
                if (result.isSuccess() && result.getData() != null) {
                    OrderNumInfo numInfo = (OrderNumInfo) result.getData();
                    if (null != numInfo) {
                        String code = numInfo.getCode();
                        // Only code "000000" counts as loaded. Any other answer goes to
                        // showRespError, which hands its code and message to the error handler.
                        if ("000000".equals(code)) {
                            view.showOrderNum(numInfo);
                        } else {
                            view.showRespError(numInfo);
                        }

                    } else {
                        view.onLoadFailed(33);
                        StatisticsHelper.reportTaskError(task);
                    }
                } else {
                    // Both failure paths for task 33 notify the view first, then report the task
                    // to statistics.
                    view.onLoadFailed(33);
                    StatisticsHelper.reportTaskError(task);
                }
                break;
            case 34:
                // Starts false and becomes true when any entry has isNeedRenew equal to "1",
                // stopping at the first match. showCloseToExpire is always called, with false on
                // failure or empty data, so this case never calls onLoadFailed.
                boolean isContinue = false;
                if (result.isSuccess() && result.getData() instanceof GetIsContinueResp) {
                    List<GetIsContinueResp.StoreScrollShowVO> data = ((GetIsContinueResp) result.getData()).getData();
                    if (GeneralUtils.isNotNullOrZeroSize(data)) {
                        for (int index = 0; index < data.size(); index++) {
                            if (TextUtils.equals("1", data.get(index).getIsNeedRenew())) {
                                isContinue = true;
                                break;
                            }
                        }
                    }
                }
                view.showCloseToExpire(isContinue);
                break;
            case 9:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    // Cases 9 and 16 apply the same checks: success, non-null data and code
                    // "000000". Only the view method they feed differs.
                    QueryOrderStatusInfo StatusInfo = (QueryOrderStatusInfo) result.getData();
                    if (StatusInfo != null && "000000".equals(StatusInfo.getCode())) {
                        view.showWaitPayOrderNum(StatusInfo.getData());
                    } else {
                        view.onLoadFailed(9);
                    }
                } else {
                    view.onLoadFailed(9);
                }
                break;
            case 16:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    QueryOrderStatusInfo StatusInfo = (QueryOrderStatusInfo) result.getData();
                    if (StatusInfo != null && "000000".equals(StatusInfo.getCode())) {
                        view.showWaitReceiptOrderNum(StatusInfo.getData());
                    } else {
                        view.onLoadFailed(16);
                    }
                } else {
                    view.onLoadFailed(16);
                }
                break;
            case 32:
                // Case 32 chooses only between onLoggedIn and onNotLoggedIn: the first when the
                // data is an XiaoBEnterResult whose data equals "01", the second on failure, null
                // or any other value.
                boolean showEnter = false;
                if (result.isSuccess()) {
                    XiaoBEnterResult xiaoBEnterResult = null;
                    // The cast is caught so that data of another type hides the entry instead of
                    // throwing out of onTaskResult.
                    try {
                        xiaoBEnterResult = (XiaoBEnterResult) result.getData();
                    } catch (Exception e) {
                        SuningLog.e(TAG, "onNetResult: " + e);
                    }
                    if (xiaoBEnterResult != null && "01".equals(xiaoBEnterResult.getData())) {
                        showEnter = true;
                    }
                }
                if (showEnter) {
                    view.onLoggedIn();
                } else {
                    view.onNotLoggedIn();
                }
                break;
            case 39:
                // A successful BaseRespBean goes to onWithholdClosed and an unsuccessful one to
                // showRespError with that bean. A failed or mistyped result calls
                // showRespError(null), so the view must accept null there.
                if (result.isSuccess() && result.getData() != null
                    && result.getData() instanceof BaseRespBean) {
                    BaseRespBean baseRespBean = (BaseRespBean) result.getData();
                    if (baseRespBean.isSuccess()) {
                        view.onWithholdClosed(baseRespBean);
                    } else {
                        view.showRespError(baseRespBean);
                    }
                } else {
                    view.showRespError(null);
                }
                break;
        }
    }
}

/*
 * Loads and updates delivery information for a DeliveryInfoView through a CartRequestSender.
 * fetchDeliveryInfoList and requestDeliveryInfo start requests, and onJsonResult handles two task
 * ids. Id 6 is read as a PSCGetDeliveryInfoListResp and shown as a list, an empty state or an
 * error. Id 20 is read as a BaseRespBean, and its success asks the view to refresh. Each error
 * path of id 6 also reports the task to statistics, while id 20 reports nothing, and both stop
 * early when the result or the view is null.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliverInfoParams;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DeliveryInfoListData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCGetDeliveryInfoListResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request.CartRequestSender;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.DeliveryInfoView;

public class DeliveryInfoPresenter extends BasePresenter<DeliveryInfoView> {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created in the constructor with this presenter as its first argument and used by both
     * request methods.
     */
    private CartRequestSender dataManager;

    public DeliveryInfoPresenter(SuningLsyBaseActivity activity) {
        dataManager = new CartRequestSender(this, activity);
    }

    public void fetchDeliveryInfoList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24865, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls the sender's requestDiscountInfo with no arguments.
        dataManager.requestDiscountInfo();
    }

    public void requestDeliveryInfo(DeliverInfoParams deliverInfoParams) {
        if (PatchProxy.proxy(new Object[]{deliverInfoParams}, this, changeQuickRedirect, false, 24866, new Class[]{DeliverInfoParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Forwards deliverInfoParams unchanged.
        dataManager.requestDeliverInfo(deliverInfoParams);
    }

    @Override
    public void onJsonResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        PSCGetDeliveryInfoListResp resp;
        DeliveryInfoListData data;

        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this,
                changeQuickRedirect, false, 24867,
                new Class[]{SuningJsonTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs before the null checks.
        super.onJsonResult(suningJsonTask, suningNetResult);

        if (suningNetResult ==null) {
            return;
        }
        if (view == null) {
            return;
        }

        switch (suningJsonTask.getId()) {
            case 6:
                // Three checks all end in showError plus a statistics report: a failed or mistyped
                // result, a null response, and a response with null data.
                if (suningNetResult != null
                        && suningNetResult.isSuccess()
                        && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof PSCGetDeliveryInfoListResp) {
                    resp = (PSCGetDeliveryInfoListResp) suningNetResult.getData();
                    if (resp != null) {
                        data = resp.getData();
                        if (data != null) {
                            // Non-null data with a null or empty DTO list shows the empty state
                            // and is not reported; at least one entry is needed for
                            // showDeliveryInfos.
                            if (CollectionUtils.isNotEmpty(data.getCart2DisDTOList())) {
                                view.showDeliveryInfos(data.getCart2DisDTOList());
                            } else {
                                view.showEmpty();
                            }
                        } else{
                            view.showError();
                            StatisticsHelper.reportTaskError(suningJsonTask);
                        }
                    } else {
                        view.showError();
                        StatisticsHelper.reportTaskError(suningJsonTask);
                    }
                } else {
                    view.showError();
                    StatisticsHelper.reportTaskError(suningJsonTask);
                }
                break;
            case 20:
                // Only isSuccess is checked before the cast, so for task 20 the data must be a
                // non-null BaseRespBean or a subclass for the cast and the isSuccess call to
                // succeed.
                if (suningNetResult.isSuccess()) {
                    BaseRespBean baseRespBean = (BaseRespBean) suningNetResult.getData();
                    if (baseRespBean.isSuccess()) {
                        view.refreshDelivery();
                    } else {
                        // A business failure passes the bean to the view, but a network failure
                        // passes null, so showBaseResp must accept null.
                        view.showBaseResp(baseRespBean);
                    }
                } else {
                    view.showBaseResp(null);
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void onJsonArrayResult(SuningJsonArrayTask suningJsonArrayTask,
            SuningNetResult suningNetResult) {
        if (PatchProxy.proxy(new Object[]{suningJsonArrayTask, suningNetResult}, this,
                changeQuickRedirect, false, 24868,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Array results get only the base handling.
        super.onJsonArrayResult(suningJsonArrayTask, suningNetResult);
    }
}

/*
 * Sends a request through a CartRequestSender and turns the JSON task result with id 9 into
 * CartView calls. queryDelivery starts the request, and onJsonResult later receives the task and
 * its result. It runs the base class handling first, then drops the result if the result or the
 * view is null. A successful PSCShopCart2DeliveryResp with the success code shows the cart data
 * and any failed products; every other outcome shows a message, and some of them also report the
 * task error to statistics. Array results go straight to the base class.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2DeliveryResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request.CartRequestSender;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.CartView;

public class CartDeliveryPresenter extends BasePresenter<CartView> {
    /**
     * Static hook read by every PatchProxy.proxy guard in this class; when a guard's isSupported()
     * is true, the method returns at once and its own body never runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created once in the constructor with this presenter as its first argument; queryDelivery is
     * its only user here.
     */
    private CartRequestSender dataManager;

    public CartDeliveryPresenter(SuningLsyBaseActivity suningLsyBaseActivity) {
        dataManager = new CartRequestSender(this, suningLsyBaseActivity);
    }

    /**
     * Hands code unchanged to the sender's requestCouponByCode. The response comes back through
     * onJsonTaskResult.
     */
    public void queryDelivery(String code) {
        if (PatchProxy.proxy(new Object[]{code}, this, changeQuickRedirect, false, 24862,
                new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        dataManager.requestCouponByCode(code);
    }

    @Override
    public void onJsonResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {

        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this,
                changeQuickRedirect, false, 24863,
                new Class[]{SuningJsonTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs before the null checks, so it sees every result, null ones included.
        super.onJsonResult(suningJsonTask, suningNetResult);
        if (suningNetResult ==null) {
            return;
        }
        if (view == null) {
            return;
        }
        // Only task id 9 is handled; results of any other task fall to default and are ignored
        // here.
        switch (suningJsonTask.getId()) {
            case 9:
                PSCShopCart2DeliveryResp resp;
                // The result must be successful and carry non-null data of type
                // PSCShopCart2DeliveryResp; otherwise the outer else shows an empty message and
                // reports the task.
                if (suningNetResult != null
                        && suningNetResult.isSuccess()
                        && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof PSCShopCart2DeliveryResp) {
                    resp = (PSCShopCart2DeliveryResp) suningNetResult.getData();
                    // "000000" is the server's success code
                    if ("000000".equals(resp.getCode())) {
                        if (resp.getData() != null) {
                            view.showCart2Data(resp.getData());
                            // Failed products are shown only after the cart data, and only when
                            // the list has at least one entry.
                            if (CollectionUtils.isNotEmpty(resp.getData().getFailList())) {
                                view.showSettleFailedProducts(resp.getData().getFailList());
                            }
                        } else {
                            // Success code but no data: the server message is shown and the task
                            // is reported as an error.
                            view.showMessage(resp.getMsg());
                            StatisticsHelper.reportTaskError(suningJsonTask);
                        }
                    } else{
                        // A non-success code shows the server message but, unlike the other
                        // failure paths, sends no statistics report.
                        view.showMessage(resp.getMsg());
                    }
                } else {
                    view.showMessage("");
                    StatisticsHelper.reportTaskError(suningJsonTask);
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
                changeQuickRedirect, false, 24864,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Array results get only the base handling; this presenter acts on none of them.
        super.onJsonArrayResult(suningJsonArrayTask, suningNetResult);
    }
}

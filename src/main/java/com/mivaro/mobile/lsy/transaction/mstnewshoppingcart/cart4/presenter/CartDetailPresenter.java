/*
 * Connects the cart-detail view to the network. The three request methods pass an order number to
 * a CartRequestSender built with this presenter as its RequestHost, and the answers come back
 * through onJsonResult. There the task id picks the branch, the result is checked for success and
 * data, and the matching view callback runs. The view given to the constructor is kept in its own
 * field and receives every callback.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.OrderDetailBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.PaySuccessResp;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.bean.WxmpQrCodeBean;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.model.CartRequestSender;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart4.view.CartDetailView;

/**
 * 新订单详情相关的presenter
 */
public class CartDetailPresenter extends BasePresenter<CartDetailView> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private CartRequestSender requestHelper;
    private CartDetailView view;

    public CartDetailPresenter(SuningLsyBaseActivity ac, CartDetailView view) {
        // Passing this makes the presenter the host that executes the requests, so their results
        // arrive in this class's onJsonResult.
        requestHelper = new CartRequestSender(this, ac);
        this.view = view;
    }

    public void requestOrderDetail(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 23879, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        requestHelper.requestOrderDetail(orderNo);
    }

    public void requestOrderStatus(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 23880, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        requestHelper.requestOrderStatus(orderNo);
    }

    public void requestCartTip(String orderNo) {
        if (PatchProxy.proxy(new Object[]{orderNo}, this, changeQuickRedirect, false, 23881, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        requestHelper.requestCartTip(orderNo);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 23882, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The base class handles the result first; the routing below runs only after it returns.
        super.onJsonResult(task, result);
        // Without a result or a view nothing is routed and no view callback runs.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            //订单详情
            case 1002:
                // A successful result with null data counts as a failure here: the error is
                // reported and the view gets onOrderDetailFailed.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    OrderDetailBean data = (OrderDetailBean) result.getData();
                    view.showOrderDetail(data);
                } else {
                    StatisticsHelper.reportTaskError(task);
                    view.onOrderDetailFailed();
                }
                break;
            //二维码
            case 1003:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    WxmpQrCodeBean data = (WxmpQrCodeBean) result.getData();
                    // An empty QR code on success does nothing; on failure only the error report
                    // is made, with no view callback.
                    if (CollectionUtils.isNotEmpty(data.getQrCode())) {
                        view.showQrCode(data.getQrCode());
                    }
                } else {
                    StatisticsHelper.reportTaskError(task);
                }
                break;

            //支付状态
            case 1004:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    PaySuccessResp data = (PaySuccessResp) result.getData();
                    // A response carrying pay info shows that pay info; otherwise the whole
                    // response goes to onPayStatusResult.
                    if(data.getPayInfo()!=null){
                        view.showPayInfo(data.getPayInfo());
                    }else{
                        view.onPayStatusResult(data);
                    }
                } else {
                    // On failure the view still gets onPayStatusResult with the response data cast
                    // to BaseRespBean, which is null when the response carried no data; unlike the
                    // other branches, this one makes no error report.
                    view.onPayStatusResult((BaseRespBean) result.getData());
                }
                break;
            // Ids other than 1002, 1003 and 1004 are ignored.
            default:
                break;
        }
    }

}

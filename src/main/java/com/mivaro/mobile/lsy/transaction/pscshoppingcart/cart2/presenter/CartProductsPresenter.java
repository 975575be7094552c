/*
 * Loads cart product data through a CartRequestSender and shows it on a ProductView.
 * loadCartProducts and refreshCartProducts start two different sender requests. onJsonResult
 * treats tasks with ids 2 and 8 the same way: a successful PSCShopCart2ProductsResp with non-null
 * data is shown, and a failing result puts the view into its loading state and reports the task. A
 * null result or a null view ends handling right after the base class call.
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
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.PSCShopCart2ProductsResp;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.request.CartRequestSender;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.view.ProductView;


public class CartProductsPresenter extends BasePresenter<ProductView> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public CartProductsPresenter(SuningLsyBaseActivity activity) {
        // Passes this presenter to the sender; the field below is declared later but assigned
        // here, so it is set before either load method can run.
        dataManager = new CartRequestSender(this, activity);
    }

    private CartRequestSender dataManager;


    public void loadCartProducts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24873, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dataManager.requestCartSummary();
    }

    public void refreshCartProducts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24874, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Calls a different sender request from loadCartProducts, so the two methods are not
        // interchangeable.
        dataManager.requestCouponList();
    }

    @Override
    public void onJsonResult(SuningJsonTask suningJsonTask, SuningNetResult suningNetResult) {
        PSCShopCart2ProductsResp resp;


        if (PatchProxy.proxy(new Object[]{suningJsonTask, suningNetResult}, this,
                changeQuickRedirect, false, 24875,
                new Class[]{SuningJsonTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Base handling runs first, even for a null result.
        super.onJsonResult(suningJsonTask, suningNetResult);
        if (suningNetResult ==null) {
            return;
        }
        if (view == null) {
            return;
        }
        switch (suningJsonTask.getId()) {
            // Ids 2 and 8 share one branch, so both results are parsed as
            // PSCShopCart2ProductsResp.
            case 2:
            case 8:
                if (suningNetResult != null
                        && suningNetResult.isSuccess()
                        && suningNetResult.getData() != null
                        && suningNetResult.getData() instanceof PSCShopCart2ProductsResp) {
                    resp = (PSCShopCart2ProductsResp) suningNetResult.getData();
                    // A correctly typed response whose data is null leaves the view unchanged and
                    // sends no report.
                    if (resp.getData() != null) {
                        view.showProductData(resp.getData());
                    }
                } else {
                    // Any failed, empty or mistyped result shows the loading state rather than a
                    // message, then reports the task to statistics.
                    view.showLoadingState();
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
                changeQuickRedirect, false, 24876,
                new Class[]{SuningJsonArrayTask.class, SuningNetResult.class},
                Void.TYPE).isSupported) {
            return;
        }
        // Array results get only the base handling.
        super.onJsonArrayResult(suningJsonArrayTask, suningNetResult);
    }
}

/*
 * Loads grouped cart data for InsuranceView through a CartOneRequestSender built from the
 * activity. The two request methods forward parameter lists, one to loadCartOneWithLoading and one
 * to loadCartOne. Results come back through onJsonResult and are chosen by task id. Task 14 shows
 * the groups or an error, and task 15 closes the page on success. Null results and a missing view
 * are ignored after base handling.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.message.NameValuePair;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartGroup;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartGroupListResponse;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.sender.CartOneRequestSender;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.view.InsuranceView;

import java.util.List;

/**
 * Holds no state besides the sender; every view update is driven by network callbacks.
 */
public class CartPresenter extends BasePresenter<InsuranceView> {
    // Robust hotfix redirect; checked before each method body runs
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Created in the constructor; this is the presenter's only request channel.
     */
    private CartOneRequestSender cartModel;

    public CartPresenter(SuningLsyBaseActivity activity) {
        this.cartModel = new CartOneRequestSender(this, activity);
    }

    public void requestCartList(List<NameValuePair> params) {
        // When a loaded Robust patch supports this method, isSupported is true and the original
        // body is skipped; every method here has this guard.
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23149, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.loadCartOneWithLoading(params);
    }

    public void requestCartSummary(List<NameValuePair> params) {
        if (PatchProxy.proxy(new Object[]{params}, this, patchRedirect, false, 23150, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.cartModel.loadCartOne(params);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23151, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonResult(task, result);
        if (result != null && this.view != null) {
            switch (task.getId()) {
                case 14:
                    // Task 14 failure or missing data is reported and goes to onLoadError, which
                    // receives null when data is absent.
                    if (!result.isSuccess() || result.getData() == null) {
                        StatisticsHelper.reportTaskError(task);
                        this.view.onLoadError((BaseRespBean) result.getData());
                        return;
                    }
                    // Data is non-null here, so only the group list itself can be empty.
                    List<CartGroup> mInsuranceDatas = ((CartGroupListResponse) result.getData()).getGroups();
                    if (EmptyUtils.isNotEmpty(mInsuranceDatas)) {
                        this.view.showInsurances(mInsuranceDatas);
                        return;
                    } else {
                        // When EmptyUtils finds the list empty, nothing is reported, and
                        // onSaveError receives the whole response cast to BaseRespBean.
                        this.view.onSaveError((BaseRespBean) result.getData());
                        return;
                    }
                case 15:
                    // Task 15 looks only at success, and unlike task 14 its failure is not
                    // reported.
                    if (result.isSuccess()) {
                        this.view.finishPage();
                        return;
                    }
                    this.view.onLoadError((BaseRespBean) result.getData());
                    return;
                default:
                    return;
            }
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        // This presenter adds nothing to array results beyond the base handling.
        if (PatchProxy.proxy(new Object[]{task, result}, this, patchRedirect, false, 23152, new Class[]{SuningJsonArrayTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onJsonArrayResult(task, result);
    }
}

/*
 * Fragment-hosted counterpart of the activity pay-type presenter, built on BasePresenter2. It
 * hands type selection to a PayTypeModel created from this presenter and the fragment. For task 86
 * it converts the response into MobilePayType.PayType entries for the view. A payload that is
 * neither a list of code strings nor a MobilePayType is reported to statistics first, and then to
 * the view as failure -1.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayTypeListener;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PayTypeResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

public class PayTypeResultPresenter extends BasePresenter2<PayTypeListener.PayTypeView> implements PayTypeListener.Presenter {
    /**
     * The single model for this presenter, created from the fragment in the constructor.
     */
    private PayTypeListener.Model delegate;

    public PayTypeResultPresenter(BaseFragment fragment) {
        this.delegate = new PayTypeModel(this, fragment);
    }

    @Override
    public void selectPayType(String payType) {
        delegate.selectPayType(payType);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // Base handling runs before the null guard, so it applies even to results that are ignored
        // here.
        super.onJsonResult(task, result);
        // The response is dropped silently when there is no result or no view to notify.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 86:
                if (result.isSuccess()) {
                    // A bare code list is wrapped one PayType per code, keeping order. A null list
                    // gives an empty list, which is still delivered as loaded.
                    if (result.getData() instanceof PayTypeResult) {
                        PayTypeResult payTypeResult = (PayTypeResult) result.getData();
                        List<String> payTypes = payTypeResult.getPayTypes();
                        List<MobilePayType.PayType> types = new ArrayList<MobilePayType.PayType>();
                        if (payTypes != null) {
                            for (int i = 0; i < payTypes.size(); i++) {
                                MobilePayType.PayType type = new MobilePayType.PayType();
                                type.setTradeCode(payTypes.get(i));
                                types.add(type);
                            }
                        }
                        view.onPayTypesLoaded(types);
                    } else if (result.getData() instanceof MobilePayType) {
                        // Structured payloads already hold PayType entries, so their list is
                        // forwarded directly.
                        MobilePayType mobilePayType = (MobilePayType) result.getData();
                        view.onPayTypesLoaded(mobilePayType.getData());
                    } else {
                        StatisticsHelper.reportTaskError(task);
                        view.onGetPayTypeListFail(-1, "");
                    }
                } else {
                    // On a server failure, both statistics and the view get the failure, the view
                    // with the server's code and message.
                    StatisticsHelper.reportTaskError(task);
                    result.getErrorCode();
                    view.onGetPayTypeListFail(result.getErrorCode(), result.getErrorMessage());
                }

                break;
            // Responses for other task ids fall through untouched.
            default:
                break;
        }
    }
}

/*
 * Fetches the payment types offered to an activity-hosted screen and passes them to the attached
 * view. Type selection is handed to a PayTypeModel built from this presenter and the activity.
 * onJsonResult handles only task id 86. It turns either a list of plain type codes or an already
 * structured MobilePayType payload into a list of MobilePayType.PayType for the view. Any other
 * payload, and any server failure, is reported to statistics and to the view as a load failure.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.contract.PayTypeListener;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.MobilePayType;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.bean.result.server.PayTypeResult;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.pay.model.PayTypeModel;

import java.util.ArrayList;
import java.util.List;

public class PayTypePresenter extends BasePresenter<PayTypeListener.PayTypeView> implements PayTypeListener.Presenter {
    /**
     * Created once in the constructor and never reassigned, so every selectPayType call reaches
     * the same model instance.
     */
    private PayTypeListener.Model delegate;

    public PayTypePresenter(SuningLsyBaseActivity ctx) {
        this.delegate = new PayTypeModel(this, ctx);
    }

    @Override
    public void selectPayType(String payType) {
        delegate.selectPayType(payType);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // The base handler runs first, so it sees every result, including those dropped by the
        // guard below.
        super.onJsonResult(task, result);
        // With no result or no attached view there is nothing to update, so the response is
        // discarded without any error report.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 86:
                if (result.isSuccess()) {
                    // Each code becomes a PayType with only its trade code set, in the same order;
                    // for example ["a","b"] gives two entries with trade codes "a" and "b". A null
                    // code list still counts as loaded and yields an empty list.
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
                        MobilePayType mobilePayType = (MobilePayType) result.getData();
                        view.onPayTypesLoaded(mobilePayType.getData());
                    } else {
                        view.onGetPayTypeListFail(-1, "");
                        StatisticsHelper.reportTaskError(task);
                    }
                } else {
                    // On a server failure the view receives the server's own error code and
                    // message, not the -1 used for a bad payload.
                    StatisticsHelper.reportTaskError(task);
                    result.getErrorCode();
                    view.onGetPayTypeListFail(result.getErrorCode(), result.getErrorMessage());
                }

                break;
            // Tasks other than 86 are ignored.
            default:
                break;
        }
    }
}

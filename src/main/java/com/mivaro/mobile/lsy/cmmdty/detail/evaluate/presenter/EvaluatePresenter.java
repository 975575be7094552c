package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.presenter;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateGeneralInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.view.EvaluateTabView;

/**
 * The all-evaluations screen's presenter: builds the tab view once over the product and the
 * general evaluation info that the detail page handed on (labels, good rate, first items), and
 * keeps the tab counts the view loads for the product.
 */
public class EvaluatePresenter {
    private final SuningLsyBaseActivity activity;
    private final EvaluateProduct product;
    private final EveluateGeneralInfo generalInfo;
    private EvaluateTabView evaluateView;
    private EveluateInfo evaluateInfo;

    public EvaluatePresenter(SuningLsyBaseActivity activity, EvaluateProduct product, EveluateGeneralInfo generalInfo) {
        this.activity = activity;
        this.product = product;
        this.generalInfo = generalInfo;
    }

    /**
     * The first call builds the view and starts it on the "all" tab; the view then asks for the
     * counts of every tab.
     */
    public EvaluateTabView getEvaluateView() {
        if (evaluateView == null) {
            evaluateView = new EvaluateTabView(activity, this);
            if (generalInfo != null) {
                evaluateView.setData(product, generalInfo.getmLabelList(), generalInfo.getGoodRate(), 0,
                        generalInfo.getEvaListItemInfo());
            } else {
                evaluateView.setData(product, null, 0, 0, null);
            }
        }
        return evaluateView;
    }

    /**
     * The counts of the tabs, as the view loaded them; an empty info when the request failed.
     */
    public void updateInfo(EveluateInfo info) {
        evaluateInfo = info;
    }
}

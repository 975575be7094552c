/*
 * Fragment-side presenter for store rebates: loadStoreRebate forwards the material id and the
 * start and end times to the fragment repository, and onJsonResult handles task id 2. A successful
 * result with a payload code of "000000" passes its data to showData. Any other code is reported
 * to statistics and passed to showFailure with its code and message. A failed call or empty
 * payload is reported before showLoading is called, and other task ids are ignored.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.sales.rebate.bean.StoreRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.model.FragmentSupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.StoreRebateView;

public class StoreRebatePresenter extends BaseFragmentPresenter<StoreRebateView> {

    private FragmentSupplierRebateRepository repository;

    public StoreRebatePresenter(BaseFragment fragment) {
        // Uses the fragment variant of the repository, built with this presenter and the fragment.
        repository = new FragmentSupplierRebateRepository(this, fragment);
    }

    /**
     * 门店返利
     */
    public void loadStoreRebate(String mMaterialId, String mStartTime, String mEndTime) {
        // Unlike the cloud rebate list, no page number or page size is passed.
        repository.getStoreRebate(mMaterialId, mStartTime, mEndTime);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // A null result or a detached view stops handling.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 2:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    StoreRebateData mStoreRebateData = (StoreRebateData) result.getData();
                    if (mStoreRebateData != null && !TextUtils.isEmpty(mStoreRebateData.getCode())
                            && "000000".equals(mStoreRebateData.getCode())) {
                        view.showData(mStoreRebateData.getData());

                    } else {
                        StatisticsReporter.reportResponseError(task);
                        // A business failure goes to showFailure, not showError, after being
                        // reported.
                        view.showFailure(mStoreRebateData.getCode(), mStoreRebateData.getMsg());
                    }
                } else {
                    StatisticsReporter.reportResponseError(task);
                    view.showLoading();
                }

                break;
            default:
                break;
        }
    }

    @Override
    public void onJsonArrayResult(SuningJsonArrayTask task, SuningNetResult result) {
        super.onJsonArrayResult(task, result);
    }


}

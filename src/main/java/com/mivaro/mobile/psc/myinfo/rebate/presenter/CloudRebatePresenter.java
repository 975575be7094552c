/*
 * Fragment-side presenter for the cloud rebate list: loadCloudRebate forwards the material id,
 * time range and paging strings to the fragment repository, and onJsonResult handles the response
 * with task id 6. A network success whose payload code is "000000" passes its data to showData.
 * Any other code is reported to statistics and sent to showError with code and message. A failed
 * call or empty payload is reported before showLoading is called, and other task ids are ignored.
 */
package com.mivaro.mobile.psc.myinfo.rebate.presenter;

import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonArrayTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;
import com.mivaro.mobile.psc.myinfo.rebate.bean.CloudRebateData;
import com.mivaro.mobile.psc.myinfo.rebate.model.FragmentSupplierRebateRepository;
import com.mivaro.mobile.psc.myinfo.rebate.view.CloudRebateView;

public class CloudRebatePresenter extends BaseFragmentPresenter<CloudRebateView> {
    private FragmentSupplierRebateRepository repository;

    public CloudRebatePresenter(BaseFragment fragment) {
        // Uses the fragment variant of the repository, built with this presenter and the fragment.
        repository = new FragmentSupplierRebateRepository(this, fragment);
    }

    /**
     * 云返利
     */
    public void loadCloudRebate(String mMaterialId, String mStartTime, String mEndTime, String mPageNumber, String mPageSize) {
        // Paging values stay strings here; nothing is parsed or checked before they are forwarded.
        repository.getCloudRebate(mMaterialId, mStartTime, mEndTime, mPageNumber, mPageSize);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // A null result or a detached view ends handling before the task id is checked.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {

            case 6:
                if (result != null && result.isSuccess() && result.getData() != null) {
                    CloudRebateData mCloudRebateData = (CloudRebateData) result.getData();
                    if (mCloudRebateData != null && !TextUtils.isEmpty(mCloudRebateData.getCode())
                            && "000000".equals(mCloudRebateData.getCode())) {
                        view.showData(mCloudRebateData.getData());
                    } else {
                        StatisticsReporter.reportResponseError(task);
                        view.showError(mCloudRebateData.getCode(), mCloudRebateData.getMsg());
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

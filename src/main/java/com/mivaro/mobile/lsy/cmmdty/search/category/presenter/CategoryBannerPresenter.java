/*
 * Requests the banner list for a category through the repository and passes the result to the
 * attached banner view. loadBanner starts the request and onTaskResult receives the answer. A
 * result is dropped when it is null or no view is attached, and only task id 16 is handled; other
 * ids do nothing.
 */
package com.mivaro.mobile.lsy.cmmdty.search.category.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.presenter.BaseFragmentPresenter;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.PSCCategoryRepository;
import com.mivaro.mobile.lsy.cmmdty.search.category.view.BannerView2;

public class CategoryBannerPresenter extends BaseFragmentPresenter<BannerView2> {

    private PSCCategoryRepository repository;

    public CategoryBannerPresenter(LsyBaseFragment fragment) {
        repository = new PSCCategoryRepository(this, fragment);
    }

    public void loadBanner(String cateId) {
        repository.getBanner(cateId);
    }

    @Override
    public void onTaskResult(SuningJsonTask task, SuningNetResult result) {
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()) {
            case 16: // banner request
                // A failed result, missing data or a null response all fall back to showLoading,
                // and no banners are shown.
                if (result != null && result.isSuccess() && result.getData() != null) {
                    GetCategoryBannerResp resp = (GetCategoryBannerResp) result.getData();
                    if (resp != null) {
                        view.showBanners(resp.getData());
                    } else {
                        view.showLoading();
                    }
                } else {
                    view.showLoading();
                }
                break;
        }
    }
}

/*
 * Requests the banner for a catalog and relays the outcome to the attached view. The constructor
 * builds the repository with this presenter as its result callback, and loadBanner starts the
 * request. The response comes back through onJsonResult, which dispatches on the task id.
 */
package com.mivaro.mobile.psc.commodity.category.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.commodity.category.view.CategoryBannerView;
import com.mivaro.mobile.lsy.cmmdty.search.category.model.GetCategoryBannerResp;
import com.mivaro.mobile.psc.commodity.category.model.PSCCategoryRepository;
import com.mivaro.mobile.psc.common.base.BaseFragmentPresenter;

/**
 * 分类页面Banner Present层
 */

public class CategoryBannerPresenter extends BaseFragmentPresenter<CategoryBannerView> {

    private PSCCategoryRepository repository;

    public CategoryBannerPresenter(BaseFragment fragment) {
        repository = new PSCCategoryRepository(this,fragment);
    }

    public void loadBanner(String catalogId) {
        repository.getBanner(catalogId);
    }

    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        // A null result, or no attached view, drops the response without any failure callback.
        if (result != null && view != null) {
            switch (task.getId()) {
                // banner请求
                case 16:
                    // Failure is reported both for an unsuccessful result and for a successful one
                    // with null data.
                    if (result != null && result.isSuccess()
                            && result.getData() != null) {
                        GetCategoryBannerResp getCategoryBannerResp = (GetCategoryBannerResp) result.getData();
                        if (getCategoryBannerResp != null) {
                            // The view receives the response's inner data, not the response object
                            // itself.
                            view.showBanner(getCategoryBannerResp.getData());
                        } else {
                            view.onBannerFailed();
                        }
                    } else {
                        view.onBannerFailed();
                    }
                    break;
            }
        }
    }
}

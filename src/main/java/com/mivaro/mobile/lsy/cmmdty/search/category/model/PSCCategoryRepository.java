package com.mivaro.mobile.lsy.cmmdty.search.category.model;

import com.mivaro.mobile.lsy.base.LsyBaseFragment;
import com.mivaro.mobile.lsy.base.net.RequestDispatcherHost;
import com.mivaro.mobile.lsy.cmmdty.search.category.request.CategoryBannerRequest;

/**
 * The category page's requests, sent through the presenter that asked for them (it gets the
 * results) on behalf of its fragment.
 */
public class PSCCategoryRepository {
    private final RequestDispatcherHost host;

    /** The host is attached to the fragment once, here. */
    public PSCCategoryRepository(RequestDispatcherHost host, LsyBaseFragment fragment) {
        this.host = host;
        host.setFragment(fragment);
    }

    /** The banners of a category; the presenter handles the result as task 16. */
    public void getBanner(String categoryName) {
        CategoryBannerRequest request = new CategoryBannerRequest(categoryName);
        request.setId(16);
        request.setLoadingType(0);
        host.execute(request);
    }
}

/*
 * Fetches category banners by building a BannerRequest for the code and running it through the
 * FragmentNetHelper, which the constructor binds to the given fragment.
 */
package com.mivaro.mobile.psc.commodity.category.model;

import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.commodity.category.request.BannerRequest;
import com.mivaro.mobile.psc.common.task.FragmentNetHelper;

public class PSCCategoryRepository implements PSCCategoryDataSource {
    private FragmentNetHelper fragmentNetHelper;
    private BaseFragment fragment;
    public PSCCategoryRepository(FragmentNetHelper aFragmentNetHelper, BaseFragment thisFragment) {
        fragmentNetHelper = aFragmentNetHelper;
        fragment = thisFragment;
        aFragmentNetHelper.setFragment(thisFragment);
    }
    @Override
    public void getBanner(String categoryCode) {
        BannerRequest request = new BannerRequest(categoryCode);
        // Request id and loading type are fixed on every call; this method returns no result.
        request.setId(16);
        request.setLoadingType(0);
        fragmentNetHelper.executeTask(request);
    }
}

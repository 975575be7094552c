/*
 * Builds the store-list and cancel requests, tags them with the ids 1 and 2 that
 * CollectionPresenter switches on, and runs them through the helper. Both requests use the same
 * loading type value.
 */
package com.mivaro.mobile.psc.myinfo.collection.request;

import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.task.ActivityNetHelper;
import com.mivaro.mobile.psc.myinfo.collection.distributor.CancelDistributorRequest;
import com.mivaro.mobile.psc.myinfo.collection.distributor.CollectionStoreRequest;

public class CollectionLoader {

    private ActivityNetHelper requester;

    public CollectionLoader(ActivityNetHelper requester, SuningActivity activity) {
        this.requester = requester;
        // The helper's activity is set here, once, before any task is run through it.
        requester.setActivity(activity);
    }

    public void loadStores(int pageNum, int pageSize) {
        CollectionStoreRequest task = new CollectionStoreRequest(pageNum, pageSize);
        task.setId(1);
        task.setLoadingType(1);
        requester.executeTask(task);
    }

    public void cancelCollection(String distributorCode) {
        CancelDistributorRequest task = new CancelDistributorRequest(distributorCode);
        task.setId(2);
        task.setLoadingType(1);
        requester.executeTask(task);
    }

}

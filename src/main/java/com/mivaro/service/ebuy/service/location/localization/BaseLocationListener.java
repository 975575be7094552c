/*
 * Subclasses call postStoreDistanceList to fetch the stores and distances for a city. When the
 * task finishes, a successful result is first saved into mDataDelivery and only then reported
 * through the abstract callback, so the subclass can read the stored list from within its
 * callback. A failed result skips saving and reports false.
 */
package com.mivaro.service.ebuy.service.location.localization;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;

import java.util.ArrayList;

/**
 * 定位监听器基类，负责获取门店及距离列表。
 *
 */
public abstract class BaseLocationListener {

    /**
     * Must be set by the subclass before a successful result arrives, because
     * saveStoreDistanceList writes to it without a null check.
     */
    protected LocationDataDelivery mDataDelivery;

    /**
     * Runs the request asynchronously through execute; the outcome reaches
     * doOnGetStoreDistanceList from the result listener.
     */
    protected void postStoreDistanceList(String cityId, double lat, double lng) {
        GetStoreDistanceListTask task = new GetStoreDistanceListTask(cityId, lat, lng);
        task.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                doOnGetStoreDistanceList(result);
            }
        });
        task.execute();
    }

    private void doOnGetStoreDistanceList(SuningNetResult result) {
        if (result.isSuccess()) {
            saveStoreDistanceList(result);
            doOnGetStoreDistanceListCallback(true);
        } else {
            doOnGetStoreDistanceListCallback(false);
        }
    }

    /**
     * The list is stored only when the result data is an ArrayList; other data is silently
     * ignored.
     */
    private void saveStoreDistanceList(SuningNetResult result) {
        if (result == null || result.getData() == null)
            return;

        if (result.getData() instanceof ArrayList) {
            ArrayList<StoreAndDistance> storeDistanceList = (ArrayList<StoreAndDistance>) result.getData();
            mDataDelivery.putStoreDistanceList(storeDistanceList);
        }
    }

    protected abstract void doOnGetStoreDistanceListCallback(boolean isSuccess);

}

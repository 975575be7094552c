/*
 * Loads a page of the followed stores and cancels following one, routing both answers back to the
 * view by task id. The list goes through CollectionStoreListRequest with the page index and size,
 * and the cancel posts an AttentionRequest to COLLECTION_BASE_URL plus the cancel path.
 */
package com.mivaro.mobile.lsy.sales.attention.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.BaseFragment;
import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter2;
import com.mivaro.mobile.lsy.sales.attention.request.AttentionRequest;
import com.mivaro.mobile.lsy.sales.attention.request.CollectionStoreListRequest;
import com.mivaro.mobile.lsy.sales.attention.view.AttentionView;
import com.mivaro.mobile.lsy.sales.common.config.SalesUrlConstants;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;

/**
 * The favourite stores tab: a page of the stores (distributors) followed and the cancelling of one.
 */
public class StorePresenter extends BasePresenter2<AttentionView> {
    public static final int TASK_STORE_LIST = 1;
    public static final int TASK_CANCEL = 2;

    public StorePresenter(BaseFragment fragment) {
        setFragment(fragment);
    }

    public void loadStoreList(int pageIndex, int pageSize) {
        CollectionStoreListRequest request = new CollectionStoreListRequest(pageIndex, pageSize);
        request.setId(TASK_STORE_LIST);
        execute(request);
    }

    public void cancelAttention(String distributorCode) {
        // AttentionRequest.param drops a null or empty distributorCode, so the cancel is then sent
        // with no parameters at all.
        AttentionRequest request = new AttentionRequest(UrlConfig.COLLECTION_BASE_URL
                + SalesUrlConstants.FAVORITE_STORE_CANCEL_PATH, BaseRespBean.class)
                .param("distributorCode", distributorCode);
        request.setId(TASK_CANCEL);
        execute(request);
    }

    @Override
    public void onCallBack(SuningJsonTask task, SuningNetResult result) {
        if (result == null || view == null) {
            return;
        }
        // Only these two ids are handled; an answer with any other id is ignored.
        if (task.getId() == TASK_STORE_LIST) {
            // An unsuccessful answer is treated as missing and calls onLoadFailed, a null or empty
            // store list calls onLoadEmpty, and any other list goes to showCollectionStore.
            CollectionStoreBean stores = result.isSuccess() ? (CollectionStoreBean) result.getData() : null;
            if (stores == null || stores.getData() == null) {
                view.onLoadFailed();
            } else if (stores.getData().getDataList() == null || stores.getData().getDataList().isEmpty()) {
                view.onLoadEmpty();
            } else {
                view.showCollectionStore(stores.getData());
            }
        } else if (task.getId() == TASK_CANCEL) {
            view.showLoading(result.isSuccess());
        }
    }
}

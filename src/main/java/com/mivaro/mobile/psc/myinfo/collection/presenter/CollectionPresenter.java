/*
 * Sends the store-list and cancel requests through a CollectionLoader and turns their results into
 * calls on the attached view. The loader receives this presenter as its network helper, so
 * finished tasks come back to onJsonResult. There they are told apart by the task ids 1 and 2 that
 * the loader sets.
 */
package com.mivaro.mobile.psc.myinfo.collection.presenter;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.psc.myinfo.collection.request.CollectionLoader;
import com.mivaro.mobile.psc.myinfo.collection.view.CollectionView;

public class CollectionPresenter extends BaseActivityPresenter<CollectionView> {

    private CollectionLoader loader;


    public CollectionPresenter(SuningActivity activity) {
        this.loader = new CollectionLoader(this,activity);
    }


    public void loadStores(int pageNum,int pageSize) {
        loader.loadStores(pageNum,pageSize);
    }


    public void cancelCollection(String code) {
        loader.cancelCollection(code);
    }


    @Override
    public void onJsonResult(SuningJsonTask task, SuningNetResult result) {
        super.onJsonResult(task, result);
        // super runs first, so the base handling always happens; nothing is shown when the view is
        // gone or there is no result.
        if (result == null || view == null) {
            return;
        }
        switch (task.getId()){
            // Store list: a successful result shows its data only if the payload is a
            // CollectionStoreBean holding a DataBean, and a missing or different payload is
            // reported as a network error. A failed result calls showLoading() with no argument.
            case 1:
                if(result.isSuccess()) {
                    if(result.getData()!=null && result.getData() instanceof CollectionStoreBean){
                        CollectionStoreBean bean = (CollectionStoreBean) result.getData();
                        // instanceof also rejects a null inner data object.
                        if(bean!=null && bean.getData() instanceof CollectionStoreBean.DataBean) {
                            CollectionStoreBean.DataBean resultBean = bean.getData();
                            view.showStore(resultBean);
                        }else{
                            view.showNetworkError();
                        }
                    }else {
                        view.showNetworkError();
                    }
                }else {
                    view.showLoading();
                }
                break;
            // Cancel: the outcome is passed to the view as the boolean argument of showLoading.
            case 2:
                if(result.isSuccess()) {
                    view.showLoading(true);
                }else {
                    view.showLoading(false);
                }
                break;
            default:
                break;
        }
    }
}

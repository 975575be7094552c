/*
 * Sends a favorite request for the commodity and, when it succeeds, flips the focus flag on the
 * shared CommodityInfoSet before calling onSuccess; failures go to onError.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyFavoriteParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.contract.favorite.FavoriteRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.FavoriteRequesterImpl;

public class CmmdtyFocusProxy extends BaseProxy {
    private FavoriteRequester favoriteLoader;

    public CmmdtyFocusProxy(SuningLsyBaseActivity activity,
                            CommodityInfoSet commodityInfo, ProxyCallback callback,
                            int requestType) {
        super(activity, commodityInfo, callback, requestType);
        // The loader is created after the base constructor, so it is null while init runs.
        favoriteLoader = new FavoriteRequesterImpl(this, activity);
    }

    @Override
    public String getTag() {
        tag = "CmmdtyFocusProxy";
        return tag;
    }


    @Override
    public void startRequest(Object params) {
        super.startRequest(params);

        // Params that are not CmmdtyFavoriteParams, including null, start no request and produce
        // no callback.
        if (params instanceof CmmdtyFavoriteParams) {
            favoriteLoader.requestFavorite((CmmdtyFavoriteParams) params);
        }
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onNetResult(task, netResult);

        if (task != null && netResult != null) {
            Object result = netResult.getData();

            if (netResult.isSuccess()) {
                // Each success toggles the flag once, whatever the reply contains; for example,
                // two successful replies leave the flag where it began.
                commodityInfo.focus = (!commodityInfo.focus);

                if (callback != null)
                    callback.onSuccess(requestType);
            } else {
                // On failure, data that is not an ErrorBean is passed on as null rather than cast,
                // so onError can receive a null error.
                ErrorBean errorBean = (result instanceof ErrorBean) ? (ErrorBean) result : null;

                if (callback != null)
                    callback.onError(requestType, errorBean);
            }
        }
    }
}

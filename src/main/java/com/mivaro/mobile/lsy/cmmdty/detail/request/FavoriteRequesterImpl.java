package com.mivaro.mobile.lsy.cmmdty.detail.request;

import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.request.RequestHost;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyFavoriteParams;
import com.mivaro.mobile.lsy.cmmdty.detail.contract.favorite.FavoriteRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.task.CmmdtyFavoriteTask;

/**
 * Runs the attention task on the host bound to the page; the answer comes back to the host.
 */
public class FavoriteRequesterImpl implements FavoriteRequester {

    private final RequestHost host;

    public FavoriteRequesterImpl(RequestHost host, SuningLsyBaseActivity activity) {
        this.host = host;
        host.setActivity(activity);
    }

    @Override
    public void requestFavorite(CmmdtyFavoriteParams params) {
        host.execute(new CmmdtyFavoriteTask(params));
    }
}

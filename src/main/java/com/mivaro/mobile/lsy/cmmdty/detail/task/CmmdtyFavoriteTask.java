/*
 * Adds or removes a product favorite by POST, choosing the endpoint from the params' favorite flag
 * and reading the reply as a BaseRespBean. The request body and JSON handling come from the
 * inherited params task.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.task;

import com.mivaro.mobile.lsy.base.bean.BaseRespBean;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CmmdtyFavoriteParams;
import com.mivaro.mobile.lsy.cmmdty.detail.task.base.SimpleParamsJsonTask;

public class CmmdtyFavoriteTask extends SimpleParamsJsonTask<CmmdtyFavoriteParams, BaseRespBean> {

    public CmmdtyFavoriteTask(CmmdtyFavoriteParams params) {
        super(params);
    }

    @Override
    public int getMethod() {
        // POST
        return 1;
    }

    @Override
    public String getUrl() {
        // When isFavorite is true the add endpoint is called, and when it is false the cancel
        // endpoint is called.
        return params.isFavorite() ? UrlConfig.DETAIL_DOMAIN + "favorite/addCmmdty.tk" : UrlConfig.DETAIL_DOMAIN + "favorite/cancelCmmdty.tk";
    }

    @Override
    public Class<BaseRespBean> getJsonBeanClass() {
        return BaseRespBean.class;
    }
}

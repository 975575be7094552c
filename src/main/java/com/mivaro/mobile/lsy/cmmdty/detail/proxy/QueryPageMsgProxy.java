/*
 * Loads the data shown above the graphic/text part of the detail page and stores it in
 * commodityInfo.descriptionBeanList. startRequest accepts only QueryPageMsgParams and passes them
 * to a QueryPageMsgPresenterImpl built with this proxy. On success, onNetResult stores the list
 * from the QueryPageMsgResult and then calls onSuccess. On failure it passes the failure data to
 * onError.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.QueryPageMsgPresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.presenter.QueryPageMsgPresenterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.QueryPageMsgResult;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

/**
 * 商品详情接口调用：拉取商详图文部分上方数据
 */
public class QueryPageMsgProxy extends BaseProxy {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 拉取商详图文上方数据
     */
    private QueryPageMsgPresenter queryPageMsgPresenter;

    public QueryPageMsgProxy(SuningLsyBaseActivity baseActivity, CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        super(baseActivity, commodityInfo, callback, requestType);
        queryPageMsgPresenter = new QueryPageMsgPresenterImpl(this, baseActivity);
    }

    @Override
    public String getTag() {
        return tag = "QueryPageMsgProxy";
    }

    @Override
    public void startRequest(Object params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12544, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startRequest(params);
        // Null or other param types are logged and dropped, and the callback is never called.
        if (!(params instanceof QueryPageMsgParams)) {
            LogUtils2.logError("params is not QueryPageMsgParams!");
            return;
        }
        QueryPageMsgParams msgParams = (QueryPageMsgParams) params;
        queryPageMsgPresenter.queryPageMsg(msgParams);//拉取商详图文部分上方数据
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 12545, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }
        Object data = result.getData();
        if (result.isSuccess()) {
            // The list from getData replaces any earlier descriptionBeanList before onSuccess
            // fires, so the callback reads the new value.
            QueryPageMsgResult queryPageMsgResult = (QueryPageMsgResult) data;
            commodityInfo.descriptionBeanList = queryPageMsgResult.getData();
            if (callback != null) {
                callback.onSuccess(requestType);
            }
        } else {
            // Only the failure branch is wrapped in try/catch. A payload that is not an ErrorBean
            // makes the cast throw, and a generic ErrorBean.obtain() is sent instead.
            try {
                if (callback != null) {
                    callback.onError(requestType, (ErrorBean) data);
                }
            } catch (Exception e) {
                LogUtils2.logError(e.getMessage());
                if (callback != null) {
                    callback.onError(requestType, ErrorBean.obtain());
                }
            }
        }
    }

}

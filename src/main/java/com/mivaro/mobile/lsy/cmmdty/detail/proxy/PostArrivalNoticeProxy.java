/*
 * Sends an arrival-notice request for a commodity and reports only success or failure to the
 * callback. Unlike the other proxies shown, it stores nothing on commodityInfo. startRequest needs
 * a SendArrivalNoticeParams and forwards it to an ArrivalNoticePresenter. onNetResult maps the
 * result to onSuccess or onError, both with this proxy's requestType.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.c.ArrivalNoticePresenter;
import com.mivaro.mobile.lsy.cmmdty.detail.c.ArrivalNoticeView;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.SendArrivalNoticeParams;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

/**
 * 商品详情接口调用：到货通知
 */
public class PostArrivalNoticeProxy extends BaseProxy {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Declared as ArrivalNoticeView although it holds an ArrivalNoticePresenter; only
     * sendArrivalNotice is called on it.
     */
    private ArrivalNoticeView arrivalNoticePresenter;

    public PostArrivalNoticeProxy(SuningLsyBaseActivity baseActivity, CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        super(baseActivity, commodityInfo, callback, requestType);
        arrivalNoticePresenter = new ArrivalNoticePresenter(this, baseActivity);
    }

    @Override
    public String getTag() {
        return tag = "PostArrivalNoticeProxy";
    }

    @Override
    public void startRequest(Object params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12538, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startRequest(params);
        // Null or other param types are logged and ignored without any callback.
        if (!(params instanceof SendArrivalNoticeParams)) {
            LogUtils2.logError("params is not SendArrivalNoticeParams!");
            return;
        }
        SendArrivalNoticeParams noticeParams = (SendArrivalNoticeParams) params;
        arrivalNoticePresenter.sendArrivalNotice(noticeParams);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 12539, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }
        if (result.isSuccess()) {
            if (callback != null) {
                callback.onSuccess(requestType);
            }
        } else {
            // The failure data is expected to be an ErrorBean. If the cast throws, a generic
            // ErrorBean.obtain() is sent instead so onError still fires. A null data value passes
            // the cast and is sent as a null error.
            try {
                if (callback != null) {
                    ErrorBean errorBean = (ErrorBean) result.getData();
                    callback.onError(requestType, errorBean);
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

/*
 * Fetches the graphic/text detail section for a commodity and copies its parts into the shared
 * CommodityInfoSet. startRequest goes ahead only with a WebTaskParams, which it hands straight to
 * the requester's requestWebInfo. onNetResult sends a success to handleWebInfo and a failure to
 * handleError. handleWebInfo stores the raw PSCWebInfo and, when it has data, a GoodsDetailBean
 * built from that data. Both paths end by notifying the callback with this proxy's requestType.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsDetailBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCWebInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.WebTaskParams;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

/**
 * 商品详情接口调用：图文信息
 */
public class GraphicInfoProxy extends BaseProxy {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 图文信息presenter
     */
    private CommodityRequester graphicPresenter;

    public GraphicInfoProxy(SuningLsyBaseActivity baseActivity, CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        super(baseActivity, commodityInfo, callback, requestType);
        graphicPresenter = new CommodityRequesterImpl(this, baseActivity);
    }

    @Override
    public String getTag() {
        return tag = "GraphicInfoProxy";
    }

    @Override
    public void startRequest(Object params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12534, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startRequest(params);
        // A null or wrongly typed params is logged and dropped, and no callback fires, so the
        // caller is never told the request did not start.
        if (!(params instanceof WebTaskParams)) {
            LogUtils2.logError("params is not WebTaskParams!");
            return;
        }
        WebTaskParams taskParams = (WebTaskParams) params;
        graphicPresenter.requestWebInfo(taskParams);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 12535, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        if (task == null || result == null) {
            return;
        }
        // The data is read before the branch because its expected type depends on the outcome:
        // PSCWebInfo on success, ErrorBean on failure.
        Object data = result.getData();
        // Any exception in the casts or handlers, such as a ClassCastException, is logged and
        // turned into a generic ErrorBean.obtain() error so onError still fires. An exception
        // thrown from the callback's own onSuccess inside handleWebInfo also lands here, so
        // onError then follows onSuccess.
        try {
            if (result.isSuccess()) {
                handleWebInfo((PSCWebInfo) data);
            } else {
                // Failed tasks are reported to StatisticsHelper before the error is passed to the
                // callback.
                StatisticsHelper.reportTaskError(task);
                handleError((ErrorBean) data);
            }
        } catch (Exception e) {
            LogUtils2.logError(e.getMessage());
            handleError(ErrorBean.obtain());
        }
    }

    /**
     * 处理图文信息
     */
    private void handleWebInfo(PSCWebInfo psc) {
        if (PatchProxy.proxy(new Object[]{psc}, this, changeQuickRedirect, false, 12536, new Class[]{PSCWebInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The raw reply is stored even when it is null, which replaces any earlier web info.
        // mGoodsDetailBean is replaced only when the reply has data, so an empty reply leaves the
        // previous bean in place.
        commodityInfo.setmWebInfo(psc);
        if (null != psc && null != psc.getData()) {
            PSCWebInfo.DataBean data = psc.getData();
            GoodsDetailBean goodsDetailBean = new GoodsDetailBean();
            goodsDetailBean.setCmmdtyPackaging(data.getCmmdtyPackaging());
            goodsDetailBean.setItemDetail(data.getItemDetail());
            goodsDetailBean.setParameterList(data.getParameterList());
            goodsDetailBean.setParamHtml(data.getParamHtml());
            goodsDetailBean.setSalesService(data.getSalesService());
            goodsDetailBean.setServiceHtml(data.getServiceHtml());
            commodityInfo.mGoodsDetailBean = goodsDetailBean;
        }
        if (callback != null) {
            // onSuccess fires even for a null reply or a reply without data.
            callback.onSuccess(requestType);
        }
    }

    private void handleError(ErrorBean errorBean) {
        if (PatchProxy.proxy(new Object[]{errorBean}, this, changeQuickRedirect, false, 12537, new Class[]{ErrorBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // errorBean can be null when the failure data was null, because casting null succeeds.
        if (callback != null) {
            callback.onError(requestType, errorBean);
        }
    }
}

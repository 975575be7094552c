/*
 * Requests the shopping-cart item count and copies it onto the shared CommodityInfoSet as cartNum.
 * onNetResult reports exactly one outcome under this proxy's requestType. It reports success only
 * when the reply carries a non-null cart count, and otherwise reports an error that carries the
 * result's own error message.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.service.sale.model.PSCShopCartNumResp;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;

/**
 * 获取购物车商品数量
 */
public class ShopCartCountProxy extends BaseProxy {
    /**
     * Created with this proxy as the listener, so the count reply is delivered to onNetResult.
     */
    private CommodityRequester requester;

    public ShopCartCountProxy(SuningLsyBaseActivity activity, CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        super(activity, commodityInfo, callback, requestType);
        requester = new CommodityRequesterImpl(this, activity);
    }
    @Override
    public String getTag() {
        tag = "ShopCartCountProxy";
        return "ShopCartCountProxy";
    }

    public static ChangeQuickRedirect changeRedirect;

    @Override
    public void startRequest(Object args) {
        if (PatchProxy.proxy(new Object[]{args}, this, changeRedirect, false, 12553, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startRequest(args);
        // The argument only reaches the base class; the count request itself takes no parameters.
        requester.requestShopCartCount();
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeRedirect, false, 12554, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        // A null task or result ends handling with no callback.
        if(task == null || result == null){
            return;
        }
        Object resultData = result.getData();
        boolean isSuccess = false;
        // The instanceof check sends data of a different type to the error path instead of
        // throwing.
        if(result.isSuccess() && resultData instanceof PSCShopCartNumResp){
            PSCShopCartNumResp numResp = (PSCShopCartNumResp)resultData;
            if(numResp.getData() != null && numResp.getData().getCartOneCount() != null){
                commodityInfo.cartNum = numResp.getData().getCartOneCount();
                isSuccess = true;
                if (callback != null) {
                    callback.onSuccess(requestType);
                }
            }
        }

        // Covers a failed result as well as a successful one that lacks data or a count; in both
        // cases the message comes from result.getErrorMessage().
        if(!isSuccess){
            StatisticsHelper.reportTaskError(task);
            if (callback != null) {
                callback.onError(requestType, new ErrorBean(result.getErrorMessage()));
            }
        }
    }

}

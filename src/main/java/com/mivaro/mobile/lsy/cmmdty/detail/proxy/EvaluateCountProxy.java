/*
 * Requests the review count for the commodity on the detail page and stores the reply on the
 * shared CommodityInfoSet. startRequest runs the base-class step, then builds an EvaluateProduct
 * from commodityInfo.mProductInfo and passes it to a CommodityRequesterImpl that was created with
 * this proxy. onNetResult stores the EveluateInfo with setEveluateInfo before calling onSuccess,
 * or calls onError with the result's error message. The params argument of startRequest is never
 * read; all request data comes from commodityInfo.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;

/**
 * 商品详情接口调用：商品评论数
 */
public class EvaluateCountProxy extends BaseProxy {

    /**
     * Hook read by every PatchProxy.proxy call in this class: when a call reports isSupported, the
     * method returns at once, or returns the supplied result, and none of its own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * 商品评论
     */
    private CommodityRequester evaluatePresenter;

    public EvaluateCountProxy(SuningLsyBaseActivity baseActivity, CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        super(baseActivity, commodityInfo, callback, requestType);
        evaluatePresenter = new CommodityRequesterImpl(this, baseActivity);
    }

    @Override
    public String getTag() {
        // Assigns the inherited tag field as a side effect, so tag holds this name only after
        // getTag has been called at least once.
        return tag = "EvaluateCountProxy";
    }

    @Override
    public void startRequest(Object params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 12531, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startRequest(params);
        // The base-class startRequest runs before the request is sent. The request body is rebuilt
        // on every call, so it always reflects the product info as it is at that moment.
        evaluatePresenter.requestEvaluateCount(buildEvaluateProduct());//商品评论
    }

    private EvaluateProduct buildEvaluateProduct() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12532, new Class[0], EvaluateProduct.class);
        if (proxyResult.isSupported) {
            return (EvaluateProduct) proxyResult.result;
        }
        EvaluateProduct evaluateProduct = new EvaluateProduct();
        evaluateProduct.productCode = commodityInfo.mProductInfo.getPartNumber();
        // A null or empty supplier code falls back to the fixed shop id "0000000000". For example,
        // supplier "" is sent as "0000000000", while supplier "0070" is sent unchanged.
        if (commodityInfo.mProductInfo.getSupplierCode() == null || "".equals(commodityInfo.mProductInfo.getSupplierCode())) {
            evaluateProduct.shopId = "0000000000";
        } else {
            evaluateProduct.shopId = commodityInfo.mProductInfo.getSupplierCode();
        }
        String commdtyType = commodityInfo.mProductInfo.getCommdytType();
        // A package always gets prdType "package". Otherwise, a type that is null, empty, "1" or
        // any unlisted value gives "general" with the part number. Type "2" gives "style" with the
        // pass code, but only when a pass code is present. For example, type "2" with pass code
        // "P9" gives style/P9, type "2" with no pass code gives general/partNumber, and type "3"
        // gives general/partNumber.
        if (commodityInfo.isPackage()) {
            evaluateProduct.prdType = "package";
            evaluateProduct.prdTypeVal = commodityInfo.mProductInfo.getPartNumber();
        } else if (commdtyType == null || "".equals(commdtyType) || "1".equals(commdtyType)) {
            evaluateProduct.prdType = "general";
            evaluateProduct.prdTypeVal = commodityInfo.mProductInfo.getPartNumber();
        } else if ("2".equals(commdtyType)) {
            if (commodityInfo.mProductInfo.getPassCode() == null
                    || "".equals(commodityInfo.mProductInfo.getPassCode())) {
                evaluateProduct.prdType = "general";
                evaluateProduct.prdTypeVal = commodityInfo.mProductInfo.getPartNumber();
            } else {
                evaluateProduct.prdType = "style";
                evaluateProduct.prdTypeVal = commodityInfo.mProductInfo.getPassCode();
            }
        } else {
            evaluateProduct.prdType = "general";
            evaluateProduct.prdTypeVal = commodityInfo.mProductInfo.getPartNumber();
        }
        // Copies the selected review label number from the product info into the request
        // unchanged.
        evaluateProduct.selectPosition = commodityInfo.mProductInfo.selectedEvaluateLablenum;
        return evaluateProduct;
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeQuickRedirect, false, 12533, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        // A null task or result returns without notifying the callback, so the caller gets neither
        // onSuccess nor onError in that case.
        if (task == null || result == null) {
            return;
        }
        if (result.isSuccess()) {
            // The data is stored before onSuccess fires, so the callback can already read the new
            // info from commodityInfo.
            EveluateInfo evaluateInfo = (EveluateInfo) result.getData();
            commodityInfo.setEveluateInfo(evaluateInfo);
            if (this.callback != null) {
                callback.onSuccess(requestType);
            }
        } else {
            if (callback != null) {
                // The error is built from the result's error message, not from the result data as
                // some other proxies do.
                callback.onError(requestType, new ErrorBean(result.getErrorMessage()));
            }
        }
    }
}

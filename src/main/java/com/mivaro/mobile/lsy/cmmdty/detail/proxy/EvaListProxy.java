/*
 * Requests up to three evaluation entries for the current commodity and stores the returned list
 * on the shared CommodityInfoSet. startRequest takes the count from an EveluateInfo, and
 * getEvaluateProduct builds the product description from the item info already set on
 * commodityInfo. onNetResult reports success only for a non-empty list.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EvaluateProduct;
import com.mivaro.mobile.lsy.cmmdty.detail.evaluate.model.EveluateInfo;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.List;

public class EvaListProxy extends BaseProxy {

    private CommodityRequester evaluateLoader;

    public EvaListProxy(SuningLsyBaseActivity activity, CommodityInfoSet commodityInfo,
                        ProxyCallback callback, int requestType) {
        super(activity, commodityInfo, callback, requestType);
        evaluateLoader = new CommodityRequesterImpl(this, activity);
    }

    @Override
    public String getTag() {
        tag = "EvaListProxy";
        return tag;
    }

    @Override
    public void startRequest(Object params) {
        super.startRequest(params);
        if (params instanceof EveluateInfo) {
            EveluateInfo eveluateInfo = (EveluateInfo) params;
            // 最多取3条
            int goodCount = eveluateInfo.getGoodCount() > 3 ? 3 : eveluateInfo.getGoodCount();
            evaluateLoader.requestEvaluateList(getEvaluateProduct(), goodCount);
        } else {
            LogUtils2.error("params is not EveluateInfo!");
        }
    }

    /**
     * Requires commodityInfo.mProductInfo to be set already, because every field is read from it.
     */
    private EvaluateProduct getEvaluateProduct() {
        EvaluateProduct product = new EvaluateProduct();
        product.productCode = commodityInfo.mProductInfo.getPartNumber();
        // A null or empty supplier code falls back to a fixed constant shop id.
        if (commodityInfo.mProductInfo.getSupplierCode() != null
                && !"".equals(commodityInfo.mProductInfo.getSupplierCode())) {
            product.shopId = commodityInfo.mProductInfo.getSupplierCode();
        } else {
            product.shopId = "0000000000";
        }
        String commdytType = commodityInfo.mProductInfo.getCommdytType();
        // Type selection: a package uses "package" with the part number. Type "2" with a non-empty
        // pass code uses "style" with that pass code. Everything else, including a null, empty or
        // "1" type, uses "general" with the part number. For example, type "2" without a pass code
        // gives "general".
        if (commodityInfo.isPackage()) {// 礼包
            product.prdType = "package";
            product.prdTypeVal = commodityInfo.mProductInfo.getPartNumber();
        } else if (commdytType != null && !"".equals(commdytType)
                && !"1".equals(commdytType)) {
            if ("2".equals(commdytType)
                    && commodityInfo.mProductInfo.getPassCode() != null
                    && !"".equals(commodityInfo.mProductInfo.getPassCode())) {
                product.prdType = "style";
                product.prdTypeVal = commodityInfo.mProductInfo.getPassCode();
            } else {
                // 普通sku
                product.prdType = "general";
                product.prdTypeVal = commodityInfo.mProductInfo.getPartNumber();
            }
        } else {
            // 普通sku
            product.prdType = "general";
            product.prdTypeVal = commodityInfo.mProductInfo.getPartNumber();
        }
        // Carries the selectedEvaluateLablenum value from the item info into the request.
        product.selectPosition
                = commodityInfo.mProductInfo.selectedEvaluateLablenum;
        return product;
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult netResult) {
        super.onNetResult(task, netResult);

        if (task != null && netResult != null) {
            boolean isSuccess = false;

            if (netResult.isSuccess()) {
                Object result = netResult.getData();
                List evaList = (List) result;

                // A successful reply with a null or empty list counts as an error, so onError
                // fires with the generic ErrorBean.
                if (evaList != null && evaList.size() > 0) {
                    isSuccess = true;

                    commodityInfo.setHomeEvaList(evaList);

                    if (callback != null)
                        callback.onSuccess(requestType);
                }
            }

            if (!isSuccess) {
                if (callback != null)
                    callback.onError(requestType, ErrorBean.obtain());
            }
        }
    }
}

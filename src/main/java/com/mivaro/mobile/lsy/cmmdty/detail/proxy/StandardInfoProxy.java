/*
 * Loads a commodity's specification options and builds the display text for the option that
 * matches the current commodity code. startRequest sends commodityInfo's cmmdtyCode and
 * distributorCode and ignores its own argument. onNetResult rejects failed, empty or option-less
 * replies with ErrorBean.obtain(). Otherwise showStandard stores the whole reply, the option list,
 * the matched option's text and a display label on commodityInfo before reporting success.
 * buildStandardText turns one option's color and version names into that text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequester;
import com.mivaro.mobile.lsy.cmmdty.detail.request.CommodityRequesterImpl;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.ErrorBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodStandard;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.ArrayList;

/**
 * 获取商品规格信息
 */
public class StandardInfoProxy extends BaseProxy {
    private CommodityRequester requester;

    public StandardInfoProxy(SuningLsyBaseActivity activity, CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        super(activity, commodityInfo, callback, requestType);
        requester = new CommodityRequesterImpl(this, activity);
    }

    @Override
    public String getTag() {
        tag = "StandardInfoProxy";
        return "StandardInfoProxy";
    }

    public static ChangeQuickRedirect changeRedirect;

    @Override
    public void startRequest(Object params) {
        if (PatchProxy.proxy(new Object[]{params}, this, changeRedirect, false, 12555, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startRequest(params);
        // Uses commodityInfo's codes instead of the params argument, so those fields must be set
        // before the request starts.
        requester.requestStandardInfo(commodityInfo.cmmdtyCode,commodityInfo.distributorCode);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeRedirect, false, 12556, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        if(task == null || result == null){
            return;
        }
        // Failures are reported to statistics, and the error uses ErrorBean.obtain() rather than
        // any message from the server.
        if (!result.isSuccess() || result.getData() == null) {
            StatisticsHelper.reportTaskError(task);
            if (callback != null) {
                callback.onError(requestType, ErrorBean.obtain());
            }
            return;
        }

        // Data of another type throws ClassCastException here, and nothing in this method catches
        // it.
        PSCGoodStandard goodStandard = (PSCGoodStandard) result.getData();
        // The option list must be non-empty; an empty list is handled the same way as a missing
        // one.
        if (goodStandard != null
                && goodStandard.getData() != null
                && goodStandard.getData().getItemClusterVO() != null
                && goodStandard.getData().getItemClusterVO().getItemClusterDisplay() != null
                && goodStandard.getData().getItemClusterVO().getItemClusterDisplay().size() > 0) {
            showStandard(goodStandard);
        } else {
            if (callback != null) {
                callback.onError(requestType, ErrorBean.obtain());
            }
        }
    }

    private void showStandard(PSCGoodStandard goodStandard) {
        if (PatchProxy.proxy(new Object[]{goodStandard}, this, changeRedirect, false, 12557, new Class[]{PSCGoodStandard.class}, Void.TYPE).isSupported) {
            return;
        }
        ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean> stanList = null;
        try {
            // The cast to ArrayList fails if the list is another List type. The catch logs it and
            // leaves stanList null, so no option is matched, the text stays empty and a null list
            // is stored.
            stanList = (ArrayList<PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean>) goodStandard.getData().getItemClusterVO().getItemClusterDisplay();
        } catch (Exception e) {
            LogUtils2.error("showGoodStandard: " + e);
        }

        /* 拼接规格描述*/
        String currentStandard = "";
        if (stanList != null) {
            for (int i = 0; i < stanList.size(); i++) {
                PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean itemClusterDisplayBean = stanList.get(i);
                // Only the first option whose part number equals the current commodity code is
                // used. That option is marked with a quantity of "1" and the loop stops; with no
                // match the text stays empty.
                if (commodityInfo.cmmdtyCode.equals(itemClusterDisplayBean.getPartNumber())) {
                    itemClusterDisplayBean.setNum("1");
                    currentStandard = buildStandardText(currentStandard, itemClusterDisplayBean);
                    break;
                }
            }
        }
        commodityInfo.setStandard(goodStandard);
        commodityInfo.setCurrentStandard(currentStandard);
        // An empty text falls back to the "please select" label, while the current standard itself
        // is stored as empty.
        commodityInfo.setOriginStan(TextUtils.isEmpty(currentStandard) ? "请选择" : currentStandard);
        commodityInfo.setStanList(stanList);

        if (callback != null) {
            callback.onSuccess(requestType);
        }
    }

    /**
     * Appends the option's color and version names to currentStandard, each followed by a space,
     * and skips any name that is empty or the literal string "null". For example, color "Red" with
     * version "64G" gives "Red 64G ", color "Red" with version "null" gives "Red ", and both
     * missing leave the input unchanged.
     */
    private String buildStandardText(String currentStandard, PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean dataBean) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{currentStandard, dataBean}, this, changeRedirect, false, 12558,
                new Class[]{String.class, PSCGoodStandard.DataBean.ItemClusterVOBean.ItemClusterDisplayBean.class},
                String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        if (!TextUtils.isEmpty(dataBean.getColorDispalyName()) && !TextUtils.isEmpty(dataBean.getVersionDisplayName()) && !dataBean.getColorDispalyName().equals("null") && !dataBean.getVersionDisplayName().equals("null")) {
            currentStandard += dataBean.getColorDispalyName() + " " + dataBean.getVersionDisplayName() + " ";
        } else if (!TextUtils.isEmpty(dataBean.getColorDispalyName()) && !dataBean.getColorDispalyName().equals("null")) {
            currentStandard += dataBean.getColorDispalyName() + " ";
        } else if (!TextUtils.isEmpty(dataBean.getVersionDisplayName()) && !dataBean.getVersionDisplayName().equals("null")) {
            currentStandard += dataBean.getVersionDisplayName() + " ";
        }
        return currentStandard;
    }
}

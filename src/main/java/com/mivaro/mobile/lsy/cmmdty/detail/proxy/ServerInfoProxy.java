/*
 * Fetches delivery-time and freight details for one commodity and turns the reply into two
 * separate outcomes for the shared callback. The first outcome is reported under this proxy's
 * requestType and carries the ship-offset text. The second is reported under request type 4 and
 * carries freight availability. startRequest needs a GoodsServerParams, which it passes to a
 * CommodityRequesterImpl. The reply arrives in onNetResult, which stores data on the shared
 * CommodityInfoSet before calling the callback; any exception while reading the reply becomes the
 * generic server-busy message on both outcomes.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import android.text.TextUtils;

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
import com.mivaro.mobile.lsy.cmmdty.detail.bean.GoodsServerParams;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.PSCGoodServer;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

/**
 * 功能：获取配送日期等信息
 */
public class ServerInfoProxy extends BaseProxy {
    /**
     * Built in the constructor with this proxy as the listener, so replies to the requests it
     * sends arrive in onNetResult.
     */
    private CommodityRequester requester;

    public ServerInfoProxy(SuningLsyBaseActivity activity, CommodityInfoSet commodityInfo, ProxyCallback callback, int requestType) {
        super(activity, commodityInfo, callback, requestType);
        requester = new CommodityRequesterImpl(this, activity);
    }

    /**
     * Also writes the inherited tag field, so the tag is set as a side effect of calling this
     * method.
     */
    @Override
    public String getTag() {
        tag = "ServerInfoProxy";
        return "ServerInfoProxy";
    }

    /**
     * Each method first asks PatchProxy whether a replacement is registered through this field;
     * when the result reports isSupported, the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeRedirect;

    @Override
    public void startRequest(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 12549, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        super.startRequest(obj);
        // Any other argument type is logged and dropped, so no request is sent and the callback
        // hears nothing.
        if (!(obj instanceof GoodsServerParams)) {
            LogUtils2.error("params is not GoodsServerParams!");
            return;
        }
        requester.requestServerInfo((GoodsServerParams) obj);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{task, result}, this, changeRedirect, false, 12550, new Class[]{SuningJsonTask.class, SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onNetResult(task, result);
        // A null task or result ends handling silently, with no callback at all.
        if (task == null || result == null) {
            return;
        }
        Object resultData = result.getData();
        try {
            boolean freightLimitFlag = false;
            String shipOffSetText = "";

            if (result.isSuccess()) {
                // A successful result whose data is not a PSCGoodServer throws ClassCastException
                // here; the catch below then reports the generic server-busy message on both
                // outcomes.
                PSCGoodServer serverInfo = (PSCGoodServer) resultData;
                // Stored before any check, so the raw server info stays on commodityInfo even when
                // the later checks report errors.
                commodityInfo.setmServerInfo(serverInfo);
                PSCGoodServer.DataBean resultInfo = serverInfo.getData();
                if (resultInfo != null) {
                    //配送距离或配送时间异常
                    PSCGoodServer.DataBean.PrescriptionInfoBean prescriptionInfoBean = resultInfo.getPrescriptionInfo();
                    if (prescriptionInfoBean != null) {
                        String shipOffSet = prescriptionInfoBean.getShipOffSet();
                        shipOffSetText = prescriptionInfoBean.getShipOffSetText();
                        // A shipOffSet of "-1" marks the delivery distance or time as out of
                        // range. For example, "-1" with any text reports that text as an error,
                        // while "2" with a non-empty text stores the text and reports success. An
                        // empty text is also treated as an error, so the error message itself can
                        // be empty.
                        freightLimitFlag = !TextUtils.isEmpty(shipOffSet) && "-1".equals(shipOffSet);
                        if (freightLimitFlag || TextUtils.isEmpty(shipOffSetText)) {
                            showError(shipOffSetText);
                        } else {
                            commodityInfo.shipOffSetText = shipOffSetText;
                            //正常情况
                            if (callback != null) {
                                callback.onSuccess(requestType);
                            }
                        }
                    } else {
                        showError("服务器开小差，请您稍后再试");
                    }
                    // Runs whether or not the ship-offset part succeeded, so the callback gets one
                    // outcome for requestType and, independently, one for type 4.
                    if ("1".equals(resultInfo.getFreightFlag())) {
                        if (callback != null) {
                            callback.onSuccess(4);
                        }
                    } else {
                        showUnavailable(resultInfo.getFreightMsg());
                    }
                } else {
                    // With no data bean, both outcomes fail with the same generic message.
                    showError("服务器开小差，请您稍后再试");
                    showUnavailable("服务器开小差，请您稍后再试");
                }
            } else {
                // Failed results are reported to statistics. The error data is expected to be an
                // ErrorBean; if it is not, the cast failure lands in the catch, which reports the
                // generic message instead.
                StatisticsHelper.reportTaskError(task);
                ErrorBean errorBean = (ErrorBean) resultData;
                showError(errorBean.getErrorMsg());
                showUnavailable(errorBean.getErrorMsg());
            }
        } catch (Exception e) {
            LogUtils2.error(e.getMessage());
            showError("服务器开小差，请您稍后再试");
            showUnavailable("服务器开小差，请您稍后再试");
        }
    }

    /**
     * Reports a failure for this proxy's requestType, wrapping the given text in a new ErrorBean.
     */
    private void showError(String shipOffSetText) {
        if (PatchProxy.proxy(new Object[]{shipOffSetText}, this, changeRedirect, false, 12551, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onError(requestType, new ErrorBean(shipOffSetText));
        }
    }

    /**
     * Marks the freight outcome as failed. When product info is present, it first sets the
     * add-to-cart button status to 4 and a find-source failure message on commodityInfo, then
     * reports the error under type 4.
     */
    private void showUnavailable(String errorMsg) {
        if (PatchProxy.proxy(new Object[]{errorMsg}, this, changeRedirect, false, 12552, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (commodityInfo.getmProductInfo() != null) {
            String findSourceFailCode = commodityInfo.getmProductInfo().getFindSourceFailCode();
            String findSourceFailMessage = "暂不销售";
            // Only failure codes "02", "07" and "09" use the server's own message; any other code,
            // including null, keeps the default not-on-sale text.
            if ("02".equals(findSourceFailCode) ||
                    "07".equals(findSourceFailCode) ||
                    "09".equals(findSourceFailCode)) {
                findSourceFailMessage = commodityInfo.getmProductInfo().getFindSourceFailMessage();
            }
            commodityInfo.setAddToCartBtnStatus(4);
            commodityInfo.findSourceFailMessage = findSourceFailMessage;
        }
        if (callback != null) {
            callback.onError(4, new ErrorBean(errorMsg));
        }
    }
}

/*
 * Push-message router that rebuilds a store-type page address from a type code and an ad string,
 * then sends it through the shared PageRouterParser. The four route overloads all lead into
 * buildStoreUrl, and the int forms first turn the code into its decimal text. The
 * getDirectionActivity and homeBtnForward overloads skip building and parse the string they are
 * given as it is. Navigation from route happens only when the context kept from construction is
 * the activity base type.
 */
package com.mivaro.mobile.psc.base.pageroute;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.service.ebuy.service.base.event.ExitAppEvent;
import com.mivaro.service.ebuy.service.base.event.UserEvent;
import com.mivaro.service.ebuy.utils.routerUtil.IPageRouter;
import com.mivaro.service.ebuy.utils.routerUtil.PageRouterListener;

/**
 * Push消息跳转IPageRouter实现类
 */

public class PushPageRouter implements IPageRouter {

    /**
     * 上下文环境
     */
    private Context context;

    /**
     * 监听器
     */
    protected PageRouterListener listener;

    public PushPageRouter(Context context) {
        this.context = context;
    }

    @Override
    public void setPageRouterListener(PageRouterListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuningEvent(UserEvent evt) {

    }

    @Override
    public void onSuningEvent(ExitAppEvent evt) {

    }


    /**
     * 入口方法，构建参数，执行跳转
     *
     * @param adTypeCode 首页行为类型
     * @param adTypeUrl  首页行为URL
     */
    @Override
    public void route(int method, String adTypeCode, String adTypeUrl) {
        SuningLog.d("PageRouteForPush", "route1--adTypeCode:" + adTypeCode + "||adId:" + adTypeUrl);
        route(method, adTypeCode, adTypeUrl, null);
    }

    /**
     * 入口方法，构建参数，执行跳转
     *
     * @param adTypeCode 首页行为类型
     * @param adTypeUrl  首页行为URL
     */
    @Override
    public void route(int method, int adTypeCode, String adTypeUrl) {
        SuningLog.d("PageRouteForPush", "route2--adTypeCode:" + adTypeCode + "||adId:" + adTypeUrl);
        route(method, adTypeCode, adTypeUrl, null);
    }

    /**
     * 入口方法，构建参数，执行跳转
     *
     * @param adTypeCode   首页行为类型
     * @param adTypeUrl    首页行为URL
     * @param extraBundler 传递参数
     */
    @Override
    public void route(int method, String adTypeCode, String adTypeUrl, Bundle extraBundler) {
        SuningLog.d("PageRouteForPush", "route3--adTypeCode:" + adTypeCode + "||adId:" + adTypeUrl);
        buildStoreUrl(adTypeCode, adTypeUrl);
    }

    /**
     * 入口方法，构建参数，执行跳转
     *
     * @param adTypeCode   首页行为类型
     * @param adTypeUrl    首页行为URL
     * @param extraBundler 传递参数
     */
    @Override
    public void route(final int method, final int adTypeCode, final String adTypeUrl, final Bundle extraBundler) {
        SuningLog.d("PageRouteForPush", "route4--adTypeCode:" + adTypeCode + "||adId:" + adTypeUrl);
        // An int code is never empty, so for example 0 becomes "0" and still builds a store-type
        // address.
        buildStoreUrl(String.valueOf(adTypeCode), adTypeUrl);
    }

    /**
     * Builds the address in three steps. An empty code leaves the address empty, which the parser
     * turns into opening home. A code that already contains the store-type page path is used
     * whole, and the ad string is ignored. Otherwise the code goes after a fixed page prefix, and
     * the ad string is split at its first '&': the part before becomes extId and the rest becomes
     * snstoreId.
     */
    private void buildStoreUrl(String storeTypeCode, String adTypeUrl) {
        StringBuilder url = new StringBuilder();
        if (!TextUtils.isEmpty(storeTypeCode)) {
            // 1、组织storeTypeCode
            if (storeTypeCode.contains("m.shop.example/mtype?snstoreTypeCode")) {
                url.append(storeTypeCode);
            } else {
                url.append("http://").append("m.shop.example/mtype?").append("snstoreTypeCode=").append(storeTypeCode);
                // 2、组织参数
                if (!TextUtils.isEmpty(adTypeUrl)) {
                    // Example: "77&901" gives "&extId=77&snstoreId=901". "77&" gives only
                    // "&extId=77" because nothing follows the '&'. "901" alone gives
                    // "&snstoreId=901".
                    int index = adTypeUrl.indexOf("&");
                    if (index != -1) {
                        String[] tempUrl = adTypeUrl.split("&");
                        url.append("&extId=").append(tempUrl[0]);
                        if (adTypeUrl.length() > (index + 1)) {
                            // The pre-increment moves past the '&', so everything after the first
                            // '&', including any further '&' pieces, becomes snstoreId.
                            url.append("&snstoreId=").append(adTypeUrl.substring(++index));
                        }
                    } else {
                        url.append("&snstoreId=").append(adTypeUrl);
                    }
                }
            }
        }

        // 3、执行跳转
        if (context instanceof SuningActivity) {
            PageRouterParser.getInstance().parseAndRoute(context, url.toString());
        }
    }

    @Override
    public void startHome() {

    }

    @Override
    public void startWebView(Intent intent) {

    }

    /**
     * 入口方法，构建参数，执行跳转
     */
    @Override
    public void getDirectionActivity(int adTypeCode, String adId) {
        SuningLog.d("DefaultPageRouter", "getDirectionActivity||" + adId);
        // Unlike route, this runs the parser whatever the context type is.
        PageRouterParser.getInstance().parseAndRoute(context, adId);
    }

    @Override
    public void getDirectionActivity(String url) {
        SuningLog.d("DefaultPageRouter", "getDirectionActivity||" + url);
        PageRouterParser.getInstance().parseAndRoute(context, url);
    }

    @Override
    public void homeBtnForward(String adTypeCode, String adId) {
        SuningLog.d("DefaultPageRouter", "homeBtnForward||" + adId);
        PageRouterParser.getInstance().parseAndRoute(context, adId);
    }

    @Override
    public void homeBtnForward(String adTypeCode, String adId, String title) {
        SuningLog.d("DefaultPageRouter", "homeBtnForward||" + adId);
        PageRouterParser.getInstance().parseAndRoute(context, adId);
    }

    @Override
    public void homeBtnForward(String url) {
        SuningLog.d("DefaultPageRouter", "homeBtnForward||" + url);
        PageRouterParser.getInstance().parseAndRoute(context, url);
    }

}

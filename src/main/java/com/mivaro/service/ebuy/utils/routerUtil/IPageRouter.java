package com.mivaro.service.ebuy.utils.routerUtil;

import android.content.Intent;
import android.os.Bundle;
import com.mivaro.service.ebuy.service.base.event.EventBusSubscriber;

/**
 * Opens a page for an ad type code or an address, as a push message or a home button asks.
 */
public interface IPageRouter extends EventBusSubscriber {

    void setPageRouterListener(PageRouterListener listener);

    void route(int method, String adTypeCode, String adTypeUrl);

    void route(int method, int adTypeCode, String adTypeUrl);

    void route(int method, String adTypeCode, String adTypeUrl, Bundle extraBundle);

    void route(int method, int adTypeCode, String adTypeUrl, Bundle extraBundle);

    void startHome();

    void startWebView(Intent intent);

    void getDirectionActivity(int adTypeCode, String adId);

    void getDirectionActivity(String url);

    void homeBtnForward(String adTypeCode, String adId);

    void homeBtnForward(String adTypeCode, String adId, String title);

    void homeBtnForward(String url);
}

package com.mivaro.mobile;

import android.content.Context;
import com.mivaro.mobile.module.BaseModule;
import com.mivaro.mobile.module.RouterModule;

/**
 * Opens the app's shared pages from the base screens' menus, by page number: 1001 home,
 * 1008 message centre, 1022 search, 1024 cart, 1025 my page, 350000 category; an ad by its
 * address.
 */
public class ShareNavigator {

    private final Context mContext;

    public ShareNavigator(Context context) {
        mContext = context;
    }

    private void openPage(int pageId) {
        BaseModule.pageRouter(mContext, 0, pageId, null);
    }

    public void openPage1001() {
        openPage(1001);
    }

    public void openPage1008() {
        openPage(1008);
    }

    public void openPage1022() {
        openPage(1022);
    }

    public void openPage1024() {
        openPage(1024);
    }

    public void openPage1025() {
        openPage(1025);
    }

    public void openPage350000() {
        openPage(350000);
    }

    /**
     * Opens the share page (see {@link PageNavigator#share}).
     */
    public void share(String title, String msgTitle, String channelTitle, String sinaAutoMsg, String url,
                      String imgUrl, String platformName, int branchId, String seller, String sCode, int praiseCount,
                      String shortUrl, int requestCode) {
        new PageNavigator(mContext).share(title, msgTitle, channelTitle, sinaAutoMsg, url, imgUrl, platformName,
                branchId, seller, sCode, praiseCount, shortUrl, requestCode);
    }

    public void openAd(String url) {
        RouterModule.homeBtnForward(mContext, url);
    }
}

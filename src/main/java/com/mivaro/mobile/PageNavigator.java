/*
 * Opens app pages from a held Context, either by handing a page code to RouterModule.pageRouter
 * or, for sharing, by building an explicit Intent to a share screen and starting it itself. The
 * two launch helpers both store the caller's toString() under pageFrontKey, add
 * FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, and may finish the calling Activity
 * afterwards. The context and the finish flag are fixed at construction, so one instance serves
 * one caller.
 */
package com.mivaro.mobile;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.module.RouterModule;

@Deprecated
public class PageNavigator {

    /**
     * Extra key under which each Intent started by the launch helpers carries the launching
     * context's toString().
     */
    public static String pageFrontKey = "key_page_front";

    private Context context;

    /**
     * Only takes effect when context is an Activity; other contexts are never finished.
     */
    private boolean finishAfterLaunch;

    public PageNavigator(Context context) {
        // Defaults to keeping the caller open after a launch.
        this(context, false);
    }

    public PageNavigator(Context context, boolean finishAfterLaunch) {
        this.context = context;
        this.finishAfterLaunch = finishAfterLaunch;
    }

    private void launchIntent(Intent intent) {
        // Android requires a new task when an activity is started from a non-Activity context, so
        // the flag is added in that case.
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(pageFrontKey, context.toString());
        context.startActivity(intent);
        // Finishing comes after startActivity, so the caller closes only once the next page has
        // been requested.
        if (finishAfterLaunch && isActivity) {
            ((Activity) context).finish();
        }
    }

    private void launchIntentForResult(Intent intent, int requestCode) {
        boolean isActivity = context instanceof Activity;
        if (!isActivity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra(pageFrontKey, context.toString());
        // Without an Activity no result can be delivered, so the request code is dropped and a
        // plain start is used.
        if (isActivity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent);
        }
        if (finishAfterLaunch && isActivity) {
            ((Activity) context).finish();
        }
    }

    public void openHomePage() {
        // Each open method routes by a fixed page code with no extras and leaves the routing
        // itself to RouterModule.
        RouterModule.pageRouter(context, 0, "1001", null);
    }

    public void openPage1008() {
        RouterModule.pageRouter(context, 0, "1008", null);
    }

    public void openPage1004() {
        RouterModule.pageRouter(context, 0, "1004", null);

    }

    public void openPage1024() {
        RouterModule.pageRouter(context, 0, "1024", null);
    }

    public void openPage1022() {
        RouterModule.pageRouter(context, 0, "1022", null);
    }

    public void openPage1025() {
        RouterModule.pageRouter(context, 0, "1025", null);
    }

    public void openAdPage(String adId) {

        // A null or empty id opens nothing.
        if (!TextUtils.isEmpty(adId)) {
            Bundle bundle = new Bundle();
            bundle.putString("adId", adId);
            RouterModule.pageRouter(context, 0, 110001, bundle);
        }
    }

    public void openLoginPage() {
        RouterModule.pageRouter(context, 0, "1052", null);
    }

    public void share(String title, String msgTitle, String channelTitle, String sinaAutoMsg,
                      String url, String imgUrl, String platformName, int branchId, String seller,
                      String sCode, int praiseCount, String shortUrl, int requestCode) {
        // Forwards with the message built as title + "," + msgTitle (for example "Sale" and
        // "Today" give "Sale,Today") and a request code of -1. That code fails the > 0 test, so
        // the share page starts through launchIntent with no channel callback.
        shareWithCallback(title, msgTitle, channelTitle, title + "," + msgTitle, url, imgUrl, platformName, branchId, seller, sCode, praiseCount, shortUrl, -1, false);
    }

    //isNeedChannelCallback：false表示不需要回调；true表示需要回调
    public void shareWithCallback(String title, String msgTitle, String channelTitle, String sinaAutoMsg,
                                  String url, String imgUrl, String platformName, int branchId,
                                  String seller, String sCode, int praiseCount, String shortUrl, int requestCode, boolean isNeedChannelCallback) {
        // The share page is the app's (psc) ShareActivity, started by name from this base layer.
        Intent intent = new Intent().setClassName(context, "com.mivaro.mobile.psc.base.share.ui.ShareActivity");
        intent.putExtra("title", title);
        intent.putExtra("content", msgTitle);
        intent.putExtra("specialTitle", channelTitle);
        intent.putExtra("wxCircleTitleForWap", sinaAutoMsg);
        intent.putExtra("webpageUrl", url);
        // Optional values are added only when present: strings when non-empty, branchId when above
        // zero, and praiseCount when not -1. Otherwise the share page sees these keys as absent.
        if (!TextUtils.isEmpty(imgUrl)) {
            intent.putExtra("imgUrl", imgUrl);
        }
        if (!TextUtils.isEmpty(platformName)) {
            intent.putExtra("shareWays", platformName);
        }
        if (branchId > 0) {
            intent.putExtra("localUrl", branchId);
        }
        if (praiseCount != -1) {
            intent.putExtra("shareFrom", praiseCount);
        }
        if (!TextUtils.isEmpty(seller)) {
            intent.putExtra("barcodeTitle", seller);
        }
        if (!TextUtils.isEmpty(sCode)) {
            intent.putExtra("barcodeUrl", sCode);
        }
        intent.putExtra("shortUrl", shortUrl);
        intent.putExtra("isNeedChannelCallback", isNeedChannelCallback);
        // A zero or negative code starts the page without waiting for a result.
        if (requestCode > 0) {
            launchIntentForResult(intent, requestCode);
        } else {
            launchIntent(intent);
        }
    }

}

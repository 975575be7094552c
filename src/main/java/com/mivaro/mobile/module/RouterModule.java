/*
 * Abstract module that registers no page routes itself, and serves as a home for route id
 * constants and static helpers that turn operation URLs into BaseModule.pageRouter calls.
 * homeBtnForward picks one path per URL: parsed product parameters go to product page 252013, an
 * adTypeCode routes by that code, an adId alone goes home, and any other URL is sent to page
 * 110001 as the adId.
 */
package com.mivaro.mobile.module;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.util.UrlParams;

import java.util.ArrayList;

/**
 * 只负责页面路由与Dialog路由分发
 */
public abstract class RouterModule extends BaseModule {
    /** 苏宁易购首页 */
    public static final int PAGE_ROUTER_ID_EBUY = 10;

    /**
     * WEBVIEW页
     */
    public static final int PAGE_ROUTER_ID_WEBVIEW = 11;
    /**
     * 直播CSHOP内容页信息流页面
     */
    public static final int PAGE_ROUTER_ID_CSHOP = 20;
    /**
     * 直播信息流页面find
     */
    public static final int PAGE_ROUTER_ID_CONTENT_FIND = 21;
    /**
     * 直播店铺页面store
     */
    public static final int PAGE_ROUTER_ID_STORE = 22;
    /**
     * 云钱包首页
     */
    public static final int PAGE_ROUTER_ID_WALLET = 23;
    /**
     * 云信首页
     */
    public static final int PAGE_ROUTER_ID_YUNXIN = 24;
    /**
     * 商品详情页
     */
    public static final int PAGE_ROUTER_ID_COMMODITY = 25;
    /**
     * 海外购首页
     */
    public static final int PAGE_ROUTER_ID_OVERSEABUY = 26;
    /**
     * 交易
     */
    public static final int PAGE_ROUTER_ID_TRANSACTION = 27;
    /**
     * 会员
     */
    public static final int PAGE_ROUTER_ID_MEMBER = 28;
    /**
     * 营销
     */
    public static final int PAGE_ROUTER_ID_MARKETING = 29;
    /**
     * 社区Community
     */
    public static final int PAGE_ROUTER_ID_COMMUNITY = 30;
    /**
     * 母婴Mother & Baby
     */
    public static final int PAGE_ROUTER_ID_MOTHERBABY = 31;
    /**
     * 朋友买（品牌特卖）
     */
    public static final int PAGE_ROUTER_ID_FBRANDSALE = 32;
    /**
     * 扫一扫
     */
    public static final int PAGE_ROUTER_ID_BARCODE = 33;
    /**
     * 搜索
     */
    public static final int PAGE_ROUTER_ID_SEARCH = 34;
    /**
     * 分类
     */
    public static final int PAGE_ROUTER_ID_CATEGORY = 35;
    /**
     * 个人中心
     */
    public static final int PAGE_ROUTER_ID_PERSONAL = 36;
    /**
     * 首页
     */
    public static final int PAGE_ROUTER_ID_HOME = 37;
    /**
     * 频道页ChannelActivity
     */
    public static final int PAGE_ROUTER_ID_CHANNEL = 38;
    /**
     * 拼购首页
     */
    public static final int PAGE_ROUTER_ID_PINGOU = 39;
    /**
     * 保活
     */
    public static final int PAGE_ROUTER_ID_ALIVE = 40;
    /**
     * 附近
     */
    public static final int PAGE_ROUTER_ID_NEARBY = 41;
    /**
     * 游戏入口
     */
    public static final int PAGE_ROUTER_ID_PGAME = 42;
    /**
     * 房产
     */
    public static final int PAGE_ROUTER_ID_FANGCHAN = 43;
    /**
     * 云旅行
     */
    public static final int PAGE_ROUTER_ID_RAVEL = 44;
    /**
     * 鲜当
     */
    public static final int PAGE_ROUTER_ID_XD = 45;
    /**
     * 苏小金
     */
    public static final int PAGE_ROUTER_ID_SXY = 46;

    /**
     * 易定制
     */
    public static final int PAGE_ROUTER_ID_TRIAL = 47;

    /**
     * Left empty, so a RouterModule subclass adds no page handler unless it overrides this; init
     * still calls addDatabaseListener.
     */
    @Override
    protected void registerRouter(ModuleManager moduleManager) {

    }

    public static void homeBtnForward(Context context, String url) {
        homeBtnForward(context, null, url);
    }

    /**
     * 首页运营Activity item跳转interface
     *
     * @param context
     * @param url
     */
    public static void getDirectionActivity(Context context, String url) {
        // The from value is fixed at 7 here, while homeBtnForward always passes 0.
        getDirectionActivity(context,
                7, url);
    }

    public static void getDirectionActivity(Context context, int from,
                                     String url) {
        // Assumes a non-null url. For example, "...adTypeCode=1005&qiangId=T&chanId=R" routes to
        // page "1005" with activityTitle=T and activityRule=R. An empty adTypeCode goes home
        // instead.
        if (url.contains("adTypeCode=")) {
            Bundle paramBundle = UrlParams.parseParams(url);
            String adTypeCode = paramBundle.getString("adTypeCode");
            Bundle bundle;
            if (TextUtils.isEmpty(adTypeCode)) {
                startHome(context);
            } else {
                // A missing qiangId or chanId stores null under the copied key.
                paramBundle.putString("activityTitle",
                        paramBundle.getString("qiangId"));
                paramBundle.putString("activityRule",
                        paramBundle.getString("chanId"));

                bundle = paramBundle;

                pageRouter(context, from,
                        adTypeCode, bundle);
            }
        } else {
            startHome(context);
        }
    }


    /**
     * @param context
     * @param activityName 活动跳转的运营名称
     * @param url        跳转地址
     */
    public static void homeBtnForward(Context context, String activityName, String url) {
        homeBtnForward(context, activityName, url, null);
    }

    /**
     * @param context
     * @param url        跳转地址
     * @param activityName 活动跳转的运营名称
     * @param webViewSource
     */
    public static void homeBtnForward(Context context, String activityName, String url, String webViewSource) {
        Bundle bundle;
        // Element 0 is a tag; a list needs at least two elements to take the product path.
        ArrayList<String> arr = UrlParams.parseProductParams(url);
        if (arr != null && arr.size() > 1) {// adid拼接商品、店铺跳转
            String tag = arr.get(0);
            String code = "", shopCode = null;
            // Two elements give code=arr[1] and shopCode null. Three give shopCode=arr[1] and
            // code=arr[2]. Four or more leave code "" and shopCode null.
            if (arr.size() == 2)
                code = arr.get(1);
            else if (arr.size() == 3) {
                shopCode = arr.get(1);
                code = arr.get(2);
            }
            bundle = new Bundle();
            bundle.putString("shopCode", shopCode);
            bundle.putString("productCode", code);
            // Tag "1" maps to productType "0" and "2" to "1"; any other tag puts no productType.
            if ("1".equals(tag))
                bundle.putString("productType", "0");
            else if ("2".equals(tag))
                bundle.putString("productType", "1");

            pageRouter(context, 0, 252013, bundle);

        } else if (url.contains("adTypeCode=")) {
            Bundle paramBundle = UrlParams.parseParams(url);
            // A null parse result routes nowhere, not even home.
            if (paramBundle != null) {
                String adTypeCode = paramBundle.getString("adTypeCode");
                String adId = paramBundle.getString("adId");

                if (TextUtils.isEmpty(adTypeCode)) {
                    startHome(context);
                } else {
                    paramBundle.putString("activityTitle",
                            paramBundle.getString("qiangId"));
                    paramBundle.putString("activityRule",
                            paramBundle.getString("chanId"));

                    bundle = paramBundle;

                    pageRouter(context, 0,
                            adTypeCode, bundle);
                }
            }
        } else if (url.contains("adId=")){
            startHome(context);
        } else {
            // The fallback stores the whole url as adId; empty activityName and webViewSource are
            // omitted from the bundle.
            bundle = new Bundle();

            if (!TextUtils.isEmpty(activityName)) {
                bundle.putString("activityName", activityName);
            }
            if (!TextUtils.isEmpty(webViewSource)) {
                bundle.putString("webview_source", webViewSource);
            }
            bundle.putString("adId", url);

            pageRouter(context, 0,
                    110001, bundle);
        }
    }

    public static void startHome(Context context) {
        // Routes to page 100001 with no bundle; this is the same page the default-page fallback
        // uses.
        pageRouter(context, 0, 100001, null);
    }
}

/*
 * Builds the endpoint addresses of the shop, marketing, favorite and green-channel services from
 * four base hosts chosen once when the class loads. The static block picks a host set by
 * environment name, and a psc.hosts system property, when present, overrides all four hosts. The
 * URL fields are computed from these hosts during class initialization, so their strings are fixed
 * after loading.
 */
package com.mivaro.mobile.psc.cshop.util;

import com.mivaro.service.ebuy.config.SuningUrl;

public class ShopUrls {
    /**
     * These start empty and are replaced in every branch of the static block.
     */
    private static String shopHost = "";                           //智慧门店搜索 基地址
    private static String sldesHost = "";                          //营销平台基地址
    public static String favoriteHost = "";                       //收藏服务基地址
    private static String mcrqHost = "";                           //绿色通道基地址

    static {
        // Only "prd", "pre", "sit" and "xgpre" are matched; any other value, null included, falls
        // to the last branch, which uses the same hosts as "xgpre".
        if ("prd".equals(SuningUrl.ENVIRONMENT)) {
            shopHost = "http://shop.m.retail.example";
            sldesHost = "http://sldes.retail.example";
            favoriteHost = "http://favorite.retail.example";
            mcrqHost = "http://mcrq.retail.example";
        } else if ("pre".equals(SuningUrl.ENVIRONMENT)) {
            shopHost = "http://shopmpre.retailtest.example";
            sldesHost = "http://sldespre.retailtest.example";
            favoriteHost = "http://favoritepre.retailtest.example";
            mcrqHost = "http://mcrqpre.retailtest.example";
        } else if ("sit".equals(SuningUrl.ENVIRONMENT)) {
            shopHost = "http://shopmsit.retailtest.example";
            sldesHost = "http://sldessit.retailtest.example";
            favoriteHost = "http://favoritesit.retailtest.example";
            mcrqHost = "http://mcrqsit.retailtest.example";
        } else if ("xgpre".equals(SuningUrl.ENVIRONMENT)) {
            shopHost = "http://shopxgmpre.retailtest.example";
            sldesHost = "http://sldesxgpre.retailtest.example";
            favoriteHost = "http://favoritexgpre.retailtest.example";
            mcrqHost = "http://mcrqxgpre.retailtest.example";
        } else {
            shopHost = "http://shopxgmpre.retailtest.example";
            sldesHost = "http://sldesxgpre.retailtest.example";
            favoriteHost = "http://favoritexgpre.retailtest.example";
            mcrqHost = "http://mcrqxgpre.retailtest.example";
        }
        // the JVM setting "psc.hosts" (PrdUrl's) puts these hosts where it puts the app's others
        String hosts = System.getProperty("psc.hosts");
        // The property is a format pattern, and each host is the pattern with its first %s
        // replaced by the service's short name; for example, "X%sY/" gives "XshopY" for shopHost,
        // with one trailing slash removed because every path starts with "/". A pattern without %s
        // gives all four services the same host, and a malformed pattern makes class loading fail.
        if (hosts != null) {
            shopHost = String.format(hosts, "shop").replaceFirst("/$", "");
            sldesHost = String.format(hosts, "sldes").replaceFirst("/$", "");
            favoriteHost = String.format(hosts, "favorite").replaceFirst("/$", "");
            mcrqHost = String.format(hosts, "mcrq").replaceFirst("/$", "");
        }
    }

    /**
     * 智慧门店地址
     */
    //商详
    public static String productUrl = shopHost + "/app/product/b/";
    //首页
    public static String indexUrl = shopHost + "/app/index/";
    // the next three paths are this build's own (the server's are not known): the hot words of a
    // page and a shop page, each as a file named by its id, and the shop home's status, which
    // takes the shop's id as a parameter
    public static String hotSearchUrl = shopHost + "/app/hotsearch/";
    /**
     * Static initializers run in textual order, so these fields see the hosts chosen by the block
     * above; moving the block below them would build every URL from "".
     */
    public static String shopHomeUrl = shopHost + "/app/shophome.do";
    /**
     * The hosts have no trailing slash and each path begins with one, so plain concatenation
     * yields a single separator.
     */
    public static String shopPageUrl = shopHost + "/app/page/";
    //品类
    public static String categoryUrl = shopHost + "/app/category/b/";
    //门店详情
    public static String shopDetailUrl = shopHost + "/app/shopdetail/";
    //检索
    public static String keywordSearchUrl = shopHost + "/app/keywordSearch/b/";
    /**
     * @desc:门店权限
     */
    public static String shopActivityPowerUrl = shopHost + "/app/favorite/shopActivityUserPower/";
    /**
     * @desc:收藏门店送优惠券
     */
    public static String addShopFavorAndCouponUrl = sldesHost + "/sldes-web/shopActivity/ajax/addShopFavorAndFreeCoupon.do?";
    /**
     * @desc:门店分享有好礼
     */
    public static String shopShareActUrl = sldesHost + "/sldes-web/m/share/queryShopShareActJson.do?";
    /**
     * @desc:门店开卡送礼-点击门店内分享
     */
    public static String shopShareUrl = sldesHost + "/sldes-web/m/share/shopShareJson.do?";
    /**
     * @desc:门店开卡送礼-开卡跳转
     */
    public static String shopOpenUrl = sldesHost + "/sldes-web/m/share/shopOpenJson.do?";

    /**
     * 绿色通道相关
     */
    // 线上补贴查询
    public static String queryWelfareUrl = mcrqHost + "/mcrq-web/welfare/queryWelfare.gw";
    // 线上补贴领取
    public static String receiveWelfareUrl = mcrqHost + "/mcrq-web/welfare/receiveWelfare.do";
    // 同步福利同步状态
    public static String syncWelfareTipUrl = mcrqHost + "/mcrq-web/welfare/syncWelfareTipStatus.do";
    // 会员绑定
    public static String bindMemberUrl = mcrqHost + "/mcrq-web/memberBind/bindMemberJsonp.do";
    // 会员  会员活动规则
    public static String memRuleUrl = mcrqHost + "/mcrq-web/shopLevel/queryMemRuleBySupcode.do";
    //会员礼品领取处
    public static String memPointUrl = shopHost + "/memPoint/";
    //商品推荐
    public static String hotRecUrl = shopHost + "/app/hotrec/";
    //门店首页活动
    public static String shopHomeActUrl = sldesHost + "/sldes-web/m/activity/shopHomeQueryAct.do?";
    // 会员特权查询
    public static String memIndexUrl = shopHost + "/app/memIndex/";
    //实时营销条
    public static String realTimeMarketUrl = mcrqHost + "/mcrq-web/realtime/recRealTimeMarket.do";
    //会员礼包图标
    public static String memPackageImageUrl = "http://resource.sop.retail-cdn.example/resource/msfs/project/mshopfile/common/images/mempackage2x.png";
    //会员特权图标
    public static String memGiftImageUrl = "http://resource.sop.retail-cdn.example/resource/msfs/project/mshopfile/common/images/memgift2x.png";
    //会员生日图标
    public static String memBirthImageUrl = "http://resource.sop.retail-cdn.example/resource/msfs/project/mshopfile/common/images/membirth2x.png";
    //添加门店收藏【云店专用】
    public static String addRetailFavoriteUrl = favoriteHost + "/favorite/ajax/addRetailCloudShopFavorite.do";
    //删除门店收藏【云店专用】
    public static String deleteRetailFavoriteUrl = favoriteHost + "/favorite/ajax/deleRetailCloudShopFavorite.do";
    //判断门店是否收藏【云店专用】
    public static String checkRetailFavoriteUrl = favoriteHost + "/favorite/ajax/checkRetailCloudShopFavorite.do";
}

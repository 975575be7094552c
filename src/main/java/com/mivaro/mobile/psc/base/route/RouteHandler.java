/*
 * Implements every route target declared by BaseRouteHandler. Most targets read named string
 * extras from the bundle and delegate to AppNavigator, SuningIntent, DefaultPageRouter, PageRouter
 * or YunXinUtils. Some targets accept a null bundle and fall back to defaults, while others expect
 * it to be present. The commodity-detail route validates its two codes and falls back to
 * handleInvalidRoute. The standard-page route first normalizes parameters that may arrive as
 * either of two StandardParams types.
 */
package com.mivaro.mobile.psc.base.route;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.bean.YunXinCShopBean;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.cmmdty.detail.SuningIntent;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StandardParams;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.pageroute.DefaultPageRouter;
import com.mivaro.mobile.psc.base.pageroute.PageRouter;
import com.mivaro.mobile.psc.loginregister.ui.PscLoginActivity;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

public class RouteHandler extends BaseRouteHandler{

    @Override
    protected void openCommodityDetail(Context context, Bundle bundle) {
        String cmmdtyCode = bundle.getString("cmmdtyCode");
        String distributorCode = bundle.getString("distributorCode");
        // Both codes are required; if either is null or empty, the user sees the invalid-route
        // toast and lands on the main tab instead.
        if (TextUtils.isEmpty(cmmdtyCode) || TextUtils.isEmpty(distributorCode)) {
            handleInvalidRoute();
            return;
        }
        new SuningIntent(context).toCommodityDetail(distributorCode, cmmdtyCode);

    }

    @Override
    protected void openNewsList(Context context) {
        // Uses the field set by dispatch, which is the same object as the context parameter for a
        // call arriving through dispatch.
        YunXinUtils.launchNewsListActivity(this.context);
    }

    @Override
    protected void openMainTab(Context context) {
        new AppNavigator(context).openMainTab();
    }

    @Override
    protected void openShopcart(Context context) {
        new AppNavigator(context).openShopcart();
    }

    @Override
    protected void openAllCategory(Context context) {
        new AppNavigator(context).openCategory();
    }

    @Override
    protected void openCommonScan(Context context) {
        new AppNavigator(context).openCommonScanForResult();
    }

    @Override
    protected void openWebView(Context context, Bundle bundle) {
        // Defaults to an empty string only for a null bundle; a bundle without the url key yields
        // null.
        String url = "";
        if(bundle != null){
            url = bundle.getString("url");
        }
        new AppNavigator(context).openWebViewWithStatistics(url);
    }

    @Override
    protected void openLogin(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PscLoginActivity.class);
        String loginId = "";
        if(bundle != null){
            loginId = bundle.getString("loginId");
        }
        // A non-empty loginId opens PscLoginActivity directly with that id and a bottom slide
        // animation; otherwise AppNavigator's default login screen opens.
        if(!TextUtils.isEmpty(loginId)){
            intent.putExtra("loginId",loginId);
            // The cast that follows requires the context to be an Activity in this branch.
            context.startActivity(intent);
            ((Activity)context).overridePendingTransition(R.anim.anim_bottom_in, R.anim.anim_bottom_out);
        }else{
            new AppNavigator(context).openPscLogin();
        }
    }

    @Override
    protected void openChat(Context context, Bundle bundle) {
        // A null bundle and the distributor code "0000000000" both open chat on the configured
        // default channel; any other code opens a shop chat built from the bundle's shop name and
        // source page.
        if (bundle == null) {
            YunXinUtils.launchChatActivityByChannelId(this.context, AppConfig.CHAT_CHANNEL_ID);
        } else {
            String distributorCode = bundle.getString("distributorCode");
            if ("0000000000".equals(distributorCode)) {
                YunXinUtils.launchChatActivityByChannelId(this.context, AppConfig.CHAT_CHANNEL_ID);
            } else {
                YunXinCShopBean cShopBean = new YunXinCShopBean();
                cShopBean.setShopCode(distributorCode);
                cShopBean.setShopName(bundle.getString("shopName"));
                cShopBean.setComeFrompage(bundle.getString("comeFrompage"));
                YunXinUtils.launchChatActivityByProduct(context, cShopBean);
            }
        }
    }

    @Override
    protected void routeByStoreType(Context context, Bundle bundle) {
        String adId=bundle.getString("adId");
        // The route type is derived from the ad id by YunXinUtils, and the same id is passed as
        // the route target.
        new DefaultPageRouter(context).routeUrl(YunXinUtils.getSnstoreTypeCode(adId),adId);

    }

    @Override
    protected void openAdWebView(Context context, Bundle bundle) {
        String adId="";
        if(bundle != null){
            adId=bundle.getString("adId");
        }
        // The ad id itself is passed as the web view address; it is empty when the bundle is null.
        new AppNavigator(context).openWebViewWithStatistics(adId);

    }

    @Override
    protected void routeByAdType(Context context, Bundle bundle) {
        String adId=bundle.getString("adId");
        String adTypeCode = bundle.getString("adTypeCode");
        // Unlike routeByStoreType, the type code comes from the bundle instead of being derived
        // from the id.
        new DefaultPageRouter(context).routeUrl(adTypeCode,adId);
    }

    @Override
    protected void openPageRoute(Context context, Bundle bundle) {
        String pageRouteUrl = bundle.getString("key_page_route_url");
        PageRouter.getInstance().route(context, pageRouteUrl);
    }

    @Override
    protected void openCommodityDetailWithSearch(Context context, Bundle bundle) {
        String distributorCode = bundle.getString("distributorCode");
        String cmmdtyCode = bundle.getString("cmmdtyCode");
        String searchMsg = bundle.getString("searchText");
        new SuningIntent(context).toCommodityDetail(distributorCode,cmmdtyCode,searchMsg);
    }

    @Override
    protected void openSearchList(Context context, Bundle bundle) {
        String searchType = bundle.getString("searchType");
        String keyWord = bundle.getString("keyWord");
        String zsSearchType = bundle.getString("zsSearchType");
        String zskeyWord = bundle.getString("zskeyWord");
        new AppNavigator(context).openSearchListPlain(searchType, keyWord, zsSearchType, zskeyWord);
    }

    @Override
    protected void openHomeWithStoreInfo(Context context, Bundle bundle) {
        // When a current store exists, its city, platform, business type and purchase status are
        // written into the caller's bundle before it goes to openHome, overwriting same-named
        // keys; purchase status is stored under "purchaseMode".
        StoreInfo currentStoreInfo = AddressStorage.getCurrentStoreInfo();
        if (currentStoreInfo != null) {
            bundle.putString("cityCode", currentStoreInfo.getCityCode());
            bundle.putString("platformCode", currentStoreInfo.getPlatformCode());
            bundle.putString("businessType", currentStoreInfo.getBusinessType());
            bundle.putString("purchaseMode", currentStoreInfo.getPurchaseStatus());
        }
        new AppNavigator(context).openHome(bundle);

    }

    /**
     * 解析标准参数
     */
    private StandardParams parseStandardParams(Bundle bundle) {
        StandardParams standardParams;

        String fromWhere = bundle.getString("fromWhere");
        String cmmdtyCode = bundle.getString("cmmdtyCode");
        String distributorCode = bundle.getString("distributorCode");
        // getInt returns 0 when "requestCode" is absent.
        int requestCode = bundle.getInt("requestCode");

        //兼容处理B店首页来源
        if ("bShopHome".equals(fromWhere)) {
            // For this source the params are built from the loose bundle values instead of a
            // parcelable.
            standardParams  = new StandardParams();
            standardParams.setFromWhere(fromWhere)
                    .setCmmdtyCode(cmmdtyCode)
                    .setDistributorCode(distributorCode)
                    .setRequestCode(requestCode);
        } else {
            Parcelable standardParam = bundle.getParcelable("STANDARD_KEY_PARAMS");
            if (standardParam instanceof StandardParams) {
                standardParams = (StandardParams) standardParam;
            } else if (standardParam instanceof com.mivaro.mobile.lsy.cmmdty.search.list.model.StandardParams){
                // The search-list model is a different class, so it is copied through JSON; Gson
                // fills the StandardParams fields whose names match and leaves the rest at their
                // defaults.
                Gson gson = new Gson();
                standardParams = gson.fromJson(gson.toJson(standardParam), StandardParams.class);
            } else {
                // Reached when the parcelable is absent or of another type; an absent key gives
                // null.
                standardParams = bundle.getParcelable("STANDARD_KEY_PARAMS");
            }
        }
        return standardParams;
    }

    @Override
    protected void openStandardPage(Context context, Bundle bundle) {
        StandardParams standardParams = parseStandardParams(bundle);
        new SuningIntent(context).toCmmdtyStandardPage(standardParams);
    }
}

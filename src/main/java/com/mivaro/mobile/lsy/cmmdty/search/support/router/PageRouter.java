/*
 * Turns a store-type code plus a link string into one navigation call on SearchNavigator. The
 * three-argument route picks a handler by code, and most handlers cut commodity, distributor or
 * keyword values out of the link by splitting on fixed markers, then open a product, search,
 * category or web page. The Context given to the constructor is the only shared state, and every
 * navigation builds a fresh SearchNavigator from it. The Bundle-only route overload takes its
 * values from the bundle instead of a link. The link handlers call methods on url directly, so
 * they expect it to be non-null.
 */
package com.mivaro.mobile.lsy.cmmdty.search.support.router;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.lsy.base.service.user.store.MainChannelStore;
import com.mivaro.mobile.lsy.base.util.StoreInfoUtils;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;

import java.net.URLEncoder;

/**
 *
 * 页面路由跳转类
 *
 */
public class PageRouter {
    /**
     * Kept for the router's lifetime and handed to each SearchNavigator created while routing.
     */
    protected Context context;

    public PageRouter(Context context) {
        this.context = context;
    }

    public void route(String storeTypeCode, String url) {
        // Same routing with no extras bundle.
        route(storeTypeCode, url, null);
    }

    public void route(String storeTypeCode, String url, Bundle bundle) {
        // An empty or null code sends the user to the default page and never reaches the switch,
        // which would throw on a null string.
        if (TextUtils.isEmpty(storeTypeCode)) {
            routeDefault();
            return;
        }
        SuningLog.e("storeTypeCode:-------------------" + storeTypeCode);
        // Trimmed because the string switch compares exactly, so " 1002" would otherwise fall into
        // the default branch.
        storeTypeCode = storeTypeCode.trim();
        String addId = null;
        Intent intent = new Intent();
        if(bundle != null) {
            intent.putExtras(bundle);
        }
        switch (storeTypeCode) {
            case "1002":
                routeSnUrl(url);
                break;
            case "10021":
                routeCallio(url);
                break;
            case "10022":
                routeAdId(url);
                break;
            case "10023":
                routeSubPath(url);
                break;
            case "1008":
                routeCategory();
                break;
            case "1020":
                routeWebPage(url);
                break;
            case "1021":
                break;
            case "8312":
                routeWithCity(url);
                break;
            case "8815":
                new SearchNavigator(context).openStorePage();
                break;
            case "1004":
                routeStore(url);
                break;
            case "1035":
                addId = extractAddId(url);
                // Opens the category search list for the text after the last addId= with the fixed
                // arguments "" and "4". Case 1038 makes the same call through the sort variant,
                // adding "2".
                new SearchNavigator(context).openSearchList(EmSearchType.TYPE_CATEGORY.name(), "", "4", addId);
                break;
            case "1038":
                addId = extractAddId(url);
                new SearchNavigator(context).openSearchListWithSort(EmSearchType.TYPE_CATEGORY.name(), "", "4", addId, "2");
                break;
            case "1036"://搜索关键字跳转
                addId = extractAddId(url);
                new SearchNavigator(context).openSearchByKeyword(addId);
                break;
            case "1039":
                routeInShopDistribute(url);
                break;
            case "1037":
                routeAddId(url);
                break;
            default:
                // Any code not listed, including one with stray characters inside it, hands the
                // whole link to openRouteUrl.
                new SearchNavigator(context).openRouteUrl(url);
                break;
        }

    }

    /**
     * 新版数值协议跳转
     * snurl运营跳转
     */
    protected void routeSnUrl(String url) {
        // Only links carrying this marker are parsed. Other links open nothing.
        if (url.contains("snstoreTypeCode=1002")) {
            url = url.replace(".html?snstoreTypeCode=1002", "");
            // Once the suffix is removed, the last two path segments are read. For example,
            // "h/D1/C9.html?snstoreTypeCode=1002" gives distributor D1 and commodity C9.
            String[] tempUrl = url.split("/");
            try {
                if (tempUrl.length > 1) {
                    String cmmdtyCode = tempUrl[tempUrl.length - 1];
                    String distributorCode = tempUrl[tempUrl.length - 2];
                    new SearchNavigator(context).openProduct(distributorCode, cmmdtyCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 新链接原生活动数值协议跳转
     */
    public void route(String storeTypeCode, Bundle bundle){

        if (TextUtils.isEmpty(storeTypeCode)) {
            routeDefault();
            return;
        }
        SuningLog.e("storeTypeCode:-------------------" + storeTypeCode);
        storeTypeCode = storeTypeCode.trim();
        Intent intent = new Intent();
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        // Only code 1004 acts here. Any other code opens nothing.
        switch (storeTypeCode) {
            case "1004":
                /*
                 * 搜索相关: bundle 中 addId 为关键字
                 * searchScanType :3 代表扫描条码搜索
                 *                 1 代表关键字搜索
                 */
                String addId = "";
                String searchScanType = "";
                if(bundle != null) {
                    // A missing key yields null, which is passed on unchanged.
                    addId = bundle.getString("addId");
                    searchScanType = bundle.getString("searchScanType");
                }
                // Scan type "3" opens the barcode scan search. Any other value, including null or
                // a null bundle, opens the keyword search.
                if("3".equals(searchScanType)){
                    new SearchNavigator(context).openScanSearch(addId);
                }else{
                    new SearchNavigator(context).openSearchByKeyword(addId);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 默认页面跳转
     */
    protected void routeDefault() {
        new SearchNavigator(context).openPage1006();
    }

    /**
     * 打开网页
     */
    protected void routeWebPage(String url) {
        new SearchNavigator(context).openWebUrl(url);
    }

    /**
     * 跳转商品分类
     */
    protected void routeCategory() {
        new SearchNavigator(context).openCategory();
    }

    /**
     * addId 跳转
     */
    protected void routeAddId(String url) {
        if (url.contains("addId=")) {
            // Everything after the first addId= is split on "@A@", and only the last two pieces
            // are used. For example, "x?addId=D1@A@C9" opens distributor D1 with commodity C9.
            String[] addId_value = url.split("addId=");
            if (addId_value.length > 1) {
                String[] addIds = addId_value[1].split("@A@");
                try {
                    if (addIds.length > 1) {
                        String cmmdtyCode = addIds[addIds.length - 1];
                        String distributorCode = addIds[addIds.length - 2];
                        new SearchNavigator(context).openProduct(distributorCode, cmmdtyCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * snstoreTypeCode=10021时的url解析跳转
     */
    protected void routeCallio(String url) {
        if (url.contains("callioswebviewcontroller")) {
            url = url.replace("snstoreTypeCode=10021", "");
            try {
                // For example, "callioswebviewcontroller:x:C9:0::1:D1" splits into
                // "callioswebviewcontroller:x:C9" and "D1". The last colon field of the first
                // piece, C9, is the commodity, and D1 is the distributor.
                String[] strings = url.split(":0::1:");
                if (strings.length >= 2) {
                    String distributorCode = strings[strings.length - 1];
                    String[] codeParts = strings[strings.length - 2].split(":");
                    if (codeParts.length >= 1) {
                        String cmmdtyCode = codeParts[codeParts.length - 1];
                        new SearchNavigator(context).openProduct(distributorCode, cmmdtyCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳商品详情页
     */
    protected void routeAdId(String url) {
        if (url.contains("snstoreTypeCode=10022")) {
            url = url.replace("snstoreTypeCode=10022", "");
            // For example, "p?snstoreTypeCode=10022&adId=C9_D1" becomes "p?&adId=C9_D1". The part
            // after "&adId=" is split on "_", giving C9 and D1.
            String[] temURL = url.split("&adId=");
            try {
                if (temURL.length > 1) {
                    String[] aftUrl = temURL[temURL.length - 1].split("_");
                    if (aftUrl.length > 1) {
                        // Unlike the other handlers, the commodity comes before the distributor
                        // here.
                        String cmmdtyCode = aftUrl[aftUrl.length - 2];
                        String distributorCode = aftUrl[aftUrl.length - 1];
                        new SearchNavigator(context).openProduct(distributorCode, cmmdtyCode);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳商品详情页
     */
    protected void routeSubPath(String url) {
        if (url.contains("snstoreTypeCode=10023")) {
            // The removed suffix has no '?' between ".html" and the marker, so
            // "h/D1/C9.htmlsnstoreTypeCode=10023" yields distributor D1 and commodity C9.
            url = url.replace(".htmlsnstoreTypeCode=10023", "");
            String[] strings = url.split("/");
            try {
                if (strings.length > 1) {
                    String cmmdtyCode = strings[strings.length - 1];
                    String distributorCode = strings[strings.length - 2];
                    new SearchNavigator(context).openProduct(distributorCode, cmmdtyCode);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 与城市相关(代表跳转到web的H5页面)
     */
    protected void routeWithCity(String url) {

        StringBuffer urlBuffer = new StringBuffer(url);
        // Links that already hold cityCode= are opened unchanged.
        if (!url.contains("cityCode=")) {
            UserService2 accountInfo = getAccountInfo();
            // Store, customer and permission values are added only when the account service exists
            // and the sync flag is set. Otherwise every key is appended with an empty value, and
            // both roles are set to 0.
            if(accountInfo != null && UserService2.isSyncFlag()){
                StoreInfo storeInfo = StoreInfoUtils.getCurrentStore();
                if(storeInfo != null){
                    // Each pair starts with '&' and no '?' is ever added, so the incoming link
                    // needs to already have a query part.
                    urlBuffer.append("&provCode=");
                    urlBuffer.append(storeInfo.getProvCode());

                    urlBuffer.append("&cityCode=");
                    urlBuffer.append(storeInfo.getCityCode());

                    urlBuffer.append("&districtCode=");
                    urlBuffer.append(storeInfo.getDistrictCode());

                    urlBuffer.append("&town=");
                    urlBuffer.append(storeInfo.getTownCode());

                    urlBuffer.append("&addrDetail=");
                    // The address detail is the only URL-encoded value, since free text can hold
                    // spaces or reserved characters. The codes are appended raw.
                    urlBuffer.append(URLEncoder.encode(storeInfo.getDetailAddress()));

                    urlBuffer.append("&storeCode=");
                    urlBuffer.append(storeInfo.getStoreCode());
                }else {
                    // Without a current store, the address keys are still sent, with empty values.
                    urlBuffer.append("&provCode=");
                    urlBuffer.append("&cityCode=");
                    urlBuffer.append("&districtCode=");
                    urlBuffer.append("&town=");
                    urlBuffer.append("&addrDetail=");
                    urlBuffer.append("&storeCode=");
                }


                urlBuffer.append("&custNo=");
                urlBuffer.append(accountInfo.getCustNo());

                urlBuffer.append("&employeeStore=");
                urlBuffer.append(accountInfo.getMerchantCustNo());

                // The key is appended even when no main channel exists, which leaves its value
                // empty.
                urlBuffer.append("&channelCode=");
                PSCChannal.ChannelTempletBean channelTempletBean = MainChannelStore.getMainChannel();
                if (channelTempletBean != null) {
                    urlBuffer.append(channelTempletBean.getChannelCode());
                }

                // Each role is 1 when the user holds the matching function permission, and 0
                // otherwise.
                if (AuthorityManager.checkAuthority(context, EmFunctionType.f_shop_goods_detail)) {
                    urlBuffer.append("&priceRole=1");
                } else {
                    urlBuffer.append("&priceRole=0");
                }
                if (AuthorityManager.checkAuthority(context, EmFunctionType.f_shop_add_shopcar)) {
                    urlBuffer.append("&cartRole=1");
                } else {
                    urlBuffer.append("&cartRole=0");
                }
            }else
            {
                urlBuffer.append("&provCode=");
                urlBuffer.append("&cityCode=");
                urlBuffer.append("&districtCode=");
                urlBuffer.append("&town=");
                urlBuffer.append("&addrDetail=");
                urlBuffer.append("&storeCode=");
                urlBuffer.append("&custNo=");
                urlBuffer.append("&channelCode=");
                urlBuffer.append("&employeeStore=");
                urlBuffer.append("&priceRole=0");
                urlBuffer.append("&cartRole=0");
            }

        }
        new SearchNavigator(context).openWebUrl(urlBuffer.toString());
    }

    private UserService2 getAccountInfo() {
        // Fetched by name from the app's service manager on every call. routeWithCity checks the
        // result for null before using it.
        return (UserService2) AppContext.getInstance().getServiceManager().getService("lsy_account_info");
    }

    /**
     * 搜索跳转
     */
    private void routeStore(String url) {
        if (url.contains("snstoreTypeCode=")) {
            // For example, "s?snstoreTypeCode=1004&shoes" splits into "s?" and "&shoes". Dropping
            // the first character gives the keyword "shoes".
            String[] urlparams = url.split("snstoreTypeCode="
                    + String.valueOf("1004"));
            String keyStr = "";
            if (urlparams.length > 1) {
                // Without an '&' after the marker, the keyword stays empty and an empty keyword
                // search is opened.
                if (urlparams[1].indexOf("&") != -1) {
                    keyStr = urlparams[1].substring(1);
                }
            }
            new SearchNavigator(context).openSearchByKeyword(keyStr);
        }
    }

    private String extractAddId(String url){
        String adId = "";
        if(url.contains("addId=")){
            String keyStrArr[] = url.split("addId=");
            // Returns the text after the last addId=, including any later parameters. A link with
            // no addId= gives "".
            adId = keyStrArr[keyStrArr.length - 1];
        }
        return adId;
    }

    private void routeInShopDistribute(String url) {
        // For example, "x?addId=123@A@ShopA" gives distributor name "ShopA" and id "123".
        int aIndex = url.lastIndexOf("@A@");
        String distributorName = url.substring(aIndex + 3);
        String addId = "";
        if (url.contains("addId=")) {
            int addIdIndex = url.lastIndexOf("addId=");
            // The id is read only when "@A@" comes after addId=. Otherwise it stays empty.
            if (aIndex > addIdIndex) {
                addId = url.substring(addIdIndex + 6, aIndex);
            }

        }
        // An id of "0" is treated as no id.
        if ("0".equals(addId)) {
            addId = "";
        }
        new SearchNavigator(context).openSearchResult(EmSearchType.TYPE_INSHOP_DISTRIBUTE.name(), addId, EmZsSearchType.TYPE_ASSOCIATE_DISTRIBUTE.name(), distributorName);
    }
}

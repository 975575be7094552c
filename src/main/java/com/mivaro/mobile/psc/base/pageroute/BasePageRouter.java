/*
 * Turns a store-type or ad-type code, together with a url or a Bundle, into a screen change. Each
 * route method trims the code and switches on it. It then either calls an AppNavigator or
 * SearchNavigator open method, or hands off to a helper that cuts shop and commodity codes out of
 * the url by plain string splitting. An empty code goes to routeFallback, which by default opens
 * the main tab, and unknown codes in the url-based methods open the url in a web view. The Context
 * given to the constructor is handed to every navigator built here, and the protected helpers are
 * the points a subclass can override.
 */
package com.mivaro.mobile.psc.base.pageroute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.config.AppConfig;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.service.user.store.MainChannelStore;
import com.mivaro.mobile.lsy.base.bridge.BridgeHub;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.epa.purchaseloan.PurchaseLoanManager;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.common.constants.UrlConstants;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.myinfo.receiveaddr.address.AddressStorage;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;

/**
 * Description:
 *      提供页面路由策略的默认实现
 */

public abstract class BasePageRouter extends UrlRouter {

    /**
     * 忘记密码Url
     */
    public static final String forgetPwdUrl = AppConfig.ACCOUNT_BASE_URL + "forgetpwd";
    /**
     * Kept for every AppNavigator and SearchNavigator created by the route methods; code 1041
     * casts it to Activity, so that code needs the router to have been built with an Activity.
     */
    protected Context context;


    /**
     * Reads the keyword and addId from a url shaped like ...addId=ID@A@KEYWORD; for
     * ...addId=123@A@phone the keyword is phone and addId is 123, and the in-shop distribute
     * search is opened with both.
     */
    private void routeSearchInShop(String url) {
        // The keyword is everything after the last @A@; with no @A@ present lastIndexOf gives -1,
        // so the keyword becomes the url from index 2 onward.
        String keyword = url.substring(url.lastIndexOf("@A@") + 3);
        String addId = "";
        if (url.contains("addId=")) {
            int startIndex = url.lastIndexOf("addId=");
            int endIndex = url.lastIndexOf("@A@");
            // addId is only taken when the last addId= comes before the last @A@; otherwise it
            // stays empty and the search runs without a shop id.
            if (endIndex > startIndex) {
                addId = url.substring(startIndex + 6, endIndex);
            }
        }
        // An addId of "0" is treated the same as no addId.
        if ("0".equals(addId)) {
            addId = "";
        }
        SearchNavigator searchNavigator = new SearchNavigator(context);
        searchNavigator.openSearchResult(EmSearchType.TYPE_INSHOP_DISTRIBUTE.name(), addId, EmZsSearchType.TYPE_ASSOCIATE_DISTRIBUTE.name(), keyword);
    }


    public BasePageRouter(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * 根据商品类型标识StoreTypeCode进行页面路由
     *
     * @param storeTypeCode 商品类型标识
     * @param url           原始URL
     */
    public void routeByStoreType(final String storeTypeCode, final String url) {
        // Same routing as the Bundle variant, with no extras attached.
        routeByStoreTypeWithBundle(storeTypeCode, url, null);
    }

    /**
     * 根据商品类型标识StoreTypeCode进行页面路由
     *
     * @param storeTypeCode 商品类型标识
     * @param url           原始URL
     */
    public void routeByStoreTypeWithBundle(final String storeTypeCode, final String url, final Bundle bundle) {
        // Empty or null codes never reach the switch and fall back to the main tab.
        if (TextUtils.isEmpty(storeTypeCode)) {
            routeFallback();
        } else {
            SuningLog.e("storeTypeCode:-------------------" + storeTypeCode);
            // Trimmed so that a code with stray spaces, such as " 1002 ", still matches its case.
            final String newStoreCode = storeTypeCode.trim();
            Intent intent = new Intent();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            // Derived once from the url and shared by the 2005 to 2019 cases, which read their ids
            // from it instead of the raw url.
            final String urlStr = YunXinUtils.getAddId(url);
            switch (newStoreCode) {
                // Codes 0, 1021 and 2006 are matched on purpose so they do nothing instead of
                // reaching the default web-view branch.
                case "0":
                    break;
                case "1002":
                    routeGoodsDetail1002(url);
                    break;
                case "1004":
                    routeStoreInfo1004(url);
                    break;
                case "1005":
                    routeToCategory();
                    break;
                case "1008":
                    routeToStore();
                    break;
                case "1015":
                    routeLoginCheckedUrl(url);
                    break;
                case "1020":
                    routeToUrl(url);
                    break;
                case "1021":
                    break;
                case "1022":
                    new AppNavigator(context).openShopcart();
                    break;
                case "1023":
                    new AppNavigator(context).openConfirmOrder();
                    break;
                case "1035":
                    // 1035 and 1038 open the same category search from the text after the last
                    // addId=; 1038 only adds a sort value of "2".
                    new AppNavigator(context).openSearchList(EmSearchType.TYPE_CATEGORY.name(), "", "4", extractAddId(url));
                    break;
                case "1036":
                    new AppNavigator(context).openSearchByKeyword(extractAddId(url));
                    break;
                case "1037":
                    routeDistributorGoods(url);
                    break;
                case "1038":
                    new AppNavigator(context).openSearchListSorted(EmSearchType.TYPE_CATEGORY.name(), "", "4", extractAddId(url), "2");
                    break;
                case "1039":
                    routeSearchInShop(url);
                    break;
                case "1041":
                    PurchaseLoanManager.Companion.getInstance().openEntrance((Activity) context);
                    break;
                case "2000":
                    new AppNavigator(context).openSalesListFromFlag(context.getString(R.string.mining_sales_tab_all_order));
                    break;
                case "2001":
                    new AppNavigator(context).openMainTab();
                    break;
                case "2002":
                    new SearchNavigator(context).openStorePage();
                    break;
                case "2005": {
                    String orderNo = null;
                    String groupcodeId = null;
                    String type = null;
                    String suffix = null;
                    // A value without an underscore skips parsing, and orderNo stays null, so
                    // nothing opens.
                    if (!TextUtils.isEmpty(urlStr) && urlStr.contains("_")) {
                        String[] urlStrs = urlStr.split("_");
                        SuningLog.e("urlStr.length", "" + urlStrs.length);
                        // 仅处理四段式的参数
                        if (urlStrs != null && urlStrs.length == 4) {
                            try {
                                orderNo = urlStrs[0];
                                groupcodeId = urlStrs[1];
                                type = urlStrs[2];
                                suffix = urlStrs[3];
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    if (!TextUtils.isEmpty(orderNo)) {
                        // The argument order here, groupcodeId, orderNo, suffix, type, differs
                        // from the order the parts were read in.
                        new AppNavigator(context).openRebateDetails(groupcodeId, orderNo, suffix, type);
                    }
                    break;
                }
                case "2006":
                    break;
                case "2007":
                    // Codes 2007, 2008 and 2009 all open the same order detail screen with the
                    // whole derived value.
                    if (!TextUtils.isEmpty(urlStr)) {
                        new AppNavigator(context).openMiningSalesOrderDetail(urlStr);
                    }
                    break;
                case "2008":
                    if (!TextUtils.isEmpty(urlStr)) {
                        new AppNavigator(context).openMiningSalesOrderDetail(urlStr);
                    }
                    break;
                case "2009":
                    if (!TextUtils.isEmpty(urlStr)) {
                        new AppNavigator(context).openMiningSalesOrderDetail(urlStr);
                    }
                    break;
                case "2010":
                    // Unlike its neighbours, this case opens the list even when the derived value
                    // is empty.
                    new AppNavigator(context).openMiningSalesList(urlStr);
                    break;
                case "2011":
                    if (!TextUtils.isEmpty(urlStr)) {
                        String[] urlStrs = urlStr.split("_");
                        if (urlStrs != null && urlStrs.length > 0) {
                            try {
                                // Needs at least two parts; for "x_y_z" the rule page gets y and
                                // z, the last two parts.
                                if (urlStrs.length > 1) {
                                    String secondLast = urlStrs[urlStrs.length - 2];
                                    String last = urlStrs[urlStrs.length - 1];
                                    new AppNavigator(context).openAppRuleRebate(secondLast, last, context.getString(R.string.info_app_rule));
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case "2018":
                    if (!TextUtils.isEmpty(urlStr)) {
                        String[] urlStrs = urlStr.split("_");
                        if (urlStrs != null && urlStrs.length > 0) {
                            try {
                                // For "x_C_S" the shop code is S, the last part, and the commodity
                                // code is C, the part before it.
                                if (urlStrs.length > 1) {
                                    String shopCode = urlStrs[urlStrs.length - 1];
                                    String commdtyCode = urlStrs[urlStrs.length - 2];
                                    new AppNavigator(context).openCommodityDetailWithStore(shopCode, commdtyCode);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case "2019":
                    if (!TextUtils.isEmpty(urlStr)) {
                        new AppNavigator(context).openQuestionStart(urlStr);
                    }
                    break;
                case "2020":
                    // Ignores the url entirely and builds the target from AppConfig and the user
                    // type.
                    routeToUrlWithSuffix();
                    break;
                case "2021":
                    new AppNavigator(context).openNoticeList();
                    break;
                case "8312":
                    routeWithLocation(url);
                    break;
                case "8815":
                    new SearchNavigator(context).openStorePage();
                    break;
                // Codes 10021, 10022 and 10023 each parse a different url layout for the shop and
                // commodity codes.
                case "10021":
                    routeCallIosWebView(url);
                    break;
                case "10022":
                    routeGoodsDetail10022(url);
                    break;
                case "10023":
                    routeGoodsDetail10023(url);
                    break;
                default:
                    // Any code not listed, including a well-formed but unknown one, shows the url
                    // itself in a web view.
                    routeToUrl(url);
                    break;
            }
        }
    }

    /**
     * 根据添加类型进行页面"路由"
     *
     * @param adTypeCode adType code
     * @param url        默认跳转的URL
     */
    public void routeByAdType(final String adTypeCode, final String url) {
        // Only code 1001 has its own target; every other non-empty code opens the url.
        if (TextUtils.isEmpty(adTypeCode)) {
            routeFallback();
        } else {
            SuningLog.e("adTypeCode:-------------------" + adTypeCode);
            switch (adTypeCode.trim()) {
                case "1001":
                    new AppNavigator(context).openMainTab();
                    break;
                default:
                    routeToUrl(url);
                    break;
            }
        }
    }

    /**
     * Routes from Bundle extras instead of a url; codes with no case here do nothing, unlike
     * routeByStoreTypeWithBundle, which opens a web view for them.
     */
    public void routeByStoreTypeAndExtras(final String storeTypeCode, final Bundle bundle) {
        if (TextUtils.isEmpty(storeTypeCode)) {
            routeFallback();
        } else {
            SuningLog.e("storeTypeCode:-------------------" + storeTypeCode);
            final String newStoreCode = storeTypeCode.trim();
            // This Intent carries the Bundle extras and is passed on only by code 1026.
            Intent intent = new Intent();
            if (bundle != null) {
                intent.putExtras(bundle);
            }
            switch (newStoreCode) {
                case "1004":
                    String id = "";
                    String searchScanType = "";
                    if (bundle != null) {
                        id = bundle.getString("addId");
                        searchScanType = bundle.getString("searchScanType");
                    }
                    // A searchScanType of "3" opens the scan-based search, while any other value,
                    // or none, opens the keyword search with the same id.
                    if ("3".equals(searchScanType)) {
                        new AppNavigator(context).openSearchByScan(id);
                    } else {
                        new AppNavigator(context).openSearchByKeyword(id);
                    }
                    break;
                case "1026":
                    new AppNavigator(context).openSuperGuideAuthLogin(intent);
                    break;
                case "1226":
                    id = "";
                    if (bundle != null) {
                        id = bundle.getString("addId");
                        bundle.getString("protocol");
                    }
                    // For an addId of "S1_x" the loop keeps only index 0, so the keyword search
                    // opens with S1; any exception in this block is swallowed.
                    String[] urlStrs = id.split("_");
                    try {
                        String storeId = "";
                        for (int i = 0; i < urlStrs.length; i++) {
                            switch (i) {
                                case 0:
                                    storeId = urlStrs[0];
                                    break;
                            }
                        }
                        new AppNavigator(context).openSearchByKeyword(storeId);
                    } catch (Exception e) {
                    }
                    break;
                case "1002":
                    String addId = "";
                    if (bundle != null) {
                        addId = bundle.getString("addId");
                    }
                    // A null or empty addId ends this case without navigating.
                    if (!GeneralUtils.isNotNullOrZeroLenght(addId)) {
                        break;
                    }
                    // Lower-casing lets the b2c and b2b checks match any casing, but it also means
                    // the codes passed on are lower case.
                    addId = addId.toLowerCase();
                    // Any id containing b2c shows a toast and returns, which also skips the break
                    // below.
                    if (addId.contains("b2c")) {
                        ToastUtil.showMessage("该商品为门店现货，暂不支持查看详情");
                        return;
                    }
                    if (addId.contains("_")) {
                        String[] addIdArray = addId.split("_");
                        // For exactly three parts the b2b marker sets the order: "b2b_S_C" opens
                        // shop S with commodity C, and "C_S_b2b" also opens shop S with commodity
                        // C; any other three-part id does nothing.
                        if (addIdArray.length == 3) {
                            if (addId.startsWith("b2b")) {
                                new AppNavigator(context).openCommodityDetailWithStore(addIdArray[1], addIdArray[2]);
                            } else if (addId.endsWith("b2b")) {
                                new AppNavigator(context).openCommodityDetailWithStore(addIdArray[1], addIdArray[0]);
                            }
                        } else {
                            // With more than three parts, the first part is taken as the commodity
                            // and the second as the shop, and the page opens only when some part
                            // is exactly b2b.
                            List<String> ids = Arrays.asList(addIdArray);
                            if(ids.size() >= 3) {
                                String cmmdtyCode = ids.get(0);
                                String shopCode = ids.get(1);
                                if (ids.contains("b2b")) {
                                    new AppNavigator(context).openCommodityDetailWithStore(shopCode, cmmdtyCode);
                                }
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Appends the normal apply-progress path when getUserInfo().isNormalUser() is true and the vip
     * path otherwise, then opens the result in a web view.
     */
    private void routeToUrlWithSuffix() {
        String url = AppConfig.APPLY_BASE_URL;
        boolean isPool = BridgeHub.getInstance().getServiceBridge().getUserInfo().isNormalUser();
        if (isPool) {
            url += UrlConstants.applyProgress;
        } else {
            url += UrlConstants.vipApplyProgress;
        }
        new AppNavigator(context).openWebView(url);
    }

    /**
     * Target for empty codes in all three public route methods; a subclass can override it to
     * change that target.
     */
    protected void routeFallback() {

        new AppNavigator(context).openMainTab();
    }

    protected void routeToCategory() {
        new AppNavigator(context).openCategory();
    }

    protected void routeToUrl(final String url) {
        new AppNavigator(context).openWebView(url);
    }

    /**
     * Despite its name this opens the shop cart, the same screen as code 1022.
     */
    protected void routeToStore() {
        new AppNavigator(context).openShopcart();
    }

    /**
     * For a url ending a/b/S/C.html?...snstoreTypeCode=1002, the text before .html? is cut at its
     * last slash to give C, then at the slash before that to give S, and the detail opens for shop
     * S and commodity C.
     */
    protected void routeGoodsDetail1002(final String url) {
        if (url.contains("snstoreTypeCode=1002")) {
            try {
                int urlIndex = url.indexOf(".html?");
                if (urlIndex > -1) {
                    String retStr =  url.substring(0, urlIndex);
                    int urlSlashIndex = retStr.lastIndexOf("/");
                    // Each slash must sit above index 0, so a url whose first character is the
                    // only slash yields nothing.
                    if (urlSlashIndex > 0) {
                        String cmmdtyCode = retStr.substring(urlSlashIndex + 1, urlIndex);
                        retStr = retStr.substring(0, urlSlashIndex);
                        int urlSlashIndex2 = retStr.lastIndexOf("/");
                        if (urlSlashIndex2 > 0) {
                            String shopCode = retStr.substring(urlSlashIndex2 + 1, urlSlashIndex);
                            SuningLog.e("cydl", "startGoodsDetail: distributorCode = " + shopCode + ", cmmdtyCode = " + cmmdtyCode);
                            new AppNavigator(context).openCommodityDetailWithStore(shopCode, cmmdtyCode);
                        }
                    }
                }
            } catch (Exception e) {
                // Parsing failures are only logged, and the user stays on the current screen.
                SuningLog.e(e.getMessage());
            }
        }
    }

    protected void routeCallIosWebView(final String url) {

        if (url.contains("callioswebviewcontroller")) {
            // The code marker is removed first so that its text cannot be mistaken for part of the
            // ids.
            String tempStr = url.replace("snstoreTypeCode=10021", "");
            try {
                // For "...:X:0::1:Y" the last piece Y is passed first and X, the last colon part
                // of the piece before it, is passed second.
                String[] urls1 = tempStr.split(":0::1:");
                if (urls1.length >= 2) {
                    String sku = urls1[urls1.length - 1];
                    String[] urls2 = urls1[urls1.length - 2].split(":");
                    if (urls2.length >= 1) {
                        new AppNavigator(context).openCommodityDetailWithStore(sku, urls2[urls2.length - 1]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }

    }

    protected void routeGoodsDetail10022(final String url) {
        if (url.contains("snstoreTypeCode=10022")) {
            String tempStr = url.replace("snstoreTypeCode=10022", "");
            // For "...&adId=C_S" the last underscore part S is passed first and the one before it,
            // C, is passed second.
            String[] urls1 = tempStr.split("&adId=");
            try {
                if (urls1.length > 1) {
                    String[] urls2 = urls1[urls1.length - 1].split("_");
                    if (urls2.length > 1) {
                        new AppNavigator(context).openCommodityDetailWithStore(urls2[urls2.length - 1], urls2[urls2.length - 2]);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Splits on addId= and uses the first piece after it; for "addId=C@A@S" the detail opens with
     * C first and S second, which is the reverse order of the other helpers.
     */
    protected void routeDistributorGoods(final String url) {
        if (url.contains("addId=")) {
            String[] urls1 = url.split("addId=");
            if (urls1.length > 1) {

                String[] urls2 = urls1[1].split("@A@");
                try {
                    // Fewer than two @A@ parts means no navigation.
                    if (urls2.length > 1) {
                        String shopCode = urls2[urls2.length - 1];
                        String commdtyCode = urls2[urls2.length - 2];
                        new AppNavigator(context).openCommodityDetailWithStore(commdtyCode, shopCode);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

    }

    /**
     * For "x/product/S/C.html?snstoreTypeCode=10023" the text after /product/ gives S up to the
     * next slash and C up to the next dot.
     */
    protected void routeGoodsDetail10023(final String url) {
        if (url.contains("snstoreTypeCode=10023")) {
            String tempStr = url.replace(".htmlsnstoreTypeCode=10023", "");
            try {
                int urlIndex = tempStr.indexOf("/product/");
                if (urlIndex > -1) {
                    // The 9 skipped characters are the length of "/product/".
                    tempStr = tempStr.substring(urlIndex + 9);
                    urlIndex = tempStr.indexOf("/");
                    if (urlIndex >= 0) {
                        String shopCode = tempStr.substring(0, urlIndex);
                        tempStr = tempStr.substring(urlIndex + 1);
                        urlIndex = tempStr.indexOf(".");
                        // The commodity code must be at least one character, because a dot at
                        // index 0 is rejected.
                        if (urlIndex > 0) {
                            String cmmdtyCode = tempStr.substring(0,  urlIndex);
                            SuningLog.e("cydl", "startGoodsDetail3: distributorCode = " + shopCode + ", cmmdtyCode = " + cmmdtyCode);
                            new AppNavigator(context).openCommodityDetailWithStore(shopCode, cmmdtyCode);
                        }
                    }

                }
            } catch (Exception e) {
                SuningLog.e(e.getMessage());
            }
        }
    }

    /**
     * Logged-in users get the url with &custnum= and their customer number added, opened with the
     * title argument "no"; everyone else is sent to the login page.
     */
    protected void routeLoginCheckedUrl(final String url) {
        if (LoginSessionManager.isLoggedInPscUser()) {
            StringBuffer sb = new StringBuffer(url).append("&custnum=").append(BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNum());
            new AppNavigator(context).openWebViewWithTitle(sb.toString(), "no");
        } else {
            new AppNavigator(context).openPscLogin();
        }
    }

    /**
     * Urls that already carry cityCode= open unchanged; otherwise location, customer, channel and
     * permission parameters are appended with a leading &, so the url is expected to already have
     * a query part.
     */
    protected void routeWithLocation(final String url) {
        StringBuffer sb = new StringBuffer(url);
        if (!url.contains("cityCode=")) {
            if (LoginSessionManager.isLoggedInPscUser()) {
                StoreInfo address = AddressStorage.getCurrentStoreInfo();
                // Without a stored address the keys are still sent, only with empty values.
                if (address != null) {
                    sb.append("&provCode=");
                    sb.append(address.getProvCode());
                    sb.append("&cityCode=");
                    sb.append(address.getCityCode());
                    sb.append("&districtCode=");
                    sb.append(address.getDistrictCode());
                    sb.append("&town=");
                    sb.append(address.getTownCode());
                    sb.append("&addrDetail=");
                    // The free-text address is URL-encoded because it can hold spaces and other
                    // reserved characters, while the code fields are appended as they are.
                    sb.append(URLEncoder.encode(address.getDetailAddress()));
                    sb.append("&storeCode=");
                    sb.append(address.getStoreCode());
                } else {
                    sb.append("&provCode=");
                    sb.append("&cityCode=");
                    sb.append("&districtCode=");
                    sb.append("&town=");
                    sb.append("&addrDetail=");
                    sb.append("&storeCode=");
                }
                sb.append("&custNo=");
                sb.append(BridgeHub.getInstance().getServiceBridge().getUserInfo().getCustNum());
                sb.append("&employeeStore=");
                sb.append(BridgeHub.getInstance().getServiceBridge().getUserInfo().getEmployeeStore());
                sb.append("&channelCode=");
                PSCChannal.ChannelTempletBean channelTempletBean = MainChannelStore.getMainChannel();
                // With no main channel, channelCode is still appended, with an empty value.
                if (channelTempletBean != null) {
                    sb.append(channelTempletBean.getChannelCode());
                }

                // Each role flag is 1 only when AuthorityManager grants the matching function, and
                // 0 otherwise.
                if (AuthorityManager.checkAuthority(SuningApplication.getInstance().getApplicationContext(), EmFunctionType.f_shop_goods_detail)) {
                    sb.append("&priceRole=1");
                } else {
                    sb.append("&priceRole=0");
                }

                if (AuthorityManager.checkAuthority(SuningApplication.getInstance().getApplicationContext(), EmFunctionType.f_shop_add_shopcar)) {
                    sb.append("&cartRole=1");
                } else {
                    sb.append("&cartRole=0");
                }
            } else {
                // Logged-out users get every key with an empty value and both role flags set to 0.
                sb.append("&provCode=");
                sb.append("&cityCode=");
                sb.append("&districtCode=");
                sb.append("&town=");
                sb.append("&addrDetail=");
                sb.append("&storeCode=");
                sb.append("&custNo=");
                sb.append("&channelCode=");
                sb.append("&employeeStore=");
                sb.append("&priceRole=0");
                sb.append("&cartRole=0");
            }
        }
        new AppNavigator(context).openWebView(sb.toString());
    }

    /**
     * For "...snstoreTypeCode=1004&S" the text after the marker is "&S", and dropping its first
     * character gives shop code S.
     */
    private void routeStoreInfo1004(final String url) {
        if (url.contains("snstoreTypeCode=")) {
            String[] splits = url.split("snstoreTypeCode=" + String.valueOf("1004"));
            String shopCode = "";
            // When nothing follows the marker, or what follows has no &, the keyword search still
            // opens, with an empty shop code.
            if (splits.length > 1 && splits[1].indexOf("&") != -1) {
                shopCode = splits[1].substring(1);
            }
            new AppNavigator(context).openSearchByKeyword(shopCode);
        }
    }
    
    /**
     * Returns the text after the last addId=, for example 5 from "a?addId=5", or an empty string
     * when the marker is absent.
     */
    private String extractAddId(String url) {
        String addId = "";
        if (url.contains("addId=")) {
            String[] splits = url.split("addId=");
            addId = splits[splits.length - 1];
        }
        return addId;
    }
}

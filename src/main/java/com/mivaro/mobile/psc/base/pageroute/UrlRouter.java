/*
 * Turns a type code plus a URL or Bundle into a navigation action. Most codes open a native page
 * through PscPageNavigator, AppNavigator, SearchNavigator, OrderNavigator or UrlOpener, and
 * unknown codes fall back to a web page. routeUrlWithBundle is the main entry point: it requires a
 * logged-in user, normalises the code and URL, then switches on the code. Depending on the code it
 * either navigates directly or hands the URL to a parser that pulls distributor and commodity
 * codes out of one of several URL layouts. routeAdType and routeStoreType are separate switches,
 * for ad codes and for codes whose parameters come from a Bundle. The only instance state is the
 * Context given to the constructor, and every method except the constructor first asks the Robust
 * PatchProxy whether a patch replaces it.
 */
package com.mivaro.mobile.psc.base.pageroute;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.service.user.store.MainChannelStore;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.util.StoreUtil;
import com.mivaro.mobile.lsy.cmmdty.search.SearchNavigator;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmSearchType;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.EmZsSearchType;
import com.mivaro.mobile.lsy.order.OrderNavigator;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.psc.common.constants.UrlPathConstants;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.loginregister.session.LoginSessionManager;
import com.mivaro.mobile.psc.protocol.PermissionChecker2;
import com.mivaro.mobile.user.common.UrlOpener;
import com.mivaro.mobile.yunxin.depend.YunXinUtils;

import java.net.URLEncoder;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 页面路由：根据类型码跳转对应页面
 */
public abstract class UrlRouter {
    /**
     * Passed to every PatchProxy.proxy call in this class; the Robust runtime uses it to decide
     * whether a loaded patch handles the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built once at class load by appending the "forgetpwd" path to UrlConfig.ACCOUNT_BASE_URL.
     */
    public static final String forgetPwdUrl = UrlConfig.ACCOUNT_BASE_URL + "forgetpwd";
    /**
     * Used to construct every navigator. The "3018" and "5002" cases also test whether it is a
     * WebViewActivity or an Activity before acting on it.
     */
    protected Context context;

    public UrlRouter(Context context) {
        this.context = context;
    }

    /**
     *普通跳转
     * @param storeTypeCode
     * @param url
     */
    public void routeUrl(String storeTypeCode, String url) {
        // If a Robust patch handles this method, isSupported is true and the original body is
        // skipped. The same guard opens every method below.
        if (PatchProxy.proxy(new Object[]{storeTypeCode, url}, this, changeQuickRedirect, false, 30424, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Delegates with a null bundle. Cases that read the bundle therefore use their defaults:
        // an empty element name for 1035, 1038, 1040, 1042 and 1043, and a shown title for 8312.
        routeUrlWithBundle(storeTypeCode, url, null);
    }

    /**
     * 跳转并带参数
     * @param storeTypeCode
     * @param url
     * @param bundle
     */
    public void routeUrlWithBundle(String storeTypeCode, String url, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{storeTypeCode, url, bundle}, this, changeQuickRedirect, false, 30425, new Class[]{String.class, String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // Login gate that runs before anything else. A user who is not logged in gets the login
        // page, and the raw code and url are stored under the "actionAdTypeCode" and
        // "yxOfflineAction" preference keys; nothing is routed on this call.
        if(!LoginSessionManager.isLoggedInPscUser()){
            new PscPageNavigator(context).openLogin();
            SuningSP.getInstance().putPreferencesVal("actionAdTypeCode",storeTypeCode);
            SuningSP.getInstance().putPreferencesVal("yxOfflineAction",url);
            return;
        }
        // An empty or null code opens the home page before any URL cleanup or parsing happens.
        if (TextUtils.isEmpty(storeTypeCode)) {
            //首页
            openHomePage();
            return;
        } else {
            SuningLog.e("storeTypeCode:-------------------" + storeTypeCode);
            // Trimming lets padded codes match the switch labels, for example " 1002 " matches
            // "1002". The log line still shows the untrimmed value.
            storeTypeCode = storeTypeCode.trim();
        }
        // Removes every tab, carriage return and line feed anywhere in the url, then trims the
        // ends, so "a\nb " becomes "ab". A null or empty url skips this cleanup and reaches the
        // switch unchanged.
        if(GeneralUtils.isNotNullOrZeroLenght(url)){
            Pattern p = Pattern.compile("\t|\r|\n");
            Matcher matcher = p.matcher(url);
            url = matcher.replaceAll("");
            url = url.trim();
        }
        // urlStr is whatever YunXinUtils.getAddId returns for the cleaned url. The
        // underscore-split cases below read their parameters from urlStr rather than from url.
        String urlStr = YunXinUtils.getAddId(url);
        // A String switch matches with equals, so codes are case- and whitespace-sensitive after
        // the trim. Any unmatched code reaches the default branch and opens url as a web page.
        switch (storeTypeCode) {
            case "3018":
                // Code 3018 only closes the hosting WebViewActivity; with any other kind of
                // context it does nothing.
                if (context instanceof WebViewActivity) {
                    ((WebViewActivity) context).finish();
                }
                break;
            // Codes 0 and 2006, like 1021 further down, perform no navigation at all.
            case "0": // 广告位code：无
            case "2006":
                break;
            case "1002":
                // When url carries "&addId=", urlStr is split on "_" with the commodity code first
                // and the distributor second. For example, "C2_D1" calls openCommodityDetail("D1",
                // "C2"). Otherwise the url is parsed as a product page link.
                if(url.contains("&addId=")){
                    String[] t = urlStr.split("_");
                    if(t != null && t.length > 0) {
                        try {
                        	// A single piece with no underscore opens nothing. Any pieces after
                        	// the second are ignored.
                        	if(t.length > 1) {
                        		String distributorCode = t[1];
                        		String cmmdtyCode = t[0];
                        		new PscPageNavigator(context).openCommodityDetail(distributorCode, cmmdtyCode);
                        	}
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }else {
                    handleGoodsDetailUrl(url);
                }
                break;
            // Codes 10021, 10022 and 10023 each expect a different product URL layout; the
            // matching helper extracts the codes and silently does nothing if the layout does not
            // fit.
            case "10021":
                openDetailFromCallioswebview(url);
                break;
            case "10022":
                openDetailFrom10022(url);
                break;
            case "10023":
                openGoodsDetailFrom10023(url);
                break;
            case "1004":
                //跳转到经销商首页
                openDistributorUrl(url);
                break;
            // Code 1005 goes through openStoreList, which opens the category page.
            case "1005":
                openStoreList();
                break;
            case "1008":
				/*跳转购物车*/
                openCartPage();
                break;
            // Codes 1010 and 2001 open the same PscPageNavigator home page that openHomePage uses.
            case "1010":
				/*门店 首页 */
                new PscPageNavigator(context).openHome();
                break;
            // Code 1015 appends the customer number to url before opening it, with the title bar
            // hidden.
            case "1015":
                openUrlWithCustNum(url);
                break;
            // Code 1020 opens url exactly as received, the same as the default branch.
            case "1020":
                openWebPage(url);
                break;
            case "1021":
                break;
            // Code 1022 opens the same shopping cart page as code 1008.
            case "1022":
                //添加到购物车
                new PscPageNavigator(context).openShopcart();
                break;
            case "1023":
                //立即购买
                new AppNavigator(context).openConfirmOrder();
                break;
            // The tab label passed here comes from string resources, so it follows the app's
            // locale.
            case "2000":
                //Code 方式打开我的订单
                new AppNavigator(context).openSalesListFromFlag(context.getString(R.string.mining_sales_tab_all_order));
                break;
            case "2001":
                new PscPageNavigator(context).openHome();
                break;
            // Codes 2002 and 8815 both call SearchNavigator.openStorePage.
            case "2002":
                //Code 方式打开转发推荐码
                new SearchNavigator(context).openStorePage();
                break;
            // Code 2020 builds the promotion page URL from the current user's role; see
            // openPromotionPage.
            case "2020":
                openPromotionPage();
                break;
            case "2005":
                //Code 方式打开礼品领取
                String activeCode = "";
                String custNo = "";
                String terminal ="";
                String elementId ="";
                if(!TextUtils.isEmpty(urlStr)){
                    if(urlStr.contains("_")) {
                        String[] t = urlStr.split("_");
                        SuningLog.e("urlStr.length", ""+t.length);
                        // Requires exactly four pieces in the order
                        // elementId_custNo_terminal_activeCode. For example, "E1_C2_T3_A4" sets
                        // elementId "E1", custNo "C2", terminal "T3" and activeCode "A4". Any
                        // other piece count leaves all four empty.
                        if(t != null && t.length == 4) {
                            try {
                                elementId = t[0];
                                custNo = t[1];
                                terminal = t[2];
                                activeCode = t[3];
                            }catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                }
                // Opens only when a four-piece parse filled elementId. Note that the arguments go
                // to openRebateDetails in a different order: custNo, elementId, activeCode,
                // terminal.
                if(!TextUtils.isEmpty(elementId)){
                    new AppNavigator(context).openRebateDetails(custNo, elementId, activeCode, terminal);
                }
                break;
            // Codes 2007, 2008 and 2009 all open the same sales order detail page with urlStr, and
            // skip it when urlStr is empty.
            case "2007":
                String LB2007Code = urlStr;
                if(!TextUtils.isEmpty(LB2007Code)) {
                    new PscPageNavigator(context).openMiningSalesOrderDetail(LB2007Code);
                }
                break;
            case "2008":
                String LB2008Code = urlStr;
                if(!TextUtils.isEmpty(LB2008Code)) {
                    new PscPageNavigator(context).openMiningSalesOrderDetail(LB2008Code);
                }
                break;

            case "2009":
                String LB2009Code = urlStr;
                if(!TextUtils.isEmpty(LB2009Code)) {
                    new PscPageNavigator(context).openMiningSalesOrderDetail(LB2009Code);
                }
                break;
            // Unlike the neighbouring cases, 2010 has no emptiness check, so an empty or null
            // urlStr is passed straight to openMiningSalesList.
            case "2010":
                String LB2010Code = urlStr;
                new PscPageNavigator(context).openMiningSalesList(LB2010Code);
                break;
            case "2011":
                String LB2011Code = urlStr;
                if(!TextUtils.isEmpty(LB2011Code)) {
                    String[] t = LB2011Code.split("_");
                    if(t != null && t.length > 0) {
                        try {
                            // Reads from the end of the string: the second-last piece is the
                            // customer number and the last is the coupon id. For example,
                            // "x_C1_K9" and "C1_K9" both give custNo "C1" and couponId "K9".
                            // Leading extra pieces are ignored.
                            if(t.length > 1) {
                            	String custNo2011 = t[t.length - 2];
                            	String couponId = t[t.length - 1];
                                new PscPageNavigator(context).openAppRuleRebate(custNo2011, couponId, context.getString(R.string.info_app_rule));
                            }

                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            // Code 2012 passes urlStr as the order id, with null for both remaining arguments.
            case "2012":
                String orderId = urlStr;
                if(!TextUtils.isEmpty(orderId)){
                    new OrderNavigator(context).openOrderDetail(orderId, null, null);
                }
                break;
            case "2018":
                String LB2018Code = urlStr;
                if(!TextUtils.isEmpty(LB2018Code)) {
                    String[] t = LB2018Code.split("_");
                    if(t != null && t.length > 0) {
                        try {
                            if(t.length > 1) {
                            	// Also reads from the end, but with the customer number last. For
                            	// example, "G5_C7" gives goodsCode "G5" and custNo "C7", and
                            	// custNo is passed first.
                            	int pos = t.length;/*从末尾倒序取参数*/
                            	String custNo2018 = t[pos - 1];
                            	String goodsCode = t[pos - 2];
                                new PscPageNavigator(context).openCommodityDetail(custNo2018, goodsCode);
                            }

                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                break;
            case "2019":
                String LB2019Code = urlStr;
                if(!TextUtils.isEmpty(LB2019Code)) {
                    new PscPageNavigator(context).openQuestionnaire(LB2019Code);
                }
                break;
            case "2021":
                new AppNavigator(context).openNoticeList();
                break;
            // Code 2022 checks urlStr for emptiness, but the page it opens is the full url.
            case "2022":
                if(!TextUtils.isEmpty(urlStr)) {
                    openWebPage(url);
                }
                break;
            // The braces scope first, second and third to this case. Exactly three underscore
            // pieces fill them; otherwise UrlOpener.open still runs, with three empty strings.
            case "2023": {
                String first = "";
                String second = "";
                String third = "";
                if(!TextUtils.isEmpty(urlStr) && urlStr.contains("_")) {
                    String[] t = urlStr.split("_");
                    SuningLog.e("urlStr.length", ""+t.length);
                    if(t != null && t.length == 3) {
                        try {
                            first = t[0];
                            second = t[1];
                            third = t[2];
                        }catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
                new UrlOpener(context).open(first, second, third);
                break;
            }
            // Code 8312 appends store, customer, channel and permission parameters; the bundle
            // only controls whether the title bar is shown.
            case "8312":
                openWebWithStoreInfo(url, bundle);
                break;
            case "8313":
                // Code 8313 appends only the current store code to url.
                openUrlWithStoreCode(url);
                break;
            case "8815":
                new SearchNavigator(context).openStorePage();
                break;

            // The category search passes the element name from the bundle, the fixed value "4" and
            // the addId taken from url. Codes 1038, 1040, 1042 and 1043 pass the same arguments
            // through SearchNavigator and add the sort values "2", "6", "7" and "8".
            case "1035":
                new PscPageNavigator(context).openSearchList(EmSearchType.TYPE_CATEGORY.name(), getElementName(bundle), "4", extractAddId(url));
                break;
            case "1037":
                //"classify+商品编码"
                openGoodsDetailByAddId(url);
                break;
            // The text after the last "addId=" is used as a plain keyword search.
            case "1036":
                //"替代品分类"
                new PscPageNavigator(context).openSearchByKeyword(extractAddId(url));
                break;
            case "1038":
                new SearchNavigator(context).openSearchListWithSort(EmSearchType.TYPE_CATEGORY.name(), getElementName(bundle), "4", extractAddId(url), "2");
                break;
            case "1039":
                //店内分销
                searchInShopDistribute(url);
                break;
            case "1040":
                //品牌馆
                new SearchNavigator(context).openSearchListWithSort(EmSearchType.TYPE_CATEGORY.name(), getElementName(bundle), "4", extractAddId(url), "6");
                break;
            // Code 1041 ignores url and always opens the fixed UrlConfig.REGION_PAGE_URL.
            case "1041":
                //查看大区
                openWebPage(UrlConfig.REGION_PAGE_URL);
                break;
            case "1042":
                new SearchNavigator(context).openSearchListWithSort(EmSearchType.TYPE_CATEGORY.name(), getElementName(bundle), "4", extractAddId(url), "7");
                break;
            case "1043":
                new SearchNavigator(context).openSearchListWithSort(EmSearchType.TYPE_CATEGORY.name(), getElementName(bundle), "4", extractAddId(url), "8");
                break;
            // Code 5002 performs no navigation. It only requests the camera permission when it is
            // missing and the context is an Activity; the result is delivered to that Activity's
            // onRequestPermissionsResult with request code 49.
            case "5002":
                if (!PermissionChecker2.hasCameraPermission(context)) {
                    if (context instanceof Activity) {
                        ActivityCompat.requestPermissions((Activity) context, new String[]{"android.permission.CAMERA"}, 49);
                    }
                }
                break;
            // Code 1044 opens url directly, the same as the default branch.
            case "1044":
                openWebPage(url);
                break;

            case "1046":
                // The shopId comes from the url's addId. The four store fields are added only when
                // StoreUtil returns store info; without it the home-with-channel page receives
                // just shopId.
                Bundle voucher = new Bundle();
                voucher.putString("shopId", extractAddId(url));
                //设置门店信息，券列表所用信息
                StoreInfo storeInfo = StoreUtil.getStoreInfo();
                if (null != storeInfo) {
                    voucher.putString("cityCode", storeInfo.getCityCode());
                    voucher.putString("platformCode", storeInfo.getPlatformCode());
                    voucher.putString("businessType", storeInfo.getBusinessType());
                    voucher.putString("purchaseMode", storeInfo.getPurchaseStatus());
                }
                new PscPageNavigator(context).openHomeWithChannel(voucher);
                break;
            case "1052":
                // Builds the feedback page address from UrlConfig.H5_BASE_URL. storeCode is empty
                // when there is no store info, and storeType is read from the logged-in user's
                // info.
                StringBuilder helpUrl = new StringBuilder(UrlConfig.H5_BASE_URL+"feedBack/#/myFeedback?");
                StoreInfo helpStoreInfo = StoreUtil.getStoreInfo();
                helpUrl.append("storeCode=").append(null != helpStoreInfo ? helpStoreInfo.getStoreCode() : "")
                        .append("&storeType=").append(AppContext.getInstance().getUserService().getUserInfo().getStoreType());
                new PscPageNavigator(context).openWebPage(helpUrl.toString());
                break;
            // Any unrecognised code, including ones not listed here, opens url as a web page.
            default:
                openWebPage(url);
                break;
        }
    }

    private String getElementName(Bundle bundle) {
        // A patched result is returned as-is, cast to String.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 30426, new Class[]{Bundle.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Reads "ELEMENTNAME" from the bundle. A null bundle, or a value that GeneralUtils.isNull
        // treats as null, yields "" rather than null for the search calls.
        String elemenName = null;
        if (null != bundle){
            elemenName = bundle.getString("ELEMENTNAME");
        }
        if (GeneralUtils.isNull(elemenName)) {
            elemenName = "";
        }
        return elemenName;

    }

    private void searchInShopDistribute(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30427, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Searches inside the shop using a url shaped like "...addId=<id>@A@<keyword>". For
        // example, "p?addId=123@A@phone" searches for keyword "phone" with addId "123".
        String indexCode = EmSearchType.TYPE_INSHOP_DISTRIBUTE.name();
        // The last "@A@" marks where the keyword starts. If "@A@" is absent, lastIndexOf returns
        // -1 and the keyword becomes the url from index 2 onward.
        int addIdIndex = url.lastIndexOf("@A@");
        String keyword = url.substring(addIdIndex + "@A@".length());
        String addId = "";
        if (url.contains("addId=")) {
            int urlIndex = url.lastIndexOf("addId=");
            // addId is taken only when the last "addId=" comes before the "@A@" marker; otherwise
            // it stays "".
            if (addIdIndex > urlIndex) {
                addId = url.substring(urlIndex + "addId=".length(), addIdIndex);
            }
        }
        // An addId of "0" is treated the same as having no addId.
        if("0".equals(addId)){
            addId ="";
        }
        new SearchNavigator(context).openSearchResult(indexCode, addId, EmZsSearchType.TYPE_ASSOCIATE_DISTRIBUTE
                .name(), keyword);
    }


    /**
     * 广告专用：跳转
     */
    public void routeAdType(String adTypeCode, String url) {
        if (PatchProxy.proxy(new Object[]{adTypeCode, url}, this, changeQuickRedirect, false, 30428, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(adTypeCode)) {
            //首页
            openHomePage();
            return;
        } else {
            SuningLog.e("adTypeCode:-------------------" + adTypeCode);
            adTypeCode = adTypeCode.trim();
        }
        // This switch has no login check. Only "1001" maps to a native page, the home page; every
        // other non-empty code opens url as a web page.
        switch (adTypeCode) {
            case "1001": // 首页
                new PscPageNavigator(context).openHome();
                break;
            default:
                openWebPage(url);
                break;
        }
    }

    /**
     * 按类型码跳转，参数从bundle中获取
     */
    public void routeStoreType(String storeTypeCode, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{storeTypeCode, bundle}, this, changeQuickRedirect, false, 30429, new Class[]{String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(storeTypeCode)) {
            //首页
            openHomePage();
            return;
        } else {
            SuningLog.e("storeTypeCode:-------------------" + storeTypeCode);
            storeTypeCode = storeTypeCode.trim();
        }

        // The intent copies all bundle extras, but only case 1026 uses it.
        String urlStr = "";
        Intent intent = new Intent();
        if(null != bundle) {
            intent.putExtras(bundle);
        }
        switch (storeTypeCode) {
            case "1002":
                urlStr = "";
                if (null != bundle) {
                    urlStr = bundle.getString("addId");
                }
                // GeneralUtils.isNotNullOrZeroLenght skips parsing when the bundle has no "addId".
                // Lowercasing makes the "b2c" and "b2b" checks case-insensitive, but the commodity
                // and distributor codes that are passed on are lowercased too.
                if(GeneralUtils.isNotNullOrZeroLenght(urlStr)){
                    urlStr = urlStr.toLowerCase();
                    // Any addId containing "b2c" anywhere shows a toast and returns without
                    // navigating.
                    if(urlStr.contains("b2c")){
                        ToastUtil.showMessage("该商品为门店现货，暂不支持查看详情");
                        return;
                    }

                    if(urlStr.contains("_")) {
                        String[] t = urlStr.split("_");
                        // A three-piece addId is accepted only if "b2b" is the first or the last
                        // piece. Three pieces with "b2b" in the middle open nothing.
                        if(t.length == 3) {
                            if(urlStr.startsWith("b2b")) {
                                /* 例：b2b_10000040000_000000000080072785 */
                                String distributorCode = t[1];
                                String cmmdtyCode = t[2];
                                new PscPageNavigator(context).openCommodityDetail(distributorCode, cmmdtyCode);
                            }else if(urlStr.endsWith("b2b")) {
                                /* 例：000000000080072785_10000040000_b2b */
                                String distributorCode = t[1];
                                String cmmdtyCode = t[0];
                                new PscPageNavigator(context).openCommodityDetail(distributorCode, cmmdtyCode);
                            }
                        }else {
                            // Reached when the piece count is not three. Four or more pieces open
                            // only if one piece equals "b2b"; then piece 0 and piece 1 are passed
                            // to openCommodityDetail in the order piece 1, piece 0. For example,
                            // "D1_C2_b2b_x" calls openCommodityDetail("c2", "d1").
                            List<String> list = Arrays.asList(t);
                            if(list.size() >= 3){
                                String distributorCode = list.get(0);
                                String cmmdtyCode = list.get(1);
                                if(list.contains("b2b")){
                                    new PscPageNavigator(context).openCommodityDetail(cmmdtyCode, distributorCode);
                                }
                            }
                        }
                    }
                }
                break;
            case "1004":
                //经销商店铺首页
                String distributorCode = "";
                String searchScanType = "";
                if (null != bundle) {
                    distributorCode = bundle.getString("addId");
                    searchScanType = bundle.getString("searchScanType");
                }
                // A searchScanType of "3" searches by code; any other value, including a missing
                // one, does a keyword search. With a null bundle both values stay "".
                if ("3".equals(searchScanType)) {
                    new PscPageNavigator(context).openSearchByCode(distributorCode);
                } else {
                    new PscPageNavigator(context).openSearchByKeyword(distributorCode);
                }
                break;

            case "1226":
                String urlStr1226 = "";
                String protocol1226 = "";
                if (null != bundle) {
                    urlStr1226 = bundle.getString("addId", "");
                    protocol1226 = bundle.getString("protocol");
                }

                // The getString default makes a missing "addId" split into a single empty piece
                // rather than throwing.
                String[] t1226 = urlStr1226.split("_");

                try {
                    String distributorCode1226 = "";
                    // Only the first piece is kept. For example, "D1_x_y" searches for keyword
                    // "D1", and an empty addId searches for "".
                    for (int i = 0; i < t1226.length; i++) {
                        if (i == 0) {
                            distributorCode1226 = t1226[i];
                            continue;
                        }
                    }
                    new PscPageNavigator(context).openSearchByKeyword(distributorCode1226);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case "1026":
                // Code 1026 hands over the intent carrying every bundle extra.
                new PscPageNavigator(context).openSuperGuideAuthLogin(intent);
                break;
            default:
                break;
        }
    }

    private void openPromotionPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30433, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        String url = "";
        // A store manager gets the manager promotion path, which takes priority over the other
        // roles. A shopping guide or sales clerk gets the guide path. A user with none of these
        // roles gets "" passed to openWebPage.
        if (AppContext.getInstance().getUserService().getUserInfo().isStoreManager()) {//角色店长
            url = UrlConfig.MANAGER_H5_BASE_URL+ UrlPathConstants.MANAGER_PROMOTION_PATH;
        } else if (AppContext.getInstance().getUserService().getUserInfo().isShoppingGuide()
                || AppContext.getInstance().getUserService().getUserInfo().isSalesClerk()) {//角色导购||销售
            url = UrlConfig.H5_BASE_URL+ UrlPathConstants.GUIDE_PROMOTION_PATH;
        }
        new PscPageNavigator(context).openWebPage(url);
    }

    /**
     * 跳转首页
     */
    public void openHomePage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30434, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new PscPageNavigator(context).openHome();
    }

    /**
     * 门店列表
     */
    public void openStoreList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30435, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The store list entry point actually opens PscPageNavigator's category page.
        new PscPageNavigator(context).openCategory();
    }

    /***
     * 打开web页
     *
     * @param url
     */
    public void openWebPage(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30436, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        new PscPageNavigator(context).openWebPage(url);
    }

    /**
     * 跳转购物车
     */
    public void openCartPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30437, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        new PscPageNavigator(context).openShopcart();
    }

    /**
     * 跳转商品详情
     */
    public void openGoodsDetailByAddId(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30438, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        String addId="";
        String custNo="";
        // Takes the text between the first and second "addId=", splits it on "@A@", and reads the
        // customer number from the last piece and the addId from the second-last. For example,
        // "p?addId=G1@A@C9" calls openCommodityDetail("G1", "C9"). A single piece opens nothing.
        if (url.contains("addId=")) {
            String[] addIdParams = url.split("addId=");
            if(addIdParams.length > 1) {
                addId = addIdParams[1];
                String[] params = addId.split("@A@");
                if(params != null && params.length > 0) {
                    try {
                        if(params.length > 1) {
                        	int posAddid = params.length;
                        	custNo = params[posAddid - 1];
                        	addId = params[posAddid - 2];
                            new PscPageNavigator(context).openCommodityDetail(addId, custNo);
                        }
                    }catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 通过Callioswebview　跳转到详情
     */
    public void openDetailFromCallioswebview(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30439, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only urls containing "callioswebviewcontroller" are handled. The "snstoreTypeCode=10021"
        // marker is removed first so it cannot end up inside the last segment.
        if(url.contains("callioswebviewcontroller")) {
            url = url.replace("snstoreTypeCode=10021", "");
            try {
                // The last ":0::1:" segment is the commodity code, and the last ":"-separated
                // piece of the segment before it is the distributor code. For example,
                // "...controller:x:D1:0::1:C2" calls openCommodityDetail("C2", "D1"), with the
                // commodity first.
                String[] params = url.split(":0::1:");
                int posAddidParams = params.length;
                if(posAddidParams >= 2) {
                	int posAddid = posAddidParams - 1;
                    String cmmdtyCode = params[posAddid];
                    int posAddidInfo= posAddidParams - 2;
                    String addidInfo = params[posAddidInfo];
                    String[] addidInfoParam = addidInfo.split(":");
                    int posAddidInfoParam = addidInfoParam.length;
                    if(posAddidInfoParam >= 1) {
                    	int posDistributorCode = posAddidInfoParam - 1;
                        String distributorCode = addidInfoParam[posDistributorCode];
                        new PscPageNavigator(context).openCommodityDetail(cmmdtyCode, distributorCode);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转10022 商品详情
     */
    public void openDetailFrom10022(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30440, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The marker is removed, then the url is split on "&adId=". In the last part, the
        // second-last "_" piece is the customer number and the last is the element id. For
        // example, "...&adId=9_C1_E2" calls openCommodityDetail("E2", "C1").
        if(url.contains("snstoreTypeCode=10022")) {
            url = url.replace("snstoreTypeCode=10022", "");
            String[] params = url.split("&adId=");
            try {
                if(params.length > 1) {
                	int posOpenTerminal = params.length;
                    String openTerminalInfo = params[posOpenTerminal - 1];
                    String[] t = openTerminalInfo.split("_");
                    if(t.length > 1) {
                    	int posCustNo = t.length - 2;
                        int posElementId = t.length - 1;
                    	String custNo = t[posCustNo];
                        String elementId = t[posElementId];
                        new PscPageNavigator(context).openCommodityDetail(elementId, custNo);
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 跳转10023 商品详情
     */
    public void openGoodsDetailFrom10023(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30441, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if(!url.contains("snstoreTypeCode=10023")) {
            return;
        }

        try{
        	 // The replace only matches when ".html" is immediately followed by the marker; a url
        	 // like ".../C2.html?snstoreTypeCode=10023" keeps its suffix, and the "." cut below
        	 // removes it instead.
        	 String cleanUrl = url.replace(".htmlsnstoreTypeCode=10023", "");
             int pathIndex = cleanUrl.indexOf("/product/");
             if(pathIndex > -1) {
                 // 9 is the length of "/product/". For example, ".../product/D1/C2.html?..." gives
                 // productPath "D1/C2.html?...", so the distributor is "D1" and the remainder
                 // starts with "C2".
                 int firstIndex = pathIndex + 9;
                 String productPath = cleanUrl.substring(firstIndex);
                 int secIndex = productPath.indexOf("/");
                 if(secIndex>=0) {
                	 String distributorCode = productPath.substring(0, secIndex);
                	 String cmmdtyCode = productPath.substring(secIndex + 1);
                	 // The commodity code ends at its first ".". A code with no "." (or one
                	 // starting with ".") opens nothing.
                	 int endIndex = cmmdtyCode.indexOf(".");
                	 if(endIndex>0) {
                		 cmmdtyCode = cmmdtyCode.substring(0, endIndex);
                		 SuningLog.e("cydl", "startGoodsDetail3: distributorCode = "+distributorCode+", cmmdtyCode = "+cmmdtyCode);
                		 new PscPageNavigator(context).openCommodityDetail(distributorCode, cmmdtyCode);
                	 }
                 }
             }
        }catch(Exception e) {
        	SuningLog.e(e.getMessage());
        }
    }

    /**
     * 打开网页：拼接custnum
     */
    public void openUrlWithCustNum(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30442, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Appends "&custnum=" so url is expected to already carry a query string. The page opens
        // with the title flag set to false. A user who is not logged in is sent to login instead.
        if(LoginSessionManager.isLoggedInPscUser()){
            StringBuffer strBuffer = new StringBuffer(url);
            strBuffer.append("&custnum=")
                    .append(AppContext.getInstance().getUserService().getUserInfo().getCustNo());
            new PscPageNavigator(context).openWebPageWithTitleFlag(strBuffer.toString(), false);
        }else{
            new PscPageNavigator(context).openLogin();
        }
    }


    /**
     * 打开对应网页，添加storeinfo信息
     */
    public void openWebWithStoreInfo(String url, Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{url, bundle}, this, changeQuickRedirect, false, 30443, new Class[]{String.class, Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        StoreInfo storeInfo;
        StringBuffer strBuffer = new StringBuffer(url);
        // A url that already contains "cityCode=" is opened unchanged, apart from the title flag.
        if(!url.contains("cityCode=")) {
            if(LoginSessionManager.isLoggedInPscUser()){
                storeInfo = StoreUtil.getStoreInfo();
                // With store info, the address, location and store code fields are filled in;
                // without it, the same keys are appended with empty values.
                if(null != storeInfo) {
                    strBuffer.append("&provCode=");
                    strBuffer.append(storeInfo.getProvCode());

                    strBuffer.append("&cityCode=");
                    strBuffer.append(storeInfo.getCityCode());

                    strBuffer.append("&districtCode=");
                    strBuffer.append(storeInfo.getDistrictCode());

                    strBuffer.append("&town=");
                    strBuffer.append(storeInfo.getTownCode());

                    strBuffer.append("&addrDetail=");
                    // The single-argument URLEncoder.encode uses the platform default charset, so
                    // a null detail address would throw here.
                    strBuffer.append(URLEncoder.encode(storeInfo.getDetailAddress()));

                    strBuffer.append("&storeCode=");
                    strBuffer.append(storeInfo.getStoreCode());

                } else {
                    strBuffer.append("&provCode=");

                    strBuffer.append("&cityCode=");

                    strBuffer.append("&districtCode=");

                    strBuffer.append("&town=");

                    strBuffer.append("&addrDetail=");

                    strBuffer.append("&storeCode=");
                }
                //customerNum
                strBuffer.append("&custNo=");
                strBuffer.append(AppContext.getInstance().getUserService().getUserInfo().getCustNo());
                strBuffer.append("&employeeStore=");
                strBuffer.append(AppContext.getInstance().getUserService().getUserInfo().getEmployeeStore());
                //channelCode
                strBuffer.append("&channelCode=");
                // The channelCode key is always appended, but its value stays empty when
                // MainChannelStore has no main channel.
                PSCChannal.ChannelTempletBean channelCode = MainChannelStore.getMainChannel();
                if(null != channelCode) {
                    strBuffer.append(channelCode.getChannelCode());
                }
                //价格权限
                if (AuthorityManager.checkAuthority(SuningApplication.getInstance().getApplicationContext(), EmFunctionType.f_shop_goods_detail)) {
                    strBuffer.append("&priceRole=").append(1);
                } else {
                    strBuffer.append("&priceRole=").append(0);
                }

                //购物车权限
                if (AuthorityManager.checkAuthority(SuningApplication.getInstance().getApplicationContext(), EmFunctionType.f_shop_add_shopcar)) {
                    strBuffer.append("&cartRole=").append(1);
                } else {
                    strBuffer.append("&cartRole=").append(0);
                }

            }else {
                strBuffer.append("&provCode=");

                strBuffer.append("&cityCode=");

                strBuffer.append("&districtCode=");

                strBuffer.append("&town=");

                strBuffer.append("&addrDetail=");

                strBuffer.append("&storeCode=");

                //customerNum
                strBuffer.append("&custNo=");
                strBuffer.append("&channelCode=");

                strBuffer.append("&employeeStore=");

                //价格权限
                strBuffer.append("&priceRole=").append(0);
                //购物车权限
                strBuffer.append("&cartRole=").append(0);
            }
        }
        // The title bar is shown unless the bundle explicitly sets "isShowTitle" to false; a null
        // bundle keeps it shown.
        boolean isShowTitle = true;
        if(null != bundle) {
            isShowTitle = bundle.getBoolean("isShowTitle", true);
        }
        new PscPageNavigator(context).openWebPageWithTitleFlag(strBuffer.toString(), isShowTitle);
    }

    /**
     * 打开网页：拼接storeCode
     */
    public void openUrlWithStoreCode(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30444, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StringBuffer strBuffer = new StringBuffer(url);
        // The storeCode key is always appended. Its value is empty when StoreUtil has no store
        // info.
        strBuffer.append("&storeCode=");
        StoreInfo storeInfo = StoreUtil.getStoreInfo();
        if(null != storeInfo) {
            strBuffer.append(storeInfo.getStoreCode());
        }
        new PscPageNavigator(context).openWebPage(strBuffer.toString());
    }

    private void openDistributorUrl(String urlStr) {
        if (PatchProxy.proxy(new Object[]{urlStr}, this, changeQuickRedirect, false, 30445, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Urls without any "snstoreTypeCode=" marker are ignored. After that, only the text
        // following "snstoreTypeCode=1004" is used.
        if (!urlStr.contains("snstoreTypeCode=")) {
            return;
        }

        String result = "";
        String[] resultt = urlStr.split("snstoreTypeCode=" + String.valueOf("1004"));
        if (resultt.length > 1) {
        	// When the text after the code contains "&", its first character is dropped. For
        	// example, "x?snstoreTypeCode=1004&kw" searches for "kw". Without an "&", the search
        	// runs with "".
        	int pos = resultt[1].indexOf("&");
            if(pos != -1) {
            	result = resultt[1].substring(1);
            }
        }

        new PscPageNavigator(context).openSearchByKeyword(result);
    }

    /**
     * 从url中提取addId
     * @param urlStr
     * @return
     */
    private String extractAddId(String urlStr) {
        // A patched result is returned as-is, cast to String.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{urlStr}, this, changeQuickRedirect, false, 30446, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // Returns the text after the last "addId=", so "a?addId=5" gives "5". String.split drops a
        // trailing empty piece, so if nothing follows the last "addId=", the text before it is
        // returned instead.
        if (urlStr.contains("addId=")) {
            String[] result = urlStr.split("addId=");
            return result[result.length - 1];
        }
        return "";
    }

    public void handleGoodsDetailUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 30423, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // contains also matches longer codes that begin with 1002. Urls without the marker are
        // ignored.
        if(!url.contains("snstoreTypeCode=1002"))
            return;

        try{

            int paramsIndex = url.indexOf(".html?");
            if(paramsIndex>-1) {
                url = url.substring(0, paramsIndex);
                int cmmdtyCodeIndex = url.lastIndexOf("/");
                if(cmmdtyCodeIndex>0) {
                    // paramsIndex equals the length of the truncated url, so this takes everything
                    // after the last "/".
                    String cmmdtyCode = url.substring(cmmdtyCodeIndex+1, paramsIndex);
                    url = url.substring(0, cmmdtyCodeIndex);
                    int distributorCodeIndex = url.lastIndexOf("/");
                    if(distributorCodeIndex>0)  {
                        // After dropping the commodity segment, cmmdtyCodeIndex equals the new
                        // length, so the previous path segment becomes the distributor, "D1" in
                        // the example above.
                        String distributorCode = url.substring(distributorCodeIndex+1, cmmdtyCodeIndex);
                        SuningLog.e("cydl", "startGoodsDetail: distributorCode = "+distributorCode+", cmmdtyCode = "+cmmdtyCode);
                        new PscPageNavigator(context).openCommodityDetail(distributorCode, cmmdtyCode);
                    }
                }
            }

        }catch(Exception e) {
        	SuningLog.e(e.getMessage());
        }
    }

}

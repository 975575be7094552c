/*
 * Static helpers for the app's screens: null-to-empty text, a date string, address strings, length
 * checks on number strings, a manifest metadata lookup, a snapshot of a view as a bitmap, and
 * intents that open the in-app web view. The web-view helpers append store, user, channel and
 * permission parameters to the URL. They read the current user's store info, the main channel and
 * two authority checks at call time, so the URL reflects whatever session state exists when the
 * intent is built.
 */
package com.mivaro.mobile.psc.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.bean.PSCChannal;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.base.db.EmFunctionType;
import com.mivaro.mobile.lsy.base.db.AuthorityManager;
import com.mivaro.mobile.lsy.base.service.user.store.MainChannelStore;
import com.mivaro.mobile.lsy.base.service.user.UserService2;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.psc.protocol.ProtocolHelper;

import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class GSCommonUtil {
    private static final String TAG = GSCommonUtil.class.getSimpleName();
    /**
     * Returns the input unchanged when the general helper finds it non-empty, otherwise "", so
     * address joining never inserts the text "null".
     */
    public static String returnShowString(String str){
        return GeneralUtils.isNotNullOrZeroLenght(str)?str:"";
    }
    public static String getNowTime(){
        // A new formatter is created on each call, so concurrent callers never share one
        // SimpleDateFormat instance; the date is the device-local current day.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(new Date()).toString();
    }
    /**
     * Builds the view's drawing cache, copies it, then paints the copy onto a white ARGB_8888
     * bitmap of the same size so transparent regions come out white; returns null when the view
     * yields no cache.
     */
    public static Bitmap getCacheBitmapFromView(Context mContext,View view) {
        final boolean drawingCacheEnabled = true;
        view.setDrawingCacheEnabled(drawingCacheEnabled);
        view.buildDrawingCache(drawingCacheEnabled);
        final Bitmap drawingCache = view.getDrawingCache();
        Bitmap bitmap;
        if (drawingCache != null) {
            // The copy is taken before the cache is turned off, so the result no longer depends on
            // the cache bitmap.
            bitmap = Bitmap.createBitmap(drawingCache);
            view.setDrawingCacheEnabled(false);
        } else {
            return null;
        }
        // Draw the cached view onto a white background
        Bitmap finalbitmap = Bitmap.createBitmap(bitmap.getWidth(),bitmap.getHeight(),Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(finalbitmap);
        canvas.drawColor(mContext.getResources().getColor(android.R.color.white));
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return finalbitmap;
    }

    /**
     * Joins the five parts with no separators, and null or empty parts drop out; e.g. ("P", "C",
     * null, "", "12 Road") gives "PC12 Road".
     */
    public static String getStoreAddDetail1(String province, String city, String district,
                                            String town, String addrDetail){
        StringBuffer address = new StringBuffer();
        address.append(returnShowString(province))
                .append(returnShowString(city))
                .append(returnShowString(district))
                .append(returnShowString(town))
                .append(returnShowString(addrDetail));
        return address.toString();
    }


    /**
     * Same joining as the method above, prefixed with a fixed address label.
     */
    public static String getStoreAddDetail(String province, String city, String district,
                                           String town, String addrDetail) {
        StringBuffer address = new StringBuffer();
        address.append("地址：").append(returnShowString(province))
                .append(returnShowString(city))
                .append(returnShowString(district))
                .append(returnShowString(town))
                .append(returnShowString(addrDetail));
        return address.toString();
    }

    /**
     * True only for a non-empty string of exactly 11 characters; the characters themselves are not
     * checked, so "abcdefghijk" passes.
     */
    public static boolean getIsElevenNum(String imei) {
        if (GeneralUtils.isNotNullOrZeroLenght(imei) && imei.length() == 11) {
            return true;
        }
        return false;
    }

    public static boolean getIsElevenOrTwelvenNum(String imei) {
        // Accepts lengths 11 and 12 only; null or empty input gives false.
        if (GeneralUtils.isNotNullOrZeroLenght(imei) && (imei.length() >= 11 && imei.length() <= 12)) {
            return true;
        }
        return false;
    }


    public static boolean isAppBuildTypeAll(Context context) {
        // A missing ENV_SERVICE value comes back as null, which does not equal "all", so the
        // result is false.
        return "all".equals(getAppEnvService(context));
    }

    /**
     * Reads the ENV_SERVICE string from the application's manifest meta-data. Returns null when
     * the package lookup fails (the failure is logged), when there is no meta-data, or when the
     * key is absent.
     */
    public static String getAppEnvService(Context context) {
        ApplicationInfo ai = null;
        try {
            ai = context.getPackageManager().getApplicationInfo(context.getPackageName(),
                    PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        }
        String value = null;
        if (ai != null && ai.metaData != null) {
            value = ai.metaData.getString("ENV_SERVICE");
        }
        return value;
    }

    public static void toNotification(Context context){
        ProtocolHelper.openNotificationSettings(context);
    }

    public static List<String> getPermissionList() {
        // Returns a new mutable list on every call, so callers may add permissions without
        // affecting later calls.
        return new ArrayList<>(Arrays.asList(
                Manifest.permission.READ_EXTERNAL_STORAGE)
        );
    }

    /**
     * Appends query parameters to the URL and returns a web-view intent; a URL already containing
     * "cityCode=" is passed through unchanged. Every appended part starts with "&", so the given
     * URL must already carry a query string.
     */
    public static Intent startNewWebView(Context context, String url){
        StringBuffer stringBuffer = new StringBuffer(url);
        if(!url.contains("cityCode=")){
            if(SuningApplication.getInstance().getUserService().isLogin()){
                StoreInfo storeInfo = UserService2.getUserInfo().getCurrentStoreInfo();
                if(storeInfo!=null){
                    // Logged in with a current store: the store codes are appended raw, and only
                    // the free-text detail address is URL-encoded.
                    stringBuffer.append("&provCode=").append(storeInfo.getProvCode())
                            .append("&cityCode=").append(storeInfo.getCityCode())
                            .append("&districtCode=").append(storeInfo.getDistrictCode())
                            .append("&town=").append(storeInfo.getTownCode())
                            .append("&addrDetail=").append(URLEncoder.encode(storeInfo.getDetailAddress()))
                            .append("&storeCode=").append(storeInfo.getStoreCode());
                }else{
                    // Logged in without a store: the keys are still sent with empty values.
                    stringBuffer.append("&provCode=")
                            .append("&cityCode=")
                            .append("&districtCode=")
                            .append("&town=")
                            .append("&addrDetail=")
                            .append("&storeCode=");
                }
                // The customer number and employee store come from the user info; channelCode
                // stays empty when no main channel is stored.
                stringBuffer.append("&custNo=").append(AppContext.getInstance().getUserService().getUserInfo().getCustNo())
                        .append("&employeeStore=").append(AppContext.getInstance().getUserService().getUserInfo().getEmployeeStore())
                        .append("&channelCode=");
                PSCChannal.ChannelTempletBean channalInfoResponse = MainChannelStore.getMainChannel();
                if(channalInfoResponse!=null){
                    stringBuffer.append(channalInfoResponse.getChannelCode());
                }
                // priceRole is 1 when the user holds the goods-detail authority and cartRole is 1
                // when they hold add-to-cart authority; otherwise each is 0.
                if(AuthorityManager.checkAuthority(SuningApplication.getInstance().getApplicationContext(), EmFunctionType.f_shop_goods_detail))
                    stringBuffer.append("&priceRole=1");
                else
                    stringBuffer.append("&priceRole=0");

                if(AuthorityManager.checkAuthority(SuningApplication.getInstance().getApplicationContext(),EmFunctionType.f_shop_add_shopcar))
                    stringBuffer.append("&cartRole=1");
                else
                    stringBuffer.append("&cartRole=0");

            }else{
                // Logged out: the same eleven keys are sent, with empty values and both roles set
                // to 0, so the page always receives one parameter set.
                stringBuffer.append("&provCode=")
                        .append("&cityCode=")
                        .append("&districtCode=")
                        .append("&town=")
                        .append("&addrDetail=")
                        .append("&storeCode=")
                        .append("&custNo=")
                        .append("&channelCode=")
                        .append("&employeeStore=")
                        .append("&priceRole=0")
                        .append("&cartRole=0");
            }
        }
        Intent intent = new Intent(context,WebViewActivity.class);
        // The final URL travels in the "background" extra; the caller decides when to start the
        // returned intent.
        intent.putExtra("background", stringBuffer.toString());
        return intent;
    }

    /**
     * Appends only storeCode, which is empty when there is no current store; there is no login
     * check and no check for an existing parameter, so any URL gets the key appended.
     */
    public static Intent advertStartNewWebViewJustHaveStoreCode(Context context, String url){
        StringBuffer stringBuffer = new StringBuffer(url);
        stringBuffer.append("&storeCode=");
        StoreInfo storeInfo = UserService2.getUserInfo().getCurrentStoreInfo();
        if(storeInfo!=null){
            stringBuffer.append(storeInfo.getStoreCode());
        }
        Intent intent = new Intent(context,WebViewActivity.class);
        intent.putExtra("background", stringBuffer.toString());
        return intent;
    }
}

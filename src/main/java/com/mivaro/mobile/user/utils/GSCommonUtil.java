/*
 * Static helpers for store and user screens: they turn possibly empty strings into display text,
 * format today's date, build address lines, check phone-number lengths, snapshot a view onto
 * white, read the ENV_SERVICE manifest meta-data, open the app's settings page and list one
 * requested permission. Every method first calls PatchProxy.proxy with the shared
 * changeQuickRedirect field and returns the supplied result when isSupported is true, so a patch
 * can replace the body; otherwise the code below runs. The address builders reuse
 * returnShowString, isAppBuildTypeAll reads through getAppEnvService, and toNotification hands off
 * to ProtocolIntentUtils.
 */
package com.mivaro.mobile.user.utils;

import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * <p/>
 * 公共方法工具类
 */
public class GSCommonUtil {

    /**
     * Log tag for a failed meta-data lookup, taken from the simple class name so it follows a
     * rename.
     */
    private static final String TAG = GSCommonUtil.class.getSimpleName();
    /**
     * Passed to every PatchProxy.proxy call in this class, which decides from it whether a patch
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Description:门店详情显示返回有值得字符
     *
     * @param shopInfo
     */
    public static String returnShowString(String shopInfo) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{shopInfo}, null, changeQuickRedirect, true, 38135, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Null or empty input becomes "", so callers can concatenate or display the result without
        // a null check; any other string comes back unchanged.
        return GeneralUtils.isNotNullOrZeroLenght(shopInfo) ? shopInfo : "";
    }

    /**
     * 获取当前日期
     */
    public static String getNowTime() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38136, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // output uses the device's default time zone, with a four-digit year and two-digit month
        // and day joined by hyphens.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        return formatter.format(curDate).toString();
    }

    /**
     * 生成View截图
     */
    public static Bitmap getCacheBitmapFromView(Context context, View view) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, view}, null, changeQuickRedirect, true, 38137, new Class[]{Context.class, View.class}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // If no drawing cache can be built, for example for a zero-size view, the null check below
        // returns null.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache(true);
        Bitmap bitmap = view.getDrawingCache();
        if (null != bitmap) {
            // The cached bitmap is copied before the cache is turned off, because disabling the
            // drawing cache releases the bitmap it holds.
            bitmap = Bitmap.createBitmap(bitmap);
        } else {
            return null;
        }
        view.setDrawingCacheEnabled(false);
        // The copy is drawn onto a new canvas of the same size filled with white, so transparent
        // areas of the view come out white rather than clear.
        Bitmap newbm = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newbm);
        canvas.drawColor(context.getResources().getColor(android.R.color.white));
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        return newbm;
    }

    /**
     * 获取门店详细地址
     *
     * @param provinceName
     * @param cityName
     * @param countyName
     * @param townName
     * @param address1     不带地址：
     */
    public static String getStoreAddDetail1(String provinceName, String cityName, String countyName, String townName, String address1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{provinceName, cityName, countyName, townName, address1}, null, changeQuickRedirect, true, 38138, new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Joins the five parts with no separator, and each null or empty part becomes ""; for
        // example "A", null, "C", "", "E" gives "ACE". No label is put in front.
        return new StringBuffer().append(GSCommonUtil.returnShowString(provinceName)).append(GSCommonUtil.returnShowString(cityName))
                .append(GSCommonUtil.returnShowString(countyName))
                .append(GSCommonUtil.returnShowString(townName))
                .append(GSCommonUtil.returnShowString(address1)).toString();
    }

    /**
     * 获取门店详细地址
     *
     * @param provinceName
     * @param cityName
     * @param countyName
     * @param townName
     * @param address1     带地址：
     */
    public static String getStoreAddDetail(String provinceName, String cityName, String countyName, String townName, String address1) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{provinceName, cityName, countyName, townName, address1}, null, changeQuickRedirect, true, 38139, new Class[]{String.class, String.class, String.class, String.class, String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // Same join as getStoreAddDetail1 but with the "地址：" label first, so all-empty parts still
        // give just the label.
        return new StringBuffer().append("地址：").append(GSCommonUtil.returnShowString(provinceName)).append(GSCommonUtil.returnShowString(cityName))
                .append(GSCommonUtil.returnShowString(countyName))
                .append(GSCommonUtil.returnShowString(townName))
                .append(GSCommonUtil.returnShowString(address1)).toString();
    }

    /**
     * 是否等于11位手机号
     * <p/>
     *
     * @param mPhone
     */
    public static boolean getIsElevenNum(String mPhone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mPhone}, null, changeQuickRedirect, true, 38140, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean flag = true;
        // Only the length is checked, not the content: any non-empty 11-character string gives
        // true, digits or not, and null or empty gives false.
        if (!(GeneralUtils.isNotNullOrZeroLenght(mPhone) && mPhone.length() == 11)) {
            flag = false;
        }
        return flag;
    }

    /**
     * 是否等于11或者12位手机号
     * <p/>
     *
     * @param mPhone
     */
    public static boolean getIsElevenOrTwelvenNum(String mPhone) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{mPhone}, null, changeQuickRedirect, true, 38141, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        boolean flag = true;
        // True for a length of 11 or 12, so a 10- or 13-character string fails, as does null or
        // empty.
        if (!(GeneralUtils.isNotNullOrZeroLenght(mPhone) && (mPhone.length() >= 11 && mPhone.length() <= 12))) {
            flag = false;
        }
        return flag;
    }

    public static boolean isAppBuildTypeAll(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38142, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // The literal is the receiver, so a null meta-data value gives false instead of throwing.
        return "all".equals(getAppEnvService(context));
    }

    public static String getAppEnvService(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 38143, new Class[]{Context.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        ApplicationInfo info = null;
        try {
            // GET_META_DATA is needed here, or ApplicationInfo.metaData is not filled in.
            info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            SuningLog.e(TAG, e);
        }
        // Null when the package lookup failed, when the application has no meta-data, or when the
        // ENV_SERVICE key is absent.
        return info != null && info.metaData != null ? info.metaData.getString("ENV_SERVICE") : null;
    }


    /**
     * Description 跳转到应用的权限设置页面
     *
     * @param activity
     */
    public static void toNotification(Context activity) {
        if (PatchProxy.proxy(new Object[]{activity}, null, changeQuickRedirect, true, 38144, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the application details settings screen; gotoPermissionSetting swallows any
        // failure to start it.
        ProtocolIntentUtils.gotoPermissionSetting(activity);
    }


    /**
     * Description 请求的权限集合，只返回一个存贮的权限
     */
    public static List<String> getPermissionList() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 38145, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Each call returns a fresh mutable list holding one permission name, so a caller may add
        // to it or clear it without changing later results.
        List<String> list = new ArrayList<>(Arrays.asList("android.permission.READ_EXTERNAL_STORAGE"));
        return list;
    }


}

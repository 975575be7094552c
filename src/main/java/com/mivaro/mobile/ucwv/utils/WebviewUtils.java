/*
 * Helpers for the web view module. They build a short statistics title from a dash-separated page
 * title, and download an image over HTTP into a Bitmap. The image URL is first given a from=mobile
 * query parameter, and on API 17 and below a WebP body is decoded through WebpUtils. Other helpers
 * read the network state, a string resource and the screen width from WebViewModule services, each
 * with a fallback value when the service is absent. The rest test whether a URI uses one of a
 * fixed set of app schemes and whether any activity can handle an Intent.
 */
package com.mivaro.mobile.ucwv.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ebuy.snsdk.util.WebpUtils;
import com.mivaro.mobile.ucwv.WebViewModule;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * webview
 * 各个模块工具类
 */
public class WebviewUtils {
    private static final String TAG = "WebviewUtils";

    public static final String KEY_CHANNEL_PRARS_ON = "channelparaswitch";// 渠道参数开关


    /**
     * Keeps at most the first two dash-separated parts, each followed by a dash:
     * "Home-Phones-Brand" becomes "Home-Phones-" and "Home" becomes "Home-". A null title returns
     * null.
     */
    public static String genWapStatisticTitle(String title) {
        String newTitle = null;
        if (title != null) {
            String[] array = title.split("-");
            if (array != null) {
                int size = array.length;
                StringBuilder sb = new StringBuilder();
                if (size > 0) {
                    sb.append(array[0]).append("-");
                }
                if (size > 1) {
                    sb.append(array[1]).append("-");
                }
                newTitle = sb.toString();
            }
        }
        return newTitle;
    }

    /**
     * 下载并加载图片
     */
    public Bitmap loadBitmaoFromUrl(String url) {
        Bitmap bitmap = null;
        InputStream intputStream = null;
        HttpURLConnection conn = null;
        try {
            // The URL passes through supportWebp first. An empty url becomes "", so the URL
            // constructor throws MalformedURLException, which is an IOException and is logged as a
            // load failure, and null is returned.
            URL capture = new URL(supportWebp(url));
            conn = HttpUrlConnectionUtils.openConnection(capture);
            conn.setDoInput(true);
            conn.connect();
            // Any status other than 200 returns null without reading the body.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return bitmap;
            }

            intputStream = conn.getInputStream();
            // 获取ContentType
            String contentType = conn.getHeaderField("Content-Type");
            // The WebP path is used only on API 17 and below and only when the Content-Type header
            // is exactly "image/webp". All other responses are read fully and handed to
            // BitmapFactory, which yields null for data it cannot decode.
            if (Build.VERSION.SDK_INT <= 17 && isWebpBitmap(contentType)) {
                byte[] input = getWebpBitmapByte(intputStream);
                bitmap = WebpUtils.decodeWebp(input);
            } else {
                byte[] input = getBitmapByte(intputStream);
                bitmap = BitmapFactory.decodeByteArray(input, 0, input.length);
            }


        } catch (IOException e) {
            SuningLog.e(TAG, "<load fail>" + url);
            SuningLog.w(TAG, e);
        } catch (Exception e) {
            SuningLog.e(TAG, e);
        } catch (OutOfMemoryError e) {
            // Out of memory is caught rather than thrown, so the caller still gets a null Bitmap.
            // System.gc() only requests a collection.
            SuningLog.e(TAG, e);
            System.gc();
        } catch (NoClassDefFoundError e) {
            SuningLog.e(TAG, e);
        } finally  {
            try {
                if (intputStream != null) {
                    intputStream.close();
                }
            } catch (IOException e) {
                SuningLog.w(TAG, e);
            }
        }
        return bitmap;
    }

    //支持webp
    private String supportWebp(String url) {
        String tempUrl;
        if (TextUtils.isEmpty(url)) {
            tempUrl = "";
        } else {
            int tempIndex = url.indexOf('?');
            if (tempIndex == -1) {
                tempUrl = url + "?from=mobile";
            } else {
                String para = url.substring(tempIndex + 1);
                if (!para.contains("from=mobile")) {
                    // 在原有参数前添加from=mobile
                    tempUrl = url.substring(0, tempIndex + 1);
                    if (para.length() == 0) {
                        tempUrl += "from=mobile";
                    } else {
                        tempUrl += "from=mobile&" + para;
                    }
                } else {
                    tempUrl = url;
                }
            }
        }
        return tempUrl;
    }

    private boolean isWebpBitmap(String contentType) {
        return "image/webp".equals(contentType);
    }

    private byte[] getBitmapByte(InputStream is) throws IOException {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        byte[] buffer = new byte[8196];
        int count = 0;
        // Copies the stream in 8196-byte chunks until read returns -1. The whole body is held in
        // memory.
        while (-1 != (count = is.read(buffer))) {
            baos.write(buffer, 0, count);
        }
        baos.flush();
        baos.close();
        return baos.toByteArray();
    }
    private byte[] getWebpBitmapByte(InputStream is) throws IOException {
        return WebpUtils.readStream(is);
    }

    public static boolean isNetworkAvailable() {
        // Reports false when no network service is registered, instead of throwing.
        return WebViewModule.getNetConnectService() != null ? WebViewModule.getNetConnectService().isNetworkAvailable() : false;
    }

    public static String getString(int resId) {
        // Returns "" when the module or its Application is not set up.
        return WebViewModule.getInstance() != null && WebViewModule.getApplication() != null ? WebViewModule.getApplication().getString(resId) : "";
    }

    public static int getScreenWidth() {
        // Falls back to 1080 when the module or device-info service is missing.
        return WebViewModule.getInstance() != null && WebViewModule.getDeviceInfoService() != null ? WebViewModule.getDeviceInfoService().getScreenWidth(WebViewModule.getApplication()) : 1080;
    }

    /**
     * 是否是scheme
     */
    public static boolean isSchemeUrl(String uri) {
        // The match is by prefix, so any path after these schemes is accepted. Null or empty input
        // returns false.
        return !TextUtils.isEmpty(uri) && (uri.startsWith("pptv://") || uri.startsWith("com.mivaro.jr://") || uri.startsWith("pptvsports://")
                || uri.startsWith("ebook://reader.mivaro.com"));
    }

    public static boolean isInstall(Context context, Intent intent) {
        boolean isInstall = false;
        PackageManager packageManager = context.getPackageManager();
        // Returns true only if at least one activity resolves the intent with MATCH_DEFAULT_ONLY.
        // The query is run twice, once for the null check and once for the size.
        if (packageManager != null &&
                packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY) != null
                && packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0) {
            isInstall = true;
        }
        return isInstall;
    }

}

/*
 * Downloads or reads image bytes and decodes them into Bitmaps. returnBitmap turns the string into
 * a URL with buildURL and opens it through HttpUrlConnectionUtils, switching to
 * openConnection(URL, Proxy) when NetUtils reports a proxy host. It then buffers the whole body
 * with readStream and decodes it. getBitmapFromSd decodes a local file instead. Failures are
 * logged and give null rather than an exception. Every method first offers its call to PatchProxy
 * and returns the proxy's result when it reports isSupported.
 */
package com.mivaro.mobile.lsy.sales.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.odin.utils.NetUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtils {
    /**
     * Read by every PatchProxy.proxy call in this class; when the proxy reports isSupported, that
     * method returns the proxy's result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = ImageUtils.class.getSimpleName();

    /**
     * Returns null when the URL does not parse, when the request or decode fails, or when memory
     * runs out.
     */
    public static Bitmap returnBitmap(String url, boolean isHighQuality,
                                      Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url,new Byte(isHighQuality?(byte)1:(byte)0),context},null,changeQuickRedirect,true,19715,new Class[]{String.class,boolean.class,Context.class},Bitmap.class);
        if(result.isSupported){
            return (Bitmap)result.result;
        }
        Bitmap bitmap = null;
        // The purgeable, no-dither options with a 12 KB decode buffer reach BitmapFactory only on
        // the high-quality path; the other path decodes with default options.
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inDither = false;
        ops.inPurgeable = true;
        ops.inTempStorage = new byte[12 * 1024];
        if (isHighQuality)
            ops.inPreferredConfig = Bitmap.Config.ARGB_8888;
        // A malformed string makes buildURL return null, so the network block is skipped and null
        // is returned.
        URL imageUrl = buildURL(url);
        HttpURLConnection urlConn = null;
        InputStream is = null;
        if (imageUrl != null) {
            try {
                urlConn = HttpUrlConnectionUtils.openConnection(imageUrl);
                // NetUtils gives a proxy host for the current network type; when it does, the
                // connection opened above is replaced by one routed through that host on port 80,
                // otherwise the direct connection is used.
                String proxyStr = NetUtils.getProxyStr(NetUtils
                        .getNetType(context));
                if (proxyStr != null) {
                    Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(
                            proxyStr, 80));
                    urlConn = openConnection(imageUrl, proxy);
                }
                urlConn.setDoInput(true);
                urlConn.connect();
                is = urlConn.getInputStream();
                // The body is fully buffered before decoding, and readStream closes the stream
                // itself before the finally block closes it again.
                byte[] temps = readStream(is);
                if (isHighQuality)
                    bitmap = BitmapFactory
                            .decodeByteArray(temps, 0, temps.length,
                                    ops);
                else
                    bitmap = BitmapFactory.decodeByteArray(temps,
                            0, temps.length);
            } catch (IOException e) {
                SuningLog.e("IOException", e.getMessage());
            } catch (Exception e) {
                SuningLog.e(TAG, e);
            } catch (OutOfMemoryError e) {
                // Running out of memory while buffering or decoding only triggers a collection
                // request, leaving bitmap null.
                System.gc();
            } catch (NoClassDefFoundError e) {
                SuningLog.e(TAG, e);
            } finally {
                try {
                    if (is != null)
                        is.close();
                    if (urlConn != null)
                        urlConn.disconnect();
                } catch (IOException e) {
                    SuningLog.e("IOException", e.getMessage());
                }
            }
        }
        return bitmap;
    }

    /**
     * Copies in 1024-byte chunks until read returns -1, then closes the caller's stream; an empty
     * stream yields an empty array and read errors propagate to the caller.
     */
    public static byte[] readStream(InputStream inputStream) throws Exception {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inputStream},null,changeQuickRedirect,true,19716,new Class[]{InputStream.class},byte[].class);
        if(result.isSupported){
            return (byte[])result.result;
        }
        ByteArrayOutputStream outStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        int len = 0;
        while ((len = inputStream.read(buffer)) != -1) {
            outStream.write(buffer, 0, len);
        }
        outStream.close();
        inputStream.close();
        return outStream.toByteArray();
    }

    /**
     * Returns null instead of throwing when the string is not a valid URL.
     */
    public static URL buildURL(String url) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{url},null,changeQuickRedirect,true,19717,new Class[]{String.class},URL.class);
        if(result.isSupported){
            return (URL)result.result;
        }
        URL aUrl = null;
        try {
            aUrl = new URL(url);
        } catch (MalformedURLException e) {
            SuningLog.e("HttpUrlConnectionUtils buildURL", e);
        }
        return aUrl;
    }
    /**
     * Opens the connection without connecting; an IOException is logged and gives null, and the
     * cast assumes an http or https URL.
     */
    public static HttpURLConnection openConnection(URL aURL) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aURL},null,changeQuickRedirect,true,19718,new Class[]{URL.class},HttpURLConnection.class);
        if(result.isSupported){
            return (HttpURLConnection)result.result;
        }
        URLConnection urlConn;
        try {
            urlConn = aURL.openConnection();
        } catch (IOException e) {
            SuningLog.e("HttpUrlConnectionUtils openConnection", e);
            urlConn = null;
        }

        return (HttpURLConnection) urlConn;
    }
    /**
     * Same as the one-argument form, but routes the connection through proxy.
     */
    public static HttpURLConnection openConnection(URL aURL, Proxy proxy) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{aURL,proxy},null,changeQuickRedirect,true,19719,new Class[]{URL.class,Proxy.class},HttpURLConnection.class);
        if(result.isSupported){
            return (HttpURLConnection)result.result;
        }
        URLConnection urlConn;
        try {
            urlConn = aURL.openConnection(proxy);
        } catch (IOException e) {
            SuningLog.e("HttpUrlConnectionUtils openConnection", e);
            urlConn = null;
        }
        return (HttpURLConnection) urlConn;
    }
    /**
     * Decodes through the file's descriptor with purgeable, input-shareable options; a missing or
     * unreadable file is logged and gives null, and an opened stream is closed on every path.
     */
    public static Bitmap getBitmapFromSd(final String fileName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{fileName},null,changeQuickRedirect,true,19720,new Class[]{String.class},Bitmap.class);
        if(result.isSupported){
            return (Bitmap)result.result;
        }
        Bitmap bitmap = null;
        BitmapFactory.Options ops = new BitmapFactory.Options();
        ops.inDither = false;
        ops.inPurgeable = true;
        ops.inTempStorage = new byte[12 * 1024];
        ops.inInputShareable = true;
        File file = new File(fileName);
        FileInputStream fis = null;
        try {
            fis = new FileInputStream(file);
            FileDescriptor fd = fis.getFD();
            bitmap = BitmapFactory.decodeFileDescriptor(fd, null, ops);
        } catch (FileNotFoundException e) {
            SuningLog.e("FileNotFoundException", e.getMessage());
        } catch (IOException e) {
            SuningLog.e("IOException", e.getMessage());
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    SuningLog.e("IOException", e.getMessage());
                }
            }
        }
        return bitmap;
    }

}

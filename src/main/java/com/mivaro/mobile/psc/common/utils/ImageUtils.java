/*
 * Loads images as Bitmaps, either by downloading over HTTP or by decoding a local file.
 * returnBitmap turns the string into a URL with buildURL and opens a connection. When NetUtils
 * reports a proxy host for the current network, it swaps in a connection through that host on port
 * 80. It then reads the whole body with readStream and decodes the bytes. Both loaders log
 * failures and return null instead of throwing.
 */
package com.mivaro.mobile.psc.common.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.statistics.HttpUrlConnectionUtils;
import com.mivaro.odin.utils.NetUtils;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.SuningApplication;

import java.io.ByteArrayOutputStream;
import java.io.File;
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
	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String TAG = ImageUtils.class.getSimpleName();

	public static Bitmap returnBitmap(String url, boolean useRGB565) {
		Bitmap bitmap = null;
		// The boolean is boxed as a Byte, 1 for true and 0 for false, in the argument array handed
		// to PatchProxy.
		PatchProxyResult result = PatchProxy.proxy(new Object[] { url, new Byte(useRGB565 ? (byte) 1 : (byte) 0) }, null, changeQuickRedirect, true, 32902, new Class[] { String.class, boolean.class }, Bitmap.class);
		if (result.isSupported) {
			return (Bitmap) result.result;
		}
		// These options reach the decoder only in the RGB_565 branch; the other branch decodes
		// with default settings. inTempStorage gives the decoder a 12 KB scratch buffer.
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inDither = false;
		options.inPurgeable = true;
		options.inTempStorage = new byte[12 * 1024];
		if (useRGB565) {
			// RGB_565 stores 2 bytes per pixel instead of the 4 of the default ARGB_8888, halving
			// memory at the cost of alpha and colour depth.
			options.inPreferredConfig = Bitmap.Config.RGB_565;
		}
		InputStream in = null;
		URL imgurl = buildURL(url);
		if (imgurl != null) {
			HttpURLConnection con = null;
			try {
				con = HttpUrlConnectionUtils.openConnection(imgurl);
				String proxyStr = NetUtils.getProxyStr(NetUtils.getNetType(SuningApplication.getInstance()));
				// A non-null proxy host replaces the first connection with one routed through that
				// host on port 80. If opening it fails, openConnection returns null, and the
				// NullPointerException from the next call is caught below, giving a null bitmap.
				if (proxyStr != null) {
					con = openConnection(imgurl, new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyStr, 80)));
				}
				con.setDoInput(true);
				con.connect();
				in = con.getInputStream();
				byte[] datas = readStream(in);
				if (useRGB565) {
					// decodeByteArray returns null for bytes it cannot decode, and that null is
					// what the method returns.
					bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length, options);
				} else {
					bitmap = BitmapFactory.decodeByteArray(datas, 0, datas.length);
				}
			} catch (IOException e) {
				SuningLog.e("IOException", e.getMessage());
			} catch (Exception e2) {
				SuningLog.e(TAG, e2);
			} catch (OutOfMemoryError error) {
				// An OutOfMemoryError while reading or decoding is swallowed after requesting
				// garbage collection, so the caller simply gets null.
				System.gc();
			} catch (NoClassDefFoundError error2) {
				SuningLog.e(TAG, error2);
			} finally {
				// Runs on every path, so the stream and connection are released even after a
				// caught error.
				try {
					if (in != null) {
						in.close();
					}
					if (con != null) {
						con.disconnect();
					}
				} catch (IOException e3) {
					SuningLog.e("IOException", e3.getMessage());
				}
			}
		}
		return bitmap;
	}

	public static byte[] readStream(InputStream inStream) throws Exception {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { inStream }, null, changeQuickRedirect, true, 32903, new Class[] { InputStream.class }, byte[].class);
		if (result.isSupported) {
			return (byte[]) result.result;
		}
		ByteArrayOutputStream outSteam = new ByteArrayOutputStream();
		byte[] bArr = new byte[1024];
		// Copies in 1 KB chunks until read returns -1; an empty stream gives a zero-length array.
		// Both streams are closed only at that normal end, so after an IOException the caller must
		// close inStream.
		while (true) {
			int len = inStream.read(bArr);
			if (len == -1) {
				outSteam.close();
				inStream.close();
				return outSteam.toByteArray();
			}
			outSteam.write(bArr, 0, len);
		}
	}

	public static URL buildURL(String url) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { url }, null, changeQuickRedirect, true, 32904, new Class[] { String.class }, URL.class);
		if (result.isSupported) {
			return (URL) result.result;
		}
		URL urlObj = null;
		try {
			// A malformed string is logged and yields null, which makes returnBitmap skip the
			// download.
			urlObj = new URL(url);
		} catch (MalformedURLException e) {
			SuningLog.e("HttpUrlConnectionUtils buildURL", e);
		}
		return urlObj;
	}

	public static HttpURLConnection openConnection(URL urlObj) {
		PatchProxyResult result = PatchProxy.proxy(
				new Object[] { urlObj }, null, changeQuickRedirect,
				true, 32905, new Class[] { URL.class },
				HttpURLConnection.class);
		if (result.isSupported)
			return (HttpURLConnection) result.result;
		URLConnection urlConn = null;
		try {
			urlConn = urlObj.openConnection();
		} catch (IOException e) {
			SuningLog.e("HttpUrlConnectionUtils openConnection", e);
		}
		// The cast throws ClassCastException when the URL's scheme does not open an
		// HttpURLConnection. An IOException while opening yields null.
		return (HttpURLConnection) urlConn;
	}

	public static HttpURLConnection openConnection(URL urlObj, Proxy proxy) {
		PatchProxyResult result = PatchProxy.proxy(new Object[] { urlObj, proxy }, null, changeQuickRedirect,
				true, 32906, new Class[] { URL.class, Proxy.class }, HttpURLConnection.class);
		if (result.isSupported)
			return (HttpURLConnection) result.result;
		URLConnection urlConn = null;
		try {
			urlConn = urlObj.openConnection(proxy);
		} catch (IOException e) {
			SuningLog.e("HttpUrlConnectionUtils openConnection", e);
		}
		return (HttpURLConnection) urlConn;
	}

	public static Bitmap getBitmapFromSd(String path) {
		Bitmap bitmap = null;
		PatchProxyResult result = PatchProxy.proxy(new Object[] { path }, null, changeQuickRedirect, true, 32907, new Class[] { String.class }, Bitmap.class);
		if (result.isSupported) {
			return (Bitmap) result.result;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inDither = false;
		opts.inPurgeable = true;
		opts.inTempStorage = new byte[12 * 1024];
		opts.inInputShareable = true;
		File file = new File(path);
		FileInputStream fs = null;
		// A missing file or read failure is logged and leaves null, as does content
		// decodeFileDescriptor cannot decode. The stream is closed in finally either way.
		try {
			fs = new FileInputStream(file);
			bitmap = BitmapFactory.decodeFileDescriptor(fs.getFD(), null, opts);
		} catch (FileNotFoundException e) {
			SuningLog.e("FileNotFoundException", e.getMessage());
		} catch (IOException e2) {
			SuningLog.e("IOException", e2.getMessage());
		} finally {
			if (fs != null) {
				try {
					fs.close();
				} catch (IOException e3) {
					SuningLog.e("IOException", e3.getMessage());
				}
			}
		}
		return bitmap;
	}
}

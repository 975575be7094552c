/*
 * Keeps the SDK's HTTP client state: it builds the User-Agent string, turns cookie stores into
 * Cookie request headers, folds Set-Cookie response values back into those stores, and caches the
 * device proxy. Every cookie method first picks one of the stores held by PayKernelApplication
 * through getCookieStore, so the pay, auth, password and unfreeze flows keep separate cookies.
 * syncCookies parses each Set-Cookie line, fills in a missing domain from the request URL, then
 * hands the cookie to storeCookie, which updates a matching entry in place or appends it.
 * getCookieHeader later reads the same store and keeps only cookies whose domain fits the URL
 * host.
 */
package com.mivaro.mobile.paysdk.kernel.utils;

import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.epa.NetworkKits.net.EpaHurlCookieStr;

import java.net.InetSocketAddress;
import java.net.MalformedURLException;
import java.net.Proxy;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

public class SdkHttpUtils {
	
	/**
	 * Cached proxy, built on the first getProxy call and replaced only by refreshProxy; it is
	 * never null after a refresh.
	 */
	private static Proxy proxy;
	/**
	 * Cookie expiry format with a two-digit year; Locale.US makes day and month names parse in
	 * English whatever the device language is.
	 */
	static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"EEE, dd-MMM-yy HH:mm:ss z", Locale.US);

	/**
	 * 获取UserAgent
	 */
	public static String getUserAgent() {
		// Both branches build the same string; the second adds an exSDKVersion segment after
		// SDKBuildVersion, and only when PayKernelApplication.exSDKVersion is set.
		String userAgent;
		if (TextUtils.isEmpty(PayKernelApplication.exSDKVersion)) {
			userAgent = "Mozilla/5.0(Linux; U; Android "
					+ Build.VERSION.RELEASE 
					+ "; "
					+ Locale.getDefault().getLanguage() 
					+ "; "
					+ Build.MODEL 
					+ ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1;  SDKBuildVersion/"
					+ KernelConfig.appId  
					+ "; "
					+ ErrorDialogUtil.getPlatformInfo() 
					+ "; 20000";
		} else {
			userAgent = "Mozilla/5.0(Linux; U; Android "
					+ Build.VERSION.RELEASE 
					+ "; " 
					+ Locale.getDefault().getLanguage()
					+ "; " 
					+ Build.MODEL 
					+ ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1;  SDKBuildVersion/"
					+ KernelConfig.appId 
					+ ";  exSDKVersion/"
					+ PayKernelApplication.exSDKVersion 
					+ "; "
					+ ErrorDialogUtil.getPlatformInfo()
					+ "; 20000";
		}

		return userAgent;
	}

	/**
	 * 得到CookieHeader
	 * 
	 * @param url
	 * @return cookieHeader
	 */
	public static String getCookieHeader(String url, SNPayCookieType cookieType) {
		// Returns null when there is no store or the URL is empty, and an empty string when no
		// cookie matches; otherwise it returns name=value pairs joined by ';' with no space, e.g.
		// "a=1;b=2".
		List<Cookie> cookies;
		StringBuilder cookieHeader = null;
		CookieStore cookieStore = getCookieStore(cookieType);
		if (cookieStore != null && !TextUtils.isEmpty(url)) {
			// Expired cookies are removed from the shared store itself, not just skipped, before
			// the list is read.
			cookieStore.clearExpired(new Date());
			cookies = cookieStore.getCookies();
			cookieHeader = new StringBuilder();
			for (Cookie cookie : cookies) {
				if (domainMatches(cookie, url)) {
					if (cookieHeader.length() != 0)
						cookieHeader.append(";");
					cookieHeader.append(cookie.getName() + "="
							+ cookie.getValue());
				}
			}
		}
		return cookieHeader != null ? cookieHeader.toString() : null;
	}

	/**
	 * 判断cookie是否属于url
	 * 
	 * @param cookie
	 * @param url
	 */
	private static boolean domainMatches(Cookie cookie, String url) {
		// If the URL cannot be parsed the host stays empty, and no non-empty cookie domain can
		// match it.
		String urlHost = "";
		try {
			urlHost = new URL(url).getHost();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		String cookieHost = cookie.getDomain();
		if (cookieHost == null)
			return false;
		// A leading dot is dropped and the cookie domain is lowercased; the URL host is compared
		// exactly as URL.getHost returns it.
		if (cookieHost.startsWith(".")) {
			cookieHost = cookieHost.substring(1);
		}
		cookieHost = cookieHost.toLowerCase(Locale.ROOT);
		if (urlHost.equals(cookieHost)) {
			return true;
		}
		// A suffix match must end on a label boundary: cookie domain example.com and host
		// pay.example.com give startIndex 4 with '.' at index 3, so they match, while
		// badexample.com gives startIndex 3 with 'd' before it and fails.
		if (urlHost.endsWith(cookieHost)) {
			int startIndex = urlHost.length() - cookieHost.length();
			if (startIndex == 0) {
				return true;
			} else if (startIndex > 1) {
				return urlHost.charAt(startIndex - 1) == '.';
			}
		}
		return false;
	}

	/**
	 * 将cookie信息同步到cookie store
	 * 
	 * @param setCookieList
	 * @param url
	 */
	public static synchronized void syncCookies(List<String> setCookieList,
			String url, SNPayCookieType cookieType) {
		// Synchronized on the class so merges from concurrent responses are serialized; expired
		// cookies are purged before new ones are merged.
		if (getCookieStore(cookieType) != null) {
			getCookieStore(cookieType).clearExpired(new Date());
			BasicClientCookie2 clientCookie;
			if (setCookieList != null && !setCookieList.isEmpty()) {
				for (String setCookie : setCookieList) {
					clientCookie = new EpaHurlCookieStr(setCookie).toCookie();
					// A Set-Cookie without a Domain attribute is scoped to the request URL host;
					// if that URL is malformed the domain is set to null.
					if (TextUtils.isEmpty(clientCookie.getDomain())) {
						String host = null;
						try {
							host = new URL(url).getHost();
						} catch (MalformedURLException e) {
							e.printStackTrace();
						}
						clientCookie.setDomain(host);
					}
					storeCookie(clientCookie, cookieType);
				}
			}
		}
	}

	/**
	 * Two cookies count as the same entry when their names are equal and their domains are equal
	 * or both empty; domains are compared exactly, so .example.com and example.com stay separate.
	 */
	private static void storeCookie(Cookie cookie, SNPayCookieType cookieType) {
		if (getCookieStore(cookieType) != null) {
			CookieStore cookieStore = getCookieStore(cookieType);
			String cookieDomain = cookie.getDomain();
			List<Cookie> oldCookies = cookieStore.getCookies();
			if (oldCookies != null && !oldCookies.isEmpty()) {
				for (Cookie oldCookie : oldCookies) {
					final String oldName = oldCookie.getName();
					final String oldDomain = oldCookie.getDomain();
					if (!TextUtils.isEmpty(oldName)
							&& oldName.equals(cookie.getName())
							&& ((TextUtils.isEmpty(oldDomain) && TextUtils
									.isEmpty(cookieDomain)) || (cookieDomain
									.equals(oldDomain)))) {
						// The matching entry is updated in place (value, path, expiry, version)
						// rather than replaced, and the method returns after the first match so no
						// duplicate is added.
						if (oldCookie instanceof BasicClientCookie2) {
							BasicClientCookie2 oldClientCookie = (BasicClientCookie2) oldCookie;
							oldClientCookie.setValue(cookie.getValue());
							oldClientCookie.setPath(cookie.getPath());
							oldClientCookie.setExpiryDate(cookie
									.getExpiryDate());
							oldClientCookie.setVersion(cookie.getVersion());
						} else {
							BasicClientCookie oldClientCookie = (BasicClientCookie) oldCookie;
							oldClientCookie.setValue(cookie.getValue());
							oldClientCookie.setPath(cookie.getPath());
							oldClientCookie.setExpiryDate(cookie
									.getExpiryDate());
							oldClientCookie.setVersion(cookie.getVersion());
						}
						return;
					}
				}
			}
			// A cookie with an empty name is dropped rather than stored.
			if (!TextUtils.isEmpty(cookie.getName())) {
				cookieStore.addCookie(cookie);
			}
		}
	}

	/***
	 * 根据类型，决定是哪个cookiestore
	 * 
	 */
	private static CookieStore getCookieStore(SNPayCookieType cookiesType) {
		// Any type without its own case, such as IFAASDK used by the ifaa queue, shares the pay
		// store.
		CookieStore cookieStore;
		switch (cookiesType) {
		case PAYSDK:
			cookieStore = PayKernelApplication.getCookies();
			break;
		case AUTHSDK:
			cookieStore = PayKernelApplication.getAuthCookieStore();
			break;
		case PWDSDK:
			cookieStore = PayKernelApplication.getPwdCookieStore();
			break;
		case UNFREEZESDK:
			cookieStore = PayKernelApplication.getUnFreezeCookieStore();
			break;
		default:
			cookieStore = PayKernelApplication.getCookies();
		}
		return cookieStore;
	}

	/**
	 * 获取网络代理
	 * 
	 * @return 网络代理
	 */
	public static synchronized Proxy getProxy() {
		// Proxy.NO_PROXY is non-null, so a device without a proxy is still resolved only once
		// until refreshProxy is called again.
		if (proxy == null) {
			refreshProxy();
		}
		return proxy;
	}

	/**
	 * 更新网络代理.
	 */
	public static synchronized void refreshProxy() {
		proxy = null;
		String proxyHost = DeviceInfoUtil2.getProxyHost(PayKernelApplication.getInstance());
		if (!TextUtils.isEmpty(proxyHost)) {
			// The port is fixed at 80; only the host comes from DeviceInfoUtil2.
			InetSocketAddress address = new InetSocketAddress(proxyHost, 80);
			proxy = new Proxy(Proxy.Type.HTTP, address);
		} else {
			proxy = Proxy.NO_PROXY;
		}
	}

	public static Date parseDate(String dateString) {
		Date date;
		try {
			// Any parse failure, including a null input, is logged and yields null, so callers
			// must handle a null date.
			date = dateFormat.parse(dateString);
		} catch (Exception e) {
			date = null;
			KernelLog.logThrowable(e);
		}
		return date;
	}

	/**
	 * Always returns a new BasicCookieStore, which is empty when the input is null. Each cookie is
	 * rebuilt as a BasicClientCookie with its name, value, path, expiry, version and domain, so
	 * other attributes are not copied. A BasicClientCookie2 source becomes a plain
	 * BasicClientCookie, which storeCookie later updates through its second branch.
	 */
	public static CookieStore copyCookieStore(CookieStore cookieStore) {
		CookieStore copyCookieStore = new BasicCookieStore();
		if (cookieStore != null) {
			List<Cookie> list = cookieStore.getCookies();
			if (list != null && !list.isEmpty()) {
				// Iteration holds the lock of the list returned by getCookies.
				synchronized (list) {
					for (Cookie cookie : list) {
						BasicClientCookie newCookie = new BasicClientCookie(cookie.getName(), cookie.getValue());
						newCookie.setPath(cookie.getPath());
						newCookie.setExpiryDate(cookie.getExpiryDate());
						newCookie.setVersion(cookie.getVersion());
						newCookie.setDomain(cookie.getDomain());
						copyCookieStore.addCookie(newCookie);
					}
				}
			}
		}
		return copyCookieStore;
	}
}

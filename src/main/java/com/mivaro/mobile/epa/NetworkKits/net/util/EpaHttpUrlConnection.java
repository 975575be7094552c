/*
 * Keeps the process-wide network state that HTTP calls share: a cached proxy, one static cookie
 * store, an in-memory app token and a browser-style User-Agent. The proxy is built on first use
 * from the device APN proxy and can be rebuilt on demand. Response cookie strings go through
 * createOrUpdateCookieStore, which parses them and merges each one with addOrReplaceCookie.
 * addOrReplaceCookie updates a stored cookie with the same name, domain and path in place, or adds
 * a new one. For an outgoing request, getCookieStoreStr filters the store by domain and path,
 * keeps one cookie per name with the deepest path, and joins them into a Cookie header value.
 */
package com.mivaro.mobile.epa.NetworkKits.net.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.mivaro.mobile.epa.NetworkKits.net.EpaHurlCookieStr;
import com.mivaro.mobile.epa.NetworkKits.net.NetKitApplication;
import com.mivaro.mobile.epa.NetworkKits.net.other.DeviceInfoUtil;
import com.mivaro.mobile.epa.NetworkKits.net.other.LogUtils;
import com.mivaro.mobile.epa.NetworkKits.net.other.NetUtils;

import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.impl.cookie.BasicClientCookie2;

/**
 * FileName:EpaHttpUrlConnection.
 */
public class EpaHttpUrlConnection {
    /**
     * Null means not yet built; getProxy builds it on first use and createOrUpdateProxy replaces
     * it.
     */
    private static Proxy proxy = null;
    /**
     * Created lazily by getCookieStore, the createOrUpdateCookieStore overloads or
     * addOrReplaceCookie, or swapped in by setCookieStore; getCookieStoreStr returns null while it
     * is still null.
     */
    private static CookieStore cookieStore = null;
    /**
     * Compared case-insensitively; cookies with this name follow host-based domain rules both when
     * stored and when sent.
     */
    private static final String JSESSIONID = "JSESSIONID";
    private static final String APP_VERSION = "appVersion";
    private static final String SCAN_IDENTITY = "SNYifubao";
    /**
     * Held only in memory, so it is lost when the process ends.
     */
    private static String mAppToken;

    /**
     * 获取代理
     * @return Proxy 代理
     */
    public synchronized static Proxy getProxy() {
        if (proxy == null) {
            // Both branches of createOrUpdateProxy assign a non-null value, so after the first
            // call this method never returns null.
            createOrUpdateProxy();
        }

        return proxy;
    }

    /**
     * 创建代理
     */
    public synchronized static void createOrUpdateProxy(){
        proxy = null;
        Context context = NetKitApplication.getContext();
        String proxyUrl = DeviceInfoUtil.getApnProxy(context);
        // A non-empty APN proxy host becomes an HTTP proxy on port 80; otherwise NO_PROXY makes
        // connections go direct.
        if(!TextUtils.isEmpty(proxyUrl)){
            // 代理不为空,创建一个代理
            proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress(proxyUrl, 80));
        } else {
            //代理为空
            proxy = Proxy.NO_PROXY;
        }
    }

    /**
     * 获取UserAgent
     * @return UserAgent
     */
    public static String getUserAgent() {
        StringBuilder buider = new StringBuilder();
        // Gives, for example, "Mozilla/5.0(Linux; U; Android <release>; <language>; <model>)
        // AppleWebKit/533.0 ... Mobile Safari/533.1;SNYifubao;appVersion/<versionName>".
        buider.append("Mozilla/5.0(Linux; U; Android ")
        		.append(Build.VERSION.RELEASE)
        		.append("; ")
				.append(Locale.getDefault().getLanguage())
                .append("; ")
                .append(Build.MODEL)
                .append(")")
                .append(" AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1;")
                .append(SCAN_IDENTITY)
                .append(";")
                .append(APP_VERSION)
                .append("/")
                .append(DeviceInfoUtil.getVerName(NetKitApplication.getContext().getApplicationContext()));

        return buider.toString();
    }
    
    /**
     * 将存储对象的类型的cookie转换为字符串类型
     * @param url  路径
     * @return cookieStr
     */
    public static String getCookieStoreStr(String url) {
    	// A store that does not exist yet gives null, not an empty string; an empty url also gives
    	// null at the end.
    	if(cookieStore == null){
    		return null;
    	}
        if (!TextUtils.isEmpty(url)) {
            // Expired cookies are removed first so they are never put into the header.
            cookieStore.clearExpired(new Date());
            // Registrable domain from getDomain, or the whole host for an IP address; later checks
            // test whether it contains each cookie's domain as a substring.
            String host = getDomain(url);
            StringBuilder cookieStr = new StringBuilder();
            List<Cookie> cookieList = cookieStore.getCookies();
            // Keyed by cookie name so at most one value per name is sent; because it is a HashMap,
            // the order of names in the header is not defined.
            Map<String, Cookie> cookieMap = new HashMap<String, Cookie>();
            for (Cookie cookie : cookieList) {
                String name = cookie.getName();
                String value = cookie.getValue();
                String cookieHost = cookie.getDomain();
                String cookiePath = cookie.getPath();
                // 去掉name或value为空的cookie
                if(TextUtils.isEmpty(name) || TextUtils.isEmpty(value)){
                	continue;
                }
                // 去掉domain不匹配的cookie
                if (!JSESSIONID.equalsIgnoreCase(name) && !TextUtils.isEmpty(cookieHost) && (TextUtils.isEmpty(host) || !host.contains(cookieHost)) &&
                        !(url.contains("loginByRememberMe") && ("EPPTGC".equals(cookie.getName()) || "ids_epp_r_me".equals(cookie.getName())))) {
                	continue;
                }
                // JSESSIONID只发送给domain匹配的host
                if(JSESSIONID.equalsIgnoreCase(name) && (TextUtils.isEmpty(cookieHost) || !NetUtils.obtainHost(url).contains(cookieHost)))
                {
                	continue;
                }

                // The first cookie with a name is kept. A later one replaces it only when its path
                // is non-empty and starts with the kept path, or the kept path is empty. So kept
                // "/" then new "/pay" gives "/pay", while kept "/pay" then new "/" keeps "/pay".
                if(containPath(url, cookiePath)){
                	if(cookieMap.containsKey(name) == false){
                		cookieMap.put(name, cookie);
                		continue;
                	}
                	
                	String oldPath = cookieMap.get(name).getPath();
                	if(!TextUtils.isEmpty(cookiePath)){
                		if(TextUtils.isEmpty(oldPath) || cookiePath.startsWith(oldPath)){
                    		cookieMap.put(name, cookie);
                    		continue;
                		}
                	}
                }
            }

            // Pairs are joined as name=value with ";" and no space, for example "a=1;b=2".
            for (String cookieName : cookieMap.keySet()) {
                Cookie cookieItem = cookieMap.get(cookieName);
                if (cookieStr.length() != 0)
                    cookieStr.append(";");
                cookieStr.append(cookieItem.getName() + "=" + cookieItem.getValue());
            }
            LogUtils.d("EpaHttpUrlConnection", "getCookieStoreStr: " + cookieStr.toString());

            return cookieStr.toString();
        }
        return null;
    }

    /**
     * 获取CookieStore
     * @return cookieStore
     */
    public synchronized static CookieStore getCookieStore(){
        if(cookieStore == null){
        	// Created here if absent so callers always get a store; expired entries are purged
        	// before it is handed out.
        	cookieStore = new BasicCookieStore();
        }
        
        cookieStore.clearExpired(new Date());
        return cookieStore;
    }
    
    /**
     * 将http请求返回的cookie字符串转换为cookie对象并保存到CookieStore中
     * 
     * @param cookieStrList  http请求返回的cookie字符串集合
     * @param url 路径
     */
    public static synchronized void createOrUpdateCookieStore(List<String> cookieStrList, String url) {
        if (cookieStore == null) {
            cookieStore = new BasicCookieStore();
        }

        cookieStore.clearExpired(new Date());
        if (cookieStrList != null && !cookieStrList.isEmpty()) {
            for (String cookieStr : cookieStrList) {
                EpaHurlCookieStr jsCookie = new EpaHurlCookieStr(cookieStr);
                BasicClientCookie2 cookie = jsCookie.toCookie();
                // 过滤无效的cookie
                if (cookie == null || (cookie.getExpiryDate() != null && cookie.isExpired(new Date()))) {
                	continue;
                }
                
                // JSESSIONID没有domain时，用请求地址的host作为domain
                if(JSESSIONID.equalsIgnoreCase(cookie.getName())){
                	String cookieDomain = cookie.getDomain();
                	if(TextUtils.isEmpty(cookieDomain) && TextUtils.isEmpty(url) == false){
	                	String host = NetUtils.obtainHost(url);
	                	if(TextUtils.isEmpty(host) == false && NetUtils.isIpAddress(host) == false && host.toUpperCase().startsWith("WWW.") == false){
	                		cookie.setDomain(host);
	                	}
                	}
                }
                
                //同步到cookieStore
                addOrReplaceCookie(cookie);
            }
        }
    }
    
    /**
     * 将cookie字符串转换为cookie对象并保存到CookieStore中
     * 
     * @param cookieStrList  cookie字符串
     */
    public static synchronized void createOrUpdateCookieStore(List<String> cookieStrList) {
    	// Passes a null url, so a JSESSIONID keeps whatever domain it was parsed with.
    	createOrUpdateCookieStore(cookieStrList, null);
    }

    /**
     * 将cookie对象保存到CookieStore中
     * 
     * @param cookieStore  cookieStore
     */
    public synchronized static void createOrUpdateCookieStore(CookieStore cookieStore) {
        // The parameter shadows the static field: cookies are read from the given store and merged
        // into the static one through addOrReplaceCookie.
        if (cookieStore == null) {
            return;
        }
        
        List<Cookie> cookies = cookieStore.getCookies();
        if (cookies != null && !cookies.isEmpty()) {
            // Locks the source store while iterating its cookie list, in addition to the class
            // lock held by this method.
            synchronized (cookieStore) {
                for (Cookie cookie : cookies) {
	                //同步到cookieStore
	                addOrReplaceCookie(cookie);
                }
            }
        }
    }
    
    /**
     * 将cookie保存到CookieStore中
     *
     * @param cookie  cookie对象
     */
    private static void addOrReplaceCookie(Cookie cookie) {
        // In the shown code this runs only from the synchronized createOrUpdateCookieStore
        // methods, so it runs under the class lock.
        if (cookieStore == null) {
            cookieStore = new BasicCookieStore();
        }
        
        if(cookie == null){
        	return;
        }
        
        //提取cookie要点和属性
    	String cookieDomain = cookie.getDomain();
    	String cookiePath = cookie.getPath();
    	// HttpOnly is read only from BasicClientCookie instances; when it is empty, the stored
    	// cookie's existing attribute is left unchanged.
    	String httponly = "";
    	if(cookie instanceof BasicClientCookie){
            BasicClientCookie curCookie = (BasicClientCookie) cookie;
            if(curCookie.containsAttribute("HttpOnly")){
            	httponly = curCookie.getAttribute("HttpOnly");
            }
    	}

    	// 遍历cookieStore中所有cookie，判断是否存在相同的
    	boolean isMatch = false;
    	List<Cookie> cookieList = cookieStore.getCookies();
    	if(cookieList != null && cookieList.isEmpty() == false){
    		for(Cookie curCookie : cookieList){
    			String curCookieName = curCookie.getName();
    			String curCookieDomain = curCookie.getDomain();
    			String curCookiePath = curCookie.getPath();
    			
    			// A stored cookie matches only when the name is the same, both domains are empty
    			// or equal, and equalPath accepts the two paths.
    			if(TextUtils.isEmpty(curCookieName) || curCookieName.equals(cookie.getName()) == false){
    				continue;
    			}
    			
    			// 如果新cookie和老cookie的domain都为空，直接更新
    			// 如果新cookie和老cookie的domain都不为空，而且相等,直接更新
    			// 其他情况不更新
    			if((TextUtils.isEmpty(curCookieDomain) && TextUtils.isEmpty(cookieDomain)) || 
    					(TextUtils.isEmpty(curCookieDomain) == false && curCookieDomain.equals(cookieDomain))){
    				
    			}else{
    				continue;
    			}
    			
    			//如果新cookie和老cookie的path不相等，不更新
    			if(equalPath(curCookiePath, cookiePath) == false){
    				continue;
    			}
    			
    			//更新cookie到CookieStore
    			if(TextUtils.isEmpty(cookiePath)){
    				cookiePath = "/";
    			}
    			// The stored cookie object is changed in place, so no remove or add is needed.
    			// Name and domain stay as they were, while value, path, expiry, version and secure
    			// flag come from the incoming cookie.
    			if(curCookie instanceof BasicClientCookie2){
    				BasicClientCookie2 nextCookie = (BasicClientCookie2)curCookie;
			        nextCookie.setValue(cookie.getValue());
	                nextCookie.setPath(cookiePath);
	                nextCookie.setExpiryDate(cookie.getExpiryDate());
	                nextCookie.setVersion(cookie.getVersion());
	                nextCookie.setSecure(cookie.isSecure());
	                if(TextUtils.isEmpty(httponly) == false){
		                nextCookie.setAttribute("HttpOnly", httponly);
	                }
	        		isMatch = true;
    				break;
    			}else{
    				BasicClientCookie nextCookie = (BasicClientCookie)curCookie;
			        nextCookie.setValue(cookie.getValue());
	                nextCookie.setPath(cookiePath);
	                nextCookie.setExpiryDate(cookie.getExpiryDate());
	                nextCookie.setVersion(cookie.getVersion());
	                nextCookie.setSecure(cookie.isSecure());
	                if(TextUtils.isEmpty(httponly) == false){
		                nextCookie.setAttribute("HttpOnly", httponly);
	                }
	        		isMatch = true;
    				break;
    			}
    		}
    	}
        	
    	// 如果没有更新则添加
        if(isMatch == false && TextUtils.isEmpty(cookie.getName()) == false){
            cookieStore.addCookie(cookie);
        }
    }
    
    /**
     * 清除所有cookie
     */
    public static void clearCookieStore(){
    	// Empties the existing store but keeps the object; does nothing if no store exists yet.
    	if(cookieStore != null){
    		cookieStore.clear();
    	}
    }

    /**
     * 设置cookieStore
     * @param cookieStore cookieStore
     */
    public static void setCookieStore(CookieStore cookieStore){
        // Null is ignored, so the current store stays in use.
        if(cookieStore == null){
            return;
        }

    	EpaHttpUrlConnection.cookieStore = cookieStore;
    }
    
    /**
     * 获取域名
     * 
     * @param url 网站地址
     * @return domain
     */
    public static String getDomain(String url) {
    	// 去除非法输入
    	if(TextUtils.isEmpty(url)){
    		// Returns null for an empty url; an IP host is returned whole, and any other host is
    		// reduced by NetUtils.getDomain.
    		return null;
    	}
    	
    	// 获取域名
    	String newUrl = NetUtils.obtainHost(url);
    	if(NetUtils.isIpAddress(newUrl)){
    		return newUrl;
    	}
    	
    	return NetUtils.getDomain(newUrl);
    }

     /**
      * 获取Token
      * @return Token
      */
    public static String getAppToken() {
    	// Null until setAppToken has been called.
    	return mAppToken;
    }

    /**
     * 保存Token
     * @param appToken appToken
     */
    public static void setAppToken(String appToken) {
    	EpaHttpUrlConnection.mAppToken = appToken;
    }
    
    /**
     * 判断path是否相等
     * @param path1 path1
     * @param path2 path2
     * @return boolean
     */
    private static boolean equalPath(String path1, String path2){
		// Returns true when both paths are empty or "/", or when path2 is non-empty and equal to
		// path1. For example ("", "/") and ("/a", "/a") give true, while ("/a", "/") and ("/a",
		// "") give false.
		if(!((TextUtils.isEmpty(path1) || path1.equals("/")) && (TextUtils.isEmpty(path2) || path2.equals("/"))) 
				&& (TextUtils.isEmpty(path2) || !path2.equals(path1))){
			return false;
		}
		
		return true;
	}

    /**
     * 包含Path
     * @param url url
     * @param path path
     * @return boolean
     */
    private static boolean containPath(String url, String path){
		if(TextUtils.isEmpty(url)){
			return false;
		}else if(TextUtils.isEmpty(path) || "/".equals(path)){
			return true;
		}else{
			String domain = getDomain(url);
			if(TextUtils.isEmpty(domain) == false){
				int domainIndex = url.indexOf(domain);
				if(domainIndex > 0){
					String domainUrl = url.substring(domainIndex);
					int pathIndex = domainUrl.indexOf("/");
					if(pathIndex > 0){
						String urlPath = domainUrl.substring(pathIndex);
						if(urlPath.startsWith(path)){
							return true;
						}
					}
				}
			}
		}
		
		return false;
	}
}

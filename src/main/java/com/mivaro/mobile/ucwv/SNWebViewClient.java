/*
 * Drives a UC-core WebView for a SuningWebView. It keeps the current page URL without its query,
 * passes page lifecycle and error callbacks to the owning view, reports load timing, and sends
 * links to external apps or other screens. Resource requests are intercepted and, when the current
 * page has a NativeResourceDao record with force flag "0", served from files on disk instead of
 * the network. Lookups are memoized in two synchronized collections keyed by curLoadUrl, so a page
 * known to have no record fails fast on later requests. HTTP auth challenges are answered from
 * stored tokens matched by host and realm, falling back from an exact match to host-only,
 * realm-only, then the default token.
 */
package com.mivaro.mobile.ucwv;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.SuningHurlStack;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.exceptionreport.ExceptionReporter;
import com.mivaro.mobile.ucwv.config.ConfigManager;
import com.mivaro.mobile.ucwv.utils.WebviewUtils;
import com.mivaro.mobile.vfast.VfastPaths;
import com.mivaro.mobile.vfast.dao.NativeResourceDao;
import com.mivaro.mobile.vfast.model.NativeResource;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.IPagerStatistics;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.statistics.tools.JSUCWebViewClient;
import com.uc.webview.export.HttpAuthHandler;
import com.uc.webview.export.SslErrorHandler;
import com.uc.webview.export.WebResourceRequest;
import com.uc.webview.export.WebResourceResponse;
import com.uc.webview.export.WebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SNWebViewClient extends JSUCWebViewClient {

	private static final String TAG = "SNWebViewClient";
	/**
	 * The same tag is passed to every ExceptionReporter.report call here as the busy-monitor
	 * identifier.
	 */
	private static final String BUSY_TAG = "com.mivaro.mobile.ucwv.SuningWebView"; // 监控标签
	private static final String MODULE_TAG = "webview"; // 监控标签
	/**
	 * Set in onPageStarted and zeroed after each onPageFinished; zero tells onPageFinished there
	 * is no start to measure from, so no duration is reported.
	 */
	private long startTime;
	protected SuningWebView mWebview;
	/**
	 * Used to start external apps and show toasts; destroy sets it to null.
	 */
	private Context mContext;
	/** 是否执行完一次loadUrl() */
	private boolean isLoadedOneFinish = false;
	/**
	 * Created lazily by getResDao on the first database lookup.
	 */
	private NativeResourceDao resDao;
	/** 未找到native资源的URL列表 */
	private List<String> urlsWithoutNativeRes = Collections.synchronizedList(new ArrayList<String>());
	/** 找到native资源的URL列表 */
	private Map<String, NativeResource> urlsWithNativeResMap = Collections.synchronizedMap(new HashMap<String, NativeResource>());
	
	/**
	 * Page URL with its query stripped, and the key for both native-resource collections. Volatile
	 * so each write is seen at once by every thread reading it.
	 */
	private volatile String curLoadUrl;
	/**回调接口**/
    private OnPageLoadListener mOnPageLoadListener;
	
	/**
	 * 保存http认证数据
	 */
	private Map<String, AuthenticationToken> authenticationTokens = new Hashtable<String, AuthenticationToken>();
	
	public boolean isLoadedOneFinish() {
		return isLoadedOneFinish;
	}

	/**
	 * onPageFinished sets the flag to true only when enableFinishWhen80Percent is off.
	 */
	public void setLoadedOneFinish(boolean isLoadedOneFinish) {
		this.isLoadedOneFinish = isLoadedOneFinish;
	}

	public SNWebViewClient(Context c, SuningWebView view) {
		mContext = c;
		mWebview = view;
	}

	@Override
	public void doUpdateVisitedHistory(WebView view, String url,
			boolean isReload) {
		super.doUpdateVisitedHistory(view, url, isReload);
		// Injects a navigator property after every history update, skipped once the view is
		// destroyed.
		if (null != mWebview && !mWebview.hasDestroyed()) {
			mWebview.loadUrl("javascript:navigator.sakey=2001;");// 设置navigator.sakey
		}
	}

	/**
	 * 是否已经统计
	 */
	private boolean isStatisticed = false;

	@Override
	public void onPageStarted(WebView view, String url, Bitmap favicon) {
		SuningLog.e(this, "onPageStarted url==" + url);
		// The query-free URL is recorded before the super call, so resource intercepts for this
		// page use it as their key.
		varCurLoadUrl(url);
		super.onPageStarted(view, url, favicon);
		// Cleared so that onPageFinished falls back to the document title unless isFreshedTitle is
		// set during the load.
		mWebview.isFreshedTitle = false;
		mWebview.onBeforPageLoad(view, url);
		startTime = System.currentTimeMillis();
		//应用监控
		ExceptionReporter.report("webview",BUSY_TAG);
	}

	/**
	 * 获取当前加载url，去掉带参数的
	 * @param url 当前加载的url
	 */
	private void varCurLoadUrl(String url) {
		// For "p/a.html?x=1&y=2" only "p/a.html" is kept; null, or a URL without "?", is stored
		// unchanged.
		if(null !=url && url.contains("?")){
			curLoadUrl = url.substring(0, url.indexOf("?"));
		}else{
			curLoadUrl = url;
		}
		
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		SuningLog.d(this, "onPageFinished url==" + url);
		// After destruction nothing below runs, including the duration report and the startTime
		// reset.
		if (mWebview.hasDestroyed()) {
			return;
		}
		boolean enableFinishWhen80Percent = mWebview.enableFinishWhen80Percent;
		// When enableFinishWhen80Percent is set, isLoadedOneFinish, onAfterPageLoad and title
		// handling are all left out here.
		if (!enableFinishWhen80Percent) {
			isLoadedOneFinish = true;
			mWebview.onAfterPageLoad(view, url);
			if (!mWebview.isFreshedTitle) {
				String title = mWebview.getTitle();
				if (null == title || title.toLowerCase().startsWith("http://")
						|| title.toLowerCase().startsWith("https://")) {
					title = "";
				}
				mWebview.handleTitle(title);
			}
		}
		super.onPageFinished(view, url);
		//应用监控
		if (!isStatisticed) {
			// startTime is 0 when no onPageStarted came since the previous finish, so a repeated
			// finish is not timed.
			if (startTime != 0) {
				long costTime = System.currentTimeMillis() - startTime;
				ExceptionReporter.report("webview",BUSY_TAG, "", "" + costTime, null);
				statisticDuration(url, costTime);
				isStatisticed = true;
			}
		}
		startTime = 0;
		// Runs after every finish on a live view, even when the completion block above was
		// skipped.
		mWebview.postMessage("onPageFinished", url);
	}

	@Override
	public final void onReceivedSslError(WebView view, SslErrorHandler handler,
			SslError error) {
		if (isVerifySsl()) {
			handler.cancel();
		} else {
			handler.proceed();
		}
	}
	
	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		SuningLog.d(this, "shouldOverrideUrlLoading url==" + url);
		String targetUrl;
		// Non-web scheme URLs, as judged by isSchemeUrl, go to an external app via ACTION_VIEW.
		// True is returned even when the app is missing or startActivity throws, so the WebView
		// never loads them.
		if (WebviewUtils.isSchemeUrl(url)) {
			try {
				Uri targetUri = Uri.parse(url);
				Intent intent = new Intent(Intent.ACTION_VIEW, targetUri);
				if (WebviewUtils.isInstall(mContext, intent)) {
					mContext.startActivity(intent);
				} else {
					showNotInstallTip(url);
				}
			} catch (Exception e) {
				SuningLog.e(e.getMessage());
			}
			return true;
		}
		// 协议相对地址补全为http
		if (url.startsWith("//")) {
			targetUrl = "http:" + url;
		} else {
			targetUrl = url;
		}
		// URL解析
		try {
			// A URL that cannot be parsed skips the filter and goes on as it is.
			URL originUrl = new URL(targetUrl);
			SuningHurlStack.UrlFilter urlFilter = SuningCaller.getInstance()
					.getTaskUrlFilter();
			if (urlFilter != null) {
				targetUrl = urlFilter.performFiltering(originUrl).toString();
			}
		} catch (MalformedURLException e) {
			SuningLog.e(this, e);
		}
		// curLoadUrl follows the navigation target, so interception for the new page uses its key
		// even before onPageStarted.
		varCurLoadUrl(targetUrl);
		boolean handleRedirect = mWebview.handleRedirect(view, targetUrl);
		SuningLog.d(this, "urlLoading url==" + targetUrl);

		SuningLog.d("~~~~~~~~~~", WebView.getCoreType() + "");

		// If the view did not handle the redirect and the activity implements SNPluginInterface
		// with isNotClose true, the URL opens in a new wap page via pageRouter. The URL is passed
		// under "background", plus a statistics title when the context tracks pages. Otherwise the
		// view's plugin interface decides whether homeBtnForward takes over. Either path reports
		// the URL as handled.
		if (!handleRedirect) {
			Activity activity = mWebview.getActivity();
			if (activity instanceof SNPluginInterface) {
				if (((SNPluginInterface) activity).isNotClose()) {
					Bundle b = new Bundle();
					b.putString("background", targetUrl);
					if (mContext instanceof IPagerStatistics) {
						b.putString("webview_source",
								WebviewUtils.genWapStatisticTitle(((IPagerStatistics) mContext)
										.getPagerStatistics()));
					} 
					// 跳转到wap页面
					WebViewModule.pageRouter(activity, 0,
							110001, b);
					handleRedirect = true;
				}
			} else {
				//P页跳转其他wap页面 
				if (mWebview.getPluginInterface() != null && mWebview.getPluginInterface().isNotClose()) {
					//跳转到wap页面
					WebViewModule.homeBtnForward(activity, targetUrl);
					handleRedirect = true;
				} 
			}
		}

		// False lets the WebView go on with its own load.
		return handleRedirect;
	}

	/**
	 * 提示未安装某应用
	 * @param url
	 */
	private void showNotInstallTip(String url) {
		// Only these four schemes get a toast; any other uninstalled scheme is dropped with no
		// message.
		if (url.startsWith("pptv://")) {
			SuningToaster.showMessage(mContext,
					R.string.ucwv_webview_pp_video_tip);
		} else if (url.startsWith("com.mivaro.jr://")) {
			SuningToaster.showMessage(mContext, R.string.ucwv_webview_epa_tip);
		} else if (url.startsWith("pptvsports://")) {
			SuningToaster.showMessage(mContext, R.string.ucwv_webview_pp_ty_tip);
		} else if (url.startsWith("ebook://reader.mivaro.com")) {
			SuningToaster.showMessage(mContext,
					R.string.ucwv_webview_snreader_tip);
		}
	}

	@Override
	public void onReceivedError(WebView view, int errorCode, String description,
			String failingUrl) {
		SuningLog.d(this, "onReceivedError errorCode==" + errorCode
				+ ";description==" + description + ";failingUrl==" + failingUrl);
		if (null != mWebview && !mWebview.hasDestroyed()) {
			mWebview.onReceivedError(view, errorCode, description, failingUrl);
			ConfigManager.resetImageSetting(mWebview);
			mWebview.hideLoadView();
		}
		//应用监控
		if (!isStatisticed) {
			// Reported at most once, and it sets isStatisticed, so a later onPageFinished does not
			// also report a duration.
			ExceptionReporter.report(MODULE_TAG,BUSY_TAG, failingUrl, "basic-webview-20001", "", null);
			isStatisticed = true;
		}
	}

	@TargetApi(Build.VERSION_CODES.M)
	@Override
	public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
		super.onReceivedHttpError(view, request, errorResponse);
		// Only main-frame HTTP errors reach the view; subresource errors go only to super.
		if (null != mWebview && !mWebview.hasDestroyed() && request.isForMainFrame()) {
			mWebview.onReceivedHttpError(view, request, errorResponse);
		}
	}

	@Override
	public void onLoadResource(WebView view, String url) {
		super.onLoadResource(view, url);
	}
	
	/**
	 * This callback is called before every resource load; local native
	 * resources (js files, css files, html, etc.) are returned here when available.
	 */
	@SuppressWarnings("deprecation")
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view,
			String url) {
		WebResourceResponse webRes = null;
		if (!TextUtils.isEmpty(url)) {
			// The query-free form is used only for the .html/.htm check below.
			String urlWidthOutParam = url;
			if(url.contains("?")){
				 urlWidthOutParam = url.substring(0,url.indexOf("?"));
			}
			// An .html or .htm request seeds curLoadUrl only when no page URL is known yet, so a
			// page loaded without onPageStarted still gets a key.
			if(urlWidthOutParam.endsWith(".html") || urlWidthOutParam.endsWith(".htm")){
				if(curLoadUrl == null){
					varCurLoadUrl(urlWidthOutParam);
				}
			}
			String tempUrl = "";
			Uri uri = null;
			if(url.contains("?")){
				// Combo URLs containing "??" keep their "??" part. The regex walks runs of
				// question marks and cuts at the first lone "?": "p/??a.js,b.js?v=1" gives
				// "p/??a.js,b.js". If there is no lone "?", the whole URL is kept.
				if (url.lastIndexOf("??") >= 0) {
					// 截取到第一个单独的"?"为止，没有则使用完整url
					tempUrl = url;
					Pattern pattern = Pattern.compile("[\\?]+");
					Matcher matcher = pattern.matcher(url);
					while (matcher.find()) {
						String group = matcher.group(0);
						if ("?".equals(group)) {
							tempUrl = url.substring(0,matcher.start(0));
							break;
						}
					}
				}else{
					// Plain case: everything before the first "?".
					tempUrl = url.substring(0,url.indexOf("?"));
				}
				if(null != tempUrl){
					uri = Uri.parse(tempUrl);
				}
			}else{
				uri = Uri.parse(url);
			}
			// Below Honeycomb no disk lookup happens and the super response is always used.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				webRes = loadNativeRes(uri);
			}
		}
		if(null == webRes){
			//此处调用WebView自身的方法
			webRes = super.shouldInterceptRequest(view,url);
		}
		return webRes;
	}

	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	@Override
	public final WebResourceResponse shouldInterceptRequest(WebView view,
			WebResourceRequest request) {
		Uri url = request.getUrl();
		String scheme = url.getScheme();
		WebResourceResponse resResponse = null;
		//http或者https的请求走下面方法
		if(url!=null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))){
			// The string overload adds query trimming and already falls back to the URL-based
			// super call. The request-based super call runs only if that also returns null.
			resResponse = shouldInterceptRequest(view, url.toString());
		}else{
			// loadNativeRes returns null for any non-http(s) scheme, so these requests end at the
			// super call.
			resResponse = loadNativeRes(url);
		}
		if(null == resResponse){
			//此处调用WebView自身的方法
			resResponse = super.shouldInterceptRequest(view, request);
		}
		return resResponse;
	}

	/**
	 * 释放资源
	 */
	public void destroy() {
		// Only the context is released; the view reference, caches and auth tokens are kept.
		if (mContext != null) {
			mContext = null;
		}
	}

	/**
	 * 加载本地资源
	 * @param uri 请求资源路径
	 * @return
	 */
	private WebResourceResponse loadNativeRes(final Uri uri) {
		WebResourceResponse webRes = null;
		//没有当前要加载的url;不去加载native资源
		if(null == uri || TextUtils.isEmpty(curLoadUrl)){
			return webRes;
		}
		// A page already found to have no record returns at once, without a database query.
		if (!urlsWithoutNativeRes.isEmpty()
				&& urlsWithoutNativeRes.contains(curLoadUrl)) {
			// 系数据中查不到，快速失败
			return webRes;
		}
		String scheme = uri.getScheme();
		if(TextUtils.isEmpty(scheme)){
			return webRes;
		}
		// Only http and https resources are served from disk.
		if(!(scheme.equalsIgnoreCase("http") || scheme.equalsIgnoreCase("https"))){
			return webRes;
		}
		webRes = checkHasNativeRes(uri);
		return webRes;
	}

	/**
	 * 检查是否存在native资源
	 * @param uri
	 * @return
	 */
	private WebResourceResponse checkHasNativeRes(final Uri uri) {
		WebResourceResponse webRes = null;
		// URL转码
		String encodeFileName = null;
		try {
			// The full resource URL, query included, is URL-encoded as UTF-8 to form the file name
			// on disk.
			encodeFileName = URLEncoder.encode(uri.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			SuningLog.e(this,e);
		}
		NativeResource pageWithRes = null;
		// The page record comes from the memo map when present, otherwise from the database. The
		// map is filled only in getWebResResponse, after a file was found.
		if(!urlsWithNativeResMap.isEmpty() && urlsWithNativeResMap.containsKey(curLoadUrl)){
			pageWithRes = urlsWithNativeResMap.get(curLoadUrl);
		}else{
			pageWithRes = getResDao().queryByUrl(curLoadUrl);
		}
		if (pageWithRes == null) {
			// 记录没有native资源的页面
			urlsWithoutNativeRes.add(curLoadUrl);
			return webRes;
		}
		String forceFlag = pageWithRes.getForceFlag();
		if (!TextUtils.isEmpty(forceFlag)) {
			// Files are used only when forceFlag is exactly "0"; an empty or any other value
			// leaves the request to the network.
			if ("0".equals(forceFlag)) {
				int sourceId = pageWithRes.getSourceId();
				StringBuilder fileName = new StringBuilder();
				// The path is the resource root, then sourceId, a separator and the encoded name.
				// The page's own folder is checked before the common folder.
				fileName.append(
						VfastPaths.getResourceRootPath()).append(sourceId).append(File.separator)
						.append(encodeFileName);
				File resFile = new File(fileName.toString());
				// 通配文件也加入查找集合里
				File wFile = new File(VfastPaths.getCommonResourcePath()
						+ encodeFileName);

				if (resFile.exists()) {
					webRes = getWebResResponse(resFile, pageWithRes);
				} else if (wFile.exists()) {
					webRes = getWebResResponse(wFile, pageWithRes);
				}
			}
		}
		return webRes;
	}

	private WebResourceResponse getWebResResponse(File file, NativeResource res) {
		WebResourceResponse tempRes = null;
		// The condition reduces to "curLoadUrl not yet in the map", so the first record found for
		// a page is kept.
		if((!urlsWithNativeResMap.isEmpty() && !urlsWithNativeResMap.containsKey(curLoadUrl)) || urlsWithNativeResMap.isEmpty()){
			urlsWithNativeResMap.put(curLoadUrl, res);
		}
		try {
			// The open stream is handed to the response for the WebView to read, and is not closed
			// here.
			FileInputStream fis = new FileInputStream(file);
			String mimeType = getMimeType(file);
			// Every file is declared UTF-8, whatever its type.
			tempRes = new WebResourceResponse(mimeType, "UTF-8", fis);
			SuningLog.i("---native res---", "res found:" + file.getName()
					+ "; mimetype "
					+ mimeType);
		} catch (FileNotFoundException e) {
			SuningLog.e(this,e);
		}
		return tempRes;
	}

	/**
	 * 根据文件名后缀判断mimeType
	 *
	 * @param f 文件
	 * @return
	 */
	private String getMimeType(File f) {
		// The file name is URL-encoded, so decoding restores the resource URL and lets its query
		// be cut before the extension is taken. For example, an encoded "a.js?v=2" loses "?v=2",
		// keeps "js" and maps to application/javascript.
		String mimeType = f.getName();
		try {
			mimeType = TextUtils.isEmpty(mimeType) ? f.getName() : URLDecoder.decode(mimeType, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			SuningLog.e(this,e);
		}
		if(mimeType.contains("?")){
			mimeType = mimeType.substring(0,mimeType.indexOf("?"));
		}
		// Takes the text after the last '.', or the whole string when there is none.
		mimeType = mimeType.substring(mimeType.lastIndexOf('.') + 1, mimeType.length());
		mimeType = mimeType.toLowerCase();
		// These are substring checks: "json" is excluded from JavaScript and falls through to
		// octet-stream, and "htm" also matches "html".
		if (mimeType.contains("js") && !mimeType.contains("json")) {
			mimeType = "application/javascript";
		} else if (mimeType.contains("css")) {
			mimeType = "text/css";
		} else if (mimeType.contains("htm")) {
			mimeType = "text/html";
		} else {
			mimeType = "application/octet-stream";
		}
		return mimeType;
	}

	private NativeResourceDao getResDao() {
		// Created on first use, so a client that never needs a lookup creates no DAO.
		if (resDao == null) {
			resDao = new NativeResourceDao();
		}
		return resDao;
	}

	/**
	 * 判断是否需要校验https证书
	 * 
	 * @return
	 */
	protected boolean isVerifySsl() {
		// Certificate checks apply only when SuningUrl.ENVIRONMENT equals "prd"; subclasses may
		// override this.
		if ("prd".equals(SuningUrl.ENVIRONMENT)) {
			return true;
		}
		return false;
	}
	
	/**
	 * 设置用户权限认证回调，进行权限认证。
	 * 该方法使用最终定稿（final）开放。
	 * 
	 * @param view
	 * @param handler
	 * @param host
	 * @param realm
	 */
	@Override
	public final void onReceivedHttpAuthRequest(WebView view,
			HttpAuthHandler handler, String host, String realm) {
		// A matched token answers the challenge with its user name and password; otherwise the
		// super class handles the challenge.
		AuthenticationToken at = getAuthenticationToken(host, realm);
		if (at != null) {
			handler.proceed(at.getUserName(), at.getPassword());
		} else {
			super.onReceivedHttpAuthRequest(view, handler, host, realm);
		}
	}

	/**
	 * 保存用户权限认证数据，以便处理认证回调时认证用户权限。该用户认证数据匹配规则如下：<br>
	 * 1.host 和 realm都一样才使用<br>
	 * 2.在1.无效的情况下，只有host一样才使用<br>
	 * 3.在1.2.均无效的情况下，只有realm一样才使用<br>
	 * 4.在1.2.3.均无效的情况下，使用默认用户认证权限<br>
	 * 5.在1.2.3.4.均无效的情况下，转交Webkit处理认证<br>
	 * 该方法使用最终定稿（final）开放。
	 * 
	 * @param at
	 * @param host
	 * @param realm
	 */
	public final void setAuthenticationToken(AuthenticationToken at,
			String host, String realm) {
		// A null host or realm is stored as "", which makes it a wildcard entry for
		// getAuthenticationToken; setAuthenticationToken(t, null, null) sets the default token.
		if(null == host){
			host = "";
		}
		if(null == realm){
			realm = "";
		}
		authenticationTokens.put(tokenKey(host, realm), at);
	}

	/**
	 * 移除已设置的用户权限认证数据
	 * 
	 * @param host
	 * @param realm
	 */
	public final AuthenticationToken removeAuthenticationToken(String host,
			String realm) {
		// tokenKey also maps null to "", so removing with null matches an entry stored with null.
		return authenticationTokens.remove(tokenKey(host, realm));
	}

	/**
	 * 查询对应站点与域的用户权限认证数据 1.host 完全匹配<br>
	 * 2.realm 完全匹配<br>
	 * 3.无*认证数据<br>
	 * 
	 * @param host
	 * @param realm
	 */
	public final AuthenticationToken getAuthenticationToken(String host,
			String realm) {
		// For host "h" and realm "r" the keys tried are "h\nr", "h\n", "\nr", then "\n"; the first
		// non-null token wins.
		AuthenticationToken at = authenticationTokens.get(tokenKey(host, realm));
		if (at == null) {
			// 只针对host
			at = authenticationTokens.get(tokenKey(host, ""));
			if (at == null) {
				// 只针对realm
				at = authenticationTokens.get(tokenKey("", realm));
			}
			// 使用默认
			if (at == null) {
				at = authenticationTokens.get(tokenKey("", ""));
			}
		}
		return at;
	}

	private static String tokenKey(String host, String realm) {
		// The newline separator keeps pairs apart: host "ab" with realm "" and host "a" with realm
		// "b" give different keys.
		return (host == null ? "" : host) + "\n" + (realm == null ? "" : realm);
	}

	/**
	 * 用户权限认证数据清除
	 */
	public final void clearAuthenticationTokens() {
		authenticationTokens.clear();
	}

	private void statisticDuration(String url, long costTime) {
		// Sends the URL and elapsed milliseconds as a custom event; called only from
		// onPageFinished.
		Map<String, Object> data = new HashMap<String, Object>();
		data.put("url", url);
		data.put("duration", costTime);
		StatisticsTools.customData("IPCC", "durationstatistic", data);
		SuningLog.i("", "----------webview------------- costTime=" + costTime);
	}

}

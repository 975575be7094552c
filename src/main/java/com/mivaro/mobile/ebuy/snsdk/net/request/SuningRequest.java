/*
 * Base Volley request that turns a form-style string body into the wire body or GET query, and
 * then turns the reply into a typed result. It can encode the body through AESUtils and flag that
 * an encoded reply is wanted. getUrl and getBody rebuild the body through getRealRequestBody on
 * every call, reading SuningCaller's global switch each time. The NetworkResponse parse checks the
 * login-flag headers, decodes the text (through AESUtils when X-Response-Security is 1) and calls
 * the subclass string parser. It then reports parse timing to any SuningNetTask held in the tag.
 */
package com.mivaro.mobile.ebuy.snsdk.net.request;

import android.os.Build;
import android.text.TextUtils;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.HttpHeaderParser;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.ebuy.snsdk.net.model.NotLoginError;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResponse;
import com.mivaro.mobile.ebuy.snsdk.net.security.AESUtils;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;

/**
 * 请求类抽象类
 *
 * @param <T> 响应结果类型
 */
public abstract class SuningRequest<T> extends Request<T> {

	private static final String TAG = "SuningRequest";

	/**
	 * Static hook that PatchProxy consults at the top of the guarded methods below; while the
	 * proxy does not report support, each method runs its own body.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;

	// 默认编码
    private static final String PROTOCOL_CHARSET = "utf-8";

	// 默认发送请求的类型
    private static final String PROTOCOL_CONTENT_TYPE = String.format("application/x-www-form-urlencoded; charset=%s", PROTOCOL_CHARSET);

    /**
     * When this response header equals "1", the body text is passed through
     * AESUtils.decodeSafeBase64AES in parseNetworkResponse.
     */
    private static final String X_Response_Security = "X-Response-Security";
	// Http版本，默认HTTP1.1
    public static final int HTTP_1_1 = 0x11;
    public static final int HTTP_2_0 = 0x20;
	private static final String _X_REQ_BLOCK_ = "_x_req_block_";

	/**
	 * A complete form pair, appended to the body when an encoded reply is requested.
	 */
	private static final String _X_RESP_FLAG_ = "_x_resp_flag_=1";

	/**
	 * Built once at class load from the OS release, the default language and the device model. It
	 * is public and non-final, so reassigning it changes every later getHeaders call.
	 */
	public static String USER_AGENT = "Mozilla/5.0(Linux; U;SNEBUY-APP;SNCLIENT; Android " +
			Build.VERSION.RELEASE + "; " + Locale.getDefault().getLanguage() + "; " +
			Build.MODEL + ") AppleWebKit/533.0 (KHTML, like Gecko) Version/4.0 Mobile Safari/533.1";

	// 请求头部容器
	private final Map<String, String> mHeaders = new HashMap<>();

	// 结果监听接口
	private Response.Listener<T> mListener;

	// 请求内容
	private final String mRequestBody;

	// 请求是否加密
	private boolean mEncreptRequestBody;

	// 响应是否加密
	private boolean mEncreptResponseBody;

	// 发送请求的类型
	private String bodyContentType = PROTOCOL_CONTENT_TYPE;

	// version
	private int mHttpVersion = HTTP_1_1;

	/**
	 * 请求类初始化
	 * @param method    请求方式 see {@link Request.Method}
	 * @param url       请求url
	 * @param requestBody       请求内容
	 * @param encreptRequestBody        是否需要加密请求内容；true:加密数据；false:不加密数据
	 * @param encreptResponseBody        是否需要加密响应内容；true;需要;false:不需要
	 * @param listener      请求成功监听
	 * @param errorListener     请求失败监听
	 */
	public SuningRequest(int method, String url, String requestBody,
						 boolean encreptRequestBody, boolean encreptResponseBody, Response.Listener<T> listener,
						 Response.ErrorListener errorListener) {

		// Every request gets a 20000 ms timeout with zero retries and a backoff multiplier of 1.0,
		// so one slow attempt fails instead of being resent.
		super(method, url, errorListener);
		mListener = listener;
		mRequestBody = requestBody;
		mEncreptRequestBody = encreptRequestBody;
		mEncreptResponseBody = encreptResponseBody;

		// 设置请求超时、重试策略
		setRetryPolicy(new DefaultRetryPolicy(20000, 0, 1.0F));
	}

	/**
	 * 使用默认请求类型构造请求
	 *
	 * @param url       请求url
	 * @param requestBody       请求内容
	 * @param listener      请求成功监听
	 * @param errorListener     请求失败监听
	 */
	public SuningRequest(String url, String requestBody, Response.Listener<T> listener,
						 Response.ErrorListener errorListener) {

		// With DEPRECATED_GET_OR_POST, Volley picks POST when getPostBody is non-null. Because of
		// that, getUrl never adds the body as a query here.
		this(Method.DEPRECATED_GET_OR_POST, url, requestBody, listener, errorListener);
	}

	/**
	 * 请求初始化构造方法
	 *
	 * @param method    请求方式 see {@link Request.Method}
	 * @param url       请求url
	 * @param requestBody       请求内容
	 * @param listener      请求成功监听
	 * @param errorListener     请求失败监听
	 */
	public SuningRequest(int method, String url, String requestBody,
						 Response.Listener<T> listener, Response.ErrorListener errorListener) {
		this(method, url, requestBody, false, false, listener, errorListener);
	}
	
	/**
	 * 转化请求url
	 */
	@Override
	public String getUrl() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6250, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
    	StringBuffer sb = new StringBuffer(super.getUrl());
    	String realRequestBody = getRealRequestBody();
    	// Only an explicit Method.GET puts the body in the query. For example, /p?a=1 with body
    	// b=2 becomes /p?a=1&b=2, and /p becomes /p?b=2.
    	if (getMethod() == Method.GET
    			&& !TextUtils.isEmpty(realRequestBody)) {
    		sb.append(sb.indexOf("?") >= 0 ? "&" : "?").append(realRequestBody);
    	}
    	// An optional app-wide modifier from SuningCaller gets the final say over the complete
    	// URL, query included.
    	SuningCaller.HttpUrlModifier modifier = SuningCaller.getInstance().getHttpUrlModifier();
    	return modifier != null ? modifier.performModify(sb.toString()) : sb.toString();
	}
	
	/**
	 * 给请求添加多个请求头部数据
	 *
	 * @param headers   请求头
	 */
	public void addHeaders(Map<String, String> headers) {
		if (PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 6251, new Class[]{Map.class}, Void.TYPE).isSupported) {
			return;
		}
		// Null or empty maps are ignored; for a duplicate name, the new value overwrites the
		// earlier one.
		if (headers == null || headers.isEmpty()) {
			return;
		}
		mHeaders.putAll(headers);
	}

	/**
	 * 给请求添加单个请求头部数据
	 *
	 * @param name  请求头名称
	 * @param value 请求头值
	 */
	public void addHeader(String name, String value) {
		if (PatchProxy.proxy(new Object[]{name, value}, this, changeQuickRedirect, false, 6252, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (TextUtils.isEmpty(name) || value == null) {
			return;
		}
		mHeaders.put(name, value);
	}
	
	/**
	 * 默认请求头部，设置浏览器类型
	 */
		@Override
   public Map<String, String> getHeaders() throws AuthFailureError {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6253, new Class[0], Map.class);
		if (result.isSupported) {
			return (Map) result.result;
		}
		// Written on every call, so it overwrites any User-Agent set through addHeader; the
		// returned map is the live field itself.
		mHeaders.put("User-Agent", USER_AGENT);
		return mHeaders;
	}

	public void onFinish() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6254, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		// Once the listener is cleared, deliverResponse silently drops any later result. Errors
		// still arrive, because the base class holds the error listener.
		mListener = null;
	}

	/**
	 * 向UI线程传递响应结果
	 */
		@Override
   public void deliverResponse(T response) {
		if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6255, new Class[]{Object.class}, Void.TYPE).isSupported) {
			return;
		}
		if (mListener != null) {
			mListener.onResponse(response);
		}
	}
    
	/**
	 * Volley's deprecated POST hooks delegate to the current content type and body, so both API
	 * paths send the same bytes.
	 */
	@Override
	public String getPostBodyContentType() {
		return getBodyContentType();
	}

		@Override
   public byte[] getPostBody() {
		return getBody();
	}
	
		public final void setBodyContentType(String contentType) {
		if (PatchProxy.proxy(new Object[]{contentType}, this, changeQuickRedirect, false, 6256, new Class[]{String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (!TextUtils.isEmpty(contentType)) {
			bodyContentType = contentType;
		}
	}

	@Override
	public String getBodyContentType() {
		return bodyContentType;
	}
	
	public final void setHttpVersion(int version) {
		// Any value other than HTTP_2_0, for example 0x30, is stored as HTTP_1_1.
		if (version == HTTP_2_0) {
			mHttpVersion = HTTP_2_0;
		} else {
			mHttpVersion = HTTP_1_1;
		}
	}
	
	public final int getHttpVersion() {
		return mHttpVersion;
	}
	
   /**
    * 获取请求内容
    */
		@Override
   public byte[] getBody() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6257, new Class[0], byte[].class);
		if (result.isSupported) {
			return (byte[]) result.result;
		}
       String realRequestBody;
       byte[] body = null;
		realRequestBody = getRealRequestBody();
		// The body is null only when the constructor body was null and the response flag was not
		// added; Volley then sends no body.
		if (realRequestBody == null) {
			return null;
		}
		// If UTF-8 is reported as unsupported, the failure is only logged and null is returned as
		// the body.
		try {
			body = realRequestBody.getBytes(PROTOCOL_CHARSET);
		} catch (UnsupportedEncodingException uee) {
			VolleyLog.wtf("Unsupported Encoding while trying to get the bytes of %s using %s",
					realRequestBody, PROTOCOL_CHARSET);
		}
       return body;
    }
        
   /**
    * 请求执行完成后，做结果的处理
    */
		@Override
   public Response<T> parseNetworkResponse(NetworkResponse response) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 6258, new Class[]{NetworkResponse.class}, Response.class);
		if (result.isSupported) {
			return (Response) result.result;
		}
    	long start = System.currentTimeMillis();
    	try {
    		// 请求是否需要登录
			Map<String, String> headers = response.headers;
    		// A login flag short-circuits parsing, and the finally block still reports timing for
    		// this response.
    		NotLoginError notLoginError = catchNotLoginError(headers);
    		if (notLoginError != null) {
    			return Response.error(notLoginError);
    		} else {
				// 获取响应内容
				String jsonString = new String(response.data, HttpHeaderParser.parseCharset(headers));
				// 判断响应是否需要解密
				if (headers.containsKey(X_Response_Security)) {
					String security = headers.get(X_Response_Security);
					// Only the exact value "1" triggers decoding; any other value leaves the
					// charset-decoded text as it is.
					if ("1".equals(security)) {
						jsonString = AESUtils.decodeSafeBase64AES(jsonString);
					}
				}
				if (SuningLog.logEnabled) {
					SuningLog.d(TAG, jsonString);
				}
				// 解析数据
    			return Response.success(parseNetworkResponse(jsonString),
    					HttpHeaderParser.parseCacheHeaders(response));
			}
		} catch (UnsupportedEncodingException e) {
			// These three checked failures become a ParseError for the error listener; other
			// runtime exceptions propagate after the finally block.
			return Response.error(new ParseError(e));
		} catch (SecurityException se) {
			return Response.error(new ParseError(se));
		} catch (JSONException je) {
			return Response.error(new ParseError(je));
		} finally {
			// Runs on every exit (success, login error or parse error), so the task gets its
			// response together with both parse timestamps.
			deliverNetResponse(response, start, System.currentTimeMillis());
        }
    }
	
	/**
	 * 向SuningNetTask传递请求结果、状态
	 * 
	 * @param response  请求结果、状态
	 * @param parseStartTimeMs  结果解析开始时间
	 * @param parseEndTimeMs    结果解析结束时间
	 */
	private void deliverNetResponse(NetworkResponse response, long parseStartTimeMs, long parseEndTimeMs) {
		if (PatchProxy.proxy(new Object[]{response, new Long(parseStartTimeMs), new Long(parseEndTimeMs)}, this, changeQuickRedirect, false, 6259, new Class[]{NetworkResponse.class, Long.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		SuningNetTask task = getTaskInstance();
		if (task != null) {
			SuningNetResponse suningNetResponse;
			// A SuningNetResponse is stamped in place; a plain NetworkResponse is wrapped in a new
			// one that carries the two timestamps.
			if (response instanceof SuningNetResponse) {
				suningNetResponse = (SuningNetResponse) response;
				suningNetResponse.setParseTimeMs(parseStartTimeMs, parseEndTimeMs);
			} else {
				suningNetResponse = new SuningNetResponse(response,parseStartTimeMs,parseEndTimeMs);
			}

			task.setNetworkResponse(suningNetResponse);
		}
	}
	
	/**
	 * 获取请求体，SuningNetTask
	 *
	 * @return  SuningNetTask实例
	 */
	private SuningNetTask getTaskInstance() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6260, new Class[0], SuningNetTask.class);
		if (result.isSupported) {
			return (SuningNetTask) result.result;
		}
		Object object = getTag();
		if (object instanceof SuningNetTask) {
			return (SuningNetTask) object;
		}
		return null;
	}
	
	/**
	 * 判断返回结果是否需要登录
	 * 
	 * @param headers   返回的http头部
	 * @return  需要登录时返回NotLoginError，否则返回null
	 */
	public NotLoginError catchNotLoginError(Map<String, String> headers) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{headers}, this, changeQuickRedirect, false, 6261, new Class[]{Map.class}, NotLoginError.class);
		if (result.isSupported) {
			return (NotLoginError) result.result;
		}
		if (headers  == null) {
			return null;
		}
		// Only the presence of passport.login.flag matters, not its value. Code 1 is the flag
		// alone; code 2 needs errorCode and snapshotId as well, so the flag with only errorCode
		// still gives 1.
		if (headers.containsKey("passport.login.flag")) {			
			String loginFlag = headers.get("passport.login.flag");
			if (SuningLog.logEnabled) {
				SuningLog.e(TAG, "passport.login.flag : " + loginFlag);
			}
			int loginError = 1;
			
			if (headers.containsKey("errorCode") && headers.containsKey("snapshotId")) {
				String errorCode = headers.get("errorCode");
				String snapshotId = headers.get("snapshotId");
				if (SuningLog.logEnabled) {
					SuningLog.e(TAG, "errorCode : " + errorCode);					
					SuningLog.e(TAG, "snapshotId : " + snapshotId);
				}
				loginError = 2;
			}
			
			NotLoginError notLoginError = new NotLoginError(loginError, headers);
			return notLoginError;
		}
		return null;
	}
	
	private String getRealRequestBody() {
		PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6262, new Class[0], String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Encoding needs all three: a non-empty body, the per-request flag, and the global switch
		// read from SuningCaller on each call.
		boolean aesEnable = SuningCaller.getInstance().isEncryptEnable();
		String realRequestBody = mRequestBody;
		if (!TextUtils.isEmpty(mRequestBody) && mEncreptRequestBody && aesEnable) {
			String encodedBody = null;
			try {
				// The body passes through AESUtils.encodeAESSafeBase64 and is then URL-encoded, so
				// the result is valid as a form value.
				String urlEncodedString = AESUtils.encodeAESSafeBase64(mRequestBody);
				encodedBody = URLEncoder.encode(urlEncodedString, "utf-8");
			} catch (Exception e) {
				SuningLog.e(e.toString());
				encodedBody = null;
			}
			// If either step throws, the failure is logged and the plain body is sent instead.
			if (encodedBody != null) {
				realRequestBody = _X_REQ_BLOCK_ + "=" + encodedBody;
			}
		}
		
		// Example: body a=1 with both flags on gives _x_req_block_=<encoded>&_x_resp_flag_=1. A
		// null or empty body gives just _x_resp_flag_=1.
		if (mEncreptResponseBody && aesEnable) {
			if (TextUtils.isEmpty(realRequestBody)) {
				realRequestBody = _X_RESP_FLAG_;
			} else {
				realRequestBody += "&" + _X_RESP_FLAG_;
			}
		}
		return realRequestBody;
	}
	
	/**
	 * 根据网络返回的字符串生成结果对象
	 *
	 * @param response  网络返回的字符串
	 * @return  目标结果对象
	 */
	public abstract T parseNetworkResponse(String response) throws JSONException;
}

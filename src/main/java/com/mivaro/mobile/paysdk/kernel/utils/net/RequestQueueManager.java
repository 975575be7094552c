/*
 * Process-wide holder of five lazily created Volley request queues, one per flow. Each queue is
 * built over a CookieHttpStack given its own SNPayCookieType. Callers obtain the singleton, then
 * add requests through the addTo methods, which set a tag and a cache flag before queueing. The
 * two-argument forms, addDefault and addRequest all disable caching.
 */
package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.Volley;
import com.mivaro.mobile.paysdk.kernel.PayKernelApplication;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;

public class RequestQueueManager {

	private RequestQueue payQueue;//支付相关
	private RequestQueue authQueue;//认证相关
	private RequestQueue pwdQueue;//安全组件相关
	private RequestQueue ifaaQueue;//ifaa相关
	private RequestQueue unfreezeQueue;//解冻相关

	private static RequestQueueManager instance;

	/**
	 * Volley debug logging is set from KernelConfig once, when the singleton is first created.
	 */
	public static synchronized RequestQueueManager getInstance() {
		if (instance == null) {
			instance = new RequestQueueManager();
			VolleyLog.DEBUG = KernelConfig.isDebugMode(); }
		return instance;
	}

	/**
	 * Volley.newRequestQueue starts the queue's dispatcher threads, so a queue exists only after a
	 * getter or an add has asked for it.
	 */
	public RequestQueue getPayQueue() {
		if (payQueue == null) {
			payQueue = Volley.newRequestQueue(PayKernelApplication.getInstance(), new CookieHttpStack(SNPayCookieType.PAYSDK));
		}
		return payQueue;
	}

	public RequestQueue getAuthQueue() {
		if (authQueue == null) {
            authQueue = Volley.newRequestQueue(PayKernelApplication.getInstance(), new CookieHttpStack(SNPayCookieType.AUTHSDK));
        }
		return authQueue;
	}

    public RequestQueue getPwdQueue() {
        if (pwdQueue == null) {
        	pwdQueue = Volley.newRequestQueue(PayKernelApplication.getInstance(),new CookieHttpStack(SNPayCookieType.PWDSDK));
        }
        return pwdQueue;
    }

    public RequestQueue getIfaaQueue() {
        if (ifaaQueue == null) {
            // IFAASDK has no store of its own in SdkHttpUtils.getCookieStore, which falls back to
            // the pay store for it.
            ifaaQueue = Volley.newRequestQueue(PayKernelApplication.getInstance(),new CookieHttpStack(SNPayCookieType.IFAASDK));
        }
        return ifaaQueue;
    }

	public RequestQueue getUnfreezeQueue() {
		if (unfreezeQueue == null) {
			unfreezeQueue = Volley.newRequestQueue(PayKernelApplication.getInstance(),new CookieHttpStack(SNPayCookieType.UNFREEZESDK));
		}
		return unfreezeQueue;
	}

	/**
	 * 支付添加
	 */
	public <T> void addToPayQueue(Request<T> req, Object tag, boolean shouldCache) {
		// The tag is set before add so that cancelAll(tag) can find the request; shouldCache
		// controls Volley's response cache for it.
		req.setTag(tag);
		req.setShouldCache(shouldCache);
		getPayQueue().add(req);
	}

	/**
	 * 安全组件添加
	 */
	public <T> void addToPwdQueue(Request<T> req, Object tag, boolean shouldCache) {
		req.setTag(tag);
		req.setShouldCache(shouldCache);
		getPwdQueue().add(req);
	}

    /**
     * ifaa添加
     */
    public <T> void addToIfaaQueue(Request<T> req, Object tag, boolean shouldCache) {
        req.setTag(tag);
        req.setShouldCache(shouldCache);
        getIfaaQueue().add(req);
    }

	/**
	 * 预授权解冻添加
	 */
	public <T> void addToUnfreezeQueue(Request<T> req, Object tag, boolean shouldCache) {
		req.setTag(tag);
		req.setShouldCache(shouldCache);
		getUnfreezeQueue().add(req);
	}


	/**
	 * 认证添加
	 */
	public <T> void addToAuthQueue(Request<T> req, Object tag, boolean shouldCache) {
		req.setTag(tag);
		req.setShouldCache(shouldCache);
		getAuthQueue().add(req);
	}

	/**
	 * 支付
	 * 
	 * @param tag
	 *            请求tag
	 */
	public <T> void addToPayQueue(Request<T> req, Object tag) {
		addToPayQueue(req, tag, false);
	}

	/**
	 * 安全组件
	 * 
	 * @param tag
	 *            请求tag
	 */
	public <T> void addToPwdQueue(Request<T> req, Object tag) {
		addToPwdQueue(req, tag, false);
	}

    /**
     * ifaa
     */
    public <T> void addToIfaaQueue(Request<T> req, Object tag) {
        addToIfaaQueue(req, tag, false);
    }

	/**
	 * 预授权解冻
	 *
	 * @param tag
	 *            请求tag
	 */
	public <T> void addToUnfreezeQueue(Request<T> req, Object tag) {
		addToUnfreezeQueue(req, tag, false);
	}


	/**
	 * 认证
	 * 
	 * @param tag
	 *            请求tag
	 */
	public <T> void addToAuthQueue(Request<T> req, Object tag) {
		addToAuthQueue(req, tag, false);
	}

	/**
	 * 默认添加动作
	 */
	public <T> void addDefault(Request<T> req) {
		// Requests added here share one fixed tag, so cancelAll with that same string cancels them
		// all together.
		String tag = "VolleyRequestController";
		addToPayQueue(req, tag, false);
	}

	/**
	 * Only the pay queue is searched, so requests on the auth, password, ifaa and unfreeze queues
	 * are not cancelled; nothing happens before the pay queue exists.
	 */
	public void cancelAll(Object tag) {
		if (payQueue != null) {
			payQueue.cancelAll(tag);
		}

	}

	/** Sends a request on the pay queue, uncached and untagged. */
	public <T> void addRequest(Request<T> req) {
		// With a null tag the request cannot be matched by cancelAll(tag).
		addToPayQueue(req, null, false);
	}
}

/*
 * Keeps one ProxyManager per detail-page activity, and inside each manager one proxy per request
 * type, so repeated requests of the same type reuse the same proxy object. getInstance finds or
 * creates the manager in a static map keyed by the activity. getOrCreateProxy builds a proxy the
 * first time a known requestType is asked for and caches it in a SparseArray. destroy calls
 * onDestroy on each cached proxy, clears the cache and the activity, and removes the manager from
 * the map. After destroy, proxies is null, so destroy must be the last call made on that manager.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.proxy;

import android.util.SparseArray;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.CommodityInfoSet;
import com.mivaro.mobile.lsy.cmmdty.detail.ui.CmmdtyDetailActivity;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.LogUtils2;

import java.util.HashMap;

public class ProxyManager {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * proxy总容器：key=详情页activity对象， value=ProxyManager
     */
    private static HashMap<CmmdtyDetailActivity, ProxyManager> instances = new HashMap<>();

    /**
     * 获取某Activity对象的proxy manager
     */
    public static ProxyManager getInstance(CmmdtyDetailActivity context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 12540, new Class[]{CmmdtyDetailActivity.class}, ProxyManager.class);
        if (proxyResult.isSupported) {
            return (ProxyManager) proxyResult.result;
        }
        ProxyManager instance;
        // The same activity object gets the same manager until destroy removes it; a later call
        // then creates a fresh manager with an empty cache.
        if (instances.containsKey(context)) {
            instance = instances.get(context);
        } else {
            instance = new ProxyManager(context);
            instances.put(context, instance);
        }
        return instance;
    }

    /**
     * 结束所有的请求
     */
    public void destroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12541, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (proxies != null) {
            // Walks the cache by index, looks up each proxy by its key, and skips null values.
            for (int i = 0, size = proxies.size(); i < size; i++) {
                int key = proxies.keyAt(i);
                BaseProxy proxy = proxies.get(key);
                if (proxy != null) {
                    proxy.onDestroy();
                }
            }
            proxies.clear();
        }
        // After this the manager holds no activity and no cache; a new getInstance call for the
        // same activity builds a new manager.
        proxies = null;
        instances.remove(activity);
        activity = null;
    }

    /**
     * proxy 总容器：key=proxy的requestType ,value=proxy对象
     */
    private SparseArray<BaseProxy> proxies;

    /**
     * 详情页activity对象
     */
    private CmmdtyDetailActivity activity;

    /**
     * 构造函数，初始化容器
     *
     * @param context 详情页activity对象
     */
    private ProxyManager(CmmdtyDetailActivity context) {
        activity = context;
        proxies = new SparseArray<>();
    }

    /**
     * 获取已创建的proxy
     */
    public BaseProxy getProxy(int requestType) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(requestType)}, this, changeQuickRedirect, false, 12542, new Class[]{Integer.TYPE}, BaseProxy.class);
        if (proxyResult.isSupported) {
            return (BaseProxy) proxyResult.result;
        }
        // Returns null when no proxy of this type has been created yet; it never creates one.
        return proxies.get(requestType);
    }

    /**
     * 获取或创建某种类型的proxy对象
     *
     * @param requestType proxy的请求类型
     */
    public BaseProxy getOrCreateProxy(int requestType, CommodityInfoSet mCommodityInfo, BaseProxy.ProxyCallback callback) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(requestType), mCommodityInfo, callback}, this, changeQuickRedirect, false, 12543, new Class[]{Integer.TYPE, CommodityInfoSet.class, BaseProxy.ProxyCallback.class}, BaseProxy.class);
        if (proxyResult.isSupported) {
            return (BaseProxy) proxyResult.result;
        }
        // A cached proxy is returned as it is, even if a different commodityInfo or callback is
        // passed now. The arguments matter only when the proxy is first created.
        BaseProxy proxy = proxies.get(requestType);
        if (proxy == null) {
            // Known types are 1 to 3 and 5 to 13. Types 11 and 12 both build a CmmdtyFocusProxy,
            // but each is cached under its own type. Type 4 or any other value logs an error and
            // returns null; for example, getOrCreateProxy(4, …) returns null on every call.
            switch (requestType) {
                case 1:
                    proxy = new BasicInfoProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 2:
                    proxy = new GraphicInfoProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 3:
                    proxy = new ServerInfoProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 5:
                    proxy = new StandardInfoProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 6:
                    proxy = new EvaluateCountProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 7:
                    proxy = new EvaListProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 8:
                    proxy = new ReceiveAddressProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 9:
                    proxy = new ShopCartCountProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 10:
                    proxy = new PostArrivalNoticeProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 11:
                    proxy = new CmmdtyFocusProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 12:
                    proxy = new CmmdtyFocusProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                case 13:
                    proxy = new QueryPageMsgProxy(activity, mCommodityInfo, callback, requestType);
                    break;
                default:
                    LogUtils2.logError("no proxy for request" + requestType + "!");
                    break;
            }
            // Only proxies that were created are cached, so an unknown type is logged again on
            // each call.
            if (proxy != null) {
                proxies.put(requestType, proxy);
            }
        }
        return proxy;
    }

}

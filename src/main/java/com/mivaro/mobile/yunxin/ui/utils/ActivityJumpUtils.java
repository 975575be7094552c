/*
 * Routes in-app navigation requests. Plugin screens are opened with a DLIntent on a
 * SuningBaseActivity, and most other jumps go through the pageRouter overloads, which store the
 * target as "adId" in a Bundle and pass it to the shared route call. Page type 1002 is handled as
 * a URL: a short link is first resolved on a background AsyncTask by following its redirects, then
 * startLongUrl routes the final address and runs an optional CallBack. Push messages enter at
 * analysisPushDetailAction, which checks expiry, picks the normal or expiry target and its adId
 * from the message params, and ends in goDetailAction, which maps action "1" or "2" onto
 * pageRouter. The class keeps no state beyond the TAG constant.
 */
package com.mivaro.mobile.yunxin.ui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;

import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.yunxin.common.bean.PushMsgEntity;
import com.mivaro.mobile.yunxin.common.config.YunxinChatConfig;
import com.mivaro.mobile.yunxin.common.helper.switcher.YxSwitchManager;
import com.mivaro.mobile.yunxin.common.utils.biz.GoodsUrlUtil;
import com.mivaro.mobile.yunxin.common.utils.biz.PushUtils;
import com.mivaro.mobile.yunxin.common.utils.biz.UrlHttpsUtils;
import com.mivaro.mobile.yunxin.depend.impl.YunXinDepend;
import com.mivaro.mobile.yunxin.depend.impl.YunXinSwitch;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;

import java.util.ArrayList;

import org.apache.http.HttpHost;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.protocol.BasicHttpContext;
import org.json.JSONObject;

/**
 * desc : 部分业务Activity启动工具类
 */
public class ActivityJumpUtils {
    public static final String TAG = "ActivityJumpUtils";

    /**
     * 进入聊天界面（普通客服）
     *
     * @param sBaseActivity BaseActivity
     * @param shopCode      店铺code
     * @param sourcePage    来源页
     */
    public static void goToChat(SuningBaseActivity sBaseActivity, String shopCode, String sourcePage) {
        // A null activity or an empty shop code returns early with only a warning, so no chat
        // screen opens. A null sourcePage is not checked and is passed through as is.
        if (sBaseActivity == null || TextUtils.isEmpty(shopCode)) {
            SuningLog.w(TAG, "goToChat invalid params");
            return;
        }
        DLIntent intent = new DLIntent();
        intent.putExtra("comeFrompage", sourcePage);
        intent.putExtra("shopCode", shopCode);
        /*标记当前客服为C店客服*/
        intent.putExtra("isCStore", true);
        // Package and class together name the plugin activity that startPluginActivity opens; the
        // extras set above travel with this intent.
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.activity.ChatActivity");
        sBaseActivity.startPluginActivity(intent);
    }

    /**
     * 跳转统一路由
     *
     * @param context
     * @param pageContext     来源页面编码
     * @param routingPageType 页面类型
     * @param urlParam        页面参数
     * @param bundle          其他参数
     */
    public static void pageRouter(Context context, int pageContext, String routingPageType, String urlParam, Bundle bundle) {
        // Delegates with a null CallBack, so nothing runs after the jump.
        pageRouter(context, pageContext, routingPageType, urlParam, bundle, null);
    }

    /**
     * 跳转统一路由
     *
     * @param context
     * @param pageContext     来源页面编码
     * @param routingPageType 页面类型
     * @param urlParam        页面参数
     * @param bundle          其他参数
     * @param callBack        跳转成功后执行的后续操作
     */
    public static void pageRouter(Context context, int pageContext, String routingPageType, String urlParam, Bundle bundle, CallBack callBack) {
        // A null context drops the request without any log.
        if (context == null)
            return;
        // A non-empty urlParam is copied into the Bundle under "adId", and a Bundle is created if
        // the caller passed null. With an empty urlParam, a null Bundle stays null.
        if (!TextUtils.isEmpty(urlParam)) {
            if (null == bundle) {
                bundle = new Bundle();
            }
            bundle.putCharSequence("adId", urlParam);
        }
        // The String type "1002" goes straight to the String overload of startLongUrl, which
        // applies the "adTypeCode" and group-chat rules. Every other type is passed unchanged to
        // the route call, with urlParam as the data.
        if ("1002".equals(routingPageType)) {
            startLongUrl(context, urlParam, pageContext, routingPageType, bundle, callBack);
        } else {
            YunXinDepend.getInstance().route(pageContext, routingPageType, urlParam, bundle);
        }
    }

    /**
     * 跳转统一路由
     *
     * @param context
     * @param pageContext 来源页面编码
     * @param pageType    页面类型
     * @param data        页面参数
     * @param bundle1     其他参数
     */
    public static void pageRouter(Context context, int pageContext, int pageType, String data, Bundle bundle1) {
        // Delegates with a null CallBack.
        pageRouter(context, pageContext, pageType, data, bundle1, null);
    }

    /**
     * 跳转统一路由
     *
     * @param context
     * @param pageContext 来源页面编码
     * @param pageType    页面类型
     * @param data        页面参数
     * @param bundle1     其他参数
     * @param callBack    跳转成功后执行的后续操作
     */
    public static void pageRouter(Context context, int pageContext, int pageType, String data, Bundle bundle1, CallBack callBack) {
        if (context == null)
            return;
        if (!TextUtils.isEmpty(data)) {
            if (null == bundle1) {
                bundle1 = new Bundle();
            }
            bundle1.putCharSequence("adId", data);
        }
        // Example: type 1002 with a short link is resolved asynchronously, so the route and
        // callBack happen later on the main thread, while a long link routes at once. Any other
        // type, such as 1115 from gotoShop, becomes the string "1115" and is routed directly.
        if (1002 == pageType) {
            if (UrlHttpsUtils.isShortUrl(data)) { // 如果是短连接则需要进行异步请求解析
                handleShortUrlRouter(context, data, pageContext, pageType, bundle1, callBack);
            } else {
                startLongUrl(context, data, pageContext, pageType, bundle1, callBack);
            }
        } else {
            YunXinDepend.getInstance().route(pageContext, String.valueOf(pageType), data, bundle1);
        }
    }

    /**
     * 处理短连接的路由跳转
     *
     * @param context
     * @param url            网址链接
     * @param pageContext    来源页面编码
     * @param pageType       页面类型
     * @param bundle         其他参数
     * @param callBackAction 跳转成功后执行的后续操作
     */
    private static void handleShortUrlRouter(final Context context, final String url, final int pageContext, final int pageType,
                                             final Bundle bundle, final CallBack callBackAction) {
        // doInBackground runs the GET off the main thread and onPostExecute routes back on the
        // main thread, so this method returns before any navigation happens.
        new AsyncTask<Void, Integer, String>() {
            @Override
            public String doInBackground(Void... params) {
                BasicHttpParams httpParameters = new BasicHttpParams();
                // Redirects are followed, circular ones included. Connect and read each time out
                // after 2000 ms, so a slow link falls into the catch and the original URL is used.
                HttpClientParams.setRedirecting(httpParameters, true);
                httpParameters.setParameter("http.protocol.allow-circular-redirects", true);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
                HttpConnectionParams.setSoTimeout(httpParameters, 2000);
                DefaultHttpClient client = new DefaultHttpClient(httpParameters);
                BasicHttpContext localContext = new BasicHttpContext();
                HttpGet httpget = new HttpGet(url);
                String result = "";
                try {
                    client.execute(httpget, localContext);
                    // After execute, these context attributes hold the host and request of the
                    // last hop in the redirect chain, which gives the resolved long address.
                    HttpHost currentHost = (HttpHost) localContext.getAttribute("http.target_host");
                    HttpUriRequest currentReq = (HttpUriRequest) localContext.getAttribute("http.request");
                    // An absolute request URI is used as is. A relative one is appended to the
                    // host's URI string, so the result is scheme, host and port followed by the
                    // path.
                    if (currentReq.getURI().isAbsolute()) {
                        result = currentReq.getURI().toString();
                    } else {
                        result = currentHost.toURI() + currentReq.getURI();
                    }
                } catch (Exception e) {
                    SuningLog.e(this, e);
                } finally {
                    // The connection manager is shut down whether or not the request failed, which
                    // releases the client's connections.
                    client.getConnectionManager().shutdown();
                }
                // On any failure result is still empty, so the original short URL is routed
                // instead.
                if (TextUtils.isEmpty(result)) {
                    result = url;
                }
                return result;
            }

            @Override
            public void onPostExecute(String url) {
                super.onPostExecute(url);
                // This url parameter is the resolved address and shadows the outer url.
                startLongUrl(context, url, pageContext, pageType, bundle, callBackAction);
            }

        }.execute();
    }

    /**
     * 处理短连接的路由跳转
     *
     * @param context
     * @param url            网址链接
     * @param pageContext    来源页面编码
     * @param pageType       页面类型
     * @param bundle         其他参数
     * @param callBackAction 跳转成功后执行的后续操作
     */
    private static void handleShortUrlRouter(final Context context, final String url, final int pageContext, final String pageType,
                                             final Bundle bundle, final CallBack callBackAction) {
        new AsyncTask<Void, Integer, String>() {
            @Override
            public String doInBackground(Void... params) {
                BasicHttpParams httpParameters = new BasicHttpParams();
                HttpClientParams.setRedirecting(httpParameters, true);
                httpParameters.setParameter("http.protocol.allow-circular-redirects", true);
                HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
                HttpConnectionParams.setSoTimeout(httpParameters, 2000);
                DefaultHttpClient client = new DefaultHttpClient(httpParameters);
                BasicHttpContext localContext = new BasicHttpContext();
                HttpGet httpget = new HttpGet(url);
                String result = "";
                try {
                    client.execute(httpget, localContext);
                    HttpHost currentHost = (HttpHost) localContext.getAttribute("http.target_host");
                    HttpUriRequest currentReq = (HttpUriRequest) localContext.getAttribute("http.request");
                    if (currentReq.getURI().isAbsolute()) {
                        result = currentReq.getURI().toString();
                    } else {
                        result = currentHost.toURI() + currentReq.getURI();
                    }
                } catch (Exception e) {
                    SuningLog.e(this, e);
                }
                if (TextUtils.isEmpty(result)) {
                    result = url;
                }
                return result;
            }

            @Override
            public void onPostExecute(String url) {
                super.onPostExecute(url);
                startLongUrl(context, url, pageContext, pageType, bundle, callBackAction);
            }

        }.execute();
    }

    /**
     * 处理得到的长连接跳转
     *
     * @param context
     * @param url            网址链接
     * @param pageContext    来源页面编码
     * @param pageType       页面类型
     * @param bundle         其他参数
     * @param callBackAction 跳转成功后执行的后续操作
     */
    private static void startLongUrl(Context context, String url, int pageContext, int pageType, Bundle bundle, CallBack callBackAction) {
        // A null context or an empty url does nothing at all, and the callback is not run either.
        if (context != null && !TextUtils.isEmpty(url)) {
            // A URL containing "adTypeCode" is routed with empty data, which leaves the target to
            // what the Bundle carries. Otherwise the URL itself is the data.
            if (url.contains("adTypeCode")) {
                YunXinDepend.getInstance().route(pageContext, String.valueOf(pageType), "", bundle);
            } else {
                YunXinDepend.getInstance().route(pageContext, String.valueOf(pageType), url, bundle);
            }
            // The callback runs right after route returns, on the same thread.
            if (callBackAction != null) {
                callBackAction.callBack();
            }
        }
    }

    /**
     * 处理得到的长连接跳转
     *
     * @param context
     * @param url            网址链接
     * @param pageContext    来源页面编码
     * @param pageType       页面类型
     * @param bundle         其他参数
     * @param callBackAction 跳转成功后执行的后续操作
     */
    private static void startLongUrl(Context context, String url, int pageContext, String pageType, Bundle bundle, CallBack callBackAction) {
        // Only a null context stops this overload. An empty url still routes with the given type
        // and empty data, and the callback still runs.
        if (context == null)
            return;
        // The checks run in order, so "adTypeCode" wins even when the group-chat rule would also
        // match. The group-chat rule needs the switch on and "120003" in the URL, and it replaces
        // the page type with "120003".
        if (!TextUtils.isEmpty(url) && url.contains("adTypeCode")) {
            YunXinDepend.getInstance().route(pageContext, String.valueOf(pageType), "", bundle);
        } else if (YxSwitchManager.getInstance().getGroupChatSwitch(context)
                && !TextUtils.isEmpty(url)
                && url.contains("120003")) {// 群聊新页面路由处理
            YunXinDepend.getInstance().route(pageContext, "120003", url, bundle);
        } else {
            YunXinDepend.getInstance().route(pageContext, String.valueOf(pageType), url, bundle);
        }
        if (callBackAction != null) {
            callBackAction.callBack();
        }
    }


    /**
     * 手动开启即时聊天服务
     *
     * @param context
     */
    public static void startChatService(Context context) {
        try {
            // The class name inside the package makes this an explicit service intent.
            // "isForceConnect" is put as the string "1" and "isStartFlag" as the int 1, so the
            // service has to read each with that type.
            Intent intent = new Intent();
            intent.setPackage("com.mivaro.mobile.yunxin");
            intent.setClassName(context, "com.mivaro.mobile.yunxin.service.ChatService");
            intent.putExtra("isForceConnect", "1");
            intent.putExtra("isStartFlag", 1);
            context.startService(intent);
        } catch (Exception e) {
        }
    }

    /**
     * 进入指定的店铺
     *
     * @param sBaseActivity BaseActivity
     * @param shopId        店铺Id
     */
    public static void gotoShop(SuningBaseActivity sBaseActivity, String shopId) {
        // Only a null shopId is skipped. An empty one still routes as type 1115, but pageRouter
        // then adds no "adId". The activity is dereferenced directly, so it must not be null.
        if (shopId != null) {
            pageRouter(sBaseActivity.that, 0, 1115, shopId, null);
        }
    }

    /**
     * 跳转到达人详情页
     *
     * @param sBaseActivity
     * @param adId
     */
    public static void gotoDaRen(SuningBaseActivity sBaseActivity, String adId) {
        if (!TextUtils.isEmpty(adId)) {
            // "_1" is appended before routing, so "abc" becomes "abc_1", which pageRouter stores
            // as "adId" for type 1129.
            adId += "_1";
            SuningLog.d(TAG, "adId:" + adId);
            pageRouter(sBaseActivity.that, 0, 1129, adId, null);
        }
    }

    /**
     * 跳转到小视频录制
     *
     * @param baseActivity
     */
    public static void goToVideoRecord(SuningBaseActivity baseActivity) {
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.activity.SmallVideoRecordActivity");
        // A failure here is only logged, and the activity still starts without the "from" extra.
        try {
            intent.putExtra("from", baseActivity.getClass().getSimpleName());
        } catch (Exception e) {
            SuningLog.e(TAG, "_fun#goToVideoRecord:putExtra from error = " + e);
        }
        baseActivity.startPluginActivity(intent);
    }

    /**
     * 跳转到媒体库
     *
     * @param baseActivity
     * @param resultCode
     */
    public static void goToAlbumActivityForResult(SuningBaseActivity baseActivity, int resultCode) {
        DLIntent intent = new DLIntent();
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.activity.AlbumActivity");
        // The resultCode argument is used as the request code that the calling activity receives
        // when the album returns.
        baseActivity.startPluginActivityForResult(intent, resultCode);
    }

    /**
     * 跳转到视频播放
     *
     * @param baseActivity
     * @param url
     */
    public static void goToPlayVideo(SuningBaseActivity baseActivity, String url) {
        DLIntent intent = new DLIntent();
        intent.putExtra("fileUrl", url);
        intent.setPluginPackage("com.mivaro.mobile.yunxin");
        intent.setPluginClass("com.mivaro.mobile.yunxin.activity.VideoPlayActivity");
        // The switch decides on each call whether the animated start is used; the intent is the
        // same either way.
        if (YxSwitchManager.getInstance().getNeedActivityAnimSwitch(baseActivity)) {
            baseActivity.startPluginActivityWithAnim(intent);
        } else {
            baseActivity.startPluginActivity(intent);
        }
    }

    /**
     * 解析推送详情跳转消息
     */
    public static void analysisPushDetailAction(SuningBaseActivity baseActivity, PushMsgEntity msgEntity,
                                                int pageFlag, boolean isAnim) {
        SuningLog.i(TAG, "_fun#analysisPushDetailAction: msgEntity = " + msgEntity);
        // A null message does nothing. Three cases: a live message routes with its normal action
        // and path. An expired one with flag "0" or template 6, 7 or 8 routes, and prefers the
        // expiry target from msgExpand. Any other expired message only logs and opens nothing.
        if (null != msgEntity) {
            // Only the exact string "0" enters the expired branch. Any other value, null included,
            // takes the normal path.
            String isMsgExpired = PushUtils.getMsgIsExpired(msgEntity.getExpireTime());
            if ("0".equals(isMsgExpired)) { // 拉取消息过期了
                if ("0".equals(msgEntity.getMsgExpiredDetailFlag()) || hasExpiredControlPushMsg(msgEntity)) {// 详情控制属性为0或者模板为：6、7、8
                    String msgExpand = msgEntity.getMsgExpand();
                    if (TextUtils.isEmpty(msgExpand)) {
                        SuningLog.i(TAG, "_fun#analysisPushDetailAction: expired detail go normal");
                        String adId = getMsgAdidParmas(msgEntity, "adId");
                        goDetailAction(baseActivity, msgEntity.getMsgAction(), msgEntity.getMsgPath(), adId, pageFlag, isAnim);
                    } else {
                        try {
                            // Malformed msgExpand JSON is logged and opens nothing. An empty
                            // msgExpand instead falls back to the normal target.
                            JSONObject jsObj = new JSONObject(msgExpand);
                            String expireAction = jsObj.optString("expireAction");
                            String expireHref = jsObj.optString("expireHref");
                            // Both expiry fields must be non-empty. optString gives "" for a
                            // missing key, so if either is absent the normal action, path and
                            // "adId" key are used.
                            if (!TextUtils.isEmpty(expireAction) && !TextUtils.isEmpty(expireHref)) {
                                SuningLog.i(TAG, "_fun#analysisPushDetailAction: expired detail go expire");
                                String expiredAdId = getMsgAdidParmas(msgEntity, "expiredAdId");
                                goDetailAction(baseActivity, expireAction, expireHref, expiredAdId, pageFlag, isAnim);
                            } else {
                                SuningLog.i(TAG, "_fun#analysisPushDetailAction: expired detail go normal");
                                String adId = getMsgAdidParmas(msgEntity, "adId");
                                goDetailAction(baseActivity, msgEntity.getMsgAction(), msgEntity.getMsgPath(), adId, pageFlag, isAnim);
                            }
                        } catch (Exception e) {
                            SuningLog.e(TAG, "_fun#analysisPushDetailAction:" + e);
                        }
                    }
                } else {
                    SuningLog.i(TAG, "_fun#analysisPushDetailAction: expired detail go disable");
                }
            } else {
                SuningLog.i(TAG, "_fun#analysisPushDetailAction: detail go normal");
                SuningLog.i(TAG, "msgEntity.getPushContactType()" + msgEntity.getPushContactType());
                String adId = getMsgAdidParmas(msgEntity, "adId");
                goDetailAction(baseActivity, msgEntity.getMsgAction(), msgEntity.getMsgPath(), adId, pageFlag, isAnim);
            }
        }
    }

    /**
     * 判断是否为过期详情可控制属性推送
     *
     * @param msgEntity
     * @return
     */
    public static boolean hasExpiredControlPushMsg(PushMsgEntity msgEntity) {
        boolean isExpHasDetailAuth = false;
        if (null != msgEntity) {
            // The template is compared as a string, so only exactly "6", "7" or "8" qualify. A
            // null message or a null template gives false.
            if ("6".equals(msgEntity.getMsgTemplet())
                    || "7".equals(msgEntity.getMsgTemplet())
                    || "8".equals(msgEntity.getMsgTemplet())) {
                isExpHasDetailAuth = true;
            }
        }
        return isExpHasDetailAuth;
    }

    /**
     * 解析推送消息参数中指定键的值
     *
     * @param msgEntity
     * @param key
     * @return
     */
    public static String getMsgAdidParmas(PushMsgEntity msgEntity, String key) {
        // msgEntity must not be null. Example: params {"adId":"x"} with key "adId" give "x".
        // Params that are not a JSON object come back whole, because the catch keeps the raw
        // string. Null or empty params give "".
        String adId = msgEntity.getMsgParams();
        if (TextUtils.isEmpty(adId)) {
            adId = "";
        } else {
            // 解析JSON键值对，没有该键时返回原始参数
            try {
                JSONObject msgJson = new JSONObject(adId);
                if (msgJson.has(key)) {
                    adId = msgJson.optString(key);
                }
            } catch (Exception e) {
                SuningLog.e(TAG, "_fun#getMsgAdidParmas:" + e);
            }
        }
        return adId;
    }

    /**
     * 进入指定的详情页
     *
     * @param baseActivity
     * @param action
     * @param path
     * @param adId
     * @param pageFlag
     * @param isAnim
     */
    public static void goDetailAction(SuningBaseActivity baseActivity, String action, String path,
                                      String adId, int pageFlag, boolean isAnim) {
        SuningLog.i(TAG, "_fun#goDetailAction: action = " + action + ", href = " + path + ", adId = " + adId);
        // Action and path must both be non-empty. Action "1" treats path as the page type and adId
        // as the data. Action "2" routes path as a URL under type "1002" and ignores adId. Any
        // other action does nothing.
        if (!TextUtils.isEmpty(action) && !TextUtils.isEmpty(path)) {
            if ("1".equals(action)) {
                try {
                    SuningLog.i(TAG, "_fun#goDetailAction:  adTypeCode = " + path);
                    if (!TextUtils.isEmpty(path)) {
                        pageRouter(baseActivity.that, pageFlag, path, adId, null);
                    }
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#goDetailAction:" + e);
                }
            } else if ("2".equals(action)) {
                try {
                    pageRouter(baseActivity.that, pageFlag, "1002", path, null);
                } catch (Exception e) {
                    SuningLog.e(TAG, "_fun#goDetailAction:" + e);
                }
            }
        }
    }

    /**
     * 统一处理页面跳转路由
     *
     * @param activity
     * @param url
     */
    public static void jumpPageRouter(Activity activity, String url) {
        try {
            // With the switch on, the URL is parsed into a list whose first item is the product
            // type. Two items give the goods code; three give the shop code and then the goods
            // code. Fewer than two items open nothing, and four or more leave both codes at their
            // defaults.
            if (YunXinSwitch.isSNYG()) {
                ArrayList<String> goodsData = GoodsUrlUtil.pcOrWapDetailUrl(url);
                SuningLog.w(TAG, "goodsData = " + goodsData);
                if (goodsData != null && goodsData.size() > 1) {
                    final Bundle bundle = new Bundle();
                    String goodsCode = "";
                    String shopCode = null;
                    String productType = goodsData.get(0);
                    if (goodsData.size() == 2) {
                        goodsCode = goodsData.get(1);
                    }
                    if (goodsData.size() == 3) {
                        shopCode = goodsData.get(1);
                        goodsCode = goodsData.get(2);
                    }
                    // Codes are put into the Bundle only for product type "1". Other types still
                    // route to "252013" with an empty Bundle and empty data, so no "adId" is
                    // added.
                    if ("1".equals(productType)) {
                        bundle.putString("productCode", goodsCode);
                        if (shopCode != null) {
                            bundle.putString("shopCode", shopCode);
                        }
                        SuningLog.w(TAG, "goodsCode = " + goodsCode + ",shopCode = " + shopCode);
                    }
                    pageRouter(activity, 0, "252013", "", bundle);
                }
            } else {
                // With the switch off, the raw URL goes through the String "1002" route.
                ActivityJumpUtils.pageRouter(activity, 0, "1002", url, null);
            }
        } catch (Exception e) {
            SuningLog.e(TAG, "fun#jumpPageRouter :" + e);
        }
    }

    /**
     * 打开导购详情页
     *
     * @param context
     * @param url
     */
    public static void goShoppingGuideDetail(Context context, String url) {
        if (!TextUtils.isEmpty(url)) {
            Bundle bundle = new Bundle();
            // The configured template is filled with url first and then the int 33. A template
            // whose specifiers don't fit these two arguments makes String.format throw. The route
            // is sent with empty data, so only this Bundle carries the target.
            bundle.putInt("requestCode", 14);
            bundle.putString("background",
                    String.format(YunxinChatConfig.getInstance(context).shopGuideHomePageUrl,
                            url, 33));
            pageRouter(context, 0, "1002", "", bundle);
        }
    }

    /**
     * Run by startLongUrl after routing. For a short link this happens on the main thread after
     * the background lookup, so it comes after pageRouter has already returned.
     */
    public interface CallBack {
        void callBack();
    }
}

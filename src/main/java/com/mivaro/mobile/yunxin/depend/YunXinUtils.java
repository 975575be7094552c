/*
 * Static helpers for the chat feature. They start ChatService for login or logout and open the
 * chat and message-list screens with Intent extras. They also rebuild a push Intent for the
 * message list, load or launch plugins through DLPluginManager, and cut two values out of a
 * query-like string. login and logout differ only by the "source" extra, plus a userId on logout,
 * so ChatService tells them apart by that extra. The chat and list launches add
 * FLAG_ACTIVITY_NEW_TASK so a context that is not an Activity can start them. Each method asks the
 * Robust patch proxy first and skips its body when a patch supports it.
 */
package com.mivaro.mobile.yunxin.depend;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.dl.ebuy.dynamicload.internal.DLIntent;
import com.mivaro.dl.ebuy.dynamicload.internal.DLPluginManager;
import com.mivaro.mobile.lsy.base.bean.YunXinCShopBean;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.yunxin.activity.ChatActivity;
import com.mivaro.mobile.yunxin.activity.NewsListActivity;
import com.mivaro.mobile.yunxin.service.ChatService;

/**
 * 云信相关工具类
 */
public class YunXinUtils {
	private static final String TAG = "YunXinUtils";

	public static ChangeQuickRedirect changeQuickRedirect;
	private static final String DB_NAME = "YUNXIN_PLUGIN";

	public static void login(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41363, new Class[]{Context.class}, Void.TYPE).isSupported) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("source", "login");
		intent.setClass(context, ChatService.class);
		// Sends no user id; the service receives only source=login.
		context.startService(intent);
	}

	public static void logout(Context context, String userId) {
		if (PatchProxy.proxy(new Object[]{context, userId}, null, changeQuickRedirect, true, 41364, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		Intent intent = new Intent();
		intent.putExtra("source", "logout");
		// The caller's userId travels as an extra alongside source=logout; it is not checked here.
		intent.putExtra("userId", userId);
		intent.setClass(context, ChatService.class);
		context.startService(intent);
	}


//	界面跳转
	public static void launchChatActivityByChannelId(Context context,String channelId){
		if (PatchProxy.proxy(new Object[]{context, channelId}, null, changeQuickRedirect, true, 41365, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// A null or empty channel id opens nothing. Otherwise the id reaches ChatActivity under
		// the key "gId".
		if (TextUtils.isEmpty(channelId)) {
			return;
		}
		Intent intent = new Intent();
		// Starting an Activity from a Service or Application context needs FLAG_ACTIVITY_NEW_TASK,
		// or Android rejects the start.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("gId", channelId);
		intent.setClass(context, ChatActivity.class);
		context.startActivity(intent);
	}

	/**
	 * yunXinCShopBean must be non-null; its getters are called before anything else.
	 */
	public static void launchChatActivityByProduct(Context context, YunXinCShopBean yunXinCShopBean) {
		if (PatchProxy.proxy(new Object[]{context, yunXinCShopBean}, null, changeQuickRedirect, true, 41366, new Class[]{Context.class, YunXinCShopBean.class}, Void.TYPE).isSupported) {
			return;
		}
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("shopCode", yunXinCShopBean.getShopCode());
		intent.putExtra("isCStore", true);		
		intent.putExtra("shopName", yunXinCShopBean.getShopName());
		intent.putExtra("comeFrompage", yunXinCShopBean.getComeFrompage());

//		来自订单咨询时附带商品和订单信息
		if (YX_ORDERCONSULT.equals(yunXinCShopBean.getComeFrompage())){
			intent.putExtra("b2cGroupId", "");
			intent.putExtra("groupmember", "");
			intent.putExtra("classCode", "");
			intent.putExtra("isSWL", false);
			intent.putExtra("productUrl", "");
			intent.putExtra("productId", yunXinCShopBean.getProductId());
			intent.putExtra("goodsName", yunXinCShopBean.getGoodsName());
			intent.putExtra("factorySendFlag", false);
			intent.putExtra("goods_price", yunXinCShopBean.getGoods_price());
			intent.putExtra("productImg", yunXinCShopBean.getProductImg());
			intent.putExtra("brandId", "");
			intent.putExtra("order_productCode", yunXinCShopBean.getOrder_productCode());
			intent.putExtra("orderCode", yunXinCShopBean.getOrderCode());
			intent.putExtra("order_cost", yunXinCShopBean.getOrder_cost());
			intent.putExtra("order_status", yunXinCShopBean.getOrder_status());
			intent.putExtra("order_datetime", yunXinCShopBean.getOrder_datetime());
		}
		intent.setClass(context, ChatActivity.class);
		context.startActivity(intent);
	}

	public static String YX_FOURGOODPAGE = "fourGoodpage" ;
	/**
	 * 订单问询逻辑
	 */
	public static String YX_ORDERCONSULT = "orderconsult";

    public static void launchNewsListActivity(Context context) {
		if (PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 41367, new Class[]{Context.class}, Void.TYPE).isSupported) {
			return;
		}
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // With CLEAR_TOP, if NewsListActivity is already in the task, the activities above it are
        // closed instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClass(context, NewsListActivity.class);
        context.startActivity(intent);
    }

	/**
	 * 动态加载框架封装
	 */
	private static void loadPlugin(Context context, String soName) {
		if (PatchProxy.proxy(new Object[]{context, soName}, null, changeQuickRedirect, true, 41368, new Class[]{Context.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		DLPluginManager dlPluginManager = DLPluginManager.getInstance(context);
		// The .so name is first mapped to an APK path, then that path is loaded; loadApk needs the
		// path soToApk produces.
		String apkPath = dlPluginManager.soToApk(context, soName);
		dlPluginManager.loadApk(apkPath);
	}
	private static void launchPlugin(Context mContext, DLIntent dlIntent, String soName) {
		if (PatchProxy.proxy(new Object[]{mContext, dlIntent, soName}, null, changeQuickRedirect, true, 41369, new Class[]{Context.class, DLIntent.class, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Hands the Intent and the .so name to the plugin manager, which does the launch.
		DLPluginManager.getInstance(mContext).launchPlugin(mContext, dlIntent, soName);
	}

	/**
	 * 推送
	 *
	 */
	public static void handleYunxinPush(Intent it,Context context) {
		if (PatchProxy.proxy(new Object[]{it, context}, null, changeQuickRedirect, true, 41370, new Class[]{Intent.class, Context.class}, Void.TYPE).isSupported) {
			return;
		}
		// Copies only extras present on the incoming Intent, so absent keys stay absent rather
		// than being set to null. isGeneralPushMessage falls back to false. Unlike the other
		// launches, no NEW_TASK flag is added, so the context should be an Activity.
		Intent intent = new Intent();
		if (it.hasExtra("pushChannelId")) {
			intent.putExtra("pushChannelId", it.getStringExtra("pushChannelId"));
		}
		if (it.hasExtra("pushLastMsgId")) {
			intent.putExtra("pushLastMsgId", it.getStringExtra("pushLastMsgId"));
		}
		if (it.hasExtra("messageType")) {
			intent.putExtra("messageType", it.getStringExtra("messageType"));
		}
		if (it.hasExtra("categoryType")) {
			intent.putExtra("categoryType", it.getStringExtra("categoryType"));
		}
		if (it.hasExtra("userData")) {
			intent.putExtra("userData", it.getStringExtra("userData"));
		}
		if (it.hasExtra("isGeneralPushMessage")) {
			intent.putExtra("isGeneralPushMessage", it.getBooleanExtra("isGeneralPushMessage", false));
		}
		intent.setClass(context,NewsListActivity.class);
		context.startActivity(intent);
	}

	
	public static String getSnstoreTypeCode(String str){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41371, new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// str must be non-null and contain "snstoreTypeCode=", since indexOf returning -1 makes
		// substring throw. In this branch the first '&' in str must come after the key. Example:
		// "snstoreTypeCode=7&addId=9" is cut to indexes 0..17, giving "snstoreTypeCode=7".
		if (str.contains("&addId=")){
			str = str.substring(str.indexOf("snstoreTypeCode="), str.indexOf("&"));			
		} else {
			// Example: "x=1&snstoreTypeCode=5&y=2" becomes "snstoreTypeCode=5&y=2", then is
			// trimmed at its own first '&' to "snstoreTypeCode=5".
			str = str.substring(str.indexOf("snstoreTypeCode="), str.length());
			if (str.contains("&")){
				str = str.substring(str.indexOf("snstoreTypeCode="),str.indexOf("&"));
			}
		}

		// Takes everything after the first '=' of the narrowed text, so both examples above yield
		// "7" and "5".
		return str.substring(str.indexOf("=") + 1, str.length());
	}
	
	
	public static String getAddId(String str){
		PatchProxyResult result = PatchProxy.proxy(new Object[]{str}, null, changeQuickRedirect, true, 41372, new Class[]{String.class}, String.class);
		if (result.isSupported) {
			return (String) result.result;
		}
		// Returns "" when CollectionUtils.isNotEmpty rejects str.
		String addId = "";
		if (CollectionUtils.isNotEmpty(str)){
			if (str.contains("&addId=")) {
				// Example: "snstoreTypeCode=7&addId=9" yields "addId=9" and then "9". The value
				// runs to the end of str, so any later parameters stay attached.
				addId = str.substring(str.indexOf("addId="), str.length());
				addId = addId.substring(addId.indexOf("=") + 1, addId.length());
			} else {
				// Without "&addId=", the whole input string comes back unchanged.
				addId = str ;
			}
		}

		return addId ;
	}
}

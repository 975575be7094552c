/*
 * Builds and shows a popup menu for a web page. prepareShare clears shareInfo and posts a message
 * delayed by 100 ms on the main looper; the handler then fills share defaults and calls
 * showPopupMenu, which builds the menu through createMenu. createMenu uses a fixed home/refresh
 * menu when no items were set; otherwise it maps each entry from setMenuItems to an entry by its
 * params, and a click dispatches to home, reload, share or a page JavaScript callback. shareInfo
 * and menuItems are the state these steps share; most methods first consult PatchProxy.
 */
package com.mivaro.mobile.lsy.base.webview.customview;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.webview.model.MenuItem2;
import com.mivaro.mobile.lsy.base.webview.model.ShareInfo;

import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewMenuHelper {

	public static ChangeQuickRedirect changeQuickRedirect;
	/**
	 * Matches dotted identifiers such as "app.menu.onShare", but not "alert(1)" or "a b"; it gates
	 * the callback name before that name is put into a "javascript:" URL.
	 */
	private static final Pattern JS_FUNCTION_NAME = Pattern.compile("[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*");
	/**
	 * Set by setShareInfo, cleared by prepareShare, completed by its handler, and read when share
	 * entries are built.
	 */
	protected ShareInfo shareInfo;
	private SuningLsyBaseActivity activity;
	private BusyWebView webView;
	/**
	 * The position of each entry in the list is used as its menu item id.
	 */
	private List<MenuItemInfo> menuItems;

	public WebViewMenuHelper(SuningLsyBaseActivity activity, BusyWebView webView) {
		this.activity = activity;
		this.webView = webView;
	}

	public void setShareInfo(ShareInfo info) {
		this.shareInfo = info;
	}

	/**
	 * 显示popup menu
	 */
	private void showPopupMenu(View anchor, boolean hasUnread) {
		if (PatchProxy.proxy(new Object[]{anchor, new Byte(hasUnread ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11297, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
			return;
		}
		WebViewPopupMenu menu = createMenu(hasUnread);
		// Shown only when the menu exists and holds at least one item; createMenu returns null
		// when there is no activity.
		if (menu != null && menu.getItemCount() != 0) {
			menu.show(anchor);
		}
	}

	/**
	 * 构造popup menu
	 */
	public WebViewPopupMenu createMenu(boolean hasUnread) {
		PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasUnread ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11298, new Class[]{Boolean.TYPE}, WebViewPopupMenu.class);
		if (result.isSupported) {
			return (WebViewPopupMenu) result.result;
		}
		if (activity == null) {
			return null;
		}

		WebViewPopupMenu menu = new WebViewPopupMenu(activity);

		// A null or empty list gives the default menu, with id 10 for home and id 12 for refresh.
		int menuCount = menuItems != null ? menuItems.size() : 0;
		if (menuCount == 0) {
			menu.getOrAddMenuItem(10, R.string.lsy_base_act_webview_menu_home).setIcon(activity.getResources().getDrawable(R.mipmap.lsy_base_navi_home));
			menu.getOrAddMenuItem(12, R.string.lsy_base_act_webview_menu_refresh).setIcon(activity.getResources().getDrawable(R.mipmap.lsy_base_navi_refresh));
			menu.setOnMenuItemClickListener(new WebViewPopupMenu.OnMenuItemClickListener() {

				public void onMenuItemClick(MenuItem2 mi) {
					if (PatchProxy.proxy(new Object[]{mi}, this, changeQuickRedirect, false, 11302, new Class[]{MenuItem2.class}, Void.TYPE).isSupported) {
						return;
					}
					switch (mi.getItemId()) {
						case 11:
							share(shareInfo);
							break;
						case 10:
							openHomePage();
							break;
						case 12:
							reloadPage();
							break;
					}

				}
			});
		} else {
			for (int i = 0; i < menuCount; i++) {

				MenuItemInfo itemInfo = menuItems.get(i);

				if (!TextUtils.isEmpty(itemInfo.params) && (itemInfo.params.startsWith("http://") || itemInfo.params.startsWith("https://"))) {
					MenuItem2 item = menu.addIconMenuItem(i);
					item.setIconUrl(itemInfo.params);
					item.setTitle(itemInfo.title);
				} else if ("100".equals(itemInfo.params)) {
					// Requires shareInfo to be non-null; prepareShare's handler ensures this
					// before it shows the menu. The share entry appears only when shareFlag is
					// "1".
					if ("1".equals(shareInfo.shareFlag)) {
						menu.getOrAddMenuItem(i, R.string.act_webview_menu_share).setIcon(activity.getResources().getDrawable(R.mipmap.lsy_base_navi_share));
					}
				} else if ("101".equals(itemInfo.params)) {
					menu.getOrAddMenuItem(i, R.string.act_webview_menu_home).setIcon(activity.getResources().getDrawable(R.mipmap.lsy_base_navi_home));
				} else if ("102".equals(itemInfo.params)) {
					menu.getOrAddMenuItem(i, R.string.act_webview_menu_refresh).setIcon(activity.getResources().getDrawable(R.mipmap.lsy_base_navi_refresh));
				}
			}

			menu.setOnMenuItemClickListener(new WebViewPopupMenu.OnMenuItemClickListener() {

				public void onMenuItemClick(MenuItem2 mi) {
					if (PatchProxy.proxy(new Object[]{mi}, this, changeQuickRedirect, false, 11303, new Class[]{MenuItem2.class}, Void.TYPE).isSupported) {
						return;
					}
					int itemId = mi.getItemId();

					// Ids are list indices, so the modulo only folds an id that is out of range,
					// e.g. id 5 with 3 entries gives 2. The lookup uses menuItems as it is at
					// click time, which may differ from the list the menu was built from.
					int count = menuItems.size();
					if (itemId >= count) {
						itemId = itemId % count;
					}

					MenuItemInfo itemInfo = menuItems.get(itemId);

					if ("100".equals(itemInfo.params)) {
						share(shareInfo);
					} else if ("101".equals(itemInfo.params)) {
						openHomePage();
					} else if ("102".equals(itemInfo.params)) {
						reloadPage();
					} else if (isJsFunctionName(itemInfo.callBack)) {
						webView.loadUrl("javascript:" + itemInfo.callBack + "()");
					}
				}
			});

		}

		return menu;
	}

	private void share(ShareInfo sInfo) {
	}

	private static boolean isJsFunctionName(String name) {
		return name != null && JS_FUNCTION_NAME.matcher(name).matches();
	}

	public void openHomePage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11299, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Bundle bundle = new Bundle();
		// Dispatches route "1008" with an empty bundle through the app's page router, starting
		// from this activity.
		AppContext.getInstance().getPageRouter().dispatch(activity, "1008", bundle);
	}

	private void reloadPage() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11300, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		webView.reload();
	}

	public void setMenuItems(List<MenuItemInfo> menuItems) {
		this.menuItems = menuItems;
	}

	/**
	 * 准备分享信息，延迟后显示popup menu
	 * 
	 * @param filePath
	 *            webview视图的分享图片
	 */
	public void prepareShare(final View anchor, final String webtitle, final String filePath) {
		if (PatchProxy.proxy(new Object[]{anchor, webtitle, filePath}, this, changeQuickRedirect, false, 11301, new Class[]{View.class, String.class, String.class}, Void.TYPE).isSupported) {
			return;
		}

		// Cleared so that only share info supplied during the 100 ms delay counts; if none
		// arrives, the handler creates one with shareFlag "0", which keeps the share entry out of
		// the menu.
		shareInfo = null;
		// Bound to the main looper, so the menu is built and shown on the UI thread whatever
		// thread calls this.
		Handler h = new Handler(Looper.getMainLooper()) {

			public void handleMessage(Message msg) {
				if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 11304, new Class[]{Message.class}, Void.TYPE).isSupported) {
					return;
				}
				if (shareInfo == null) {
					shareInfo = new ShareInfo();
					shareInfo.shareFlag = "0";
				} else {
					if (TextUtils.isEmpty(shareInfo.title)) {
						shareInfo.title = webtitle != null ? webtitle : "";
					}

					String path = filePath != null ? filePath : "";
					if (TextUtils.isEmpty(shareInfo.imageUrl)) {
						// Derives the image path by replacing every "_1." with "_0.", e.g.
						// "/cache/shot_1.png" becomes "/cache/shot_0.png"; a null filePath gives
						// "".
						shareInfo.imageUrl = path.replace("_1.", "_0.");
					}
					if (TextUtils.isEmpty(shareInfo.content)) {
						shareInfo.content = activity.getString(R.string.act_webview_shareinfo_default);
					}
				}

				boolean hasUnread = activity.getUserService().unreadMsgNum > 0;
				showPopupMenu(anchor, hasUnread);
			}
		};
		h.sendEmptyMessageDelayed(0, 100);

	}

	/**
	 * Non-static inner class whose three fields are read from the JSON object when it is
	 * constructed.
	 */
	public class MenuItemInfo {
		private String title;
		private String callBack;
		private String params;

		public MenuItemInfo(JSONObject json) {
			super();

			title = getJsonString(json, "title");
			callBack = getJsonString(json, "callBack");
			params = getJsonString(json, "params");
		}

		private String getJsonString(JSONObject json, String key) {
			PatchProxyResult result = PatchProxy.proxy(new Object[]{json, key}, this, changeQuickRedirect, false, 11305, new Class[]{JSONObject.class, String.class}, String.class);
			if (result.isSupported) {
				return (String) result.result;
			}
			String tmp = null;
			try {
				// A missing key throws JSONException, which is logged, and the field is left null;
				// org.json coerces a non-string value to a string.
				tmp = json.getString(key);
			} catch (JSONException e) {
				SuningLog.e("getString", e);
			}
			return tmp;

		}

	}

}

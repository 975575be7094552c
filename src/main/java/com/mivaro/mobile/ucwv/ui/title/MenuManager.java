/*
 * Builds and shows the overflow popup of a web page screen, and acts on the item the user picks.
 * showMenu first clears the share data. After a 100 ms main-thread delay it fills in share
 * defaults and calls showWebViewPopupMenu, which stores a fresh menu from createWebViewMenu and
 * shows it only if the menu holds any item. When no button list is set, the menu holds fixed
 * items; otherwise it holds one item per usable entry of the list given to setMenuButtonList,
 * keyed by that entry's list index. Picking an item runs share, home, refresh, feedback, a page
 * route or a JavaScript callback in the BusyWebView. Most methods first ask the static
 * changeQuickRedirect hook and return early when it reports the call as handled.
 */
package com.mivaro.mobile.ucwv.ui.title;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ShareNavigator;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.ucwv.R;
import com.mivaro.mobile.ucwv.WebViewModule;
import com.mivaro.mobile.ucwv.ui.BusyWebView;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MenuManager {
	/**
	 * Hook checked at the top of most methods through PatchProxy.proxy; when the result's
	 * isSupported is true, the method's own body is skipped.
	 */
	public static ChangeQuickRedirect changeQuickRedirect;
	private Activity mActivity;

	/**
	 * 分享
	 */
	protected ShareInfo mShareInfo;
	/**
	 * Page-supplied buttons. Null or empty selects the fixed menu; otherwise each item id is an
	 * index into this list, so the list must not change between building and clicking.
	 */
	private List<MenuButton> mMenuButtonList;

	/**
	 * Item ids of the fixed menu; the first listener below dispatches on them.
	 */
	private static final int SHARE = 11;
	private static final int HOME = 10;
	private static final int REFRESH = 12;
	private static final int FEED_BACK = 14;
	private static final int NEWS = 13;
	private static final int SHARE_FROM_WAP = 1000;

	/**
	 * 选项菜单，包含分享，首页等
	 */
	private WebViewPopupMenu mWebViewPopupMenu;
	private BusyWebView mBusyWebView;

	public MenuManager(Activity mActivity, BusyWebView mBusyWebView) {
		this.mActivity = mActivity;
		this.mBusyWebView = mBusyWebView;
	}

	public void setShareInfo(ShareInfo mShareInfo) {
		this.mShareInfo = mShareInfo;
	}

	/**
	 * 显示菜单
	 *
	 * @param anchorView
	 */
	private void showWebViewPopupMenu(View anchorView) {
		// Shows the fixed-flag variant: no new-style badge, no circle, no count.
		if (PatchProxy.proxy(new Object[]{anchorView}, this, changeQuickRedirect, false, 35975, new Class[]{View.class}, Void.TYPE).isSupported) {
			return;
		}
		showWebViewPopupMenu(anchorView, false, false, false, "");
	}

	public void updateMessageNum(boolean showCircle, String msgNum) {
		if (PatchProxy.proxy(new Object[]{Byte.valueOf(showCircle ? (byte) 1 : (byte) 0), msgNum}, this, changeQuickRedirect, false, 35976, new Class[]{Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		if (SuningLog.logEnabled) {
			SuningLog.e("---message---", "MenuManager updateMessageNum into");
			SuningLog.e("---message---", "MenuManager mWebViewPopupMenu = " + this.mWebViewPopupMenu);
		}
		// Null until a menu has been shown, so a count that arrives earlier is dropped.
		if (this.mWebViewPopupMenu != null) {
			this.mWebViewPopupMenu.updateMsgNum(showCircle, msgNum);
		}
	}

	private void showWebViewPopupMenu(View anchorView, boolean switchNew, boolean showCircle, boolean isShowMsgNum, String msgNum) {
		if (PatchProxy.proxy(new Object[]{anchorView, Byte.valueOf(switchNew ? (byte) 1 : (byte) 0), Byte.valueOf(showCircle ? (byte) 1 : (byte) 0), Byte.valueOf(isShowMsgNum ? (byte) 1 : (byte) 0), msgNum}, this, changeQuickRedirect, false, 35977, new Class[]{View.class, Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
			return;
		}
		// Kept in the field so updateMessageNum can later change the badge of the menu on screen.
		this.mWebViewPopupMenu = createWebViewMenu(switchNew, showCircle, isShowMsgNum, msgNum);
		// A list whose entries all fail the checks below yields an empty menu, which is not shown.
		if (this.mWebViewPopupMenu.size() != 0) {
			this.mWebViewPopupMenu.show(anchorView);
		}
	}

	public WebViewPopupMenu createWebViewMenu(boolean switchNew, boolean showCircle, boolean isShowMsgNum, String msgNum) {
		MenuItem item;
		PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{Byte.valueOf(switchNew ? (byte) 1 : (byte) 0), Byte.valueOf(showCircle ? (byte) 1 : (byte) 0), Byte.valueOf(isShowMsgNum ? (byte) 1 : (byte) 0), msgNum}, this, changeQuickRedirect, false, 35978, new Class[]{Boolean.TYPE, Boolean.TYPE, Boolean.TYPE, String.class}, WebViewPopupMenu.class);
		if (proxyResult.isSupported) {
			return (WebViewPopupMenu) proxyResult.result;
		}
		WebViewPopupMenu menu = new WebViewPopupMenu(this.mActivity);
		int mMenuButtonListSize = 0;
		if (this.mMenuButtonList != null) {
			mMenuButtonListSize = this.mMenuButtonList.size();
		}
		// Fixed menu, in order: message center, share (only for appType "1"), home, refresh,
		// feedback.
		if (mMenuButtonListSize == 0) {
			// switchNew chooses a circle badge; otherwise the badge is the count text msgNum.
			if (switchNew) {
				item = menu.add(NEWS, R.string.msg_center_tab, showCircle);
			} else {
				item = menu.add(NEWS, R.string.msg_center_tab, isShowMsgNum, msgNum);
			}
			item.setIcon(this.mActivity.getResources().getDrawable(R.drawable.ucwv_msg_center_icon));
			// mShareInfo must be set before this point; showMenu always creates it before
			// building.
			if ("1".equals(this.mShareInfo.appType)) {
				menu.add(SHARE, R.string.act_webview_menu_share).setIcon(this.mActivity.getResources().getDrawable(R.drawable.ucwv_navi_share));
			}
			menu.add(HOME, R.string.act_webview_menu_home).setIcon(this.mActivity.getResources().getDrawable(R.drawable.ucwv_navi_home));
			menu.add(REFRESH, R.string.act_webview_menu_refresh).setIcon(this.mActivity.getResources().getDrawable(R.drawable.ucwv_navi_refresh));
			menu.add(FEED_BACK, R.string.act_webview_menu_feed_back).setIcon(this.mActivity.getResources().getDrawable(R.drawable.img_ucwv_feed_back));
			menu.setOnItemSelectedListener(new WebViewPopupMenu.OnItemSelectedListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onItemSelected(MenuItem item) {
					if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 35985, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
						return;
					}
					switch (item.getItemId()) {
						case HOME:
							MenuManager.this.home();
							return;
						case SHARE:
							MenuManager.this.share(MenuManager.this.mShareInfo);
							return;
						case REFRESH:
							MenuManager.this.refresh();
							return;
						case NEWS:
							Bundle params = new Bundle();
							// Opens the message center page through the module router with an
							// empty bundle.
							WebViewModule.pageRouter(MenuManager.this.mActivity, 0, 1008, params);
							return;
						case FEED_BACK:
							MenuManager.this.feedBack();
							return;
						default:
							return;
					}
				}
			});
		} else {
			// Each kept entry is added under its own index, so skipped entries leave gaps in the
			// ids.
			for (int index = 0; index < mMenuButtonListSize; index++) {
				MenuButton menuButton = this.mMenuButtonList.get(index);
				// An http or https param is an icon URL. The item uses the remote icon and the
				// button's title, and the click runs the button's JavaScript callBack.
				if (!TextUtils.isEmpty(menuButton.param) && (menuButton.param.startsWith("http://") || menuButton.param.startsWith("https://"))) {
					MenuItem buttonItem;
					// Only the entry whose title equals the message center label gets a badge,
					// chosen by switchNew as in the fixed menu.
					if (this.mActivity.getString(R.string.msg_center_tab).equals(menuButton.title)) {
						if (switchNew) {
							buttonItem = menu.add(index);
							buttonItem.setIconStr(menuButton.param);
							buttonItem.setTitle(menuButton.title);
							buttonItem.setShowCircle(showCircle);
						} else {
							buttonItem = menu.add(index);
							buttonItem.setIconStr(menuButton.param);
							buttonItem.setTitle(menuButton.title);
							buttonItem.setShowMsgNum(isShowMsgNum, msgNum);
						}
					} else {
						buttonItem = menu.add(index);
						buttonItem.setIconStr(menuButton.param);
						buttonItem.setTitle(menuButton.title);
					}
				} else if ("100".equals(menuButton.param)) {
					if ("1".equals(this.mShareInfo.appType)) {
						menu.add(index, R.string.act_webview_menu_share).setIcon(this.mActivity.getResources().getDrawable(R.drawable.ucwv_navi_share));
					}
				} else if ("101".equals(menuButton.param)) {
					menu.add(index, R.string.act_webview_menu_home).setIcon(this.mActivity.getResources().getDrawable(R.drawable.ucwv_navi_home));
				} else if ("102".equals(menuButton.param)) {
					menu.add(index, R.string.act_webview_menu_refresh).setIcon(this.mActivity.getResources().getDrawable(R.drawable.ucwv_navi_refresh));
				}
			}
			menu.setOnItemSelectedListener(new WebViewPopupMenu.OnItemSelectedListener() {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void onItemSelected(MenuItem item) {
					if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 35986, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
						return;
					}
					// Ids are list indices, so they are normally below the size. A larger id is
					// folded back: with 5 buttons, id 7 becomes 7 % 5 = 2.
					int itemId = item.getItemId();
					int menuCount = MenuManager.this.mMenuButtonList.size();
					if (itemId >= menuCount) {
						itemId %= menuCount;
					}
					MenuButton menuButton = MenuManager.this.mMenuButtonList.get(itemId);
					if ("100".equals(menuButton.param)) {
						MenuManager.this.share(MenuManager.this.mShareInfo);
					} else if ("101".equals(menuButton.param)) {
						MenuManager.this.home();
					} else if ("102".equals(menuButton.param)) {
						MenuManager.this.refresh();
					} else {
						// Calls the page's global function named by callBack with no arguments.
						// For example, callBack "onTap" loads "javascript:onTap()".
						MenuManager.this.mBusyWebView.loadUrl("javascript:" + menuButton.callBack + "()");
					}
				}
			});
		}
		return menu;
	}

	/**
	 * 分享
	 */
	private void share(ShareInfo shareInfo) {
		if (PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 35979, new Class[]{ShareInfo.class}, Void.TYPE).isSupported) {
			return;
		}
		// Records the share click before opening the share screen.
		setClickEvent("1100103");
		if (SuningLog.logEnabled) {
			SuningLog.e("---share from ... ---", "title:" + shareInfo.title + " content:" + shareInfo.context + " wxcircletitle" + shareInfo.wxCircleTitle);
		}
		// The third argument joins title and content with a comma, e.g. "Sale,Great deals".
		new ShareNavigator(this.mActivity).share(shareInfo.title, shareInfo.context, shareInfo.title + "," + shareInfo.context, shareInfo.wxCircleTitle, shareInfo.shareurl, shareInfo.shareimg, "", -1, "", "", 1000, "", -1);
	}

	/**
	 * 首页
	 */
	private void home() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35980, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		setClickEvent("1100110");
		new ShareNavigator(this.mActivity).openPage1001();
	}

	/**
	 * 刷新
	 */
	private void refresh() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35981, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		setClickEvent("1100109");
		// Refresh only logs the click when no listener is registered.
		if (this.mRefreshListener != null) {
			this.mRefreshListener.onRefresh();
		}
	}

	/**
	 * 意见反馈
	 */
	private void feedBack() {
		if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 35982, new Class[0], Void.TYPE).isSupported) {
			return;
		}
		Bundle bundle = new Bundle();
		// The feedback page gets an "adId" made of the base URL from SuningUrl plus "app.htm".
		bundle.putString("adId", SuningUrl.S_SUNING_COM + "app.htm");
		WebViewModule.pageRouter(this.mActivity, 6, 110001, bundle);
	}

	public void setMenuButtonList(List<MenuButton> list) {
		this.mMenuButtonList = list;
	}

	/**
	 * One page-defined menu entry parsed from JSON. param is either an icon URL or one of the
	 * built-in codes "100", "101" or "102".
	 */
	public class MenuButton {
		public static ChangeQuickRedirect changeQuickRedirect;
		private String callBack;
		private String param;
		private String title;

		/**
		 * The JSON key for param is "params", not "param".
		 */
		public MenuButton(JSONObject json) {
			this.title = getString(json, "title");
			this.callBack = getString(json, "callBack");
			this.param = getString(json, "params");
		}

		/**
		 * Returns null for a missing key or a value that cannot be read as text, so a field can be
		 * null.
		 */
		private String getString(JSONObject json, String key) {
			PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{json, key}, this, changeQuickRedirect, false, 35988, new Class[]{JSONObject.class, String.class}, String.class);
			if (proxyResult.isSupported) {
				return (String) proxyResult.result;
			}
			try {
				return json.getString(key);
			} catch (JSONException e) {
				if (SuningLog.logEnabled) {
					SuningLog.e("getString", e);
				}
				return null;
			}
		}
	}

	/**
	 * Entry point for the menu button. The share data is reset here and rebuilt 100 ms later on
	 * the main thread, so a setShareInfo call in that gap supplies page data.
	 */
	public void showMenu(View anchorView, String wapTitle, String wapUrl, boolean showCircle, boolean isShowMsgNum, String msgNum) {
		if (!PatchProxy.proxy(new Object[]{anchorView, wapTitle, wapUrl, Byte.valueOf(showCircle ? (byte) 1 : (byte) 0), Byte.valueOf(isShowMsgNum ? (byte) 1 : (byte) 0), msgNum}, this, changeQuickRedirect, false, 35983, new Class[]{View.class, String.class, String.class, Boolean.TYPE, Boolean.TYPE, String.class}, Void.TYPE).isSupported) {
			this.mShareInfo = null;
			new Handler(Looper.getMainLooper()) {
				public static ChangeQuickRedirect changeQuickRedirect;

				@Override
				public void handleMessage(Message message) {
					if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 35987, new Class[]{Message.class}, Void.TYPE).isSupported) {
						// No share info arrived: appType "0" keeps the share item out of both menu
						// kinds.
						if (MenuManager.this.mShareInfo == null) {
							MenuManager.this.mShareInfo = new ShareInfo();
							MenuManager.this.mShareInfo.appType = "0";
						} else {
							// Arrived share info keeps its own non-empty fields; only empty ones
							// are filled from the page title, the URL and a default text.
							if (TextUtils.isEmpty(MenuManager.this.mShareInfo.title)) {
								String title = wapTitle;
								if (wapTitle == null) {
									title = "";
								}
								MenuManager.this.mShareInfo.title = title;
							}
							String url = wapUrl;
							if (wapUrl == null) {
								url = "";
							}
							if (TextUtils.isEmpty(MenuManager.this.mShareInfo.shareurl)) {
								// Every "_1." in the page URL becomes "_0." for the share link,
								// e.g. "item_1.html" becomes "item_0.html".
								MenuManager.this.mShareInfo.shareurl = url.replace("_1.", "_0.");
							}
							if (TextUtils.isEmpty(MenuManager.this.mShareInfo.context)) {
								MenuManager.this.mShareInfo.context = MenuManager.this.mActivity.getString(R.string.act_webview_shareinfo_default);
							}
						}
						// A non-empty count takes priority and uses the count badge. Otherwise the
						// menu is built in circle mode with the showCircle flag.
						if (isShowMsgNum && !TextUtils.isEmpty(msgNum)) {
							MenuManager.this.showWebViewPopupMenu(anchorView, false, false, isShowMsgNum, msgNum);
						} else if (showCircle) {
							MenuManager.this.showWebViewPopupMenu(anchorView, true, showCircle, false, "");
						} else {
							MenuManager.this.showWebViewPopupMenu(anchorView, true, showCircle, false, "");
						}
					}
				}
			}.sendEmptyMessageDelayed(0, 100);
		}
	}

	public void setClickEvent(String eventData) {
		// Empty event codes are not sent to statistics.
		if (!PatchProxy.proxy(new Object[]{eventData}, this, changeQuickRedirect, false, 35984, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(eventData)) {
			StatisticsTools.setClickEvent(eventData);
		}
	}

	/**
	 * Receives the refresh item's click; it may stay null.
	 */
	private OnRefreshListener mRefreshListener;

	public void setOnRefreshListener(OnRefreshListener listener) {
		mRefreshListener = listener;
	}

	public interface OnRefreshListener {
		void onRefresh();
	}
}

/*
 * Builds and shows the popup menu of a BusyWebView page and runs the chosen action: share, go
 * home, reload, or a page JavaScript callback. prepareShare clears shareInfo and, 100 ms later on
 * the main thread, completes or creates it, then calls showMenu, which builds the menu with
 * createMenu and shows it only if it has items. The entries come from menuItems when setMenuItems
 * supplied a non-empty list, otherwise from a fixed home and refresh pair. Each method first
 * offers the call to the Robust PatchProxy, which can take over the body.
 */
package com.mivaro.mobile.psc.base.webview.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.webview.model.MenuItem;
import com.mivaro.mobile.psc.base.webview.model.ShareInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewShareMenu {


    public static ChangeQuickRedirect changeQuickRedirect;
    private BusyWebView webView;
    private SuningLsyBaseActivity activity;
    /**
     * Parsed menu entries; null or empty selects the default menu, and each entry's list position
     * doubles as the item id of the menu item built from it.
     */
    private List<MenuConfig> menuItems;
    /**
     * Read by the share item and the share action; prepareShare resets it before each menu, so a
     * value set earlier does not carry over unless it is set again.
     */
    protected ShareInfo shareInfo;

    public WebViewShareMenu(SuningLsyBaseActivity activity, BusyWebView webView) {
        this.activity = activity;
        this.webView = webView;
    }

    public void setShareInfo(ShareInfo shareInfo) {
        this.shareInfo = shareInfo;
    }

    private void showMenu(View itemView, boolean hasUnreadMsg) {
        if (PatchProxy.proxy(new Object[]{itemView, new Byte(hasUnreadMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30600, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        WebViewPopupMenu popupMenu = createMenu(hasUnreadMsg);

        if (popupMenu != null && popupMenu.getItemCount() != 0) {
            popupMenu.show(itemView);
        }
    }

    /**
     * 创建菜单
     *
     * @param hasUnreadMsg boolean 是否有未读消息
     * @return WebViewPopupMenu
     */
    public WebViewPopupMenu createMenu(boolean hasUnreadMsg) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(hasUnreadMsg ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30601, new Class[]{boolean.class}, WebViewPopupMenu.class);
        if (result.isSupported) {
            return (WebViewPopupMenu) result.result;
        }
        // Without an activity there is no context for the popup, so callers get null; showMenu
        // treats that like an empty menu.
        if (activity == null) {
            return null;
        } else {
            WebViewPopupMenu popupMenu = new WebViewPopupMenu(activity);
            int size = 0;
            if (menuItems != null) {
                size = menuItems.size();
            }
            // The default ids 10 and 12 match the home and refresh cases of the listener below.
            if (size == 0) {//默认添加菜单个数==0
                popupMenu.addItem(10, R.string.act_webview_menu_home).setIcon(activity.getResources().getDrawable(R.mipmap.navi_home)); //首页
                popupMenu.addItem(12, R.string.act_webview_menu_refresh).setIcon(activity.getResources().getDrawable(R.mipmap.navi_refresh));
                popupMenu.setMenuItemClickListener(new WebViewPopupMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(MenuItem item) {
                        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 30606, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        int itemId = item.getItemId();
                        switch (itemId) {
                            case 10://首页
                                goHome();
                                break;
                            case 11://分享
                                share(shareInfo);
                                break;
                            case 12://刷新
                                refresh();
                                break;
                        }
                    }
                });
            } else {
                for (int i = 0; i < size; i++) {
                    MenuConfig menuConfig = menuItems.get(i);
                    if ((!TextUtils.isEmpty(menuConfig.params) && (menuConfig.params.startsWith("http://") || menuConfig.params.startsWith("https://")))) {
                        //按传过来的图标url展示
                        MenuItem addItem = popupMenu.addItem(i);
                        addItem.setIconStr(menuConfig.params);
                        addItem.setTitle(menuConfig.title);
                    } else if ("100".equals(menuConfig.params)) {
                        // shareInfo must be set before a list holding code 100 is built; the share
                        // item appears only when its appType is "1".
                        if ("1".equals(shareInfo.appType)) {//appType为1时才显示分享
                            popupMenu.addItem(i, R.string.act_webview_menu_share).setIcon(activity.getResources().getDrawable(R.mipmap.navi_share));
                        }
                    } else if ("101".equals(menuConfig.params)) {
                        popupMenu.addItem(i, R.string.act_webview_menu_home).setIcon(activity.getResources().getDrawable(R.mipmap.navi_home));
                    } else if ("102".equals(menuConfig.params)) {
                        popupMenu.addItem(i, R.string.act_webview_menu_refresh).setIcon(activity.getResources().getDrawable(R.mipmap.navi_refresh));
                    }
                }
                popupMenu.setMenuItemClickListener(new WebViewPopupMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(MenuItem item) {
                        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 30607, new Class[]{MenuItem.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        int itemId = item.getItemId();
                        // Item ids are list positions from the loop above, so they normally index
                        // menuItems directly; an id at or past the list size wraps by modulo, e.g.
                        // size 3 and id 4 give index 1.
                        int menuSize = menuItems.size();
                        int index = itemId;
                        if (itemId >= menuSize) {
                            index = itemId % menuSize;
                        }
                        MenuConfig menuConfig = menuItems.get(index);
                        if ("100".equals(menuConfig.params)) {
                            share(shareInfo);
                        } else if ("101".equals(menuConfig.params)) {
                            goHome();
                        } else if ("102".equals(menuConfig.params)) {
                            refresh();
                        } else {
                            // Any entry without a built-in code calls the page function named by
                            // callBack with no arguments, e.g. callBack "onMenu" loads
                            // "javascript:onMenu()".
                            webView.loadUrl("javascript:" + menuConfig.callBack + "()");
                        }
                    }
                });
            }

            return popupMenu;

        }
    }

    /**
     * 发起分享
     */
    private void share(ShareInfo shareInfo) {
        if (PatchProxy.proxy(new Object[]{shareInfo}, this, changeQuickRedirect, false, 30602, new Class[]{ShareInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pageNavigator = new PscPageNavigator(activity);
        // The title and content are also joined with a comma for the third argument, e.g. "Sale"
        // and "Half price" give "Sale,Half price".
        pageNavigator.openShare(shareInfo.title, shareInfo.context, shareInfo.title + "," + shareInfo.context,
                shareInfo.shareurl, shareInfo.shareimg, "", -1, null, null, 1000, false);
    }

    /**
     * 回主页
     */
    private void goHome() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30603, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PscPageNavigator pageNavigator = new PscPageNavigator(activity);
        pageNavigator.openHome();
    }

    private void refresh() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30604, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        webView.reload();
    }

    public void setMenuItems(List<MenuConfig> menuItems) {
        this.menuItems = menuItems;
    }

    public void prepareShare(final View itemView, final String title, final String url) {
        if (PatchProxy.proxy(new Object[]{itemView, title, url}, this, changeQuickRedirect, false, 30605, new Class[]{View.class, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // After this reset the handler sees only a setShareInfo call made during the 100 ms delay
        // below; without one it builds a ShareInfo with appType "0", which hides the share item.
        shareInfo = null;
        new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 30608, new Class[]{Message.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (shareInfo == null) {
                    shareInfo = new ShareInfo();
                    shareInfo.appType = "0";
                } else {
                    // Only empty fields are filled, so values supplied through setShareInfo win
                    // over the page title, URL and default text.
                    if (TextUtils.isEmpty(shareInfo.title)) {
                        shareInfo.title = title == null ? "" : title;
                    }
                    String shareUrl = url == null ? "" : url;
                    if (TextUtils.isEmpty(shareInfo.shareurl)) {
                        // Every "_1." in the page URL becomes "_0.", e.g. "item_1.html" becomes
                        // "item_0.html"; a null url gives an empty share link.
                        shareInfo.shareurl = shareUrl.replace("_1.", "_0.");
                    }
                    if (TextUtils.isEmpty(shareInfo.context)) {
                        shareInfo.context = activity.getString(R.string.act_webview_shareinfo_default);
                    }
                }
                // The unread count is read from the activity's user service when the handler runs,
                // not when prepareShare is called.
                boolean hasUnreadMsg = activity.getUserService().unreadMsgNum > 0;
                showMenu(itemView, hasUnreadMsg);
            }
        }.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * Inner (non-static) class, so creating one needs an enclosing WebViewShareMenu instance.
     */
    public class MenuConfig {
        public static ChangeQuickRedirect changeQuickRedirect;
        private String title;
        private String callBack;
        private String params;

        public MenuConfig(JSONObject obj) {
            this.title = getJsonString(obj, "title");
            this.callBack = getJsonString(obj, "callBack");
            this.params = getJsonString(obj, "params");
        }

        /**
         * Logs the JSONException and returns null when the key is missing, so an absent title,
         * callBack or params stays null; a null params matches none of the menu codes.
         */
        private String getJsonString(JSONObject obj, String key) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{obj, key}, this, changeQuickRedirect, false, 30609, new Class[]{JSONObject.class, String.class}, String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
            String val = null;
            try {
                val = obj.getString(key);
            } catch (JSONException e) {
                SuningLog.e("getString", e);
            }
            return val;
        }
    }
}

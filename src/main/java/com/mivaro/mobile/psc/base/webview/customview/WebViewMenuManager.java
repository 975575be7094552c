/*
 * Builds and shows a popup menu for a web page: either a fixed home/refresh menu, or one built
 * from the items the page supplied through setMenuItems. setShareInfo and setMenuItems store the
 * state that buildMenu and the click listeners read later. showMenuWithShareInfo clears the share
 * info, then waits 100 ms on the main thread, fills in defaults from the page title and URL, and
 * shows the menu. Clicks lead to sharing, opening the main tab, reloading the web view, or calling
 * a named JavaScript function in the page.
 */
package com.mivaro.mobile.psc.base.webview.customview;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.base.webview.model.MenuItem;
import com.mivaro.mobile.psc.base.webview.model.ShareInfo;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewMenuManager {
    private SuningActivity activity;
    protected ShareInfo shareInfo;
    private BusyWebView webView;
    private List<JsMenuItem> menuItems;

    public WebViewMenuManager(SuningActivity _activity, BusyWebView webView) {
        this.activity = _activity;
        this.webView = webView;
    }

    public void setShareInfo(ShareInfo _shareInfo) {
        shareInfo = _shareInfo;
    }

    /**
     * Shows nothing when buildMenu returns null (no activity) or when no item was added.
     */
    private void showMenu(View anchor, boolean hasMessage) {
        WebViewPopupMenu popupMenu = buildMenu(hasMessage);
        if (popupMenu == null || popupMenu.getItemCount() == 0) {
            return;
        }
        popupMenu.show(anchor);
    }

    /**
     * Returns null without an activity. With no page items, the fixed ids 10 and 12 are added, and
     * the listener maps ids 10, 11 and 12 to home, share and refresh.
     */
    public WebViewPopupMenu buildMenu(boolean hasMessage) {
        if (activity == null) {
            return null;
        }
        WebViewPopupMenu popupMenu = new WebViewPopupMenu(activity);
        int count = 0;
        if (menuItems != null) {
            count = menuItems.size();
        }
        if (count == 0) {
            popupMenu.addItem(10, R.string.act_webview_menu_home).setIcon(activity.getResources().getDrawable(R.mipmap.navi_home));
            popupMenu.addItem(12, R.string.act_webview_menu_refresh).setIcon(
                    activity.getResources().getDrawable(R.mipmap.navi_refresh));
            popupMenu.setMenuItemClickListener(new WebViewPopupMenu.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem item) {
                    switch (item.getItemId()) {
                        case 10:
                            goHome();
                            break;
                        case 11:
                            share(shareInfo);
                            break;
                        case 12:
                            refresh();
                            break;
                    }
                }
            });
        } else {
            // Each item's id is its list index i, so the click listener can look the item up
            // again. Items whose params match no branch are skipped, so ids can have gaps.
            for (int i = 0; i < count; i++) {
                JsMenuItem item = menuItems.get(i);
                // Items whose params are a web address carry their own icon and title
                if (!TextUtils.isEmpty(item.params) && (item.params.startsWith("http://") || item.params.startsWith("https://"))) {
                    MenuItem menuItem = popupMenu.addItem(i);
                    menuItem.setIconStr(item.params);
                    menuItem.setTitle(item.title);
                } else if ("100".equals(item.params)) {
                    // shareInfo must be non-null by now because its appType is read. The share
                    // entry is added only when appType is "1", and showMenuWithShareInfo's default
                    // sets appType to "0".
                    if ("1".equals(shareInfo.appType)) {
                        popupMenu.addItem(i, R.string.act_webview_menu_share).setIcon(activity.getResources().getDrawable(R.mipmap.navi_share));
                    }
                } else if ("101".equals(item.params)) {
                    popupMenu.addItem(i, R.string.act_webview_menu_home).setIcon(activity.getResources().getDrawable(R.mipmap.navi_home));
                } else if ("102".equals(item.params)) {
                    popupMenu.addItem(i, R.string.act_webview_menu_refresh).setIcon(activity.getResources().getDrawable(R.mipmap.navi_refresh));
                }
            }
            popupMenu.setMenuItemClickListener(new WebViewPopupMenu.OnMenuItemClickListener() {
                @Override
                public void onMenuItemClick(MenuItem menuItem) {
                    // Ids are list indices and normally fall below size. If a shorter list was set
                    // after building, the id wraps by modulo: id 5 with 3 items picks index 2.
                    int newIndex = menuItem.getItemId();
                    int count = menuItems.size();
                    if (newIndex >= count) {
                        newIndex = newIndex % count;
                    }
                    JsMenuItem item = menuItems.get(newIndex);
                    if ("100".equals(item.params)) {
                        share(shareInfo);
                    } else if ("101".equals(item.params)) {
                        goHome();
                    } else if ("102".equals(item.params)) {
                        refresh();
                    } else {
                        // Any other params, including web-address items, run callBack as a
                        // no-argument JavaScript function; callBack "onFav" loads
                        // "javascript:onFav()".
                        webView.loadUrl("javascript:" + item.callBack + "()");
                    }
                }
            });
        }

        return popupMenu;
    }

    /**
     * Sends the title and context joined by a comma as the combined text, along with the share URL
     * and image. The remaining arguments are fixed.
     */
    private void share(ShareInfo shareInfo) {
        new AppNavigator(activity).shareContent(shareInfo.title, shareInfo.context, shareInfo.title + "," +
                shareInfo.context, shareInfo.shareurl, shareInfo.shareimg, "",
                -1, null, null, 1000, false);
    }

    private void goHome() {
        new AppNavigator(activity).openMainTab();
    }

    private void refresh() {
        webView.reload();
    }

    public void setMenuItems(List<JsMenuItem> items) {
        menuItems = items;
    }

    public void showMenuWithShareInfo(final View anchor, final String oldTitle, final String url) {
        // Clearing the field here means only a value passed to setShareInfo during the 100 ms
        // delay is used; otherwise a default with appType "0" is created.
        shareInfo = null;
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (shareInfo == null) {
                    shareInfo = new ShareInfo();
                    shareInfo.appType = "0";
                } else {
                    // Only empty fields are filled, so values the page already supplied are kept.
                    if (TextUtils.isEmpty(shareInfo.title)) {
                        String title = oldTitle == null ? "" : oldTitle;
                        shareInfo.title = title;
                    }
                    String shareurl = url == null ? "" : url;
                    if (TextUtils.isEmpty(shareInfo.shareurl)) {
                        // Replaces every "_1." with "_0." in the page URL, so "p_1.html" becomes
                        // "p_0.html".
                        shareInfo.shareurl = shareurl.replace("_1.", "_0.");
                    }
                    if (TextUtils.isEmpty(shareInfo.context)) {
                        shareInfo.context = activity.getString(R.string.act_webview_shareinfo_default);
                    }
                }
                // True when the user service reports at least one unread message.
                boolean hasMessage = activity.getUserService().unreadMsgNum > 0;
                showMenu(anchor, hasMessage);
            }
        };
        handler.sendEmptyMessageDelayed(0, 100);
    }

    /**
     * One page-supplied menu entry read from JSON. A missing key leaves its field null.
     */
    public class JsMenuItem {
        private String title;
        private String callBack;
        private String params;

        public JsMenuItem(JSONObject item) {
            title = getJsonString(item, "title");
            callBack = getJsonString(item, "callBack");
            params = getJsonString(item, "params");
        }

        /**
         * getString throws JSONException when the key is absent; the error is logged and null is
         * returned.
         */
        private String getJsonString(JSONObject item, String key) {
            String ret = null;
            try {
                ret = item.getString(key);
            } catch (JSONException e) {
                SuningLog.e("getString", e);
            }
            return ret;
        }
    }
}

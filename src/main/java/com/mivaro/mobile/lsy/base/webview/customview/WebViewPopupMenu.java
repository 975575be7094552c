/*
 * Builds and shows a list menu inside a PopupWindow. Callers add MenuItem2 entries, can register a
 * click listener, and then call show. show sizes the popup, binds the items to the ListView
 * through MenuItemAdapter, and shows the popup under an anchor or centred on the window. The
 * adapter and the row click handler both read the same menuItems list, so a row's position is also
 * the item's index. Each method first hands its arguments to PatchProxy and, when the result is
 * supported, returns that result instead of running its own body.
 */
package com.mivaro.mobile.lsy.base.webview.customview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.R;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.webview.model.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class WebViewPopupMenu {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Menu width in dp. configurePopup turns it into pixels, e.g. 150 × 3.0 = 450 px.
     */
    private int itemWidthDp = 150;

    private OnMenuItemClickListener listener;

    protected LayoutInflater inflater;
    private Context context;
    private PopupWindow popupWindow;
    private List<MenuItem2> menuItems;
    private ListView listView;
    /**
     * Holds scaledDensity, which converts dp values to pixels for both the popup width and the
     * anchor offset in show.
     */
    private float density;
    private WindowManager windowManager;

    /**
     * Reads the display metrics, creates the PopupWindow and installs the default layout, so a
     * menu is ready to be filled as soon as it is constructed.
     */
    public WebViewPopupMenu(Context context) {
        this.context = context;
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        // scaledDensity includes the user's font scale, so the menu width also grows with a larger
        // font setting.
        density = metrics.scaledDensity;
        menuItems = new ArrayList<>();

        popupWindow = new PopupWindow(context);
        // A touch outside the popup dismisses it and consumes the event. Any other touch returns
        // false and goes on to the content. ACTION_OUTSIDE is delivered because configurePopup
        // makes the window outside-touchable.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { v, event }, this, changeQuickRedirect, false, 11333, new Class[] { View.class, MotionEvent.class }, boolean.class);
                if (proxyResult.isSupported) {
                    return (Boolean) proxyResult.result;
                }
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // Sets listView before any show call. A later setMenuView call replaces both the content
        // view and listView.
        setMenuView(inflater.inflate(R.layout.lsy_base_webview_popup_menu, null));
    }

    /**
     * 设置popmenu的view
     *
     * @param view view
     */
    public void setMenuView(View view) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { view }, this, changeQuickRedirect, false, 11324, new Class[] { View.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The view must contain a ListView with id items. Otherwise listView is null, and show
        // fails when it sets the adapter.
        this.listView = (ListView) view.findViewById(R.id.items);
        popupWindow.setContentView(view);
    }

    /**
     * 获取条目数量
     *
     * @return int
     */
    public int getItemCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11326, new Class[0], int.class);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Counts every added entry, including icon-only ones from addIconMenuItem.
        return menuItems == null ? 0 : menuItems.size();
    }

    /**
     * 添加一个item
     *
     * @param id          id
     * @param title       title
     * @param unreadRecmd 未读
     * @return MenuItem
     */
    public MenuItem2 addMenuItem(int id, int title, boolean unreadRecmd) {
        // the boolean argument is handed to the patch as a Byte
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { id, title, new Byte(unreadRecmd ? (byte) 1 : (byte) 0) }, this, changeQuickRedirect, false, 11327, new Class[] { int.class, int.class, boolean.class }, MenuItem2.class);
        if (proxyResult.isSupported) {
            return (MenuItem2) proxyResult.result;
        }
        MenuItem2 menuItem = new MenuItem2();
        menuItem.setId(id);
        // title is a string resource id and is resolved right away. A bad id throws
        // Resources.NotFoundException.
        menuItem.setTitle(context.getString(title));
        menuItem.setUnreadReminder(unreadRecmd);

        // Entries are appended in call order, and that order is the row order in the list. Ids are
        // not checked, so the same id can be added twice.
        menuItems.add(menuItem);
        return menuItem;
    }

    /**
     * 添加一个不带未读提醒的item
     *
     * @param id    id
     * @param title title
     * @return MenuItem
     */
    public MenuItem2 getOrAddMenuItem(int id, int title) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { id, title }, this, changeQuickRedirect, false, 11328, new Class[] { int.class, int.class }, MenuItem2.class);
        if (proxyResult.isSupported) {
            return (MenuItem2) proxyResult.result;
        }
        // Sets the unread reminder to off for the new entry.
        return addMenuItem(id, title, false);
    }

    /**
     * 添加一个只有id的item
     *
     * @param id id
     * @return MenuItem
     */
    public MenuItem2 addIconMenuItem(int id) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { id }, this, changeQuickRedirect, false, 11329, new Class[] { int.class }, MenuItem2.class);
        if (proxyResult.isSupported) {
            return (MenuItem2) proxyResult.result;
        }
        // Only the id is set here. The caller fills in the icon on the returned item; getView
        // hides the title view when the title is empty.
        MenuItem2 menuItem = new MenuItem2();
        menuItem.setId(id);
        menuItems.add(menuItem);
        return menuItem;
    }

    /**
     * 显示
     *
     * @param anchor anchor
     */
    public void show(View anchor) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { anchor }, this, changeQuickRedirect, false, 11330, new Class[] { View.class }, void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // At least one entry is required. An empty menu throws instead of opening a blank popup.
        if (menuItems.size() == 0) {
            throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
        }

        // Size and touch settings are reapplied on every show, before the window is displayed.
        configurePopup();
        if (context != null) {
            // A fresh adapter wraps the live menuItems list on each show, so entries added after
            // one show appear on the next.
            MenuItemAdapter adapter = new MenuItemAdapter(context, menuItems);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { parent, view, position, id }, this, changeQuickRedirect, false, 11334, new Class[] { AdapterView.class, View.class, int.class, long.class }, void.class);
                    if (proxyResult.isSupported) {
                        return;
                    }
                    // position indexes menuItems directly because the adapter wraps that same
                    // list. With no listener set, a click only dismisses the popup.
                    if (listener != null) {
                        listener.onMenuItemClick(menuItems.get(position));
                    }
                    popupWindow.dismiss();
                }
            });
            // With no anchor, the popup is centred over the window's decor view. This path needs
            // context to be an Activity, or the cast throws ClassCastException.
            if (anchor == null) {
                View parent = ((Activity) context).getWindow().getDecorView();
                popupWindow.showAtLocation(parent, Gravity.CENTER, 0, 0);
            } else {
                // Drops below the anchor, shifted left by 91 scaled units. At density 2.0 the x
                // offset is -182 px.
                popupWindow.showAsDropDown(anchor, (int) (-91 * density), 0);
            }
        }
    }

    /**
     * Sets the size and touch flags for the popup. Focusable plus outside-touchable lets the
     * window take key events and receive the outside touches the interceptor dismisses on.
     */
    private void configurePopup() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11331, new Class[0], void.class);
        if (proxyResult.isSupported) {
            return;
        }
        // The cast truncates: 150 × 2.75 = 412.5, which becomes 412 px. The height follows the
        // content.
        int menuWidth = (int) (itemWidthDp * density);

        popupWindow.setWidth(menuWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    /**
     * Keeps a single listener, and each call replaces the previous one. Passing null leaves clicks
     * dismissing only.
     */
    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * item点击回调
     */
    public interface OnMenuItemClickListener {

        void onMenuItemClick(MenuItem2 item);
    }

    /**
     * Binds each MenuItem2 to a row and reuses row views through ViewHolder tags. Resource id 0 is
     * passed because getView inflates its own layout.
     */
    private class MenuItemAdapter extends ArrayAdapter<MenuItem2> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MenuItemAdapter(Context context, List<MenuItem2> menuItems) {
            super(context, 0, menuItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[] { position, convertView, parent }, this, changeQuickRedirect, false, 11335, new Class[] { int.class, View.class, ViewGroup.class }, View.class);
            if (proxyResult.isSupported) {
                return (View) proxyResult.result;
            }
            ViewHolder holder;
            // A new row inflates the item layout and caches its three child views in the tag.
            // Recycled rows reuse those views, so every child below is reset for each position.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.lsy_base_webview_menu_list_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.unreadReminder = (ImageView) convertView.findViewById(R.id.unread_reminder);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            MenuItem2 menuItem = getItem(position);
            // A drawable shows the icon, and its absence hides it.
            if (menuItem.getIconDrawable() != null) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageDrawable(menuItem.getIconDrawable());
            } else {
                holder.icon.setVisibility(View.GONE);
            }

            // A non-empty icon URL then forces the icon visible and loads the image into it. When
            // an item has both a drawable and a URL, the URL load comes after the drawable.
            if (!TextUtils.isEmpty(menuItem.getIconUrl())) {
                holder.icon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(context, menuItem.getIconUrl(), holder.icon);
            }

            if (!TextUtils.isEmpty(menuItem.getTitle())) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(menuItem.getTitle());
            } else {
                holder.title.setVisibility(View.GONE);
            }

            if (menuItem.hasUnreadReminder()) {
                holder.unreadReminder.setVisibility(View.VISIBLE);
            } else {
                // INVISIBLE rather than GONE keeps the reminder's space, so rows line up whether
                // or not the flag is set.
                holder.unreadReminder.setVisibility(View.INVISIBLE);
            }

            return convertView;
        }
    }

    /**
     * Holds the child views found once per inflated row, stored as that row's tag.
     */
    static class ViewHolder {

        ImageView icon;

        TextView title;

        ImageView unreadReminder;
    }

}

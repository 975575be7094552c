/*
 * Builds a drop-down menu in a PopupWindow from a list of MenuItem objects. Callers add items with
 * addItem, may set a click listener, and then call show. show applies the popup settings, binds a
 * fresh MenuItemAdapter over the same list and displays the popup, either under an anchor view or
 * centred in the activity window. A tap on an item passes that item to the listener and dismisses
 * the popup. A touch outside the popup also dismisses it.
 */
package com.mivaro.mobile.psc.base.webview.customview;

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
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.base.webview.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class WebViewPopupMenu {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * menu width in sp
     */
    private int menuWidth = 150;
    private Context context;
    private PopupWindow popupWindow;
    protected LayoutInflater layoutInflater;
    private List<MenuItem> menuItems;
    private WindowManager windowManager;
    /**
     * This is the scaled density from the default display. It converts the sp-based menu width and
     * the anchor offset into pixels.
     */
    private float density;
    private ListView menuList;
    private OnMenuItemClickListener listener;
    public WebViewPopupMenu(Context context) {
        this.context = context;
        this.layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        density = outMetrics.scaledDensity;

        menuItems = new ArrayList<>();
        this.popupWindow = new PopupWindow(context);
        // ACTION_OUTSIDE is reported because configurePopup sets outsideTouchable. The event is
        // consumed so the outside touch goes no further than closing the menu.
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 30624, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        // The menu layout is inflated here, so menuList is already set before any item is added.
        setContentView(layoutInflater.inflate(R.layout.webview_popup_menu, null));
    }

    /**
     * reset popup window content view
     */
    public void setContentView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 30615, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces menuList along with the content. A new view must contain a ListView with the id
        // items, or menuList becomes null and show fails when it sets the adapter.
        menuList = (ListView) contentView.findViewById(R.id.items);
        popupWindow.setContentView(contentView);
    }

    /**
     * Returns the item at an index that must be from 0 to getItemCount() - 1; there is no bounds
     * check beyond the list's own.
     */
    public MenuItem getItem(int index) {
        return menuItems.get(index);
    }

    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30617, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        if (menuItems != null) {
            return menuItems.size();
        }
        return 0;
    }

    /**
     * add a menu item
     *
     * @param showCircle show red circle beside menu item
     */
    public MenuItem addItem(int id, int title, boolean showCircle) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, title, new Byte(showCircle ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 30618, new Class[]{Integer.TYPE, Integer.TYPE, Boolean.TYPE}, MenuItem.class);
        if (result.isSupported) {
            return (MenuItem) result.result;
        }
        MenuItem menuItem = new MenuItem();
        menuItem.setItemId(id);
        // title is a string resource id and is resolved to text right away.
        menuItem.setTitle(context.getString(title));
        menuItem.setShowCircle(showCircle);
        menuItems.add(menuItem);
        return menuItem;
    }

    /**
     * add a menu item
     *
     * @param id    needed
     * @param title needed
     * @return MenuItem
     */
    public MenuItem addItem(int id, int title) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id, title}, this, changeQuickRedirect, false, 30619, new Class[]{Integer.TYPE, Integer.TYPE}, MenuItem.class);
        if (result.isSupported) {
            return (MenuItem) result.result;
        }
        // Same as the three-argument form with no red circle.
        return addItem(id, title, false);
    }

    /**
     * add a menu item with only an id
     */
    public MenuItem addItem(int id) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{id}, this, changeQuickRedirect, false, 30620, new Class[]{Integer.TYPE}, MenuItem.class);
        if (result.isSupported) {
            return (MenuItem) result.result;
        }
        // The item has an id only, with no title or icon, so its row shows neither text nor icon.
        MenuItem menuItem = new MenuItem();
        menuItem.setItemId(id);
        menuItems.add(menuItem);
        return menuItem;
    }

    /**
     * show popup menu as drop down of given view
     */
    public void show(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 30621, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Showing an empty menu is a programming error and throws instead of opening a blank
        // popup.
        if (menuItems.size() == 0) {
            throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
        }
        // Size and behaviour are applied again on every show, so a change to density or menuWidth
        // takes effect the next time the menu opens.
        configurePopup();
        if (context == null) {
            return;
        }
        // A new adapter on every show lets items added since the last show appear.
        MenuItemAdapter adapter = new MenuItemAdapter(context, menuItems);
        menuList.setAdapter(adapter);
        menuList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, position, id}, this, changeQuickRedirect, false, 30625, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // position indexes menuItems directly because the adapter was built from that
                    // same list.
                    listener.onMenuItemClick(menuItems.get(position));
                }
                // Dismisses after the listener runs, and also when no listener is set.
                popupWindow.dismiss();
            }
        });

        if (view == null) {
            // With no anchor, context must be an Activity; any other context throws
            // ClassCastException here.
            View rootView = ((Activity) context).getWindow().getDecorView();
            popupWindow.showAtLocation(rootView, Gravity.CENTER, 0, 0);
        } else {
            // Shifts the popup left from the anchor's left edge by 91 scaled units: at density 3.0
            // that is -273 px, so a 450 px menu sits mostly left of its anchor.
            popupWindow.showAsDropDown(view, (int) (-91.0F * density), 0);
        }
    }

    private void configurePopup() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Converts the width to pixels: 150 × 2.0 = 300 px, or 150 × 3.0 = 450 px.
        int width = (int) (menuWidth * density);
        popupWindow.setWidth(width);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        // 获取焦点
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        // The transparent background drawable lets the PopupWindow dismiss on outside touches and
        // the back key; without one, older platform versions ignore those.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
    }

    public void setMenuItemClickListener(OnMenuItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Binds each MenuItem to a recycled row. Every view's visibility is set on every call, so a
     * reused row keeps nothing from its previous item.
     */
    private class MenuItemAdapter extends ArrayAdapter<MenuItem> {
        public static ChangeQuickRedirect changeQuickRedirect;

        public MenuItemAdapter(Context context, List<MenuItem> items) {
            super(context, 0, items);
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{pos, convertView, parent}, this, changeQuickRedirect, false, 30626, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ViewHolder holder;

            // Rows are inflated only when none is available to reuse, and the ViewHolder tag saves
            // the findViewById lookups on later reuse.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.webview_menu_list_item, null);
                holder = new ViewHolder();
                holder.icon = (ImageView) convertView.findViewById(R.id.icon);
                holder.title = (TextView) convertView.findViewById(R.id.title);
                holder.unreadReminder = (ImageView) convertView.findViewById(R.id.unread_reminder);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // This is ArrayAdapter.getItem over the list passed to the constructor, not the outer
            // class's getItem.
            MenuItem item = getItem(pos);
            if (item.getIcon() != null) {
                holder.icon.setVisibility(View.VISIBLE);
                holder.icon.setImageDrawable(item.getIcon());
            } else {
                holder.icon.setVisibility(View.GONE);
            }
            // A URL icon wins over a drawable icon: the row is shown again and ImageLoader2 loads
            // the URL into it, replacing the drawable.
            if (!TextUtils.isEmpty(item.getIconStr())) {
                holder.icon.setVisibility(View.VISIBLE);
                ImageLoader2.getInstance().loadImage(WebViewPopupMenu.this.context, item.getIconStr(), holder.icon);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                holder.title.setVisibility(View.VISIBLE);
                holder.title.setText(item.getTitle());
            } else {
                holder.title.setVisibility(View.GONE);
            }
            // INVISIBLE keeps the dot's space in the row, so titles line up whether or not a dot
            // is shown.
            if (item.isShowCircle()) {
                holder.unreadReminder.setVisibility(View.VISIBLE);
            } else {
                holder.unreadReminder.setVisibility(View.INVISIBLE);
            }
            return convertView;
        }
    }

    static class ViewHolder {
        ImageView icon;
        TextView title;
        ImageView unreadReminder;
    }

    /**
     * Receives the MenuItem that was tapped, before the popup is dismissed.
     */
    public interface OnMenuItemClickListener {
        public void onMenuItemClick(MenuItem item);
    }
}

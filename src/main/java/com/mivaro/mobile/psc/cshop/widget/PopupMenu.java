/*
 * Shows a popup list of menu items, each with an optional icon, a red mark and a title. The
 * constructor creates a single PopupWindow that closes on outside touches and sets its content,
 * and items and red marks are set up before show. show applies the window style and binds the
 * list. With a null anchor it centres the window over the activity's decor view; otherwise it
 * drops the window below the anchor, shifted left, and slides it down into place. Picking an item
 * passes it to the optional listener and dismisses the window.
 */
package com.mivaro.mobile.psc.cshop.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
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
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.model.MenuItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 悬浮按钮中的二级菜单
 */
public class PopupMenu {
    private Context context;
    private PopupWindow popupWindow;
    private OnItemSelectedListener listener;
    /**
     * The container that slides in, taken from the inflated layout by initViews.
     */
    private View menuView;
    /**
     * Holds scaledDensity, which is used to convert dp values to pixels for the width and the
     * anchor offset.
     */
    private float density;
    private List<MenuItem> items;
    private ListView listView;
    /**
     * Window width in dp; at a density of 3.0, applyWindowStyle sets 145*3=435px.
     */
    private int widthDp = 145;
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Any menu item was selected.
     */
    public interface OnItemSelectedListener {
        /**
         * Menu item was clicked.
         */
        void onItemSelected(MenuItem item);
    }

    @SuppressLint("InflateParams")
    public PopupMenu(Context context) {
        this.context = context;
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        windowManager.getDefaultDisplay().getMetrics(metrics);
        density = metrics.scaledDensity;
        items = new ArrayList<>();
        // Created once and reused by every show, unlike a window rebuilt per call.
        popupWindow = new PopupWindow(context);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {

            public static ChangeQuickRedirect patchRedirect;

            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, patchRedirect, false, 33984, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                boolean isHandled = false;
                // Only an outside touch is consumed, and it closes the window; all other touches
                // go on to the content.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    isHandled = true;
                    popupWindow.dismiss();
                }
                return isHandled;
            }
        });
        LayoutInflater inflater = LayoutInflater.from(context);
        // This local variable shadows the menuView field, which initViews then sets to a child of
        // this view.
        View menuView = inflater.inflate(R.layout.cshop_layout_satellite_menu, null); // 引用下拉视图
        initViews(menuView);
    }

    /**
     * Sets the window content as well as the list, so calling it again replaces what the popup
     * shows.
     */
    public void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 33975, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        listView = (ListView) view.findViewById(R.id.items);
        popupWindow.setContentView(view);
        menuView = view.findViewById(R.id.home_pop_menu);
    }


    /**
     * Appends with no duplicate check and returns its argument.
     */
    public MenuItem addItem(MenuItem item) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item}, this, patchRedirect, false, 33978, new Class[]{MenuItem.class}, MenuItem.class);
        if (result.isSupported) {
            return (MenuItem) result.result;
        }
        items.add(item);
        return item;
    }

    /**
     * Changes only the first item whose id matches, and does nothing when the list is empty. No
     * adapter refresh happens here, so the change shows on rows built later, for example on the
     * next show.
     */
    public void setItemRedMark(int itemId, boolean redMark) {
        // PatchProxy receives the boolean as a Byte, 1 or 0.
        if (PatchProxy.proxy(new Object[]{new Integer(itemId), new Byte(redMark ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 33979, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported || items == null || items.isEmpty()) {
            return;
        }
        for (MenuItem menuItem : items) {
            if (menuItem.getItemId() == itemId) {
                menuItem.setRedMark(redMark);
                break;
            }
        }
    }

    public void show(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 33980, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Throws IllegalStateException when no item was added.
        if (items.size() == 0) {
            throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
        }
        applyWindowStyle();
        MenuItemAdapter adapter = new MenuItemAdapter(context, items);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 33985, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onItemSelected(items.get(position));
                }
                popupWindow.dismiss();

            }
        });
        // With no anchor, the context must be an Activity for this cast; the window is centred
        // over its decor view and does not slide in.
        if (v == null) {
            Activity activity = (Activity) context;
            View dv = activity.getWindow().getDecorView();
            popupWindow.showAtLocation(dv, Gravity.CENTER, 0, 0);
        } else {
            startSlideInAnimation();
            // Shifts the window 91dp to the left of the anchor's left edge; at a density of 3.0
            // that is -273px.
            popupWindow.showAsDropDown(v, (int) (-91 * density), 0);
        }
    }

    /**
     * Runs on every show, so the width follows the current widthDp and density values.
     */
    private void applyWindowStyle() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        int xWidth = (int) (widthDp * density);
        popupWindow.setWidth(xWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.cshop_translucent_background2);
        popupWindow.setBackgroundDrawable(drawable);
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * The listener removes itself on its first call, so later layouts do not replay the slide. It
     * animates translationY from minus the container's height to 0 over 300ms, so the menu slides
     * down from above into place.
     */
    private void startSlideInAnimation() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33983, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        menuView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33986, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                menuView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                ObjectAnimator animator = ObjectAnimator.ofFloat(menuView, "translationY",
                        -menuView.getHeight(), 0);
                animator.setDuration(300);
                animator.start();
            }
        });
    }

    private class MenuItemAdapter extends ArrayAdapter<MenuItem> {

        public static ChangeQuickRedirect changeQuickRedirect;

        public MenuItemAdapter(Context context, List<MenuItem> objects) {
            super(context, 0, objects);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 33987, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            PopupItemViewHolder holder;
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                // Inflating against the parent without attaching applies the row root's layout
                // params from the list.
                convertView = inflater.inflate(R.layout.cshop_list_item_satellite_menu, parent, false);
                holder = new PopupItemViewHolder();
                holder.iconView = (ImageView) convertView.findViewById(R.id.icon);
                holder.markView = (ImageView) convertView.findViewById(R.id.mark);
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (PopupItemViewHolder) convertView.getTag();
            }

            MenuItem menuItem = getItem(position);
            if (menuItem != null) {
                // An icon id of 0 means no icon; GONE removes the icon's space, so the title moves
                // left.
                if (menuItem.getIcon() != 0) {
                    holder.iconView.setBackgroundResource(menuItem.getIcon());
                    holder.iconView.setVisibility(View.VISIBLE);
                } else {
                    holder.iconView.setVisibility(View.GONE);
                }
                // INVISIBLE keeps the mark's space, so titles line up whether or not an item is
                // marked.
                holder.markView.setVisibility(menuItem.isRedMark() ? View.VISIBLE : View.INVISIBLE);
                holder.titleView.setText(menuItem.getTitle());
            }
            return convertView;
        }
    }

    static class PopupItemViewHolder {
        ImageView iconView;
        ImageView markView;
        TextView titleView;
    }
}

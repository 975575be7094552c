/*
 * Shows a list of second-level menu entries in a popup window placed just above an anchor view and
 * centred on it horizontally. The constructor inflates the content layout once and finds the list
 * and the container that slides in. addMenu collects entries, and show binds them to the list,
 * measures the rows to size the window, builds a new PopupWindow and displays it. Picking a row
 * passes its entry to the optional listener and dismisses the window, and a touch outside the
 * window also dismisses it.
 */
package com.mivaro.mobile.psc.cshop.widget;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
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
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.util.DensityUtils;
import com.mivaro.mobile.psc.cshop.cshop.model.home.HomeSecondMenus;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级菜单窗口
 */
public class MenuBottomPopupMenu {
    private Context context;
    protected LayoutInflater layoutInflater;
    /**
     * Inflated once in the constructor and set as the content of every PopupWindow that show
     * builds.
     */
    private View popupContentView;
    /**
     * Replaced by a new window on each show; the row-click and outside-touch handlers dismiss
     * whichever window this field holds at that moment.
     */
    private PopupWindow popupWindow;
    private WindowManager windowManager;
    private float scaledDensity;
    /**
     * Entries in display order; a clicked row's position indexes straight into this list, which
     * also backs the adapter.
     */
    private List<HomeSecondMenus> menus;
    /**
     * May be null, in which case a row click only dismisses the window.
     */
    private OnMenuSelectedListener listener;
    private ListView listView;
    private int menuWidth;
    private View bottomMenuView;
    /**
     * Robust hot-patch hook: when PatchProxy reports a call as supported, the method returns the
     * patch's result and skips its own body, and every proxied method here follows that rule.
     */
    public static ChangeQuickRedirect patchRedirect;

    /**
     * Any menu item was selected.
     */
    public interface OnMenuSelectedListener {
        /**
         * Menu item was clicked.
         */
        public void onMenuSelected(HomeSecondMenus item);
    }

    /**
     * Must run before show, since it fills listView and bottomMenuView through initViews;
     * inflating with a null parent means the root's layout attributes are not applied, which is
     * what the lint suppression covers.
     */
    @SuppressLint("InflateParams")
    public MenuBottomPopupMenu(Context context) {
        this.context = context;
        layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics metrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(metrics);
        scaledDensity = metrics.scaledDensity;
        menus = new ArrayList<>();
        popupContentView = layoutInflater.inflate(R.layout.cshop_menu_bottom_list, null);
        initViews(popupContentView);
    }

    /**
     * Public, but if it is called again with another view, listView and bottomMenuView point into
     * that view while popupContentView still holds the one from the constructor.
     */
    public void initViews(View popupContentView) {
        if (PatchProxy.proxy(new Object[]{popupContentView}, this, patchRedirect, false, 33960, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        listView = (ListView) popupContentView.findViewById(R.id.menu_bottom_list);
        bottomMenuView = popupContentView.findViewById(R.id.home_bottom_menu);
    }


    /**
     * Appends with no duplicate check, so the same entry added twice shows as two rows; returns
     * its argument unchanged.
     */
    public HomeSecondMenus addMenu(HomeSecondMenus menus) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{menus}, this, patchRedirect, false, 33961, new Class[]{HomeSecondMenus.class}, HomeSecondMenus.class);
        if (result.isSupported) {
            return (HomeSecondMenus) result.result;
        }
        this.menus.add(menus);
        return menus;
    }

    /**
     * Throws IllegalStateException when no entry was added, and builds a fresh adapter and
     * PopupWindow on every call.
     */
    public void show(View anchorView) {
        if (PatchProxy.proxy(new Object[]{anchorView}, this, patchRedirect, false, 33963, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (menus.size() == 0) {
            throw new IllegalStateException("PopupMenu#add was not called with a menu item to display.");
        }
        menuWidth = anchorView.getMeasuredWidth();
        MenuItemAdapter adapter = new MenuItemAdapter(context, menus);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, patchRedirect, false, 33969, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Calls the listener before dismissing, so the entry is delivered while the window
                // is still showing.
                if (listener != null) {
                    listener.onMenuSelected(menus.get(position));
                }
                popupWindow.dismiss();

            }
        });
        adapter.notifyDataSetChanged();
        // The width is the widest row plus 20dp of padding, and it becomes the window width so no
        // row is clipped.
        int listWidth = measureListWidth(listView);
        createPopupWindow(listWidth);

        int[] location = new int[2];
        anchorView.getLocationOnScreen(location);
        // The height is the intrinsic height of the list parent's background plus all row and
        // divider heights. Subtracting it from the anchor's top puts the popup's bottom edge on
        // that top: with the anchor top at y=1800 and a popHeight of 400, the popup starts at
        // y=1400. Horizontally, an anchor at x=100 that is 300 wide, with listWidth 200, gives
        // 100+150-100=150, which centres the popup.
        int popHeight = popupContentView.findViewById(R.id.layout_list_parent).getBackground().getIntrinsicHeight()+measureListHeight(listView);
        // Registered before showAtLocation so the one-shot layout listener catches the first
        // layout of the newly shown window.
        startSlideInAnimation();
        popupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY,location[0]+ anchorView.getWidth()/2-listWidth/2, location[1] -popHeight);
    }

    /**
     * The parameter shadows the menuWidth field and sets only the window width. The window is
     * focusable and outside-touchable, so a touch outside reaches the interceptor as
     * ACTION_OUTSIDE.
     */
    private void createPopupWindow(int menuWidth) {
        if (PatchProxy.proxy(new Object[]{new Integer(menuWidth)}, this, patchRedirect, false, 33964, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Specs of 0 are UNSPECIFIED with size 0, so the content takes its natural size.
        popupContentView.measure(0, 0);
        popupWindow = new PopupWindow(context);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, patchRedirect, false, 33970, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return ((Boolean) result.result).booleanValue();
                }
                // Consumes the outside touch after dismissing, and lets every other touch go
                // through.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();
                    return true;
                }
                return false;
            }
        });
        popupWindow.setWidth(menuWidth);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(android.R.style.Widget_PopupWindow);
        // A ColorDrawable built with no colour is transparent, so only the content layout's own
        // background shows.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        popupWindow.setContentView(popupContentView);
    }

    public void setListener(OnMenuSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Sums the measured heights of fresh row views, each built with a null convertView and
     * measured UNSPECIFIED, and adds one divider between each pair of rows. For example, three
     * 48px rows with 1px dividers give 144+2=146. It also writes that height into the list's
     * layout params and requests layout, so the list shows every row without scrolling. Returns 0
     * when no adapter is set.
     */
    private int measureListHeight(ListView listview) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listview}, this, patchRedirect, false, 33966, new Class[]{ListView.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ListAdapter adapter = listview.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int totalHeight = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listview);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = listview.getLayoutParams();
        int dividerHeight = listview.getDividerHeight();
        params.height = totalHeight + (adapter.getCount() - 1) * dividerHeight;
        listview.setLayoutParams(params);
        listview.requestLayout();
        return params.height;
    }

    /**
     * Returns the widest row's measured width plus 20dp converted by DensityUtils.dip2px. For
     * example, rows of 180, 240 and 200px with 20dp converting to 60px give 300. Returns 0 when no
     * adapter is set.
     */
    private int measureListWidth(ListView listview) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{listview}, this, patchRedirect, false, 33967, new Class[]{ListView.class}, Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        ListAdapter adapter = listview.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int maxWidth = 0;
        int width = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View listItem = adapter.getView(i, null, listview);
            listItem.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            SuningLog.d("getMeasuredWidth=====", String.valueOf(listItem.getMeasuredWidth()));
            if (listItem.getMeasuredWidth() > width) {
                width = listItem.getMeasuredWidth();
            }
        }
        maxWidth = width + DensityUtils.dip2px(context, 20.0F);
        return maxWidth;
    }

    /**
     * Resource id 0 is passed because getView inflates its own row layout; the adapter works on
     * the list it was given.
     */
    private class MenuItemAdapter extends ArrayAdapter<HomeSecondMenus> {

        public static ChangeQuickRedirect changeQuickRedirect;

        MenuItemAdapter(Context context, List<HomeSecondMenus> menus) {
            super(context, 0, menus);
        }

        @NonNull
        @Override
        @SuppressLint("InflateParams")
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 33972, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            MenuItemViewHolder holder;
            // A new row stores its holder in the view tag, so a recycled row skips findViewById.
            if (convertView == null) {
                convertView = layoutInflater.inflate(R.layout.cshop_item_bottom_menu_list, null);
                holder = new MenuItemViewHolder();
                holder.titleView = (TextView) convertView.findViewById(R.id.title);
                convertView.setTag(holder);
            } else {
                holder = (MenuItemViewHolder) convertView.getTag();
            }

            HomeSecondMenus groupMenu = getItem(position);
            // A null entry leaves the title as the recycled row last showed it.
            if (groupMenu != null) {
                holder.titleView.setText(groupMenu.getSecondMenuName());
            }
            return convertView;
        }
    }

    static class MenuItemViewHolder {
        TextView titleView;
    }

    /**
     * The listener removes itself on its first call, so later relayouts do not restart the slide.
     * It animates translationY from the container's own height to 0 over 300ms, so the container
     * rises from below into its final place.
     */
    private void startSlideInAnimation() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33968, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        bottomMenuView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onGlobalLayout() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 33971, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                bottomMenuView.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                ObjectAnimator animator = ObjectAnimator.ofFloat(bottomMenuView, "translationY",
                        bottomMenuView.getHeight(), 0);
                animator.setDuration(300);
                animator.start();
            }
        });
    }
}

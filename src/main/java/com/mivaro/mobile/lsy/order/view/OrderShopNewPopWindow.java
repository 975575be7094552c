/*
 * Shows a full-width dropdown of stores and marks the row at selectedIndex with an icon and a
 * highlight color. The constructor saves the list and index, wires the views through initViews,
 * and then sets up the window. The adapter has no copy of the data: it reads stores and
 * selectedIndex from this window on every call. Tapping a row sends its position to the
 * OrderTabChangeListener, if one is set, and closes the window. Tapping the space view closes it
 * without reporting anything. selectedIndex is only assigned in the constructor, so the highlight
 * always shows the state the window was opened with.
 */
package com.mivaro.mobile.lsy.order.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.callback.OrderTabChangeListener;

import java.util.List;

/**
 * 点击标题PopupWindow
 */
public class OrderShopNewPopWindow extends PopupWindow {

    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private OrderTabChangeListener tabChangeListener;
    /**
     * Row to highlight. It is set once in the constructor and read by getView for every row.
     */
    private int selectedIndex;
    private List<StoreInfo> stores;

    /**
     * Can be set after construction; a click is reported to whichever listener is set when the
     * click happens.
     */
    public void setTabChangeListener(OrderTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    public OrderShopNewPopWindow(Context context, List<StoreInfo> stores, int selectedIndex) {
        super(context);

        this.context = context;
        this.stores = stores;
        this.selectedIndex = selectedIndex;

        // 页面布局
        View taskView = View.inflate(this.context, R.layout.lsy_order_shop_new_popup, null);
        // Finds the list and space view in the inflated layout and attaches the adapter and click
        // handlers before the layout becomes the window content.
        initViews(taskView);
        setContentView(taskView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, together with the background drawable set below, let a
        // tap outside the window or the back key dismiss it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context,
                R.color.pub_color_transparent_80)));

    }


    private void initViews(View taskView) {
        if (PatchProxy.proxy(new Object[]{taskView}, this, patchRedirect, false, 18647, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Both views are looked up by id in the inflated layout; if the layout lacks either id,
        // the calls on them below throw.
        ListView listView = (ListView) taskView.findViewById(R.id.dp_title_listview);
        View spaceView = taskView.findViewById(R.id.view_space);
        ListAdapter adapter = new ListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 18648, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The position is the row index, which is also the index into stores because
                // getCount mirrors the list size.
                if (tabChangeListener != null) {
                    tabChangeListener.mainListViewTabChange(position);
                }

                // The window is dismissed whether or not a listener is set, so a tap always closes
                // it.
                dismiss();
            }
        });
        spaceView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18649, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap on the space view closes the window without notifying the tab listener.
                dismiss();
            }
        });
    }

    /*************************************Adapter*************************************/
    static class ShopItemHolder {
        /**
         * Row views cached once when a row is inflated and reused when ListView recycles that row.
         */
        private ImageView selectedView;
        private TextView nameView;
    }

    private class ListAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        Context context;

        public ListAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18650, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // A null or empty list gives zero rows, so a null stores field shows an empty menu
            // instead of throwing.
            if (stores != null && stores.size() > 0) {
                return stores.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18651, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }

            // Returns the boxed position, not the StoreInfo. The item click handler works from the
            // position directly.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 18652, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ShopItemHolder holder = null;
            // A null view means no recycled row: a new row is inflated and its views are cached in
            // the tag. Otherwise the cached holder is reused.
            if (view == null) {
                holder = new ShopItemHolder();
                view = View.inflate(context, R.layout.lsy_order_shop_new_popup_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.dp_title_popup_item_name);
                holder.selectedView = (ImageView) view.findViewById(R.id.dp_title_popup_item_selected);
                view.setTag(holder);
            } else {
                holder = (ShopItemHolder) view.getTag();
            }
            // Any failure reading the name, such as a null entry, is printed and skipped. The row
            // then keeps the text it already had, which for a recycled row is the previous store's
            // name.
            try {
                holder.nameView.setText(stores.get(position).getStoreName());
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Both branches set the icon and the text color, because a recycled row may still
            // carry the other state.
            if (selectedIndex == position) {
                holder.selectedView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FF8A00));
            } else {
                holder.selectedView.setVisibility(View.GONE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
            }

            return view;
        }
    }
}

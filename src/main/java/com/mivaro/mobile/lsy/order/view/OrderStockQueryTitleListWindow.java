/*
 * Shows a full-width dropdown of stores for the stock query title and marks the row at
 * selectedIndex with an icon and a highlight color. The constructor saves the list and index,
 * attaches the adapter and item click handler through initViews, and then sets up the window. The
 * adapter reads stores and selectedIndex from this window on each call. Picking a row passes its
 * position to the OnIndexChangedListener, if one is set, and then dismisses the window.
 * selectedIndex is assigned only in the constructor, so the highlight reflects the index passed
 * in.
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
import com.mivaro.mobile.lsy.order.custom.OnIndexChangedListener;

import java.util.List;

/**
 * 库存查询标题PopupWindow
 */
public class OrderStockQueryTitleListWindow extends PopupWindow {

    public static ChangeQuickRedirect patchRedirect;
    private Context context;
    private int selectedIndex;
    /**
     * Receives the tapped row's position. It is null until setSelectListener is called, and clicks
     * made while it is null only dismiss the window.
     */
    private OnIndexChangedListener selectListener;
    private List<StoreInfo> stores;

    public void setSelectListener(OnIndexChangedListener selectListener) {
        this.selectListener = selectListener;
    }

    public OrderStockQueryTitleListWindow(Context context, List<StoreInfo> stores, int selectedIndex) {
        super(context);

        this.context = context;
        this.stores = stores;
        this.selectedIndex = selectedIndex;
        // 页面布局
        View taskView = View.inflate(this.context, R.layout.lsy_order_stock_query_title_popup, null);
        initViews(taskView);
        setContentView(taskView);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside-touchable and focusable, together with the background set next, let a tap
        // outside the window or the back key close it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, R.color.pub_color_white_transparent_90)));
    }

    private void initViews(View taskView) {
        if (PatchProxy.proxy(new Object[]{taskView}, this, patchRedirect, false, 18653, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        ListView listView = (ListView) taskView.findViewById(R.id.dp_title_listview);
        ListAdapter adapter = new ListAdapter(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 18654, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // The reported position is also the index into stores, since getCount returns the
                // list size.
                if (selectListener != null) {
                    selectListener.onIndexChanged(position);
                }

                // The window is dismissed even when no listener is set.
                dismiss();
            }
        });
    }

    /*************************************Adapter*************************************/
    static class StockTitleItemHolder {
        /**
         * Row views cached on first inflation and reused when the row is recycled.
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
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18655, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // A null or empty stores list gives zero rows, so getView is not called for a null
            // list.
            if (stores != null && stores.size() > 0) {
                return stores.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18656, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }

            // Returns the boxed position rather than a StoreInfo.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 18657, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            StockTitleItemHolder holder = null;
            // A null view means no recycled row, so a new row is inflated and its views are cached
            // in the tag. Otherwise the cached holder is reused.
            if (view == null) {
                holder = new StockTitleItemHolder();
                view = View.inflate(context, R.layout.lsy_order_item_stock_query_title_popup, null);
                holder.nameView = (TextView) view.findViewById(R.id.dp_title_popup_item_name);
                holder.selectedView = (ImageView) view.findViewById(R.id.dp_title_popup_item_selected);
                view.setTag(holder);
            } else {
                holder = (StockTitleItemHolder) view.getTag();
            }

            // The name lookup is not wrapped: a null StoreInfo at this position throws out of
            // getView.
            holder.nameView.setText(stores.get(position).getStoreName());

            // Both branches set visibility and color, so a recycled row never keeps the highlight
            // from its previous position.
            if (selectedIndex == position) {
                holder.selectedView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FFB300));
            } else {
                holder.selectedView.setVisibility(View.GONE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
            }
            return view;
        }
    }
}

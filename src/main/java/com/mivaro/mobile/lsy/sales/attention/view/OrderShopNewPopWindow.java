/*
 * A full-width drop-down popup listing stores by name, with the store at selectedIndex marked by a
 * check icon and a highlight colour. The constructor inflates the layout, wires a ListView to an
 * inner adapter that reads the window's stores and selectedIndex directly, and configures focus,
 * outside touch and a translucent background. Picking a row reports its position to
 * ShopSelectListener and dismisses the popup; tapping the spacer area only dismisses it.
 */
package com.mivaro.mobile.lsy.sales.attention.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.listener.ShopSelectListener;

import java.util.List;

public class OrderShopNewPopWindow extends PopupWindow {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    private ShopSelectListener listener;
    /**
     * Kept as the caller's list, not copied; the adapter reads it on each getCount and getView.
     */
    private List<StoreInfo> stores;
    /**
     * Row to mark as current; fixed for the life of this window, since picking a row dismisses it
     * rather than updating this.
     */
    private int selectedIndex;

    /**
     * Can be set after construction; the item-click handler reads it when a row is tapped.
     */
    public void setListener(ShopSelectListener listener) {
        this.listener = listener;
    }

    public OrderShopNewPopWindow(Context context, List<StoreInfo> stores, int selectedIndex) {
        super(context);

        this.context = context;
        this.stores = stores;
        this.selectedIndex = selectedIndex;

        View view = View.inflate(this.context, R.layout.lsy_sales_shop_new_popup, null);
        initViews(view);

        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable plus outside-touchable lets a touch outside the content or the back key
        // dismiss the popup; the background drawable set below is what PopupWindow needs for that
        // on older Android releases.
        setOutsideTouchable(true);
        setFocusable(true);

        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context, R.color.pub_color_transparent_80)));
    }

    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19270, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        ListView shopListView = (ListView) view.findViewById(R.id.dp_title_listview);
        View spaceView = view.findViewById(R.id.view_space);
        shopListView.setAdapter(new ListAdapter(context));
        shopListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 19271, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported)
                    return;
                // Reports the row position, which is also the index into stores; the listener is
                // called before dismiss.
                if (listener != null) {
                    listener.onShopSelected(position);
                }
                dismiss();
            }
        });
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 19272, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                dismiss();
            }
        });
    }

    /**
     * Caches the two row views in the row's tag so recycled rows skip findViewById.
     */
    static class ViewHolder {
        private TextView nameView;
        private ImageView checkView;
    }

    private class ListAdapter extends BaseAdapter {
        /**
         * 上下文对象
         */
        Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // Null or empty stores both give zero rows.
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19273, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            if (stores != null && stores.size() > 0) {
                return stores.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int i) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 19274, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            // Returns the position itself, boxed, not the StoreInfo; callers needing the store
            // index into stores.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup vgroup) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, vgroup}, this, changeQuickRedirect, false, 19275, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            // A new row is inflated and tagged only when there is no view to recycle.
            ViewHolder holder = null;
            if (view == null) {
                // 无复用的布局，则加载子布局
                holder = new ViewHolder();
                view = View.inflate(context, R.layout.lsy_sales_shop_new_popup_item, null);
                holder.nameView = (TextView) view.findViewById(R.id.dp_title_popup_item_name);
                holder.checkView = (ImageView) view.findViewById(R.id.dp_title_popup_item_selected);
                view.setTag(holder);
            } else {
                // 有复用的布局，则从Holder中获取相应的组件
                holder = (ViewHolder) view.getTag();
            }
            // A failing lookup or null store is logged and skipped, so a recycled row keeps the
            // name it showed before.
            try {

                holder.nameView.setText(stores.get(position).getStoreName());

            } catch (Exception e) {
                e.printStackTrace();
            }
            // Both branches set visibility and colour, so a recycled row never keeps the selected
            // look of another position.
            if (selectedIndex == position) {
                holder.checkView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FF8A00));
            } else {
                holder.checkView.setVisibility(View.GONE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
            }
            return view;
        }
    }
}

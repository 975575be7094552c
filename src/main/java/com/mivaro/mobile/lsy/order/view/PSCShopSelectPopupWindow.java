/*
 * Lists stores with a name and a joined address, marks one selected row, and moves that mark when
 * a row is tapped. The adapter reads stores and selectedIndex from the enclosing window. A tap on
 * a row's container updates selectedIndex and calls notifyDataSetChanged, which rebinds the
 * visible rows so only the new row shows the icon and highlight color. A tap changes only
 * selectedIndex: it neither dismisses the window nor calls any listener.
 */
package com.mivaro.mobile.lsy.order.view;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.lsy.order.R;

import java.util.List;

public class PSCShopSelectPopupWindow extends PopupWindow {

    /**
     * Index of the highlighted row. getView reads it, and the row click handler is the place in
     * this class that writes it.
     */
    private int selectedIndex;

    private List<StoreInfo> stores;

    private class ListAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        Context context;

        public ListAdapter(Context context) {
            super();
            this.context = context;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18662, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // A null or empty list gives zero rows, so getView is not called for a null list.
            if (stores != null && stores.size() > 0) {
                return stores.size();
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18663, new Class[]{Integer.TYPE}, Object.class);
            if (result.isSupported) {
                return result.result;
            }

            // Returns the boxed position, not the StoreInfo.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View view, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), view, parent}, this, changeQuickRedirect, false, 18664, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            ShopSelectItemHolder holder = null;
            // A null view means no recycled row: a new row is inflated and its five views are
            // cached in the tag for reuse.
            if (view == null) {
                holder = new ShopSelectItemHolder();
                view = View.inflate(context, R.layout.lsy_order_item_shop_select_popup, null);
                holder.containerLayout = (RelativeLayout) view.findViewById(R.id.rl_shop_select_area);
                holder.nameView = (TextView) view.findViewById(R.id.tv_home_select_popup_homename);
                holder.addressView = (TextView) view.findViewById(R.id.tv_home_select_popup_homeaddr);
                holder.selectedView = (ImageView) view.findViewById(R.id.iv_home_select_popup_item_selected);
                holder.dividerView = view.findViewById(R.id.home_select_divider);
                view.setTag(holder);
            } else {
                holder = (ShopSelectItemHolder) view.getTag();
            }
            // Null entries are allowed. Name and address are cleared, but the highlight and
            // divider are still set.
            StoreInfo storeInfo = stores.get(position);

            if (storeInfo != null) {
                holder.nameView.setText(storeInfo.getStoreName());

                // The address is built only when the province name is non-empty. The other parts
                // are appended as they are, with no separators, and a null part is appended as the
                // text "null" by StringBuilder.
                if (!TextUtils.isEmpty(storeInfo.getProvName())) {
                    StringBuilder sb = new StringBuilder();
                    sb.append(storeInfo.getProvName());
                    sb.append(storeInfo.getCityName());
                    sb.append(storeInfo.getDistrictName());
                    sb.append(storeInfo.getTownName());
                    sb.append(storeInfo.getDetailAddress());
                    holder.addressView.setText(sb.toString());
                } else {
                    holder.addressView.setText("");
                }

            } else {
                holder.nameView.setText("");
                holder.addressView.setText("");
            }

            // The highlight color is applied to both the name and the address. Both branches set
            // everything, so a recycled row drops its old state.
            if (selectedIndex == position) {
                holder.selectedView.setVisibility(View.VISIBLE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FF8A00));
                holder.addressView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FF8A00));
            } else {
                holder.selectedView.setVisibility(View.GONE);
                holder.nameView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
                holder.addressView.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
            }

            // Only the last row hides its divider. With 3 stores, position 2 hides it and
            // positions 0 and 1 show it.
            if (position == getCount() - 1) {
                holder.dividerView.setVisibility(View.GONE);
            } else {
                holder.dividerView.setVisibility(View.VISIBLE);
            }

            // A new listener is attached on every bind because it captures this call's position,
            // replacing whatever listener the recycled row had.
            holder.containerLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 18665, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Tapping the row that is already selected does nothing. Any other tap moves
                    // the index and rebinds the rows so the icon and colors follow the new
                    // selection.
                    if (selectedIndex != position) {
                        selectedIndex = position;
                        notifyDataSetChanged();

                    }
                }
            });

            return view;
        }
    }

    static class ShopSelectItemHolder {
        private RelativeLayout containerLayout;
        private TextView nameView;
        private TextView addressView;
        private ImageView selectedView;
        private View dividerView;
    }
}

/*
 * Builds an adapter that shows order filter entries as a list of names, one text row per entry. It
 * reads the outer class's context and orderFilters fields directly, so both must be set before the
 * adapter is bound to a list. Each adapter method first hands the call to PatchProxy. When the
 * result reports isSupported, that result is returned and the method body is skipped.
 */
package com.mivaro.mobile.lsy.order.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.OrderFilterInfo;

import java.util.List;

/**
 * 头部指标过滤菜单
 */
public class CommonFilterPopWindow {

    private Context context;
    private List<OrderFilterInfo> orderFilters;


    /*-------------------------------------内部适配器定义--------------------------------------*/

    /**
     * 头部过滤标题Adapter
     */
    public class MenuAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18589, new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return ((Integer) result.result).intValue();
            }
            // With no proxy result the count is orderFilters.size(), so the list must be non-null
            // by the time the view asks for its count.
            return orderFilters.size();
        }

        @Override
        public OrderFilterInfo getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 18590, new Class[]{Integer.TYPE}, OrderFilterInfo.class);
            if (result.isSupported) {
                return (OrderFilterInfo) result.result;
            }
            return orderFilters.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Ids are the positions themselves, so an entry's id changes if the list is reordered.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 18591, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            MenuItemHolder holder = null;
            // A null convertView means there is no recycled row. A fresh row is inflated and its
            // TextView is cached in a holder tag, so later recycles skip findViewById.
            if (convertView == null){
                convertView = LayoutInflater.from(context).inflate(R.layout.lsy_order_pop_view_title_menu_item, null);
                holder = new MenuItemHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);
                convertView.setTag(holder);
            }else{
                holder = (MenuItemHolder) convertView.getTag();
            }


            // This runs for new and recycled rows alike, so text left over from the row's previous
            // entry is always overwritten.
            holder.nameView.setText(orderFilters.get(position).getName());

            return convertView;
        }


        public class MenuItemHolder{
            private TextView nameView;
        }
    }

}

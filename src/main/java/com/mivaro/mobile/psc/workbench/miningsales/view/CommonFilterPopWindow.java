/*
 * Supplies a list adapter that shows one row per OrderFilterInfo, bound to its name, reading the
 * list and the inflation context from the enclosing object's fields.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.workbench.miningsales.bean.OrderFilterInfo;

import java.util.List;

public class CommonFilterPopWindow {
    private List<OrderFilterInfo> orderFilters;
    private Context context;


    /**
     * An inner class, not a static one, so it reads orderFilters and context when it runs; both
     * must be set before the adapter is used, or getCount and getView throw.
     */
    public class MenuAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return orderFilters.size();
        }

        @Override
        public OrderFilterInfo getItem(int position) {
            return orderFilters.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuItemHolder holder;

            // Inflates the row and looks up the name view only when the list offers no recycled
            // row; a recycled row's holder is read back from its tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(context).inflate(R.layout.order_pop_view_title_menu_item, null);

                holder = new MenuItemHolder();

                holder.nameView = (TextView) convertView.findViewById(R.id.tv_filter_name);

                convertView.setTag(holder);
            } else {
                holder = (MenuItemHolder) convertView.getTag();
            }
            holder.nameView.setText(orderFilters.get(position).getName());
            return convertView;
        }

        public class MenuItemHolder {
            private TextView nameView;

        }
    }

}

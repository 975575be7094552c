/*
 * Shows a full-width drop-down built from a list of time ranges and a selected position, both
 * given at construction. The adapter marks the row at that position with a check icon and an
 * orange text colour. A tap on a row reports its position to the optional listener and closes the
 * window, and a tap on the space below the list closes it with no report.
 */
package com.mivaro.mobile.lsy.sales.rebate.view;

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

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.common.listener.OnPositionSelectedListener;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;

import java.util.List;

/**
 * The rebate screens' drop-down of time ranges: the entry at the selected position is marked; picking an entry tells
 * the listener its position and closes the window, and a tap below the list closes it.
 */
public class RebateMenuTimeQueryWindow extends PopupWindow {
    private final Context context;
    private final List<MeunTimeData> menuItems;
    /**
     * Fixed for the window's life: a pick closes the window rather than moving the mark, so
     * showing a new selection takes a new window.
     */
    private final int selectedPosition;
    /**
     * Optional; when null, a pick only closes the window.
     */
    private OnPositionSelectedListener onPositionSelectedListener;

    public RebateMenuTimeQueryWindow(Context context, List<MeunTimeData> menuItems, int selectedPosition) {
        super(context);
        this.context = context;
        this.menuItems = menuItems;
        this.selectedPosition = selectedPosition;
        // Inflated with no parent; setContentView below attaches it to the popup.
        View view = View.inflate(context, R.layout.lsy_sales_rebate_menu_time_popup, null);
        ListView listView = (ListView) view.findViewById(R.id.lsy_sales_time_list);
        listView.setAdapter(new TimeAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View itemView, int position, long id) {
                if (onPositionSelectedListener != null) {
                    // The position is the row's index in menuItems, and it is reported before
                    // dismiss runs.
                    onPositionSelectedListener.onPositionSelected(position);
                }
                dismiss();
            }
        });
        view.findViewById(R.id.lsy_sales_time_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Outside touches and focus let the user close the popup by touching outside it or with
        // the back key.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.lsy_sales_popup_shade)));
    }

    public void setOnPositionSelectedListener(OnPositionSelectedListener listener) {
        onPositionSelectedListener = listener;
    }

    private class TimeAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // A null list counts as empty, so the list shows no rows and never asks getItem or
            // getView for one.
            return menuItems == null ? 0 : menuItems.size();
        }

        @Override
        public Object getItem(int position) {
            return menuItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Rows are recycled, so the icon visibility and the colour are set on every call, not
            // only for the selected row.
            if (convertView == null) {
                convertView = View.inflate(context, R.layout.lsy_sales_rebate_menu_time_item, null);
            }
            TextView nameText = (TextView) convertView.findViewById(R.id.lsy_sales_time_name);
            ImageView checkedIcon = (ImageView) convertView.findViewById(R.id.lsy_sales_time_checked);
            nameText.setText(menuItems.get(position).getName());
            boolean selected = position == selectedPosition;
            checkedIcon.setVisibility(selected ? View.VISIBLE : View.GONE);
            nameText.setTextColor(ContextCompat.getColor(context, selected ? R.color.pub_color_FF8A00 : R.color.pub_color_444444));
            return convertView;
        }
    }
}

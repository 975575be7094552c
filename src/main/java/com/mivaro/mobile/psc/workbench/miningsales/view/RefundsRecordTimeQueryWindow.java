/*
 * Full-width drop-down listing MeunTimeData entries by name, marking the row at selectedIndex;
 * tapping a row reports its position to a TabChangeListener and closes the popup, while the space
 * view closes it without a callback. Its structure matches the store popup in this package, with
 * the store list replaced by times.
 */
package com.mivaro.mobile.psc.workbench.miningsales.view;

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

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.lsy.sales.rebate.bean.MeunTimeData;
import com.mivaro.mobile.psc.workbench.miningsales.callbacks.TabChangeListener;

import java.util.List;

public class RefundsRecordTimeQueryWindow extends PopupWindow {

    private Context context;
    private List<MeunTimeData> times;

    private TabChangeListener listener;

    /**
     * Fixed at construction; out-of-range values such as -1 leave every row unmarked.
     */
    private int selectedIndex;

    /**
     * Optional; the listener is checked when a row is clicked, so it can be set after the popup is
     * built or shown.
     */
    public void setListener(TabChangeListener listener) {
        this.listener = listener;
    }

    public RefundsRecordTimeQueryWindow(Context context, List<MeunTimeData> times, int selectedIndex) {
        super(context);
        this.context = context;
        this.times = times;
        this.selectedIndex = selectedIndex;

        View contentView = View.inflate(this.context, R.layout.refunds_menu_query_popup, null);
        initView(contentView);
        setContentView(contentView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // With the background set below, these let a tap outside the popup or the back key close
        // it.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context,R.color.pub_color_transparent_80)));

    }

    private void initView(View view) {
        ListView listView = (ListView) view.findViewById(R.id.dp_title_listview);
        View spaceView = view.findViewById(R.id.view_space);
        listView.setAdapter(new ListAdapter(context));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @SuppressWarnings("rawtypes")
            public void onItemClick(AdapterView parent, View view, int pos, long id) {
                // The position indexes times directly; no header rows are added.
                if (listener != null) {
                    listener.mainListViewTabChange(pos);
                }
                // Closes after every row tap, with or without a listener.
                dismiss();
            }

        });

        // A tap on the space view only closes the popup; the listener is not told.
        spaceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    private class ListAdapter extends BaseAdapter {
        Context context;

        public ListAdapter(Context context) {
            this.context = context;
        }

        @Override
        public int getCount() {
            // A null or empty list shows no rows.
            if (times != null && times.size() > 0) {
                return times.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position, not the MeunTimeData.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ItemHolder itemHolder;
            // Inflation and view lookups happen once per new row; recycled rows reuse the holder
            // stored in their tag.
            if (null == convertView) {
                itemHolder = new ItemHolder();
                convertView = View.inflate(context, R.layout.item_refunds_query_time_popup, null);
                itemHolder.nameView = (TextView) convertView.findViewById(R.id.dp_title_popup_item_name);
                itemHolder.selectedView = (ImageView) convertView.findViewById(R.id.dp_title_popup_item_selected);

                convertView.setTag(itemHolder);
            } else {
                itemHolder = (ItemHolder) convertView.getTag();
            }

            // Each element must be non-null, or this line throws.
            itemHolder.nameView.setText(times.get(position).getName());
            // Example: with four entries and selectedIndex 2, only row 2 shows the image and the
            // highlight color; the else branch resets recycled rows so that no second row stays
            // marked.
            if (selectedIndex == position) {
                itemHolder.selectedView.setVisibility(View.VISIBLE);
                itemHolder.nameView.setTextColor(ContextCompat.getColor(context,R.color.pub_color_FF8A00));
            } else {
                itemHolder.selectedView.setVisibility(View.GONE);
                itemHolder.nameView.setTextColor(ContextCompat.getColor(context,R.color.pub_color_444444));
            }
            return convertView;
        }
    }

    static class ItemHolder {
        private TextView nameView;
        private ImageView selectedView;
    }

}

/*
 * Builds a full-width popup that holds one list row per time span. The row at the index given at
 * construction is shown in orange, with its marker visible. A tap on a row passes that row's
 * position to the listener, if one is set, and then closes the popup. A tap on the space view
 * under the list only closes it. The marked row stays fixed for the window's life, so showing a
 * new choice needs a new window.
 */
package com.mivaro.mobile.lsy.order.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;
import com.mivaro.mobile.lsy.order.bean.MeunTimeData;
import com.mivaro.mobile.lsy.order.callback.OrderTabChangeListener;

import java.util.List;

/**
 * The time filter of the return lists, dropped under their title: the time spans, the chosen one
 * marked. A tap reports the span's position and closes the window; a tap below the list only
 * closes it.
 */
public class RefundsRecordTimeQueryWindow extends PopupWindow {

    private final Context context;
    private final List<MeunTimeData> spans;
    private final int selectedIndex;
    private OrderTabChangeListener tabChangeListener;

    public RefundsRecordTimeQueryWindow(Context context, List<MeunTimeData> spans, int selectedIndex) {
        super(context);
        this.context = context;
        this.spans = spans;
        this.selectedIndex = selectedIndex;
        View content = View.inflate(context, R.layout.lsy_order_shop_new_popup, null);
        ListView listView = (ListView) content.findViewById(R.id.dp_title_listview);
        listView.setAdapter(new SpanAdapter());
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // With no listener set, a tap still closes the window but reports nothing.
                if (tabChangeListener != null) {
                    tabChangeListener.mainListViewTabChange(position);
                }
                dismiss();
            }
        });
        content.findViewById(R.id.view_space).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        setContentView(content);
        setWidth(LinearLayout.LayoutParams.MATCH_PARENT);
        setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
        // Outside touches, and the back key (through focus), close the popup.
        setOutsideTouchable(true);
        setFocusable(true);
        setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(context, R.color.pub_color_transparent_80)));
    }

    public void setTabChangeListener(OrderTabChangeListener tabChangeListener) {
        this.tabChangeListener = tabChangeListener;
    }

    private class SpanAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            // A null list shows no rows, so getItem, which does not check for null, is never
            // reached for it.
            return spans == null ? 0 : spans.size();
        }

        @Override
        public MeunTimeData getItem(int position) {
            return spans.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            if (view == null) {
                view = View.inflate(context, R.layout.lsy_order_shop_new_popup_item, null);
            }
            TextView name = (TextView) view.findViewById(R.id.dp_title_popup_item_name);
            // Both the text colour and the marker are set on every bind, so a recycled row never
            // keeps the previous row's mark. Example: with selectedIndex 2, row 2 is orange with
            // its marker shown, and rows 0, 1 and 3 are grey with the marker gone.
            boolean selected = position == selectedIndex;
            name.setText(getItem(position).getName());
            name.setTextColor(ContextCompat.getColor(context, selected ? R.color.pub_color_FF8A00 : R.color.pub_color_444444));
            view.findViewById(R.id.dp_title_popup_item_selected).setVisibility(selected ? View.VISIBLE : View.GONE);
            return view;
        }
    }
}

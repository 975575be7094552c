/*
 * Popup that lists stores by name and marks the one at selectedIndex with an icon and a highlight
 * color. Tapping a row reports its position to the TitleSelectListener, which is the index into
 * the same store list, and then closes the popup. The list and the selection are fixed at
 * construction, and the adapter reads them from the outer fields.
 */
package com.mivaro.mobile.psc.workbench.miningsales.custom;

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

import com.mivaro.mobile.lsy.base.bean.StoreInfo;
import com.mivaro.mobile.psc.R;

import java.util.List;

public class StockQueryTitleListWindow extends PopupWindow {

    private Context context;
    private TitleSelectListener listener;
    private List<StoreInfo> stores;
    /**
     * Row to highlight; a value outside the list highlights no row.
     */
    private int selectedIndex;

    public void setListener(TitleSelectListener listener) {
        this.listener = listener;
    }

    /**
     * Sized to full width and content height, focusable and outside-touchable, with a background
     * built from the transparent white color resource.
     */
    public StockQueryTitleListWindow(Context context, List<StoreInfo> stores, int selectedIndex) {
        super(context);
        this.context = context;
        this.stores = stores;
        this.selectedIndex = selectedIndex;
        // Inflated with a null root, since the popup itself holds the content view.
        View view = View.inflate(this.context, R.layout.stock_query_title_popup, null);
        initListView(view);
        this.setContentView(view);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setOutsideTouchable(true);
        this.setFocusable(true);
        this.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(this.context,R.color.pub_color_white_transparent_90)));
    }

    private void initListView(View view) {
        ListView lv = (ListView) view.findViewById(R.id.dp_title_listview);
        ListAdapter adapter = new ListAdapter(context);
        lv.setAdapter(adapter);
        // The listener is told before the dismiss; with no listener the tap only closes the popup.
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if(listener != null) {
                    listener.onTitleSelected(position);
                }
                StockQueryTitleListWindow.this.dismiss();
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
            // A null or empty store list gives no rows.
            return stores != null && stores.size() > 0 ? stores.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, not the StoreInfo; selection is handled by index.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The holder is cached in the row's tag, so recycled rows skip the findViewById
            // lookups.
            TitleViewHolder vh = null;
            if (convertView == null) {
                vh = new TitleViewHolder();
                convertView = View.inflate(context, R.layout.item_stock_query_title_popup, null);
                vh.nameText = (TextView) convertView.findViewById(R.id.dp_title_popup_item_name);
                vh.selectedIcon = (ImageView) convertView.findViewById(R.id.dp_title_popup_item_selected);
                convertView.setTag(vh);
            } else {
                vh = (TitleViewHolder) convertView.getTag();
            }
            vh.nameText.setText(stores.get(position).getStoreName());
            // Both branches set the icon and the color, so a recycled row never keeps the previous
            // row's highlight.
            if (selectedIndex == position) {
                vh.selectedIcon.setVisibility(View.VISIBLE);
                vh.nameText.setTextColor(ContextCompat.getColor(context, R.color.pub_color_FFB300));
            } else {
                vh.selectedIcon.setVisibility(View.GONE);
                vh.nameText.setTextColor(ContextCompat.getColor(context, R.color.pub_color_444444));
            }
            return convertView;
        }
    }

    static class TitleViewHolder {
        private TextView nameText;
        private ImageView selectedIcon;
    }
}

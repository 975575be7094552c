package com.mivaro.mobile.lsy.order.custom.flowgroup;

import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;

import java.util.List;

/**
 * Shows each string of the list as a commodity's tag of an order item.
 */
public class CommodityTagAdapter extends FlowGroupAdapter<String> {

    public CommodityTagAdapter(List<String> list) {
        super(list);
    }

    @Override
    public int getItemLayoutId(int position, int viewType) {
        return R.layout.lsy_order_item_cmmdty_tag;
    }

    @Override
    public void bindLabel(int position, View convertView, String s) {
        ((TextView) convertView.findViewById(R.id.tv_tag)).setText(s);
    }
}

/*
 * Binds each state string into a recycled text cell. The cell whose position equals selectedIndex
 * gets the checked background, orange text and the selected state, and every other cell gets the
 * unchecked look. Changing the selection through setSelectedIndex redraws the list.
 */
package com.mivaro.mobile.lsy.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;

import java.util.List;

/**
 * The application states of the order filter, one choice of them selected.
 */
public class ApplyForStatusAdapter extends BaseAdapter {

    private final Context context;
    private final List<String> states;
    /**
     * Position of the highlighted state; a value outside 0 to count minus one leaves every cell
     * unselected.
     */
    private int selectedIndex;

    public ApplyForStatusAdapter(Context context, List<String> states, int selectedIndex) {
        this.context = context;
        this.states = states;
        this.selectedIndex = selectedIndex;
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return states == null ? 0 : states.size();
    }

    @Override
    public String getItem(int position) {
        return states.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_order_item_filter_choice, parent, false);
        }
        TextView text = (TextView) convertView;
        // Background and text colour are set on every bind, in both branches, because a recycled
        // cell may still carry the previous row's selected look.
        boolean selected = position == selectedIndex;
        text.setText(getItem(position));
        text.setSelected(selected);
        text.setBackgroundResource(selected ? R.drawable.lsy_order_type_filter_checked_bg : R.drawable.lsy_order_type_filter_unchecked_bg);
        text.setTextColor(context.getResources().getColor(selected ? R.color.pub_color_FF8A00 : R.color.pub_color_444444));
        return convertView;
    }
}

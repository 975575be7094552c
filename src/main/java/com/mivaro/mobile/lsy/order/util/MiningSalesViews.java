/*
 * Looks up the order list screen's views once from the activity and keeps them in fields for the
 * screen to use. Only the tab highlight is handled here: the five tabs are kept in an array in
 * display order, and selectTab recolours them with the two colours read once in the constructor.
 */
package com.mivaro.mobile.lsy.order.util;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.lsy.order.R;

/**
 * The views of the order list screen with five tabs: the back button, the store picker, the tabs
 * and the pager under them.
 */
public class MiningSalesViews {

    public final View backView;
    public final View storeSelectView;
    public final TextView storeNameText;
    public final TextView tabAll;
    public final TextView tabNotPay;
    public final TextView tabNotSend;
    public final TextView tabNotReceive;
    public final TextView tabCancel;
    public final ViewPager viewPager;
    private final TextView[] tabs;
    private final int selectedColor;
    private final int normalColor;

    public MiningSalesViews(Activity activity) {
        backView = activity.findViewById(R.id.iv_back);
        storeSelectView = activity.findViewById(R.id.ll_store_select);
        storeNameText = (TextView) activity.findViewById(R.id.tv_store_name);
        tabAll = (TextView) activity.findViewById(R.id.tv_tab_all);
        tabNotPay = (TextView) activity.findViewById(R.id.tv_tab_not_pay);
        tabNotSend = (TextView) activity.findViewById(R.id.tv_tab_not_send);
        tabNotReceive = (TextView) activity.findViewById(R.id.tv_tab_not_receive);
        tabCancel = (TextView) activity.findViewById(R.id.tv_tab_cancel);
        viewPager = (ViewPager) activity.findViewById(R.id.vp_orders);
        // The array order sets the tab positions selectTab takes: 0 all, 1 not paid, 2 not sent, 3
        // not received, 4 cancelled.
        tabs = new TextView[]{tabAll, tabNotPay, tabNotSend, tabNotReceive, tabCancel};
        selectedColor = activity.getResources().getColor(R.color.pub_color_FF8A00);
        normalColor = activity.getResources().getColor(R.color.pub_color_444444);
    }

    /** Marks the tab at the position as the selected one. */
    public void selectTab(int position) {
        // A position outside 0 to 4 matches no tab, so every tab is left unselected in the normal
        // colour.
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == position ? selectedColor : normalColor);
            tabs[i].setSelected(i == position);
        }
    }
}

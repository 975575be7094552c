/*
 * Holds the views of a return detail screen as public fields: a list and its container, a status
 * key and value, six top value text views and five bottom value text views. There is no logic;
 * callers assign each field and read it back.
 */
package com.mivaro.mobile.psc.workbench.miningsales.bean;

import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

public class SalesReturnDetailsViewHolder {

    public ListView vListView;
    public LinearLayout mListViewlinear;
    public TextView vOrderStatuKey,vOrderStatuValue,tv_top_one_value,tv_top_two_value,
    tv_top_three_value,tv_top_four_value,tv_top_five_value,tv_top_six_value,tv_bottom_one_value,
    tv_bottom_two_value,tv_bottom_three_value,tv_bottom_four_value,tv_bottom_five_value;
}

/*
 * Row view that inflates a sales-item layout with an icon label and a title, and fills both
 * through setItem.
 */
package com.mivaro.mobile.paysdk.pay.common.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.pay.R;

/**
 * 营销项view
 */

public class SalesItemView extends LinearLayout {

    Context context;
    View rootView;
    LayoutInflater inflater;
    private TextView iconText;
    private TextView titleText;


    public SalesItemView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        this.context = context;
        inflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the layout's root params are dropped and addView gives the
        // row default LinearLayout params.
        rootView = inflater.inflate(R.layout.paysdk2_salse_item, null);
        this.addView(rootView);
        iconText = (TextView) rootView.findViewById(R.id.paysdk2_item_salse_img);
        titleText = (TextView) rootView.findViewById(R.id.paysdk2_item_salse_txt);
    }

    /**
     * sale decides what the icon label shows. With 1 only the background resource is set, and with
     * 2 the rate text is also written over it. Any other value leaves the label untouched, while
     * the title is set in every case. For example, setItem(icon, title, 2, "5%") shows "5%" on the
     * icon background.
     */
    public void setItem(int icon, String title, final int sale, String rate) {
        switch (sale) {
            case 1:
                iconText.setBackgroundResource(icon);
                break;

            case 2:
                iconText.setText(rate);
                iconText.setBackgroundResource(icon);
                break;
            default:
                break;
        }
        titleText.setText(title);
    }


}

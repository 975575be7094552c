/*
 * Looks up the widgets of the advance list screen from the given activity once, in the
 * constructor, and exposes them as public fields that the activity reads and changes directly. The
 * constructor also sets the empty view's text and image. selectTab shows the underline of one of
 * three menu tabs, keyed "0", "1" and "2", and hides the other two. It must be created after the
 * activity's layout is set, because every lookup runs inside the constructor.
 */
package com.mivaro.mobile.user.advance.holder;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.advance.ui.AdvanceListActivity;
import com.mivaro.mobile.user.base.widget.CustomsEmptyView;
import com.mivaro.mobile.user.base.widget.pulltorefresh.PullToRefreshListView;

/**
 * 预存款列表持有view的类
 */

public class AdvanceListViews {
    /**
     * Pull-to-refresh list; the activity sets its adapter, mode and refresh completion through
     * this field.
     */
    public PullToRefreshListView listView;
    public CustomsEmptyView emptyView;

    public Context context;
    public AdvanceListActivity activity;

    public TextView supplierNameText;
    public TextView rebateAmountText;

    public TextView menuAllText;
    public TextView menuInText;
    public TextView menuOutText;

    /**
     * Underlines under the three tabs; after selectTab with a known key exactly one of them is
     * visible.
     */
    public View lineAll;
    public View lineIn;
    public View lineOut;

    /**
     * Tappable areas of the three tabs; the activity attaches the click listeners that switch the
     * filter.
     */
    public RelativeLayout menuAllLayout;
    public RelativeLayout menuInLayout;
    public RelativeLayout menuOutLayout;

    /**
     * The activity is the source of every lookup and string; lookups return nothing unless its
     * layout is already set.
     */
    public AdvanceListViews(AdvanceListActivity activity, Context context) {
        this.activity = activity;
        this.context = context;
        initViews();
    }

    private void initViews() {
        listView = activity.findViewById(R.id.supplier_rebate_list);
        emptyView = activity.findViewById(R.id.empty_view);

        supplierNameText = activity.findViewById(R.id.supplier_name_tv);
        rebateAmountText = activity.findViewById(R.id.supplier_rebate_amount_tv);

        lineAll = activity.findViewById(R.id.view_line_all);
        lineIn = activity.findViewById(R.id.view_line_in);
        lineOut = activity.findViewById(R.id.view_line_out);

        menuAllText = activity.findViewById(R.id.tv_menu_all);
        menuInText = activity.findViewById(R.id.tv_menu_in);
        menuOutText = activity.findViewById(R.id.tv_menu_out);

        menuAllLayout = activity.findViewById(R.id.rl_menu_all);
        menuInLayout = activity.findViewById(R.id.rl_menu_in);
        menuOutLayout = activity.findViewById(R.id.rl_menu_out);

        // Set once here, so the list screen shows this same text and image for the empty state and
        // the error state.
        emptyView.setEmptyText(activity.getString(R.string.user_advance_empty));
        emptyView.setEmptyImage(R.drawable.user_bg_advance_empty);
    }

    /**
     * Uses INVISIBLE rather than GONE, so hidden underlines keep their space and the tab row keeps
     * its layout when the selection changes.
     */
    public void selectTab(String tab) {
        switch (tab) {
            case "0":
                lineAll.setVisibility(View.VISIBLE);
                lineIn.setVisibility(View.INVISIBLE);
                lineOut.setVisibility(View.INVISIBLE);
                break;
            case "1":
                lineAll.setVisibility(View.INVISIBLE);
                lineIn.setVisibility(View.VISIBLE);
                lineOut.setVisibility(View.INVISIBLE);
                break;
            case "2":
                lineAll.setVisibility(View.INVISIBLE);
                lineIn.setVisibility(View.INVISIBLE);
                lineOut.setVisibility(View.VISIBLE);
                break;
            // Any other key leaves all three underlines as they were.
            default:
                break;
        }
    }
}

/*
 * Caches the widgets of a rebate list screen found under a given root view: a pull-to-refresh
 * list, an empty-data layout, and a tab bar with all, in, out and time entries. updateTabIndicator
 * moves the underline among the first three tabs only; the time entry has text and a container
 * here but no indicator line.
 */
package com.mivaro.mobile.psc.myinfo.rebate.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.custom.view.pulltorefresh.PullToRefreshListView;

public class RebateListViewHolder {
    public View rootView;
    public Context context;

    public PullToRefreshListView listView;
    public LinearLayout noDataLayout;

    public View allLine;
    public View inLine;
    public View outLine;

    public TextView allText;
    public TextView inText;
    public TextView outText;
    public TextView timeText;

    public RelativeLayout allLayout;
    public RelativeLayout inLayout;
    public RelativeLayout outLayout;
    public RelativeLayout timeLayout;

    /**
     * rootView must already be inflated and contain these ids, because findViews() runs
     * immediately and keeps whatever each lookup returns.
     */
    public RebateListViewHolder(View rootView, Context context) {
        this.rootView = rootView;
        this.context = context;
        findViews();
    }

    private void findViews() {
        listView = (PullToRefreshListView)rootView.findViewById(R.id.cloud_rebate_list);
        noDataLayout = (LinearLayout) rootView.findViewById(R.id.ll_nodata_layout);

        allLine = rootView.findViewById(R.id.view_line_all);
        inLine = rootView.findViewById(R.id.view_line_in);
        outLine = rootView.findViewById(R.id.view_line_out);

        allText = (TextView) rootView.findViewById(R.id.tv_menu_all);
        inText = (TextView) rootView.findViewById(R.id.tv_menu_in);
        outText = (TextView) rootView.findViewById(R.id.tv_menu_out);
        timeText = (TextView) rootView.findViewById(R.id.tv_menu_time);

        allLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menu_all);
        inLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menu_in);
        outLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menu_out);
        timeLayout = (RelativeLayout) rootView.findViewById(R.id.rl_menu_time);
    }

    /**
     * Switching on a String calls its hashCode, so a null rebateType throws NullPointerException,
     * and any value other than "1", "2" or "3" leaves all three lines unchanged. For example, "2"
     * makes only the in line visible.
     */
    public void updateTabIndicator(String rebateType) {
        switch (rebateType) {
            case "1":
                allLine.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the space of each hidden line, so the tabs do
                // not shift when the selection moves.
                inLine.setVisibility(View.INVISIBLE);
                outLine.setVisibility(View.INVISIBLE);
                break;
            case "2":
                allLine.setVisibility(View.INVISIBLE);
                inLine.setVisibility(View.VISIBLE);
                outLine.setVisibility(View.INVISIBLE);
                break;
            case "3":
                allLine.setVisibility(View.INVISIBLE);
                inLine.setVisibility(View.INVISIBLE);
                outLine.setVisibility(View.VISIBLE);
                break;
        }
    }

}

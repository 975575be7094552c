/*
 * Feeds a grid of instalment plans from its own copy of the list. notifyData replaces the plans
 * and marks the first one; a tap on a cell moves the mark, redraws all cells and then reports that
 * plan through onProjectClick.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.Project;

import java.util.ArrayList;
import java.util.List;

/**
 * The instalment plans of the instalment pay page: each cell shows a plan's repayment days and
 * rate; the chosen plan is marked and handed to the listener.
 */
public class PSCHsrInstalmentInfoAdapter extends BaseAdapter {
    private final Context context;
    private final InstalmentActionListener listener;
    private final List<Project> projects = new ArrayList<>();
    /**
     * Starts at 0, so the first cell is marked even before any tap; the listener hears of a plan
     * only when a cell is tapped.
     */
    private int selectedPosition = 0;

    public interface InstalmentActionListener {
        void onFirstActionClick();

        void onSecondActionClick();

        void onProjectClick(Project project);
    }

    public PSCHsrInstalmentInfoAdapter(Context context, InstalmentActionListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void notifyData(List<Project> list) {
        // A null list clears the grid; the selection returns to 0 either way.
        projects.clear();
        if (list != null) {
            projects.addAll(list);
        }
        selectedPosition = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return projects.size();
    }

    @Override
    public Object getItem(int position) {
        return projects.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflated only for new cells; the views are looked up again on every bind.
            convertView = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_grid_item_hsr_project, parent, false);
        }
        final Project project = projects.get(position);
        TextView days = (TextView) convertView.findViewById(R.id.tv_project_days);
        TextView rate = (TextView) convertView.findViewById(R.id.tv_project_rate);
        days.setText(project.getRepaymentDayShow());
        rate.setText(project.getRateShow());
        boolean selected = position == selectedPosition;
        // Every bind sets the background, so a recycled cell never keeps the selected look of the
        // plan it showed before.
        convertView.setBackgroundResource(selected ? R.drawable.lsy_transaction_cart3_instalment_bg_selected
                : R.drawable.lsy_transaction_cart3_instalment_bg);
        // A new listener per bind captures this position and plan; tapping plan 2 sets
        // selectedPosition to 2, redraws, then calls onProjectClick with plan 2.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectedPosition = position;
                notifyDataSetChanged();
                listener.onProjectClick(project);
            }
        });
        return convertView;
    }
}

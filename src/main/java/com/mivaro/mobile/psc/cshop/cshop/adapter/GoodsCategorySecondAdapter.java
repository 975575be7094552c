/*
 * Binds one group's second categories into a grid and marks at most one cell. Each cell's tag is
 * built from the group index and the cell position. checkedView stores the caller's tag and
 * redraws, so the cell whose tag matches gets the highlight colour and every other cell gets the
 * normal colour.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.model.category.CategorySecondEntity;

import java.util.List;

/**
 * The grid of one first category's second categories. A cell's tag is
 * "groupPosition" + group + "childPosition" + position; the cell whose tag equals the checked tag
 * is drawn in the highlight colour.
 */
public class GoodsCategorySecondAdapter extends BaseAdapter {

    private Context context;
    private int groupPosition;
    private List<CategorySecondEntity> secondCategories;
    /**
     * The starting value "-1" matches no cell's tag, since every tag begins with "groupPosition",
     * so no cell starts highlighted.
     */
    private String checkedTag = "-1";

    public GoodsCategorySecondAdapter(Context context, int groupPosition,
                                      List<CategorySecondEntity> secondCategories) {
        this.context = context;
        this.groupPosition = groupPosition;
        this.secondCategories = secondCategories;
    }

    /** Marks the cell whose tag equals tag, and redraws the grid. */
    public void checkedView(String tag) {
        // Passing a tag from another group leaves every cell in this grid unhighlighted, since
        // tags include the group index.
        this.checkedTag = tag;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return secondCategories == null ? 0 : secondCategories.size();
    }

    @Override
    public Object getItem(int position) {
        return secondCategories.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        // Views are recycled, so both the text and the colour are set on every bind.
        if (view == null) {
            view = LayoutInflater.from(context)
                    .inflate(R.layout.cshop_item_category_second, parent, false);
        }
        TextView nameText = (TextView) view.findViewById(R.id.tv_category_second_name);
        nameText.setText(secondCategories.get(position).getSecondCname());
        // Group 2, position 3 gives "groupPosition2childPosition3". The caller must build the
        // checked tag in exactly this form for it to match.
        String tag = "groupPosition" + groupPosition + "childPosition" + position;
        // Both branches set a colour, so a recycled cell that was highlighted goes back to normal
        // unless its new tag matches.
        nameText.setTextColor(ContextCompat.getColor(context, tag.equals(checkedTag)
                ? R.color.cshop_color_ff5500 : R.color.cshop_color_333333));
        return view;
    }
}

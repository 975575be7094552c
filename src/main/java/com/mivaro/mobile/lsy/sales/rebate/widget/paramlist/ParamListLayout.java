package com.mivaro.mobile.lsy.sales.rebate.widget.paramlist;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical list of parameter rows (ParamItem): setting the items replaces the rows, one view an item, in order.
 */
public class ParamListLayout extends LinearLayout {
    private final List<ParamItem> paramItems = new ArrayList<>();

    public ParamListLayout(Context context) {
        this(context, null);
    }

    public ParamListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setParamItems(List<ParamItem> items) {
        removeAllViews();
        paramItems.clear();
        if (items == null) {
            return;
        }
        for (ParamItem item : items) {
            paramItems.add(item);
            addView(item.createView(getContext(), this));
        }
    }

    /**
     * The item at index, or null when there is none.
     */
    public ParamItem getParamItem(int index) {
        return index >= 0 && index < paramItems.size() ? paramItems.get(index) : null;
    }

    public int getParamItemCount() {
        return paramItems.size();
    }
}

package com.mivaro.mobile.lsy.cmmdty.detail.evaluate.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

/**
 * Lays an adapter's views out as a grid of equal blocks, divideNum to a row (the evaluation
 * list's label blocks).
 */
public class BlockView extends LinearLayout {
    private int divideNum = 1;

    public BlockView(Context context) {
        this(context, null);
    }

    public BlockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDivideNum(int divideNum) {
        this.divideNum = Math.max(1, divideNum);
    }

    public void setBlockAdapter(BaseAdapter adapter) {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        LinearLayout row = null;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (i % divideNum == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            View block = adapter.getView(i, null, row);
            row.addView(block, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // The last row keeps its blocks at the same width as the full rows.
        int rest = adapter.getCount() % divideNum;
        for (int i = 0; rest > 0 && i < divideNum - rest; i++) {
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }
}

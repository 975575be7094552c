package com.mivaro.mobile.lsy.sales.attention.base;

import android.view.View;
import android.widget.BaseAdapter;

import com.mivaro.mobile.lsy.sales.attention.view.DeleteItemView;

/**
 * A list of the favourite goods, arrival notices or reservations, where a long press shows a row's delete button:
 * at most one row shows it at a time.
 */
public abstract class BaseAttentionAdapter extends BaseAdapter {

    private DeleteItemView shownDeleteView;

    /** Shows the row's delete button, hiding the one another row shows, or hides it. */
    protected void changeDeleteItem(DeleteItemView deleteView, boolean show) {
        if (show) {
            if (shownDeleteView != null && shownDeleteView != deleteView) {
                shownDeleteView.setVisibility(View.GONE);
            }
            deleteView.setVisibility(View.VISIBLE);
            shownDeleteView = deleteView;
        } else {
            deleteView.setVisibility(View.GONE);
            if (shownDeleteView == deleteView) {
                shownDeleteView = null;
            }
        }
    }
}

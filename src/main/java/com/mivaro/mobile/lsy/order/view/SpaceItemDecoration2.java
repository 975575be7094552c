package com.mivaro.mobile.lsy.order.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Puts a space (in pixels) under every item of a list but the last.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {

    private int space;

    public void setSpace(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.bottom = position >= 0 && position < count - 1 ? space : 0;
    }
}

/*
 * Gives each item of a RecyclerView a right gap of the public_space_10px dimension, except the
 * last item.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.utils;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mivaro.mobile.lsy.cmmdty.detail.R;

/**
 * Puts a space after every item of a horizontal list but the last.
 */
public class SpaceItemDecoration2 extends RecyclerView.ItemDecoration {
    private final int space;

    public SpaceItemDecoration2(Context context) {
        space = context.getResources().getDimensionPixelSize(R.dimen.public_space_10px);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        // A view being removed reports position -1 and gets no gap; e.g. with 5 items, positions 0
        // to 3 get the space and position 4 gets 0.
        outRect.right = position >= 0 && position < count - 1 ? space : 0;
    }
}

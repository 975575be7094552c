/*
 * Adds equal padding of span pixels above, left and right of every recycler item and none below.
 * Because each item's top gap follows the previous item, consecutive rows end up span pixels
 * apart, and the first row is also inset span from the top.
 */
package com.mivaro.mobile.yunxin.groupchat.groupvoucher.couponlistmvp.ui;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class CouponListItemSpanDecoration extends RecyclerView.ItemDecoration {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int span;

    public CouponListItemSpanDecoration(int span) {
        this.span = span;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (PatchProxy.proxy(new Object[]{outRect, view, parent, state}, this, changeQuickRedirect, false, 42447, new Class[]{Rect.class, View.class, RecyclerView.class, RecyclerView.State.class}, Void.TYPE).isSupported)
            return;
        super.getItemOffsets(outRect, view, parent, state);
        outRect.top = span;
        outRect.bottom = 0;
        outRect.left = span;
        outRect.right = span;

    }
}

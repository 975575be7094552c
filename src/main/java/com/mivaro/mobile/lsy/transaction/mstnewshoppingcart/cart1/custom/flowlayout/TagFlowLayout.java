/*
 * setAdapter links the adapter back to this layout, then hands both to BaseTagAdapter.fill with a
 * tap callback that forwards the tag position to whichever listener is current.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.lsy.base.customview.BaseTagAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.FlowLayout;

/**
 * A flow layout whose children come from a TagAdapter; a tap on a tag goes to the listener with
 * the tag's position.
 */
public class TagFlowLayout extends FlowLayout {
    private OnTagClickListener listener;

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // The back reference lets TagAdapter.notifyDataChanged call setAdapter again to rebuild
        // the tags.
        adapter.layout = this;
        BaseTagAdapter.fill(this, adapter, null, new BaseTagAdapter.OnTagTapListener() {
            @Override
            public void onTagTap(int position) {
                // The listener is read at tap time, so one set after setAdapter still gets taps;
                // with no listener set, taps are dropped.
                if (listener != null) {
                    listener.onTagClick(position);
                }
            }
        });
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}

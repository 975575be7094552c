package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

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

    public void setAdapter(TagAdapter adapter) {
        removeAllViews();
        adapter.layout = this;
        for (int i = 0; i < adapter.getCount(); i++) {
            View tag = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tag.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onTagClick(position);
                    }
                }
            });
            addView(tag);
        }
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.listener = listener;
    }

    public interface OnTagClickListener {
        void onTagClick(int position);
    }
}

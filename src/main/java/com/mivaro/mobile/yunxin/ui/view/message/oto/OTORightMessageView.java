/*
 * Gives the shared one-to-one bubble view its right-hand item layout and returns false from
 * isServerMsg; everything else comes from BaseOTOMessageView.
 */
package com.mivaro.mobile.yunxin.ui.view.message.oto;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * A sent one-to-one bubble.
 */
public class OTORightMessageView extends BaseOTOMessageView {

    /**
     * Passes through the two-argument constructor with no attributes, so both constructors share
     * one setup.
     */
    public OTORightMessageView(Context context) {
        this(context, null);
    }

    public OTORightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_oto_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}

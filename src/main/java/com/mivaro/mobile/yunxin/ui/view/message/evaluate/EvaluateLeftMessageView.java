/*
 * Gives the shared evaluation card view its left-hand item layout and returns true from
 * isServerMsg; all the binding comes from BaseEvaluateMessageView.
 */
package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * The evaluation card that the service staff sends.
 */
public class EvaluateLeftMessageView extends BaseEvaluateMessageView {

    /**
     * Passes through the two-argument constructor with no attributes, so both constructors share
     * one setup.
     */
    public EvaluateLeftMessageView(Context context) {
        this(context, null);
    }

    public EvaluateLeftMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_evaluate_left_view;
    }

    @Override
    public boolean isServerMsg() {
        return true;
    }
}

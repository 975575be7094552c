/*
 * Gives the shared evaluation card view its right-hand item layout and returns false from
 * isServerMsg; all the binding comes from BaseEvaluateMessageView.
 */
package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.content.Context;
import android.util.AttributeSet;

import com.mivaro.mobile.yunxin.ui.R;

/**
 * The evaluation card the user opened himself.
 */
public class EvaluateRightMessageView extends BaseEvaluateMessageView {

    /**
     * Passes through the two-argument constructor with no attributes, so both constructors share
     * one setup.
     */
    public EvaluateRightMessageView(Context context) {
        this(context, null);
    }

    public EvaluateRightMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_evaluate_right_view;
    }

    @Override
    public boolean isServerMsg() {
        return false;
    }
}

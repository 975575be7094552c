/*
 * Shows a notice that an evaluation was submitted, using the message content as its text, plus a
 * link that asks the presenter to reopen the evaluation for changes. findView binds both views and
 * attaches the click listener once. showMessage then only updates the text.
 */
package com.mivaro.mobile.yunxin.ui.view.message.evaluate;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.mivaro.mobile.yunxin.common.bean.ConversationEntity;
import com.mivaro.mobile.yunxin.common.bean.MsgEntity;
import com.mivaro.mobile.yunxin.ui.R;
import com.mivaro.mobile.yunxin.ui.base.SuningBaseActivity;
import com.mivaro.mobile.yunxin.ui.view.message.BaseTimeMessageView;

import java.util.List;

/**
 * 评价提交成功的消息卡片
 */
public class EvaluateSuccessMessageView extends BaseTimeMessageView {

    private TextView mSeparateTV;
    private TextView mModifyEvaluation;

    public EvaluateSuccessMessageView(Context context) {
        this(context, null);
    }

    public EvaluateSuccessMessageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void showMessage(SuningBaseActivity activity, MsgEntity msgEntity,
                            ConversationEntity conversationEntity, List<MsgEntity> messageList,
                            int maxDurationTime) {
        super.showMessage(activity, msgEntity, conversationEntity, messageList, maxDurationTime);
        // A null message leaves the previous text in place, after the base class has handled its
        // own views.
        if (msgEntity != null) {
            mSeparateTV.setText(msgEntity.getMsgContent());
        }
    }

    @Override
    public void findView() {
        super.findView();
        mSeparateTV = findViewById(R.id.tv_separate);
        mModifyEvaluation = findViewById(R.id.tv_modify_evaluation);

        mModifyEvaluation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps do nothing until a presenter is set.
                if (mPresenter != null) {
                    mPresenter.onModifyEvaluationClicked();
                }
            }
        });
    }

    @Override
    public boolean isServerMsg() {
        // Returns false, as the right-side card views do.
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_chat_evaluate_success_view;
    }

    @Override
    public int[] getMenuItems() {
        // Returns null, so this card supplies no menu items.
        return null;
    }
}

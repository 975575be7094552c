package com.mivaro.mobile.user.questions.adapter;

import android.content.Context;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.questions.bean.QuestionResp;

import java.util.List;

/**
 * The options of a multiple-choice question: each selected one is checked; a tap tells the listener its index, and
 * the fragment toggles it.
 */
public class MultiChoiceAdapter extends OptionAdapter {

    public interface OnOptionClickListener {
        void onOptionClick(int index);
    }

    private OnOptionClickListener listener;

    public MultiChoiceAdapter(Context context, List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options) {
        super(context, options);
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    int checkMarkResId() {
        return R.drawable.user_question_multi_selector;
    }

    @Override
    void onOptionTap(int position, QuestionResp.DataEntity.ItemEntity.OptionListEntity option) {
        if (listener != null) {
            listener.onOptionClick(position);
        }
    }
}

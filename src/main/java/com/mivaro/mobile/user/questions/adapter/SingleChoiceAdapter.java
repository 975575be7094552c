package com.mivaro.mobile.user.questions.adapter;

import android.content.Context;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.questions.bean.QuestionResp;

import java.util.List;

/**
 * The options of a single-choice question: the selected one is checked; a tap tells the listener its index and
 * code, and the fragment marks it selected.
 */
public class SingleChoiceAdapter extends OptionAdapter {

    public interface OnOptionSelectedListener {
        void onOptionSelected(int index, String code);
    }

    private OnOptionSelectedListener listener;

    public SingleChoiceAdapter(Context context, List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options) {
        super(context, options);
    }

    public void setOnOptionSelectedListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    /** No option is selected any more. */
    public void clearSelection() {
        for (QuestionResp.DataEntity.ItemEntity.OptionListEntity option : options) {
            option.setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    int checkMarkResId() {
        return R.drawable.user_question_single_selector;
    }

    @Override
    void onOptionTap(int position, QuestionResp.DataEntity.ItemEntity.OptionListEntity option) {
        if (listener != null) {
            listener.onOptionSelected(position, option.getCode());
        }
    }
}

package com.mivaro.mobile.user.questions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.questions.bean.QuestionResp;

import java.util.List;

/**
 * The options of a multiple-choice question: each selected one is checked; a tap tells the listener its index, and
 * the fragment toggles it.
 */
public class MultiChoiceAdapter extends RecyclerView.Adapter<MultiChoiceAdapter.OptionHolder> {

    public interface OnOptionClickListener {
        void onOptionClick(int index);
    }

    private final Context context;
    private final List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options;
    private OnOptionClickListener listener;

    public MultiChoiceAdapter(Context context, List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options) {
        this.context = context;
        this.options = options;
    }

    public void setOnOptionClickListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.user_item_question_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        QuestionResp.DataEntity.ItemEntity.OptionListEntity option = options.get(position);
        holder.option.setText(option.getTitle());
        holder.option.setChecked(option.isSelect());
        holder.option.setCheckMarkDrawable(R.drawable.user_question_multi_selector);
        holder.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onOptionClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return options == null ? 0 : options.size();
    }

    static class OptionHolder extends RecyclerView.ViewHolder {
        final CheckedTextView option;

        OptionHolder(View itemView) {
            super(itemView);
            option = (CheckedTextView) itemView.findViewById(R.id.tv_option);
        }
    }
}

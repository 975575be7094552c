/*
 * Shows a list of text options as rows in a RecyclerView and marks each row selected from its
 * entity's select flag. A row tap hands the listener the bound position and the option's code; the
 * adapter does not set select itself. clearSelections resets every flag and rebinds all rows, so a
 * caller can wipe a choice in one call.
 */
package com.mivaro.mobile.psc.myinfo.questions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;

import java.util.ArrayList;
import java.util.List;

public class TextOptionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options = new ArrayList<>();

    public TextOptionAdapter(Context context, List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options) {
        this.context = context;
        this.options = options;
    }

    /**
     * Works on the list held by reference, so the caller's entities lose their select flags too.
     */
    public void clearSelections() {
        for (int i = 0; i < options.size(); i++) {
            options.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Uses the same row layout as CheckboxOptionAdapter, but only the title view is looked up
        // here.
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_question, parent, false);
        return new TextOptionViewHolder(view);
    }

    /**
     * Optional; taps are ignored while it is null.
     */
    private OnOptionSelectedListener listener;

    public void setListener(OnOptionSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnOptionSelectedListener {
        void onOptionSelected(int position, String code);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof TextOptionViewHolder) {
            TextOptionViewHolder textOptionViewHolder = (TextOptionViewHolder) holder;
            final QuestionResp.DataEntity.ItemEntity.OptionListEntity entity = options.get(position);
            // A null or empty title clears the previous text on a recycled row.
            if (GeneralUtils.isNotNull(entity) && !TextUtils.isEmpty(entity.getTitle())) {
                textOptionViewHolder.title.setText(entity.getTitle());
            } else {
                textOptionViewHolder.title.setText("");
            }

            // entity and position are captured at bind time, so the code sent is the one shown
            // when the row was last bound.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOptionSelected(position, entity.getCode());
                    }
                }
            });

            // Both branches are needed because a recycled row may still be selected from the
            // option it showed before.
            if (entity.isSelect()) {
                textOptionViewHolder.itemView.setSelected(true);
            }else{
                textOptionViewHolder.itemView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    private static class TextOptionViewHolder extends RecyclerView.ViewHolder {
        private TextView title;

        public TextOptionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_answer);
        }
    }
}

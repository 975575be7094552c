/*
 * Shows a list of options as checkbox-style rows in a RecyclerView, one row per entry of the list
 * passed in. Binding sets the title, sets the selector icon and marks the row selected from each
 * entity's select flag. A click only reports the row position to the registered listener. The
 * adapter never changes select itself, so a row looks different only after the entity changes and
 * the row is bound again.
 */
package com.mivaro.mobile.psc.myinfo.questions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;

import java.util.ArrayList;
import java.util.List;

public class CheckboxOptionAdapter extends RecyclerView.Adapter {

    private Context context;
    private List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options = new ArrayList<>();
    private final LayoutInflater inflater;

    public CheckboxOptionAdapter(Context context, List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options) {
        this.context = context;
        // The list is stored by reference, so changes the caller makes to it show up on the next
        // bind, and getItemCount reads its current size.
        this.options = options;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.recycler_item_question, parent, false);
        return new CheckboxOptionViewHolder(view);
    }

    /**
     * Optional; clicks are dropped while it is null.
     */
    private OnOptionClickListener listener;

    public void setListener(OnOptionClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptionClickListener {
        void onOptionClick(int position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof CheckboxOptionViewHolder) {
            CheckboxOptionViewHolder checkboxOptionViewHolder = (CheckboxOptionViewHolder) holder;
            QuestionResp.DataEntity.ItemEntity.OptionListEntity entity = options.get(position);
            // When the row view is a ViewGroup, setSelected on it is passed down to its child
            // views, so the selector icon can follow the selected state set below.
            checkboxOptionViewHolder.statusIcon.setImageResource(R.drawable.selector_mutil_checkbox);
            // A null or empty title clears the text, so a recycled row does not keep the title
            // it showed before.
            if (GeneralUtils.isNotNull(entity) && !TextUtils.isEmpty(entity.getTitle())) {
                checkboxOptionViewHolder.title.setText(entity.getTitle());
            } else {
                checkboxOptionViewHolder.title.setText("");
            }

            // The click reports the position captured at bind time, not the holder's current
            // adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onOptionClick(position);
                    }
                }
            });

            // Both branches are needed: a recycled row could otherwise keep the selected state of
            // the option it showed before.
            if (entity.isSelect()) {
                checkboxOptionViewHolder.itemView.setSelected(true);
            }else{
                checkboxOptionViewHolder.itemView.setSelected(false);
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    private static class CheckboxOptionViewHolder extends RecyclerView.ViewHolder {
        private TextView title;
        private ImageView statusIcon;

        public CheckboxOptionViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_answer);
            statusIcon = (ImageView) itemView.findViewById(R.id.iv_status);
        }
    }
}

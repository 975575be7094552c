/*
 * Shared base of SingleChoiceAdapter and MultiChoiceAdapter: it binds each option entity to a
 * CheckedTextView, taking the check state from the entity's select flag, and leaves what a tap
 * means to the subclass, which passes it to its listener. This class never sets the flag itself;
 * the caller does, then rebinds.
 */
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
 * The options of a question, one checkable row each, the selected ones checked; the subclass gives
 * the check mark and tells its listener of a tap.
 */
public abstract class OptionAdapter extends RecyclerView.Adapter<OptionAdapter.OptionHolder> {

    private final Context context;
    /**
     * Package-visible so subclasses can walk the same list, as SingleChoiceAdapter's
     * clearSelection does.
     */
    final List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options;

    OptionAdapter(Context context, List<QuestionResp.DataEntity.ItemEntity.OptionListEntity> options) {
        this.context = context;
        this.options = options;
    }

    /** The check mark drawable of the rows. */
    abstract int checkMarkResId();

    /** A tap on the option at that position. */
    abstract void onOptionTap(int position, QuestionResp.DataEntity.ItemEntity.OptionListEntity option);

    @Override
    public OptionHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OptionHolder(LayoutInflater.from(context).inflate(R.layout.user_item_question_option, parent, false));
    }

    @Override
    public void onBindViewHolder(final OptionHolder holder, int position) {
        final QuestionResp.DataEntity.ItemEntity.OptionListEntity option = options.get(position);
        holder.option.setText(option.getTitle());
        // The check state shown is only what the entity says; a tap does not flip it until the
        // entity changes and the list is rebound.
        holder.option.setChecked(option.isSelect());
        holder.option.setCheckMarkDrawable(checkMarkResId());
        holder.option.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The holder's position is read at tap time, not taken from the bind, since the
                // holder may have moved since then.
                onOptionTap(holder.getAdapterPosition(), option);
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

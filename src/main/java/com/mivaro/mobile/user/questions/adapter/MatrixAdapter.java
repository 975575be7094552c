/*
 * Binds one row view per vertical option and, on each bind, rebuilds that row's radio buttons, one
 * per horizontal option, checking the one whose index equals the row's stored position. A tap
 * writes the column index into the row entity, rebinds the whole list and then notifies the
 * listener, so the row entities themselves hold the answers the caller reads back. Position -1, as
 * clearSelection sets it, matches no column.
 */
package com.mivaro.mobile.user.questions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.questions.bean.QuestionResp;

import java.util.List;

/**
 * The rows of a matrix question: each row (a vertical option) has one button per column (a horizontal option), and
 * the column chosen is the row's position; every choice tells the listener.
 */
public class MatrixAdapter extends RecyclerView.Adapter<MatrixAdapter.RowHolder> {

    public interface OnMatrixChangeListener {
        void onMatrixChanged();
    }

    private final Context context;
    private final List<QuestionResp.DataEntity.ItemEntity.HorizontalQuizOptionEntity> columns;
    private final List<QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity> rows;
    private OnMatrixChangeListener listener;

    public MatrixAdapter(Context context, List<QuestionResp.DataEntity.ItemEntity.HorizontalQuizOptionEntity> columns,
                         List<QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity> rows) {
        this.context = context;
        this.columns = columns;
        this.rows = rows;
    }

    public void setOnMatrixChangeListener(OnMatrixChangeListener listener) {
        this.listener = listener;
    }

    /** No row has a column chosen any more. */
    public void clearSelection() {
        for (QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity row : rows) {
            // -1 is below every column index, so no button is checked after the rebind.
            row.setPosition(-1);
        }
        notifyDataSetChanged();
    }

    @Override
    public RowHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RowHolder(LayoutInflater.from(context).inflate(R.layout.user_item_question_matrix_row, parent, false));
    }

    @Override
    public void onBindViewHolder(RowHolder holder, int position) {
        final QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity row = rows.get(position);
        holder.title.setText(row.getTitle());
        // Holders are reused, so the previous row's buttons are removed before this row's are
        // added.
        holder.cells.removeAllViews();
        for (int column = 0; column < columns.size(); column++) {
            RadioButton cell = new RadioButton(context);
            // The buttons sit in a LinearLayout, not a RadioGroup, so they do not exclude each
            // other; this check against the stored position is what keeps one checked per row.
            cell.setChecked(row.getPosition() == column);
            // Copied to a final local because the anonymous listener can capture only a final
            // value, and it must keep this column's index.
            final int chosen = column;
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    row.setPosition(chosen);
                    // The whole list is rebound so the old choice in this row is unchecked.
                    notifyDataSetChanged();
                    if (listener != null) {
                        listener.onMatrixChanged();
                    }
                }
            });
            // Width 0 with weight 1 gives each column an equal share of the row.
            holder.cells.addView(cell, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f));
        }
    }

    @Override
    public int getItemCount() {
        return rows == null ? 0 : rows.size();
    }

    static class RowHolder extends RecyclerView.ViewHolder {
        final TextView title;
        final LinearLayout cells;

        RowHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_matrix_row);
            cells = (LinearLayout) itemView.findViewById(R.id.ll_matrix_cells);
        }
    }
}

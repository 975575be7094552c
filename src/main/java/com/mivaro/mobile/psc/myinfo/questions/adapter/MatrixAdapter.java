/*
 * Renders a matrix question: one RecyclerView row per vertical option, and one tappable cell per
 * horizontal option in each row. A row's chosen column is kept in two places: the row entity's
 * position field, and the answers map from row code to column code. Each tap updates both and
 * fires onAllAnswered once the map has one entry per row. It then rebinds every row, so only the
 * chosen cell shows as selected.
 */
package com.mivaro.mobile.psc.myinfo.questions.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.myinfo.questions.bean.QuestionResp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class MatrixAdapter extends RecyclerView.Adapter {

    private Context context;

    private List<QuestionResp.DataEntity.ItemEntity.HorizontalQuizOptionEntity> horizontalOptions = new ArrayList<>();
    private List<QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity> verticalOptions = new ArrayList<>();
    /**
     * Keyed by row code, so answering a row again overwrites its entry instead of adding one; rows
     * sharing a code share a single entry.
     */
    private HashMap<String, String> answers = new HashMap<>();

    public MatrixAdapter(Context context, List<QuestionResp.DataEntity.ItemEntity.HorizontalQuizOptionEntity> horizontalOptions, List<QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity> verticalOptions) {
        this.context = context;
        this.horizontalOptions = horizontalOptions;
        this.verticalOptions = verticalOptions;
    }

    /**
     * Only empties the map, so the count toward onAllAnswered starts again from zero; the position
     * stored on each row entity is not touched.
     */
    public void clearAnswers() {
        answers.clear();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_matrix_adapter, parent, false);
        return new MatrixViewHolder(view);
    }

    private OnAllAnsweredListener listener;

    public void setListener(OnAllAnsweredListener listener) {
        this.listener = listener;
    }

    public interface OnAllAnsweredListener {
        void onAllAnswered();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MatrixViewHolder) {
            MatrixViewHolder matrixViewHolder = (MatrixViewHolder) holder;
            final QuestionResp.DataEntity.ItemEntity.VerticalQuizOptionEntity entity = verticalOptions.get(position);
            // A recycled row still holds the cells of its earlier binding, so they are removed
            // before new ones are added.
            matrixViewHolder.linearLayout.removeAllViews();
            matrixViewHolder.linearLayout.setId(position);
            matrixViewHolder.title.setText(entity.getTitle());

            // position stays -1 until a cell is tapped, so no index matches and nothing shows
            // selected; after a tap on the third cell it is 2 and only the cell with i == 2 is
            // selected.
            int vPos = entity.getPosition();
            for (int i = 0; i < horizontalOptions.size(); i++) {
                View childView = LayoutInflater.from(context).inflate(R.layout.rv_matrix_item, null);
                ImageView imageView = (ImageView) childView.findViewById(R.id.cv_matrix_answer);
                if (vPos == i) {
                    imageView.setSelected(true);
                } else
                    imageView.setSelected(false);
                // Width 0 with weight 1 splits the row evenly, so with 4 columns each cell gets a
                // quarter. RadioGroup.LayoutParams extends LinearLayout.LayoutParams, so the
                // LinearLayout accepts it.
                RadioGroup.LayoutParams itemParams = new RadioGroup.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
                matrixViewHolder.linearLayout.addView(imageView, itemParams);

                final int finalI = i;
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        entity.setPosition(finalI);
                        answers.put(entity.getCode(), horizontalOptions.get(finalI).getCode());
                        // every row of the matrix has an answer now
                        if (answers.size() == verticalOptions.size()) {
                            // This fires on every tap once all rows are answered, not only the
                            // first time.
                            listener.onAllAnswered();
                        }
                        // Rebinding every row clears the cell that was selected before in this
                        // row.
                        notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        return verticalOptions.size();
    }

    private static class MatrixViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout linearLayout;
        private TextView title;

        public MatrixViewHolder(View itemView) {
            super(itemView);
            linearLayout = (LinearLayout) itemView.findViewById(R.id.lnItem);
            title = (TextView) itemView.findViewById(R.id.tvName);
        }
    }
}

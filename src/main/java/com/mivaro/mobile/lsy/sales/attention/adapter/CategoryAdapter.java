/*
 * Shows a list of categories as plain text cells built in code, 40 dp high with 13 sp text. Each
 * bind reads the category's name, count and selected flag from its bean. The adapter never changes
 * the flag, so the caller sets it and then calls setData or notifies again.
 */
package com.mivaro.mobile.lsy.sales.attention.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.bean.GoodsCategoryBean;

import java.util.ArrayList;
import java.util.List;

/**
 * The category grid of the favourite and arrival notice lists: each category's name with its goods count, the
 * chosen one in orange; a tap goes to the listener with its position.
 */
public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface CategoryClickListener {
        void onCategoryClick(int position);
    }

    private final Context context;
    private final CategoryClickListener listener;
    private List<GoodsCategoryBean.DataBean> categories;

    public CategoryAdapter(Context context, List<GoodsCategoryBean.DataBean> categories, CategoryClickListener listener) {
        this.context = context;
        this.listener = listener;
        setData(categories);
    }

    public void setData(List<GoodsCategoryBean.DataBean> categories) {
        // The given list is held directly. Null becomes an empty list, so getItemCount can always
        // call size.
        this.categories = categories == null ? new ArrayList<GoodsCategoryBean.DataBean>() : categories;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView cell = new TextView(context);
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40, context.getResources().getDisplayMetrics());
        cell.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        cell.setGravity(Gravity.CENTER);
        cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        // An anonymous subclass is needed because RecyclerView.ViewHolder is abstract.
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        GoodsCategoryBean.DataBean category = categories.get(position);
        TextView cell = (TextView) holder.itemView;
        String name = category == null || category.getBunName() == null ? "" : category.getBunName();
        String quantity = category == null ? null : category.getQuantity();
        // Example: name Shoes with quantity 12 reads Shoes(12). An empty or null quantity leaves
        // just Shoes, and a null bean shows empty text, unselected.
        cell.setText(TextUtils.isEmpty(quantity) ? name : name + "(" + quantity + ")");
        boolean selected = category != null && category.isSelected();
        cell.setTextColor(context.getResources().getColor(selected ? R.color.pub_color_FF8A00 : R.color.pub_color_333333));
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The position is read at tap time rather than captured at bind, so it follows
                    // rows that have moved since. It can be RecyclerView.NO_POSITION, -1, for a
                    // holder that is being removed.
                    listener.onCategoryClick(holder.getAdapterPosition());
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return categories.size();
    }
}

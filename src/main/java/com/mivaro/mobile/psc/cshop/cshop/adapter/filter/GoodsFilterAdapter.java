/*
 * Lists the filter groups as collapsible sections, each with a title header and a nested
 * three-column grid. Each bind hands that grid's values to a fresh FilterValueAdapter. Binding
 * also reorders a "price" group's list in place so its first entry is a view-type-1 price row. It
 * then picks the item decoration and span sizes that let that row span the full width. Tapping a
 * header animates the nested grid between one row and its full height and flips the group's expand
 * flag.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter.filter;

import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.transition.ChangeBounds;
import android.transition.TransitionManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilter;
import com.mivaro.mobile.psc.cshop.cshop.model.filter.GoodsFilterValue;

import java.util.ArrayList;
import java.util.List;

/**
 * Description : 条件筛选Adapter
 */

public class GoodsFilterAdapter
        extends RecyclerView.Adapter {
    @Override

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // Every row is a ParentViewHolder, since createHolder builds only that type.
        this.bindViewHolder((ParentViewHolder) viewHolder, i);
    }

    @Override

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int n) {
        return this.createHolder(viewGroup, n);
    }

    private Context context;
    /**
     * Root for the ChangeBounds transition when a section expands or collapses.
     */
    private ViewGroup parentView;
    private List<GoodsFilter> filters;

    public GoodsFilterAdapter(ViewGroup parentView, List<GoodsFilter> filters) {
        this.parentView = parentView;
        this.filters = filters;
    }

    public ParentViewHolder createHolder(ViewGroup parent, int viewType) {
        // Must be assigned before the holder is constructed, because the ParentViewHolder
        // constructor builds its GridLayoutManager from this context.
        this.context = parent.getContext();
        return new ParentViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cshop_item_goods_filter_parent, parent, false));
    }

    public void bindViewHolder(ParentViewHolder holder, int position) {
        holder.bindParent(position);
    }

    @Override

    public int getItemCount() {
        return this.filters == null ? 0 : this.filters.size();
    }

    class ParentViewHolder
            extends RecyclerView.ViewHolder {
        private RecyclerView childList;
        private RelativeLayout headerLayout;
        private TextView titleView;
        private ImageView arrowView;
        private FilterValueAdapter childAdapter;
        private GridLayoutManager gridLayoutManager;

        ParentViewHolder(View itemView) {
            super(itemView);
            this.headerLayout = itemView.findViewById(R.id.layout_goods_filter_parent);
            this.titleView = itemView.findViewById(R.id.tv_goods_filter_parent_title);
            this.arrowView = itemView.findViewById(R.id.iv_goods_filter_parent_arrow);
            this.childList = itemView.findViewById(R.id.rv_goods_filter_child);
            // Three columns, orientation 1 (vertical), not reversed.
            this.gridLayoutManager = new GridLayoutManager(GoodsFilterAdapter.this.context, 3, 1, false);
            this.childList.setLayoutManager(this.gridLayoutManager);
            this.childList.setItemAnimator(new DefaultItemAnimator());
        }

        private void bindParent(int position) {
            final GoodsFilter filter = GoodsFilterAdapter.this.filters.get(position);
            if (filter == null) {
                return;
            }
            this.titleView.setText(filter.getFieldNameDesc());
            this.headerLayout.setOnClickListener(new View.OnClickListener() {
                @Override

                public void onClick(View v) {
                    // ChangeBounds transitions need API 19; on older devices the height simply
                    // jumps.
                    if (Build.VERSION.SDK_INT >= 19) {
                        TransitionManager.beginDelayedTransition(GoodsFilterAdapter.this.parentView, new ChangeBounds());
                    }
                    // The cast requires the nested list's parent to be a LinearLayout.
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) ParentViewHolder.this.childList.getLayoutParams();
                    if (filter.isExpand()) {
                        // Collapsing keeps only the first row: that holder's view height plus 10
                        // pixels, which matches gridDecoration's 10-pixel top offset. For example,
                        // an 80-pixel chip gives 90.
                        layoutParams.height = ParentViewHolder.this.childList.findViewHolderForAdapterPosition(0).itemView.getHeight() + 10;
                        ParentViewHolder.this.arrowView.setImageResource(R.drawable.cshop_ic_arrow_down_filter);
                    } else {
                        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        ParentViewHolder.this.arrowView.setImageResource(R.drawable.cshop_ic_arrow_up_filter);
                    }
                    ParentViewHolder.this.childList.requestLayout();
                    // The flag flips after the layout change, so isExpand above reflects the state
                    // before this tap.
                    filter.setExpand(!filter.isExpand());
                }
            });
            List<GoodsFilterValue> values = GoodsFilterAdapter.this.filters.get(position).getValues();
            if (values == null || values.size() == 0) {
                // An empty price group still gets one price row so a range can be typed. The new
                // list is stored back on the filter, so later binds see a size-1 list whose first
                // entry is already the price row and add nothing.
                if ("price".equals(filter.getFieldName())) {
                    values = new ArrayList<>();
                    GoodsFilterValue value = new GoodsFilterValue();
                    value.setViewType(1);
                    values.add(value);
                    GoodsFilterAdapter.this.filters.get(position).setValues(values);
                } else {
                    this.childList.setVisibility(View.GONE);
                }
            } else {
                this.childList.setVisibility(View.VISIBLE);
                // 价格
                if ("price".equals(filter.getFieldName())) {
                    // values is the filter's own list, so this insert persists. The view-type
                    // check stops a second price row being added on rebind.
                    if (filter.getValues().get(0).getItemViewType() != 1) {
                        GoodsFilterValue value = new GoodsFilterValue();
                        value.setViewType(1);
                        values.add(0, value);
                    }
                }
                // The arrow shows only when there are more entries than fit one three-column row.
                // A price group counts its price row, so a price row plus 3 chips makes 4 and
                // shows the arrow.
                if(values.size()<=3){
                    arrowView.setVisibility(View.GONE);
                }else{
                    arrowView.setVisibility(View.VISIBLE);
                }
            }
            this.applyDecoration(filter.getFieldName());
            // The child adapter's multiSelect is true only when getIsMultiSel() returns "0". A
            // price row sets it to true anyway once bound.
            boolean multiSelect = "0".equals(filter.getIsMultiSel());
            // Each bind creates a new child adapter, so selectedValue and hasPriceRange start
            // fresh. The checked flags live in the GoodsFilterValue entries and carry over.
            this.childAdapter = new FilterValueAdapter(values, multiSelect);
            this.childList.setAdapter(this.childAdapter);
        }

        /**
         * 根据筛选类型的不同添加不同的样式
         */
        private void applyDecoration(String fieldName) {
            if ("price".equals(fieldName)) {
                // Removing before adding keeps repeated binds from stacking the same decoration.
                this.childList.removeItemDecoration(this.priceDecoration);
                this.childList.addItemDecoration(this.priceDecoration);
                this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override

                    public int getSpanSize(int position) {
                        // The price row at position 0 spans all three columns, so chips start at
                        // position 1.
                        return position == 0 ? 3 : 1;
                    }
                });
            } else {
                this.childList.removeItemDecoration(this.gridDecoration);
                this.childList.addItemDecoration(this.gridDecoration);
                this.gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                    @Override

                    public int getSpanSize(int position) {
                        return 1;
                    }
                });
            }
        }

        //每行3个item，按列设置左右间距，顶部间距10
        private RecyclerView.ItemDecoration gridDecoration = new RecyclerView.ItemDecoration() {
            @Override

            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // The column is position % 3. For example, position 5 gives 2, the third column,
                // with left 10 and right 20.
                int position = parent.getChildAdapterPosition(view);
                outRect.top = 10;
                if (position % 3 == 0) {
                    //第一列
                    outRect.left = 20;
                } else if (position % 3 == 2) {
                    //第三列
                    outRect.left = 10;
                    outRect.right = 20;
                } else {
                    //第二列
                    outRect.left = 10;
                }
            }

        };
        private RecyclerView.ItemDecoration priceDecoration = new RecyclerView.ItemDecoration() {
            @Override

            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Chips here start at position 1, after the full-width price row, so the column
                // follows (position - 1) % 3. Position 4 gives 4 % 3 = 1, the first column of the
                // second chip row. Position 3 gives 0, the third column.
                int position = parent.getChildAdapterPosition(view);
                switch (position) {
                    case 0:
                        //自定义价格
                        outRect.top = 10;
                        outRect.left = 20;
                        outRect.right = 20;
                        outRect.bottom = 20;
                        break;
                    default:
                        if (position % 3 == 1) {
                            //第一列
                            outRect.left = 20;
                        } else if (position % 3 == 0) {
                            //第三列
                            outRect.left = 10;
                            outRect.right = 20;
                        } else {
                            //第二列
                            outRect.left = 10;
                        }
                        outRect.bottom = 10;
                        break;
                }
            }

        };
    }


}

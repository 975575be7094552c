/*
 * Adapter that shows a list of distributors, each row with a name, an "all products" text and two
 * flowing tag rows for brands and categories. RecyclerView calls onCreateViewHolder and
 * onBindViewHolder, which hand off to createItemHolder and bindItemView. Rows change only through
 * setDistributors, appendDistributors and clearDistributors, each of which refreshes the whole
 * list. The showAllProduct flag, fixed at construction, is passed back unchanged to the optional
 * click listener.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.EmptyUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.TagsHorizonLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean;

import java.util.ArrayList;
import java.util.List;

public class DistributorListAdapter extends RecyclerView.Adapter {
    private Context context;
    /**
     * Owned by the adapter and never reassigned; callers' lists are copied in with addAll, so
     * later changes to a caller's list do not reach the adapter.
     */
    private List<DistributorBean.Data.DistributorVo> distributors = new ArrayList<>();
    private boolean showAllProduct;
    private DistributorClickListener listener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemHolder is the only holder factory and there is a single
        // view type.
        bindItemView((DistributorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public DistributorListAdapter(Context context,boolean showAllProduct) {
        this.context = context;
        this.showAllProduct = showAllProduct;
    }

    public void setListener(DistributorClickListener listener) {
        this.listener = listener;
    }

    public DistributorViewHolder createItemHolder(ViewGroup parent, int viewType) {
        View itemView;
        // Passing parent with false gives the row its layout params from the RecyclerView without
        // attaching it, since RecyclerView attaches rows itself.
        itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsy_search_act_psc_distributor_item, parent, false);
        return new DistributorViewHolder(itemView);
    }


    public void bindItemView(final DistributorViewHolder holder, final int position) {
        // On an out-of-range position or a null entry the method returns early, so a recycled
        // holder keeps whatever the previous row had shown.
        if (distributors == null || distributors.size() <= position) {
            return;
        }
        final DistributorBean.Data.DistributorVo distributor = distributors.get(position);

        if (distributor == null) {
            return;
        }
        holder.nameText.setText(distributor.getDistributorName());

        // The listener field is read at click time, so a listener set after binding still receives
        // clicks; the position is the one captured at bind time.
        holder.allProductText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onDistributorClick(distributor, position, showAllProduct);
                }
            }
        });
        if(showAllProduct){
            holder.allProductText.setText("");
        }else {
            holder.allProductText.setText("");
        }
        fillBrandTags(holder.brandTags,distributor.getBrandList());
        fillCategoryTags(holder.categoryTags,distributor.getCategoryList());
    }

    private void fillCategoryTags(TagsHorizonLayout layout, List<DistributorBean.Data.DistributorVo.CategoryVO> categories){
        // Holders are recycled, so old tags must be cleared first or a row would keep the previous
        // distributor's tags alongside the new ones.
        layout.removeAllViews();
        if(EmptyUtils.isNotEmpty(categories)){
            for (DistributorBean.Data.DistributorVo.CategoryVO bean: categories
            ) {
                // A fresh tag view is inflated for each category on every bind; an empty or null
                // list leaves the row empty.
                TextView tv = (TextView)LayoutInflater.from(context).inflate(R.layout.lsy_search_item_distributor_flowlayout_textview,layout, false);
                tv.setText(bean.getCategoryName());
                layout.addView(tv);
            }
        }
    }

    private void fillBrandTags(TagsHorizonLayout layout, List<DistributorBean.Data.DistributorVo.BrandResultVO> brands){
        // Same clearing as for categories, for the same recycling reason.
        layout.removeAllViews();
        if(EmptyUtils.isNotEmpty(brands)){
            for (DistributorBean.Data.DistributorVo.BrandResultVO bean: brands
            ) {
                TextView tv = (TextView)LayoutInflater.from(context).inflate(R.layout.lsy_search_item_distributor_flowlayout_textview,layout, false);
                tv.setText(bean.getBrandName());
                layout.addView(tv);
            }
        }
    }

    @Override
    public int getItemCount() {
        return distributors == null ? 0 : distributors.size();
    }

    public void setDistributors(List<DistributorBean.Data.DistributorVo> list) {
        distributors.clear();
        // The list must not be null, since addAll throws on null.
        distributors.addAll(list);
        notifyDataSetChanged();
    }

    public void appendDistributors(List<DistributorBean.Data.DistributorVo> list) {
        distributors.addAll(list);
        // Notifies the whole data set rather than the appended range, so every visible row is
        // rebound.
        notifyDataSetChanged();
    }

    public void clearDistributors(){
        if(distributors != null){
            distributors.clear();
        }
        notifyDataSetChanged();
    }


    class DistributorViewHolder  extends RecyclerView.ViewHolder{
        TextView nameText;
        TextView allProductText;
        TagsHorizonLayout brandTags;
        TagsHorizonLayout categoryTags;

        /**
         * View lookups happen once per holder here, so binding does no searching.
         */
        public DistributorViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.tv_distributor_name);
            allProductText = itemView.findViewById(R.id.tv_distributor_all_product);
            brandTags = itemView.findViewById(R.id.flowlayout_brandList);
            categoryTags = itemView.findViewById(R.id.flowlayout_categoryList);
        }
    }

    public interface DistributorClickListener{
        /**
         * The showAllProduct value lets one listener tell apart adapters built with different
         * flags.
         */
        void onDistributorClick(DistributorBean.Data.DistributorVo distributor, int index, boolean showAllProduct);
    }
}

/*
 * Feeds a RecyclerView with one row per distributor entry. Each row shows the distributor name, an
 * action label, and two tag strips filled from the entry's brand and category lists. Rows are
 * inflated in createHolder and filled in bindHolder, and the RecyclerView callbacks delegate to
 * both. Taps on the action label and long presses on the whole row go to the listener along with
 * the row's position. setData replaces the list, appendData extends it and removeItem shortens it,
 * and each of these refreshes the whole list.
 */
package com.mivaro.mobile.psc.myinfo.collection.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.myinfo.collection.bean.CollectionStoreBean;
import com.mivaro.mobile.psc.myinfo.collection.customerview.TagsHorizonLayout;

import java.util.ArrayList;
import java.util.List;

public class DistributorAdapter extends RecyclerView.Adapter {

    /**
     * Callbacks for row gestures. onItemClick also receives the bound entry, while onItemLongClick
     * receives only the position, which getDistributorCode can turn into a code.
     */
    public interface DistributorListener {
        void onItemClick(CollectionStoreBean.DataBean.DataListBean data, int position);
        void onItemLongClick(int position);
    }

    /**
     * Created empty in the constructor and afterwards only cleared or filled, so getItemCount
     * reads it without a null check.
     */
    private List<CollectionStoreBean.DataBean.DataListBean> dataList;

    private Context context;

    private DistributorListener listener;

    /**
     * Fixed at construction; it decides which of two label texts the action view shows in every
     * row.
     */
    private boolean showAllProducts;

    public DistributorAdapter(Context context, DistributorListener listener, boolean showAllProducts) {
        this.dataList = new ArrayList<>();
        this.context = context;
        this.listener = listener;
        this.showAllProducts = showAllProducts;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns holders built by createHolder.
        bindHolder((DistributorViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public DistributorViewHolder createHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent but without attaching lets RecyclerView add the view itself,
        // while the row still gets layout params generated by the parent.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.act_psc_distributor_item, parent, false);
        return new DistributorViewHolder(view);
    }

    public void bindHolder(DistributorViewHolder holder, final int position) {
        // A position past the end returns early and leaves the recycled row as it was.
        if (dataList == null || dataList.size() <= position) {
            return;
        }
        final CollectionStoreBean.DataBean.DataListBean bean = dataList.get(position);
        if (bean == null) {
            return;
        }
        holder.nameView.setText(bean.getDistributorName());
        if (showAllProducts) {
            holder.allProductView.setText("全部商品");
        } else {
            holder.allProductView.setText("进入店铺");
        }

        // The listeners capture this position. It stays correct because every change to the list
        // calls notifyDataSetChanged, which rebinds rows with their new positions.
        holder.allProductView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onItemClick(bean, position);
                }
            }
        });

        holder.rootView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (listener != null) {
                    listener.onItemLongClick(position);
                }
                // Returning true consumes the long press, so no normal click follows it.
                return true;
            }
        });
        fillBrandTags(holder.brandTags, bean.getBrandList());
        fillCategoryTags(holder.categoryTags, bean.getCategoryList());
    }


    @Override
    public int getItemCount() {
        return dataList.size();
    }


    /**
     * Replaces the contents. A null or empty list leaves the adapter empty, and the full refresh
     * rebinds every visible row.
     */
    public void setData(List<CollectionStoreBean.DataBean.DataListBean> list) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        dataList.clear();
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Adds a page after the current entries. With null or empty input nothing is added, but the
     * list still refreshes.
     */
    public void appendData(List<CollectionStoreBean.DataBean.DataListBean> list) {
        if (dataList == null) {
            dataList = new ArrayList<>();
        }
        if (list != null && list.size() > 0) {
            dataList.addAll(list);
        }
        notifyDataSetChanged();
    }

    /**
     * Out-of-range positions are ignored without a refresh. For example, with three entries
     * removeItem(3) does nothing and removeItem(2) drops the last one.
     */
    public void removeItem(int position) {
        if (GeneralUtils.isNotNullOrZeroSize(dataList) && position >= 0
                && position < dataList.size()) {
            dataList.remove(position);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns null when the position is out of range or the entry there is null, so callers must
     * check the result.
     */
    public String getDistributorCode(int posistion) {
        if (dataList != null && posistion >= 0 && posistion < dataList.size()) {
            CollectionStoreBean.DataBean.DataListBean bean = dataList.get(posistion);
            if (bean != null) {
                return bean.getDistributorCode();
            }
        }
        return null;
    }


    /**
     * Gives the same value as getItemCount, with 0 for an empty list.
     */
    public int getDataSize() {
        if (GeneralUtils.isNotNullOrZeroSize(dataList)) {
            return dataList.size();
        }
        return 0;
    }


    private void fillCategoryTags(TagsHorizonLayout layout, List<CollectionStoreBean.DataBean.DataListBean.CategoryListBean> categoryList) {
        // Clearing first is needed because holders are recycled; without it, a reused row would
        // keep the tags of the entry it showed before. Each tag is inflated against the layout so
        // it gets margin-aware params, which TagsHorizonLayout casts to MarginLayoutParams when it
        // trims the row.
        layout.removeAllViews();
        if (GeneralUtils.isNotNullOrZeroSize(categoryList)) {
            for (CollectionStoreBean.DataBean.DataListBean.CategoryListBean bean : categoryList) {
                TextView view = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_distributor_flowlayout_textview, layout, false);
                view.setText(bean.getCategoryName());
                layout.addView(view);
            }
        }
    }


    private void fillBrandTags(TagsHorizonLayout layout, List<CollectionStoreBean.DataBean.DataListBean.BrandListBean> brandList) {
        // Follows the same steps as fillCategoryTags but reads brand names. Any tags that
        // TagsHorizonLayout dropped on an earlier layout are rebuilt here on every bind.
        layout.removeAllViews();
        if (GeneralUtils.isNotNullOrZeroSize(brandList)) {
            for (CollectionStoreBean.DataBean.DataListBean.BrandListBean bean : brandList) {
                TextView view = (TextView) LayoutInflater.from(context)
                        .inflate(R.layout.item_distributor_flowlayout_textview, layout, false);
                view.setText(bean.getBrandName());
                layout.addView(view);
            }
        }
    }


    /**
     * Looks up the row's child views once per inflated row, so bindHolder does not search the view
     * tree on each bind.
     */
    class DistributorViewHolder extends RecyclerView.ViewHolder {

        View rootView;

        TextView nameView;

        TagsHorizonLayout categoryTags;

        TagsHorizonLayout brandTags;

        TextView allProductView;

        public DistributorViewHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            nameView = (TextView) itemView.findViewById(R.id.tv_distributor_name);
            allProductView = (TextView) itemView.findViewById(R.id.tv_distributor_all_product);
            brandTags = (TagsHorizonLayout) itemView.findViewById(R.id.flowlayout_brandList);
            categoryTags = (TagsHorizonLayout) itemView.findViewById(R.id.flowlayout_categoryList);
        }
    }
}

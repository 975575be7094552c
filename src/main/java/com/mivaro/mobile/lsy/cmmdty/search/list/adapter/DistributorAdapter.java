/*
 * Shows distributors in a RecyclerView, one row per DistributorVo with its name, an action button
 * and two tag rows filled with brand and category names. onCreateViewHolder and onBindViewHolder
 * forward to createItemViewHolder and bindViewHolder, which inflate the row layout and fill it
 * from the shared distributors list. Callers change that list through replaceDistributors,
 * addDistributors or clearDistributors, and each of these ends with notifyDataSetChanged so every
 * visible row is rebound. A tap on the button reaches the OnDistributorClickListener with the
 * row's item, its position and the allProductMode flag fixed at construction.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.TagsHorizonLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.DistributorBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 经销商列表适配器，展示经销商名称、品牌和品类。
 */
public class DistributorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared by all instances; each PatchProxy.proxy call in this class receives it
     * together with a distinct numeric id for the calling method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context context;
    /**
     * Fixed at construction; it picks the button label for every row and is handed unchanged to
     * the click listener.
     */
    private boolean allProductMode;
    /**
     * Backing list for all rows; it starts empty and is only cleared or appended to in place,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<DistributorBean.Data.DistributorVo> distributors = new ArrayList<>();
    /**
     * Optional; while it is null, taps on the button do nothing.
     */
    private OnDistributorClickListener itemListener;

    public DistributorAdapter(Context context, boolean allProductMode) {
        this.context = context;
        this.allProductMode = allProductMode;
    }

    public void setItemListener(OnDistributorClickListener itemListener) {
        this.itemListener = itemListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only factory used here and it always
        // returns a DistributorViewHolder.
        this.bindViewHolder((DistributorViewHolder) holder, position);
    }

    public DistributorViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // PatchProxy.proxy is asked first; when it reports isSupported, its result is returned and
        // the inflation below is skipped. The same guard opens every other method here that
        // carries a numeric id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13500, new Class[]{ViewGroup.class, Integer.TYPE}, DistributorViewHolder.class);
        if (result.isSupported) {
            return (DistributorViewHolder) result.result;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsy_search_act_psc_distributor_item, parent, false);
        return new DistributorViewHolder(itemView);
    }

    /**
     * Fills one row from distributors.get(position). When position is out of range or the item is
     * null it returns early and leaves the recycled row showing whatever it held before.
     */
    public void bindViewHolder(DistributorViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)},
                this, changeQuickRedirect, false, 13501, new Class[]{DistributorViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.distributors == null || this.distributors.size() <= position) {
            return;
        }

        DistributorBean.Data.DistributorVo distributorVo = this.distributors.get(position);
        if (distributorVo == null) {
            return;
        }

        holder.distributorName.setText(distributorVo.getDistributorName());

        // A new listener is set on every bind and captures this item and this position, so a
        // recycled row reports its current distributor, not the one it showed earlier.
        holder.allProductButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13509, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener == null) {
                    return;
                }
                itemListener.onDistributorClick(distributorVo, position, allProductMode);
            }
        });
        // The label depends only on allProductMode, so every row in one adapter shows the same
        // text.
        if (allProductMode) {
            holder.allProductButton.setText("\u5168\u90e8\u5546\u54c1");
        } else {
            holder.allProductButton.setText("\u8fdb\u5165\u5e97\u94fa");
        }

        // Brands go to brandLayout and categories to categoryLayout; each helper clears its layout
        // first, so a null or empty list leaves that row of tags empty.
        bindBrands(holder.brandLayout, distributorVo.getBrandList());
        bindCategories(holder.categoryLayout, distributorVo.getCategoryList());

    }

    private void bindCategories(TagsHorizonLayout brandLayout,
                                List<DistributorBean.Data.DistributorVo.CategoryVO> categoryList) {

        if (PatchProxy.proxy(new Object[]{brandLayout, categoryList},
                this, changeQuickRedirect, false, 13502, new Class[]{TagsHorizonLayout.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // removeAllViews runs before the emptiness check, so tags from the row's previous item are
        // removed even when categoryList is null or empty.
        brandLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(categoryList)) {
            for (DistributorBean.Data.DistributorVo.CategoryVO brandResultVO : categoryList) {
                // One TextView is inflated per category with attachToRoot false and then added
                // explicitly; three categories give exactly three tags, in list order.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.lsy_search_item_distributor_flowlayout_textview, brandLayout, false);
                textView.setText(brandResultVO.getCategoryName());
                brandLayout.addView(textView);
            }
        }

    }

    private void bindBrands(TagsHorizonLayout brandLayout,
                            List<DistributorBean.Data.DistributorVo.BrandResultVO> brandList) {
        if (PatchProxy.proxy(new Object[]{brandLayout, brandList},
                this, changeQuickRedirect, false, 13503, new Class[]{TagsHorizonLayout.class, List.class}, Void.TYPE).isSupported) {
            return;
        }

        // Same clearing rule as for categories: stale brand tags from a recycled row are dropped
        // before any new ones are added.
        brandLayout.removeAllViews();
        if (CollectionUtils.isNotEmpty(brandList)) {
            for (DistributorBean.Data.DistributorVo.BrandResultVO brandResultVO : brandList) {
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.lsy_search_item_distributor_flowlayout_textview, brandLayout, false);
                textView.setText(brandResultVO.getBrandName());
                brandLayout.addView(textView);
            }
        }

    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13504, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result);
        }

        // Falls back to 0 when the list is null, so the RecyclerView sees an empty list instead of
        // failing.
        return this.distributors != null ? this.distributors.size() : 0;
    }

    /**
     * Replaces all rows with the given list. The argument must be non-null, because addAll is
     * called on it without a check.
     */
    public void replaceDistributors(List<DistributorBean.Data.DistributorVo> distributors) {
        if (PatchProxy.proxy(new Object[]{distributors}, this, changeQuickRedirect, false, 13505, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.distributors.clear();
        this.distributors.addAll(distributors);
        notifyDataSetChanged();
    }

    /**
     * Appends after the existing rows, which suits paging. It needs a non-null list like
     * replaceDistributors, and it rebinds every row rather than only the inserted range.
     */
    public void addDistributors(List<DistributorBean.Data.DistributorVo> distributors) {
        if (PatchProxy.proxy(new Object[]{distributors}, this, changeQuickRedirect, false, 13507, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        this.distributors.addAll(distributors);
        notifyDataSetChanged();
    }

    public void clearDistributors() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != distributors) {
            this.distributors.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Looks up the four row views once per holder. findViewById returns null for an id missing
     * from the inflated layout, and binding would then fail.
     */
    class DistributorViewHolder extends RecyclerView.ViewHolder {

        TextView distributorName;
        TextView allProductButton;
        TagsHorizonLayout brandLayout;
        TagsHorizonLayout categoryLayout;

        public DistributorViewHolder(View itemView) {
            super(itemView);

            distributorName = itemView.findViewById(R.id.tv_distributor_name);
            allProductButton = itemView.findViewById(R.id.tv_distributor_all_product);
            brandLayout = itemView.findViewById(R.id.flowlayout_brandList);
            categoryLayout = itemView.findViewById(R.id.flowlayout_categoryList);
        }
    }

    /**
     * Receives the tapped distributor, its adapter position as captured at bind time, and the
     * adapter's allProductMode.
     */
    public interface OnDistributorClickListener {
        void onDistributorClick(DistributorBean.Data.DistributorVo distributorVo, int position, boolean allProductMode);
    }
}

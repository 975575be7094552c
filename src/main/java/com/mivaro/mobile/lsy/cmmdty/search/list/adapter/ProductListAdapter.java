/*
 * Shows product beans in a RecyclerView, one inflated product item per entry. The constructor
 * reads a placeholder image and the mall-link visibility from AbTestConfig once, and every
 * ProductViewHolder applies these when it is created. The constructor also builds the
 * GoodsViewBinder that fills each field. Binding a row runs bindProductStatus, then
 * bindProductFields, wires the standard-image click to the ProductClickListener, and logs a search
 * event. setItems replaces the list, appendItems adds to it and clearItems empties it, and each of
 * them ends with notifyDataSetChanged.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.R;
import com.mivaro.mobile.lsy.cmmdty.search.list.binder.BinderContext;
import com.mivaro.mobile.lsy.cmmdty.search.list.binder.GoodsViewBinder;
import com.mivaro.mobile.lsy.cmmdty.search.list.binder.ProductClickListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.AbTestConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.ListConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.GoodItemLeftView;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.TagsFixedHorizonLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.list.util.UserCodeUtil;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Passed to every PatchProxy.proxy call here. When the proxy reports isSupported, the method
     * skips its body and returns the proxy's result, if it has one.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured once in the constructor and read by each new holder, so a config value read later
     * does not reach rows created with the old one.
     */
    private int placeholderRes;
    private boolean showMallLink, statEnabled;
    /**
     * The adapter keeps this one list for its whole life. setItems, appendItems and clearItems
     * change its contents in place, and getItems hands out the same instance.
     */
    private List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> productList = new ArrayList<>();
    private ProductClickListener listener;
    private GoodsViewBinder goodsBinder;
    /**
     * Only stored and returned through the accessors; nothing else in this class reads it.
     */
    private String keyword;

    /**
     * 构造函数
     *
     * @param context
     * @param listener
     * @param statEnabled
     */
    public ProductListAdapter(Context context, ProductClickListener listener, boolean statEnabled) {
        this.listener = listener;
        this.statEnabled = statEnabled;
        // The A/B config is read once per adapter, not on every bind.
        AbTestConfig abTestConfig = new AbTestConfig();
        ListConfig listConfig = abTestConfig.getConfig();
        placeholderRes = listConfig.getPlaceholderRes();
        showMallLink = listConfig.isShowMallLink();
        goodsBinder = new GoodsViewBinder(new BinderContext(context));

    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    /**
     * 创建holder
     *
     * @param parent
     * @param viewType
     * @return
     */
    public ProductViewHolder createProductHolder(ViewGroup parent, int viewType) {
        // viewType is ignored, so every row inflates the same product item layout.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13446, new Class[]{ViewGroup.class, Integer.TYPE}, ProductViewHolder.class);
        if (result.isSupported) {
            return (ProductViewHolder) result.result;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsy_search_sample_out_act_psc_commdty_item, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createProductHolder(parent, viewType);
    }

    /**
     * 绑定数据
     *
     * @param holder
     * @param position
     */
    public void bindViewHolder(final ProductViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 13447, new Class[]{ProductViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Returns without binding anything when the position is past the end or the bean is null.
        if (productList == null || productList.size() <= position) return;
        final PSCGoodsModel.DataBean.DataListBean.ProductListBean product = productList.get(position);
        if (product == null) return;

        // Status is bound first. bindProductFields later reads holder.leftView.hasTag() and the
        // visibility of the image container, and both of those views are handed to the binder here
        // beforehand.
        bindProductStatus(holder, product);

        bindProductFields(holder, product);

        // A new listener is set on every bind, capturing this row's product, so a recycled row
        // reports its current product and not an older one.
        holder.standardImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 13454, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                if (listener != null) {
                    listener.onProductClick(product);
                }
            }
        });

        // Runs after field binding because it passes whether priceView ended up VISIBLE. The first
        // argument is the inverse of statEnabled.
        SearchStatistics.logSearchEvent(!statEnabled, holder.priceView.getVisibility() == View.VISIBLE, position, product.getSupplierName(), product.getPartNumber());
    }

    /**
     * 绑定商品基本数据
     *
     * @param holder
     * @param product
     */
    private void bindProductFields(final ProductViewHolder holder, final PSCGoodsModel.DataBean.DataListBean.ProductListBean product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 13448, new Class[]{ProductViewHolder.class, PSCGoodsModel.DataBean.DataListBean.ProductListBean.class}, Void.TYPE).isSupported)
            return;
        goodsBinder.bindTitle(holder.nameView, product.getSupplierCode(), product.getCmmdtyName(), product.getCmmdtyTitle(), product.getCmmdtyCoreParams());
        goodsBinder.bindPrice(holder.priceView, product.getShowPrice());
        goodsBinder.bindSaleCount(holder.saleOutView, product.getSaleCount());
        goodsBinder.bindSupplier(holder.supplierView, product.getSupplierName());
        goodsBinder.bindProfit(holder.profitView, product.getGrossProfit());
        goodsBinder.bindSellingPoints(holder.sellingPointView, product.getCharacteristicList());
        goodsBinder.bindPraise(holder.praiseView, product.getPraiseCount(), product.getPraiseRate());
        // The first argument is true when the left view carries no tag.
        goodsBinder.updateTitleLayout(!holder.leftView.hasTag(), holder.nameView, holder.priceView);

        goodsBinder.bindGoodsTags(holder.goodTagsLayout, product.getGoodsTagList());
        goodsBinder.bindCoreParamTags(holder.kernelParamTags, product.getCmmdtyCoreParams());
        goodsBinder.bindActivityTags(holder.activityTags, product.getActTagList());

        // Receives the click listener as well as the three sample-related text views and the whole
        // product.
        goodsBinder.bindSampleStat(holder.sampleStatView, listener, holder.sampleNumberView, holder.outSampleView, product);

        // The container is the direct parent of the standard image, the same view that
        // bindProductStatus passed to bindStockStatus.
        View containerView = (View) holder.standardImage.getParent();
        // The product counts as reserved only when getReservedGoods() equals "1"; any other value,
        // including null, counts as not reserved.
        goodsBinder.bindReserved("1".equals(product.getReservedGoods()), containerView);
        // This check runs after bindReserved, so for a user with a user code it overrides a
        // VISIBLE container. For example, a reserved product whose container was shown ends up
        // GONE.
        if (UserCodeUtil.hasUserCode() && containerView.getVisibility() == View.VISIBLE)
            containerView.setVisibility(View.GONE);
    }

    /**
     * 绑定商品状态数据
     *
     * @param holder
     * @param product
     */
    private void bindProductStatus(ProductViewHolder holder, PSCGoodsModel.DataBean.DataListBean.ProductListBean product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 13449, new Class[]{ProductViewHolder.class, PSCGoodsModel.DataBean.DataListBean.ProductListBean.class}, Void.TYPE).isSupported)
            return;
        View containerView = (View) holder.standardImage.getParent();
        // Stock status, the stock message and the show price go to the binder together, along with
        // both the left view and the image container.
        goodsBinder.bindStockStatus(holder.leftView, containerView, product.getStockStatus(), product.getStockStatusMsg(), product.getShowPrice());
        goodsBinder.bindImages(holder.leftView.getGoodsImageView(), product.getImageUrlList());
        goodsBinder.bindExplosiveTags(holder.leftView, product.getExplosiveTagList());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13450, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return productList != null ? productList.size() : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // This cast is sound because onCreateViewHolder only ever creates ProductViewHolder
        // instances.
        bindViewHolder((ProductViewHolder) holder, position);
    }

    /**
     * 初始化数据
     *
     * @param beans
     */
    public void setItems(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> beans) {
        if (PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 13451, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }

        // The old contents are cleared first, so a null or empty beans leaves the list empty and
        // the view shows no rows.
        productList.clear();
        if (CollectionUtils.isNotEmpty(beans)) {
            productList.addAll(beans);
        }
        notifyDataSetChanged();
    }

    /**
     * 添加数据
     *
     * @param beans
     */
    public void appendItems(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> beans) {
        if (PatchProxy.proxy(new Object[]{beans}, this, changeQuickRedirect, false, 13452, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty beans leaves the list unchanged, but a full refresh is still requested.
        if (CollectionUtils.isNotEmpty(beans)) {
            productList.addAll(beans);
        }
        notifyDataSetChanged();
    }

    /**
     * 清空数据
     */
    public void clearItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13453, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (productList != null) {
            productList.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so a caller's changes alter what the adapter shows
     * without any notification.
     */
    public List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> getItems() {
        return productList;
    }

    /**
     * A non-static inner class, so it can read the adapter's placeholderRes and showMallLink while
     * it is being built.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView nameView, priceView, saleOutView;
        TextView supplierView, profitView, praiseView;
        TextView sellingPointView;
        TextView gotoMallView;
        TextView sampleStatView, sampleNumberView, outSampleView;
        ViewGroup tagsContainer;
        GoodItemLeftView leftView;
        ImageView standardImage;
        TagsFixedHorizonLayout goodTagsLayout;
        TagsFixedHorizonLayout kernelParamTags;
        TagsFixedHorizonLayout activityTags;

        public ProductViewHolder(View itemView) {
            super(itemView);
            goodTagsLayout = (TagsFixedHorizonLayout) itemView.findViewById(R.id.tags_good);
            kernelParamTags = (TagsFixedHorizonLayout) itemView.findViewById(R.id.tags_kernel_param);
            activityTags = (TagsFixedHorizonLayout) itemView.findViewById(R.id.tags_activities);
            nameView = (TextView) itemView.findViewById(R.id.goods_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_sale_price);
            saleOutView = (TextView) itemView.findViewById(R.id.tv_sale_out);
            supplierView = (TextView) itemView.findViewById(R.id.tv_supplier);
            leftView = (GoodItemLeftView) itemView.findViewById(R.id.goodlist_left);
            standardImage = (ImageView) itemView.findViewById(R.id.iv_goods_standard);
            profitView = (TextView) itemView.findViewById(R.id.tv_profit);
            praiseView = (TextView) itemView.findViewById(R.id.tv_estimate);
            sellingPointView = (TextView) itemView.findViewById(R.id.tv_selling_points);
            tagsContainer = (ViewGroup) itemView.findViewById(R.id.tags);
            gotoMallView = (TextView) itemView.findViewById(R.id.tv_goto_mall);

            // The placeholder and the mall-link visibility are applied once, when the holder is
            // created, and nothing in this adapter resets them during binding.
            standardImage.setImageResource(placeholderRes);
            gotoMallView.setVisibility(showMallLink ? View.VISIBLE : View.GONE);

            sampleStatView = (TextView) itemView.findViewById(R.id.iv_sample_stat);
            sampleNumberView = (TextView) itemView.findViewById(R.id.sample_number);
            outSampleView = (TextView)itemView.findViewById(R.id.out_sample);
        }
    }
}

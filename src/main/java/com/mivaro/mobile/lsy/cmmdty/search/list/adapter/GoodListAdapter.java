/*
 * Shows product rows in a RecyclerView and reports each row once to an optional ExposureCallback,
 * the first time the list reaches its position. A GoodsViewBinder built from the given Context
 * does the per-field work. bindViewHolder binds stock status, images and explosive tags first,
 * then text fields and tag rows, then sets click listeners and logs a statistics event. The
 * products list is shared state changed through replaceProducts, addProducts and clearProducts,
 * each ending with notifyDataSetChanged; replace and clear also reset the exposure mark, so a
 * fresh list is reported again from position 0. Values from AbTestConfig are read once in the
 * constructor and applied as each holder is created.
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
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.AbTestConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.config.abtest.ListConfig;
import com.mivaro.mobile.lsy.cmmdty.search.list.listener.GoodsClickListener;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.GoodItemLeftView;
import com.mivaro.mobile.lsy.cmmdty.search.list.customview.TagsFixedHorizonLayout;
import com.mivaro.mobile.lsy.cmmdty.search.list.model.PSCGoodsModel;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.ExposureCallback;
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器，首次展示到的商品项会回调曝光。
 */
public class GoodListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared; every PatchProxy.proxy call here receives it along with a numeric id
     * unique to the calling method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String sourceTag;
    /**
     * Passed negated as the first argument to SearchStatistics.logSearchEvent on every bind.
     */
    private boolean singleColumn;
    private List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products = new ArrayList<>();
    private GoodsClickListener itemListener;
    private GoodsViewBinder dataBinder;         //数据绑定器
    /**
     * Optional; while it is null no exposure is reported and lastExposedPosition stays where it
     * was.
     */
    private ExposureCallback exposureCallback;
    /**
     * Highest position already reported to exposureCallback; -1 means none yet, so position 0
     * qualifies. replaceProducts and clearProducts reset it to -1, but addProducts does not.
     */
    private int lastExposedPosition = -1;
    /**
     * Read from the A/B config at construction; each new holder shows or hides its mall link view
     * according to it.
     */
    private boolean showGotoMall;
    /**
     * Image resource put on each holder's standardImage once, when the holder is created, not on
     * each bind.
     */
    private int placeholderImageRes;

    public GoodListAdapter(Context context, GoodsClickListener itemListener, boolean singleColumn) {
        this.itemListener = itemListener;
        this.singleColumn = singleColumn;
        // Both config values are copied into primitive fields here, so they stay fixed for this
        // adapter's lifetime.
        ListConfig abTestCfg = new AbTestConfig().getConfig();
        this.placeholderImageRes = abTestCfg.getPlaceholderRes();
        showGotoMall = abTestCfg.isShowMallLink();

        // The Context is kept only inside the binder through BinderContext; the adapter itself
        // stores no Context.
        this.dataBinder = new GoodsViewBinder(new BinderContext(context));
    }

    /**
     * Only stored and returned; nothing else in this class reads sourceTag.
     */
    public String getSourceTag() {
        return sourceTag;
    }

    public void setSourceTag(String sourceTag) {
        this.sourceTag = sourceTag;
    }

    public void setExposureCallback(ExposureCallback exposureCallback) {
        this.exposureCallback = exposureCallback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder always returns a GoodListViewHolder.
        this.bindViewHolder((GoodListViewHolder) holder, position);
    }

    public GoodListViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports isSupported, its result is returned instead of inflating the
        // row; the same guard opens the other methods with a numeric id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13490, new Class[]{ViewGroup.class, Integer.TYPE}, GoodListViewHolder.class);
        if (result.isSupported) {
            return (GoodListViewHolder) result.result;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsy_search_psc_good_list_item, parent, false);
        return new GoodListViewHolder(itemView);
    }

    /**
     * Binds one row. It returns early, leaving the recycled row unchanged and reporting nothing,
     * when position is out of range or the product is null.
     */
    public void bindViewHolder(GoodListViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)},
                this, changeQuickRedirect, false, 13491, new Class[]{GoodListViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.products == null || this.products.size() <= position) {
            return;
        }

        PSCGoodsModel.DataBean.DataListBean.ProductListBean product = this.products.get(position);
        if (product == null) {
            return;
        }
        // Status binding runs first, so leftView is already bound for this product by the time
        // bindProductFields reads leftView.hasTag() to lay out the title.
        bindProductStatus(holder, product);
        // bindPrice runs in here before the statistics call below reads salePrice's visibility, so
        // that reading includes any change made while binding this product.
        bindProductFields(holder, product);

        // 设置商品项的点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13498, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener == null) {
                    return;
                }
                // The listener captures this product and position and is replaced on every bind,
                // so a recycled row always reports the item it currently shows.
                itemListener.onItemClick(product, position);

            }
        });
        // 设置商品规格图标的点击监听
        holder.standardImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13499, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener == null) {
                    return;
                }
                // The spec icon has its own listener, so a tap on it goes to onStandardClick and
                // is handled by that view instead of the row's onItemClick.
                itemListener.onStandardClick(product, position);
            }
        });

        // 统计-视图曝光
        SearchStatistics.logSearchEvent(!singleColumn, holder.salePrice.getVisibility() == View.VISIBLE, position, product.getSupplierName(),
                product.getPartNumber());

        // The statistics call above fires on every bind, rebinds included; this callback fires
        // only when position passes the highest one already reported. Binding 0, 1, 2 and 3
        // reports each of them; scrolling back to 1 reports nothing; rows appended by addProducts
        // at 4 and later are reported as they appear.
        if (null != exposureCallback && position > lastExposedPosition) {
            lastExposedPosition = position;
            exposureCallback.onExposure(product, position);
        }
    }

    /**
     * Every field goes through dataBinder, one call per view. updateTitleLayout comes after name
     * and price are bound because it takes both of those views and the left view's tag state.
     */
    private void bindProductFields(GoodListViewHolder holder, PSCGoodsModel.DataBean.DataListBean.ProductListBean product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 13492,
                new Class[]{GoodListViewHolder.class, PSCGoodsModel.DataBean.DataListBean.ProductListBean.class}, Void.TYPE).isSupported) {
            return;
        }

        // 标题（商品名称 + 核心参数）
        dataBinder.bindTitle(holder.goodsName, product.getSupplierCode(),product.getCmmdtyName(), product.getCmmdtyTitle(), product.getCmmdtyCoreParams());
        // 展示价格
        dataBinder.bindPrice(holder.salePrice, product.getShowPrice());
        // 销量
        dataBinder.bindSaleCount(holder.saleOut, product.getSaleCount());
        // 供货商
        dataBinder.bindSupplier(holder.supplier, product.getSupplierName());
        // 毛利率
        dataBinder.bindProfit(holder.profit, product.getGrossProfit());
        // 卖点
        dataBinder.bindSellingPoints(holder.sellingPoints, product.getCharacteristicList());

        // 动态修改title
        dataBinder.updateTitleLayout(!holder.leftView.hasTag(), holder.goodsName, holder.salePrice);

        // 标签（商品标签，核心参数，活动标签）
        dataBinder.bindGoodsTags(holder.tagsGood, product.getGoodsTagList());
        // Core params feed both the title bound above and this tag row.
        dataBinder.bindCoreParamTags(holder.tagsKernelParam, product.getCmmdtyCoreParams());
        // In the call after this one, bindReserved gets true only for the exact string "1" in
        // reservedGoods; because equals is called on the literal, a null value simply counts as
        // false. It receives the same parent of standardImage that bindStockStatus gets.
        dataBinder.bindActivityTags(holder.tagsActivities, product.getActTagList());

        // 标记是否是预留型
        dataBinder.bindReserved("1".equals(product.getReservedGoods()), (View) holder.standardImage.getParent());
    }

    /**
     * Binds the left column (stock state, images, explosive tags) and passes standardImage's
     * parent view, so the stock binder can act on the spec icon's container; the show price is
     * passed along for the binder's own use.
     */
    private void bindProductStatus(GoodListViewHolder holder, PSCGoodsModel.DataBean.DataListBean.ProductListBean product) {
        if (PatchProxy.proxy(new Object[]{holder, product},
                this, changeQuickRedirect, false, 13493, new Class[]{GoodListViewHolder.class, PSCGoodsModel.DataBean.DataListBean.ProductListBean.class}, Void.TYPE).isSupported) {
            return;
        }
        // 刷新商品库存状态
        dataBinder.bindStockStatus(holder.leftView, (View) holder.standardImage.getParent(), product.getStockStatus(), product.getStockStatusMsg(),
                product.getShowPrice());
        // 商品图片
        dataBinder.bindImages(holder.leftView.getGoodsImageView(), product.getImageUrlList());
        // 展示爆品标签
        dataBinder.bindExplosiveTags(holder.leftView, product.getExplosiveTagList());
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13494, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Falls back to 0 if the list is null.
        return this.products != null ? this.products.size() : 0;
    }

    /**
     * Resets the exposure mark before swapping lists, so position 0 of the new list is reported
     * again. A null or empty argument leaves the adapter empty but still refreshes it.
     */
    public void replaceProducts(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products) {
        if (PatchProxy.proxy(new Object[]{products}, this, changeQuickRedirect, false, 13495, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        lastExposedPosition = -1;
        this.products.clear();
        if (CollectionUtils.isNotEmpty(products)) {
            this.products.addAll(products);
        }
        notifyDataSetChanged();
    }

    /**
     * Resets the exposure mark along with the list, so whatever is loaded next is reported from
     * position 0.
     */
    public void clearProducts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13496, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        lastExposedPosition = -1;
        this.products.clear();

        notifyDataSetChanged();
    }

    /**
     * Appends without resetting lastExposedPosition, so new items take the next positions and each
     * is reported once. A null or empty list only triggers the refresh.
     */
    public void addProducts(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products) {
        if (PatchProxy.proxy(new Object[]{products}, this, changeQuickRedirect, false, 13497, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(products)) {
            this.products.addAll(products);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list itself; changes made through it skip notifyDataSetChanged and leave
     * the exposure mark untouched.
     */
    public List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> getProducts() {
        return this.products;
    }

    /**
     * Non-static inner class, so it reads placeholderImageRes and showGotoMall from the adapter
     * that creates it; both are set in the adapter constructor before any holder can exist.
     */
    class GoodListViewHolder extends RecyclerView.ViewHolder {

        TextView supplier;
        ViewGroup tagsContainer;
        TextView goodsName;
        TextView salePrice;
        TextView profit;
        TextView estimate;
        TextView sellingPoints;
        TextView saleOut;
        ImageView standardImage;
        TextView gotoMallView;

        TagsFixedHorizonLayout tagsGood;
        TagsFixedHorizonLayout tagsKernelParam;
        TagsFixedHorizonLayout tagsActivities;

        GoodItemLeftView leftView;


        public GoodListViewHolder(View itemView) {
            super(itemView);
            tagsGood = itemView.findViewById(R.id.tags_good);
            tagsKernelParam = itemView.findViewById(R.id.tags_kernel_param);
            tagsActivities = itemView.findViewById(R.id.tags_activities);
            goodsName = itemView.findViewById(R.id.goods_name);
            salePrice = itemView.findViewById(R.id.tv_sale_price);
            saleOut = itemView.findViewById(R.id.tv_sale_out);
            supplier = itemView.findViewById(R.id.tv_supplier);
            leftView = itemView.findViewById(R.id.goodlist_left);
            standardImage = itemView.findViewById(R.id.iv_goods_standard);
            profit = itemView.findViewById(R.id.tv_profit);
            estimate = itemView.findViewById(R.id.tv_estimate);
            sellingPoints = itemView.findViewById(R.id.tv_selling_points);
            tagsContainer = itemView.findViewById(R.id.tags);
            gotoMallView = itemView.findViewById(R.id.tv_goto_mall);

            // Applied once per holder; bindViewHolder does not set these two views again directly,
            // so they keep these values across every reuse.
            standardImage.setImageResource(placeholderImageRes);
            gotoMallView.setVisibility(showGotoMall ? View.VISIBLE : View.GONE);
        }
    }
}

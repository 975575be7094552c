/*
 * Shows product rows in a RecyclerView, binding each product's fields through a GoodsViewBinder
 * and forwarding taps on the row and on its spec icon to a GoodsClickListener. bindViewHolder
 * binds stock status, images and explosive tags first, then text fields, praise, title layout and
 * tag rows, then sets listeners and logs a statistics event on every bind. The products list
 * changes only through addProducts and clearProducts, each followed by notifyDataSetChanged. There
 * is no exposure tracking, so only the statistics call records which rows were bound. The
 * placeholder image and mall-link visibility come from AbTestConfig once, in the constructor.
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
import com.mivaro.mobile.lsy.cmmdty.search.statistics.SearchStatistics;

import java.util.ArrayList;
import java.util.List;

/**
 * 商品列表适配器。
 */
public class PscCommodityAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared; each PatchProxy.proxy call here receives it with a numeric id unique to
     * that method.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private String sourceTag;
    private final String sortOrder = "0";
    /**
     * Passed negated to SearchStatistics.logSearchEvent on every bind.
     */
    private boolean listMode;
    /**
     * Backing list for all rows; it is only cleared or appended to in place, and each change is
     * followed by notifyDataSetChanged.
     */
    private List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products = new ArrayList<>();
    /**
     * May be null; each click handler checks it and then does nothing.
     */
    private GoodsClickListener itemListener;
    private GoodsViewBinder dataBinder;         //数据绑定器
    private boolean showGotoMall;
    /**
     * Set once on each holder's standardImage at creation time.
     */
    private int placeholderImageRes;

    public PscCommodityAdapter(Context context, GoodsClickListener itemListener, boolean listMode) {
        this.itemListener = itemListener;
        this.listMode = listMode;
        // The two config values are copied into primitive fields here and stay fixed for this
        // adapter's lifetime.
        ListConfig abTestCfg = new AbTestConfig().getConfig();
        this.placeholderImageRes = abTestCfg.getPlaceholderRes();
        showGotoMall = abTestCfg.isShowMallLink();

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

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder always returns a PscCommodityViewHolder.
        this.bindViewHolder((PscCommodityViewHolder) holder, position);
    }

    public PscCommodityViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        // When PatchProxy reports isSupported, its result is returned instead of inflating the
        // row; the same guard opens the other methods with a numeric id.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 13474, new Class[]{ViewGroup.class, Integer.TYPE}, PscCommodityViewHolder.class);
        if (result.isSupported) {
            return (PscCommodityViewHolder) result.result;
        }
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsy_search_hnbc_search_act_psc_commdty_item, parent, false);
        return new PscCommodityViewHolder(itemView);
    }

    /**
     * Binds one row. It returns early, leaving the recycled row as it was, when position is past
     * the end of the list or the product is null.
     */
    public void bindViewHolder(PscCommodityViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)},
                this, changeQuickRedirect, false, 13475, new Class[]{PscCommodityViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        if (this.products == null || this.products.size() <= position) {
            return;
        }

        PSCGoodsModel.DataBean.DataListBean.ProductListBean product = this.products.get(position);
        if (product == null) {
            return;
        }
        // Status binding comes first, so leftView is already bound for this product when
        // bindProductFields reads leftView.hasTag() for the title layout.
        bindProductStatus(holder, product);
        // bindPrice runs in here, so the statistics call below reads salePrice's visibility after
        // any change made while binding this product.
        bindProductFields(holder, product);

        // 设置商品项的点击监听
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13482, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener == null) {
                    return;
                }
                // The listener captures this product and position and is replaced on every bind,
                // so a reused row reports its current item.
                itemListener.onItemClick(product, position);

            }
        });
        // 设置商品规格图标的点击监听
        holder.standardImage.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 13483, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (itemListener == null) {
                    return;
                }
                // The spec icon has its own listener, so a tap on it goes to onStandardClick and
                // is handled by that view rather than the row's onItemClick.
                itemListener.onStandardClick(product, position);
            }
        });

        // 统计-视图曝光
        SearchStatistics.logSearchEvent(!listMode, holder.salePrice.getVisibility() == View.VISIBLE, position, product.getSupplierName(),
                product.getPartNumber());
    }

    /**
     * Binds the text views and tag rows through dataBinder, one call per view, and also binds the
     * praise count and rate into estimate. The title layout is updated after name and price are
     * bound because it takes both of those views.
     */
    private void bindProductFields(PscCommodityViewHolder holder, PSCGoodsModel.DataBean.DataListBean.ProductListBean product) {
        if (PatchProxy.proxy(new Object[]{holder, product}, this, changeQuickRedirect, false, 13476,
                new Class[]{PscCommodityViewHolder.class, PSCGoodsModel.DataBean.DataListBean.ProductListBean.class}, Void.TYPE).isSupported) {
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

        // 评价（好评数、好评率）
        dataBinder.bindPraise(holder.estimate, product.getPraiseCount(), product.getPraiseRate());

        // 动态修改title
        dataBinder.updateTitleLayout(!holder.leftView.hasTag(), holder.goodsName, holder.salePrice);

        // 标签（商品标签，核心参数，活动标签）
        dataBinder.bindGoodsTags(holder.tagsGood, product.getGoodsTagList());
        dataBinder.bindCoreParamTags(holder.tagsKernelParam, product.getCmmdtyCoreParams());
        // In the call after this one, bindReserved gets true only for the exact string "1" in
        // reservedGoods; calling equals on the literal makes a null value count as false.
        dataBinder.bindActivityTags(holder.tagsActivities, product.getActTagList());

        // 标记是否是预留型
        dataBinder.bindReserved("1".equals(product.getReservedGoods()), (View) holder.standardImage.getParent());
    }

    /**
     * Binds stock state, images and explosive tags in the left column. It passes the spec icon's
     * parent view together with the show price, so the stock binder can change the icon's
     * container.
     */
    private void bindProductStatus(PscCommodityViewHolder holder, PSCGoodsModel.DataBean.DataListBean.ProductListBean product) {
        if (PatchProxy.proxy(new Object[]{holder, product},
                this, changeQuickRedirect, false, 13477, new Class[]{PscCommodityViewHolder.class, PSCGoodsModel.DataBean.DataListBean.ProductListBean.class}, Void.TYPE).isSupported) {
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
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13478, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // Returns 0 when the list is null rather than failing.
        return this.products != null ? this.products.size() : 0;
    }

    /**
     * Empties the list and rebinds; the next addProducts call starts again from position 0.
     */
    public void clearProducts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13480, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.products.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends after existing rows; a null or empty argument adds nothing but still triggers
     * notifyDataSetChanged, which rebinds every visible row.
     */
    public void addProducts(List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> products) {
        if (PatchProxy.proxy(new Object[]{products}, this, changeQuickRedirect, false, 13481, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isNotEmpty(products)) {
            this.products.addAll(products);
        }
        notifyDataSetChanged();
    }

    /**
     * Returns the live list rather than a copy; changes made through it are not followed by
     * notifyDataSetChanged.
     */
    public List<PSCGoodsModel.DataBean.DataListBean.ProductListBean> getProducts() {
        return this.products;
    }

    /**
     * Non-static inner class, so it reads placeholderImageRes and showGotoMall from the adapter
     * that creates it; both are set in the adapter constructor.
     */
    class PscCommodityViewHolder extends RecyclerView.ViewHolder {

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


        public PscCommodityViewHolder(View itemView) {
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

            // Set once when the holder is created; bindViewHolder does not set these two views
            // again directly, so they keep these values across reuse.
            standardImage.setImageResource(placeholderImageRes);
            gotoMallView.setVisibility(showGotoMall ? View.VISIBLE : View.GONE);
        }
    }
}

/*
 * Turns a list of ProductItem objects into RecyclerView rows. Each row is inflated from one
 * layout, its views are cached in a ProductViewHolder, and bindData fills in the name, a price or
 * the no-price text, sales count, supplier, first image, corner tag images and two flow tag
 * groups. setData replaces the list and appendData adds to it, and both refresh every row. Tapping
 * a row opens the commodity detail through SuningIntent, and tapping the standard icon calls the
 * ProductClickListener; both then record a click statistic. Most methods start with a
 * PatchProxy.proxy check on changeQuickRedirect, and when it reports isSupported, its result
 * replaces the method body.
 */
package com.mivaro.mobile.lsy.sales.commodity.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.image.ImageUrlBuilder2;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.sales.R;
import com.mivaro.mobile.lsy.sales.attention.util.AttentionHelper;
import com.mivaro.mobile.lsy.sales.commodity.list.model.product.ProductListBean.DataBean.ProductItem;
import com.mivaro.mobile.lsy.sales.commodity.list.ui.ProductFragmentFactory.ProductClickListener;
import com.mivaro.mobile.lsy.sales.commodity.list.view.flowgroup.ActivityTagAdapter;
import com.mivaro.mobile.lsy.sales.commodity.list.view.flowgroup.CommodityTagAdapter;
import com.mivaro.mobile.lsy.sales.commodity.list.view.flowgroup.FlowGroup;
import com.mivaro.mobile.lsy.sales.commodity.list.view.flowgroup.FlowGroupAdapter;
import com.mivaro.mobile.lsy.sales.common.constants.PageTrackIds;
import com.mivaro.mobile.lsy.sales.common.utils.SuningIntent;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so holders arrive untyped. The cast in onBindViewHolder
 * holds because createProductViewHolder is the only place holders are made.
 */
public class ProductListAdapter extends RecyclerView.Adapter {
    /**
     * Static, so one value is shared by every adapter instance, and the anonymous click listeners
     * read it too.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Never reassigned, so it is never null; setData and appendData change this same list in
     * place.
     */
    private List<ProductItem> items = new ArrayList<>();
    /**
     * Must be non-null when the standard icon is tapped, because that icon's listener calls it
     * without a check.
     */
    private ProductClickListener clickListener;
    /**
     * Must be a SuningLsyBaseActivity: bindData casts it to read login state and price permission,
     * and any other Context would throw ClassCastException.
     */
    private Context context;

    public ProductListAdapter(Context context, ProductClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout; viewType is passed on but does not select anything.
        return createProductViewHolder(parent, viewType);
    }

    public ProductViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        // If changeQuickRedirect takes over this call, PatchProxy reports isSupported and its
        // result is returned without inflating a row. The other methods open with the same check.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, changeQuickRedirect, false, 19282, new Class[]{ViewGroup.class, Integer.TYPE}, ProductViewHolder.class);
        if (result.isSupported) {
            return (ProductViewHolder) result.result;
        }
        // attachToRoot is false because RecyclerView attaches the row itself; the parent is passed
        // only so the row's layout params come from it.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.lsy_sales_act_psc_commdty_item_always_bug, parent, false);
        return new ProductViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindData((ProductViewHolder) holder, position);
    }

    public void bindData(ProductViewHolder holder, int position) {
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 19283, new Class[]{ProductViewHolder.class, Integer.TYPE},
                Void.TYPE).isSupported) {
            return;
        }
        // Guards against a position past the end, for example position 5 when items holds 5
        // entries; the holder is then left unchanged.
        if (items == null || items.size() <= position) {
            return;
        }
        final ProductItem product = items.get(position);
        if (product != null) {
            // Starts as empty text, so a null commodity name never reaches the views.
            String name = "";
            if (!TextUtils.isEmpty(product.getCommodityName())) {
                name = product.getCommodityName();
            }
            // If the vendor code counts as self-support, AttentionHelper draws the name with the
            // self-support drawable; otherwise the name is set as plain text.
            if (AttentionHelper.isSelfSupport(product.getVendorCode())) {
                AttentionHelper.setNameWithIcon(context, holder.goodsName, name, R.drawable.lsy_sales_icon_self_support);
            } else {
                holder.goodsName.setText(name);
            }
            // Rows are recycled, so the standard icon is first reset to visible, and each branch
            // below hides it again where needed.
            holder.standardIcon.setVisibility(View.VISIBLE);
            SuningLsyBaseActivity act = (SuningLsyBaseActivity) context;
            // Price details appear only for a logged-in user whom CollectionUtils allows to view
            // prices; otherwise the else branch shows the no-price text.
            if (act.isLogin() && CollectionUtils.canViewPrice(act)) {
                String saleState = product.getSaleStatus();
                String price = product.getPrice();
                if (!TextUtils.isEmpty(price)) {
                    holder.salePriceLayout.setVisibility(View.VISIBLE);
                    holder.salePrice.setText("" + CollectionUtils.formatPrice(product.getPrice()));
                } else {
                    holder.salePriceLayout.setVisibility(View.GONE);
                }
                // There are three cases. A non-empty sale status hides the standard icon and shows
                // the cannot-sale text if there is any. No status but a price keeps the icon and
                // hides that text. Neither hides both. For example, an empty status with price
                // "12" gives a visible price and a visible icon.
                if (!TextUtils.isEmpty(saleState)) {
                    String cannotSaleDes = product.getCannotSaleDesc();
                    if (!TextUtils.isEmpty(cannotSaleDes)) {
                        setTextOrHide(holder.cannotSaleDes, cannotSaleDes);
                    } else {
                        setTextOrHide(holder.cannotSaleDes, "");
                    }
                    holder.standardIcon.setVisibility(View.GONE);
                } else if (!TextUtils.isEmpty(price)) {
                    holder.standardIcon.setVisibility(View.VISIBLE);
                    setTextOrHide(holder.cannotSaleDes, null);
                } else {
                    holder.standardIcon.setVisibility(View.GONE);
                    setTextOrHide(holder.cannotSaleDes, "");
                }
            } else {
                // The user is not logged in or may not see prices: the standard icon is hidden and
                // the price text becomes the no-price string.
                holder.standardIcon.setVisibility(View.GONE);
                holder.salePrice.setText(context.getResources().getString(R.string.lsy_sales_no_price));
            }
            // TextUtils.equals matches only an empty commodity type here; a null type is not equal
            // to "" and leaves the icon as it was set above.
            if (TextUtils.equals("", product.getCommodityType())) {
                holder.standardIcon.setVisibility(View.GONE);
            }
            // Profit is always cleared and hidden in this adapter, whatever the product holds.
            holder.profit.setText("");
            holder.profit.setVisibility(View.GONE);
            // Any non-zero sale count is shown as plain digits, so 12 becomes "12"; zero hides the
            // view and clears its text.
            if (product.getSaleCount() != 0) {
                holder.saleOut.setVisibility(View.VISIBLE);
                holder.saleOut.setText("" + product.getSaleCount() + "");
            } else {
                holder.saleOut.setVisibility(View.GONE);
                holder.saleOut.setText("");
            }
            if (!TextUtils.isEmpty(product.getSupplierName())) {
                holder.supplier.setVisibility(View.VISIBLE);
                holder.supplier.setText(product.getSupplierName());
            } else {
                holder.supplier.setVisibility(View.GONE);
                holder.supplier.setText("");
            }
            // Only the first image URL is loaded. With no images the drawable is cleared, so a
            // recycled row does not keep another product's picture.
            if (product.getImageUrls() != null && product.getImageUrls().size() > 0) {
                String url = ImageUrlBuilder2.buildUrl(product.getImageUrls().get(0), "", "");
                ImageLoader2.getInstance().loadImage(context, url, holder.goodsPic);
            } else {
                holder.goodsPic.setImageDrawable(null);
            }
            // The listeners are set again on each bind and capture this product, so a recycled row
            // always acts on the product it now shows.
            holder.itemListView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19289, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the detail page by vendor code and commodity code, then records the
                    // click.
                    new SuningIntent(context).toCommodityDetail(product.getVendorCode(), product.getCommodityCode());
                    StatisticsHelper.clickEventByName(PageTrackIds.productItemClick);
                }
            });
            holder.standardIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 19290, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    clickListener.onStandardClick(product.getCommodityCode(), product.getVendorCode(), product.getSupplierCode());
                    StatisticsHelper.clickEventByName(PageTrackIds.standardIconClick);
                }
            });
            //标签
            holder.explosiveLeftTop.setVisibility(View.GONE);
            holder.explosiveRightTop.setVisibility(View.GONE);
            holder.explosiveLeftBottom.setVisibility(View.GONE);
            holder.explosiveRightBottom.setVisibility(View.GONE);
            // All four corner images were hidden just above, so only tags placed in this loop show
            // up again. Tags are walked from last to first, and a tag with no image URL or no
            // position is skipped.
            if (CollectionUtils.isNotEmpty(product.getIconTags())) {
                List<ProductItem.ProductTag> tags = product.getIconTags();
                for (int i = tags.size() - 1; i >= 0; i--) {
                    String imgUrl = tags.get(i).getImageUrl();
                    String addPosition = tags.get(i).getPosition();
                    if (TextUtils.isEmpty(imgUrl) || TextUtils.isEmpty(addPosition)) {
                        continue;
                    }
                    ImageView iv = null;
                    if ("".equals(addPosition)) {
                        iv = holder.explosiveLeftTop;
                    } else if ("".equals(addPosition)) {
                        iv = holder.explosiveRightTop;
                    } else if ("".equals(addPosition)) {
                        iv = holder.explosiveLeftBottom;
                    } else if ("".equals(addPosition)) {
                        iv = holder.explosiveRightBottom;
                    }
                    if (iv != null) {
                        iv.setVisibility(View.VISIBLE);
                        ImageLoader2.getInstance().loadImage(context, imgUrl, iv);
                    }
                }
            }

            // For commodity tags the group is shown, its old tags are cleared, and its existing
            // adapter is reused if there is one.
            if (CollectionUtils.isNotEmpty(product.getCommodityTags())) {
                holder.commodityTagGroup.setVisibility(View.VISIBLE);
                if (holder.commodityTagGroup.hasTags()) {
                    holder.commodityTagGroup.clearTags();
                }
                // Only the first bind of a holder creates a CommodityTagAdapter; later binds pass
                // the new list to that adapter through setData.
                FlowGroupAdapter currentAdapter = holder.commodityTagGroup.getAdapter();
                if (currentAdapter == null) {
                    CommodityTagAdapter tagAdapter = new CommodityTagAdapter(product.getCommodityTags());
                    holder.commodityTagGroup.setAdapter(tagAdapter);
                } else {
                    currentAdapter.setData(product.getCommodityTags());
                }
            } else {
                holder.commodityTagGroup.setVisibility(View.GONE);
            }

            // Activity tags go through the same show, clear and reuse steps, with an
            // ActivityTagAdapter created on the first bind.
            if (CollectionUtils.isNotEmpty(product.getActivityTags())) {
                holder.activityTagGroup.setVisibility(View.VISIBLE);
                if (holder.activityTagGroup.hasTags()) {
                    holder.activityTagGroup.clearTags();
                }
                FlowGroupAdapter currentAdapter = holder.activityTagGroup.getAdapter();
                if (currentAdapter == null) {
                    ActivityTagAdapter tagAdapter = new ActivityTagAdapter(product.getActivityTags());
                    holder.activityTagGroup.setAdapter(tagAdapter);
                } else {
                    currentAdapter.setData(product.getActivityTags());
                }
            } else {
                holder.activityTagGroup.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Hides the view for null or empty text; otherwise makes it visible and sets the text, so
     * "sold out" shows as "sold out".
     */
    private void setTextOrHide(TextView view, String data) {
        if (PatchProxy.proxy(new Object[]{view, data}, this, changeQuickRedirect, false, 19284, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(data)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(data);
        }
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 19285, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        return items != null ? items.size() : 0;
    }

    /**
     * Replaces all products: the list is cleared, refilled from newItems and every row is redrawn.
     * newItems must be non-null, because addAll throws NullPointerException on null.
     */
    public void setData(List<ProductItem> newItems) {
        if (PatchProxy.proxy(new Object[]{newItems}, this, changeQuickRedirect, false, 19286, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        items.clear();
        items.addAll(newItems);
        notifyDataSetChanged();
    }

    /**
     * Adds products after the current ones. notifyDataSetChanged rebinds every row, not only the
     * new ones, and data must be non-null.
     */
    public void appendData(List<ProductItem> data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 19287, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        items.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * An inner class, so each holder keeps a reference to its adapter. It looks up every view once
     * when a row is inflated, so binding needs no findViewById.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPic;
        TextView goodsName;
        LinearLayout salePriceLayout;
        TextView salePrice;
        TextView saleOut;
        TextView cannotSaleDes;
        TextView supplier;
        View itemListView;
        ImageView standardIcon;
        ImageView yangjiIcon;
        TextView profit;
        ImageView reservationIcon;
        TextView fullDiscount;
        ImageView explosiveLeftTop;
        ImageView explosiveRightTop;
        ImageView explosiveLeftBottom;
        ImageView explosiveRightBottom;
        FlowGroup commodityTagGroup;
        FlowGroup activityTagGroup;

        /**
         * Each id must exist in the inflated layout; a missing id leaves its field null, and the
         * first bind that uses that field throws.
         */
        public ProductViewHolder(View itemView) {
            super(itemView);
            goodsPic = (ImageView) itemView.findViewById(R.id.goods_pic);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            salePriceLayout = (LinearLayout) itemView.findViewById(R.id.lin_sale_price);
            salePrice = (TextView) itemView.findViewById(R.id.tv_sale_price);//现在售价
            saleOut = (TextView) itemView.findViewById(R.id.tv_sale_out);//销售数量
            cannotSaleDes = (TextView) itemView.findViewById(R.id.goods_des_cannot_sale);//不可售原因
            supplier = (TextView) itemView.findViewById(R.id.tv_supplier);//供应商
            itemListView = (View) itemView.findViewById(R.id.item_list_view);
            standardIcon = (ImageView) itemView.findViewById(R.id.iv_goods_standard);//商品标准
            yangjiIcon = (ImageView) itemView.findViewById(R.id.iv_yangji);
            profit = (TextView) itemView.findViewById(R.id.tv_profit);//利润
            reservationIcon = (ImageView) itemView.findViewById(R.id.iv_reservation);//可预约图标
            fullDiscount = (TextView) itemView.findViewById(R.id.tv_full_discount);//满折
            explosiveLeftTop = (ImageView) itemView.findViewById(R.id.iv_explosive_left_top);//标签
            explosiveRightTop = (ImageView) itemView.findViewById(R.id.iv_explosive_right_top);
            explosiveLeftBottom = (ImageView) itemView.findViewById(R.id.iv_explosive_left_bottom);
            explosiveRightBottom = (ImageView) itemView.findViewById(R.id.iv_explosive_right_bottom);
            commodityTagGroup = (FlowGroup) itemView.findViewById(R.id.fg_cmmdty_tag);
            activityTagGroup = (FlowGroup) itemView.findViewById(R.id.fg_activity_tag);
        }
    }
}

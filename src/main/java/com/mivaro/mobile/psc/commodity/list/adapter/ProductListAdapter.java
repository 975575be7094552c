/*
 * Binds a list of always-buy product entries to RecyclerView rows that all use one item layout.
 * setData replaces the adapter's own list and appendData extends it, each followed by a full
 * refresh. onCreateViewHolder inflates the row and caches its child views in a ProductViewHolder.
 * onBindViewHolder then fills that holder from the entry at its position. What a row shows depends
 * on the host activity's login and show-price state, which is read on each bind. A row click opens
 * the product detail screen, and a tap on the standard icon goes to the fragment callback; both
 * also report a click statistic.
 */
package com.mivaro.mobile.psc.commodity.list.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.statistics.StatisticsReporter;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.GoodsUtils;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.commodity.list.model.PSCAlwaysBuyModel;
import com.mivaro.mobile.psc.commodity.list.ui.ProductListFragmentFactory;
import com.mivaro.mobile.psc.common.analytics.StatisticsIds;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;

import java.util.ArrayList;
import java.util.List;

public class ProductListAdapter extends RecyclerView.Adapter {

    private Context context;
    private ImageLoader imageLoader;
    /**
     * The list is created here and only cleared or appended to, never reassigned. Callers' lists
     * are copied in element by element.
     */
    private List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> productList = new ArrayList<>();
    /**
     * Receives standard-icon taps from every row, so it must be non-null by the time such a tap
     * happens.
     */
    private ProductListFragmentFactory.ProductListFragmentCallback callback;

    public ProductListAdapter(Context context,ImageLoader imageLoader, ProductListFragmentFactory.ProductListFragmentCallback callback){
        this.context = context;
        this.imageLoader = imageLoader;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder is the only source of holders.
        bindItem((ProductViewHolder) holder, position);
    }

    /**
     * viewType is ignored, so every row inflates the same layout. With attachToRoot false the
     * RecyclerView attaches the row itself, while the row still takes the parent's layout params.
     */
    public ProductViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        ProductViewHolder viewHolder = new ProductViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.act_psc_commdty_item_always_bug,
                parent, false));
        return viewHolder;
    }

    public void bindItem(ProductViewHolder holder, int position) {
        // A position past the end leaves the holder as it was instead of throwing.
        if(productList == null || productList.size() <= position){
            return;
        }
        final PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean product = productList.get(position);
        if(product == null){
            return;
        }
        // A missing name falls back to an empty string, so a recycled row's old name is cleared.
        String goodName = "";
        if (!TextUtils.isEmpty(product.getCmmdtyName())){
            goodName = product.getCmmdtyName();
        }
        // Self-supported suppliers get the name drawn with an icon through GoodsUtils; others get
        // plain text.
        if (GoodsUtils.isSelfSupport(product.getSupplierCode())) {
            GoodsUtils.setTextWithIcon(context, holder.goodsName, goodName, R.drawable.icon_self_support);
        } else {
            holder.goodsName.setText(goodName);
        }
        // The book flag only chooses between the reservation and standard icons here. The price
        // branches below always set the standard icon again, so its final state comes from them.
        if (TextUtils.equals("", product.getBookFlag())) {
            holder.reservationIcon.setVisibility(View.VISIBLE);
            holder.standardIcon.setVisibility(View.GONE);
        } else {
            holder.reservationIcon.setVisibility(View.GONE);
            holder.standardIcon.setVisibility(View.VISIBLE);
        }
        // Precondition: the context must be a SuningActivity, or this cast throws
        // ClassCastException when a row is bound.
        SuningActivity activity = (SuningActivity) context;
        // Prices are shown only when the user is logged in and the activity allows it. Otherwise
        // the price text becomes the no-price string and the standard icon is hidden.
        if(activity.isLogin() && activity.isShowPrice()) {
            String saleStatus = product.getSaleStatus();
            String price = product.getPrice();
            if(!TextUtils.isEmpty(price)){
                holder.salePriceLayout.setVisibility(View.VISIBLE);
                holder.salePrice.setText(GeneralUtils.formatDoubleReservedTwo(product.getPrice()));
            }else{
                holder.salePriceLayout.setVisibility(View.GONE);
            }
            // When there is a sale status, its message goes into cannotSaleText, or that view is
            // hidden if the message is empty. The standard icon is also hidden, so its callback
            // can't be reached.
            if(!TextUtils.isEmpty(saleStatus)) {
                String saleStatusMsg = product.getSaleStatusMsg();
                if (!TextUtils.isEmpty(saleStatusMsg)) {
                    setTextOrHide(holder.cannotSaleText, saleStatusMsg);
                } else {
                    setTextOrHide(holder.cannotSaleText, "");
                }
                holder.standardIcon.setVisibility(View.GONE);
            }else{
                // Without a sale status, the standard icon is offered only when a price exists. In
                // both cases cannotSaleText is hidden, because setTextOrHide hides on null as well
                // as on empty.
                if(!TextUtils.isEmpty(price)){
                    holder.standardIcon.setVisibility(View.VISIBLE);
                    setTextOrHide(holder.cannotSaleText, null);
                }else{
                    holder.standardIcon.setVisibility(View.GONE);
                    setTextOrHide(holder.cannotSaleText, "");
                }
            }
        }else{
            holder.standardIcon.setVisibility(View.GONE);
            holder.salePrice.setText(context.getResources().getString(R.string.no_price));
        }
            // INVISIBLE rather than GONE keeps the profit view's space in the row layout.
            holder.profitText.setText("");
            holder.profitText.setVisibility(View.INVISIBLE);
        // A sale count of zero clears the text instead of showing 0; a count of 12 is shown as
        // "12".
        if (product.getSaleCount() != 0) {
            holder.saleOutText.setText("" + product.getSaleCount() + "");
        } else {
            holder.saleOutText.setText("");
        }
        if (!TextUtils.isEmpty(product.getSupplierName())) {
            holder.supplierText.setText(product.getSupplierName());
        } else {
            holder.supplierText.setText("");
        }
        if (!TextUtils.isEmpty(product.getPrototypeFlag()) && ("".equals(product.getPrototypeFlag()))) {
            holder.yangjiIcon.setVisibility(View.VISIBLE);
        } else {
            holder.yangjiIcon.setVisibility(View.GONE);
        }
        // Only the first image URL is loaded. With no images the drawable is cleared, so a
        // recycled row doesn't keep the previous product's picture.
        if(product.getImageUrlList() != null && product.getImageUrlList().size() > 0) {
            String url = ImageURIBuilder.getSpellImageUrl((String) product.getImageUrlList().get(0),"","");
            imageLoader.loadImage(url, holder.productImage);
        }else{
            holder.productImage.setImageDrawable(null);
        }
        // Listeners are set on every bind, so a recycled holder acts on the product now bound,
        // which is captured in the final local. holder.itemView here is the holder's own field,
        // the item_list_view child, not the root row.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new AppNavigator(context).openCommodityDetailWithStore(product.getSupplierCode(), product.getPartNumber());
                StatisticsReporter.reportClick(StatisticsIds.ALWAYS_BUY_ITEM_CLICK);
            }
        });
        // Passes part number, supplier code and combination flag to the callback in that order,
        // unlike the detail call above, which takes supplier code first.
        holder.standardIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.onProductClick(product.getPartNumber(),product.getSupplierCode(),product.getCombinationFlag());
                StatisticsReporter.reportClick(StatisticsIds.ALWAYS_BUY_SPEC_CLICK);
            }
        });
    }

    /**
     * Null or empty text hides the view and leaves its old text in place; any other text is shown.
     */
    private void setTextOrHide(TextView v, String text){
        if(TextUtils.isEmpty(text)){
            v.setVisibility(View.GONE);
        }else{
            v.setVisibility(View.VISIBLE);
            v.setText(text);
        }
    }

    @Override
    public int getItemCount() {
        return productList == null ? 0 : productList.size();
    }

    /**
     * Replaces the rows with the given entries. The list must be non-null because addAll throws on
     * null, and later changes to it don't reach the adapter.
     */
    public void setData(List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> list) {
        productList.clear();
        productList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end but refreshes the whole list rather than only the inserted range.
     */
    public void appendData(List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> list) {
        productList.addAll(list);
        notifyDataSetChanged();
    }


    /**
     * Looks up each child view once per inflated row, so binds don't search the view tree again.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        ImageView productImage;
        TextView goodsName;
        TextView saleOutText;
        LinearLayout salePriceLayout;
        TextView salePrice;
        TextView cannotSaleText;
        TextView profitText;
        TextView supplierText;
        /**
         * Shadows ViewHolder.itemView: the base field keeps the root row, while this one holds the
         * item_list_view child used for row clicks.
         */
        View itemView;
        ImageView standardIcon;
        ImageView yangjiIcon;
        ImageView reservationIcon;


        public ProductViewHolder(View itemView) {
            super(itemView);
            productImage = (ImageView) itemView.findViewById(R.id.goods_pic);
            goodsName = (TextView) itemView.findViewById(R.id.goods_name);
            salePriceLayout = (LinearLayout) itemView.findViewById(R.id.lin_sale_price);
            salePrice = (TextView) itemView.findViewById(R.id.tv_sale_price);
            saleOutText = (TextView) itemView.findViewById(R.id.tv_sale_out);
            cannotSaleText = (TextView) itemView.findViewById(R.id.goods_des_cannot_sale);
            supplierText = (TextView) itemView.findViewById(R.id.tv_supplier);
            this.itemView = itemView.findViewById(R.id.item_list_view);
            standardIcon = (ImageView) itemView.findViewById(R.id.iv_goods_standard);
            yangjiIcon = (ImageView) itemView.findViewById(R.id.iv_yangji);
            profitText = (TextView) itemView.findViewById(R.id.tv_profit);
            reservationIcon = (ImageView) itemView.findViewById(R.id.iv_reservation);
        }

    }
}

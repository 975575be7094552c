/*
 * Shows the always-bought product list as RecyclerView rows. setItems or appendItems fill an
 * internal list and refresh the view. onCreateViewHolder inflates a row and caches its child views
 * in ItemViewHolder. onBindViewHolder hands each position to bindItem, which fills the name,
 * price, sale status, supplier, image, corner badges and tag groups, and wires clicks to the
 * detail page and to the fragment's add-to-cart callback. Most methods first let PatchProxy run a
 * hot-patched version and return its result instead. The context given to the constructor must be
 * a SuningActivity.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.lsy.base.image.ImageLoader2;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.search.list.helper.GoodsUtils;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.commodity.list.model.PSCAlwaysBuyModel;
import com.mivaro.mobile.psc.commodity.list.ui.AlwaysBuyFragment;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroup;
import com.mivaro.mobile.lsy.order.custom.flowgroup.ActivityTagAdapter;
import com.mivaro.mobile.lsy.order.custom.flowgroup.CommodityTagAdapter;
import com.mivaro.mobile.lsy.order.custom.flowgroup.FlowGroupAdapter;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the raw RecyclerView.Adapter, so onBindViewHolder receives a plain ViewHolder and has to
 * cast it.
 */
public class AlwaysBuyAdapter extends RecyclerView.Adapter {
    /**
     * Static hook read by every PatchProxy.proxy call in this class; while no patch is installed
     * here, each guarded method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives addToCart from the standard icon's click handler; it is used without a null check,
     * so it must be set before any row can be tapped.
     */
    private AlwaysBuyFragment.CartActions actionListener;

    /**
     * Looks up each row's child views once when the row is created, so binds don't repeat
     * findViewById; its own itemView field hides ViewHolder.itemView and points at the
     * R.id.item_list_view child, which is the view that gets the detail click.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        ImageView goodsPic;
        TextView goodsName;
        LinearLayout salePriceLayout;
        TextView salePrice;
        TextView saleOutText;
        TextView saleStatusMsg;
        TextView supplierName;
        View itemView;
        ImageView standardIcon;
        ImageView yangjiIcon;
        TextView profitText;
        ImageView reservationIcon;
        TextView fullDiscountText;
        ImageView explosiveLeftTopIcon;
        ImageView explosiveRightTopIcon;
        ImageView explosiveLeftBottomIcon;
        ImageView explosiveRightBottomIcon;

        FlowGroup cmmdtyTagGroup;
        FlowGroup activityTagGroup;

        public ItemViewHolder(View view) {
            super(view);
            goodsPic = (ImageView) view.findViewById(R.id.goods_pic);
            goodsName = (TextView) view.findViewById(R.id.goods_name);
            salePriceLayout = (LinearLayout) view.findViewById(R.id.lin_sale_price);
            salePrice = (TextView) view.findViewById(R.id.tv_sale_price);
            saleOutText = (TextView) view.findViewById(R.id.tv_sale_out);
            saleStatusMsg = (TextView) view.findViewById(R.id.goods_des_cannot_sale);
            supplierName = (TextView) view.findViewById(R.id.tv_supplier);
            itemView = view.findViewById(R.id.item_list_view);
            standardIcon = (ImageView) view.findViewById(R.id.iv_goods_standard);
            yangjiIcon = (ImageView) view.findViewById(R.id.iv_yangji);
            profitText = (TextView) view.findViewById(R.id.tv_profit);
            reservationIcon = (ImageView) view.findViewById(R.id.iv_reservation);
            fullDiscountText = (TextView) view.findViewById(R.id.tv_full_discount);
            explosiveLeftTopIcon = (ImageView) view.findViewById(R.id.iv_explosive_left_top);
            explosiveRightTopIcon = (ImageView) view.findViewById(R.id.iv_explosive_right_top);
            explosiveLeftBottomIcon = (ImageView) view.findViewById(R.id.iv_explosive_left_bottom);
            explosiveRightBottomIcon = (ImageView) view.findViewById(R.id.iv_explosive_right_bottom);
            cmmdtyTagGroup = (FlowGroup) view.findViewById(R.id.fg_cmmdty_tag);
            activityTagGroup = (FlowGroup) view.findViewById(R.id.fg_activity_tag);
        }
    }

    /**
     * Owned list behind every row; setItems replaces its contents and appendItems extends it, so
     * the lists callers pass in are copied in rather than kept.
     */
    private List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> items = new ArrayList<>();
    /**
     * Used in bindItem for resources, image loading and navigation, and cast to SuningActivity for
     * the login check.
     */
    private Context context;

    public AlwaysBuyAdapter(Context context, AlwaysBuyFragment.CartActions actionListener) {
        this.context = context;
        this.actionListener = actionListener;
    }

    /**
     * Inflates the row layout without attaching it and leaves attachment to RecyclerView; the
     * position argument actually receives the viewType from onCreateViewHolder and only feeds the
     * patch hook.
     */
    public ItemViewHolder createItemViewHolder(ViewGroup parent, int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{parent, new Integer(position)}, this, changeQuickRedirect, false, 30913, new Class[]{ViewGroup.class, Integer.TYPE}, ItemViewHolder.class);
        if (result.isSupported) {
            return (ItemViewHolder) result.result;
        }
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.act_psc_commdty_item_always_bug, parent, false);
        return new ItemViewHolder(v);
    }

    public void bindItem(ItemViewHolder holder, int position) {
        // Stops when a patch handled the call or when position lies past the end of the list, so a
        // stale position after the list shrank binds nothing.
        if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, changeQuickRedirect, false, 30914, new Class[]{ItemViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported || items == null || items.size() <= position) {
            return;
        }
        final PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean product = items.get(position);
        // A null entry leaves the holder showing whatever it was bound to before.
        if (product != null) {
            String goodsName = "";
            if (!TextUtils.isEmpty(product.getCmmdtyName())) {
                goodsName = product.getCmmdtyName();
            }

            // Rows whose supplier code GoodsUtils treats as empty get the name with the
            // self-support drawable attached; all other rows get plain text.
            if (GoodsUtils.isEmptyCode(product.getSupplierCode())) {
                GoodsUtils.setHtmlText(context, holder.goodsName, goodsName, R.drawable.icon_self_support);
            } else {
                holder.goodsName.setText(goodsName);
            }

            // The standard icon doubles as the add-to-cart button; it starts visible, and the
            // branches below hide it when the row can't be bought.
            holder.standardIcon.setVisibility(View.VISIBLE);


            // The cast requires the context to be a SuningActivity, otherwise binding throws
            // ClassCastException; price and status are only shown when the user is logged in and
            // CollectionUtils reports the activity as alive.
            SuningActivity homeActivity = (SuningActivity) context;
            if (homeActivity.isLogin() && CollectionUtils.isContextAlive(homeActivity)) {
                String statusHome = product.getSaleStatus();
                String priceString = product.getPrice();

                // An empty price hides the whole price layout rather than showing a blank amount.
                if (!TextUtils.isEmpty(priceString)) {
                    holder.salePriceLayout.setVisibility(View.VISIBLE);
                    holder.salePrice.setText("" + GeneralUtils.formatDoubleReservedTwo(product.getPrice()));
                } else {
                    holder.salePriceLayout.setVisibility(View.GONE);
                }

                // A non-empty sale status takes priority over the price: its message is shown if
                // there is one, otherwise the status line is hidden, and in both cases the cart
                // icon is hidden. Example: status set and message empty gives no status text and
                // no cart icon.
                if (!TextUtils.isEmpty(statusHome)) {
                    String message = product.getSaleStatusMsg();
                    if (!TextUtils.isEmpty(message)) {
                        setTextOrHide(holder.saleStatusMsg, message);
                    } else {
                        setTextOrHide(holder.saleStatusMsg, "");
                    }
                    holder.standardIcon.setVisibility(View.GONE);
                } else {
                    // With no status, a price makes the row buyable (cart icon on, status line
                    // off); with neither a price nor a status, both are hidden.
                    if (!TextUtils.isEmpty(priceString)) {
                        holder.standardIcon.setVisibility(View.VISIBLE);
                        setTextOrHide(holder.saleStatusMsg, null);
                    } else {
                        holder.standardIcon.setVisibility(View.GONE);
                        setTextOrHide(holder.saleStatusMsg, "");
                    }
                }
            } else {
                // Logged out or activity not alive: the cart icon is hidden and the price view
                // shows the no-price placeholder text.
                holder.standardIcon.setVisibility(View.GONE);
                holder.salePrice.setText(context.getResources().getString(R.string.no_price));
            }

            if (TextUtils.equals("", product.getBookFlag())) {
                holder.standardIcon.setVisibility(View.GONE);
            }

            // Profit text is always cleared and hidden, so no value from a recycled row can show
            // through.
            holder.profitText.setText("");
            holder.profitText.setVisibility(View.GONE);

            //销售件数不为0才显示销售信息
            if (product.getSaleCount() != 0) {
                holder.saleOutText.setVisibility(View.VISIBLE);
                // The count is shown as the bare number, e.g. 12 gives "12"; the empty strings
                // around it only turn the int into a string.
                holder.saleOutText.setText("" + product.getSaleCount() + "");
            } else {
                holder.saleOutText.setVisibility(View.GONE);
                holder.saleOutText.setText("");
            }

            if (!TextUtils.isEmpty(product.getSupplierName())) {
                holder.supplierName.setVisibility(View.VISIBLE);
                holder.supplierName.setText(product.getSupplierName());
            } else {
                // The text is cleared as well as hidden, so a reused row never keeps the previous
                // supplier.
                holder.supplierName.setVisibility(View.GONE);
                holder.supplierName.setText("");
            }

            // Only the first URL in the list is used, passed through ImageURIBuilder before
            // loading; with no URLs the drawable is cleared so a reused row doesn't keep the
            // previous product's picture.
            if (product.getImageUrlList() != null && product.getImageUrlList().size() > 0) {
                String image_url = ImageURIBuilder.getSpellImageUrl(product.getImageUrlList().get(0), "", "");
                ImageLoader2.getInstance().loadImage(context, image_url, holder.goodsPic);
            } else {
                holder.goodsPic.setImageDrawable(null);
            }

            // New listeners are attached on every bind and capture this row's product, replacing
            // the ones left from the holder's previous binding.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30920, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Opens the detail page keyed by supplier code and part number, then records
                    // the view-detail click.
                    PscPageNavigator pageNavigator = new PscPageNavigator(context);
                    pageNavigator.openCommodityDetail(product.getSupplierCode(), product.getPartNumber());
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.viewProductDetail);
                }
            });

            holder.standardIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 30921, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Passes the part number, supplier code and combination flag to the fragment's
                    // cart callback, then logs the add-to-cart event.
                    actionListener.addToCart(product.getPartNumber(), product.getSupplierCode(), product.getCombinationFlag());
                    StatisticsToolsUtil.setClickEvent(TrackingCodes.addToCart);
                }
            });

            //爆款标识处理
            holder.explosiveLeftTopIcon.setVisibility(View.GONE);
            // All four corner badges are hidden first, so a reused row only shows badges that this
            // product sets.
            holder.explosiveRightTopIcon.setVisibility(View.GONE);
            holder.explosiveLeftBottomIcon.setVisibility(View.GONE);
            holder.explosiveRightBottomIcon.setVisibility(View.GONE);
            if (CollectionUtils.isNotEmpty(product.getExplosiveTagList())) {
                List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean.TagInfoResults> explosiveTagModelList = product.getExplosiveTagList();
                // Walks the tag list from last to first; an entry is used only when both its image
                // URL and its display style are non-empty, and the slot it matches is made visible
                // and loaded with that URL.
                for (int j = explosiveTagModelList.size() - 1; j >= 0; j--) {
                    String tagUrl = explosiveTagModelList.get(j).getTagContent();
                    String displayStyle = explosiveTagModelList.get(j).getDisplayStyle();
                    if (!TextUtils.isEmpty(tagUrl) && !TextUtils.isEmpty(displayStyle)) {
                        ImageView explosiveIcon = null;
                        if ("".equals(displayStyle)) {
                            explosiveIcon = holder.explosiveLeftTopIcon;
                        } else if ("".equals(displayStyle)) {
                            explosiveIcon = holder.explosiveRightTopIcon;
                        } else if ("".equals(displayStyle)) {
                            explosiveIcon = holder.explosiveLeftBottomIcon;
                        } else if ("".equals(displayStyle)) {
                            explosiveIcon = holder.explosiveRightBottomIcon;
                        }
                        // A style that matches no corner leaves explosiveIcon null, and the tag is
                        // skipped.
                        if (explosiveIcon != null) {
                            explosiveIcon.setVisibility(View.VISIBLE);
                            ImageLoader2.getInstance().loadImage(context, tagUrl, explosiveIcon);
                        }
                    }
                }
            }
            //商品标
            if (CollectionUtils.isNotEmpty(product.getCmmdtyTagList())) {
                // Existing tag views are cleared before new data is set, so tags from a recycled
                // row don't pile up.
                holder.cmmdtyTagGroup.setVisibility(View.VISIBLE);
                if (holder.cmmdtyTagGroup.hasTagViews()) {
                    holder.cmmdtyTagGroup.clearTagViews();
                }
                // The FlowGroup keeps its adapter across binds: the first bind creates a
                // CommodityTagAdapter, and later binds only swap in new data.
                FlowGroupAdapter cmmdtyTagFgAdapter = holder.cmmdtyTagGroup.getAdapter();
                if (cmmdtyTagFgAdapter == null) {
                    cmmdtyTagFgAdapter = new CommodityTagAdapter(product.getCmmdtyTagList());
                    holder.cmmdtyTagGroup.setAdapter(cmmdtyTagFgAdapter);
                } else {
                    cmmdtyTagFgAdapter.setData(product.getCmmdtyTagList());
                }
            } else {
                // With no commodity tags, the whole group is hidden.
                holder.cmmdtyTagGroup.setVisibility(View.GONE);
            }
            //活动标
            if (GeneralUtils.isNotNullOrZeroSize(product.getActivityTagList())) {
                holder.activityTagGroup.setVisibility(View.VISIBLE);
                if (holder.activityTagGroup.hasTagViews()) {
                    holder.activityTagGroup.clearTagViews();
                }
                FlowGroupAdapter activityTagFgAdapter = holder.activityTagGroup.getAdapter();
                if (activityTagFgAdapter == null) {
                    activityTagFgAdapter = new ActivityTagAdapter(product.getActivityTagList());
                    holder.activityTagGroup.setAdapter(activityTagFgAdapter);
                } else {
                    activityTagFgAdapter.setData(product.getActivityTagList());
                }
            } else {
                holder.activityTagGroup.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Null or empty content hides the view and leaves its text as it was; any other content makes
     * it visible with that text. Example: "" gives GONE, while "abc" gives VISIBLE showing "abc".
     */
    private void setTextOrHide(TextView textView, String content) {
        if (PatchProxy.proxy(new Object[]{textView, content}, this, changeQuickRedirect, false, 30915, new Class[]{TextView.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (TextUtils.isEmpty(content)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passes viewType into the parameter that createItemViewHolder calls position; every item
        // uses the same single row type.
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because onCreateViewHolder only creates ItemViewHolder instances.
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        bindItem(holder, i);
    }

    @Override
    public int getItemCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 30916, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        // A null list counts as zero rows.
        return items != null ? items.size() : 0;
    }

    public void setItems(List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 30917, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Replaces all rows at once; a null argument throws NullPointerException from addAll after
        // the old rows have already been cleared.
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void appendItems(List<PSCAlwaysBuyModel.DataBean.DataListBean.ProductListBean> items) {
        if (PatchProxy.proxy(new Object[]{items}, this, changeQuickRedirect, false, 30918, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Adds the new rows at the end but refreshes the whole list rather than only the inserted
        // range.
        this.items.addAll(items);
        notifyDataSetChanged();
    }
}

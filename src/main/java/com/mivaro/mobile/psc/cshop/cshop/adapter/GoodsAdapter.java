/*
 * Shows a paged list of goods in one of two layouts: mode 0 puts two goods side by side in each
 * row, mode 1 shows one good per row with a cart button. The constructor stores the search filters
 * and creates one SearchGoodsTask. loadData feeds those filters plus a page number into that task,
 * and hasMore compares the loaded count with a total supplied through setTotalCount. getItemCount
 * turns the item count into a row count for the current mode. getItemView binds either the paired
 * cells or the single row, reading the shop type from shared preferences to choose between a
 * group-buy count and comment, label and praise figures; taps go to one ViewCallback.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.callback.ViewCallback;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.task.SearchGoodsTask;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.util.GoodsViewHelper;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;
import com.mivaro.mobile.psc.cshop.util.ListUtils;
import com.mivaro.mobile.psc.cshop.widget.pullrefesh.BaseListAdapter;

import java.util.List;

public class GoodsAdapter extends BaseListAdapter<GoodsEntity> {

    private ViewCallback itemClickListener;

    /**
     * 0 selects the two-column layout and 1 the single-column one; any other value leaves
     * getItemView binding no goods while getItemCount counts one row per item.
     */
    private int layoutMode = 0;
    /**
     * Pairs rebuilt from dataList on each grid bind; click listeners read this field when tapped,
     * so they see the latest partition rather than the one current at bind time.
     */
    private List<List<GoodsEntity>> groups;

    private CShopBaseActivity activity;
    private String categoryId;
    private String keyword;
    private String sourceId;
    private String storeId;
    private String shopId;
    /**
     * The "" default is replaced by whatever the constructor receives, including null.
     */
    private String sortOrder = "";
    private String priceRange;
    private String brandFilter;
    private String attrFilter;
    private String promotionId;
    private String channelId;
    /**
     * Stays 0 until setTotalCount is called, which keeps hasMore false until then.
     */
    private int totalCount;
    private SearchGoodsTask goodsTask;

    public GoodsAdapter(CShopBaseActivity activity, int layoutMode, String categoryId,
                        String keyword, String sourceId, String storeId, String shopId,
                        String sortOrder, String priceRange, String brandFilter,
                        String attrFilter, String promotionId, String channelId,
                        SuningNetTask.OnResultListener onResultListener) {
        super(activity, 1);
        this.activity = activity;
        this.layoutMode = layoutMode;
        this.categoryId = categoryId;
        this.keyword = keyword;
        this.sourceId = sourceId;
        this.shopId = shopId;
        this.storeId = storeId;

        this.sortOrder = sortOrder;
        this.priceRange = priceRange;
        this.brandFilter = brandFilter;
        this.attrFilter = attrFilter;
        this.promotionId = promotionId;
        this.channelId = channelId;

        // One task object serves every page; loadData resets its params before each execute.
        goodsTask = new SearchGoodsTask(this);
        goodsTask.setOnResultListener(onResultListener);

    }

    public void setItemClickListener(ViewCallback itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setLayoutMode(int layoutMode) {
        this.layoutMode = layoutMode;
        // refresh() follows because both the row count and the bind path depend on layoutMode.
        refresh();
    }

    @Override
    public void loadData(int page) {
        // The page number is sent as a string between priceRange and brandFilter; every other
        // filter stays as given to the constructor.
        goodsTask.setParams(activity, categoryId, keyword, sourceId, storeId, shopId, sortOrder, priceRange, "" + page, brandFilter, attrFilter, promotionId, channelId);
        goodsTask.execute();
    }

    @Override
    public boolean hasMore() {
        // Compares goods loaded, not rows: e.g. 20 loaded of 45 total means more pages remain.
        return getDataSize() < totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public View getItemView(final int position, View view, ViewGroup viewGroup) {
        GoodsViewHolder goodsViewHolder;
        // One layout holds both the grid and the linear parts, so a recycled view serves either
        // mode and the code below only switches visibility.
        if (view == null) {
            goodsViewHolder = new GoodsViewHolder();
            view = LayoutInflater.from(activity)
                    .inflate(R.layout.cshop_item_search_adapter_new, viewGroup, false);

            goodsViewHolder.gridLayout = (LinearLayout) view.findViewById(R.id.ll_all_goods_grid);

            goodsViewHolder.linearContainer = (ViewGroup) view.findViewById(R.id.ll_all_goods_linear);
            goodsViewHolder.rightLayout = (LinearLayout) view.findViewById(R.id.ll_right);
            goodsViewHolder.leftLayout = (LinearLayout) view.findViewById(R.id.ll_left);
            goodsViewHolder.leftIcon = (RoundImageView) view.findViewById(R.id.iv_left_icon);
            goodsViewHolder.rightIcon = (RoundImageView) view.findViewById(R.id.iv_right_icon);
            goodsViewHolder.icon = (RoundImageView) view.findViewById(R.id.iv_icon);

            goodsViewHolder.leftName = (TextView) view.findViewById(R.id.tv_left_name);
            goodsViewHolder.rightName = (TextView) view.findViewById(R.id.tv_right_name);
            goodsViewHolder.name = (TextView) view.findViewById(R.id.tv_name);
            goodsViewHolder.leftPrice = (TextView) view.findViewById(R.id.tv_left_price);
            goodsViewHolder.rightPrice = (TextView) view.findViewById(R.id.tv_right_price);
            goodsViewHolder.price = (TextView) view.findViewById(R.id.tv_price);
            goodsViewHolder.leftPriceFlag = (TextView) view.findViewById(R.id.tv_price_flag_left);
            goodsViewHolder.rightPriceFlag = (TextView) view.findViewById(R.id.tv_price_flag_right);
            goodsViewHolder.endText = (TextView) view.findViewById(R.id.tv_end);
            goodsViewHolder.priceFlag = (TextView) view.findViewById(R.id.tv_price_flag);

            goodsViewHolder.leftComment = (TextView) view.findViewById(R.id.tv_comment_left);
            goodsViewHolder.rightComment = (TextView) view.findViewById(R.id.tv_comment_right);
            goodsViewHolder.comment = (TextView) view.findViewById(R.id.tv_comment);
            goodsViewHolder.leftPraise = (TextView) view.findViewById(R.id.tv_praise_left);
            goodsViewHolder.rightPraise = (TextView) view.findViewById(R.id.tv_praise_right);
            goodsViewHolder.praise = (TextView) view.findViewById(R.id.tv_praise);

            goodsViewHolder.cartIcon = (ImageView) view.findViewById(R.id.iv_cart);

            goodsViewHolder.leftLabelLayout = (LinearLayout) view.findViewById(R.id.layout_goods_label_left);
            goodsViewHolder.rightLabelLayout = (LinearLayout) view.findViewById(R.id.layout_goods_label_right);
            goodsViewHolder.labelLayout = (LinearLayout) view.findViewById(R.id.layout_goods_label);

            goodsViewHolder.leftNoGoods = (TextView) view.findViewById(R.id.tv_no_goods_left);
            goodsViewHolder.rightNoGoods = (TextView) view.findViewById(R.id.tv_no_goods_right);
            goodsViewHolder.noGoods = (TextView) view.findViewById(R.id.tv_no_goods);

            view.setTag(goodsViewHolder);
        } else {
            goodsViewHolder = (GoodsViewHolder) view.getTag();
        }
        // Read on every bind, so a changed shop type applies from the next redraw; a missing value
        // gives "0", which takes the non-"12" branch.
        String shopType = activity.getSharedPreferences("shop_preference",
                Context.MODE_PRIVATE).getString("shopType", "0");
        // With no data the view is returned without binding.
        if (dataList != null && dataList.size() > 0) {
            switch (layoutMode) {
                case 0:

                    // Here position is a row index: row n is groups.get(n), whose first good fills
                    // the left cell and, when the row holds two, the second fills the right.
                    groups = ListUtils.partition(dataList);
                    goodsViewHolder.gridLayout.setVisibility(View.VISIBLE);
                    goodsViewHolder.linearContainer.setVisibility(View.GONE);
                    if (groups != null && groups.size() > 0) {

                        // Listeners are set again on every bind because a recycled view may now
                        // show another row; the left cell reports the row position with that row's
                        // first good.
                        goodsViewHolder.leftLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (itemClickListener != null) {
                                    itemClickListener.onViewEvent(v,
                                            position, groups.get(position).get(0));
                                }
                            }
                        });

                        ImageLoader2.loadImage3(activity,
                                groups.get(position).get(0).getPimg(), goodsViewHolder.leftIcon);

                        GoodsViewHelper.bindFailStatus(activity, goodsViewHolder.leftNoGoods, null, groups.get(position).get(0));

                        goodsViewHolder.leftName.setText(groups.get(position).get(0).getPname());
                        // The price flag is shown only when the price text passes
                        // ListUtils.isNumeric, so non-numeric text appears without it.
                        if (!ListUtils.isNumeric(groups.get(position).get(0).getPriceTxt())) {
                            goodsViewHolder.leftPriceFlag.setVisibility(View.GONE);
                        } else {
                            goodsViewHolder.leftPriceFlag.setVisibility(View.VISIBLE);
                        }
                        GoodsViewHelper.setPriceText(goodsViewHolder.leftPrice, groups.get(position).get(0).getPriceTxt(), 12);

                        // Shop type "12" shows the group-buy count from getPtuan, defaulting to
                        // "0"; other types show the comment count (empty if missing), labels and
                        // praise rate (defaulting to "0").
                        if ("12".equals(shopType)) {
                            String number = TextUtils.isEmpty(groups.get(position).get(0).getPtuan()) ? "0"
                                    : groups.get(position).get(0).getPtuan();
                            goodsViewHolder.leftComment.setText(String.format(activity.getResources().getString(R.string.cshop_number_group), number));

                        } else {
                            String count = TextUtils.isEmpty(groups.get(position).get(0).getPcnum())
                                    ? "" : groups.get(position).get(0).getPcnum();
                            goodsViewHolder.leftComment.setText(String.format(activity.getResources().getString(R.string.cshop_comment_with_num), count));
                            GoodsViewHelper.setTags(goodsViewHolder.leftLabelLayout, groups.get(position).get(0).getPlabel());

                            String praise = TextUtils.isEmpty(groups.get(position).get(0).getPraiseRate()) ? "0"
                                    : groups.get(position).get(0).getPraiseRate();
                            goodsViewHolder.leftPraise.setText(String.format(activity.getResources().getString(R.string.cshop_praise_with_num), praise));

                        }

                        // A one-good row makes the right cell INVISIBLE rather than GONE, so it
                        // still takes its space and the left cell keeps its place.
                        if (groups.get(position).size() == 2) {
                            goodsViewHolder.rightLayout.setVisibility(View.VISIBLE);
                            goodsViewHolder.rightLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (itemClickListener != null) {
                                        itemClickListener.onViewEvent(v,
                                                position, groups.get(position).get(1));
                                    }
                                }
                            });

                            ImageLoader2.loadImage3(activity,
                                    groups.get(position).get(1).getPimg(), goodsViewHolder.rightIcon);
                            GoodsViewHelper.bindFailStatus(activity, goodsViewHolder.rightNoGoods, null, groups.get(position).get(1));

                            goodsViewHolder.rightName.setText(groups.get(position).get(1).getPname());
                            if (!ListUtils.isNumeric(groups.get(position).get(1).getPriceTxt())) {
                                goodsViewHolder.rightPriceFlag.setVisibility(View.GONE);
                            } else {
                                goodsViewHolder.rightPriceFlag.setVisibility(View.VISIBLE);
                            }
                            GoodsViewHelper.setPriceText(goodsViewHolder.rightPrice, groups.get(position).get(1).getPriceTxt(), 12);

                            if ("12".equals(shopType)) {
                                String number = TextUtils.isEmpty(groups.get(position).get(1).getPtuan()) ? "0"
                                        : groups.get(position).get(1).getPtuan();
                                goodsViewHolder.rightComment.setText(String.format(activity.getResources().getString(R.string.cshop_number_group), number));

                            } else {
                                String count = TextUtils.isEmpty(groups.get(position).get(1).getPcnum())
                                        ? "" : groups.get(position).get(1).getPcnum();
                                goodsViewHolder.rightComment.setText(String.format(activity.getResources().getString(R.string.cshop_comment_with_num), count));

                                GoodsViewHelper.setTags(goodsViewHolder.rightLabelLayout, groups.get(position).get(1).getPlabel());

                                String praise = TextUtils.isEmpty(groups.get(position).get(1).getPraiseRate()) ? "0"
                                        : groups.get(position).get(1).getPraiseRate();
                                goodsViewHolder.rightPraise.setText(String.format(activity.getResources().getString(R.string.cshop_praise_with_num), praise));
                            }

                        } else {
                            goodsViewHolder.rightLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case 1:

                    goodsViewHolder.gridLayout.setVisibility(View.GONE);
                    goodsViewHolder.linearContainer.setVisibility(View.VISIBLE);
                    // In the single layout position indexes dataList directly, and the whole row
                    // reports that good.
                    goodsViewHolder.linearContainer.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {
                                itemClickListener.onViewEvent(v, position, dataList.get(position));
                            }
                        }
                    });
                    ImageLoader2.loadImage3(activity,
                            dataList.get(position).getPimg(), goodsViewHolder.icon);

                    // Only this layout passes the cart icon to bindFailStatus; the grid cells pass
                    // null.
                    GoodsViewHelper.bindFailStatus(activity, goodsViewHolder.noGoods, goodsViewHolder.cartIcon, dataList.get(position));
                    goodsViewHolder.name.setText(dataList.get(position).getPname());
                    if (!ListUtils.isNumeric(dataList.get(position).getPriceTxt())) {
                        goodsViewHolder.priceFlag.setVisibility(View.GONE);
                    } else {
                        goodsViewHolder.priceFlag.setVisibility(View.VISIBLE);
                    }
                    GoodsViewHelper.setPriceText(goodsViewHolder.price, dataList.get(position).getPriceTxt(), 12);

                    if ("12".equals(shopType)) {
                        String number = TextUtils.isEmpty(dataList.get(position).getPtuan()) ? "0"
                                : dataList.get(position).getPtuan();
                        goodsViewHolder.comment.setText(String.format(activity.getResources().getString(R.string.cshop_number_group), number));

                    } else {
                        String count = TextUtils.isEmpty(dataList.get(position).getPcnum())
                                ? "" : dataList.get(position).getPcnum();
                        goodsViewHolder.comment.setText(String.format(activity.getResources().getString(R.string.cshop_comment_with_num), count));
                        GoodsViewHelper.setTags(goodsViewHolder.labelLayout, dataList.get(position).getPlabel());
                        String praise = TextUtils.isEmpty(dataList.get(position).getPraiseRate()) ? "0"
                                : dataList.get(position).getPraiseRate();
                        goodsViewHolder.praise.setText(String.format(activity.getResources().getString(R.string.cshop_praise_with_num), praise));
                    }

                    // Reports getPscode when non-empty, otherwise getPcode, through onViewClick
                    // rather than onViewEvent.
                    goodsViewHolder.cartIcon.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (itemClickListener != null) {

                                if (!TextUtils.isEmpty(dataList.get(position).getPscode())) {
                                    itemClickListener.onViewClick(v, dataList.get(position).getPscode());
                                } else {
                                    itemClickListener.onViewClick(v, dataList.get(position).getPcode());
                                }
                            }
                        }
                    });
                    break;
            }
            // The end marker shows only on the last row once no pages remain; e.g. grid mode with
            // 5 goods of total 5 gives 3 rows and marks row 2.
            if (!hasMore() && position == getItemCount() - 1) {
                goodsViewHolder.endText.setVisibility(View.VISIBLE);
            } else {
                goodsViewHolder.endText.setVisibility(View.GONE);
            }

        }
        return view;
    }

    @Override
    public int getItemCount() {
        // Grid mode rounds up so an odd good gets a half-filled last row: 5 goods give 5/2 = 2
        // plus 1, so 3 rows, while 4 give 2. Any other mode counts one row per good.
        return layoutMode == 0 ? super.getItemCount() % 2 == 0 ?
                super.getItemCount() / 2 : super.getItemCount() / 2 + 1 : super.getItemCount();
    }

    @Override
    public Object getDataItem(int position) {
        // The position goes to the base class unchanged, so in grid mode a row index here does not
        // match a data index.
        return super.getDataItem(position);
    }

    /**
     * One holder serves both layouts: left and right fields belong to the paired grid cells,
     * unprefixed ones to the single row, all looked up once per inflation.
     */
    private class GoodsViewHolder {
        private LinearLayout gridLayout;
        private ViewGroup linearContainer;
        private LinearLayout leftLayout;
        private LinearLayout rightLayout;
        private RoundImageView leftIcon;
        private RoundImageView rightIcon;
        private RoundImageView icon;
        private TextView leftName;
        private TextView rightName;
        private TextView name;
        private TextView leftPrice;
        private TextView rightPrice;
        private TextView price;
        private TextView leftPriceFlag;
        private TextView rightPriceFlag;
        private TextView priceFlag;
        private TextView leftComment;
        private TextView rightComment;
        private TextView comment;
        private TextView leftPraise;
        private TextView rightPraise;
        private TextView praise;
        private TextView endText;
        private ImageView cartIcon;


        private LinearLayout leftLabelLayout;
        private LinearLayout rightLabelLayout;
        private LinearLayout labelLayout;

        private TextView leftNoGoods;
        private TextView rightNoGoods;
        private TextView noGoods;

    }


}

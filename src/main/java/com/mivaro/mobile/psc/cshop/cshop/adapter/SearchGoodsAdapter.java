/*
 * Binds a paged list of goods search results to Android list rows, either two goods per row or one
 * per row. Each page request goes through one GoodsListTask2 built in the constructor; loadPage
 * sends it the stored query values and the page number. The caller reports the total number of
 * matches through setTotalCount, which hasMore compares with the number of goods loaded so far.
 * getCount and getView both branch on layoutMode. In two-column mode each row index is mapped to a
 * pair of goods, so row positions and item positions differ.
 */
package com.mivaro.mobile.psc.cshop.cshop.adapter;

import android.content.SharedPreferences;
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
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.task.GoodsListTask2;
import com.mivaro.mobile.psc.cshop.listener.GoodsClickListener;
import com.mivaro.mobile.psc.cshop.ui.Base.CShopBaseActivity;
import com.mivaro.mobile.psc.cshop.util.GoodsViewHelper;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;
import com.mivaro.mobile.psc.cshop.util.ListUtils;
import com.mivaro.mobile.psc.cshop.widget.pullrefesh.PullRefreshAdapter;

import java.util.List;

/**
 * 搜索商品列表Adapter
 */
public class SearchGoodsAdapter extends PullRefreshAdapter<GoodsEntity> {
    /**
     * Host activity, used to inflate rows, read shared preferences and string resources, load
     * images and build each page request.
     */
    private CShopBaseActivity activity;
    private int layoutMode = 0; //0:2 columns、1:1 column
    /**
     * Row-indexed groups of goods for two-column mode. getView rebuilds this field from dataList
     * on every call. Each group's first entry fills the left cell, and a second entry, if present,
     * fills the right cell.
     */
    private List<List<GoodsEntity>> goodsGroups;
    /**
     * The search query fields below are set only in the constructor. loadPage sends them unchanged
     * with every page request, so only the page number differs from one request to the next.
     */
    private String keyword;
    private String shopId;
    private String sortField;
    private String brandId;
    private String priceRange;
    private String categoryId = "";
    private String pageSize;
    private String filterA;
    private String filterB;
    private String filterC;
    private String filterD;
    /**
     * Total number of matching goods, as reported by the caller. It stays 0 until setTotalCount is
     * called, so hasMore returns false before then.
     */
    private int totalCount;
    private boolean showCart;
    private GoodsClickListener listener;
    private GoodsListTask2 goodsTask;
    private String sourceTag;

    /**
     * 构造方法
     */
    public SearchGoodsAdapter(CShopBaseActivity context, int layoutMode, String keyword, String shopId, String sortField,
                              String brandId, String priceRange, String categoryId, String pageSize,
                              String filterA, String filterB, String filterC, String filterD,
                              SuningNetTask.OnResultListener onResultListener, boolean showCart, String sourceTag) {
        super(context, 1);
        this.activity = context;
        this.layoutMode = layoutMode;
        this.keyword = keyword;
        this.shopId = shopId;
        this.sortField = sortField;
        this.brandId = brandId;
        this.priceRange = priceRange;
        this.categoryId = categoryId;
        this.pageSize = pageSize;
        this.filterA = filterA;
        this.filterB = filterB;
        this.filterC = filterC;
        this.filterD = filterD;
        this.showCart = showCart;
        this.sourceTag = sourceTag;

        // One task instance is created here and reused for every page. The result listener is
        // attached before any loadPage call can run it.
        goodsTask = new GoodsListTask2(this);
        goodsTask.setOnResultListener(onResultListener);
    }

    /**
     * 设置商品点击事件Listener
     */
    public void setGoodsClickListener(GoodsClickListener listener) {
        this.listener = listener;
    }

    /**
     * 设置商品排列模式
     */
    public void setLayoutMode(int layoutMode) {
        // getCount and getView both depend on the mode, so the base refresh is called right after
        // the change so that row counts and bindings follow the new mode.
        this.layoutMode = layoutMode;
        refresh();
    }

    @Override
    public void loadPage(int pageNum) {
        // The page number is turned into a string. All other values come from the constructor, so
        // a new keyword or filter needs a new adapter.
        goodsTask.setParams(activity, keyword, shopId, sortField, brandId, priceRange, categoryId, pageSize, pageNum + "", filterA, filterB, filterC, filterD, sourceTag);
        goodsTask.execute();
    }

    @Override
    public boolean hasMore() {
        // Compares the goods loaded so far with the reported total. For example, 20 loaded out of
        // 45 returns true, and 45 out of 45 returns false.
        if (getLoadedCount() < totalCount)
            return true;
        else
            return false;
    }

    /**
     * 设置当前商品搜索结果总数
     */
    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public int getCount() {
        // In two-column mode, returns the number of pairs, rounded up. For example, 5 loaded goods
        // give 5 / 2 + 1 = 3 rows, and the last row has only a left item. Any other mode returns
        // the plain item count.
        if (layoutMode == 0) {
            if (super.getCount() % 2 == 0)
                return super.getCount() / 2;
            else
                return super.getCount() / 2 + 1;
        } else
            return super.getCount();
    }

    @Override
    public Object getItem(int position) {
        // Returns the base item for the given position without change, even in two-column mode
        // where getView treats positions as row indexes.
        return super.getItem(position);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Every row inflates the same layout, which holds both the grid and the linear
        // sub-layouts. A recycled row can therefore switch modes just by changing visibility, and
        // all view lookups happen once per new row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(activity).inflate(R.layout.cshop_item_search_adapter_new, parent, false);
            holder.gridLayout = (LinearLayout) convertView.findViewById(R.id.ll_all_goods_grid);
            holder.linearLayout = (ViewGroup) convertView.findViewById(R.id.ll_all_goods_linear);
            //grid
            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_right);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_left);
            holder.leftIcon = (RoundImageView) convertView.findViewById(R.id.iv_left_icon);
            holder.rightIcon = (RoundImageView) convertView.findViewById(R.id.iv_right_icon);
            holder.leftName = (TextView) convertView.findViewById(R.id.tv_left_name);
            holder.rightName = (TextView) convertView.findViewById(R.id.tv_right_name);
            holder.leftPrice = (TextView) convertView.findViewById(R.id.tv_left_price);
            holder.rightPrice = (TextView) convertView.findViewById(R.id.tv_right_price);
            holder.leftPriceFlag = (TextView) convertView.findViewById(R.id.tv_price_flag_left);
            holder.rightPriceFlag = (TextView) convertView.findViewById(R.id.tv_price_flag_right);
            holder.leftComment = (TextView) convertView.findViewById(R.id.tv_comment_left);
            holder.rightComment = (TextView) convertView.findViewById(R.id.tv_comment_right);
            holder.leftPraise = (TextView) convertView.findViewById(R.id.tv_praise_left);
            holder.rightPraise = (TextView) convertView.findViewById(R.id.tv_praise_right);
            holder.leftLabelLayout = (LinearLayout) convertView.findViewById(R.id.layout_goods_label_left);
            holder.rightLabelLayout = (LinearLayout) convertView.findViewById(R.id.layout_goods_label_right);
            holder.leftNoGoods = (TextView) convertView.findViewById(R.id.tv_no_goods_left);
            holder.rightNoGoods = (TextView) convertView.findViewById(R.id.tv_no_goods_right);
            //linear
            holder.icon = (RoundImageView) convertView.findViewById(R.id.iv_icon);
            holder.name = (TextView) convertView.findViewById(R.id.tv_name);
            holder.price = (TextView) convertView.findViewById(R.id.tv_price);
            holder.priceFlag = (TextView) convertView.findViewById(R.id.tv_price_flag);
            holder.comment = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.praise = (TextView) convertView.findViewById(R.id.tv_praise);
            holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.layout_goods_label);
            //common
            holder.noGoods = (TextView) convertView.findViewById(R.id.tv_no_goods);
            holder.cartButton = (ImageView) convertView.findViewById(R.id.iv_cart);
            holder.endText = (TextView) convertView.findViewById(R.id.tv_end);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The shop type is read from the "shop_preference" store on every bind, with a default of
        // "0". The value "12" switches the second text line from comment count to group count.
        SharedPreferences push = activity.getSharedPreferences("shop_preference", activity.MODE_PRIVATE);
        final String shopType = push.getString("shopType", "0");

        // With no data, the recycled row is returned as it is, and neither layout nor the end
        // marker is updated.
        if (dataList != null && dataList.size() > 0) {
            switch (layoutMode) {
                case 0:
                    holder.gridLayout.setVisibility(View.VISIBLE);
                    holder.linearLayout.setVisibility(View.GONE);
                    // Re-partitions the whole list for each row bound. This keeps the groups in
                    // step with pages added since the last bind.
                    goodsGroups = ListUtils.partition(dataList);
                    if (goodsGroups != null && goodsGroups.size() > 0) {
                        // The click handler reads the goodsGroups field when the click happens,
                        // not when the row is bound, so it uses the most recent partition for this
                        // row index.
                        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if (listener != null) {
                                    listener.onGoodsClick(v, position, goodsGroups.get(position).get(0));
                                }
                            }
                        });
                        ImageLoader2.loadImage2(activity, goodsGroups.get(position).get(0).getPimg(), holder.leftIcon);

                        //售空信息
                        GoodsViewHelper.bindFailStatus(activity, holder.leftNoGoods, null, goodsGroups.get(position).get(0));

                        holder.leftName.setText(goodsGroups.get(position).get(0).getPname());

                        // Hides the currency flag when the price text is not numeric according to
                        // ListUtils.isNumeric, so that non-numeric text is shown without a price
                        // sign.
                        if (!ListUtils.isNumeric(goodsGroups.get(position).get(0).getPriceTxt())) //隐藏￥标识
                            holder.leftPriceFlag.setVisibility(View.GONE);
                        else
                            holder.leftPriceFlag.setVisibility(View.VISIBLE);

                        //设置价格
                        GoodsViewHelper.setPriceText(holder.leftPrice, goodsGroups.get(position).get(0).getPriceTxt(), 12);

                        // For shop type "12", only the group count is set, with an empty value
                        // shown as "0". Comment count, labels and praise rate are set only in the
                        // other branch.
                        if ("12".equals(shopType)) {
                            String ptuan = TextUtils.isEmpty(goodsGroups.get(position).get(0).getPtuan()) ? "0" : goodsGroups.get(position).get(0).getPtuan();
                            holder.leftComment.setText(String.format(activity.getResources().getString(R.string.cshop_number_group), ptuan));
                        } else {
                            // An empty comment count becomes an empty string, while empty group
                            // counts and praise rates become "0".
                            String pcNum = TextUtils.isEmpty(goodsGroups.get(position).get(0).getPcnum()) ? "" : goodsGroups.get(position).get(0).getPcnum();
                            holder.leftComment.setText(String.format(activity.getResources().getString(R.string.cshop_comment_with_num), pcNum));
                            //标签
                            GoodsViewHelper.setTags(holder.leftLabelLayout, goodsGroups.get(position).get(0).getPlabel());

                            String praiseRate = TextUtils.isEmpty(goodsGroups.get(position).get(0).getPraiseRate()) ? "0" : goodsGroups.get(position).get(0).getPraiseRate();
                            holder.leftPraise.setText(String.format(activity.getResources().getString(R.string.cshop_praise_with_num), praiseRate));
                        }
                        //handle right
                        if (goodsGroups.get(position).size() == 2) {
                            holder.rightLayout.setVisibility(View.VISIBLE);
                            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    if (listener != null) {
                                        listener.onGoodsClick(v, position, goodsGroups.get(position).get(1));
                                    }
                                }
                            });
                            ImageLoader2.loadImage2(activity, goodsGroups.get(position).get(1).getPimg(), holder.rightIcon);

                            //售空信息
                            GoodsViewHelper.bindFailStatus(activity, holder.rightNoGoods, null, goodsGroups.get(position).get(1));

                            holder.rightName.setText(goodsGroups.get(position).get(1).getPname());
                            //价格标签
                            if (!ListUtils.isNumeric(goodsGroups.get(position).get(1).getPriceTxt())) //隐藏￥标识
                                holder.rightPriceFlag.setVisibility(View.GONE);
                            else
                                holder.rightPriceFlag.setVisibility(View.VISIBLE);
                            //设置价格
                            GoodsViewHelper.setPriceText(holder.rightPrice, goodsGroups.get(position).get(1).getPriceTxt(), 12);
                            if ("12".equals(shopType)) {
                                String ptuan = TextUtils.isEmpty(goodsGroups.get(position).get(1).getPtuan()) ? "0" : goodsGroups.get(position).get(1).getPtuan();
                                holder.rightComment.setText(String.format(activity.getResources().getString(R.string.cshop_number_group), ptuan));
                            } else {
                                String pcNum = TextUtils.isEmpty(goodsGroups.get(position).get(1).getPcnum()) ? "" : goodsGroups.get(position).get(1).getPcnum();
                                holder.rightComment.setText(String.format(activity.getResources().getString(R.string.cshop_comment_with_num), pcNum));
                                //标签
                                GoodsViewHelper.setTags(holder.rightLabelLayout, goodsGroups.get(position).get(1).getPlabel());
                                String praiseRate = TextUtils.isEmpty(goodsGroups.get(position).get(1).getPraiseRate()) ? "0" : goodsGroups.get(position).get(1).getPraiseRate();
                                holder.rightPraise.setText(String.format(activity.getResources().getString(R.string.cshop_praise_with_num), praiseRate));
                            }
                        } else {
                            // INVISIBLE rather than GONE, so the empty right cell still takes up
                            // its layout space and the left cell keeps its width.
                            holder.rightLayout.setVisibility(View.INVISIBLE);
                        }
                    }
                    break;
                case 1:
                    holder.gridLayout.setVisibility(View.GONE);
                    holder.linearLayout.setVisibility(View.VISIBLE);
                    // In one-column mode the row position is the item index, so dataList is used
                    // directly rather than the paired groups.
                    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                listener.onGoodsClick(v, position, dataList.get(position));
                            }
                        }
                    });
                    ImageLoader2.loadImage2(activity, dataList.get(position).getPimg(), holder.icon);

                    //售空信息
                    GoodsViewHelper.bindFailStatus(activity, holder.noGoods, holder.cartButton, dataList.get(position));
                    // This runs after bindFailStatus, which is given the cart button. Hiding the
                    // button here therefore wins when carts are turned off, whatever the sold-out
                    // binding did.
                    if (!showCart)
                        holder.cartButton.setVisibility(View.GONE);

                    holder.name.setText(dataList.get(position).getPname()); //商品名称

                    //价格标签
                    if (!ListUtils.isNumeric(dataList.get(position).getPriceTxt())) //隐藏￥标识
                        holder.priceFlag.setVisibility(View.GONE);
                    else
                        holder.priceFlag.setVisibility(View.VISIBLE);
                    //设置价格
                    GoodsViewHelper.setPriceText(holder.price, dataList.get(position).getPriceTxt(), 12);

                    if ("12".equals(shopType)) {
                        String ptuan = TextUtils.isEmpty(dataList.get(position).getPtuan()) ? "0" : dataList.get(position).getPtuan();
                        holder.comment.setText(String.format(activity.getResources().getString(R.string.cshop_number_group), ptuan));
                    } else {
                        //设置评论数
                        String pcNum = TextUtils.isEmpty(dataList.get(position).getPcnum()) ? "" : dataList.get(position).getPcnum();
                        holder.comment.setText(String.format(activity.getResources().getString(R.string.cshop_comment_with_num), pcNum));
                        //标签
                        GoodsViewHelper.setTags(holder.labelLayout, dataList.get(position).getPlabel());
                        String praiseRate = TextUtils.isEmpty(dataList.get(position).getPraiseRate()) ? "0" : dataList.get(position).getPraiseRate();
                        holder.praise.setText(String.format(activity.getResources().getString(R.string.cshop_praise_with_num), praiseRate));
                    }
                    // Sends the pscode when it is non-empty and falls back to the pcode otherwise.
                    // Only one-column rows wire a cart click.
                    holder.cartButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null) {
                                if (!TextUtils.isEmpty(dataList.get(position).getPscode()))
                                    listener.onCartClick(v, dataList.get(position).getPscode());
                                else
                                    listener.onCartClick(v, dataList.get(position).getPcode());
                            }
                        }
                    });
                    break;
            }

            // The end marker appears only on the last row, and only once the loaded count has
            // reached the reported total. Every other row hides it, which also clears it on
            // recycled views.
            if (!hasMore() && position == getCount() - 1)
                holder.endText.setVisibility(View.VISIBLE);
            else
                holder.endText.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Caches the views of one inflated row: left and right cells for grid mode, a single set for
     * linear mode, and shared views used by both.
     */
    private class ViewHolder {

        private LinearLayout gridLayout; //两列
        private ViewGroup linearLayout; //一列

        //grid
        private LinearLayout leftLayout;
        private LinearLayout rightLayout;

        private RoundImageView leftIcon;
        private RoundImageView rightIcon;
        private TextView leftName;
        private TextView rightName;
        private TextView leftPrice;
        private TextView rightPrice;
        private TextView leftPriceFlag;
        private TextView rightPriceFlag;
        private TextView leftNoGoods;
        private TextView rightNoGoods;
        private TextView leftComment;
        private TextView rightComment;
        private TextView leftPraise;
        private TextView rightPraise;
        private LinearLayout leftLabelLayout;
        private LinearLayout rightLabelLayout;

        //linear
        private RoundImageView icon;
        private TextView name;
        private TextView price;
        private TextView priceFlag;
        private TextView noGoods;
        private TextView comment;
        private TextView praise;
        private LinearLayout labelLayout;

        //common
        private ImageView cartButton;
        private TextView endText;
    }
}

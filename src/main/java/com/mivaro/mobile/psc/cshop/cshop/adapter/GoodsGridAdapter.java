/*
 * Feeds a pull-to-refresh list of shop goods in one of two layouts: a two-column grid (showType
 * 0), where each list position is a row of up to two goods, or one good per row (showType 1).
 * Pages are fetched by loadPage, which writes the page number into the shared request and runs one
 * reused network task whose result listener the caller supplies. hasMore compares the current page
 * with pageCount, which only setPageCount changes. getDataCount and getItemView agree on what a
 * position means: a row index in grid mode, an item index in list mode. Each overridden or public
 * method first offers the call to PatchProxy and returns the patched result when the call is
 * reported as supported.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.commonview.shape.RoundImageView;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.psc.cshop.R;
import com.mivaro.mobile.psc.cshop.listener.GoodsClickListener;
import com.mivaro.mobile.psc.cshop.util.GoodsViewHelper;
import com.mivaro.mobile.psc.cshop.util.ImageLoader2;
import com.mivaro.mobile.psc.cshop.util.ListUtils;
import com.mivaro.mobile.psc.cshop.cshop.task.GoodsListTask3;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.GoodsEntity;
import com.mivaro.mobile.psc.cshop.cshop.model.goods.SSGoodsRequest;
import com.mivaro.mobile.psc.cshop.widget.pullrefesh.PullRefreshAdapter;

import java.util.List;

/**
 * @desc 店铺浏览 gridview adapter
 */
public class GoodsGridAdapter extends PullRefreshAdapter<GoodsEntity> {

    private Context context;
    /**
     * 0 selects the grid layout and 1 the list layout; any other value leaves the list layout
     * visible with nothing bound to it.
     */
    private int showType = 0;
    /**
     * Rebuilt from dataList by ListUtils.partition on every grid-mode bind; the click listeners
     * read it when tapped, not when bound.
     */
    private List<List<GoodsEntity>> goodsRows;
    private GoodsListTask3 netTask; //查询商品列表的网络请求
    /**
     * Held by reference; loadPage overwrites only its page number before each request.
     */
    private SSGoodsRequest request; //list request
    /**
     * Starts at 0 and changes only through setPageCount; hasMore is true only while the current
     * page is below it.
     */
    private int pageCount; // 总共有多少页
    private GoodsClickListener itemClickListener;
    private boolean allGoodsMode = false;
    /**
     * Redirect passed to every PatchProxy.proxy call in this class; when a call is reported as
     * supported, its result replaces the method body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public void setItemClickListener(GoodsClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }


    /**
     * Builds the paging task with a reference to this adapter and sends its results to
     * onResultListener; allGoodsMode keeps its default of false.
     */
    public GoodsGridAdapter(Context context, int showType, SSGoodsRequest request,SuningNetTask.OnResultListener onResultListener) {
        super(context, 1);
        this.context = context;
        this.showType = showType;
        this.request = request;
        netTask = new GoodsListTask3(this);
        netTask.setOnResultListener(onResultListener);
    }

    /**
     * Same wiring as the other constructor, except that allGoodsMode is set from the argument.
     */
    public GoodsGridAdapter(Context context, int showType,boolean allGoodsMode,SSGoodsRequest request,SuningNetTask.OnResultListener onResultListener) {
        super(context, 1);
        this.context = context;
        this.showType = showType;
        this.allGoodsMode = allGoodsMode;
        this.request = request;
        netTask = new GoodsListTask3(this);
        netTask.setOnResultListener(onResultListener);
    }

    @Override
    public void loadPage(int page) {
        // When a patch handles the call, no request is sent.
        if(PatchProxy.proxy(new Object[]{new Integer(page)},this,patchRedirect,false,33302,new Class[]{Integer.TYPE},Void.TYPE).isSupported){
            return;
        }
        // The page number is written as a decimal string, so page 3 becomes "3". The same task
        // then receives the request and executes. Any exception thrown here is printed and not
        // rethrown.
        try {
            request.setPageNum("" + page);
            netTask.setRequest(request);
            netTask.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public boolean hasMore() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,patchRedirect,false,33303,new Class[0],Boolean.TYPE);
        if (result.isSupported){
            return (Boolean) result.result;
        }
        // Example: page 2 of 3 gives true, and page 3 of 3 gives false.
        return getCurrentPage() < pageCount? true : false;
    }

    /**
     * Nothing else in this class assigns pageCount, so hasMore depends on this being called.
     */
    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    /**
     * Caches each subview of cshop_item_goods_all once per inflated view. Left/right fields belong
     * to the grid row's two cells, unprefixed fields belong to the list row, and endText is shared
     * by both modes.
     */
    private class ViewHolder {
        private LinearLayout gridLayout;
        private ViewGroup linearLayout;
        private LinearLayout leftLayout;
        private LinearLayout rightLayout;

        private RoundImageView leftIcon;
        private RoundImageView rightIcon;
        private TextView leftNameText;
        private TextView rightNameText;
        private TextView leftPriceText;
        private TextView rightPriceText;
        private TextView leftPriceFlag;
        private TextView rightPriceFlag;
        private TextView leftCommentOutText;
        private TextView rightCommentOutText;
        private ImageView cartIcon;
        private TextView leftPraiseText;
        private TextView rightPraiseText;
        private LinearLayout leftLabelLayout;
        private LinearLayout labelRightLayout;
        private TextView noGoodsLeftText,noGoodsRightText,noGoodsText;

        private RoundImageView icon;
        private TextView nameText;
        private TextView priceText;
        private TextView priceFlag;
        private TextView commentText;
        private TextView praiseText;
        private LinearLayout labelLayout;

        private TextView endText;
    }

    @Override
    public View getItemView(final int position, View convertView, ViewGroup parent) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position),convertView,parent},this,patchRedirect,false,33304,new Class[]{Integer.TYPE, View.class, ViewGroup.class},View.class);
        if(result.isSupported){
            return (View) result.result;
        }
        ViewHolder holder;
        // Only a fresh view is inflated and searched for subviews. A recycled view reuses the
        // holder kept in its tag, which setTag must store before the view is handed back.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.cshop_item_goods_all, parent, false);

            holder.gridLayout = (LinearLayout) convertView.findViewById(R.id.ll_all_goods_grid);
            holder.linearLayout = (ViewGroup) convertView.findViewById(R.id.ll_all_goods_linear);

            holder.rightLayout = (LinearLayout) convertView.findViewById(R.id.ll_right);
            holder.leftLayout = (LinearLayout) convertView.findViewById(R.id.ll_left);

            holder.leftIcon = (RoundImageView) convertView.findViewById(R.id.iv_left_icon);
            holder.rightIcon = (RoundImageView) convertView.findViewById(R.id.iv_right_icon);
            holder.icon = (RoundImageView) convertView.findViewById(R.id.iv_icon);

            holder.leftNameText = (TextView) convertView.findViewById(R.id.tv_left_name);
            holder.rightNameText = (TextView) convertView.findViewById(R.id.tv_right_name);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_name);

            holder.leftPriceText = (TextView) convertView.findViewById(R.id.tv_left_price);
            holder.rightPriceText = (TextView) convertView.findViewById(R.id.tv_right_price);
            holder.priceText = (TextView) convertView.findViewById(R.id.tv_price);
            holder.leftPriceFlag = (TextView) convertView.findViewById(R.id.tv_price_flag_left);
            holder.rightPriceFlag = (TextView) convertView.findViewById(R.id.tv_price_flag_right);
            holder.endText = (TextView) convertView.findViewById(R.id.tv_end);
            holder.priceFlag = (TextView) convertView.findViewById(R.id.tv_price_flag);
            holder.leftCommentOutText = (TextView) convertView.findViewById(R.id.tv_comment_left_out);
            holder.rightCommentOutText = (TextView) convertView.findViewById(R.id.tv_comment_right_out);
            holder.commentText = (TextView) convertView.findViewById(R.id.tv_comment);
            holder.cartIcon = (ImageView) convertView.findViewById(R.id.iv_cart);
            holder.leftPraiseText = (TextView) convertView.findViewById(R.id.tv_praise_left);
            holder.rightPraiseText = (TextView) convertView.findViewById(R.id.tv_praise_right);
            holder.praiseText = (TextView) convertView.findViewById(R.id.tv_praise);

            holder.leftLabelLayout = (LinearLayout) convertView.findViewById(R.id.layout_goods_label_left);
            holder.labelRightLayout = (LinearLayout) convertView.findViewById(R.id.layout_goods_label_right);
            holder.labelLayout = (LinearLayout) convertView.findViewById(R.id.layout_goods_label);

            holder.noGoodsLeftText = (TextView) convertView.findViewById(R.id.tv_no_goods_left);
            holder.noGoodsRightText = (TextView) convertView.findViewById(R.id.tv_no_goods_right);
            holder.noGoodsText = (TextView) convertView.findViewById(R.id.tv_no_goods);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Resets to the list layout first, since a recycled view may still be showing the grid;
        // the grid case switches it back.
        holder.gridLayout.setVisibility(View.GONE);
        holder.linearLayout.setVisibility(View.VISIBLE);

        // With no data, nothing is bound and the view is returned with only the layout visibility
        // reset.
        if (dataList != null && dataList.size() > 0) {

            switch (showType) {

                case 0: //显示模式：grid

                    // Rows follow the current dataList, and position is a row index here, matching
                    // the halved count from getDataCount.
                    goodsRows = ListUtils.partition(dataList);
                    holder.gridLayout.setVisibility(View.VISIBLE);
                    holder.linearLayout.setVisibility(View.GONE);

                    if (goodsRows != null && goodsRows.size() > 0) {

                        /**
                         * init left
                         */
                        holder.leftLayout.setOnClickListener(new View.OnClickListener() {
                            public static ChangeQuickRedirect patchRedirect;
                            @Override
                            public void onClick(View view) {
                                if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 33307, new Class[]{View.class}, Void.TYPE).isSupported) {
                                    // position and goodsRows are read at tap time, so the item
                                    // comes from the rows built by the latest grid bind; the
                                    // listener receives the row position.
                                    if (itemClickListener != null)
                                        itemClickListener.onGoodsClick(view, position, goodsRows.get(position).get(0));
                                }
                            }
                        });

                        // The left cell always shows the row's first item.
                        ImageLoader2.loadImage2(context, goodsRows.get(position).get(0).getPimg(), holder.leftIcon);

                        GoodsViewHelper.bindFailStatus(context,holder.noGoodsLeftText,null,goodsRows.get(position).get(0));

                        holder.leftNameText.setText(goodsRows.get(position).get(0).getPname());

                        // The price flag is shown only when ListUtils.isNumeric accepts the price
                        // text; otherwise the price text appears without it.
                        if (!ListUtils.isNumeric(goodsRows.get(position).get(0).getPriceTxt())) {
                            holder.leftPriceFlag.setVisibility(View.GONE);
                        } else {
                            holder.leftPriceFlag.setVisibility(View.VISIBLE);
                        }
                        GoodsViewHelper.setPriceText(holder.leftPriceText, goodsRows.get(position).get(0).getPriceTxt(), 12);

                        GoodsViewHelper.setTags(holder.leftLabelLayout, goodsRows.get(position).get(0).getPlabel());

                        // A null or empty comment count is shown as "0" before being formatted
                        // into the resource string; the praise rate below is handled the same way.
                        String commentNum = TextUtils.isEmpty(goodsRows.get(position).get(0).getPcnum()) ? "0" : goodsRows.get(position).get(0).getPcnum();
                        holder.leftCommentOutText.setText(String.format(context.getResources().getString(R.string.cshop_comment_with_num), commentNum));

                        String praise = TextUtils.isEmpty(goodsRows.get(position).get(0).getPraiseRate()) ? "0" : goodsRows.get(position).get(0).getPraiseRate();
                        holder.leftPraiseText.setText(String.format(context.getResources().getString(R.string.cshop_praise_with_num),praise));

                        /**
                         * init right
                         */
                        if (goodsRows.get(position).size() == 2) {

                            // Only a two-item row fills the right cell. Example: 5 goods give 3
                            // rows from getDataCount, and a last row holding one item takes the
                            // else branch.
                            holder.rightLayout.setVisibility(View.VISIBLE);
                            holder.rightLayout.setOnClickListener(new View.OnClickListener() {
                                public static ChangeQuickRedirect patchRedirect;
                                @Override
                                public void onClick(View view) {
                                    if (!PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 33308, new Class[]{View.class}, Void.TYPE).isSupported) {
                                        // Reports the row position together with the row's second
                                        // item.
                                        if (itemClickListener != null)
                                            itemClickListener.onGoodsClick(view, position, goodsRows.get(position).get(1));
                                    }
                                }
                            });

                            ImageLoader2.loadImage2(context, goodsRows.get(position).get(1).getPimg(), holder.rightIcon);

                            GoodsViewHelper.bindFailStatus(context,holder.noGoodsRightText,null,goodsRows.get(position).get(1));

                            holder.rightNameText.setText(goodsRows.get(position).get(1).getPname());

                            if (!ListUtils.isNumeric(goodsRows.get(position).get(1).getPriceTxt())) {
                                holder.rightPriceFlag.setVisibility(View.GONE);
                            } else {
                                holder.rightPriceFlag.setVisibility(View.VISIBLE);
                            }
                            GoodsViewHelper.setPriceText(holder.rightPriceText, goodsRows.get(position).get(1).getPriceTxt(), 12);

                            GoodsViewHelper.setTags(holder.labelRightLayout, goodsRows.get(position).get(1).getPlabel());

                            String commentNumRight = TextUtils.isEmpty(goodsRows.get(position).get(1).getPcnum()) ? "0" : goodsRows.get(position).get(1).getPcnum();
                            holder.rightCommentOutText.setText(String.format(context.getResources().getString(R.string.cshop_comment_with_num),commentNumRight));

                            String praiseRight = TextUtils.isEmpty(goodsRows.get(position).get(1).getPraiseRate()) ? "0" : goodsRows.get(position).get(1).getPraiseRate();
                            holder.rightPraiseText.setText(String.format(context.getResources().getString(R.string.cshop_praise_with_num),praiseRight));

                        } else {
                            // INVISIBLE keeps the right cell's layout space, unlike GONE.
                            holder.rightLayout.setVisibility(View.INVISIBLE);
                        }
                    }

                    break;

                case 1: //显示模式：列表

                    // List mode needs no row grouping, so position indexes dataList directly.
                    holder.gridLayout.setVisibility(View.GONE);
                    holder.linearLayout.setVisibility(View.VISIBLE);

                    holder.linearLayout.setOnClickListener(new View.OnClickListener() {
                        public static ChangeQuickRedirect patchRedirect;
                        @Override
                        public void onClick(View view) {
                            if(!PatchProxy.proxy(new Object[]{view},this,patchRedirect,false,33309,new Class[]{View.class},Void.TYPE).isSupported){
                                // Reads dataList at tap time, so the item reported is whatever
                                // sits at this position when tapped.
                                if (itemClickListener != null)
                                    itemClickListener.onGoodsClick(view, position, dataList.get(position));
                            }
                        }
                    });

                    ImageLoader2.loadImage2(context, dataList.get(position).getPimg(), holder.icon);

                    GoodsViewHelper.bindFailStatus(context,holder.noGoodsText,null,dataList.get(position));

                    holder.nameText.setText(dataList.get(position).getPname());

                    // Same rules as the grid cells: the flag follows isNumeric, and an empty count
                    // or rate becomes "0".
                    if (!ListUtils.isNumeric(dataList.get(position).getPriceTxt())) {
                        holder.priceFlag.setVisibility(View.GONE);
                    } else {
                        holder.priceFlag.setVisibility(View.VISIBLE);
                    }
                    GoodsViewHelper.setPriceText(holder.priceText, dataList.get(position).getPriceTxt(), 12);

                    GoodsViewHelper.setTags(holder.labelLayout, dataList.get(position).getPlabel());

                    String commentNum = TextUtils.isEmpty(dataList.get(position).getPcnum()) ? "0" : dataList.get(position).getPcnum();
                    holder.commentText.setText(String.format(context.getResources().getString(R.string.cshop_comment_with_num),commentNum));

                    String praise = TextUtils.isEmpty(dataList.get(position).getPraiseRate()) ? "0" : dataList.get(position).getPraiseRate();
                    holder.praiseText.setText(String.format(context.getResources().getString(R.string.cshop_praise_with_num),praise));

                    break;
            }

            // The end marker shows only at the last position when hasMore is false. In grid mode
            // getDataCount counts rows, so it marks the last row; in list mode it marks the last
            // item.
            if (!hasMore() && position == getDataCount() - 1) {
                holder.endText.setVisibility(View.VISIBLE);
            } else {
                holder.endText.setVisibility(View.GONE);
            }
        }

        return convertView;
    }

    @Override
    public int getDataCount() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,patchRedirect,false,33305,new Class[0],Integer.TYPE);
        // Grid mode returns half the item count, rounded up: 7 items give 7/2+1 = 4 rows, and 6
        // give 3. List mode returns the item count unchanged.
        return result.isSupported ? ((Integer) result.result).intValue() : showType == 0 ?
                super.getDataCount() % 2 == 0 ? super.getDataCount()/2 : super.getDataCount()/2+1 :
                super.getDataCount();
    }


    @Override
    public Object getDataItem(int position) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(position)},this,patchRedirect,false,33306,new Class[]{Integer.TYPE}, Object.class);
        // Unless patched, returns the base class item for the position exactly as given.
        return result.isSupported ? result.result : super.getDataItem(position);
    }
}

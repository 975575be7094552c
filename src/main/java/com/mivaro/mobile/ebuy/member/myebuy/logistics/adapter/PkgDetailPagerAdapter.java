/*
 * A ViewPager adapter with one page per package, showing the package title, order number with
 * tips, goods count badge, first goods image, and a trace list. Each page gets its own inner
 * RecyclerView adapter, with one tip header when tip text is present, then an address header, then
 * one timeline row per trace entry. The adapter counts live pages in instantiateItem and
 * destroyItem, and notifyDataSetChanged uses that count to make getItemPosition report every page
 * as stale once. Header clicks reach an ItemClickListener, and long-pressing the order text copies
 * the tips to the clipboard.
 */
package com.mivaro.mobile.ebuy.member.myebuy.logistics.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.ImageQualityConfig;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.PackageOrderModel;
import com.mivaro.mobile.ebuy.member.myebuy.logistics.viewholder.AddressViewHolder;
import com.mivaro.mobile.ebuy.member.myebuy.logistics.viewholder.RiskViewHolder;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

public class PkgDetailPagerAdapter extends PagerAdapter {

    private List<PackageOrderModel.PackageItemModel> pkgItems;
    private Context context;
    /**
     * Counts down in getItemPosition. Each call while it is positive consumes one and reports
     * POSITION_NONE.
     */
    private int pendingInvalidations = 0;
    // Pages currently instantiated in the container.
    private int livePages = 0;
    private int index;

    private ItemClickListener itemClickListener;

    public void setOnItemClickListener(ItemClickListener listener){
        itemClickListener = listener;
    }

    public PkgDetailPagerAdapter(Context context,List<PackageOrderModel.PackageItemModel> pkgItems,int position){
        this.context = context;
        this.pkgItems = pkgItems;
        index = position;
    }

    /**
     * PagerAdapter keeps existing pages by default. Marking the larger of getCount() and the
     * instantiated pages as POSITION_NONE forces the pager to rebuild them after a data change.
     */
    @Override
    public void notifyDataSetChanged() {
        // Example: with 2 packages and 3 pages still attached, this becomes 3, so the next 3
        // getItemPosition calls return POSITION_NONE.
        pendingInvalidations = Math.max(getCount(), livePages);
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        // Once the countdown reaches zero, the default result is returned. PagerAdapter returns
        // POSITION_UNCHANGED by default, which keeps the page.
        if (pendingInvalidations > 0) {
            pendingInvalidations--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }


    /**
     * Stores the string as a plain-text clip with a null label, replacing the current primary
     * clip.
     */
    private void copyToClipboard(String s){
        ClipboardManager manager = (ClipboardManager)context.getSystemService(Context.CLIPBOARD_SERVICE);
        manager.setPrimaryClip(ClipData.newPlainText(null,s));
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflates with no parent and then adds the view to the container. The same view object is
        // the page key checked by isViewFromObject.
        View v = LayoutInflater.from(context).inflate(R.layout.myebuy_vp_pkgdetail_item_page,null);
        bindPage(v,position);
        container.addView(v);
        livePages++;
        return v;
    }

    /**
     * Each package must have at least one goods entry, because the first entry supplies the
     * content text and the image; an empty list throws.
     */
    private void bindPage(View v,final int position){
        TextView titleText = (TextView) v.findViewById(R.id.tv_pkgdetail_title);
        TextView contentText = (TextView) v.findViewById(R.id.tv_pkgdetail_content);
        TextView orderText = (TextView) v.findViewById(R.id.tv_pkgdetail_order);
        TextView goodsNumText = (TextView)v.findViewById(R.id.myebuy_tv_allnum);
        RecyclerView recyclerView = (RecyclerView) v.findViewById(R.id.recycle_pkgdetail);
        RelativeLayout relayHead = (RelativeLayout) v.findViewById(R.id.relay_head);
        ImageView goodsImg = (ImageView) v.findViewById(R.id.iv_pkglist);

        final PackageOrderModel.PackageItemModel item = pkgItems.get(position);
        final PackageOrderModel.PackageItemModel.PackageGoodsModel goods = item.getGoodsList().get(0);
        titleText.setText(item.getTitle());
        String orderNo = item.getOrderNo();
        contentText.setText(goods.getContent());
        String tips = item.getTips();
        String orderTips = item.getOrderTips();
        // Tips take precedence over order tips. Example: order "A1" with tips "X" shows "A1: X";
        // with neither, only "A1" is shown.
        if(TextUtils.isEmpty(tips)){
            if(TextUtils.isEmpty(orderTips)){
                orderText.setText(orderNo);
            }else {
                String text = orderNo + ": " + orderTips;
                orderText.setText(text);
            }
        }else {
            String text = orderNo + ": " + tips;
            orderText.setText(text);
            // The long-press copy is attached only when tips are present, and it copies the tips
            // text alone, not the order number.
            orderText.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    StatisticsTools.setClickEvent("775004004");
                    StatisticsTools.setSPMClick("775", "004", "775004004", null, null);
                    copyToClipboard(item.getTips());
                    SuningToaster.showMessage(context,R.string.myebuy_pkg_detail_copy_success);
                    return true;
                }
            });
        }

        //商品数量角标
        int size = 0;
        // Adds up every goods quantity. Empty quantities are skipped, and a value that is not a
        // number is dropped by the catch. Example: "2", "abc", "3" gives 5.
        if(item != null && item.getGoodsList().size() > 0){
            for(int i = 0; i < item.getGoodsList().size(); i++){
               String goodsSize = item.getGoodsList().get(i).getQuantity();
               try{
                   if(!TextUtils.isEmpty(goodsSize)) size = size + Integer.valueOf(goodsSize).intValue();
               }catch (Exception e){
                   continue;
               }
            }
        }

        // The badge shows only for totals above 1. Above 100 the text shrinks to 9sp, and above
        // 9999 it is capped. Example: 12000 is shown as "9999".
        if(size > 1){
            goodsNumText.setVisibility(View.VISIBLE);
            if(size > 100) goodsNumText.setTextSize(9f);
            String count = size > 9999 ? "9999" : size+"";
            goodsNumText.setText(goodsNumText.getContext().getResources().getString(R.string.myebuy_pkg_detail_goodsnum_start)
                + count +goodsNumText.getContext().getResources().getString(R.string.myebuy_pkg_detail_goodsnum_end));
        }else {
            goodsNumText.setVisibility(View.GONE);
        }

        // The listener is read when the page is bound, so it must be set before pages are
        // instantiated. Pages already built keep their previous wiring.
        if(itemClickListener != null){
            relayHead.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    itemClickListener.onClick(position);
                }
            });
        }

        //配置recyclerView
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // A new goods adapter is created for every bound page, keyed by that page's package
        // position.
        PkgDetailGoodsAdapter adapter = new PkgDetailGoodsAdapter(position);
        recyclerView.setAdapter(adapter);

        //加载图片
        String imgUrl = item.getGoodsList().get(0).getImageUrl();
        if(TextUtils.isEmpty(imgUrl)){
            imgUrl = buildImageUrl(goods.getSaleUnit(),goods.getProductCode());
        }else {
            // A URL that lacks a leading "//" gets one prepended, which makes it protocol-relative
            // before the image loader receives it.
            if(!imgUrl.startsWith("//")){
                imgUrl = "//" + imgUrl;
            }
        }

        Meteor.with(context).loadImage(imgUrl, goodsImg);
    }

    @Override
    public int getCount() {
        return pkgItems.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Decrements the live page count that notifyDataSetChanged uses to size its invalidation
        // countdown.
        container.removeView((View)object);
        livePages--;
    }

    /**
     * Builds a product image URL at size 200, or 400 when high-quality images are enabled. When a
     * sale unit is present, the sale-unit variant of the builder is used.
     */
    private String buildImageUrl(String saleUnit, String productCode) {
        String imgUrl;
        if (TextUtils.isEmpty(saleUnit)) {
            imgUrl = ImageUrlBuilder.buildImgURI(productCode, 1, 200);
            if (ImageQualityConfig.isHighQuality()) {
                imgUrl = ImageUrlBuilder.buildImgURI(productCode, 1, 400);
            }
        } else {
            imgUrl = ImageUrlBuilder.buildImgMoreURI(productCode, saleUnit, 1, 200);
            if (ImageQualityConfig.isHighQuality()) {
                imgUrl = ImageUrlBuilder.buildImgMoreURI(productCode, saleUnit, 1, 400);
            }
        }
        return imgUrl;
    }


    /**
     * Row layout: when tip text exists, row 0 is the tip header and row 1 is the address;
     * otherwise row 0 is the address. Trace entries follow the headers.
     */
    class PkgDetailGoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{

        private List<PackageOrderModel.PackageItemModel.PackageTraceModel> orderItems;
        /**
         * Starts at 1 for the address header and goes up to 2 when tip text is non-empty. This
         * count is subtracted from adapter positions to get trace indices.
         */
        private int headerCount = 1;
        private final String tipText;
        private final String addressText;
        private int pkgIndex;

        public PkgDetailGoodsAdapter(int index){
            pkgIndex = index;
            PackageOrderModel.PackageItemModel item = pkgItems.get(index);
            tipText = item.getTipText();
            addressText = item.getAddress();
            if(!TextUtils.isEmpty(tipText)){
                headerCount++;
            }
            orderItems = pkgItems.get(index).getTraceList();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder;
            if(isTipHeader(viewType)){
                View view = LayoutInflater.from(context).inflate(R.layout.myebuy_item_logists_headtip,null);
                holder = new RiskViewHolder(view);
            }else if(isAddressHeader(viewType)){
                View view = LayoutInflater.from(context).inflate(R.layout.myebuy_item_logists_headaddr,null);
                holder = new AddressViewHolder(view);
            }else {
                View view = LayoutInflater.from(context).inflate(R.layout.myebuy_item_order_detail_recycle,null);
                holder = new OrderDetailViewHolder(view);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if(holder instanceof RiskViewHolder){
                ((RiskViewHolder)holder).setRisk(tipText);
            }else if(holder instanceof AddressViewHolder){
                ((AddressViewHolder)holder).setAddress(addressText);
            }else {
                ((OrderDetailViewHolder)holder).bind(orderItems.get(position - headerCount),position - headerCount,orderItems.size());
            }
        }

        @Override
        public int getItemCount() {
            // The trace list must be non-null, because its size is read directly.
            return orderItems.size() + headerCount;
        }

        @Override
        public int getItemViewType(int position) {
            // Each position is its own view type, so onCreateViewHolder can choose the header
            // layout from the position alone.
            return position;
        }

        private boolean isAddressHeader(int position){
            return (TextUtils.isEmpty(tipText) && position == 0) || (!TextUtils.isEmpty(tipText) && position == 1);
        }

        private boolean isTipHeader(int position){
            return (!TextUtils.isEmpty(tipText) && position == 0);
        }
    }


    class OrderDetailViewHolder extends RecyclerView.ViewHolder{

        private TextView adsText;
        private TextView dayText;
        private TextView hourText;
        private View lineUp;
        private View lineBottom;
        private ImageView flagImage;
        private RelativeLayout itemLayout;

        public OrderDetailViewHolder(View itemView) {
            super(itemView);
            adsText = (TextView)itemView.findViewById(R.id.tv_orderdetail_ads);
            hourText = (TextView) itemView.findViewById(R.id.tv_orderdetail_hour);
            dayText = (TextView) itemView.findViewById(R.id.tv_orderdetail_day);
            flagImage = (ImageView) itemView.findViewById(R.id.flag_itemorderdetail_middle);
            lineUp = itemView.findViewById(R.id.line_up);
            lineBottom = itemView.findViewById(R.id.line_bottom);
            itemLayout = (RelativeLayout) itemView;
        }

        /**
         * The first trace is drawn orange with only the bottom line, and a single trace shows no
         * lines at all. Later traces are grey, with only the top line on the last one. Example for
         * size 3: bottom line, full line, top line. Both branches set every color and line, so a
         * reused holder keeps no old styling.
         */
        public void bind(PackageOrderModel.PackageItemModel.PackageTraceModel item,int position,int size){
            adsText.setText(item.getDescription());
            hourText.setText(item.getTime());
            dayText.setText(item.getDate());
            if(position == 0){
                //第一个item,橙色高亮，只展示下方的线
                int color = context.getResources().getColor(R.color.color_ff6600);
                adsText.setTextColor(color);
                hourText.setTextColor(color);
                dayText.setTextColor(color);
                flagImage.setImageResource(R.drawable.myebuy_order_orange_circle);
                if(size != 1){
                    showBottomLine();
                }else {
                    lineUp.setVisibility(View.INVISIBLE);
                    lineBottom.setVisibility(View.INVISIBLE);
                }
            }else {
                int color = context.getResources().getColor(R.color.myebuy_tv_neworder);
                adsText.setTextColor(color);
                hourText.setTextColor(color);
                dayText.setTextColor(color);
                flagImage.setImageResource(R.drawable.myebuy_order_grey_circle);
                if(size > 1 && position == size - 1){
                    showTopLine();
                }else {
                    showFullLine();
                }
            }
        }

        private void showFullLine(){
            lineUp.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
        }

        private void showTopLine(){
            lineUp.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.INVISIBLE);
        }

        private void showBottomLine(){
            lineUp.setVisibility(View.INVISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Receives the package page position when a page header is tapped.
     */
    public interface ItemClickListener{
        void onClick(int position);
    }

}

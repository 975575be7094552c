/*
 * Shows one ViewPager page per logistics package: a header with carrier, package number, tracking
 * or brief text, a goods-count badge and a product image, above a RecyclerView of the package's
 * trace entries led by an optional risk tip and an address row. instantiateItem inflates a page
 * and passes it to bindPage, which fills the header and gives the list its own GoodsAdapter;
 * GoodsAdapter picks RiskHolder, AddressHolder or OrderItemHolder rows by position. The page view
 * itself is the key handed back to the ViewPager. livePages and staleCount are shared by
 * instantiateItem, destroyItem, notifyDataSetChanged and getItemPosition so that a data change
 * forces the shown pages to be rebuilt. Most methods first ask PatchProxy for a replacement result
 * and return it instead of running their own body when one is supported.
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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.myebuy.util.ImageQualityConfig;
import com.mivaro.mobile.ebuy.member.myebuy.entrance.model.LogisticsModel;
import com.mivaro.mobile.ebuy.member.myebuy.logistics.holder.AddressHolder;
import com.mivaro.mobile.ebuy.member.myebuy.logistics.holder.RiskHolder;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.toast.SuningToaster;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.utils.ImageUrlBuilder;

import java.util.List;

public class PackageDetailPagerAdapter extends PagerAdapter {
    public static ChangeQuickRedirect quickRedirect;
    private Context context;
    private List<LogisticsModel.PackageInfo> items;
    private ItemClickListener listener;
    /**
     * How many more getItemPosition calls should still report POSITION_NONE; set by
     * notifyDataSetChanged and counted down per call.
     */
    private int staleCount = 0;
    /**
     * Number of pages currently instantiated in the container.
     */
    private int livePages = 0;
    private int count;

    /**
     * The listener is read inside bindPage, so pages bound before this call get no header click
     * handler until they are rebuilt.
     */
    public void setItemClickListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The list is kept by reference: getCount reads its current size and bindPage reads entries by
     * position, so the caller's changes show up after notifyDataSetChanged.
     */
    public PackageDetailPagerAdapter(Context context, List<LogisticsModel.PackageInfo> items,int count) {
        this.context = context;
        this.items = items;
        this.count = count;
    }

    /**
     * Records the larger of the page count and the instantiated pages first, so that every existing page is rebuilt from fresh data
     * instead of being kept as unchanged.
     */
    @Override
    public void notifyDataSetChanged() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 5149, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        staleCount = Math.max(getCount(), livePages);
        super.notifyDataSetChanged();
    }

    @Override
    public int getItemPosition(Object object) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{object}, this, quickRedirect, false, 5150, new Class[]{Object.class}, Integer.TYPE);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // While the counter is above zero, each queried page is reported as gone, so the ViewPager
        // destroys it and calls instantiateItem again with current data; once it reaches zero the
        // default answer is used.
        if (staleCount > 0) {
            staleCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    private void copyToClipboard(String pkgNum) {
        if (PatchProxy.proxy(new Object[]{pkgNum}, this, quickRedirect, false, 5151, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Puts the text on the system clipboard as a plain-text clip with a null label.
        ClipboardManager cmb = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        cmb.setPrimaryClip(ClipData.newPlainText(null, pkgNum));
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{container, new Integer(position)}, this, quickRedirect, false, 5152, new Class[]{ViewGroup.class, Integer.TYPE}, Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // A new view is inflated per call and never reused, so each page starts with no listeners
        // left over from earlier data.
        View view = LayoutInflater.from(context).inflate(R.layout.myebuy_vp_pkgdetail_item_page, null);
        bindPage(view, position);
        container.addView(view);
        // Paired with the decrement in destroyItem so notifyDataSetChanged knows how many pages
        // exist right now.
        livePages++;
        return view;
    }

    //绑定页面
    private void bindPage(View page, final int position) {
        if (PatchProxy.proxy(new Object[]{page, new Integer(position)}, this, quickRedirect, false, 5153, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        TextView titleView = (TextView) page.findViewById(R.id.tv_pkgdetail_title);
        TextView contentView = (TextView) page.findViewById(R.id.tv_pkgdetail_content);
        TextView orderView = (TextView) page.findViewById(R.id.tv_pkgdetail_order);
        TextView allNumView = (TextView) page.findViewById(R.id.myebuy_tv_allnum);
        RecyclerView goodsRecycler = (RecyclerView) page.findViewById(R.id.recycle_pkgdetail);
        RelativeLayout headLayout = (RelativeLayout) page.findViewById(R.id.relay_head);
        ImageView logoView = (ImageView) page.findViewById(R.id.iv_pkglist);

        // Each package needs at least one goods entry, since the first one supplies the content
        // text and the image.
        final LogisticsModel.PackageInfo pkg = items.get(position);
        LogisticsModel.PackageInfo.GoodsInfo goods = pkg.getGoodsList().get(0);
        titleView.setText(pkg.getCarrierName());//物流商
        final String pkgNum = pkg.getPackageNum();//包裹号
        contentView.setText(goods.getGoodsName());
        String expressNum = pkg.getExpressNum();//物流单号
        String brief = pkg.getBrief();//物流简述
        // Order line choice: with a tracking number it shows "package: tracking"; otherwise
        // "package: brief", or just the package number when the brief is empty too. Example:
        // package P1, no tracking, brief "in transit" gives "P1: in transit".
        if (TextUtils.isEmpty(expressNum)) {
            if (TextUtils.isEmpty(brief)) {
                orderView.setText(pkgNum);
            } else {
                orderView.setText(pkgNum + ": " + brief);
            }
        } else {
            orderView.setText(pkgNum + ": " + expressNum);
            //物流单号长按复制
            orderView.setOnLongClickListener(new View.OnLongClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public boolean onLongClick(View v) {
                    PatchProxyResult proxy = PatchProxy.proxy(new Object[]{v},this,quickRedirect,false,5157,new Class[]{View.class},Boolean.TYPE);
                    if(proxy.isSupported) {
                        return ((Boolean) proxy.result).booleanValue();
                    }
                    //长按复制物流单号埋点
                    StatisticsTools.setClickEvent("775004004");
                    StatisticsTools.setSPMClick("775", "004", "775004004", null, null);

                    copyToClipboard(pkg.getExpressNum());
                    SuningToaster.showMessage(context, R.string.myebuy_pkg_detail_copy_success);
                    // Returning true consumes the long press so no click follows it.
                    return true;
                }
            });
        }
        // Sums the quantity strings of all goods; empty or non-integer quantities add nothing.
        // Example: "2", "x", "3" gives 5.
        int allGoodsNum = 0;//包裹中的所有商品数目
        if(pkg != null && pkg.getGoodsList().size() > 0) {
            for(int i = 0; i < pkg.getGoodsList().size() ; i++){
                String needNum = pkg.getGoodsList().get(i).getQuantity();
                try {
                    if(!TextUtils.isEmpty(needNum)){
                        int needNumm = Integer.valueOf(needNum);
                        allGoodsNum += needNumm;
                    }
                }catch (Exception ex){
                    //数量格式错误时忽略该商品
                }
            }
        }
        // The badge only appears for more than one item; above 100 the text shrinks to size 9 and
        // the shown number is capped at 9999, so 12000 items display as 9999 with the smaller
        // text.
        if(allGoodsNum > 1){
            allNumView.setVisibility(View.VISIBLE);
            if(allGoodsNum > 100){
                allNumView.setTextSize(9);
            }

            if(allGoodsNum > 9999){
                allGoodsNum = 9999;
            }

            String goodsNum = allNumView.getContext().getResources().getString(R.string.myebuy_pkg_detail_goodsnum_start) + allGoodsNum + allNumView.getContext().getResources().getString(R.string.myebuy_pkg_detail_goodsnum_end);
            allNumView.setText(goodsNum);
        } else {
            allNumView.setVisibility(View.GONE);
        }
        // The click handler captures this page's position, so the listener receives the index of
        // the package whose header was tapped.
        if (listener != null) {
            headLayout.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect quickRedirect;

                @Override
                public void onClick(View v) {
                    if(PatchProxy.proxy(new Object[]{v},this,quickRedirect,false,5158,new Class[]{View.class},Void.TYPE).isSupported) {
                        return;
                    }
                    listener.onClick(position);
                }
            });
        }
        goodsRecycler.setLayoutManager(new LinearLayoutManager(context));
        // A fresh adapter per page binds that package's risk tip, address and trace entries.
        goodsRecycler.setAdapter(new GoodsAdapter(position));
        // The image URL prefers the goods' own URL, adding a leading "//" when missing (for
        // example "a/b.jpg" becomes "//a/b.jpg"); only an empty URL falls back to the logo fields.
        String url = goods.getImageUrl();
        if (TextUtils.isEmpty(url)) {
            url = buildImageUrl(goods.getSpecHssLogo(), goods.getSkuHssLogo());
        } else if (!url.startsWith("//")) {
            url = "//" + url;
        }
        Meteor.with(context).loadImage(url, logoView);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (PatchProxy.proxy(new Object[]{container, new Integer(position), object}, this, quickRedirect, false, 5154, new Class[]{ViewGroup.class, Integer.TYPE, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // The object is the view returned by instantiateItem, so it can be removed directly.
        container.removeView((View) object);
        // The guard keeps the live count from going below zero.
        if (livePages > 0) {
            livePages--;
        }
    }

    @Override
    public int getCount() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 5155, new Class[0], Integer.TYPE);
        return proxy.isSupported ? ((Integer) proxy.result).intValue() : items.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Pages use the view itself as their key, matching what instantiateItem returns.
        return view == object;
    }

    //获取图片地址
    private String buildImageUrl(String specHssLogo, String skuHssLogo) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{specHssLogo, skuHssLogo}, this, quickRedirect, false, 5156, new Class[]{String.class, String.class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        String buildImgMoreURI;
        // Without a spec logo only the sku logo is used; with one, both go to buildImgMoreURI. In
        // either case the size argument 200 is swapped for 400 when ImageQualityConfig reports
        // high quality.
        if (TextUtils.isEmpty(specHssLogo)) {
            buildImgMoreURI = ImageUrlBuilder.buildImgURI(skuHssLogo, 1, 200);
            if (ImageQualityConfig.isHighQuality()) {
                buildImgMoreURI = ImageUrlBuilder.buildImgURI(skuHssLogo, 1, 400);
            }
        } else {
            buildImgMoreURI = ImageUrlBuilder.buildImgMoreURI(skuHssLogo, specHssLogo, 1, 200);
            if (ImageQualityConfig.isHighQuality()) {
                buildImgMoreURI = ImageUrlBuilder.buildImgMoreURI(skuHssLogo, specHssLogo, 1, 400);
            }
        }
        return buildImgMoreURI;
    }

    /**
     * Receives the index of the package page whose header was clicked.
     */
    public interface ItemClickListener {
        void onClick(int index);
    }

    /**
     * Lists one package's trace entries after one or two header rows: with a risk tip, row 0 is
     * the tip and row 1 the address; without one, row 0 is the address. Tip text and address are
     * captured once at construction.
     */
    class GoodsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public static ChangeQuickRedirect quickRedirect;
        private final String tipText;
        private final String addressText;
        /**
         * Starts at one for the address row and becomes two when a risk tip is present; trace
         * entry i sits at row i + headerCount.
         */
        private int headerCount = 1;
        private int pkgIndex;
        private List<LogisticsModel.PackageInfo.TraceDetail> goods;

        public GoodsAdapter(int pkgIndex) {
            this.pkgIndex = pkgIndex;
            LogisticsModel.PackageInfo pkg = items.get(pkgIndex);
            this.tipText = pkg.getRiskTip();
            this.addressText = pkg.getAddress();
            if (!TextUtils.isEmpty(tipText)) {
                headerCount += 1;
            }
            this.goods = items.get(pkgIndex).getTraceDetails();
        }


        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{parent, new Integer(viewType)}, this, quickRedirect, false, 5159, new Class[]{ViewGroup.class, Integer.TYPE}, RecyclerView.ViewHolder.class);
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
            RecyclerView.ViewHolder holder;
            // The view type equals the row position, so these header checks are position checks.
            if (isTipHeader(viewType)) {
                View riskView = LayoutInflater.from(context).inflate(R.layout.myebuy_item_logists_headtip, null);
                holder = new RiskHolder(riskView);
            } else if (isAddressHeader(viewType)) {
                View addressView = LayoutInflater.from(context).inflate(R.layout.myebuy_item_logists_headaddr, null);
                holder = new AddressHolder(addressView);
            } else {
                View itemView = LayoutInflater.from(context).inflate(R.layout.myebuy_item_order_detail_recycle, null);
                holder = new OrderItemHolder(itemView);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (PatchProxy.proxy(new Object[]{holder, new Integer(position)}, this, quickRedirect, false, 5160, new Class[]{RecyclerView.ViewHolder.class, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (holder instanceof RiskHolder) {
                ((RiskHolder) holder).setRisk(tipText);
            } else if (holder instanceof AddressHolder) {
                ((AddressHolder) holder).setAddress(addressText);
            } else {
                ((OrderItemHolder) holder).bind(goods.get(position - headerCount), position - headerCount, goods.size());
            }
        }

        @Override
        public int getItemCount() {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, quickRedirect, false, 5161, new Class[0], Integer.TYPE);
            return proxy.isSupported ? ((Integer) proxy.result).intValue() : goods.size() + headerCount;

        }

        @Override
        public int getItemViewType(int position) {
            // Returning the position makes every row its own view type, which lets
            // onCreateViewHolder decide the holder from the position alone.
            return position;
        }

        //无风险提示时第0项为地址，有风险提示时第1项为地址
        private boolean isAddressHeader(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index}, this, quickRedirect, false, 5162, new Class[]{Integer.TYPE}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
            return TextUtils.isEmpty(tipText) && index == 0
                    || (!TextUtils.isEmpty(tipText) && index == 1);
        }

        private boolean isTipHeader(int index) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{index}, this, quickRedirect, false, 5163, new Class[]{Integer.TYPE}, Boolean.TYPE);
            return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : !TextUtils.isEmpty(tipText) && index == 0;

        }


    }

    /**
     * Draws one trace entry: its text, time fields, a marker image and the line views above and
     * below the marker.
     */
    class OrderItemHolder extends RecyclerView.ViewHolder {
        public static ChangeQuickRedirect quickRedirect;
        private ImageView flagView;
        private View lineUp;
        private View lineBottom;
        private TextView adsView;
        private TextView hourView;
        private TextView dayView;
        private RelativeLayout rootLayout;

        public OrderItemHolder(View itemView) {
            super(itemView);
            adsView = (TextView) itemView.findViewById(R.id.tv_orderdetail_ads);
            hourView = (TextView) itemView.findViewById(R.id.tv_orderdetail_hour);
            dayView = (TextView) itemView.findViewById(R.id.tv_orderdetail_day);
            flagView = (ImageView) itemView.findViewById(R.id.flag_itemorderdetail_middle);
            lineUp = itemView.findViewById(R.id.line_up);
            lineBottom = itemView.findViewById(R.id.line_bottom);
            rootLayout = (RelativeLayout) itemView;
        }

        /**
         * @param detail 绑定数据
         * @param index  当前位置
         * @param total  总数
         */
        public void bind(LogisticsModel.PackageInfo.TraceDetail detail, int index, int total) {
            if (PatchProxy.proxy(new Object[]{detail, new Integer(index), new Integer(total)}, this, quickRedirect, false, 5164, new Class[]{LogisticsModel.PackageInfo.TraceDetail.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            adsView.setText(detail.getDescription());
            hourView.setText(detail.getHour());
            dayView.setText(detail.getDay());

            // The first entry is highlighted in orange; a single entry hides both lines, and the
            // first of several keeps only the line below.
            if (index == 0) {  //页面中第一个
                int color = context.getResources().getColor(R.color.color_ff6600);
                adsView.setTextColor(color);
                hourView.setTextColor(color);
                dayView.setTextColor(color);
                flagView.setImageResource(R.drawable.myebuy_order_orange_circle);
                if (total != 1) {
                    showBottomLineOnly();
                } else {
                    lineUp.setVisibility(View.INVISIBLE);
                    lineBottom.setVisibility(View.INVISIBLE);

                }
            } else {//后面的
                int color = context.getResources().getColor(R.color.myebuy_tv_neworder);
                adsView.setTextColor(color);
                hourView.setTextColor(color);
                dayView.setTextColor(color);
                flagView.setImageResource(R.drawable.myebuy_order_grey_circle);
                if (total > 1 && index == total - 1) {//最后一个
                    showUpLineOnly();
                } else {
                    showBothLines();
                }
            }
        }

        private void showBothLines(){
            if(PatchProxy.proxy(new Object[0],this,quickRedirect,false,5165,new Class[0],Void.TYPE).isSupported) {
                return;
            }
            lineUp.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
        }

        private void showUpLineOnly(){
            if(PatchProxy.proxy(new Object[0],this,quickRedirect,false,5166,new Class[0],Void.TYPE).isSupported) {
                return;
            }
            lineUp.setVisibility(View.VISIBLE);
            lineBottom.setVisibility(View.INVISIBLE);
        }
        private void showBottomLineOnly(){
            if(PatchProxy.proxy(new Object[0],this,quickRedirect,false,5167,new Class[0],Void.TYPE).isSupported) {
                return;
            }
            lineUp.setVisibility(View.INVISIBLE);
            lineBottom.setVisibility(View.VISIBLE);
        }
    }

}

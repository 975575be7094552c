/*
 * Holds the goods detail views in two stages. The constructor finds the activity-level views,
 * which are final, and bindRootView fills the page-level fields later from the page's root. Until
 * bindRootView runs, goodsImage through freightText stay null, so code that touches them must run
 * after the page root is bound.
 */
package com.mivaro.mobile.psc.commodity.detail.views;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.commodity.detail.view.CommodityFlowVideoView;

/**
 * The goods detail's views: the screen's own (title bar, video, page pager, bottom bar), looked up
 * when the holder is made, and the goods page's, looked up when the page hands its root to
 * bindRootView.
 */
public class GoodsDetailViewHolder {
    public final ViewPager mainViewPager;
    public final View backView;
    public final View shareView;
    public final TextView cartNumText;
    public final TextView applySampleButton;
    public final TextView addCartButton;
    public final CommodityFlowVideoView videoView;

    /**
     * These six are not final because bindRootView assigns them; calling it again with another
     * root replaces all six.
     */
    public ImageView goodsImage;
    public TextView goodsName;
    public TextView goodsCode;
    public ListView priceList;
    public TextView standardText;
    public TextView freightText;

    public GoodsDetailViewHolder(SuningActivity activity) {
        mainViewPager = (ViewPager) activity.findViewById(R.id.goods_detail_pager);
        backView = activity.findViewById(R.id.goods_detail_back);
        shareView = activity.findViewById(R.id.goods_detail_share);
        cartNumText = (TextView) activity.findViewById(R.id.goods_detail_cart_num);
        applySampleButton = (TextView) activity.findViewById(R.id.goods_detail_apply_sample);
        addCartButton = (TextView) activity.findViewById(R.id.goods_detail_add_cart);
        // The video view comes from a CommodityVideoHolder built on the same activity; only its
        // videoView is kept, not the holder.
        videoView = new CommodityVideoHolder(activity).videoView;
    }

    public void bindRootView(View rootView) {
        // The lookups run on rootView, not the activity, so these ids must be in the page's
        // layout; an id that is not found leaves its field null.
        goodsImage = (ImageView) rootView.findViewById(R.id.goods_detail_image);
        goodsName = (TextView) rootView.findViewById(R.id.goods_detail_name);
        goodsCode = (TextView) rootView.findViewById(R.id.goods_detail_code);
        priceList = (ListView) rootView.findViewById(R.id.goods_detail_price_list);
        standardText = (TextView) rootView.findViewById(R.id.goods_detail_standard);
        freightText = (TextView) rootView.findViewById(R.id.goods_detail_freight);
    }
}

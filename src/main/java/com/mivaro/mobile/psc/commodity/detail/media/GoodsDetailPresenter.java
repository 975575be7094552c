/*
 * Wires the detail screen's views: a one-page pager around CommodityDetailView, a PriceAdapter for
 * the price list, and click handlers that pass action codes to DataCallback.onResult. The bind
 * methods fill the views from a CommodityInfoSet. bindCommodityInfo clears the freight text,
 * bindServerInfo replaces it, and bindItemDetail appends to it, so they must run in that order.
 * pauseSubViews and destroyViews stop the video and detach the pager.
 */
package com.mivaro.mobile.psc.commodity.detail.media;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import android.text.Html;

import com.mivaro.mobile.lsy.cmmdty.detail.bean.ItemInfoBean;
import com.mivaro.mobile.lsy.cmmdty.detail.bean.StepPriceItemListBean;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.commodity.detail.adapter.PriceAdapter;
import com.mivaro.mobile.psc.commodity.detail.adapter.ViewListPagerAdapter;
import com.mivaro.mobile.psc.commodity.detail.callback.DataCallback;
import com.mivaro.mobile.psc.commodity.detail.model.CommodityInfoSet;
import com.mivaro.mobile.psc.commodity.detail.model.PSCGoodServer;
import com.mivaro.mobile.psc.commodity.detail.model.PSCSuggestionPrice;
import com.mivaro.mobile.psc.commodity.detail.ui.CommodityDetailView;
import com.mivaro.mobile.psc.commodity.detail.ui.GoodsDetailActivity;
import com.mivaro.mobile.psc.commodity.detail.views.GoodsDetailViewHolder;
import com.mivaro.mobile.psc.common.utils.ImageURIBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Binds the goods detail's answers into its views and turns its buttons into the screen's
 * actions: back 1001, specs 1004, share 1008, add to cart 1009, apply sample 1014, and a long
 * press on the goods code 3002 (the find-source debug lines). Spec and sample actions carry the
 * goods' find-source fail code.
 */
public class GoodsDetailPresenter implements View.OnClickListener, View.OnLongClickListener {
    private final GoodsDetailActivity activity;
    private final GoodsDetailViewHolder holder;
    private final DataCallback listener;
    private final ImageLoader imageLoader;
    private final PriceAdapter priceAdapter;
    /**
     * Stays "" until bindCommodityInfo runs, so any click before binding sends "".
     */
    private String findSourceFailCode = "";

    public GoodsDetailPresenter(GoodsDetailActivity activity, GoodsDetailViewHolder holder, DataCallback listener,
                                ImageLoader imageLoader) {
        this.activity = activity;
        this.holder = holder;
        this.listener = listener;
        this.imageLoader = imageLoader;
        // The only page of the main pager.
        View goodsPage = new CommodityDetailView(activity, holder);
        priceAdapter = new PriceAdapter(activity);
        holder.priceList.setAdapter(priceAdapter);
        ViewListPagerAdapter pagerAdapter = new ViewListPagerAdapter();
        pagerAdapter.setViews(Collections.singletonList(goodsPage));
        holder.mainViewPager.setAdapter(pagerAdapter);
        holder.backView.setOnClickListener(this);
        holder.shareView.setOnClickListener(this);
        holder.standardText.setOnClickListener(this);
        holder.addCartButton.setOnClickListener(this);
        holder.applySampleButton.setOnClickListener(this);
        // Only the goods code reacts to a long press.
        holder.goodsCode.setOnLongClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        int action;
        if (id == R.id.goods_detail_back) {
            action = 1001;
        } else if (id == R.id.goods_detail_share) {
            action = 1008;
        } else if (id == R.id.goods_detail_standard) {
            action = 1004;
        } else if (id == R.id.goods_detail_add_cart) {
            action = 1009;
        } else {
            // The apply sample button is the only other view given this listener, so it is the one
            // that lands here.
            action = 1014;
        }
        Bundle data = new Bundle();
        // Every action carries the code, even back, share and add to cart.
        data.putString("findSourceFailCode", findSourceFailCode);
        listener.onResult(action, data);
    }

    @Override
    public boolean onLongClick(View v) {
        listener.onResult(3002, null);
        // Returning true consumes the press, so no click follows it.
        return true;
    }

    /** Name, code, first image, step prices (and the suggested price range), sample button, video. */
    public void bindCommodityInfo(CommodityInfoSet info) {
        ItemInfoBean item = info.mProductInfo;
        // A null code is kept as "", so clicks never send null.
        findSourceFailCode = item.getFindSourceFailCode() != null ? item.getFindSourceFailCode() : "";
        // The display name is preferred; the item name is used only when the display name is
        // empty.
        holder.goodsName.setText(TextUtils.isEmpty(item.getItemDisplayName()) ? item.getItemName() : item.getItemDisplayName());
        holder.goodsCode.setText(activity.getString(R.string.goods_detail_code, item.getPartNumber()));
        if (item.getImageUrlList() != null && !item.getImageUrlList().isEmpty()) {
            // Only the first image is shown, requested at a 400 by 400 size.
            imageLoader.loadImage(ImageURIBuilder.getImageUrl(item.getImageUrlList().get(0), "400", "400"), holder.goodsImage);
        }
        // The step prices are copied into a new list, so adding the suggestion row below leaves
        // the item's own list unchanged.
        List<StepPriceItemListBean> prices = new ArrayList<>();
        if (item.getStepPriceItemList() != null) {
            prices.addAll(item.getStepPriceItemList());
        }
        // The suggestion row is added only when the high price is above 0. With low 8 and high 12,
        // one row goes at the end; with high 0 none is added, whatever the low price is.
        if (item.getSuggestHighPrice() > 0) {
            prices.add(new PSCSuggestionPrice(item.getSuggestLowPrice(), item.getSuggestHighPrice()));
        }
        priceAdapter.setmDataList(prices);
        // The sample button shows only for a prototype flag of exactly "1".
        holder.applySampleButton.setVisibility("1".equals(item.getPrototypeFlag()) ? View.VISIBLE : View.GONE);
        // The video is shown only when the holder has a video view and the path is not empty.
        // Otherwise the video view is left as it was.
        if (holder.videoView != null && !TextUtils.isEmpty(item.getMainPartVedio())) {
            holder.videoView.setVisibility(View.VISIBLE);
            holder.videoView.setVideoPath(item.getMainPartVedio());
        }
        // Clears the freight text of any earlier goods before the freight answer arrives.
        holder.freightText.setText("");
        activity.submitStandard("0");
    }

    /** The delivery text of the freight answer, else its freight message. */
    public void bindServerInfo(CommodityInfoSet info) {
        PSCGoodServer.DataBean data = info.mServerInfo != null ? info.mServerInfo.getData() : null;
        // A missing answer or missing data shows the unknown-freight text.
        if (data == null) {
            refreshFreightText();
        } else if (data.getPrescriptionInfo() != null && !TextUtils.isEmpty(data.getPrescriptionInfo().getShipOffSetText())) {
            holder.freightText.setText(data.getPrescriptionInfo().getShipOffSetText());
        } else {
            holder.freightText.setText(data.getFreightMsg());
        }
    }

    /** The goods' parameters, from the detail page's answer, under the freight text. */
    public void bindItemDetail(CommodityInfoSet info) {
        if (info.mWebInfo != null && info.mWebInfo.getData() != null && !TextUtils.isEmpty(info.mWebInfo.getData().getParamHtml())) {
            // The parameter HTML is parsed and added on a new line. Joining it to "\n" keeps only
            // its text.
            holder.freightText.append("\n" + Html.fromHtml(info.mWebInfo.getData().getParamHtml()));
        }
    }

    public void bindCartCount(CommodityInfoSet info) {
        // Nothing changes when the cart answer or its data is missing.
        if (info.mShopCartNum != null && info.mShopCartNum.getData() != null) {
            showCartCount(info.mShopCartNum.getData().getCartOneCount());
        }
    }

    public void showCartCount(String count) {
        // An empty or null count shows as 0.
        holder.cartNumText.setText(activity.getString(R.string.goods_detail_cart_num, TextUtils.isEmpty(count) ? "0" : count));
    }

    public void refreshFreightText() {
        holder.freightText.setText(R.string.goods_detail_freight_unknown);
    }

    public void setStandardName(String standardName) {
        holder.standardText.setText(standardName);
    }

    public void pauseSubViews() {
        if (holder.videoView != null && holder.videoView.isPlaying()) {
            holder.videoView.pause();
        }
    }

    public void destroyViews() {
        // The video is paused before the pager adapter is removed.
        pauseSubViews();
        holder.mainViewPager.setAdapter(null);
    }
}

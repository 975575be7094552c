/*
 * The image column of a goods row, built by inflating its layout into itself. The visibility of
 * the stock tag is the only state here: setStockTag writes it and hasTag reads it. GoodsViewBinder
 * therefore calls setStockTag before hasTag.
 */
package com.mivaro.mobile.lsy.cmmdty.search.list.customview;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.search.R;

/**
 * 商品列表项左侧的图片栏: 商品图片, 爆款标签层, 以及盖在图片上的库存状态 (如"已售完").
 */
public class GoodItemLeftView extends RelativeLayout {

    private ImageView goodsImage;
    private RelativeLayout explosiveLayout;
    private TextView stockTag;

    public GoodItemLeftView(Context context) {
        this(context, null);
    }

    public GoodItemLeftView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GoodItemLeftView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the three children found below are inside this view.
        LayoutInflater.from(context).inflate(R.layout.lsy_search_goods_list_left_layout, this, true);
        goodsImage = (ImageView) findViewById(R.id.goods_pic);
        explosiveLayout = (RelativeLayout) findViewById(R.id.good_exolosive_rl);
        stockTag = (TextView) findViewById(R.id.goods_des_cannot_sale);
    }

    /**
     * Shows the stock state over the image; an empty text hides it.
     */
    public void setStockTag(String text) {
        if (TextUtils.isEmpty(text)) {
            stockTag.setVisibility(GONE);
        } else {
            stockTag.setText(text);
            stockTag.setVisibility(VISIBLE);
        }
    }

    /**
     * Whether a stock state is shown over the image (the goods can't be bought now).
     */
    public boolean hasTag() {
        // Reads the visibility rather than stored text, so it reflects the last setStockTag call,
        // or the layout's default before any call.
        return stockTag.getVisibility() == VISIBLE;
    }

    public ImageView getGoodsImageView() {
        return goodsImage;
    }

    public RelativeLayout getExplosiveLayout() {
        return explosiveLayout;
    }
}

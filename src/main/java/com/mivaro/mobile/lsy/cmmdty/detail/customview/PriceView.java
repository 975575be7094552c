/*
 * Shows a price on a horizontal row that inflates a remark, a currency symbol and the price text.
 * Every public setter returns this, so calls can be chained. setType restyles the price and the
 * symbol with one of two text appearances: type 1 selects the caigou styles and type 2 the guapai
 * styles. Any other value is stored but changes no style. setPrice shows the symbol and
 * setPriceNoSymbol hides it, and both write the same price text.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.content.Context;
import android.support.v4.widget.TextViewCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.detail.R;

/**
 * 商品详情价格展示控件
 */
public class PriceView extends LinearLayout {

    private TextView remarkView;
    private TextView priceView;
    private TextView symbolView;
    /**
     * Defaults to 1, but the type 1 styles are applied only when setType is called.
     */
    private int type = 1;

    public PriceView(Context context) {
        this(context, null);
    }

    public PriceView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PriceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        // The inflate call attaches the item layout to this view, so the orientation set here
        // governs the inflated children.
        setOrientation(HORIZONTAL);
    }

    private void initView(Context context) {
        View layout = LayoutInflater.from(context).inflate(R.layout.cydl_price_item, this, true);
        remarkView = (TextView) layout.findViewById(R.id.tv_price_remark);
        priceView = (TextView) layout.findViewById(R.id.tv_price);
        symbolView = (TextView) layout.findViewById(R.id.tv_price_symbol);
    }

    public PriceView setType(int type) {
        this.type = type;
        if (type == 1) {
            applyCaigouValue().applyCaigouSymbol();
        } else if (type == 2) {
            applyGuapaiValue().applyGuapaiSymbol();
        }
        return this;
    }

    public PriceView setRemark(String remark) {
        if (remarkView != null) {
            remarkView.setText(remark);
        }
        return this;
    }

    public PriceView setPrice(String price) {
        // Makes the symbol visible again after an earlier setPriceNoSymbol.
        symbolView.setVisibility(VISIBLE);
        if (priceView != null) {
            priceView.setText(price);
        }
        return this;
    }

    /** The price's own text, which the watermark covers. */
    public TextView getPriceTextView() {
        return priceView;
    }

    public PriceView setPriceNoSymbol(String price) {
        symbolView.setVisibility(GONE);
        if (priceView != null) {
            priceView.setText(price);
        }
        return this;
    }

    /**
     * TextViewCompat applies the style in the same way on all supported API levels.
     */
    private PriceView setSymbolAppearance(int resId) {
        if (symbolView != null) {
            TextViewCompat.setTextAppearance(symbolView, resId);
        }
        return this;
    }

    private PriceView applyCaigouSymbol() {
        return setSymbolAppearance(R.style.cydl_price_view_caigou_symbol);
    }

    private PriceView applyGuapaiSymbol() {
        return setSymbolAppearance(R.style.cydl_price_view_guapai_symbol);
    }

    private PriceView setValueAppearance(int resId) {
        if (priceView != null) {
            TextViewCompat.setTextAppearance(priceView, resId);
        }
        return this;
    }

    private PriceView applyCaigouValue() {
        return setValueAppearance(R.style.cydl_price_view_caigou_value);
    }

    private PriceView applyGuapaiValue() {
        return setValueAppearance(R.style.cydl_price_view_guapai_value);
    }

}

/*
 * Bottom bar of the rebate list, showing the selected item count, the total price and the
 * discount, with a button to go to the cart. The constructor inflates the layout and wires three
 * clicks: the arrow and the count text both call notifyExpand, and the cart button calls
 * notifyToShopcart. Each forwards to the single BottomActionListener if one is set. The bar only
 * displays what it is given: callers push string values through the setters, and it keeps no count
 * or price of its own.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.rebate.customView;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.cmmdty.detail.R;
import com.mivaro.mobile.lsy.cmmdty.detail.utils.CmmdtyDetailUtils;

/**
 * 功    能：闪购列表商品底部栏：显示商品数量、价格、去购物车等操作
 */

public class RebateListBottomView extends RelativeLayout {

    public static ChangeQuickRedirect changeQuickRedirect;
    private ImageView arrowView;
    private TextView selectedCountView, totalPriceView, offerView,toShopcartView;
    /**
     * Only one listener is kept, so a later setBottomActionListener call replaces the earlier one;
     * while it is null, every click is ignored.
     */
    private BottomActionListener listener;


    public RebateListBottomView(Context context) {
        this(context, null);
    }

    public RebateListBottomView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RebateListBottomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.cydl_bottom_shopcart_area_layout, this, true);

        totalPriceView = (TextView) findViewById(R.id.tv_total_price_value);
        offerView = (TextView) findViewById(R.id.tv_total_offer);
        arrowView = (ImageView) findViewById(R.id.iv_change_arrow);
        // The arrow and the count text trigger the same expand action, so either area opens it.
        arrowView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12664, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                notifyExpand();
            }
        });
        selectedCountView = (TextView) findViewById(R.id.tv_selected_count);
        selectedCountView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12665, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                notifyExpand();
            }
        });
        toShopcartView = (TextView) findViewById(R.id.tv_to_shopcart);
        toShopcartView.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if(PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 12666, new Class[]{View.class}, Void.TYPE).isSupported)
                    return;
                notifyToShopcart();
            }
        });

        // Dimensions are read from resources as pixel floats and cast to int, which drops any
        // fraction.
        int height = (int) getResources().getDimension(R.dimen.public_space_98px);
        int leftPadding = (int) getResources().getDimension(R.dimen.public_space_24px);

        // These layout params take effect when the bar is built in code. A parent that adds it
        // with its own params replaces them, keeping only the padding and background set here.
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        setPadding(leftPadding, 0, 0, 0);
        setBackgroundColor(Color.WHITE);
    }

    /**
     * 通知外部展开操作
     */
    private void notifyExpand() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12658, new Class[0], Void.TYPE).isSupported)
            return;
        if (listener != null) {
            listener.onExpand();
        }
    }

    /**
     * 设置向上箭头
     */
    public void setArrowUp(boolean show) {
        // Only a true argument changes the image; passing false leaves the current image as it is.
        if(PatchProxy.proxy(new Object[]{new Byte(show ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 12659, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        if (show) {
            arrowView.setImageResource(R.drawable.cydl_icon_rebate_page_arrow_up);
        }
    }

    public void setArrowDown(boolean show) {
    }

    /**
     * @says "到购物车"按钮点击事件
     */
    private void notifyToShopcart() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12660, new Class[0], Void.TYPE).isSupported)
            return;
        if(listener != null){
            listener.onToShopcart();
        }
    }

    /**
     * 设置累计金额
     *
     * @param price
     */
    public void setTotalPrice(String price) {
        if(PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 12661, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // The raw string is parsed to a double and then formatted by CmmdtyDetailUtils, so the
        // server's text is not shown as it arrives.
        totalPriceView.setText(CmmdtyDetailUtils.formatDouble(CollectionUtils.parseDouble(price)));
    }

    /**
     * 设置已优惠额
     *
     * @param price
     */
    @SuppressLint("SetTextI18n")
    public void setOfferText(String price) {
        if(PatchProxy.proxy(new Object[]{price}, this, changeQuickRedirect, false, 12662, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // Uses the same parse-and-format path as setTotalPrice, with the fixed prefix for the
        // amount already discounted in front.
        offerView.setText("已优惠:" + CmmdtyDetailUtils.formatDouble(CollectionUtils.parseDouble(price)));
    }

    /**
     * @says 设置已选择商品数量
     */
    @SuppressLint("SetTextI18n")
    public void setSelectedCount(String count) {
        if(PatchProxy.proxy(new Object[]{count}, this, changeQuickRedirect, false, 12663, new Class[]{String.class}, Void.TYPE).isSupported)
            return;
        // A null or empty count shows as zero: "3" gives 已选择3件 and null gives 已选择0件.
        String countNum = TextUtils.isEmpty(count) ? "0" : count;
        selectedCountView.setText("已选择" + countNum + "件");
    }

    /**
     * Returns this so the listener can be set in the same expression that creates the bar.
     */
    public RebateListBottomView setBottomActionListener(BottomActionListener listener) {
        this.listener = listener;
        return this;
    }

    public interface BottomActionListener {
        void onExpand();


        void onToShopcart();
    }
}

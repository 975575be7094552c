/*
 * Supplies one tag view per cart item to a flow layout, styled as selected or unselected from the
 * item's checked flag, with its name, price and an optional struck-through second price. Each call
 * inflates a fresh view with no reuse, so the owning list adapter restyles tags by changing
 * checked flags and calling notifyDataChanged. getView asks PatchProxy first and returns the
 * patched view when a patch handles the call.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.bean.CartDetailItem;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.FlowLayout;
import com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom.flowlayout.TagAdapter;

import java.util.List;

public class SunPackageTagAdapter extends TagAdapter<CartDetailItem> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set from the flow layout's context on each getView call, so it is null before the first
     * call.
     */
    private LayoutInflater mInflater;

    public SunPackageTagAdapter(List<CartDetailItem> list) {
        super(list);
    }

    /**
     * Only groups child views for the current call; it is never stored on the view, since every
     * view is freshly inflated.
     */
    class SunPackageViewHolder {
        TextView dashPrice;
        View divider;
        TextView name;
        TextView price;

        SunPackageViewHolder() {
        }
    }

    @Override
    public View getView(FlowLayout flowLayout, int position, CartDetailItem cartDetailItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{flowLayout, new Integer(position), cartDetailItem}, this, changeQuickRedirect, false, 22910, new Class[]{FlowLayout.class, Integer.TYPE, CartDetailItem.class}, View.class);
        if (proxy.isSupported) {
            return (View) proxy.result;
        }
        Context context = flowLayout.getContext();
        this.mInflater = LayoutInflater.from(context);
        // Inflated with no parent, so each call returns a new detached layout for the flow layout
        // to add.
        LinearLayout itemLayout = (LinearLayout) this.mInflater.inflate(R.layout.lsy_transaction_item_buy_sun_package_layout, null);
        SunPackageViewHolder sunPackageViewHolder = new SunPackageViewHolder();
        sunPackageViewHolder.name = (TextView) itemLayout.findViewById(R.id.tv_sun_package_name);
        sunPackageViewHolder.price = (TextView) itemLayout.findViewById(R.id.tv_sun_package_price);
        sunPackageViewHolder.dashPrice = (TextView) itemLayout.findViewById(R.id.tv_sun_package_dashprice);
        sunPackageViewHolder.divider = itemLayout.findViewById(R.id.sun_package_line);
        int textColor;
        int backgroundRes;
        int dashPriceColor;
        int dividerColor;
        // Checked items get the pressed background, white text and divider and a translucent white
        // second price; unchecked items get the normal background with grey text, second price and
        // divider.
        if (cartDetailItem.isChecked()) {
            textColor = context.getResources().getColor(R.color.pub_color_FFFFFF);
            backgroundRes = R.drawable.lsy_transaction_bg_stan_item_pressed;
            dashPriceColor = context.getResources().getColor(R.color.pub_color_46FFFFFF);
            dividerColor = context.getResources().getColor(R.color.pub_color_FFFFFF);
        } else {
            textColor = context.getResources().getColor(R.color.pub_color_333333);
            backgroundRes = R.drawable.lsy_transaction_bg_stan_item_normal;
            dashPriceColor = context.getResources().getColor(R.color.pub_color_999999);
            dividerColor = context.getResources().getColor(R.color.pub_color_CCCCCC);
        }
        itemLayout.setBackgroundResource(backgroundRes);
        sunPackageViewHolder.name.setTextColor(textColor);
        sunPackageViewHolder.price.setTextColor(textColor);
        sunPackageViewHolder.dashPrice.setTextColor(dashPriceColor);
        sunPackageViewHolder.divider.setBackgroundColor(dividerColor);
        // Name and price pass through format string resources, with the item's raw values as the
        // arguments.
        sunPackageViewHolder.name.setText(context.getString(R.string.lsy_transaction_sun_package_name, new Object[]{cartDetailItem.getName()}));
        sunPackageViewHolder.price.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, new Object[]{cartDetailItem.getPrice()}));
        // The second price shows only when the item's price is non-empty and its dash price flag
        // is exactly "01"; any other flag, including null, hides it.
        if (!CollectionUtils.isNotEmpty(cartDetailItem.getPrice()) || !"01".equals(cartDetailItem.getDashPriceFlag())) {
            sunPackageViewHolder.dashPrice.setVisibility(View.GONE);
        } else {
            sunPackageViewHolder.dashPrice.setVisibility(View.VISIBLE);
            sunPackageViewHolder.dashPrice.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, new Object[]{cartDetailItem.getDashPrice()}));
            // Strike-through text
            sunPackageViewHolder.dashPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        }
        return itemLayout;
    }
}

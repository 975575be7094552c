/*
 * Shows a centered, content-sized dialog listing cart discount details, with a freight line and an
 * acknowledge button that dismisses it. Callers fill it through setDiscounts, which hands the list
 * to a TipsAdapter rendering one name-and-amount row per entry, and setFreightText, which colors
 * the freight amount. hideView and showView let callers toggle any of the public views. Most
 * methods first ask PatchProxy.proxy and skip their own body when its result reports isSupported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.status.CartStatusText;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.DiscountDetailVO;

import java.util.List;

/**
 * Class Note： 购物车优惠明细提示弹框
 */
public class PSCTipsDialog extends Dialog {
    public static ChangeQuickRedirect quickRedirect;
    public ListView listView;

    /**
     * Kept for setFreightText, which reads a string and a color resource through it.
     */
    private Context context;
    private TipsAdapter adapter;
    public TextView freightView;
    public TextView titleView;
    public TextView knowButton;

    /**
     * setContentView must come before bindViews so the view lookups find their targets in the
     * layout.
     */
    public PSCTipsDialog(Context context) {
        super(context, R.style.lsy_transaction_image_select_dialog);
        setContentView(R.layout.lsy_transaction_psc_dialog_cart1_tips);
        this.context = context;
        bindViews();
        initWindow();
    }

    private void initWindow() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 24507, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The dialog sizes itself to its content and sits centered on screen.
        this.getWindow().getAttributes().width = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 24508, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listView = findViewById(R.id.list_view);
        freightView = findViewById(R.id.cart_discount_freight);
        titleView = findViewById(R.id.title);
        knowButton = findViewById(R.id.i_have_know);
        // The acknowledge button only dismisses; nothing is reported back to the caller.
        knowButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect quickRedirect;

            @Override
            public void onClick(View v) {
                if (!PatchProxy.proxy(new Object[]{v}, this, quickRedirect, false, 24513,
                        new Class[]{View.class}, Void.TYPE).isSupported) {
                    dismiss();
                }
            }
        });
    }

    public void hideView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 24509, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Visibility is changed only when it differs from the target, so repeated calls leave an
        // already hidden view untouched.
        if (view.getVisibility() != View.GONE) {
            view.setVisibility(View.GONE);
        }
    }

    public void showView(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, quickRedirect, false, 24510, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (view.getVisibility() != View.VISIBLE) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public void setFreightText(String freight) {
        if (PatchProxy.proxy(new Object[]{freight}, this, quickRedirect, false, 24511, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when freightView was not found in the layout.
        if (freightView != null) {
            StringBuffer text = new StringBuffer(context.getString(R.string.lsy_transaction_cart_discount_freight));
            // The colored span starts at the last character of the resource text and runs to the
            // end of the appended freight: a 6-character label and freight "8.00" give start 5 and
            // end 10.
            int start = text.length() - 1;
            text.append(freight);
            int end = text.length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(text.toString());
            // SPAN_EXCLUSIVE_EXCLUSIVE keeps any text later inserted at either edge out of the
            // color.
            spannableStringBuilder.setSpan(
                    new ForegroundColorSpan(context.getResources().getColor(R.color.pub_color_FF3300)),
                    start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            freightView.setText(spannableStringBuilder);
        }
    }

    public void setDiscounts(List<DiscountDetailVO> discounts) {
        if (PatchProxy.proxy(new Object[]{discounts}, this, quickRedirect, false, 24512, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each call replaces the earlier adapter; a null list shows no rows because getCount
        // returns 0 for it.
        adapter = new TipsAdapter(discounts, getContext());
        listView.setAdapter(adapter);
    }


    class TipsAdapter extends BaseAdapter {
        public static ChangeQuickRedirect changeQuickRedirect;
        private Context mContext;
        private List<DiscountDetailVO> mDiscountDetailVOs;

        public TipsAdapter(List<DiscountDetailVO> discountDetailVOS, Context context) {
            this.mDiscountDetailVOs = discountDetailVOS;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24514,
                    new Class[0], Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
            return mDiscountDetailVOs == null ? 0 : mDiscountDetailVOs.size();
        }

        @Override
        public Object getItem(int position) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false,
                    24515, new Class[]{int.class}, Object.class);
            if (result.isSupported) {
                return result.result;
            }
            return mDiscountDetailVOs.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{position, convertView, parent}, this,
                    changeQuickRedirect, false, 24516, new Class[]{int.class, View.class, ViewGroup.class}, View.class);
            if (result.isSupported) {
                return (View) result.result;
            }
            final TipsItemHolder holder;
            // Rows are inflated once and their two text views cached in a TipsItemHolder on the
            // view tag.
            if (convertView == null) {
                holder = new TipsItemHolder();
                convertView = LayoutInflater.from(mContext).inflate(R.layout.lsy_transaction_psc_item_dialog_cart1_tips, null);
                holder.nameView = (TextView) convertView.findViewById(R.id.cart_discount_name);
                holder.numView = (TextView) convertView.findViewById(R.id.cart_discount_num);
                convertView.setTag(holder);
            } else {
                holder = (TipsItemHolder) convertView.getTag();
            }
            DiscountDetailVO discountDetailVO = mDiscountDetailVOs.get(position);
            if (discountDetailVO != null) {
                // Both views are made visible again because a recycled row may have been hidden by
                // the null branch below.
                holder.nameView.setVisibility(View.VISIBLE);
                holder.numView.setVisibility(View.VISIBLE);
                // The label is looked up in CartStatusText.promotionTypes by the discount code and
                // followed by ": "; the amount goes through CollectionUtils.formatPrice into the
                // price string resource.
                holder.nameView.setText(CartStatusText.promotionTypes.get(discountDetailVO.getDiscountCode()) + ": ");
                holder.numView.setText(mContext.getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(discountDetailVO.getDiscountAmount())));
            } else {
                // A null entry empties and hides the row's views, so a recycled row does not show
                // the previous entry's text.
                holder.nameView.setText("");
                holder.numView.setText("");
                holder.nameView.setVisibility(View.GONE);
                holder.numView.setVisibility(View.GONE);
            }

            return convertView;
        }

        class TipsItemHolder {
            private TextView nameView;
            private TextView numView;

        }
    }
}

/*
 * Shows a centered, content-sized dialog that lists cart discounts, one row per DiscountDetailVO
 * with a rebate name and a two-decimal amount, together with a freight line whose variable part is
 * drawn in an accent color. The constructor sets the layout, binds the views and wires the
 * acknowledge button to dismiss the dialog. Callers then fill it through setDiscounts and
 * setFreightText, and can toggle the public views with hideView and showView.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.constant.CartStatusTexts;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.DiscountDetailVO;
import com.mivaro.mobile.psc.workbench.miningsales.util.MiningSalesUtil;

import java.util.List;

public class PSCTipsDialog extends Dialog {

    private Context context;
    private TipsAdapter adapter;
    public ListView listView;
    public TextView discountFreightView;
    public TextView titleView;
    public TextView knowButton;

    public PSCTipsDialog(Context context) {
        super(context,R.style.image_select_dialog);
        this.context = context;
        setContentView(R.layout.psc_dialog_cart1_tips);
        bindViews();
        configureWindow();
    }

    private void configureWindow() {
        this.getWindow().getAttributes().width = LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().height = LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().gravity = Gravity.CENTER;
    }

    private void bindViews() {
        this.listView = (ListView)this.findViewById(R.id.list_view);
        this.discountFreightView = (TextView)this.findViewById(R.id.cart_discount_freight);
        this.titleView = (TextView) this.findViewById(R.id.title);
        this.knowButton = (TextView)this.findViewById(R.id.i_have_know);
        // The acknowledge button only dismisses the dialog; no result is reported to anyone.
        knowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PSCTipsDialog.this.dismiss();
            }
        });
    }
    public void hideView(View view){
        if(view.getVisibility() != View.GONE){
            view.setVisibility(View.GONE);
        }
    }
    public void showView(View view){
        if(view.getVisibility() != View.VISIBLE){
            view.setVisibility(View.VISIBLE);
        }
    }
    public void setFreightText(String freightText){
        // Does nothing if the layout has no freight view.
        if(discountFreightView != null){
            StringBuffer buffer = new StringBuffer(context.getString(R.string.cart_discount_freight));
            // The span starts at the last character of the resource text and runs through the
            // appended freight text: a 5-character base gives start 4, and with a 3-character
            // freightText end becomes 8, coloring indices 4 to 7.
            int start = buffer.length() - 1;
            buffer.append(freightText);
            int end = buffer.length();
            SpannableStringBuilder builder = new SpannableStringBuilder(buffer.toString());
            // The color is read from the resources returned by MiningSalesUtil.getAppResources,
            // not from the dialog's context.
            ForegroundColorSpan orangeSpan = new ForegroundColorSpan(MiningSalesUtil.getAppResources().getColor(R.color.pub_color_FF3300));
            // EXCLUSIVE_EXCLUSIVE keeps text later inserted at either edge of the range out of the
            // span.
            builder.setSpan(orangeSpan, start , end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            discountFreightView.setText(builder);
        }
    }
    public void setDiscounts(List<DiscountDetailVO> discounts){
        // Each call builds a new adapter; a null list shows no rows, since getCount then returns
        // 0.
        adapter = new TipsAdapter(discounts, this.getContext());
        listView.setAdapter(adapter);
    }


    class TipsAdapter extends BaseAdapter {

        private List<DiscountDetailVO> mDiscountDetailVOs;

        private Context mContext;

        public TipsAdapter(List<DiscountDetailVO> discounts, Context context) {
            this.mDiscountDetailVOs = discounts;
            this.mContext = context;
        }

        @Override
        public int getCount() {
            return mDiscountDetailVOs == null ? 0 : mDiscountDetailVOs.size();
        }

        @Override
        public Object getItem(int position) {
            return mDiscountDetailVOs.get(position);
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TipsViewHolder holder = null;
            if (convertView == null) {
                holder = new TipsViewHolder();
                convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.psc_item_dialog_cart1_tips, null);
                holder.discountNameView = (TextView) convertView
                        .findViewById(R.id.cart_discount_name);
                holder.discountNumView = (TextView) convertView.findViewById(R.id.cart_discount_num);
                convertView.setTag(holder);
            } else {
                holder = (TipsViewHolder) convertView.getTag();
            }
            DiscountDetailVO vo = mDiscountDetailVOs.get(position);
            if (vo != null) {
                // Visibility is restored here because a recycled row may have been hidden by the
                // null branch below.
                holder.discountNameView.setVisibility(View.VISIBLE);
                holder.discountNumView.setVisibility(View.VISIBLE);
                // The label is the message mapped to the discount code, followed by a colon.
                holder.discountNameView.setText(CartStatusTexts.rebateTypeMessages.get(vo.getDiscountCode())
                        + ":");
                // The amount is formatted to two decimals and placed into the price format string.
                holder.discountNumView.setText(mContext.getString(R.string.psc_cart_price_flag,
                        GeneralUtils.formatDoubleReservedTwo(vo.getDiscountAmount())));
            }else{
                // A null entry blanks and hides both fields so a recycled row shows no leftover
                // values.
                holder.discountNameView.setText("");
                holder.discountNumView.setText("");
                holder.discountNameView.setVisibility(View.GONE);
                holder.discountNumView.setVisibility(View.GONE);
            }
            return convertView;
        }

        class TipsViewHolder {
            private TextView discountNameView;
            private TextView discountNumView;
        }

    }
}

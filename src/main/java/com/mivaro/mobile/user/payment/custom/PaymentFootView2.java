/*
 * Inflates the footer layout into itself and forwards its two clicks to a FootViewListener, while
 * updateView recomputes the checked count, the merge-pay state and the select-all box from the
 * list the owner passes in. The footer keeps no list of its own, so it shows only what the last
 * updateView call gave it.
 */
package com.mivaro.mobile.user.payment.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mivaro.mobile.user.R;
import com.mivaro.mobile.user.payment.bean.PaymentBean;

import java.util.List;

/**
 * Footer of the to-be-paid list: the number of checked payments, select-all and merge pay. Merge pay is enabled
 * while at least one payment is checked; select-all is checked when all are.
 */
public class PaymentFootView2 extends FrameLayout {

    public interface FootViewListener {
        void mergePay();

        void selectAll(boolean selected);
    }

    private final TextView mergePayView;
    private final TextView selectedNumView;
    private final CheckBox selectAllBox;
    /**
     * Null until setFootViewListener runs; clicks before that do nothing.
     */
    private FootViewListener listener;

    public PaymentFootView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.user_payment_foot_view, this);
        mergePayView = (TextView) findViewById(R.id.tv_merge_pay);
        selectedNumView = (TextView) findViewById(R.id.tv_has_selected_num);
        selectAllBox = (CheckBox) findViewById(R.id.cb_select_all);
        mergePayView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.mergePay();
                }
            }
        });
        selectAllBox.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // The box has already toggled when the click listener runs, so this passes the
                    // new state. updateView sets the box with setChecked, which fires no click, so
                    // the two do not loop.
                    listener.selectAll(selectAllBox.isChecked());
                }
            }
        });
    }

    public void setFootViewListener(FootViewListener listener) {
        this.listener = listener;
    }

    /**
     * Example: three payments with two checked enable merge pay in white, leave select-all
     * unchecked and show 2; a null list counts as zero payments.
     */
    public void updateView(List<PaymentBean> paymentBeans) {
        int checked = 0;
        int total = paymentBeans == null ? 0 : paymentBeans.size();
        for (int i = 0; i < total; i++) {
            if (paymentBeans.get(i).isChecked()) {
                checked++;
            }
        }
        mergePayView.setEnabled(checked > 0);
        mergePayView.setTextColor(getResources().getColor(checked > 0 ? R.color.white : R.color.pub_color_999999));
        // The total check keeps an empty list from showing select-all as checked, since 0 equals
        // 0.
        selectAllBox.setChecked(total > 0 && checked == total);
        selectedNumView.setText(String.valueOf(checked));
    }
}

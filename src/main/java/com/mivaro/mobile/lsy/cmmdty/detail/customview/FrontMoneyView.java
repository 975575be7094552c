/*
 * Shows a three-step deposit layout: five text views from an inflated layout are filled from a
 * FrontMoneyInfo, and taps on a tip icon are forwarded to an OnTipClickListener. The constructors
 * chain to the three-argument one, which inflates, caches the text views and installs the icon's
 * click handler once. setData and setTipClickListener may be called in any order after that, since
 * the handler reads the listener field only when a tap arrives.
 */
package com.mivaro.mobile.lsy.cmmdty.detail.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.cmmdty.detail.R;

public class FrontMoneyView extends LinearLayout {

    private TextView step1Text;
    private TextView step2Text1;
    private TextView step2Text2;
    private TextView step3Text1;
    private TextView step3Text2;
    private OnTipClickListener tipClickListener;

    public FrontMoneyView(Context context) {
        this(context, null);
    }

    public FrontMoneyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FrontMoneyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflates with this as parent and attachToRoot true, so the layout's views become
        // children here and the findViewById calls below can find them.
        LayoutInflater.from(context).inflate(R.layout.cydl_front_money_layout, this, true);
        step1Text = (TextView) findViewById(R.id.tv_step1);
        step2Text1 = (TextView) findViewById(R.id.tv_step2_txt1);
        step2Text2 = (TextView) findViewById(R.id.tv_step2_txt2);
        step3Text1 = (TextView) findViewById(R.id.tv_step3_txt1);
        step3Text2 = (TextView) findViewById(R.id.tv_step3_txt2);
        ImageView tipImageView = (ImageView) findViewById(R.id.iv_tip);
        tipImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at tap time, so a tap before any listener is set, or after
                // it is set to null, does nothing.
                if (tipClickListener != null){
                    tipClickListener.onTipClick();
                }
            }
        });
    }

    /**
     * A null data object returns at once and leaves the texts from the previous call. Each amount
     * is appended to a fixed prefix by string concatenation, so a null deposit or final payment
     * shows as the word null after the prefix; step3Text1 always gets the same literal.
     */
    @SuppressLint("SetTextI18n")
    public void setData(FrontMoneyInfo data) {
        if (data == null){
            return;
        }
        step1Text.setText("付定金￥" + data.getDeposit());
        step2Text1.setText("付尾款￥" + data.getFinalPayment());
        step2Text2.setText(data.getFinalPaymentTime());
        step3Text1.setText("发货");
        step3Text2.setText(data.getDeliveryNote());
    }

    /**
     * Returns this so the call can be chained right after construction.
     */
    public FrontMoneyView setTipClickListener(OnTipClickListener listener){
        this.tipClickListener = listener;
        return this;
    }

    /**
     * Plain holder whose setters return this, so a caller can build one in a single chained
     * expression; every field starts null until set.
     */
    public static class FrontMoneyInfo {
        private String deposit;
        private String finalPayment;
        private String finalPaymentTime;
        private String deliveryNote;

        public String getDeposit() {
            return deposit;
        }

        public FrontMoneyInfo setDeposit(String deposit) {
            this.deposit = deposit;
            return this;
        }

        public String getFinalPayment() {
            return finalPayment;
        }

        public FrontMoneyInfo setFinalPayment(String finalPayment) {
            this.finalPayment = finalPayment;
            return this;
        }

        public String getFinalPaymentTime() {
            return finalPaymentTime;
        }

        public FrontMoneyInfo setFinalPaymentTime(String finalPaymentTime) {
            this.finalPaymentTime = finalPaymentTime;
            return this;
        }

        public String getDeliveryNote() {
            return deliveryNote;
        }

        public FrontMoneyInfo setDeliveryNote(String deliveryNote) {
            this.deliveryNote = deliveryNote;
            return this;
        }
    }

    public interface OnTipClickListener{
        void onTipClick();
    }

}

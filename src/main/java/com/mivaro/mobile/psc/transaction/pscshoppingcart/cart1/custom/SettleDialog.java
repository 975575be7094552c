/*
 * Full-width dialog anchored to the bottom of the screen, showing counts for normal and prototype
 * products with separate settle buttons, the total amount to pay, and a close button. The
 * constructor inflates the layout, binds the views and sizes the window, so the other methods can
 * be called right after construction. Click handling lives entirely in SettleListener: the dialog
 * only forwards taps and never dismisses itself.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;

public class SettleDialog extends Dialog {
    private Context context;
    private SettleListener listener;

    private TextView normalProductNum, normalSettleButton, totalPriceText;
    private TextView prototypeProductNum, prototypeSettleButton;
    private TextView closeButton;

    /**
     * Views are looked up only after setContentView has inflated the layout, otherwise
     * findViewById would find nothing.
     */
    public SettleDialog(Context context) {
        super(context, R.style.image_select_dialog);
        this.context = context;
        setContentView(R.layout.psc_dialog_cart1_normal_product_and_prototype);
        bindViews();
        configureWindow();
    }

    private void configureWindow(){
    	getWindow().getAttributes().width 	= ViewGroup.LayoutParams.MATCH_PARENT;
    	getWindow().getAttributes().height 	= ViewGroup.LayoutParams.WRAP_CONTENT;
    	getWindow().getAttributes().gravity = Gravity.BOTTOM;
    	getWindow().setWindowAnimations(R.style.dialog_style);
    	// Touches outside the dialog do not close it.
    	setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        normalProductNum = (TextView) findViewById(R.id.cart1_normal_product_num);
        totalPriceText = (TextView) findViewById(R.id.cart1_settle_total_price);
        normalSettleButton = (TextView) findViewById(R.id.cart1_normal_product_settle_button);
        prototypeProductNum = (TextView) findViewById(R.id.cart1_prototype_product_num);
        prototypeSettleButton = (TextView) findViewById(R.id.cart1_prototype_product_settle_button);
        closeButton = (TextView) findViewById(R.id.close);
    }

    public void setListener(SettleListener listener) {
        this.listener = listener;
        // Passing null removes all three click handlers, so the buttons do nothing.
        if(this.listener == null) {
            closeButton.setOnClickListener(null);
            normalSettleButton.setOnClickListener(null);
            prototypeSettleButton.setOnClickListener(null);
        } else {
            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the listener field at click time, so the latest listener set receives
                    // the tap.
                    SettleDialog.this.listener.onCloseClick();
                }
            });
            normalSettleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettleDialog.this.listener.onNormalSettleClick();
                }
            });
            prototypeSettleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SettleDialog.this.listener.onPrototypeSettleClick();
                }
            });
        }
    }

    public void setProductInfo(String normalNum, String totalPrice, String prototypeNum) {
        normalProductNum.setText(context.getString(R.string.psc_cart1_normal_product_num, normalNum));
        // The label goes first so that start marks where the price begins; only the currency flag
        // and the formatted amount between start and end get the color. E.g. a 4-character label
        // puts start at 4, and the span covers the rest of the text.
        StringBuffer sb = new StringBuffer(context.getString(R.string.cart1_should_pay_price));
        int start = sb.length();
        sb.append(context.getString(R.string.price_flag)).append(GeneralUtils.formatDoubleReservedTwo(totalPrice));
        int end = sb.length();
        SpannableStringBuilder style = new SpannableStringBuilder(sb.toString());
        style.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cart2_price_num)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceText.setText(style);
        // The prototype count is placed into its own format string, like the normal count above.
        prototypeProductNum.setText(context.getString(R.string.psc_cart1_prototype_product_num, prototypeNum));
    }

    public interface SettleListener {
        public void onCloseClick();
        public void onNormalSettleClick();
        public void onPrototypeSettleClick();
    }
}

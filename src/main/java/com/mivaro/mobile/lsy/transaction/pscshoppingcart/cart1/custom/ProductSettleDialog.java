/*
 * Shows a bottom sheet with two settle choices, one for normal products and one for prototype
 * products. The constructor sets the content, finds the views and then sets the window style; it
 * must run in that order, because the views exist only after setContentView. setListener connects
 * the close button and both settle buttons to ProductSettleListener, and passing null removes all
 * three. updatePrices fills the two count labels and the payable total, with only the price part
 * coloured.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;

/**
 * 商品结算弹出框
 */
public class ProductSettleDialog extends Dialog {

	public static ChangeQuickRedirect changeQuickRedirect;
    private TextView normalCountText;
    private TextView totalPriceText;
    private TextView normalSettleButton;
    private TextView prototypeCountText;
    private TextView prototypeSettleButton;
    private TextView closeButton;

    /**
     * Read when a button is clicked, not when the handlers are attached; setListener keeps it in
     * step with the handlers.
     */
    private ProductSettleListener listener;
    /**
     * Used to load strings, colours and formats in updatePrices.
     */
    private Context context;

    public ProductSettleDialog(Context context) {
        super(context, R.style.lsy_transaction_image_select_dialog);
        this.context = context;
        setContentView(R.layout.lsy_transaction_psc_dialog_cart1_normal_product_and_prototype);
        bindViews();
        setWindowStyle();
    }

    private void setWindowStyle() {
    	if (PatchProxy.proxy(new Object[] {}, this, changeQuickRedirect,
    			false, 24460, new Class[] {}, Void.TYPE).isSupported) {
			return;
		}
        // Full width, content height, anchored to the bottom of the screen.
        this.getWindow().getAttributes().width = ViewGroup.LayoutParams.MATCH_PARENT;
        this.getWindow().getAttributes().height = ViewGroup.LayoutParams.WRAP_CONTENT;
        this.getWindow().getAttributes().gravity = Gravity.BOTTOM;
        this.getWindow().setWindowAnimations(R.style.lsy_transaction_dialog_style);
        // A touch outside the sheet does not close it, so it goes away only through the listener
        // or other code.
        this.setCanceledOnTouchOutside(false);
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 24461, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        normalCountText = (TextView) findViewById(R.id.cart1_normal_product_num);
        totalPriceText = (TextView) findViewById(R.id.cart1_settle_total_price);
        normalSettleButton = (TextView) findViewById(R.id.cart1_normal_product_settle_button);
        prototypeCountText = (TextView) findViewById(R.id.cart1_prototype_product_num);
        prototypeSettleButton = (TextView) findViewById(R.id.cart1_prototype_product_settle_button);
        closeButton = (TextView) findViewById(R.id.close);
    }

    public void setListener(ProductSettleListener listener) {
        if (PatchProxy.proxy(new Object[]{
                listener
        }, this, changeQuickRedirect, false, 24462, new Class[]{ProductSettleListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        // With no listener, all three buttons are left without handlers, so clicks do nothing.
        if (this.listener == null) {
            closeButton.setOnClickListener(null);
            normalSettleButton.setOnClickListener(null);
            prototypeSettleButton.setOnClickListener(null);
            return;
        }
        closeButton.setOnClickListener(new View.OnClickListener() {
        	public static ChangeQuickRedirect changeQuickRedirect;
        	
            @Override
            public void onClick(View v) {
            	if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 24464, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                // The close button does not dismiss the dialog itself; it only calls onClose.
                ProductSettleDialog.this.listener.onClose();
            }
        });
        normalSettleButton.setOnClickListener(new View.OnClickListener() {
        	public static ChangeQuickRedirect changeQuickRedirect;
        	
            @Override
            public void onClick(View v) {
            	if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 24465, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                ProductSettleDialog.this.listener.onNormalSettle();
            }
        });
        prototypeSettleButton.setOnClickListener(new View.OnClickListener() {
        	public static ChangeQuickRedirect changeQuickRedirect;
        	
            @Override
            public void onClick(View v) {
            	if (PatchProxy.proxy(new Object[] { v }, this, changeQuickRedirect, false, 24466, new Class[] { View.class }, Void.TYPE).isSupported) {
                    return;
                }
                ProductSettleDialog.this.listener.onPrototypeSettle();
            }
        });
    }

    public void updatePrices(String normalNum, String totalPrice, String prototypeNum) {
    	if (PatchProxy.proxy(new Object[] { normalNum, totalPrice, prototypeNum },
    			this, changeQuickRedirect, false, 24463, new Class[] { String.class,
    					String.class, String.class }, Void.TYPE).isSupported) {
			return;
		}
        // The counts are passed to formatted string resources as strings, exactly as given.
        normalCountText.setText(context.getString(R.string.lsy_transaction_psc_cart1_normal_product_num, normalNum));
        StringBuffer buffer = new StringBuffer(context.getString(R.string.lsy_transaction_cart1_should_pay_price));
        // start marks the end of the label, so the colour covers only the currency sign and the
        // price.
        int start = buffer.length();
        buffer.append(context.getString(R.string.lsy_transaction_price_flag)).append(CollectionUtils.formatPrice(totalPrice));
        // end is the total length; for example, a 4-character label followed by a 1-character sign
        // and "12.50" gives start 4 and end 10.
        int end = buffer.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(buffer.toString());
        // SPAN_EXCLUSIVE_EXCLUSIVE colours exactly the range from start up to end and does not
        // grow if text is added at either edge.
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.cart2_price_num)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceText.setText(builder);
        prototypeCountText.setText(context.getString(R.string.lsy_transaction_psc_cart1_prototype_product_num, prototypeNum));
    }

    /**
     * Callbacks for the three buttons; the dialog calls them but does not close itself after any
     * of them.
     */
    public interface ProductSettleListener {

        void onNormalSettle();

        void onPrototypeSettle();

        void onClose();
    }
}

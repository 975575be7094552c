/*
 * Shows one of two bottom bars for the cart, or neither. The settle bar holds select-all, total
 * price, freight, coupons and a checkout button. The delete bar, for edit mode, holds select-all,
 * the selected count, delete and quick-clear. setState switches between the bars. bindSettleData
 * and bindDeleteData copy totals and counts from PSCShopCartData into them. setSettleListener and
 * setDeleteListener wire user actions back to the caller. The cart data kept by bindSettleData is
 * read later when the free-shipping row is tapped, to open a tips dialog showing the freight
 * discount.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;

public class PSCCart1FooterView extends FrameLayout implements View.OnClickListener {

    private View settleBar;
    private CheckBox settleCheckBox;
    private TextView totalPriceText;
    private TextView shipText;
    private TextView settleButton;
    private TextView couponText;
    private LinearLayout shipCouponLayout;
    private ImageView couponIcon;

    private View deleteBar;
    private CheckBox deleteCheckBox;
    private TextView deleteNumText;
    private TextView deleteButton;
    private TextView quickClearText;

    private SettleListener settleListener;
    private DeleteListener deleteListener;

    /**
     * Kept only for the free-shipping dialog in onClick; null until bindSettleData has run, in
     * which case the tap does nothing.
     */
    private PSCShopCartData cartData;
    private Context context;

    public PSCCart1FooterView(Context context) {
        super(context);
        initView(context);
    }

    public PSCCart1FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PSCCart1FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context){
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.layout_cart1_footer, this);
        //结算栏
        settleBar = this.findViewById(R.id.rl_cart1_settle);
        settleCheckBox = (CheckBox) settleBar.findViewById(R.id.cb_cart1_settle);
        totalPriceText = (TextView) settleBar.findViewById(R.id.tv_cart1_settle_total_price);
        shipText = (TextView) settleBar.findViewById(R.id.tv_cart1_settle_ship);
        settleButton = (TextView) settleBar.findViewById(R.id.tv_cart1_settle_button);
        couponText = (TextView) settleBar.findViewById(R.id.tv_cart1_coupon);
        couponIcon = (ImageView) settleBar.findViewById(R.id.cart_coupon_icon);
        shipCouponLayout = (LinearLayout) settleBar.findViewById(R.id.ll_ship_coupon);
        //删除栏
        deleteBar = findViewById(R.id.rl_cart1_delete);
        deleteCheckBox = (CheckBox) deleteBar.findViewById(R.id.cb_cart1_delete);
        deleteNumText = (TextView) deleteBar.findViewById(R.id.tv_cart1_delete_num);
        deleteButton = (TextView) deleteBar.findViewById(R.id.tv_cart1_delete_button);
        quickClearText = (TextView) deleteBar.findViewById(R.id.tv_cart1_quick_clear);
        // Clicks on this row go to this class's onClick. bindSettleData toggles whether the row is
        // clickable at all.
        shipCouponLayout.setOnClickListener(this);
    }

    /**
     * State 3 hides both bars, state 2 shows only the delete bar, and every other value shows only
     * the settle bar, so exactly one bar or none is visible afterwards.
     */
    public void setState(int state){
        if(state == 3){
            hideView(settleBar);
            hideView(deleteBar);
        }else if(state == 2){
            showView(deleteBar);
            hideView(settleBar);
        }else{
            showView(settleBar);
            hideView(deleteBar);
        }
    }

    /**
     * Expects a non-null data object; every section below reads from it.
     */
    public void bindSettleData(PSCShopCartData data){
        this.cartData = data;
        //全选
        settleCheckBox.setEnabled(true);
        // Setting the box programmatically does not reach the caller, because setSettleListener
        // reports through a click listener, which fires only on user taps.
        settleCheckBox.setChecked(data.isAllChecked());
        //价格
        StringBuffer buffer = new StringBuffer();
        buffer.append(getString4(R.string.cart1_should_pay_price));
        // Marks where the label ends, so the colour span covers just the currency flag and the
        // amount. For example, a 5-character label followed by a 1-character flag and "12.50"
        // colours characters 5 to 11.
        int firstLength = buffer.length();
        buffer.append(getString4(R.string.price_flag)).append(GeneralUtils.formatDoubleReservedTwo(data.getAllPrice()));
        int secondLength = buffer.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(buffer.toString());
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.cart2_price_num)), firstLength, secondLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        totalPriceText.setText(builder);
        //去结算
        String settleStr = null;
        int num = data.getCheckedNum();
        // Counts above 99 get a fixed capped string and counts 1 to 99 are formatted into the
        // text. Zero or a negative count leaves settleStr null, which disables the button below.
        if (num > 99){
            settleStr = getString4(R.string.cart_settle_num_more_99);
        } else if(num > 0){
            settleStr = formatString(R.string.cart_settle_num, num);
        }
        if(settleStr == null){
            settleButton.setEnabled(false);
            settleButton.setText(R.string.goods_balance);
        }else{
            settleButton.setEnabled(true);
            settleButton.setText(settleStr);
        }
        //运费
        shipText.setText("");
        if(GeneralUtils.isNotNullOrZeroLenght(data.getFreightMsg())){
            // Messages containing a number are wrapped in the fare_rmb format. Any other non-empty
            // message is shown as it is.
            if(GeneralUtils.isContainNumber(data.getFreightMsg())){
                shipText.setText(formatString(R.string.fare_rmb,data.getFreightMsg()));
            }else {
                shipText.setText(data.getFreightMsg());
            }
        }
        //商品券
        if(GeneralUtils.isNotNullOrZeroLenght(data.getAllCmmdtyVoucher()) && !GeneralUtils.isZero(data.getAllCmmdtyVoucher())){
            couponText.setVisibility(VISIBLE);
            couponText.setText(formatString(R.string.cart1_coupon,data.getAllCmmdtyVoucher()));
        }else{
            couponText.setVisibility(GONE);
        }
        //免邮券
        if(GeneralUtils.isNotNullOrZeroLenght(data.getAllDiscountFreight()) && !GeneralUtils.isZero(data.getAllDiscountFreight())){
            couponIcon.setVisibility(VISIBLE);
            // The free-shipping row is tappable only while there is a non-zero freight discount.
            // This is what keeps onClick from opening a dialog with nothing to show.
            shipCouponLayout.setClickable(true);
        }else{
            couponIcon.setVisibility(GONE);
            shipCouponLayout.setClickable(false);
        }
    }

    /**
     * Unlike bindSettleData, this does not store the data object.
     */
    public void bindDeleteData(PSCShopCartData data){
        //全选
        deleteCheckBox.setEnabled(true);
        deleteCheckBox.setChecked(data.isAllChecked());
        //删除
        String deleteBtnStr = null;
        int num = data.getCheckedNum();
        if(num > 99){
            deleteBtnStr = getString4(R.string.choose_goods_99);
        }else if(num > 0){
            deleteBtnStr = formatString(R.string.choose_goods, num);
        }
        if(deleteBtnStr == null){
            // With nothing selected, the label still shows a zero count in the same format, and
            // the delete button is disabled.
            deleteNumText.setText(formatString(R.string.choose_goods, 0));
            deleteButton.setEnabled(false);
        }else{
            deleteNumText.setText(deleteBtnStr);
            deleteButton.setEnabled(true);
        }
    }

    private void hideView(View view){
        if (view.getVisibility() != GONE) {
            view.setVisibility(GONE);
        }
    }

    private void showView(View view){
        if (view.getVisibility() != VISIBLE) {
            view.setVisibility(VISIBLE);
        }
    }

    private String getString4(int resId){
        return getResources().getString(resId);
    }

    /**
     * Fills the resource's format placeholders with args through the standard
     * Resources.getString(int, Object...).
     */
    public String formatString(int resId, Object ... args){
        return getResources().getString(resId,args);
    }

    public void setSettleListener(SettleListener listener){
        settleListener =listener;
        // A null listener detaches every handler, including any checked-change listener, so no
        // callback can reach a cleared listener.
        if(settleListener == null){
            settleCheckBox.setOnCheckedChangeListener(null);
            settleCheckBox.setOnClickListener(null);
            settleButton.setOnClickListener(null);
        }else {
            // Uses a click listener rather than a checked-change listener. By the time onClick
            // runs the box has already toggled, so isChecked gives the new value, and setChecked
            // calls in bindSettleData do not echo back.
            settleCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    settleListener.onSettleCheckChanged(settleCheckBox.isChecked());
                }
            });
            settleButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // isFastDoubleClick drops rapid repeated taps, so one checkout tap triggers
                    // onSettleClick at most once.
                    if (!TimesUtils.isFastDoubleClick()) {
                        settleListener.onSettleClick();
                    }
                }
            });
        }
    }

    public void setDeleteListener(DeleteListener listener){
        this.deleteListener = listener;
        // Same rule as setSettleListener: clearing the listener detaches the select-all, delete
        // and quick-clear handlers together.
        if(deleteListener == null){
            deleteCheckBox.setOnCheckedChangeListener(null);
            deleteCheckBox.setOnClickListener(null);
            deleteButton.setOnClickListener(null);
            quickClearText.setOnClickListener(null);
        }else {
            deleteCheckBox.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onCheckAllChanged(deleteCheckBox.isChecked());
                }
            });
            deleteButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onDeleteClick();
                }
            });
            quickClearText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    deleteListener.onQuickClearClick();
                }
            });
        }
    }

    @Override
    public void onClick(View v) {
        // Only the free-shipping row is routed here, via the listener set in initView.
        switch (v.getId()){
            case R.id.ll_ship_coupon:
                if (cartData == null) {
                    break;
                }
                // The same dialog is reused here by hiding its list and title and showing only the
                // freight-discount section, filled with the stored cart's discount value.
                PSCTipsDialog deleteFragment = new PSCTipsDialog(context);
                deleteFragment.hideView(deleteFragment.listView);
                deleteFragment.hideView(deleteFragment.titleView);
                deleteFragment.showView(deleteFragment.discountFreightView);
                deleteFragment.setFreightText(cartData.getAllDiscountFreight());
                deleteFragment.show();
                break;
        }
    }

    public interface SettleListener {
        void onSettleCheckChanged(boolean isChecked);
        void onSettleClick();
    }

    public interface DeleteListener {
        void onCheckAllChanged(boolean isChecked);
        void onDeleteClick();
        void onQuickClearClick();
    }
}

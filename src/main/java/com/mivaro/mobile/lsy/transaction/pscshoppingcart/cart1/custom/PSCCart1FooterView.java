/*
 * Shopping-cart footer that switches between a settle bar and a delete bar and fills them from a
 * PSCShopCartData. The host picks the visible bar with setEditMode, fills it with bindSettleData
 * or bindDeleteData, and attaches a SettleActionListener and a DeleteActionListener that receive
 * the checkbox and button taps. bindSettleData keeps the cart data it is given, and a later tap on
 * the freight-discount area reads it to fill a PSCTipsDialog. In both bars a count above 99 shows
 * a fixed label instead of the number, and a count of zero or less disables the action button.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.watermark.WatermarkUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCShopCartData;
import com.mivaro.mobile.util.ClickGuard;

/**
 * The view listens only to the ship-coupon row itself; every other tap goes through the anonymous
 * listeners set in setSettleListener and setDeleteListener.
 */
public class PSCCart1FooterView extends FrameLayout implements View.OnClickListener {
    private Context context;
    private View settleView;
    private CheckBox settleCheckBox;
    private TextView settleTotalPrice;
    private TextView settleShip;
    private TextView settleButton;
    private TextView couponText;
    private ImageView couponIcon;
    private LinearLayout shipCouponLayout;
    private View deleteView;
    private CheckBox deleteCheckBox;
    private TextView deleteNum;
    private TextView deleteButton;
    private TextView quickClearButton;

    private SettleActionListener settleListener;
    private DeleteActionListener deleteListener;

    /**
     * Set only by bindSettleData and read by onClick, so it holds whatever cart was last bound to
     * the settle bar.
     */
    private PSCShopCartData cartData;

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

    private void initView(Context context) {
        this.context = context;
        // Inflating with this as the root attaches the layout to the view, so the findViewById
        // calls below can find both bars.
        LayoutInflater.from(context).inflate(R.layout.lsy_transaction_layout_cart1_footer, this);
        settleView = findViewById(R.id.rl_cart1_settle);
        settleCheckBox = settleView.findViewById(R.id.cb_cart1_settle);
        settleTotalPrice = settleView.findViewById(R.id.tv_cart1_settle_total_price);
        settleShip = settleView.findViewById(R.id.tv_cart1_settle_ship);
        settleButton = settleView.findViewById(R.id.tv_cart1_settle_button);
        couponText = settleView.findViewById(R.id.tv_cart1_coupon);
        couponIcon = settleView.findViewById(R.id.cart_coupon_icon);
        shipCouponLayout = settleView.findViewById(R.id.ll_ship_coupon);
        deleteView = findViewById(R.id.rl_cart1_delete);
        deleteCheckBox = deleteView.findViewById(R.id.cb_cart1_delete);
        deleteNum = deleteView.findViewById(R.id.tv_cart1_delete_num);
        deleteButton = deleteView.findViewById(R.id.tv_cart1_delete_button);
        quickClearButton = deleteView.findViewById(R.id.tv_cart1_quick_clear);
        shipCouponLayout.setOnClickListener(this);
    }

    /**
     * Mode 3 hides both bars, mode 2 shows only the delete bar, and any other value, including
     * unknown ones, shows only the settle bar.
     */
    public void setEditMode(int mode) {
        if (mode == 3) {
            hideView(settleView);
            hideView(deleteView);
        } else if (mode == 2) {
            showView(deleteView);
            hideView(settleView);
        } else {
            showView(settleView);
            hideView(deleteView);
        }
    }

    /**
     * Refreshes every settle-bar widget from cartData, which must not be null because its getters
     * are called at once.
     */
    public void bindSettleData(PSCShopCartData cartData) {
        this.cartData = cartData;
        // CheckBox
        settleCheckBox.setEnabled(true);
        settleCheckBox.setChecked(cartData.isAllChecked());
        // TotalPrice
        StringBuffer allPrice = new StringBuffer();
        allPrice.append(getStringRes(R.string.lsy_transaction_price_flag)).append(CollectionUtils.formatPrice(cartData.getAllPrice()));
        settleTotalPrice.setText(allPrice);
        settleTotalPrice.setTextColor(getResources().getColor(R.color.cart2_price_num));
        WatermarkUtils.addPriceCoverLayer(settleTotalPrice);
        // Button
        String buttonText = null;
        // For example, 5 checked items give the formatted settle label with 5, 120 give the fixed
        // over-99 label, and 0 leaves buttonText null.
        int checkedSize = cartData.getCheckedNum();
        if (checkedSize > 99) {
            buttonText = getStringRes(R.string.lsy_transaction_cart_settle_num_more_99);
        } else if (checkedSize > 0) {
            buttonText = getFormattedString(R.string.lsy_transaction_cart_settle_num, checkedSize);
        }
        // A null label means nothing is checked, so the button is disabled and shows the plain
        // balance text instead of a count.
        if (buttonText == null) {
            settleButton.setEnabled(false);
            settleButton.setText(R.string.lsy_transaction_goods_balance);
        } else {
            settleButton.setEnabled(true);
            settleButton.setText(buttonText);
        }
        // Freight
        settleShip.setText("");
        if (CollectionUtils.isNotEmpty(cartData.getFreightMsg())) {
            // A numeric message is placed into the fare format string, and any other text is shown
            // as it is.
            if (CollectionUtils.isNumber(cartData.getFreightMsg())) {
                settleShip.setText(getFormattedString(R.string.lsy_transaction_fare_rmb, cartData.getFreightMsg()));
            } else {
                settleShip.setText(cartData.getFreightMsg());
            }
        }
        // Coupon
        if (CollectionUtils.isNotEmpty(cartData.getAllCmmdtyVoucher()) && !CollectionUtils.isZero(cartData.getAllCmmdtyVoucher())) {
            couponText.setVisibility(View.VISIBLE);
            couponText.setText(getFormattedString(R.string.lsy_transaction_cart1_coupon, cartData.getAllCmmdtyVoucher()));
        } else {
            couponText.setVisibility(View.GONE);
        }
        // Coupon Icon
        if (CollectionUtils.isNotEmpty(cartData.getAllDiscountFreight()) && !CollectionUtils.isZero(cartData.getAllDiscountFreight())) {
            couponIcon.setVisibility(View.VISIBLE);
            shipCouponLayout.setClickable(true);
        } else {
            couponIcon.setVisibility(View.GONE);
            shipCouponLayout.setClickable(false);
        }
    }

    /**
     * Unlike bindSettleData, this does not store cartData, so the freight dialog keeps using the
     * last settle data.
     */
    public void bindDeleteData(PSCShopCartData cartData) {
        // CheckBox
        deleteCheckBox.setEnabled(true);
        deleteCheckBox.setChecked(cartData.isAllChecked());
        // TextView
        String buttonText = null;
        int checkedSize = cartData.getCheckedNum();
        if (checkedSize > 99) {
            buttonText = getStringRes(R.string.lsy_transaction_choose_goods_99);
        } else if (checkedSize > 0) {
            buttonText = getFormattedString(R.string.lsy_transaction_choose_goods, checkedSize);
        }
        // With nothing checked, the same format string is filled with 0, so the label reads as a
        // zero count rather than going blank.
        if (buttonText == null) {
            deleteNum.setText(getFormattedString(R.string.lsy_transaction_choose_goods, 0));
            deleteButton.setEnabled(false);
        } else {
            deleteNum.setText(buttonText);
            deleteButton.setEnabled(true);
        }
    }

    /**
     * Visibility is changed only when it differs from the target, so repeated setEditMode calls
     * with the same mode change nothing.
     */
    private void hideView(View view) {
        if (view.getVisibility() != View.GONE)
            view.setVisibility(View.GONE);
    }

    private void showView(View view) {
        if (view.getVisibility() != View.VISIBLE)
            view.setVisibility(View.VISIBLE);
    }

    private String getStringRes(int resId) {
        return getResources().getString(resId);
    }

    public String getFormattedString(int resId, Object... formatArgs) {
        return getResources().getString(resId, formatArgs);
    }

    /**
     * Passing null detaches both click handlers; otherwise the handlers read the settleListener
     * field at click time.
     */
    public void setSettleListener(SettleActionListener settleListener) {
        this.settleListener = settleListener;
        if (settleListener == null) {
            settleCheckBox.setOnClickListener(null);
            settleButton.setOnClickListener(null);
        } else {
            settleCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click arrives after the CheckBox has toggled itself, so isChecked
                    // reports the new state that is passed on.
                    PSCCart1FooterView.this.settleListener.onSettleCheckedChanged(settleCheckBox.isChecked());
                }
            });
            settleButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Taps for which ClickGuard.isFastClick returns true are dropped, so a quick
                    // double tap calls onSettle once.
                    if (!ClickGuard.isFastClick()) {
                        PSCCart1FooterView.this.settleListener.onSettle();
                    }
                }
            });
        }
    }

    /**
     * Passing null detaches all three delete-bar handlers; otherwise each handler forwards to the
     * deleteListener field at click time.
     */
    public void setDeleteListener(DeleteActionListener deleteListener) {
        this.deleteListener = deleteListener;
        if (deleteListener == null) {
            deleteCheckBox.setOnClickListener(null);
            deleteButton.setOnClickListener(null);
            quickClearButton.setOnClickListener(null);
        } else {
            deleteCheckBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PSCCart1FooterView.this.deleteListener.onAllCheckedChanged(deleteCheckBox.isChecked());
                }
            });
            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PSCCart1FooterView.this.deleteListener.onDelete();
                }
            });
            quickClearButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PSCCart1FooterView.this.deleteListener.onQuickClear();
                }
            });
        }
    }

    /**
     * Handles only the ship-coupon row and does nothing until bindSettleData has stored cart data.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.ll_ship_coupon && cartData != null) {
            // The dialog hides its list and title and shows only the freight view, filled with the
            // total discount freight.
            PSCTipsDialog tipsDialog = new PSCTipsDialog(context);
            tipsDialog.hideView(tipsDialog.listView);
            tipsDialog.hideView(tipsDialog.titleView);
            tipsDialog.showView(tipsDialog.freightView);
            tipsDialog.setFreightText(cartData.getAllDiscountFreight());
            tipsDialog.show();
        }
    }

    /**
     * Receives the settle bar's select-all toggle and settle taps.
     */
    public interface SettleActionListener {
        void onSettleCheckedChanged(boolean checked);

        void onSettle();
    }

    /**
     * Receives the delete bar's select-all toggle, delete and quick-clear taps.
     */
    public interface DeleteActionListener {
        void onAllCheckedChanged(boolean checked);

        void onDelete();

        void onQuickClear();
    }
}

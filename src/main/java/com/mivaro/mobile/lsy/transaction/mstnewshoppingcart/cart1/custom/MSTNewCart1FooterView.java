/*
 * A FrameLayout footer for the cart with two modes. Settle mode shows the total price, the item
 * count and a settle button; edit mode shows a select-all box and a delete button. setEditMode
 * flips the layout and records inEditMode, and updateSummary fills in price and count.
 * updateSelection stores selectedCount and sets the button's look and the select-all box from the
 * number of selected items. The two click handlers installed by setListener read that shared
 * state: the button reports the box's checked state to onSettle, and the box reports its new state
 * to onSelectAll.
 */
package com.mivaro.mobile.lsy.transaction.mstnewshoppingcart.cart1.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.util.ClickGuard;
import com.mivaro.mobile.util.PriceFormatter;

public class MSTNewCart1FooterView extends FrameLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private View settleLayout;
    private TextView totalPriceText;
    private TextView settleButton;
    private TextView countText;
    private CheckBox selectAllBox;
    private TextView selectAllText;

    /**
     * Last count passed to updateSelection; in edit mode, a zero count makes the button click do
     * nothing.
     */
    private int selectedCount;

    private OnSettleListener listener;

    /**
     * Set only by setEditMode and read by the button click handler.
     */
    private boolean inEditMode;

    public interface OnSettleListener {
        void onSettle(boolean isSelectAll);

        void onSelectAll(boolean isChecked);
    }

    public MSTNewCart1FooterView(Context context) {
        super(context);
        initView(context);
    }

    public MSTNewCart1FooterView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MSTNewCart1FooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 23023, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // Inflating with this as the root attaches the footer layout here; all later lookups go
        // through settleLayout.
        LayoutInflater.from(context).inflate(R.layout.lsy_transaction_mst_layout_cart1_footer, this);

        settleLayout = findViewById(R.id.rl_cart1_settle);
        totalPriceText = (TextView) settleLayout.findViewById(R.id.tv_cart1_settle_total_price);
        settleButton = (TextView) settleLayout.findViewById(R.id.tv_cart1_settle_button);
        countText = (TextView) settleLayout.findViewById(R.id.tv_cart1_count);
        selectAllBox = (CheckBox) settleLayout.findViewById(R.id.cb_select_all);
        selectAllText = (TextView) settleLayout.findViewById(R.id.tv_select_all);
    }

    /**
     * Always restores the settle-mode look: price and count shown, settle text with the white
     * color and the lsy_transaction_bg_btn_radius_20px_3377ff background, and select-all hidden.
     * It does not touch inEditMode or selectedCount, so if it runs while in edit mode, the button
     * still follows edit-mode click rules.
     */
    public void updateSummary(String totalPrice, String totalCount) {
        if (PatchProxy.proxy(new Object[]{totalPrice, totalCount}, this, changeQuickRedirect, false, 23024, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        totalPriceText.setVisibility(VISIBLE);
        countText.setVisibility(VISIBLE);
        // Both texts come from format-string resources whose placeholders take the formatted price
        // and the raw count string.
        totalPriceText.setText(getFormattedString(R.string.lsy_transaction_psc_cart_price_flag, PriceFormatter.format(totalPrice)));
        settleButton.setText(getStringRes(R.string.lsy_transaction_mst_cart1_settle_text));
        settleButton.setTextColor(getResources().getColor(R.color.white));
        settleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_20px_3377ff));
        countText.setText(getFormattedString(R.string.lsy_transaction_shoppingcart_goods_count, totalCount));
        selectAllBox.setVisibility(GONE);
        selectAllText.setVisibility(GONE);
    }

    /**
     * A count above 0 uses white text and the lsy_transaction_bg_btn_radius_20px_3377ff
     * background. The box is checked only when count equals total, so 5 of 5 checks it and 3 of 5
     * clears it. A count of 0 switches to pub_color_CDFFFFFF and the 993377ff background and
     * clears the box, whatever total is.
     */
    public void updateSelection(int count, int total) {
        if (PatchProxy.proxy(new Object[]{new Integer(count), new Integer(total)}, this, changeQuickRedirect, false, 23025, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        selectedCount = count;
        if (count > 0) {
            settleButton.setTextColor(getResources().getColor(R.color.white));
            settleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_20px_3377ff));
            if (count == total) {
                selectAllBox.setChecked(true);
            } else {
                selectAllBox.setChecked(false);
            }
        } else {
            settleButton.setTextColor(getResources().getColor(R.color.pub_color_CDFFFFFF));
            settleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_20px_993377ff));
            selectAllBox.setChecked(false);
        }
    }

    public void setEditMode(boolean isEditMode) {
        if (PatchProxy.proxy(new Object[]{new Byte(isEditMode ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 23026, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.inEditMode = isEditMode;
        if (isEditMode) {
            totalPriceText.setVisibility(GONE);
            countText.setVisibility(GONE);
            settleButton.setText(getStringRes(R.string.lsy_transaction_shoppingcart_delete));
            settleButton.setTextColor(getResources().getColor(R.color.pub_color_CDFFFFFF));
            settleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_20px_993377ff));
            selectAllBox.setVisibility(VISIBLE);
            selectAllText.setVisibility(VISIBLE);
            // Entering edit mode starts with nothing selected: count 0 takes the else branch, so
            // the total of -1 is never compared.
            updateSelection(0, -1);
        } else {
            // Leaving edit mode restores the settle look but leaves selectedCount and the box's
            // checked state as they were; onSettle still receives that state.
            totalPriceText.setVisibility(VISIBLE);
            countText.setVisibility(VISIBLE);
            settleButton.setText(getStringRes(R.string.lsy_transaction_mst_cart1_settle_text));
            settleButton.setTextColor(getResources().getColor(R.color.white));
            settleButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.lsy_transaction_bg_btn_radius_20px_3377ff));
            selectAllBox.setVisibility(GONE);
            selectAllText.setVisibility(GONE);
        }
    }

    private String getStringRes(int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 23027, new Class[]{Integer.TYPE}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        return getResources().getString(resId);
    }

    public String getFormattedString(int resId, Object... args) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(resId), args}, this, changeQuickRedirect, false, 23028, new Class[]{Integer.TYPE, Object[].class}, String.class);
        if (proxy.isSupported) {
            return (String) proxy.result;
        }
        // Resources.getString with arguments formats like String.format, so the resource's
        // placeholders must match the arguments passed.
        return getResources().getString(resId, args);
    }

    /**
     * Clicks on the button and box do nothing until this is called; each call replaces both click
     * listeners.
     */
    public void setListener(OnSettleListener listener) {
        if (PatchProxy.proxy(new Object[]{listener}, this, changeQuickRedirect, false, 23029, new Class[]{OnSettleListener.class}, Void.TYPE).isSupported) {
            return;
        }
        this.listener = listener;
        settleButton.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23030, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A tap for which ClickGuard.isFastClick returns true is dropped before any other
                // check.
                if (ClickGuard.isFastClick()) {
                    return;
                }
                if (inEditMode && selectedCount == 0) {
                    return;
                }
                // In settle mode the box is hidden, but onSettle still receives its checked state
                // from the last updateSelection.
                listener.onSettle(selectAllBox.isChecked());
            }
        });
        selectAllBox.setOnClickListener(new OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 23031, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A CheckBox toggles itself before its click listener runs, so this is the new
                // state after the tap.
                boolean isChecked = ((CheckBox) v).isChecked();
                listener.onSelectAll(isChecked);
            }
        });
    }
}

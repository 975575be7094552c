/*
 * Shows a price breakdown of deposit, balance, balance payment time, fright and total price, each
 * in its own TextView. Every constructor runs initView, which inflates the layout into this view
 * and caches the context and the five text views. bindActivityInfo then fills them, formatting
 * prices through CollectionUtils.formatPrice and the lsy_transaction_psc_cart_price_flag string.
 * Both methods first call PatchProxy with changeRedirect and skip their body when its result is
 * supported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.ActivityInfoVO;

public class PSCCart2BookView extends LinearLayout {

    public static ChangeQuickRedirect changeRedirect;
    private Context context;
    private TextView balancePayTimeView;
    private TextView depositView;
    private TextView balanceView;
    private TextView frightView;
    private TextView totalPriceView;

    public PSCCart2BookView(Context context) {
        super(context);
        initView(context);
    }

    public PSCCart2BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public PSCCart2BookView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
    }

    private void initView(Context context) {
        if (!PatchProxy.proxy(new Object[]{context}, this, changeRedirect, false, 24937, new Class[]{Context.class}, Void.TYPE).isSupported) {
            this.context = context;
            // Passing this as the root attaches the inflated rows directly to this LinearLayout,
            // so the lookups below find them as children.
            View view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_view_cart2_book, this);
            depositView = view.findViewById(R.id.cart2_book_deposit);
            balanceView = view.findViewById(R.id.cart2_book_balance);
            frightView = view.findViewById(R.id.cart2_book_fright);
            balancePayTimeView = view.findViewById(R.id.cart2_book_balance_pay_time);
            totalPriceView = view.findViewById(R.id.cart2_book_total_price);
        }
    }

    /**
     * Must run after initView, because it uses the cached context and views. A null activityInfo
     * clears deposit, balance and balance time, while fright and totalPrice are set in both
     * branches.
     */
    public void bindActivityInfo(ActivityInfoVO activityInfo, String fright, String totalPrice) {
        if (!PatchProxy.proxy(new Object[]{activityInfo, fright, totalPrice}, this, changeRedirect, false, 24938, new Class[]{ActivityInfoVO.class, String.class, String.class}, Void.TYPE).isSupported) {
            if (activityInfo != null) {
                depositView.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(activityInfo.getUnitDepsit())));
                balanceView.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(activityInfo.getUnitBalance())));
                balancePayTimeView.setText(activityInfo.getBalanceTime());
            } else {
                depositView.setText("");
                balanceView.setText("");
                balancePayTimeView.setText("");
            }
            // fright is shown exactly as passed, without formatPrice or the price format string.
            frightView.setText(fright);
            // totalPrice goes through formatPrice and the price_flag format, the same path as
            // deposit and balance.
            totalPriceView.setText(context.getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(totalPrice)));
        }
    }
}

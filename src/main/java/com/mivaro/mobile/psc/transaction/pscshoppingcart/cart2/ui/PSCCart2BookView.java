/*
 * Inflates a fixed layout into this LinearLayout, keeps its five text views and fills them in one
 * setData call from an ActivityInfoVO and two strings. Amounts pass through price, which formats
 * them with GeneralUtils.formatDoubleReservedTwo and puts the result into the price-flag string
 * resource.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.ActivityInfoVO;

/**
 * Block of a booking order on cart two: deposit, balance, when the balance is paid, freight and
 * the total.
 */
public class PSCCart2BookView extends LinearLayout {
    private TextView depositView;
    private TextView balanceView;
    private TextView balancePayTimeView;
    private TextView freightView;
    private TextView totalPriceView;

    public PSCCart2BookView(Context context) {
        super(context);
        initView(context);
    }

    public PSCCart2BookView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.lsy_transaction_psc_view_cart2_book, this);
        depositView = (TextView) view.findViewById(R.id.cart2_book_deposit);
        balanceView = (TextView) view.findViewById(R.id.cart2_book_balance);
        freightView = (TextView) view.findViewById(R.id.cart2_book_fright);
        balancePayTimeView = (TextView) view.findViewById(R.id.cart2_book_balance_pay_time);
        totalPriceView = (TextView) view.findViewById(R.id.cart2_book_total_price);
    }

    public void setData(ActivityInfoVO activityInfo, String freight, String totalPrice) {
        // With a null activityInfo, the deposit, balance and balance time are blanked, while
        // freight and total are still set.
        depositView.setText(activityInfo != null ? price(activityInfo.getUnitDepsit()) : "");
        balanceView.setText(activityInfo != null ? price(activityInfo.getUnitBalance()) : "");
        balancePayTimeView.setText(activityInfo != null ? activityInfo.getBalanceTime() : "");
        // Freight is shown as given, without the price formatting the other amounts get.
        freightView.setText(freight);
        totalPriceView.setText(price(totalPrice));
    }

    private String price(String amount) {
        // The formatted amount fills the format argument of the price-flag resource, resolved
        // through the view's own context.
        return getContext().getString(R.string.lsy_transaction_psc_cart_price_flag, GeneralUtils.formatDoubleReservedTwo(amount));
    }
}

/*
 * Builds a read-only list of the discounts that apply to the payment channel the user picked on
 * the cashier sheet. initData reads the cashier response, the selected channel index and the
 * installment count from the arguments, and chooses which promotion to show. onCreateView then
 * inflates the page, wires the back button and calls addSalesItems, which adds one row per
 * discount through addSalesItem. Rows appear in a fixed order: coupons, installment-filtered
 * sales, the channel random sale, then the order random sale. onResume and onPause report the page
 * to PageStatistics.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

public class SalesDetailFragment extends CashierFragment {

    private SheetPayTitleBar titleBar;
    private LinearLayout salesContainer;
    private CashierResponseInfoBean cashierResponse;
    /**
     * Index into the response's pay mode list; initData uses it to find payChannel.
     */
    private int checkedIndex;
    private PayChannelInfoBean payChannel;
    /**
     * Installment count handed to PayCommonUtils.filterSalesByPeriod so that only sales for that
     * period are listed.
     */
    private String installments;
    /**
     * Stays null when the channel has neither kind of promotion, and then addSalesItems adds no
     * rows at all.
     */
    private Promotion promotion;
    private String moneyUnit;
    private LayoutInflater inflater;
    private String salesDetailFormat;
    private View rootView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        // Kept because addSalesItem inflates each row itself rather than receiving the inflater
        // passed to onCreateView.
        inflater = activity.getLayoutInflater();
        cashierResponse = getArguments().getParcelable("cashierPrepaResponseInfoBean");
        checkedIndex = getArguments().getInt("checkedModel");
        installments = getArguments().getString("mInstallments");
        // checkedModel must be a valid index into getPayModeStamp().
        payChannel = cashierResponse.getPayModeStamp().get(checkedIndex);
        if (payChannel.getPromotion() != null) {
            promotion = payChannel.getPromotion();
        }
        // For loan or credit pay types a non-null rxf promotion replaces the ordinary one, so a
        // channel that has both lists only the rxf discounts.
        if (PayCommonUtils.isLoanOrCreditPayment(payChannel.getPayTypeCode()) && payChannel.getRxfPromotion() != null) {
            promotion = payChannel.getRxfPromotion();
        }
        moneyUnit = ResourceUtils.getString(R.string.paysdk_money_rmb);
        // Format string that receives the formatted amount in addSalesItem.
        salesDetailFormat = ResourceUtils.getString(R.string.sheet_pay_salse_detail_money);
    }

    @Override
    public View onCreateView
            (LayoutInflater inflater, ViewGroup container,
             Bundle savedInstanceState) {
        rootView = inflater
                .inflate(R.layout.sheet_pay_salse_fragment, null);
        setRootView(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_salse_titlebar);
        salesContainer = (LinearLayout) findView(rootView, R.id.sheet_pay_salse_container);
        titleBar.updateTitle(R.string.sheet_pay_salse_tip2, R.drawable.paysdk2_back, 1001);
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            @Override
            public void onAction(int action) {
                switch (action) {
                    case 0:
                        // Title bar action 0 is the back button here; popping returns to the
                        // previous cashier page.
                        getFragmentManager().popBackStack();
                        break;
                    default:
                        break;
                }
            }
        });
        addSalesItems();
    }

    private void addSalesItems() {
        if (null != promotion) {
            if (null != promotion.getEppSalesInfoV2() || null != promotion.getEppCouponsInfo()) {
                if (null != promotion.getEppCouponsInfo()) {
                    // Each coupon becomes a row titled with its name and showing its display
                    // amount.
                    for (VirtualTicketBean bean : promotion.getEppCouponsInfo().getCouponsInfo()) {
                        addSalesItem(bean.getCouponName(), bean.getShowAmount());
                    }
                }
                // Sales are narrowed to those matching the selected installment count and listed
                // after the coupons.
                ArrayList<SalesModeBean> list = PayCommonUtils.filterSalesByPeriod(promotion
                        .getEppSalesInfoV2(), installments);
                for (int i = 0, size = list.size(); i < size; i++) {
                    SalesModeBean bean = list.get(i);
                    addSalesItem(bean.getActivityName(), bean.getOrderSaleAmount());
                }
            }
            // A channel random sale has no fixed amount, so an empty money string is passed and
            // addSalesItem shows its fixed label instead.
            if (null != promotion.getChannelRandomSales() && promotion.getChannelRandomSales().isIsChannelRandomSales()) {
                addSalesItem(promotion.getChannelRandomSales().getActivityName(), "");
            }
        }
        // The order-level random sale appears only when the cashier response flags it and the
        // chosen promotion also says it takes part; a null promotion suppresses it.
        if (null != cashierResponse.getOrderRandomSales() && cashierResponse.getOrderRandomSales()
                .isIsOrderRandomSales() && null != promotion && promotion.isHasOrderRandomSales()) {
            addSalesItem(cashierResponse.getOrderRandomSales().getActivityName(), "");
        }
    }

    /**
     * Inflates one row with a null parent, fills its title and amount, and appends it to
     * salesContainer, so rows keep the order in which addSalesItems calls this.
     */
    private void addSalesItem(String title, String money) {
        View item = inflater.inflate(R.layout.sheet_salse_item, null);
        TextView titleTv = (TextView) findView(item, R.id.sheet_pay_salse_item_title);
        TextView moneyTv = (TextView) findView(item, R.id.sheet_pay_salse_item_val);
        titleTv.setText(title);
        // Empty or null money, as passed for random sales, gets a fixed label; otherwise the
        // amount goes through BundleUtil.formatAmount and then into salesDetailFormat.
        if (TextUtils.isEmpty(money)) {
            moneyTv.setText("金额随机");
        } else {
            moneyTv.setText(String.format(salesDetailFormat, BundleUtil.formatAmount(money)));
        }
        salesContainer.addView(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        PageStatistics.onPageResume(getActivity(), ResourceUtils.getString(R.string.sdk_static_pay_salse));
    }

    @Override
    public void onPause() {
        // The pause event carries a page name in addition to the statistics key used on resume.
        PageStatistics.onPagePause(getActivity(), ResourceUtils.getString(R.string.sdk_static_pay_salse), "NewPaySalseFragment");
        super.onPause();
    }
}

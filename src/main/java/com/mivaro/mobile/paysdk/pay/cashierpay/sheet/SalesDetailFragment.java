/*
 * Lists the discounts of one chosen pay channel as title and value rows on a sheet page. onCreate
 * reads the cashier response, the index of the checked pay mode and the installments string from
 * the arguments. It then picks that channel's Promotion, preferring the Rxf promotion for Rxf pay
 * types. onCreateView inflates the layout, wires the title bar's back action to pop the back stack
 * and calls addSalesItems, which appends one row per kind of discount in a fixed order.
 * addPlainItem shows a value as given, while addAmountItem formats an amount or shows a
 * random-amount label when the value is empty; onResume and onPause report the page to
 * PageStatistics.
 */
package com.mivaro.mobile.paysdk.pay.cashierpay.sheet;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.PayChannelInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.Promotion;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.SalesModeBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.salse.CoupondsSalse;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.EppCombPayInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.ticket.VirtualTicketBean;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.SheetPayTitleBar;

import java.util.ArrayList;

/**
 * @desc: 选择支付方式具体优惠内容页面
 */
public class SalesDetailFragment extends BaseFragment {
    public static ChangeQuickRedirect changeQuickRedirect;

    private LayoutInflater layoutInflater;
    private SheetPayTitleBar titleBar;
    private LinearLayout salesContainer;

    /**
     * Parcelable taken from the arguments. Its pay mode list must hold an entry at
     * checkedModelIndex, and its order random sales decide the last row.
     */
    private CashierResponseInfoBean cashierInfo;

    /**
     * Pattern from resources that addAmountItem fills with one formatted amount per row.
     */
    private String salesFormat;
    private String moneyUnit;
    private View rootView;

    /**
     * Installment period string from the arguments. It is used only to filter the EPP sales list
     * by period.
     */
    private String installments;
    /**
     * Stays null when the channel offers no usable promotion; addSalesItems then returns without
     * adding any rows.
     */
    private Promotion promotion;
    private int checkedModelIndex;
    private PayChannelInfoBean payChannelInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 27924, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        initData();
    }

    private void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27925, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        layoutInflater = payActivity.getLayoutInflater();
        // getArguments() is used without a null check, so this fragment must be created with
        // arguments holding these keys.
        cashierInfo = (CashierResponseInfoBean) getArguments().getParcelable("cashierPrepaResponseInfoBean");
        checkedModelIndex = getArguments().getInt("checkedModel");
        installments = getArguments().getString("mInstallments");
        // checkedModelIndex must be a valid position in the cashier's pay mode list, because it
        // selects the channel whose discounts are shown.
        payChannelInfo = cashierInfo.getPayModeStamp().get(checkedModelIndex);
        if (payChannelInfo.getPromotion() != null) {
            promotion = payChannelInfo.getPromotion();
        }
        // For an Rxf pay type, a non-null Rxf promotion replaces the normal one; if it is null,
        // the normal promotion stays. Example: a normal promotion P1 and an Rxf promotion P2 on an
        // Rxf channel gives P2, while a non-Rxf channel keeps P1.
        if (PayCommonUtils.isRxfPayType(payChannelInfo.getPayTypeCode())) {
            if (payChannelInfo.getRxfPromotion() != null) {
                promotion = payChannelInfo.getRxfPromotion();
            }
        }
        moneyUnit = ResourceUtils.getString(R.string.paysdk_money_rmb);
        salesFormat = ResourceUtils.getString(R.string.sheet_pay_salse_detail_money);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeQuickRedirect, false, 27926, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        rootView = inflater.inflate(R.layout.sheet_pay_salse_fragment, null);
        interceptClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27927, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        titleBar = (SheetPayTitleBar) findView(rootView, R.id.sheet_pay_salse_titlebar);
        salesContainer = (LinearLayout) findView(rootView, R.id.sheet_pay_salse_container);
        titleBar.updateTitle(R.string.sheet_pay_salse_tip2, R.drawable.paysdk2_back, 1001);
        titleBar.setListener(new SheetPayTitleBar.SheetPayTitleBarListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAction(int viewId) {
                if (PatchProxy.proxy(new Object[]{viewId}, this, changeQuickRedirect, false, 27934, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // Only action id 0 is handled, and it pops this page off the fragment back stack.
                // Any other id does nothing.
                switch (viewId) {
                    case 0:
                        getFragmentManager().popBackStack();
                        break;
                }
            }
        });
        // Rows are added only after salesContainer has been bound above, because both add methods
        // append to it.
        addSalesItems();
    }

    private void addSalesItems() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27928, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (promotion == null) {
            return;
        }


        // Only the first coupon in the list is shown, however many the list holds.
        if (promotion != null && promotion.getCouponInfos() != null && promotion.getCouponInfos().size() > 0) {
            CoupondsSalse coupondsSalse = promotion.getCouponInfos().get(0);
            addPlainItem(coupondsSalse.getCouponTypeName(), coupondsSalse.getCouponName());
        }

        if (promotion.getInterestDiscount() != null) {
            addPlainItem(promotion.getInterestDiscount().getActivityLable(),
                    promotion.getInterestDiscount().getActivityName());
        }

        // This loop adds at most one EPP_TONGBAN row, and the next loop adds at most one
        // EPP_REWARD row, because each breaks at its first match. The TONGBAN row always comes
        // first, whatever the order of the list.
        if (promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            for (EppCombPayInfo eppCombPayInfo : promotion.getEppCombPayInfo()) {
                if ("EPP_TONGBAN".equals(eppCombPayInfo.getPayTypeCode())) {
                    addAmountItem(eppCombPayInfo.getActivityName(), eppCombPayInfo.getAvailableAmount());
                    break;
                }
            }
        }

        if (promotion.getEppCombPayInfo() != null && promotion.getEppCombPayInfo().size() > 0) {
            for (EppCombPayInfo eppCombPayInfo : promotion.getEppCombPayInfo()) {
                if ("EPP_REWARD".equals(eppCombPayInfo.getPayTypeCode())) {
                    addAmountItem(eppCombPayInfo.getActivityName(), eppCombPayInfo.getAvailableAmount());
                    break;
                }
            }
        }


        // Entered when either source is present. Each EPP coupon adds a row before any sales row.
        // The sales list is passed through PayCommonUtils.filterSalesByPeriod with the
        // installments string, and each remaining entry adds its order sale amount.
        if (promotion.getEppSalesInfoV2() != null || promotion.getEppCouponsInfo() != null) {
            if (promotion.getEppCouponsInfo() != null) {
                for (VirtualTicketBean ticketBean : promotion.getEppCouponsInfo().getCouponsInfo()) {
                    addAmountItem(ticketBean.getCouponName(), ticketBean.getShowAmount());
                }
            }
            ArrayList<SalesModeBean> salesMode = PayCommonUtils.filterSalesByPeriod(promotion.getEppSalesInfoV2(), installments);
            for (SalesModeBean salesModeItem : salesMode) {
                addAmountItem(salesModeItem.getActivityName(), salesModeItem.getOrderSaleAmount());
            }
        }


        // An empty value makes addAmountItem show the random-amount label instead of a figure.
        if (promotion.getChannelRandomSales() != null) {
            if (promotion.getChannelRandomSales().isIsChannelRandomSales()) {
                addAmountItem(promotion.getChannelRandomSales().getActivityName(), "");
            }
        }

        if (cashierInfo.getOrderRandomSales() != null) {
            // Order-level random sales show only when the cashier marks them active and this
            // channel's promotion also says it has them.
            if (cashierInfo.getOrderRandomSales().isIsOrderRandomSales() && promotion != null && promotion.isHasOrderRandomSales()) {
                addAmountItem(cashierInfo.getOrderRandomSales().getActivityName(), "");
            }
        }
    }

    /**
     * The value is shown exactly as given, with no amount formatting; it is used for coupon and
     * interest discount rows.
     */
    private void addPlainItem(String title, String value) {
        if (PatchProxy.proxy(new Object[]{title, value}, this, changeQuickRedirect, false, 27929, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Each row is inflated with a null parent and then added to salesContainer, so rows appear
        // in the order the add methods are called.
        View itemView = layoutInflater.inflate(R.layout.sheet_salse_item, null);
        TextView titleView = (TextView) findView(itemView, R.id.sheet_pay_salse_item_title);
        TextView valueView = (TextView) findView(itemView, R.id.sheet_pay_salse_item_val);
        titleView.setText(title);
        valueView.setText(value);
        salesContainer.addView(itemView);
    }

    private void addAmountItem(String title, String value) {
        if (PatchProxy.proxy(new Object[]{title, value}, this, changeQuickRedirect, false, 27930, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View itemView = layoutInflater.inflate(R.layout.sheet_salse_item, null);
        TextView titleView = (TextView) findView(itemView, R.id.sheet_pay_salse_item_title);
        TextView valueView = (TextView) findView(itemView, R.id.sheet_pay_salse_item_val);
        titleView.setText(title);
        // An empty or null value shows the fixed random-amount label. Otherwise
        // BundleUtil.formatAmount converts the value, and the result is placed into salesFormat.
        if (TextUtils.isEmpty(value)) {
            valueView.setText("金额随机");
        } else {
            valueView.setText(String.format(salesFormat, BundleUtil.formatAmount(value)));
        }
        salesContainer.addView(itemView);
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27932, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // The page name string from resources is sent on resume and matches the name sent by
        // onPause.
        PageStatistics.onFragmentResume(this, ResourceUtils.getString(R.string.sdk_static_pay_salse));
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 27933, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Reports the pause with the same page name plus the NewPaySalseFragment tag, before the
        // base class pause runs.
        PageStatistics.onFragmentPause(this, ResourceUtils.getString(R.string.sdk_static_pay_salse), "NewPaySalseFragment");
        super.onPause();
    }
}

/*
 * Shows the instalment plans of one payment mode, records the plan the user picks, and then
 * submits and pays the order with that plan. initData reads the order values and a PayModeStamp
 * from the intent, copies the stamp's channel codes into the shared InstalMentInfoReq and fills
 * the plan grid; onInstalmentSelected adds the chosen plan's terms to the same request and
 * refreshes the summary. The confirm button sends the request as JSON through
 * OrderCommitPresenter, either paying an existing order or committing a new one, depending on
 * sourceFrom. The view callbacks start CashierPayManager with payCallback, whose outcomes lead to
 * a success page, an error dialog or a cancel dialog, and every path that finishes the screen
 * first sets result code 105. Each method first asks PatchProxy about changeRedirect and runs its
 * own body only when the proxy result is not supported.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.app.AppContext;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.error.ErrorHandler;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.JsonUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder;
import com.mivaro.mobile.lsy.transaction.CartNavigator;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.pay.cashier.CashierPayManager;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.bean.PSCSettleFailedProductData;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart2.custom.ProductInventoryDialog;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.adapter.PSCInstalmentInfoAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.presenter.OrderCommitPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.InstalMentInfoReq;
import com.mivaro.mobile.lsy.order.custom.PSCCustomGridView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view.IPSCPayModeInstalmentInfoView;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.util.ClickGuard;

import java.util.List;

public class PSCPayModeInstalmentInfoActivity extends SuningLsyBaseActivity implements View.OnClickListener, PSCInstalmentInfoAdapter.InstalmentItemListener, IPSCPayModeInstalmentInfoView {
    /**
     * Checked by PatchProxy.proxy at the start of every method; when the returned result reports
     * isSupported, the method skips its body and uses proxy.result where it returns a value.
     */
    public static ChangeQuickRedirect changeRedirect;
    private Button confirmButton;
    private TextView goodsTotalAmountText;
    private TextView paymentBalanceText;
    private TextView actualTotalAmountText;
    private PSCCustomGridView instalmentInfoGrid;
    private PSCInstalmentInfoAdapter instalmentInfoAdapter;
    /**
     * Request built over two steps: initData sets the query number and the channel codes, and
     * onInstalmentSelected sets the plan terms, so a confirm made before any selection sends it
     * without plan terms.
     */
    private InstalMentInfoReq instalmentInfoReq;

    private String orderId;
    private String totalAmountNum;
    private String b2cOrderNo;
    /**
     * These defaults last only while getIntent() is null; otherwise initData overwrites them with
     * the extras, which are null for any absent key.
     */
    private String sourceFrom = "";
    private String remarks;
    private String selectedPayWayCode;
    private String payType = "1";

    /**
     * Saved by showOrderList so that the "to pay" button of the cancel dialog can restart payment
     * with the same order number and order list.
     */
    private List<OrderIds> pendingOrderIds;
    private String pendingOrderNo;
    /**
     * Filled only by joinOrderNos: b2cOrderNos goes to the success page, and fxOrderNos is passed
     * to payDirect in showOrderList.
     */
    private String b2cOrderNos;
    private String fxOrderNos;
    private String cart4Type = "01";
    private ImageLoader imageLoader;

    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    public OrderCommitPresenter buildPresenter() {
        // The presenter made here is what onClick later casts to OrderCommitPresenter, so this
        // must keep returning that type.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 25261, new Class[0], OrderCommitPresenter.class);
        if (proxy.isSupported) {
            return (OrderCommitPresenter) proxy.result;
        }
        return new OrderCommitPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 25262, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // Views are looked up only after this layout is set, and initData writes into those
            // views, so initViews must run before initData.
            setContentView(R.layout.lsy_transaction_psc_pay_mode_instalmentinfo_list, true);
            setHeaderTitle(R.string.lsy_transaction_cart3_leye_payment);
            setSatelliteMenuVisible(false);
            initViews();
            initData();
        }
    }

    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 25263, new Class[0], Void.TYPE).isSupported) {
            this.instalmentInfoGrid = (PSCCustomGridView) findViewById(R.id.cart3_instalmentinfo_grid);
            // The activity is passed as the adapter's InstalmentItemListener, so a plan tapped in
            // the grid comes back through onInstalmentSelected.
            this.instalmentInfoAdapter = new PSCInstalmentInfoAdapter(this, this);
            this.instalmentInfoGrid.setAdapter(this.instalmentInfoAdapter);
            this.goodsTotalAmountText = (TextView) findViewById(R.id.cart3_goods_total_amount_num);
            this.paymentBalanceText = (TextView) findViewById(R.id.cart3_payment_balance);
            this.actualTotalAmountText = (TextView) findViewById(R.id.cart3_actual_total_amount_num);
            this.confirmButton = (Button) findViewById(R.id.cart3_leye_payment_confirm);
            this.confirmButton.setOnClickListener(this);
        }
    }

    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 25264, new Class[0], Void.TYPE).isSupported) {
            this.imageLoader = new ImageLoader(this);
            this.instalmentInfoReq = new InstalMentInfoReq();
            // Every extra is read through getExtras() and getString, so a missing key leaves the
            // field null; for example, a missing "paytype" replaces the "1" default with null.
            if (getIntent() != null) {
                this.sourceFrom = getIntent().getExtras().getString("source_from");
                this.b2cOrderNo = getIntent().getExtras().getString("b2cOrderNo");
                this.orderId = getIntent().getExtras().getString("order_id");
                this.totalAmountNum = (String) getIntent().getSerializableExtra("totalAmountNum");
                this.payType = getIntent().getExtras().getString("paytype");
                this.cart4Type = getIntent().getExtras().getString("cart4Type");
                PayModeStamp payModeStamp = (PayModeStamp) getIntent().getParcelableExtra("PayModeStamp");
                this.remarks = (String) getIntent().getSerializableExtra("remarks");
                this.selectedPayWayCode = (String) getIntent().getSerializableExtra("selectedPayWayCode");
                // The query number is set apart from the stamp, so the request holds it even when
                // no PayModeStamp was passed.
                this.instalmentInfoReq.setQueryBizNo((String) getIntent().getSerializableExtra("queryBizNo"));
                this.goodsTotalAmountText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, this.totalAmountNum));
                // Without a stamp the request has no channel codes, the balance text is left unset
                // and the grid gets no plans.
                if (payModeStamp != null) {
                    this.instalmentInfoReq.setPayTypeCode(payModeStamp.getPayTypeCode());
                    this.instalmentInfoReq.setRcsCode(payModeStamp.getRcsCode());
                    this.instalmentInfoReq.setProviderCode(payModeStamp.getProviderCode());
                    this.instalmentInfoReq.setPayChannelCode(payModeStamp.getPayChannelCode());
                    this.paymentBalanceText.setText(getString(R.string.lsy_transaction_cart2_payment_balance, CollectionUtils.divide(payModeStamp.getBalance(), 100)));
                    // The stamp's instalment list is the only source of the plans shown in the
                    // grid.
                    this.instalmentInfoAdapter.notifyData(payModeStamp.getInstalmentInfos());
                }
            }
        }
    }

    @Override
    public void onInstalmentSelected(PayModeInstalmentInfo content) {
        // A null selection is ignored, so the request and summary keep their last values.
        if (!PatchProxy.proxy(new Object[]{content}, this, changeRedirect, false, 25265, new Class[]{PayModeInstalmentInfo.class}, Void.TYPE).isSupported && content != null) {
            if (this.instalmentInfoReq == null) {
                this.instalmentInfoReq = new InstalMentInfoReq();
            }
            // Each pick overwrites every plan field, so picking another plan replaces the terms
            // instead of merging them.
            this.instalmentInfoReq.setPayMoney(content.getFinalPayAmount());
            this.instalmentInfoReq.setInstalment(content.getInstalments() + "");
            this.instalmentInfoReq.setRepaymentType(content.getRepaymentType());
            this.instalmentInfoReq.setRepaymentDay(content.getRepaymentDay());
            this.instalmentInfoReq.setProjectCode(content.getProjectCode());
            this.instalmentInfoReq.setRate(content.getActualRate());
            this.instalmentInfoReq.setRateType(content.getRateType());
            this.instalmentInfoReq.setQuotaType(content.getQuotaType());
            // The total amount and the fee are highlighted within the summary text
            StringBuffer amountSb = new StringBuffer(getString(R.string.lsy_transaction_loan_should_return_total));
            // Each start/end pair is the buffer length taken just before and after an amount is
            // appended; for example, with a 5-character prefix and a total rendered as "12.50",
            // the first span covers indices 5 to 10.
            int startFirst = amountSb.length();
            amountSb.append(CollectionUtils.divide(content.getTotalAmount(), 100));
            int endFirst = amountSb.length();
            amountSb.append(getString(R.string.lsy_transaction_actual_total_amount_num_one));
            int startSecond = amountSb.length();
            amountSb.append(CollectionUtils.divide(content.getTotalFee(), 100));
            int endSecond = amountSb.length();
            amountSb.append(getString(R.string.lsy_transaction_actual_total_amount_num_two));
            SpannableStringBuilder actualTotalAmountSpan = new SpannableStringBuilder(amountSb.toString());
            // Each highlight covers exactly the amount
            // between its recorded start and end, and it does not grow if text is inserted at its
            // edges.
            actualTotalAmountSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF3300)), startFirst, endFirst, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actualTotalAmountSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF3300)), startSecond, endSecond, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            this.actualTotalAmountText.setText(actualTotalAmountSpan);
            // The button text uses the order total from the intent, not the plan's final pay
            // amount that was stored in the request.
            this.confirmButton.setText(getString(R.string.lsy_transaction_leye_paymeng_amount, this.totalAmountNum));
        }
    }

    @Override
    public void onClick(View v) {
        // Only the confirm button is handled, and a tap is dropped when
        // ClickGuard.isFastDoubleClick() returns true.
        if (!PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 25266, new Class[]{View.class}, Void.TYPE).isSupported && v.getId() == R.id.cart3_leye_payment_confirm && !ClickGuard.isFastDoubleClick()) {
            // Coming from the order list, the existing orderId is paid with payType; otherwise a
            // new order is committed with the remarks, the user id and "0". Both branches send the
            // instalment request as JSON.
            if ("订单列表".equals(this.sourceFrom)) {
                ((OrderCommitPresenter) this.presenter).submitOrderPayment(this.orderId, this.selectedPayWayCode, this, JsonUtils.toJson(this.instalmentInfoReq), this.payType);
            } else {
                ((OrderCommitPresenter) this.presenter).commitOrder(this.remarks, this.selectedPayWayCode, getPSCUserService().getUserId(), this, "0", JsonUtils.toJson(this.instalmentInfoReq));
            }
        }
    }

    private void finishPaySuccess() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 25267, new Class[0], Void.TYPE).isSupported) {
            // b2cOrderNos must already be joined, which showOrders does just before it calls here.
            new CartNavigator(this).openOrderSubmitSuccess(this.b2cOrderNos, "normal", this.cart4Type);
            setResult(105);
            finish();
        }
    }

    /**
     * Used only on payment success when sourceFrom matches the literal passed here; unlike
     * finishPaySuccess, it opens the success page with the single orderId and b2cOrderNo from the
     * intent.
     */
    private void finishWithOrderList() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 25268, new Class[0], Void.TYPE).isSupported) {
            new CartNavigator(this).openFxOrderSubmitSuccess(this.orderId, this.b2cOrderNo, "订单列表", this.cart4Type);
            setResult(105);
            finish();
        }
    }

    private void showPayErrorDialog(String errorMsg) {
        if (!PatchProxy.proxy(new Object[]{errorMsg}, this, changeRedirect, false, 25269, new Class[]{String.class}, Void.TYPE).isSupported) {
            // An empty or null message is replaced by the generic commit-failure string, so the
            // dialog always has text.
            if (CollectionUtils.isEmpty(errorMsg)) {
                errorMsg = getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail);
            }
            // The only button of the dialog dispatches page route "1051" with a not-paid fromFlag
            // and a cart source, then leaves this screen with result 105.
            View.OnClickListener clickListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 25282, new Class[]{View.class}, Void.TYPE).isSupported) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fromFlag", PSCPayModeInstalmentInfoActivity.this.getString(R.string.lsy_transaction_mining_sales_tab_not_pay));
                        bundle.putString("source_from", "购物车");
                        AppContext.getInstance().getPageRouter().dispatch(PSCPayModeInstalmentInfoActivity.this, "1051", bundle);
                        PSCPayModeInstalmentInfoActivity.this.setResult(105);
                        PSCPayModeInstalmentInfoActivity.this.finish();
                    }
                }
            };
            displayAlertMessag(errorMsg, getString(R.string.lsy_transaction_btn_ok), clickListener);
        }
    }

    private void showCancelPayDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 25270, new Class[0], Void.TYPE).isSupported) {
            // Does the same as the error dialog's OK button: it opens route "1051" and finishes
            // with result 105.
            View.OnClickListener leaveListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 25283, new Class[]{View.class}, Void.TYPE).isSupported) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fromFlag", PSCPayModeInstalmentInfoActivity.this.getString(R.string.lsy_transaction_mining_sales_tab_not_pay));
                        bundle.putString("source_from", "购物车");
                        AppContext.getInstance().getPageRouter().dispatch(PSCPayModeInstalmentInfoActivity.this, "1051", bundle);
                        PSCPayModeInstalmentInfoActivity.this.setResult(105);
                        PSCPayModeInstalmentInfoActivity.this.finish();
                    }
                }
            };
            // Retries payment by running showOrderList again with the values saved at the first
            // attempt; before any attempt, both are null.
            View.OnClickListener toPayListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onClick(View view) {
                    if (!PatchProxy.proxy(new Object[]{view}, this, changeRedirect, false, 25284, new Class[]{View.class}, Void.TYPE).isSupported) {
                        PSCPayModeInstalmentInfoActivity.this.showOrderList(PSCPayModeInstalmentInfoActivity.this.pendingOrderNo, PSCPayModeInstalmentInfoActivity.this.pendingOrderIds);
                    }
                }
            };
            DialogBuilder builder = new DialogBuilder().setMessage(getString(R.string.lsy_transaction_psc_act_cart2_cancel_pay)).setLeftButton(getString(R.string.lsy_transaction_psc_act_cart2_to_pay), toPayListener).setRightButton(getString(R.string.lsy_transaction_psc_act_cart2_leave), leaveListener);
            // Back press can't dismiss the dialog, so the user has to choose between retrying and
            // leaving.
            builder.setCancelable(false);
            showDialog(builder.build());
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Starts payment for a committed order: it saves the order data for a retry, joins the order
     * numbers, then calls payDirect with the fx order numbers and registers payCallback for the
     * outcome.
     */
    @Override
    public void showOrderList(String orderNo, List<OrderIds> orderIds) {
        if (!PatchProxy.proxy(new Object[]{orderNo, orderIds}, this, changeRedirect, false, 25272, new Class[]{String.class, List.class}, Void.TYPE).isSupported) {
            this.pendingOrderNo = orderNo;
            this.pendingOrderIds = orderIds;
            // Must run before payDirect, since it fills the fxOrderNos passed as its third
            // argument.
            joinOrderNos(orderIds);
            CashierPayManager payManager = new CashierPayManager(this);
            payManager.payDirect(orderNo, this, this.fxOrderNos);
            payManager.setCallback(this.payCallback);
        }
    }

    /**
     * Every error message passed in ends in the pay error dialog, whose only button leaves the
     * screen.
     */
    @Override
    public void showError(String error) {
        if (!PatchProxy.proxy(new Object[]{error}, this, changeRedirect, false, 25273, new Class[]{String.class}, Void.TYPE).isSupported) {
            showPayErrorDialog(error);
        }
    }

    @Override
    public void showFailedProducts(List<PSCSettleFailedProductData> failedProductDatas) {
        if (!PatchProxy.proxy(new Object[]{failedProductDatas}, this, changeRedirect, false, 25274, new Class[]{List.class}, Void.TYPE).isSupported) {
            // The ImageLoader made in initData is passed in, so this relies on initData having
            // run.
            ProductInventoryDialog dialog = new ProductInventoryDialog(this, this.imageLoader);
            dialog.setFailedProducts(failedProductDatas);
            dialog.setButtonMode(1);
            dialog.show();
            // Close only dismisses the dialog and keeps the user here; go back finishes with
            // result 105.
            dialog.setActionListener(new ProductInventoryDialog.InventoryActionListener() {
                public static ChangeQuickRedirect changeRedirect;

                @Override
                public void onCloseClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 25285, new Class[0], Void.TYPE).isSupported) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onGoBackClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeRedirect, false, 25286, new Class[0], Void.TYPE).isSupported) {
                        PSCPayModeInstalmentInfoActivity.this.setResult(105);
                        PSCPayModeInstalmentInfoActivity.this.finish();
                    }
                }
            });
        }
    }

    /**
     * Despite its name, it shows no toast: it starts payment for orderNo with this activity's
     * orderId and registers payCallback, like showOrderList.
     */
    @Override
    public void showToast(String orderNo) {
        if (!PatchProxy.proxy(new Object[]{orderNo}, this, changeRedirect, false, 25275, new Class[]{String.class}, Void.TYPE).isSupported) {
            CashierPayManager payManager = new CashierPayManager(this);
            payManager.payDirect(orderNo, this, this.orderId);
            payManager.setCallback(this.payCallback);
        }
    }

    /**
     * Leaves the handling of the code and message to ErrorHandler, with the order-init failure
     * string as the fallback text.
     */
    @Override
    public void showPayResult(String code, String errorMessage) {
        if (!PatchProxy.proxy(new Object[]{code, errorMessage}, this, changeRedirect, false, 25276, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            ErrorHandler.handleError(code, errorMessage, getString(R.string.lsy_transaction_pay_order_init_fail));
        }
    }

    /**
     * Completes without payment: the order numbers are joined first so that finishPaySuccess
     * passes the filled b2cOrderNos on.
     */
    @Override
    public void showOrders(List<OrderIds> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeRedirect, false, 25277, new Class[]{List.class}, Void.TYPE).isSupported) {
            joinOrderNos(list);
            finishPaySuccess();
        }
    }

    // Collects the b2c and fx order numbers of the given orders as comma-separated strings
    private void joinOrderNos(List<OrderIds> list) {
        if (!PatchProxy.proxy(new Object[]{list}, this, changeRedirect, false, 25278, new Class[]{List.class}, Void.TYPE).isSupported) {
            this.b2cOrderNos = "";
            this.fxOrderNos = "";
            if (CollectionUtils.isNotEmpty(list)) {
                for (OrderIds orderIds : list) {
                    if (orderIds != null) {
                        this.b2cOrderNos += orderIds.getB2cOrderNo();
                        this.b2cOrderNos += ",";
                        this.fxOrderNos += orderIds.getFxOrderNo();
                        this.fxOrderNos += ",";
                    }
                }
            }
            // Removes the trailing comma; for example, orders "A1" and "A2" build "A1,A2," and end
            // as "A1,A2". With an empty or null list both strings stay "" and are not cut.
            if (CollectionUtils.hasText(this.b2cOrderNos)) {
                this.b2cOrderNos = this.b2cOrderNos.substring(0, this.b2cOrderNos.length() - 1);
            }
            if (CollectionUtils.hasText(this.fxOrderNos)) {
                this.fxOrderNos = this.fxOrderNos.substring(0, this.fxOrderNos.length() - 1);
            }
        }
    }

    /**
     * Shared by every CashierPayManager this screen creates; each outcome branches on sourceFrom,
     * with the order-list literal taking the lighter path.
     */
    private CashierPayManager.CashierCallback payCallback = new CashierPayManager.CashierCallback() {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public boolean onPaySuccess(CashierPayManager pay) {
            boolean handled = false;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pay}, this, changeRedirect, false, 25279, new Class[]{CashierPayManager.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            } else if ("订单列表".equals(PSCPayModeInstalmentInfoActivity.this.sourceFrom)) {
                PSCPayModeInstalmentInfoActivity.this.finishWithOrderList();
                return false;
            } else {
                PSCPayModeInstalmentInfoActivity.this.finishPaySuccess();
                return handled;
            }
        }

        @Override
        public void onPayFail(CashierPayManager pay, String resultStatus, String result) {
            if (!PatchProxy.proxy(new Object[]{pay, resultStatus, result}, this, changeRedirect, false, 25280, new Class[]{CashierPayManager.class, String.class, String.class}, Void.TYPE).isSupported) {
                // From the order list a failure only shows a toast and the screen stays open;
                // otherwise the error dialog offers only leaving.
                if ("订单列表".equals(PSCPayModeInstalmentInfoActivity.this.sourceFrom)) {
                    ToastUtil2.show(PSCPayModeInstalmentInfoActivity.this, "订单支付失败");
                } else {
                    PSCPayModeInstalmentInfoActivity.this.showPayErrorDialog(PSCPayModeInstalmentInfoActivity.this.getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail));
                }
            }
        }

        @Override
        public void onPayAbort(CashierPayManager pay) {
            // An abort from the order list does nothing; otherwise the cancel dialog lets the user
            // retry or leave.
            if (!PatchProxy.proxy(new Object[]{pay}, this, changeRedirect, false, 25281, new Class[]{CashierPayManager.class}, Void.TYPE).isSupported && !"订单列表".equals(PSCPayModeInstalmentInfoActivity.this.sourceFrom)) {
                PSCPayModeInstalmentInfoActivity.this.showCancelPayDialog();
            }
        }
    };
}

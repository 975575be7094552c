/*
 * Shows the instalment options of a pay mode, lets the user pick one and submits the payment with
 * that choice. onCreate binds the views before reading the launch extras, which fill the goods
 * total, the balance, the option grid and the fixed fields of instalmentReq. Selecting an option
 * completes instalmentReq and updates the totals text. The confirm button serializes instalmentReq
 * to JSON and sends it through PayModePresenter along one of two flows, chosen by whether
 * source_from equals "订单列表". The presenter answers through the PayModeView methods, which start
 * the cashier; payResultListener then decides where the screen goes, and every exit path sets
 * result code 105 before finishing.
 */
package com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.ui;

import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.lsy.base.network.ErrorMessages;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeInstalmentInfo;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.openapi.PayModeStamp;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningActivity;
import com.mivaro.mobile.psc.common.base.BaseActivityPresenter;
import com.mivaro.mobile.psc.common.custom.view.AlertDialogHelper;
import com.mivaro.mobile.psc.common.utils.GeneralUtils;
import com.mivaro.mobile.psc.common.utils.GsonHelper;
import com.mivaro.mobile.psc.common.utils.TimesUtils;
import com.mivaro.mobile.psc.common.utils.ToastUtil;
import com.mivaro.mobile.psc.transaction.pay.cashier.CashierPayer;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.OrderIds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.bean.PSCCart2FailedProds;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart2.custom.PSCProductInventoryDialog;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.adapter.PSCInstalmentInfoAdapter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.bean.InstalMentInfoReq;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.presenter.PayModePresenter;
import com.mivaro.mobile.psc.transaction.pscshoppingcart.cart3.view.PayModeView;
import com.mivaro.mobile.psc.workbench.miningsales.custom.PSCCustomGridView;

import java.util.List;

public class PSCPayModeInstalmentInfoActivity extends SuningActivity implements View.OnClickListener,
        PSCInstalmentInfoAdapter.OnInstalmentSelectedListener, PayModeView {


    private PSCCustomGridView instalmentGrid;
    private PSCInstalmentInfoAdapter instalmentAdapter;
    /** 商品总额 */
    private TextView goodsTotalText;
    /** 余额 */
    private TextView balanceText;
    /** 实付总额 */
    private TextView actualTotalText;
    /** 确认支付按钮 */
    private Button confirmButton;
    private String remarks;
    /**来源*/
    private String sourceFrom = "";
    /** 支付方式 */
    private String selectedPayWayCode;
    /**
     * 购物车 b2cOrderNos
     */
    private String b2cOrderNos;
    /**
     * 订单 fxOrderNos
     */
    private String fxOrderNos;
    /**
     * 订单id
     */
    private String orderId;
    /**
     * Order number from the launch extras; only the order-list success page uses it.
     */
    private String b2cOrderNo;
    /**
     * 暂存订单id
     */
    private List<OrderIds> pendingOrderIds;
    /**
     * 暂存订单号
     */
    private String pendingOrderNo;
    /**应付总额*/
    private String totalAmount;

    /**
     * Shared with the failed-products dialog to load product images.
     */
    private ImageLoader imageLoader;

    /**
     * Default pay type and cart4 type; initDataFromIntent overwrites both with getString, which
     * gives null when the extra is absent.
     */
    private String payType = "1";
    private String cart4Type = "01";
    /**
     * Created in initDataFromIntent and filled in two stages: channel codes from the launch data,
     * then the chosen option's terms in onInstalmentSelected.
     */
    private InstalMentInfoReq instalmentReq;
    @Override
    public BaseActivityPresenter createPresenter() {
        return newPresenter();
    }

    /**
     * Returns the concrete type; onClick casts the inherited presenter field back to it.
     */
    public PayModePresenter newPresenter() {
        return new PayModePresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.psc_pay_mode_instalmentinfo_list, true);
        setHeaderTitle(R.string.cart3_leye_payment);
        setSatelliteMenuVisible(false);
        // initViews must run first, because initDataFromIntent writes into the text views and into
        // the adapter that initViews creates.
        initViews();
        initDataFromIntent();
    }

    private void initViews(){
        instalmentGrid = (PSCCustomGridView) findViewById(R.id.cart3_instalmentinfo_grid);
        instalmentAdapter = new PSCInstalmentInfoAdapter(this,this);
        instalmentGrid.setAdapter(instalmentAdapter);
        goodsTotalText = (TextView) findViewById(R.id.cart3_goods_total_amount_num);
        balanceText = (TextView) findViewById(R.id.cart3_payment_balance);
        actualTotalText = (TextView) findViewById(R.id.cart3_actual_total_amount_num);
        confirmButton = (Button) findViewById(R.id.cart3_leye_payment_confirm);
        confirmButton.setOnClickListener(this);

    }

    private void  initDataFromIntent(){
        imageLoader = new ImageLoader(this);
        instalmentReq = new InstalMentInfoReq();
        // The goods total and order fields are filled even when PayModeStamp is missing; the
        // balance, channel codes and options are set only when it is present.
        if(getIntent()!=null){
            sourceFrom = getIntent().getExtras().getString("source_from");
            b2cOrderNo = getIntent().getExtras().getString("b2cOrderNo");
            orderId = getIntent().getExtras().getString("order_id");
            totalAmount = (String) getIntent().getSerializableExtra("totalAmountNum");
            payType = getIntent().getExtras().getString("paytype");
            cart4Type = getIntent().getExtras().getString("cart4Type");
            PayModeStamp payModeStamps = getIntent().getParcelableExtra("PayModeStamp");
            remarks = (String) getIntent().getSerializableExtra("remarks");
            selectedPayWayCode = (String) getIntent().getSerializableExtra("selectedPayWayCode");
            instalmentReq.setQueryBizNo((String) getIntent().getSerializableExtra("queryBizNo"));
            goodsTotalText.setText(getString(R.string.psc_cart_price_flag,totalAmount));
            if(payModeStamps!=null) {
                instalmentReq.setPayTypeCode(payModeStamps.getPayTypeCode());
                instalmentReq.setRcsCode(payModeStamps.getRcsCode());
                instalmentReq.setProviderCode(payModeStamps.getProviderCode());
                instalmentReq.setPayChannelCode(payModeStamps.getPayChannelCode());

                balanceText.setText(getString(R.string.cart2_payment_balance, GeneralUtils.formatDoubleReservedTwo(payModeStamps.getBalance(), 100)));
                // The grid lists the stamp's instalment infos; selections come back through
                // onInstalmentSelected because the adapter was given this activity as its
                // listener.
                instalmentAdapter.notifyData(payModeStamps.getInstalmentInfos());

            }
        }

    }

    /**
     * A null option is ignored. Otherwise every term of the option is written into instalmentReq,
     * so picking a second option replaces the first, while the fields set from the launch data are
     * kept.
     */
    @Override
    public void onInstalmentSelected(PayModeInstalmentInfo instalment) {
        if(instalment!=null){
            if(instalmentReq==null){
                instalmentReq = new InstalMentInfoReq();
            }
            instalmentReq.setPayMoney(instalment.getFinalPayAmount());
            instalmentReq.setInstalment(instalment.getInstalments()+"");
            instalmentReq.setRepaymentType(instalment.getRepaymentType());
            instalmentReq.setRepaymentDay( instalment .getRepaymentDay());
            instalmentReq.setProjectCode(instalment.getProjectCode());
            instalmentReq.setRate(instalment.getActualRate());
            instalmentReq.setRateType(instalment.getRateType());
            instalmentReq.setQuotaType(instalment.getQuotaType());
            StringBuffer actualTotalAmount = new StringBuffer(getString(R.string.loan_should_return_total));
            // Each start and end index is the builder length just before and just after a
            // formatted number is appended, so only the two numbers are coloured. If the leading
            // text is 6 characters and the total formats to 7, the first span covers 6 to 13; the
            // exclusive flags keep text inserted at those edges outside the span.
            int actualTotalSt = actualTotalAmount.length();
            actualTotalAmount.append(GeneralUtils.formatDoubleReservedTwo(instalment.getTotalAmount(), 100));
            int actualTotalEd = actualTotalAmount.length();
            actualTotalAmount.append(getString(R.string.actual_total_amount_num_one));
            int totalFeeSt = actualTotalAmount.length();
            actualTotalAmount.append(GeneralUtils.formatDoubleReservedTwo(instalment.getTotalFee(), 100));
            int totalFeeEd = actualTotalAmount.length();
            actualTotalAmount.append(getString(R.string.actual_total_amount_num_two));
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder(actualTotalAmount.toString());
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF3300)), actualTotalSt, actualTotalEd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            stringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_FF3300)),totalFeeSt, totalFeeEd, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            actualTotalText.setText(stringBuilder);
            // The button repeats the totalAmount received at launch, not the selected option's
            // total.
            confirmButton.setText(getString(R.string.leye_paymeng_amount, totalAmount));
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.cart3_leye_payment_confirm:
                // A second tap within the fast-click window does nothing.
                if (TimesUtils.isFastDoubleClick()) {
                }else {
                    // Order-list launches submit by orderId with the pay type; all other launches
                    // submit as a cart order with the remarks, the user's customer number and
                    // origin "0". If no option was picked, the JSON holds only the launch-data
                    // fields.
                    if ("订单列表".equals(sourceFrom)) {
                        ((PayModePresenter) presenter).submitOrderListPayment(orderId, selectedPayWayCode, this, GsonHelper.toJson(instalmentReq),payType);
                    } else {
                        ((PayModePresenter) presenter).submitPayment(remarks, selectedPayWayCode, this.getPSCUserService().getCustNum(), this, "0",GsonHelper.toJson(instalmentReq));
                    }
                }
                break;
        }
    }
    /**
     * 正常流程支付成功后跳转
     */
    private void finishWithNormalResult() {
        // Uses b2cOrderNos, which only buildOrderNoStrings sets, and it runs only when
        // startOnlinePay is called.
        new AppNavigator(this).openOrderSubmitSuccessB2c(b2cOrderNos, "normal",cart4Type);
        setResult(105);
        finish();
    }

    /***
     * 订单列表支付
     */
    private void finishWithOrderList() {
        // Uses orderId and b2cOrderNo from the launch extras, not the ids returned by the server.
        new AppNavigator(this).openOrderSubmitSuccess(orderId, b2cOrderNo, "订单列表",cart4Type);
        setResult(105);
        finish();
    }

    private void showPayFailDialog(final String failMsg) {
        String message = failMsg;
        // A null or empty message falls back to the generic commit-failure string.
        if (GeneralUtils.isNullOrZeroLenght(message)) {
            message = getString(R.string.psc_cart2_yfb_commit_fail);
        }
        View.OnClickListener confirmListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Confirming opens the not-paid tab of the sales list, then closes this screen.
                new AppNavigator(PSCPayModeInstalmentInfoActivity.this).openSalesList(getString(R.string.mining_sales_tab_not_pay), "购物车");
                setResult(105);
                finish();
            }
        };
        displayAlertMessag(message, getString(R.string.pub_confirm), confirmListener);
    }

    /**
     * Shown after the cashier is aborted; the dialog cannot be cancelled, so the user must either
     * leave for the not-paid sales list or retry the payment.
     */
    private void showLeavePayDialog() {
        View.OnClickListener leaveListener = new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                new AppNavigator(PSCPayModeInstalmentInfoActivity.this).openSalesList(getString(R.string.mining_sales_tab_not_pay), "购物车");
                setResult(105);
                finish();
            }
        };
        View.OnClickListener toPayListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries with the order number and ids saved by the last startOnlinePay call.
                startOnlinePay(pendingOrderNo, pendingOrderIds);

            }
        };

        AlertDialogHelper.AlertDialogBuilder builder = new AlertDialogHelper.AlertDialogBuilder().setMessage(getString(R.string.psc_act_cart2_cancel_pay))
                .setPositiveButton(getString(R.string.psc_act_cart2_to_pay), toPayListener)
                .setNegativeButton(getString(R.string.psc_act_cart2_leave), leaveListener);
        builder.setCancelable(false);
        showDialog(builder.create());
    }


    /**
     * Shared by both cashier starts and routed by sourceFrom: the order-list flow gets a toast on
     * error and nothing on abort, while the cart flow gets dialogs in both cases.
     */
    private CashierPayer.PayResultListener payResultListener = new CashierPayer.PayResultListener() {
        @Override
        public boolean onPaySuccess(CashierPayer yuFuBaoPayer) {
            // 支付成功
            if ("订单列表".equals(sourceFrom)) {
                finishWithOrderList();
            } else {
                finishWithNormalResult();
            }
            return false;
        }

        @Override
        public void onPayError(CashierPayer yuFuBaoPayer, String payErrCode, String payErrMsg) {
            if ("订单列表".equals(sourceFrom)) {
                ToastUtil.showMessage(PSCPayModeInstalmentInfoActivity.this, "订单支付失败");
            } else {
                showPayFailDialog(getString(R.string.psc_cart2_yfb_commit_fail));
            }

        }

        @Override
        public void onPayAbort(CashierPayer yuFuBaoPayer) {
            if (!"订单列表".equals(sourceFrom)) {
                showLeavePayDialog();
            }
        }
    };

    @Override
    public void startOnlinePay(String bizNo, List<OrderIds> orderids) {
        // The bizNo and ids are saved first so the leave-pay dialog can retry with them. The order
        // number strings are built before the cashier call because fxOrderNos is passed to it.
        pendingOrderNo = bizNo;
        pendingOrderIds = orderids;
        buildOrderNoStrings(pendingOrderIds);
        CashierPayer cashierPayer = new CashierPayer(this);
        cashierPayer.directPay2(bizNo, this,fxOrderNos);
        cashierPayer.setResultListener(payResultListener);
    }

    /**
     * Joins the b2c and fx numbers of the non-null entries with commas, then removes the trailing
     * comma. For ids {A1,F1} and {A2,F2}, the loop gives "A1,A2," and "F1,F2,", which are trimmed
     * to "A1,A2" and "F1,F2". A null or empty list leaves both as empty strings, and a null number
     * inside an entry is appended as the text "null".
     */
    private void buildOrderNoStrings(List<OrderIds> orderIdList) {

        // Reset on each call so numbers from an earlier order never carry over.
        b2cOrderNos = "";
        fxOrderNos = "";
        if (GeneralUtils.isNotNullOrZeroSize(orderIdList)) {
            for (OrderIds id : orderIdList) {
                if (id != null) {
                    b2cOrderNos += id.getB2cOrderNo();
                    b2cOrderNos += ",";
                    fxOrderNos += id.getFxOrderNo();
                    fxOrderNos += ",";
                }
            }
        }
        if (GeneralUtils.isNotNullOrZeroLenght(b2cOrderNos)) {
            b2cOrderNos = b2cOrderNos.substring(0, b2cOrderNos.length() - 1);
        }
        if (GeneralUtils.isNotNullOrZeroLenght(fxOrderNos)) {
            fxOrderNos = fxOrderNos.substring(0, fxOrderNos.length() - 1);
        }
    }

    @Override
    public void showError(String failedMsg) {
        showPayFailDialog(failedMsg);
    }

    @Override
    public void showFailedProducts(List<PSCCart2FailedProds> failedList) {
        // The dialog is shown before its listener is set; close only dismisses it, while go back
        // finishes the screen with result 105.
        final PSCProductInventoryDialog dialog = new PSCProductInventoryDialog(this, imageLoader);
        dialog.showFailedProducts(failedList);
        dialog.updateButtons(1);
        dialog.show();

        dialog.setListener(new PSCProductInventoryDialog.InventoryDialogListener() {
            @Override
            public void onCloseClick() {

                dialog.dismiss();
            }

            @Override
            public void onGoBackClick() {
                setResult(105);
                finish();
            }
        });
    }

    /**
     * Loading and network-error callbacks do nothing on this screen.
     */
    @Override
    public void showLoading() {

    }

    @Override
    public void showNetworkError() {

    }

    /**
     * Unlike startOnlinePay, this passes the launch orderId to the cashier as its order reference
     * and saves no pending order for the leave dialog.
     */
    @Override
    public void startOrderPay(String payInfo) {
        CashierPayer cashierPayer = new CashierPayer(this);
        cashierPayer.directPay2(payInfo, this,orderId);
        cashierPayer.setResultListener(payResultListener);
    }

    /**
     * Shows a toast built from the code and message, with the order-init failure string as the
     * third argument.
     */
    @Override
    public void showFailure(String code, String errorMsg) {
        ErrorMessages.showErrorToastWithMsg(code, errorMsg, getString(R.string.pay_order_init_fail));
    }
}

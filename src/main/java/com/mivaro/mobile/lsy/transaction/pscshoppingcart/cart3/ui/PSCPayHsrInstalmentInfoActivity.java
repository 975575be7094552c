/*
 * Drives a checkout page where part of an order is paid through the instalment pay type carried in
 * HsrPayInfo and the rest by a chosen bank pay type. onCreate builds the views, then asks
 * HsrPayPresenter for the pay info, and the presenter reports back through the HsrPayView
 * callbacks showHsrPayInfo, showError, showNotice and showToast. The bank list, the agreement
 * check box and the confirm button share the adapter's selected item. refreshPayButton rebuilds
 * the button text and enables it only when that item exists and the box is checked. Confirming
 * builds an HsrPaySignReq for the presenter, and a web page opened for result closes the flow with
 * result code 105.
 */
package com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.database.SuningSP;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.LsyConstants;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.session.AppContext;
import com.mivaro.mobile.lsy.base.statistics.StatisticsHelper;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.base.util.ToastUtil2;
import com.mivaro.mobile.lsy.base.util.DeviceInfoUtil2;
import com.mivaro.mobile.lsy.base.webview.ui.WebViewActivity;
import com.mivaro.mobile.lsy.components.view.CustomDialog;
import com.mivaro.mobile.lsy.transaction.R;
import com.mivaro.mobile.lsy.transaction.constants.StatisticsConstants;
import com.mivaro.mobile.lsy.transaction.pay.cashier.CashierPayManager;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart1.custom.PSCCustomListView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.adapter.PSCHsrInstalmentInfoAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.adapter.PSCHsrPayInstalmentInfoAdapter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPayInfo;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.HsrPaySignReq;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PayType;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.PayTypeReq;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.bean.Project;
import com.mivaro.mobile.lsy.order.custom.PSCCustomGridView;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.custom.PayTypeListHelper;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.presenter.HsrPayPresenter;
import com.mivaro.mobile.lsy.transaction.pscshoppingcart.cart3.view.HsrPayView;
import com.mivaro.mobile.util.AppUtils;
import com.mivaro.mobile.util.ClickGuard;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Acts as its own click, list-item and instalment-action listener and as the HsrPayView that the
 * presenter created in createCartPresenter calls back into.
 */
public class PSCPayHsrInstalmentInfoActivity extends SuningLsyBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, PSCHsrInstalmentInfoAdapter.InstalmentActionListener, HsrPayView {
    /**
     * Every method here first calls PatchProxy.proxy with its own fixed id. When the returned
     * result reports isSupported, that result replaces the method body; otherwise the body below
     * runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Last info received in showHsrPayInfo. refreshPayButton, getSelectedBankPayType and
     * getBankPayTypeListForSelect read it, and getSelectedBankPayType dereferences it without a
     * null check, so it must be set before that method runs.
     */
    private HsrPayInfo hsrPayInfo;
    private TextView totalAmountText,paymentBalanceText,actualTotalPriceText,actualOtherPriceText;
    private PSCCustomGridView instalmentGridView;
    private Button confirmButton;
    /**
     * Kept from showHsrPayInfo so onActivityResult can rebuild the bank display list around a
     * newly picked bank without asking the presenter again.
     */
    private List<PayType> payTypeList;
    /**
     * Compared with a fixed label in the cashier callbacks to choose between the order-list path
     * and the cart path.
     */
    private String fromPage = "";
    private CheckBox agreementCheckBox;
    private View backgroundView;
    private PSCHsrInstalmentInfoAdapter instalmentAdapter;

    private PSCHsrPayInstalmentInfoAdapter bankPayAdapter;
    private PSCCustomListView bankListView;
    /**
     * May hold several order numbers joined by commas; the confirm handler splits it into the
     * request's order list.
     */
    private String orderId;
    private String totalAmount;
    /**
     * Read from the launching intent and passed unchanged to both the info request and the sign
     * request.
     */
    private String payWayCode;

    /**
     * Handles the three cashier outcomes, each branching on fromPage: success either returns to
     * the list or finishes with 105; failure shows a toast or a fail dialog; abort shows the leave
     * dialog only on the cart path.
     */
    private CashierPayManager.CashierCallback cashierCallback = new CashierPayManager.CashierCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public boolean onPaySuccess(CashierPayManager manager) {
            // Stays false unless the patch result supplies a value, so the unpatched path always
            // reports the success as not handled.
            boolean handled = false;
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 25229, new Class[]{CashierPayManager.class}, Boolean.TYPE);
            if (proxy.isSupported) {
                handled = (Boolean) proxy.result;
            } else if ("订单列表".equals(fromPage)) {
                returnToOrderList();
            } else {
                finishWithResult();
            }
            return handled;
        }

        @Override
        public void onPayFail(CashierPayManager manager, String errorCode, String errorMsg) {
            // A failure on the order-list path only shows a toast, while the cart path opens the
            // fail dialog, whose OK button leaves the page.
            if (!PatchProxy.proxy(new Object[]{manager, errorCode, errorMsg}, this, changeQuickRedirect, false, 25230, new Class[]{CashierPayManager.class, String.class, String.class}, Void.TYPE).isSupported) {
                if ("订单列表".equals(fromPage)) {
                    ToastUtil2.showMessage(PSCPayHsrInstalmentInfoActivity.this, "订单支付失败");
                } else {
                    showPayFailDialog(getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail));
                }
            }
        }

        @Override
        public void onPayAbort(CashierPayManager manager) {
            if (!PatchProxy.proxy(new Object[]{manager}, this, changeQuickRedirect, false, 25231, new Class[]{CashierPayManager.class}, Void.TYPE).isSupported
                    && !"订单列表".equals(fromPage)) {
                showLeaveConfirmDialog();
            }
        }
    };

    @Override
    public BasePresenter createPresenter() {
        return createCartPresenter();
    }

    /**
     * The presenter receives this activity as its HsrPayView, so every result it produces arrives
     * in the callbacks further down.
     */
    public HsrPayPresenter createCartPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25205, new Class[0],
                HsrPayPresenter.class);
        return proxy.isSupported ? (HsrPayPresenter) proxy.result : new HsrPayPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (!PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 25206, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            super.onCreate(savedInstanceState);
            // The layout must be set before initViews looks up its views, and initViews must run
            // before initData, because initData touches backgroundView and may get presenter
            // callbacks that write to the text views.
            setContentView(R.layout.lsy_transaction_psc_pay_hsr_instalmentinfo_list, true);
            setHeaderTitle(R.string.lsy_transaction_cart3_leye_payment);
            setSatelliteMenuVisible(false);
            setHeaderBackClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25227, new Class[]{View.class}, Void.TYPE).isSupported) {
                        showLeaveConfirmDialog();
                    }
                }
            });
            initViews();
            initData();
        }
    }

    private ImageLoader imageLoader;

    /**
     * Wires both adapters and the listeners. The instalment grid receives this activity as its
     * action listener, and only the bank list reports item taps.
     */
    private void initViews() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25207, new Class[0], Void.TYPE).isSupported) {
            instalmentGridView = findViewById(R.id.cart3_instalmentinfo_grid);
            bankListView = findViewById(R.id.cart3_instalmentinfo_grid_bank);
            instalmentAdapter = new PSCHsrInstalmentInfoAdapter(this, this);
            instalmentGridView.setAdapter(instalmentAdapter);

            // Builds its own ImageLoader here, separate from the imageLoader field created later
            // in initData.
            bankPayAdapter = new PSCHsrPayInstalmentInfoAdapter(this,new ImageLoader(this));
            bankListView.setAdapter(bankPayAdapter);
            bankListView.setOnItemClickListener(this);

            totalAmountText = findViewById(R.id.cart3_goods_total_amount_num);
            //  协议勾选框，勾选后才可支付
            agreementCheckBox = findViewById(R.id.cart3_checkbox);
            // Each toggle re-evaluates the confirm button, and only checking the box, not
            // unchecking it, is logged as a statistics event.
            agreementCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    if (!PatchProxy.proxy(new Object[]{compoundButton, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 25228, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                        refreshPayButton();
                        if (isChecked) {
                            StatisticsHelper.clickEventByName(StatisticsConstants.HSR_AGREEMENT_CHECKED);
                        }
                    }
                }
            });
            paymentBalanceText = findViewById(R.id.cart3_payment_balance);
            actualTotalPriceText = findViewById(R.id.cart3_actual_total_amount_price);
            actualOtherPriceText = findViewById(R.id.cart3_actual_other_amount_price);
            actualOtherPriceText.setOnClickListener(this);
            confirmButton = findViewById(R.id.cart3_leye_payment_confirm);
            backgroundView = findViewById(R.id.fl_cart3_background);
            confirmButton.setOnClickListener(this);
        }
    }

    /**
     * Shows the guide overlay until it is tapped once, then loads the pay info and copies routing
     * values from the intent into shared preferences for later pages.
     */
    private void initData() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25208, new Class[0], Void.TYPE).isSupported) {
            // The stored flag defaults to false, so a first visit shows the overlay and registers
            // its tap handler; onClick then hides it and stores true.
            if (SuningSP.getInstance().getPreferencesVal("hsrPayIsFirst", false)) {
                backgroundView.setVisibility(View.GONE);
            } else {
                backgroundView.setVisibility(View.VISIBLE);
                backgroundView.setOnClickListener(this);
            }
            imageLoader = new ImageLoader(this);
            if (getIntent() != null) {
                orderId = getIntent().getStringExtra("order_id");
                // Read as a Serializable extra and cast, so the sender must put a String under
                // this key or the cast fails.
                payWayCode = (String) getIntent().getSerializableExtra("selectedPayWayCode");
                ((HsrPayPresenter) presenter).requestHsrPayInfo(orderId,payWayCode);
                // Reads source_from from the extras Bundle, unlike the two values below, which are
                // read through the intent's string getters.
                SuningSP.getInstance().putPreferencesVal("source_from",
                        getIntent().getExtras().getString("source_from"));
                SuningSP.getInstance().putPreferencesVal("b2cOrderNo",
                        getIntent().getStringExtra("b2cOrderNo"));
                SuningSP.getInstance().putPreferencesVal("cart4Type",
                        getIntent().getStringExtra("cart4Type"));
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25209, new Class[]{View.class}, Void.TYPE).isSupported) {
            int i = v.getId();
            if (i == R.id.cart3_leye_payment_confirm) {
                // Three guards must all pass: a fast repeat tap is dropped, the agreement must be
                // checked, and a bank pay type must be selected. Otherwise the tap does nothing.
                if (!ClickGuard.isFastDoubleClick() && agreementCheckBox.isChecked() && bankPayAdapter.getSelectedItem() != null) {
                    StatisticsHelper.clickEventByName(StatisticsConstants.HSR_CONFIRM_PAY);
                    HsrPaySignReq hsrPaySignReq = new HsrPaySignReq();
                    hsrPaySignReq.setAppType("02");
                    // Splits on commas, so "A1,B2" becomes ["A1", "B2"], and an id without commas
                    // gives a one-element list.
                    List<String> orders = Arrays.asList(orderId.split(","));
                    hsrPaySignReq.setB2bOrderNos(orders);
                    hsrPaySignReq.setDevice(AppContext.getInstance().getAppData().getDeviceInfo().deviceId);
                    hsrPaySignReq.setEgoAppToken(DeviceInfoUtil2.getDfpToken());
                    hsrPaySignReq.setVersion(AppUtils.getVersionCode(this)+"");
                    hsrPaySignReq.setNotifyUrl("psclocation://www.shop.example?routeCode=1010");
                    String userName = AppContext.getInstance().getAppData().getUserInfo().getLogonUserName();
                    hsrPaySignReq.setLogonUserName(userName);

                    // The instalment pay type, when present, goes first and the selected bank pay
                    // type second, so the list holds one or two entries.
                    List<PayTypeReq> payTypeReqs = new ArrayList<>();
                    if(hsrPayInfo!=null && hsrPayInfo.getHsrPayType()!=null){
                        PayTypeReq req = new PayTypeReq(hsrPayInfo.getHsrPayType().getCardToken(),hsrPayInfo.getHsrPayType().getPayTypeCode());
                        payTypeReqs.add(req);
                    }
                    PayTypeReq req2 = new PayTypeReq(bankPayAdapter.getSelectedItem().getCardToken(),bankPayAdapter.getSelectedItem().getPayTypeCode());
                    payTypeReqs.add(req2);
                    hsrPaySignReq.setPayTypeCodes(payTypeReqs);
                    hsrPaySignReq.setPayWay(payWayCode);
                    ((HsrPayPresenter)presenter).signHsrPay(hsrPaySignReq);
                }
            } else if (i == R.id.fl_cart3_background) {
                // Hides the guide overlay and stores the flag, so initData keeps it hidden on
                // later visits.
                backgroundView.setVisibility(View.GONE);
                SuningSP.getInstance().putPreferencesVal("hsrPayIsFirst", true);
            } else if (i == R.id.cart3_actual_other_amount_price) {
                // Tapping the other-payment amount only shows an informational alert with no
                // action listener.
                displayAlertMessag("您已选择货速融支付部分货款，剩余货款请选择其他方式支付", "知道了", null);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the two request codes started from this page; any result other than RESULT_OK
        // for either code is ignored.
        if (!PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 25210, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            super.onActivityResult(requestCode, resultCode, data);
            if (REQUEST_CODE_SELECTED_INSTALMENT_BANK == requestCode && resultCode == RESULT_OK) {
                // The bank picker returns its choice as a Serializable PayType under
                // "listItemData".
                Object object = data != null ? data.getSerializableExtra("listItemData") : null;
                if (data != null && object instanceof PayType) {
                    // Runs before the display list is rebuilt around the picked PayType, so the
                    // new list and its selection come from the pick.
                    bankPayAdapter.changeSelectStatus();
                    bankPayAdapter.notifyData(PayTypeListHelper.buildDisplayList(payTypeList,false,((PayType) object)));
                    // The button refresh is posted to run after this method returns, once the
                    // adapter has taken the new list.
                    confirmButton.post(new Runnable() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void run() {
                            if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25232, new Class[0], Void.TYPE).isSupported) {
                                refreshPayButton();
                            }
                        }
                    });
                } else {
                    ((HsrPayPresenter) presenter).requestHsrPayInfo(orderId,payWayCode);
                }
            } else if (REQUEST_CODE_HSR_LEYE_PAY_SIGN_CALLBACK == requestCode && resultCode == RESULT_OK) {
                // A successful return from the sign web page ends this page with the same 105 code
                // as the other exits.
                setResult(105);
                finish();
            }
        }
    }

    /**
     * Ends the page with result code 105, the same code that every exit path in this class sets.
     */
    private void finishWithResult() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25212, new Class[0], Void.TYPE).isSupported) {
            setResult(105);
            finish();
        }
    }

    private void returnToOrderList() {
    }

    /**
     * Shows a one-button alert. An empty message falls back to the default fail string, and the
     * button leaves through the same route as the leave dialog.
     */
    private void showPayFailDialog(String message) {
        if (!PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 25213, new Class[]{String.class}, Void.TYPE).isSupported) {
            if (CollectionUtils.isEmpty(message)) {
                message = getString(R.string.lsy_transaction_psc_cart2_yfb_commit_fail);
            }
            // Dispatches route "1051" with a not-paid flag and cart source, then finishes with
            // 105, the same steps as the leave action in showLeaveConfirmDialog.
            View.OnClickListener retryListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25233, new Class[]{View.class}, Void.TYPE).isSupported) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fromFlag", getString(R.string.lsy_transaction_mining_sales_tab_not_pay));
                        bundle.putString("source_from", "购物车");
                        AppContext.getInstance().getPageRouter().dispatch(PSCPayHsrInstalmentInfoActivity.this, "1051", bundle);
                        setResult(105);
                        finish();
                    }
                }
            };
            displayAlertMessag(message, getString(R.string.lsy_transaction_btn_ok), retryListener);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean handled;
        // Back shows the leave dialog and returns false without calling super, so the dialog
        // decides whether the page closes. Other keys go to the base class.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 25214, new Class[]{Integer.TYPE, KeyEvent.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            handled = (Boolean) proxy.result;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            showLeaveConfirmDialog();
            handled = false;
        } else {
            handled = super.onKeyDown(keyCode, event);
        }
        return handled;
    }

    /**
     * Asks the user to stay or leave. The dialog cannot be cancelled, so one of its two buttons
     * must be pressed.
     */
    private void showLeaveConfirmDialog() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25215, new Class[0], Void.TYPE).isSupported) {
            // Leaving routes to "1051" with a not-paid flag and cart source, then finishes with
            // 105.
            View.OnClickListener cancelListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25234, new Class[]{View.class}, Void.TYPE).isSupported) {
                        Bundle bundle = new Bundle();
                        bundle.putString("fromFlag", getString(R.string.lsy_transaction_mining_sales_tab_not_pay));
                        bundle.putString("source_from", "购物车");
                        AppContext.getInstance().getPageRouter().dispatch(PSCPayHsrInstalmentInfoActivity.this, "1051", bundle);
                        setResult(105);
                        finish();
                    }
                }
            };
            // Staying triggers the confirm button's click, so the same three guards in onClick
            // decide whether signing starts.
            View.OnClickListener confirmListener = new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View v) {
                    if (!PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 25235, new Class[]{View.class}, Void.TYPE).isSupported) {
                        confirmButton.performClick();
                    }
                }
            };
            com.mivaro.mobile.lsy.components.view.dialog.DialogBuilder builder = (new CustomDialog.DialogBuilder()).setMessage(getString(R.string.lsy_transaction_psc_act_cart2_cancel_pay))
                    .setRightButton(getString(R.string.lsy_transaction_psc_act_cart2_to_pay), confirmListener)
                    .setLeftButton(getString(R.string.lsy_transaction_psc_act_cart2_leave), cancelListener);
            builder.setCancelable(false);
            showDialog(builder.build());
        }
    }

    /**
     * Empty messages are dropped, so only a non-empty error is shown as a toast.
     */
    @Override
    public void showError(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 25216, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(msg)) {
            displayToast(msg);
        }
    }

    @Override
    public void showHsrPayInfo(HsrPayInfo info) {
        if (!PatchProxy.proxy(new Object[]{info}, this, changeQuickRedirect, false, 25217, new Class[]{HsrPayInfo.class}, Void.TYPE).isSupported) {
            // Stores the info first, because getSelectedBankPayType, called below, reads it.
            hsrPayInfo = info;
            totalAmount = info.getTotalAmount();
            // The three amount labels use the same price format string, filled with the total,
            // pledge and cash amounts in turn.
            totalAmountText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(totalAmount)));
            if(info.getHsrPayType()!=null){
                paymentBalanceText.setText(info.getHsrPayType().getDesc());
            }

            actualTotalPriceText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(info.getPledgeAmount())));
            actualOtherPriceText.setText(getString(R.string.lsy_transaction_psc_cart_price_flag, CollectionUtils.formatPrice(info.getCashAmount())));

            // The instalment grid receives the project list only when an instalment pay type is
            // present; otherwise it keeps its previous data.
            if (info.getHsrPayType() != null) {
                instalmentAdapter.notifyData(info.getHsrPayType().getProjectList());
            }

            // Runs when either list is non-empty, but only payTypeList is handed to the builder.
            // The bank list contributes just the preselected entry from getSelectedBankPayType.
            if (CollectionUtils.isNotEmpty(info.getPayTypeList()) || CollectionUtils.isNotEmpty(info.getBankPayTypeList())) {
                this.payTypeList = info.getPayTypeList();
                bankPayAdapter.notifyData(PayTypeListHelper.buildDisplayList(payTypeList,false ,getSelectedBankPayType()));
                // Deferred so it runs after this method returns. If a bank item is selected by
                // then, it overwrites the plain total text set at the end of this method with the
                // two-line version.
                confirmButton.post(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void run() {
                        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25236, new Class[0], Void.TYPE).isSupported) {
                            refreshPayButton();
                        }
                    }
                });
            }
            // Sets the button text to the label followed by the raw total string, without the
            // price formatting used for the labels.
            StringBuffer buffer = new StringBuffer(getString(R.string.lsy_transaction_loan_hsr_should_return_total));
            buffer.append(totalAmount);
            confirmButton.setText(buffer);
        }
    }

    /**
     * Only the first bank pay type is examined. If its isChecked is "1", its bank name and icon
     * are copied into its pay name and icon fields and it is returned; otherwise, or for an empty
     * list, the result is null.
     */
    private PayType getSelectedBankPayType() {
        PayType payType;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25218, new Class[0], PayType.class);
        if (proxy.isSupported) {
            payType = (PayType) proxy.result;
        } else {
            if (CollectionUtils.isNotEmpty(hsrPayInfo.getBankPayTypeList())) {
                payType = hsrPayInfo.getBankPayTypeList().get(0);
                if ("1".equals(payType.getIsChecked())) {
                    payType.setPayName(payType.getBankName());
                    payType.setPayTypeIconUrl(payType.getBankIconUrl());
                    return payType;
                }
            }
            payType = null;
        }
        return payType;
    }

    /**
     * Request codes for the bank picker and for the sign web page; onActivityResult tells them
     * apart.
     */
    private static final int REQUEST_CODE_SELECTED_INSTALMENT_BANK = 0x23;
    private static final int REQUEST_CODE_HSR_LEYE_PAY_SIGN_CALLBACK = 0x26;

    /**
     * Despite its name, opens WebViewActivity with the message as a posted parameter and waits for
     * its result under the sign callback code.
     */
    @Override
    public void showToast(String msg) {
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 25221, new Class[]{String.class}, Void.TYPE).isSupported) {
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("background", LsyConstants.WEB_BACKGROUND);
            intent.putExtra("param", msg);
            intent.putExtra("isPost", true);
            startActivityForResult(intent, REQUEST_CODE_HSR_LEYE_PAY_SIGN_CALLBACK);
        }
    }

    @Override
    public void showNotice(String msg) {
        // Like showError, it ignores empty messages and otherwise shows a toast.
        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 25222, new Class[]{String.class}, Void.TYPE).isSupported && !TextUtils.isEmpty(msg)) {
            displayToast(msg);
        }
    }

    @Override
    public void onFirstActionClick() {

    }

    @Override
    public void onSecondActionClick() {

    }

    @Override
    public void onProjectClick(Project project) {

    }

    /**
     * Rows of view type 1 are selectable pay types, and any other row opens the bank picker.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (!PatchProxy.proxy(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 25223, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            // Only view type 1 rows hold a selectable PayType; the cast below relies on the
            // instanceof check.
            if (bankPayAdapter.getItemViewType(position) == 1) {
                Object item = bankPayAdapter.getItem(position);
                if (item != null && (item instanceof PayType)) {
                    PayType type = (PayType) item;
                    // A row whose canUse is not "1" is not selected, yet the statistics below are
                    // still logged for positions 0 and 1.
                    if ("1".equals(type.getCanUse())) {
                        bankPayAdapter.changeSelectStatus();
                        // Marked after changeSelectStatus has run, so the new mark is set last,
                        // and notifyDataSetChanged redraws the list with it.
                        type.setIsChecked("1");
                        bankPayAdapter.notifyDataSetChanged();
                        confirmButton.post(new Runnable() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void run() {
                                if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25237, new Class[0], Void.TYPE).isSupported) {
                                    refreshPayButton();
                                }
                            }
                        });
                    }
                    if(position == 0){
                        StatisticsHelper.clickEventByName(StatisticsConstants.HSR_PAY_TYPE_FIRST);
                    }else if(position == 1){
                        StatisticsHelper.clickEventByName(StatisticsConstants.HSR_PAY_TYPE_SECOND);
                    }
                }
            } else {
                StatisticsHelper.clickEventByName(StatisticsConstants.HSR_SELECT_BANK);
                // Passes the bank list with its checked flags set from the current selection, and
                // waits under the bank request code.
                Intent intent = new Intent(this, PSCPaySelectBankActivity.class);
                intent.putExtra("listData", (Serializable) getBankPayTypeListForSelect());
                intent.putExtra("isListData", true);
                startActivityForResult(intent, REQUEST_CODE_SELECTED_INSTALMENT_BANK);
            }
        }
    }

    /**
     * Marks each bank pay type "1" when its card token equals the selected item's token and "0"
     * otherwise, then returns that same list. Without a selection, or with an empty token, every
     * entry becomes "0".
     */
    private Object getBankPayTypeListForSelect() {
        Object result;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25224, new Class[0], Object.class);
        if (proxy.isSupported) {
            result = proxy.result;
        } else {
            if (hsrPayInfo == null) {
                return null;
            }
            PayType selectedPayType = bankPayAdapter.getSelectedItem();
            // Writes the flags onto the list held by hsrPayInfo; the method returns the list
            // itself, not a copy.
            for (PayType type : hsrPayInfo.getBankPayTypeList()) {
                if (selectedPayType != null && !TextUtils.isEmpty(selectedPayType.getCardToken()) && selectedPayType.getCardToken().equals(type.getCardToken())) {
                    type.setIsChecked("1");
                } else {
                    type.setIsChecked("0");
                }
            }
            result = hsrPayInfo.getBankPayTypeList();
        }
        return result;
    }

    /**
     * Multiplies by scaledDensity and adds 0.5 before truncating to round, so the font-scale
     * setting affects the result. For example, 12 at a scale of 3.0 gives 36.5, which becomes 36.
     */
    public int dpToPx(float dip) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{dip}, this, changeQuickRedirect, false, 25225, new Class[]{Float.TYPE}, Integer.TYPE);
        return proxy.isSupported ? (Integer) proxy.result : (int) (dip * this.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    /**
     * Does nothing without a selected bank item. With one, it writes a two-line label and sets the
     * enabled state from the agreement check box.
     */
    private void refreshPayButton() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 25226, new Class[0], Void.TYPE).isSupported) {
            if (bankPayAdapter.getSelectedItem() != null) {
                StringBuffer buffer = new StringBuffer(getString(R.string.lsy_transaction_loan_hsr_should_return_total));
                buffer.append(totalAmount);
                buffer.append("\n");
                // The detail line is filled from the selected pay name and the cash and pledge
                // amounts, in that order.
                String moreText = getString(R.string.lsy_transaction_loan_hsr_should_return_detail, bankPayAdapter.getSelectedItem().getPayName(), hsrPayInfo.getCashAmount(), hsrPayInfo.getPledgeAmount());
                buffer.append(moreText);

                SpannableString span = new SpannableString(buffer);
                AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(dpToPx(12));
                // Only the second line is resized. If the buffer is 30 characters and moreText is
                // 12, the span covers characters 18 to 30.
                span.setSpan(sizeSpan, buffer.length() - moreText.length(), buffer.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                confirmButton.setText(span);

                // The button is enabled only while the agreement box is checked, and onClick
                // checks the box again on every tap.
                if (agreementCheckBox.isChecked()) {
                    confirmButton.setEnabled(true);
                } else {
                    confirmButton.setEnabled(false);
                }
            }
        }
    }

    @Override
    public String getStatisticsTitle() {
        return "pageid:Ag8EJaAAaA_pgcate:10009_pgtitle:前置收银台_lsyshopid_roleid";
    }
}

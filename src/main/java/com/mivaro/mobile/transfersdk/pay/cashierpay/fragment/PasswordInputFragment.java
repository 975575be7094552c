/*
 * Shows the order amount and the chosen pay channel, and decides how the payment is confirmed.
 * Creation reads the order bean and channel index from the arguments or from saved state, and
 * initData derives the security flags and the channel; onCreateView then fills in the texts.
 * Tapping the bottom view either submits at once without a password, tries fingerprint through
 * IFAA, or opens NewTransferSimpleFragment or NewTransferDenseFragment for password entry. The
 * channel row opens PayChannelListFragment. Submission results return through the base class's
 * onPayFailed and onPayFinished, which unlock the screen that lockInput froze.
 */
package com.mivaro.mobile.transfersdk.pay.cashierpay.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.paysdk.kernel.ifaa.IfaaManager;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.FingerprintUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.transfersdk.pay.R;
import com.mivaro.mobile.transfersdk.pay.SNTransferPay;
import com.mivaro.mobile.transfersdk.pay.cashierpay.loader.CashierLoader;
import com.mivaro.mobile.transfersdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayErrorHandler;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.PayResultNotifier;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.ResourceUtil;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.SessionHelper;
import com.mivaro.mobile.transfersdk.pay.common.dialogs.logger.EpaLog;
import com.mivaro.mobile.transfersdk.pay.common.view.KeyInterceptor;
import com.mivaro.mobile.transfersdk.pay.common.view.ProtocolPopup;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferLoadingLayout;
import com.mivaro.mobile.transfersdk.pay.common.view.SheetTransferTitleBar;

/**
 * Payment confirmation sheet: shows the amount and pay channel, then pays directly
 * or continues with fingerprint or password verification.
 */
public class PasswordInputFragment extends TransferBaseFragment implements View.OnClickListener {

    private SheetTransferLoadingLayout loadingView;
    private LinearLayout changeChannelLayout;
    private TextView moneyTextView;
    private TextView channelNameTextView;
    private SheetTransferTitleBar titleBar;

    private TextView protocolTextView;
    private String rmbUnit;
    private String payTipFormat;

    /**
     * Format for the card-number tail that is appended after the bank name and card type.
     */
    private String tailFormat;

    private View rootView;
    private CashierResponseInfoBean responseInfo;
    private int checkedModel;

    /**
     * The password fragment opened last; showPasswordFragment builds a new one on every call.
     */
    private CashierBaseFragment nextFragment;

    private boolean inputEnabled = true;
    /**
     * Taken from the response's security block; it is re-read only when showPasswordFragment is
     * called with true.
     */
    private boolean isReqPaymentPwd;

    /**
     * When true, the simple six-digit fragment is opened for password entry; otherwise the dense
     * one is.
     */
    private boolean isOpenPhonePwd;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        rmbUnit = ResourceUtil.getString(R.string.paysdk_money_rmb);
        payTipFormat = ResourceUtil.getString(R.string.transfer_paysdk2_str_pay_tip_new);

        tailFormat = ResourceUtil.getString(R.string.transfer_paysdk2_str_format_tail_new);
        // This sheet submits without encryption and with an empty password; the password fragments
        // set their own values.
        encryptPwd = false;
        password = "";
        // On recreation, the state comes from the two keys that onSaveInstanceState writes instead
        // of from the arguments, and initData is then called directly.
        if (savedInstanceState != null) {
            checkedModel = savedInstanceState.getInt("checkedModel");
            responseInfo = savedInstanceState.getParcelable("cashierBean");
            initData();
        } else {
            readArguments();
        }
    }

    private void readArguments() {
        checkedModel = getArguments().getInt("checkedModel");
        responseInfo = getArguments().getParcelable("cashierBean");
        payModeIndex = checkedModel;
        fragment = this;
        initData();
    }

    private void initData() {
        paymentRequest = new CashierLoader<>();
        paymentCallback = new PaymentCallback();

        // Both flags and payChannel require responseInfo to be non-null, so the arguments or saved
        // state must carry the bean.
        isReqPaymentPwd = responseInfo.getSecurity().isIsReqPaymentPwd();
        isOpenPhonePwd = responseInfo.getSecurity().isIsOpenPhonePwd();
        payChannel = responseInfo.getPayModeStamp().get(checkedModel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.sheet_transfer_pay, null);
        initRootView(rootView);
        initViews();
        bindListeners();
        return rootView;
    }

    private void initViews() {
        loadingView = findView(rootView, R.id.sheet_pay_transfer_bottomview);
        changeChannelLayout = findView(rootView, R.id.sheet_pay_transfer_changeChannel_ll);
        moneyTextView = findView(rootView, R.id.sheet_transfer_pay_money_tv);
        channelNameTextView = findView(rootView, R.id.sheet_transfer_pay_changeChannel_name_tv);
        titleBar = findView(rootView, R.id.sheet_pay_transfer_title);
        protocolTextView = findView(rootView, R.id.sheet_pay_transfer_protoltv);
        // The help icon appears only when a help link exists; title index 1 opens that link.
        if (!TextUtils.isEmpty(responseInfo.getHelpLink())) {
            titleBar.setRightIcon(R.drawable.transfer_helpcenter);
        }
        bindPayInfo();
    }

    private void bindPayInfo() {
        if (payChannel.getQpayStamp() != null) {
            StringBuilder sb = new StringBuilder();
            // For a card channel, the label is the bank name plus the card type plus the digits
            // after the last '*' in endNum. For example, "****1234" gives lastIndexOf 3 and the
            // substring "1234"; with no '*', lastIndexOf is -1 and the whole string is kept.
            String endNum = payChannel.getQpayStamp().getEndNum();
            sb.append(payChannel.getQpayStamp().getBankName() + payChannel.getQpayStamp().getTypecn())
                    .append(String.format(tailFormat, endNum.substring(endNum.lastIndexOf(("*")) + 1)));
            channelNameTextView.setText(String.format(payTipFormat, sb.toString()));
        } else {
            channelNameTextView.setText(String.format(payTipFormat, payChannel.getName()));
        }

        // An unparsable total fee is only logged; payMoney keeps its previous value, and that
        // value is what is shown and later submitted.
        try {
            payMoney = Long.parseLong(responseInfo.getOrderInfo().getTotalFee());
        } catch (Exception e) {
            EpaLog.error("money parse error");
        }
        // The amount is formatted from its decimal string form and then placed into the currency
        // format.
        String usefullyValue = SessionHelper.formatAmount("" + payMoney);
        moneyTextView.setText(String.format(rmbUnit, usefullyValue));
        // A channel with a protocol URL shows the protocol link and puts the bottom view into
        // state 3. Without a URL, the link is hidden and the state is left unchanged.
        if (!TextUtils.isEmpty(payChannel.getProtocolUrl())) {
            protocolTextView.setVisibility(View.VISIBLE);
            loadingView.setState(3);
        } else {
            protocolTextView.setVisibility(View.GONE);
        }
    }

    private void bindListeners() {
        loadingView.setOnClickListener(this);
        changeChannelLayout.setOnClickListener(this);
        titleBar.setOnTitleClickListener(new SheetTransferTitleBar.TitleBarListener() {

            @Override
            public void onTitleClick(int index) {
                switch (index) {
                    case 0:
                        // The back arrow ends the whole SDK flow with ABORT rather than popping
                        // this sheet.
                        PayResultNotifier.notifyResult(SNTransferPay.SDKResult.ABORT);
                        break;
                    case 1:
                        ActivityStateUtil.openUrl(getActivity(), responseInfo.getHelpLink());
                        break;
                }
            }
        });
        protocolTextView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // One listener serves the pay button, the channel row and the protocol link, told apart by
        // view id.
        int viewId = v.getId();
        if (viewId == R.id.sheet_pay_transfer_bottomview) {
            onPayClicked();
        } else if (viewId == R.id.sheet_pay_transfer_changeChannel_ll) {
            openChannelList();
        } else if (viewId == R.id.sheet_pay_transfer_protoltv) {
            ProtocolPopup popup = new ProtocolPopup(activity, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT);
            popup.loadProtocol(payChannel.getProtocolUrl(), ResourceUtil.getString(R.string.paysdk2_borken_protcol_tip));
            popup.showAt(rootView);
        }
    }

    private void onPayClicked() {
        // There are three routes. If no password is required, the payment is submitted at once
        // with an empty password. A fingerprint-enabled order tries IFAA first. Everything else
        // goes straight to password entry.
        if (!isReqPaymentPwd) {
            // State 1 is set before submitting; onPayFinished later sets state 2.
            loadingView.setState(1);
            lockInput();
            submitPayment(responseInfo, false, "", payChannel, payMoney);
        } else if (responseInfo.isFingerprint()) {
            // Fingerprint pay only when supported, the token is usable and the server sent IFAA data
            if (FingerprintUtil.isSupported(1) && FingerprintUtil.checkStatus(1, responseInfo.getFingerPrintToken()) == 2
                    && !TextUtils.isEmpty(responseInfo.getIfaaServerResponse())) {
                IfaaManager.getInstance().authenticate(getActivity(), responseInfo.getIfaaServerResponse(),
                        new IfaaManager.IfaaCallback() {
                    @Override
                    public void onResult(String msg) {
                        // An empty IFAA result falls back to password entry. A non-empty result is
                        // kept in ifaaMessage, which is also handed to the error dialog if the
                        // payment fails.
                        if (TextUtils.isEmpty(msg)) {
                            showPasswordFragment(false);
                        } else {
                            lockInput();
                            KeyInterceptor.getInstance().showLoading(getActivity(),
                                    ResourceUtil.getString(R.string.paysdk_paying_str), false);
                            ifaaMessage = msg;
                            submitPayment(responseInfo, false, "", payChannel, payMoney);
                        }

                    }

                    @Override
                    public void onCancel() {
                        // Cancelling the fingerprint prompt also falls back to password entry.
                        showPasswordFragment(false);
                    }

                    @Override
                    public void onStatus(int type) {

                    }
                });
            } else {
                // When any of the checks fails, the stored fingerprint token is cleared and
                // password entry is used instead.
                FingerprintUtil.clearToken(responseInfo.getFingerPrintToken());
                showPasswordFragment(false);
            }
        } else {
            showPasswordFragment(false);
        }
    }

    public void showPasswordFragment(boolean isSpCheck) {
        // Passing true re-reads both security flags from responseInfo, so a change to the bean's
        // security block after creation decides which fragment opens.
        if (isSpCheck) {
            isReqPaymentPwd = responseInfo.getSecurity().isIsReqPaymentPwd();
            isOpenPhonePwd = responseInfo.getSecurity().isIsOpenPhonePwd();
        }
        if (isOpenPhonePwd) {
            nextFragment = new NewTransferSimpleFragment();
        } else {
            nextFragment = new NewTransferDenseFragment();
        }
        Bundle args = new Bundle();
        // These keys are the ones NewTransferSimpleFragment.onCreate reads; payMoney is the value
        // parsed in bindPayInfo.
        args.putParcelable("cashierPrepaResponseInfoBean", responseInfo);
        args.putInt("checkedModel", checkedModel);

        args.putLong("payMoney", payMoney);
        nextFragment.setArguments(args);
        // The fragment's simple class name serves as its tag.
        activity.addFragment(nextFragment, nextFragment.getClass().getSimpleName(), true);
    }

    /** Fingerprint pay on or off for this payment; off (after a failed fingerprint) asks for the password. */
    public void setFingerprintPay(boolean fingerprint) {
        responseInfo.setFingerprint(fingerprint);
        if (!fingerprint) {
            // Dropping ifaaMessage keeps a stale fingerprint result out of later error dialogs.
            ifaaMessage = null;
            showPasswordFragment(false);
        }
    }

    private void openChannelList() {
        Bundle args = new Bundle();
        args.putInt("checkedModel", checkedModel);
        args.putParcelable("cashierBean", responseInfo);
        // The channel list receives the current index and bean, and is told that the keyboard is
        // not showing.
        args.putBoolean("isKeyboardShow", false);
        PayChannelListFragment fragment = new PayChannelListFragment();
        fragment.setArguments(args);
        activity.addFragment(fragment, PayChannelListFragment.class.getSimpleName(), true);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These are the same keys that onCreate reads back on recreation.
        outState.putInt("checkedModel", checkedModel);
        outState.putParcelable("cashierBean", responseInfo);
    }

    private void lockInput() {
        // Disables taps on the sheet, the pay button, the channel row and the title buttons;
        // inputEnabled set to false also makes interceptBackPressed return true.
        rootView.setClickable(false);
        loadingView.setClickable(false);
        changeChannelLayout.setClickable(false);
        titleBar.setButtonsEnabled(false);
        inputEnabled = false;
    }

    private void unlockInput() {
        rootView.setClickable(true);
        loadingView.setClickable(true);
        changeChannelLayout.setClickable(true);
        titleBar.setButtonsEnabled(true);
        inputEnabled = true;
    }

    @Override
    protected void onPayFailed(String errorCode, String errorInfo) {
        super.onPayFailed(errorCode, errorInfo);
        unlockInput();
        // An empty error code only re-enables input; any other code also opens the result dialog.
        if (!errorCode.equals("")) {
            new PayErrorHandler(activity, this, checkedModel, responseInfo).showPayResultDialog(errorCode, errorInfo,
                    ifaaMessage);
        }
    }

    @Override
    protected void onPayFinished() {
        super.onPayFinished();
        // A finished payment moves the bottom view to state 2 and re-enables the sheet.
        loadingView.setState(2);
        unlockInput();
    }

    @Override
    public boolean interceptBackPressed() {
        return !inputEnabled;
    }

    @Override
    public void onResume() {
        // Page statistics are recorded before the super call, both on resume and on pause.
        PageStatistics.onPageResume(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_home));
        super.onResume();
    }

    @Override
    public void onPause() {
        PageStatistics.onPagePause(getActivity(), ResourceUtil.getString(R.string.transdk_static_pay_home), "NewTransferPayFragment");
        super.onPause();
    }

}

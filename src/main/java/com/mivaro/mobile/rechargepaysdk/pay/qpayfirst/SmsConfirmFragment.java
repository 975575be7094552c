/*
 * Fills in an incoming code automatically, runs a 60-second lock on the resend button, asks
 * QPayPresenter for a new code on request, and on the next button builds a Bundle for
 * CashierRequest. The arguments Bundle is shared state: a successful resend overwrites its
 * "cashierSms", and payArguments reads that entry, so the pay request carries the session of the
 * latest code. A successful payment records the order id and the first-quick-payment flag on
 * SNRechargePay before it reports SUCCESS. When the fragment is destroyed, release stops the
 * timer, the reader and both requests.
 */
package com.mivaro.mobile.rechargepaysdk.pay.qpayfirst;

import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ErrorDialogUtil;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.SNRechargePay;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.helper.RechargeResultHandler;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.cashier.CashierRequest;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierResponseInfoBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.SmsInfo;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ButtonCountDownTimer;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.sms.SmsCodeReader;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.model.PayModeBean;
import com.mivaro.mobile.rechargepaysdk.pay.qpayfirst.presenter.QPayPresenter;

import java.util.ArrayList;

/**
 * The SMS code that signs a new card and pays the recharge with it (the pay service's
 * recharge/validateSms.do through CashierRequest). The arguments are the card page's: the order,
 * "payMode" (the card's mode last), "cashierSms" of the code just sent and "maskPhone". A paid
 * recharge ends as SUCCESS, marked as a first quick payment.
 */
public class SmsConfirmFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = SmsConfirmFragment.class.getSimpleName();

    /**
     * The fragment's own arguments, written to as well as read; see the resend callback.
     */
    private Bundle args;
    private EditText smsCodeEdit;
    private Button getSmsButton;
    private Button nextButton;
    private ButtonCountDownTimer countDownTimer;
    private QPayPresenter presenter;
    private CashierRequest<JSONObject> payRequest;
    private final SmsCodeReader smsCodeReader = new SmsCodeReader();
    /**
     * Puts the first code parsed from an incoming message of change type 1 into the field, then
     * stops watching so later messages do not overwrite it.
     */
    private final SmsCodeReader.SmsCodeListener smsListener = new SmsCodeReader.SmsCodeListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int changeType, String smsContent) {
            if (changeType == 1 && !TextUtils.isEmpty(smsContent)) {
                String code = smsCodeReader.parseCode(smsContent);
                if (!TextUtils.isEmpty(code)) {
                    smsCodeEdit.setText(code);
                    smsCodeReader.unregister();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        args = getArguments();
        presenter = new QPayPresenter();
        // Dismisses the loading dialog before checking whether the fragment is gone, so a late
        // answer does not leave the dialog on screen.
        presenter.setSendSmsCallback(new ResponseCallback<CashierBean>() {
            @Override
            public void onResponse(CashierBean response) {
                LoadingDialog2.getInstance().dismiss();
                if (ActivityStateUtil.isFragmentDestroyed(getActivity(), SmsConfirmFragment.this)) {
                    return;
                }
                if (response.isSuccess()) {
                    // Replaces the earlier send answer, so the next pay request uses this code's
                    // smsSessionId and paySerialNum.
                    args.putParcelable("cashierSms", (CashierSendSms) response.getResponseData());
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                    countDownTimer.start();
                    // The reader may have unregistered itself after the previous code, so it is
                    // registered again for the new one.
                    smsCodeReader.register(smsListener);
                } else {
                    ToastUtil.showMessage(response.getResponseMsg());
                }
            }
        });
        payRequest = new CashierRequest<>();
        // Watching starts as soon as the fragment is created, without waiting for a resend.
        smsCodeReader.register(smsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.recharge_fragment_eppsmscheck_layout, container, false);
        initTitleView(view);
        setHeadTitle(getString(R.string.paysdk2_pay_title_phone));
        String maskPhone = args.getString("maskPhone");
        view.findViewById(R.id.sms_no_phone_tip).setVisibility(TextUtils.isEmpty(maskPhone) ? View.VISIBLE : View.GONE);
        view.findViewById(R.id.sms_phone_tip).setVisibility(TextUtils.isEmpty(maskPhone) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.sms_phone_lab)).setText(maskPhone);
        view.findViewById(R.id.paysdk2_no_sms_protoy).setVisibility(View.GONE);
        smsCodeEdit = (EditText) view.findViewById(R.id.epp_sms_code);
        getSmsButton = (Button) view.findViewById(R.id.epp_getsms_code);
        nextButton = (Button) view.findViewById(R.id.next);
        smsCodeEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Enables the button only when the trimmed text has exactly 6 characters: "12345 "
                // trims to 5 and leaves it disabled, while "123456" enables it.
                nextButton.setEnabled(s.toString().trim().length() == 6);
            }
        });
        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // 60000 ms in 1000 ms ticks, tied to the resend button.
        countDownTimer = new ButtonCountDownTimer(60000L, 1000L, getSmsButton);
        // the card page has just sent the first code
        countDownTimer.start();
        return view;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.epp_getsms_code) {
            LoadingDialog2.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
            // Sends with the same args, so the resend reuses the card page's order and card data.
            presenter.sendSms(args);
        } else if (v.getId() == R.id.next) {
            String smsCode = smsCodeEdit.getText().toString().trim();
            // Checked again on tap with InputValidator, on top of the length check that enables
            // the button.
            if (!InputValidator.isSmsCode(smsCode)) {
                ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk2_sms_error_tip));
                return;
            }
            LoadingDialog2.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_paying_str), false);
            // 1003 is the request code passed to CashierRequest; the answer arrives in
            // PayCallback.
            payRequest.sendRequest(payArguments(smsCode), 1003, new PayCallback(), JSONObject.class);
        }
    }

    /** What recharge/validateSms.do takes: the order, the card's pay mode, the discount and the code. */
    private Bundle payArguments(String smsCode) {
        Bundle pay = new Bundle();
        pay.putString("payOrderId", args.getString("payOrderId"));
        pay.putString("orderType", args.getString("orderType"));
        // The discount rate is always sent empty.
        pay.putString("rate", "");
        ArrayList<PayModeBean> payModes = args.getParcelableArrayList("payMode");
        // The card being signed is the last pay mode; an empty or missing list throws here.
        PayModeBean card = payModes.get(payModes.size() - 1);
        pay.putString("rcsCode", card.getRcsCode());
        pay.putString("providerCode", card.getProviderCode());
        pay.putString("payTypeCode", card.getPayTypeCode());
        pay.putString("payChannelCode", card.getPayChannelCode());
        // payMoney must be a decimal integer string such as "1000", otherwise Long.parseLong
        // throws NumberFormatException.
        pay.putLong("payMoney", Long.parseLong(card.getPayMoney()));
        pay.putString("quickAuthId", card.getQuickAuthId());
        pay.putString("bankName", args.getString("bankName"));
        CashierResponseInfoBean cashierInfo = args.getParcelable("cashierBean");
        // Only the first sales mode stamp is sent, and only when the list is present and
        // non-empty; the key is "salseMode" as spelled.
        if (cashierInfo != null && cashierInfo.getSalesModeStamp() != null && !cashierInfo.getSalesModeStamp().isEmpty()) {
            pay.putParcelable("salseMode", cashierInfo.getSalesModeStamp().get(0));
        }
        pay.putString("smsType", args.getString("smsType"));
        pay.putString("smsCode", smsCode);
        CashierSendSms cashierSms = args.getParcelable("cashierSms");
        // Without a stored send answer, the request goes out with no smsSessionId or paySerialNum.
        SmsInfo smsInfo = cashierSms == null ? null : cashierSms.getSmsInfo();
        if (smsInfo != null) {
            pay.putString("smsSessionId", smsInfo.getSmsSessionId());
            pay.putString("paySerialNum", smsInfo.getPaySerialNum());
        }
        return pay;
    }

    private class PayCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResponse(CashierBean response) {
            LoadingDialog2.getInstance().dismiss();
            // The loading dialog is dismissed first; then a null answer, one with an error, or one
            // that arrives after the fragment is gone ends here without a message.
            if (response == null || response.getError() != null
                    || ActivityStateUtil.isFragmentDestroyed(getActivity(), SmsConfirmFragment.this)) {
                return;
            }
            if (response.isSuccess()) {
                // The order id and the first-quick-payment flag are set before the result is
                // reported, so whatever handles SUCCESS can read them.
                SNRechargePay.getInstance().setPayOrderId(args.getString("payOrderId"));
                SNRechargePay.getInstance().setFirstQuickPayment(true);
                RechargeResultHandler.notifyResult(SNRechargePay.SDKResult.SUCCESS);
            } else if (TextUtils.isEmpty(response.getErrorHelpLink())) {
                ToastUtil.showMessage(response.getResponseMsg());
            } else {
                ErrorDialogUtil.showErrorDialog(getActivity(), response.getResponseMsg(), response.getErrorHelpLink());
            }
        }
    }

    /** Stops the countdown, the SMS watch and the requests that wait. */
    public void release() {
        // Null when onCreateView never ran, since the timer is created there.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        smsCodeReader.unregister();
        presenter.destroy();
        payRequest.cancel();
    }

    @Override
    public void onDestroy() {
        release();
        super.onDestroy();
    }
}

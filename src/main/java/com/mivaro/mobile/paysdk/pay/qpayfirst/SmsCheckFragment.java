/*
 * Asks the user for a six-character SMS code and sends the first SMS request as soon as the view
 * is built, using the fragment arguments through PaySuccessPresenter. Each reply with code "0000"
 * starts a 60-second countdown on the resend button, stores the returned CashierSendSms and
 * updates payOrderId and maskPhone in the arguments. Confirm unlocks only at six characters and
 * hands the stored CashierSendSms and the code to an OnSmsConfirmListener set from outside. Cancel
 * reports ABORT through PayResultUtils. A SafeKeyboard bound to the code field opens on the first
 * resume and closes on pause and on any click.
 */
package com.mivaro.mobile.paysdk.pay.qpayfirst;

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

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextHelper;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.kernel.utils.SmsCodeCountDownTimer;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialogManager;
import com.mivaro.mobile.paysdk.pay.qpayfirst.model.CashierSendSms;
import com.mivaro.mobile.paysdk.pay.qpayfirst.presenter.PaySuccessPresenter;

public class SmsCheckFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Redirect slot checked by every PatchProxy guard here: a supported redirect makes the method
     * return before its body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final String TAG = SmsCheckFragment.class.getSimpleName();
    /**
     * Cleared on the first onResume, so the keyboard opens automatically only once.
     */
    protected boolean keyboardShowPending = true;
    private Button confirmButton, cancelButton;
    private Bundle arguments;
    private SafeKeyboard safeKeyboard;
    private Button smsButton;
    private SmsCodeCountDownTimer countDownTimer;
    private TextView dialogContent;
    private PaySuccessPresenter smsPresenter;
    private EditText smsCodeInput;
    /**
     * Null until the first reply with code "0000", so a confirm before that passes null to the
     * listener.
     */
    private CashierSendSms cashierSendSms;
    /**
     * Read from the maskPhone key in showMaskPhone, with an empty string when the key is absent.
     */
    String maskPhone;
    /**
     * Put in front of the masked phone in the dialog text when a masked phone is known.
     */
    private String sentCodePrefix = "已发送验证码至";
    /**
     * Optional. Without it, confirm does nothing beyond hiding the keyboard.
     */
    private OnSmsConfirmListener listener;

    /**
     * The host implements this to check the code. It receives the CashierSendSms from the last
     * successful send and the trimmed input.
     */
    public interface OnSmsConfirmListener {
        void onConfirm(CashierSendSms cashierSendSms, String smsCode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 29222, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        arguments = getArguments();
    }

    /**
     * Order matters: bindViews must run before initPresenter. initPresenter sends the first SMS
     * request at once, and its callback starts countDownTimer and enables nothing unless the views
     * exist. disableClicks is applied to the root first.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29223, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View root = inflater.inflate(R.layout.paysdk_fragment_epp_sec_smscheck_layout, container, false);
        disableClicks(root);
        bindViews(root);
        initPresenter();
        return root;
    }

    public void setOnSmsConfirmListener(OnSmsConfirmListener listener) {
        this.listener = listener;
    }

    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29224, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        smsPresenter = new PaySuccessPresenter();
        smsPresenter.setSendSmsCallback(new SendSmsCallback());
        requestSmsCode();
    }

    private void bindViews(View root) {
        if (PatchProxy.proxy(new Object[]{root}, this, patchRedirect, false, 29225, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        // dialogContent has to be found before showMaskPhone writes into it.
        dialogContent = (TextView) root.findViewById(R.id.dialog_content);
        showMaskPhone();
        smsCodeInput = (EditText) root.findViewById(R.id.epp_sms_code);
        safeKeyboard = new SafeKeyboard(getActivity(), smsCodeInput, 3);
        safeKeyboard.setKeyboardEnabled(true);
        smsCodeInput.addTextChangedListener(smsCodeWatcher);

        View deleteButton = root.findViewById(R.id.smscode_delete);
        EditTextHelper.attachClearButtonWithLimit(smsCodeInput, deleteButton, 6);

        smsButton = (Button) root.findViewById(R.id.epp_getsms_code);
        smsButton.setOnClickListener(this);

        confirmButton = (Button) root.findViewById(R.id.dd_right);
        confirmButton.setOnClickListener(this);
        // Confirm starts disabled, and smsCodeWatcher enables it once the code has six characters.
        confirmButton.setEnabled(false);

        cancelButton = (Button) root.findViewById(R.id.dd_left);
        cancelButton.setOnClickListener(this);
        // 60000 ms in total with 1000 ms ticks, driving smsButton. It is started only by a
        // successful reply, not by the click.
        countDownTimer = new SmsCodeCountDownTimer(60000, 1000, smsButton);
    }

    /**
     * Shows the loading dialog and sends with the current arguments. It runs once from
     * initPresenter and again on each resend click, and SendSmsCallback dismisses the dialog.
     */
    private void requestSmsCode() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29226, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoadingDialogManager.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        smsPresenter.sendSms(arguments);
    }

    void showMaskPhone() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29227, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Falls back to the no-phone text when the key is missing or empty. Otherwise the prefix
        // is joined directly to the masked value, with no separator.
        maskPhone = BundleUtil.getString(arguments, "maskPhone", "");
        if (TextUtils.isEmpty(maskPhone)) {
            dialogContent.setText(ResourceUtils.getString(R.string.paysdk_sms_no_phone_text));
        } else {
            String text = sentCodePrefix + maskPhone;
            dialogContent.setText(text);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29228, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Every click, cancel included, hides the keyboard first.
        hideKeyboard();
        int id = v.getId();
        if (id == R.id.epp_getsms_code) {
            requestSmsCode();
        } else if (id == R.id.dd_right) {
            if (null != listener) {
                // Passes the trimmed code with whatever cashierSendSms the last successful send
                // stored.
                listener.onConfirm(cashierSendSms, smsCodeInput.getText().toString().trim());
            }
        } else if (id == R.id.dd_left) {
            PayResultUtils.notifyResult(SNPay.SDKResult.ABORT);
        }
    }

    private void hideKeyboard() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29229, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (safeKeyboard != null) {
            safeKeyboard.hide();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29230, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hidden before super.onPause so the keyboard does not stay up over the next screen state.
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29231, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (safeKeyboard != null && keyboardShowPending) {
            keyboardShowPending = false;
            safeKeyboard.show();
        }
    }

    @Override
    public void onDestroyView() {
        // Cancelling here stops the countdown from ticking on smsButton after the view is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }

    TextWatcher smsCodeWatcher = new TextWatcher() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, patchRedirect, false, 29232, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Exactly six trimmed characters enables confirm. "12345" leaves it disabled, "123456"
            // enables it, and any other length disables it again.
            if (smsCodeInput.getText().toString().trim().length() == 6) {
                confirmButton.setEnabled(true);
            } else {
                confirmButton.setEnabled(false);
            }
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

        }
    };

    /**
     * Dismisses the loading dialog first, then returns if the activity or fragment is gone, so the
     * views and timer are not touched after teardown.
     */
    private class SendSmsCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onResult(CashierBean cashierCombPayApplyBean) {
            if (PatchProxy.proxy(new Object[]{cashierCombPayApplyBean}, this, patchRedirect, false, 29233, new Class[]{CashierBean.class}, Void.TYPE)
                    .isSupported) {
                return;
            }
            LoadingDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), SmsCheckFragment.this)) {
                return;
            }

            // Only "0000" restarts the countdown and replaces cashierSendSms. Any other code shows
            // the response message when it is non-null and leaves the timer and stored data as
            // they were.
            if ("0000".equals(cashierCombPayApplyBean.getResponseCode())) {
                countDownTimer.start();
                cashierSendSms = (CashierSendSms) cashierCombPayApplyBean.getResponseData();
                String hidePhone = cashierSendSms.getSmsInfo().getHidePhone();
                if (TextUtils.isEmpty(hidePhone)) {
                    ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                } else {
                    ToastUtil.showMessage(getString(R.string.paysdk_phone_send_success, hidePhone));
                }
                // payOrderId is stored only when non-empty and not the literal text "null".
                // maskPhone is written back only when the reply has one.
                if (!TextUtils.isEmpty(cashierSendSms.getPayOrderId()) && !"null".equals(cashierSendSms.getPayOrderId())) {
                    arguments.putString("payOrderId", cashierSendSms.getPayOrderId());
                }
                if (!TextUtils.isEmpty(hidePhone)) {
                    arguments.putString("maskPhone", hidePhone);
                }
            } else if (cashierCombPayApplyBean.getResponseMsg() != null) {
                ToastUtil.showMessage(cashierCombPayApplyBean.getResponseMsg());
            }
        }
    }
}

/*
 * Verifies the SMS code sent to the number in the "activateMobileNo" argument, then opens password
 * setup. onCreate registers the SMS reader and wires one presenter to two callbacks.
 * onActivityCreated builds the resend countdown and requests the first code. ResendCodeCallback
 * handles that send and every resend, starting the countdown and re-arming the reader on success.
 * Next is enabled only for six characters; it sends the code for checking, and VerifyCodeCallback
 * replaces this screen with EppSetPasswordFragment on success or reports the server message. The
 * arguments Bundle is shared with earlier screens and gains "code" before being passed on.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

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

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.activation.presenter.ActivationPresenter;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.UserPreferences;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ButtonCountDownTimer;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.sms.SmsCodeReader;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingDialog2;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.PayDialog;
import com.mivaro.mobile.rechargepaysdk.pay.config.AppConfig;

public class SmsCheckFragment extends BaseFragment implements View.OnClickListener {
    public static final String TAG = SmsCheckFragment.class.getSimpleName();
    /**
     * 按钮
     */
    private Button getSmsButton, nextButton;
    /**
     * 提示不能收到短信的文本
     */
    protected TextView smsNoPhoneTip, smsPhoneTip, smsPhoneLabel;

    protected SafeKeyboard safeKeyboard;
    /**
     * 短信验证码
     */
    private EditText smsCodeEditText;
    /**
     * Created in onActivityCreated for 60 s with 1 s ticks on getSmsButton; it is started only
     * after a send succeeds.
     */
    private ButtonCountDownTimer countDownTimer;

    private ActivationPresenter mPresenter;
    private ResendCodeCallback resendCallback;
    private VerifyCodeCallback verifyCallback;
    private BaseActivity activity;
    /**
     * Same object as this fragment's arguments, shared with the bind-phone screen and later with
     * password setup.
     */
    private Bundle bundle;
    /**
     * Captured when next is clicked and forwarded as "code" once verification succeeds.
     */
    private String smsCode;
    private TextView noSmsProtocolText;
    private View rootView;//错误弹框贴放的view

    private SmsCodeReader smsCodeReader = new SmsCodeReader();
    /**
     * Only change type 1 with non-empty content is considered. A parsed code fills the input,
     * which runs the text watcher and can enable next. The reader is then unregistered so later
     * messages do not overwrite it; a successful resend registers it again.
     */
    private SmsCodeReader.SmsCodeListener smsListener = new SmsCodeReader.SmsCodeListener() {
        @Override
        public void onSmsReceived(Cursor cursor, int changeType, String smsContent) {
            if (changeType == 1 && !TextUtils.isEmpty(smsContent)) {

                String smsCode = smsCodeReader.parseCode(smsContent);
                if (!TextUtils.isEmpty(smsCode)) {
                    smsCodeEditText.setText(smsCode);
                    smsCodeReader.unregister();
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bundle = getArguments();
        activity = (BaseActivity) getActivity();
        initPresenter();
        // Registered before the first SMS is requested so a message arriving right after the send
        // can be read.
        smsCodeReader.register(smsListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.recharge_fragment_eppsmscheck_layout, container, false);
        setHeadTitle(getString(R.string.paysdk_title_phone_sms));
        initTitleView(rootView);
        initView(rootView);
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Built here because initView has already set getSmsButton, and before the send request so
        // the callback finds it non-null.
        countDownTimer = new ButtonCountDownTimer(
                60000L, 1000L, getSmsButton);
        // The first code is requested automatically when the screen appears, with a loading dialog
        // the callback dismisses.
        LoadingDialog2.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
        mPresenter.sendSms(bundle.getString("activateMobileNo"));
    }

    @Override
    public void onDestroy() {
        // Requests and the SMS reader are released here, matching their setup in onCreate rather
        // than the view lifecycle.
        if (mPresenter != null) {
            mPresenter.cancelRequests();
        }
        smsCodeReader.unregister();
        super.onDestroy();
    }

    private void initView(View view) {
        smsNoPhoneTip = (TextView) view.findViewById(R.id.sms_no_phone_tip);
        smsPhoneTip = (TextView) view.findViewById(R.id.sms_phone_tip);
        smsPhoneLabel = (TextView) view.findViewById(R.id.sms_phone_lab);
        noSmsProtocolText = (TextView) view.findViewById(R.id.paysdk2_no_sms_protoy);

        StringBuffer phoneNoPreffix = new StringBuffer();
        // Masks the number by keeping the first 3 characters and everything from index 8:
        // "13812345678" becomes "138" + "******" + "678". The value needs at least 8 characters or
        // substring throws.
        phoneNoPreffix.append(bundle.getString("activateMobileNo").substring(0, 3)).append("******").append(bundle.getString("activateMobileNo").substring(8));
        smsNoPhoneTip.setVisibility(View.GONE);
        smsPhoneTip.setVisibility(View.VISIBLE);
        smsPhoneLabel.setVisibility(View.VISIBLE);
        smsPhoneLabel.setText(phoneNoPreffix.toString());

        smsCodeEditText = (EditText) view.findViewById(R.id.epp_sms_code);
        safeKeyboard = new SafeKeyboard(getActivity(), smsCodeEditText, 3);
        safeKeyboard.setKeyboardEnabled(true);
        smsCodeEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Next is enabled only at exactly 6 trimmed characters; setMaxLength below caps
                // the field at 6.
                if (smsCodeEditText.getText().toString().trim().length() == 6) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
        EditTextUtil.setMaxLength(smsCodeEditText, 6);
        getSmsButton = (Button) view.findViewById(R.id.epp_getsms_code);

        nextButton = (Button) view.findViewById(R.id.next);
        // Starts disabled because the field is empty until the watcher sees 6 characters.
        nextButton.setEnabled(false);

        getSmsButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        noSmsProtocolText.setOnClickListener(this);
    }

    private void initPresenter() {
        mPresenter = new ActivationPresenter();

        resendCallback = new ResendCodeCallback();
        verifyCallback = new VerifyCodeCallback();
        mPresenter.setSendSmsCallback(resendCallback);
        mPresenter.setCheckSmsCallback(verifyCallback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // A resend uses the same presenter call as the first send, so its result also reaches
        // ResendCodeCallback.
        if (id == R.id.epp_getsms_code) {
            //重新发送短信验证码
            LoadingDialog2.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
            mPresenter.sendSms(bundle.getString("activateMobileNo"));
        } else if (id == R.id.next) {
            // Saved before validation so VerifyCodeCallback can forward the exact code that was
            // checked.
            smsCode = smsCodeEditText.getText().toString();
            if (InputValidator.isSmsCode(smsCode)) {
                LoadingDialog2.getInstance().show(getActivity(), ResourceUtil.getString(R.string.paysdk_loading));
                mPresenter.checkSms(bundle.getString("activateMobileNo"), smsCodeEditText.getText().toString());
            } else {
                ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk2_sms_error_tip));
            }
        } else if (id == R.id.paysdk2_no_sms_protoy) {
            // Shows a help dialog anchored to the root view, with its title from AppConfig and its
            // body from resources.
            PayDialog payDialog = new PayDialog(activity, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            payDialog.setContent(AppConfig.getInstance().noSmsTitle, ResourceUtil.getString(R.string.paysdk_no_sms_tip));
            payDialog.showAt(rootView);
        }
    }

    @Override
    public void onDestroyView() {
        // The countdown is cancelled before super so it stops updating a button that belongs to
        // the view being destroyed.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroyView();
        // This screen set its own title in onCreateView, so the bind-phone title is restored when
        // that fragment is still found under its tag.
        if (getFragmentManager().findFragmentByTag(BindPhoneFragment.TAG) != null) {
            setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // keyboardPending starts true, so the keyboard is shown automatically on the first resume
        // only; later resumes leave it hidden.
        if (safeKeyboard != null && keyboardPending) {
            keyboardPending = false;
            safeKeyboard.show();
        }
    }

    @Override
    public void onPause() {
        // Hidden before super so the keyboard does not stay over another screen.
        if (safeKeyboard != null) {
            safeKeyboard.hideKeyboard();
        }
        super.onPause();
    }

    /**
     * Handles both the initial send and resends: it dismisses the loading dialog first, then
     * ignores the result if the fragment is gone.
     */
    private class ResendCodeCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResponse(CashierBean cashierBean) {
            LoadingDialog2.getInstance().dismiss();
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), SmsCheckFragment.this))
                return;
            if (cashierBean.isSuccess()) {

                ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                // The countdown runs only after the server confirms a send. The reader is
                // registered again because the listener unregisters itself after filling in a
                // code.
                countDownTimer.start();
                smsCodeReader.register(smsListener);
            } else if (cashierBean.getMessage() != null) {
                ToastUtil.showMessage(cashierBean.getMessage());
            }
        }
    }

    /**
     * Read in onResume and cleared after the first automatic show.
     */
    protected boolean keyboardPending = true;//键盘将被弹出

    /**
     * 验证短信验证码的回调
     */
    private class VerifyCodeCallback implements ResponseCallback<CashierBean> {
        @Override
        public void onResponse(CashierBean cashierBean) {
            LoadingDialog2.getInstance().dismiss();
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), SmsCheckFragment.this))
                return;
            if (cashierBean.isSuccess()) {
                //转到设置支付密码页
                EppSetPasswordFragment eppSetPasswordFragment = new EppSetPasswordFragment();
                // getArguments() is the same Bundle as the bundle field, so "code" and the number
                // are added to the object shared with earlier screens.
                Bundle bundle = getArguments();
                bundle.putString("code", smsCode);
                bundle.putString("activateMobileNo", SmsCheckFragment.this.bundle.getString("activateMobileNo"));
                eppSetPasswordFragment.setArguments(bundle);
                // Replaces this screen under its own TAG instead of adding on top, so password
                // setup takes its place.
                activity.replaceFragment(eppSetPasswordFragment, TAG, true);
            } else if (cashierBean.getMessage() != null) {

                // Messages longer than 15 characters go to a dialog whose confirm button only
                // dismisses it. For example, a 20-character message opens the dialog, while a
                // 10-character one is shown as a toast.
                if (cashierBean.getMessage().length() > 15) {
                    Bundle bundle = new Bundle();
                    UserPreferences.setContent(bundle, cashierBean.getMessage());
                    UserPreferences.setRightBtnTextRes(bundle, R.string.paysdk_dialog_confirm);
                    UserPreferences.setRightBtnListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            UserPreferences.dismiss();
                        }
                    });
                    UserPreferences.show(getFragmentManager(), bundle);
                } else {

                    ToastUtil.showMessage(cashierBean.getMessage());
                }


            }
        }
    }
}

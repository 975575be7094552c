/*
 * Collects the phone number to activate with, then sends the user either straight to password
 * setup or to SMS verification. If the space-stripped input equals the "mobileNo" argument, the
 * number is stored as "activateMobileNo" and EppSetPasswordFragment is added. Any other number
 * must pass InputValidator.isPhoneNumber and goes to SmsCheckFragment, added under this class's
 * TAG. The arguments Bundle is handed on as the same object, so later screens read and write it
 * too. A text watcher gates the next button on input length, and the SafeKeyboard is hidden on
 * pause.
 */
package com.mivaro.mobile.rechargepaysdk.pay.activation;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityStateUtil;
import com.mivaro.mobile.paysdk.kernel.utils.EditTextUtil;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.rechargepaysdk.pay.R;
import com.mivaro.mobile.rechargepaysdk.pay.activation.presenter.ActivationPresenter;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseActivity;
import com.mivaro.mobile.rechargepaysdk.pay.base.BaseFragment;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.InputValidator;
import com.mivaro.mobile.rechargepaysdk.pay.common.utils.ResourceUtil;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.ResponseCallback;
import com.mivaro.mobile.rechargepaysdk.pay.common.net.model.CashierBean;
import com.mivaro.mobile.rechargepaysdk.pay.common.view.LoadingDialog2;

public class BindPhoneFragment extends BaseFragment {
    /**
     * Also the tag SmsCheckFragment is added under; that fragment looks it up when its view is
     * destroyed to decide whether to restore this screen's title.
     */
    public static final String TAG = BindPhoneFragment.class.getSimpleName();

    private Button nextButton;
    private EditText phoneEditText;
    private String mobileNo;
    private BaseActivity activity;
    private ActivationPresenter mPresenter;
    private SendCodeCallback sendCodeCallback;
    private SafeKeyboard safeKeyboard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater
                .inflate(R.layout.recharge_fragment_eppbindphone_layout, container, false);
        setHeadTitle(getString(R.string.paysdk_title_bind_phone));
        initTitleView(view);
        initView(view);
        initPresenter();
        return view;
    }

    /**
     * 初始化view
     */
    private void initView(View view) {
        // The cast is needed because addFragment and addFragmentWithTag come from BaseActivity, so
        // the host activity must be one.
        activity = (BaseActivity) getActivity();
        phoneEditText = (EditText) view.findViewById(R.id.epp_phonenumber);
        safeKeyboard = new SafeKeyboard(getActivity(), phoneEditText, 4);
        safeKeyboard.setKeyboardEnabled(true);
        ImageView imageView = (ImageView) view.findViewById(R.id.epp_phonenumber_delete);
        EditTextUtil.bindDeleteIcon(phoneEditText, imageView, 13);
        nextButton = (Button) view.findViewById(R.id.next);

        // The text watcher is attached only further down, so setText here does not run it; the
        // button is enabled by hand for the prefilled number.
        if (getArguments() != null && getArguments().containsKey("mobileNo")) {
            phoneEditText.setText(getArguments().getString("mobileNo"));
            nextButton.setEnabled(true);
        }
        nextButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Spaces are removed anywhere in the text, so a 13-character field holding two
                // spaces yields an 11-character number.
                mobileNo = phoneEditText.getText().toString().trim().replaceAll(" ", "");
                // A number matching the one passed in as "mobileNo" skips SMS verification and
                // goes directly to password setup with that number as "activateMobileNo".
                if (getArguments() != null && mobileNo.equals(getArguments().getString("mobileNo"))) {
                    EppSetPasswordFragment eppSetPasswordFragment = new EppSetPasswordFragment();
                    getArguments().putString("activateMobileNo", mobileNo);
                    eppSetPasswordFragment.setArguments(getArguments());
                    eppSetPasswordFragment.setArguments(getArguments());
                    activity.addFragment(eppSetPasswordFragment, true);
                } else {
                    // Any other number must pass validation before the SMS screen opens; otherwise
                    // only a toast is shown and the user stays here.
                    if (InputValidator.isPhoneNumber(mobileNo)) {
                        openSmsCheck();
                    } else {
                        ToastUtil.showMessage(ResourceUtil.getString(R.string.paysdk_enter_right_phonenumber));
                    }
                }
            }
        });
        phoneEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Counts raw characters including spaces, so the button is enabled at exactly 13
                // and disabled for shorter or longer text.
                if (phoneEditText.getText().length() == 13) {
                    nextButton.setEnabled(true);
                } else {
                    nextButton.setEnabled(false);
                }
            }
        });
    }

    private void initPresenter() {
        mPresenter = new ActivationPresenter();

        sendCodeCallback = new SendCodeCallback();
        mPresenter.setSendSmsCallback(sendCodeCallback);
    }

    /**
     * Requires arguments to be set, because the Bundle is written directly; SmsCheckFragment then
     * reads "activateMobileNo" from this same object.
     */
    private void openSmsCheck() {
        SmsCheckFragment smsCheckFragment = new SmsCheckFragment();
        Bundle bundle = getArguments();
        bundle.putString("activateMobileNo", mobileNo);
        smsCheckFragment.setArguments(bundle);
        // Tagging with this class's TAG lets SmsCheckFragment find this screen later and restore
        // its title.
        activity.addFragmentWithTag(smsCheckFragment, TAG, true);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pending presenter requests are cancelled together with the view so their results are not
        // applied to a torn-down screen.
        if (mPresenter != null)
            mPresenter.cancelRequests();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (safeKeyboard != null) {
            safeKeyboard.hideKeyboard();
        }
    }

    /**
     * Handles the presenter's send-SMS result. The loading dialog is dismissed before the
     * destroyed check so it is never left showing. On success it toasts and opens the SMS screen;
     * on failure it shows the server message only when one is present.
     */
    private class SendCodeCallback implements ResponseCallback<CashierBean> {

        @Override
        public void onResponse(CashierBean cashierBean) {
            LoadingDialog2.getInstance().dismiss();
            if (ActivityStateUtil.isFragmentDestroyed(getActivity(), BindPhoneFragment.this))
                return;
            if (cashierBean.isSuccess()) {
                ToastUtil.showMessage(getString(R.string.paysdk_sms_send_success));
                openSmsCheck();
            } else if (cashierBean.getMessage() != null) {
                ToastUtil.showMessage(cashierBean.getMessage());
            }

        }
    }

}

/*
 * Collects a payment password twice on a secure keypad and, once both entries match, sends an
 * account-activation request. The fragment switches between an entry step and a confirm step
 * through setConfirmMode. onPasswordComplete sends each finished entry either to a weak-password
 * check or to checkPasswordMatch. initParams builds the request from the fragment arguments, and
 * the password and quick-pay flag are added just before CardbinRequester.completeUserInfo runs;
 * its answer arrives in ActivateCallback. Page statistics for the first-step pages are paused
 * before the second-step pages are resumed, and the reverse happens when the flow goes back.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResultCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.NetResponse;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.phone.CardbinRequester;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.view.CustomDialogFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.ActivityUtils;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.pay.common.utils.DisplayUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSecurityEditText;
import com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressDialogManager;

import java.util.HashMap;
import java.util.Map;

/**
 * Sets and confirms the payment password to activate the account.
 */
public class SetPasswordFragment extends BaseFragment implements SecurityPasswordEditText.PasswordCompleteListener {
    /**
     * Passed as the tag when showTitle reports a page pause.
     */
    public static final String TAG = SetPasswordFragment.class.getSimpleName();

    private TextView pwdCheckTip;
    private SecurityPasswordEditText passwordEdit;
    private PayNewSafeKeyboard passwordKeyboard;
    private View noticeLayout;
    private TextView salesDescView;
    private CheckBox jotPayCheck;

    /**
     * True when the next completed entry is the confirmation; only setConfirmMode assigns it.
     */
    private boolean confirmStep;
    private String firstPassword;
    private String confirmPassword;
    private Bundle arguments;
    private CardbinRequester activationController;
    private ActivateCallback activateCallback;
    /**
     * Counts consecutive confirm-step mismatches; it is reset on a match, on the third mismatch,
     * and on resetToFirstStep.
     */
    private int mismatchCount = 0;
    /**
     * Built once in initParams and reused across attempts, so each submit overwrites payPwd and
     * openJotPay rather than adding new entries.
     */
    private Map<String, Object> requestParams;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the first-step page statistics; setConfirmMode(true) pauses these same two names.
        showTitle(true, R.string.sdk_static_pay_fir_activate);
        showTitle(true, R.string.paysdk_static_ebuy_standard_fir_activate);

        View view = inflater.inflate(R.layout.paysdk_fragment_eppsetpassword_layout, container, false);

        setTitle2(getString(R.string.paysdk_activation_title));
        disableClicks(view);
        initViews(view);
        initController();
        return view;
    }

    /**
     * true reports a fragment resume under the resource string; false reports a pause under that
     * string plus TAG.
     */
    private void showTitle(boolean ishow, int resId) {
        if (ishow) {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(resId));
        } else {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(resId), TAG);
        }
    }

    private void initController() {
        activationController = new CardbinRequester();
        activateCallback = new ActivateCallback();
        activationController.setCompleteInfoCallback(activateCallback);
    }

    private void initViews(View root) {
        noticeLayout = root.findViewById(R.id.notice_layout);
        salesDescView = (TextView) root.findViewById(R.id.paysdk_sales_maqruee);
        pwdCheckTip = (TextView) root.findViewById(R.id.paysdk_pwd_check_tip);

        passwordEdit = (SecurityPasswordEditText) root.findViewById(R.id.skd_pwd_set_edit);
        passwordEdit.setListener(this);
        passwordKeyboard = (PayNewSafeKeyboard) root.findViewById(R.id.paysdk_keyboard_setpassword);
        passwordKeyboard.setKeyboardType(3);

        passwordKeyboard.setOnHideListener(new PayNewSafeKeyboard.OnHideListener() {
            @Override
            public void onHide() {
                hideKeyboard();
            }
        });

        passwordKeyboard.setOnClearListener(new PayNewSafeKeyboard.OnClearListener() {
            @Override
            public void onClear() {
                // The keypad's clear key removes only the last entered digit, not the whole entry.
                passwordEdit.deleteLast();
            }
        });

        // The keypad is attached to the inner edit text before initKeyboard so the keyboard has a
        // target when it is set up.
        SdkSecurityEditText pwdSecurityEdit = (SdkSecurityEditText) passwordEdit.getEditText();
        pwdSecurityEdit.setSafeKeyboard(passwordKeyboard);
        pwdSecurityEdit.initKeyboard();
        jotPayCheck = (CheckBox) root.findViewById(R.id.flashing_check);
        // Arguments must be read before setConfirmMode and initParams, which both read leadJotPay
        // and other keys from them.
        arguments = getArguments();
        setConfirmMode(false);
        initParams();
    }

    private void initParams() {
        requestParams = new HashMap<String, Object>();
        requestParams.put("phoneNo", arguments.getString("activateMobileNo"));
        // smsCode falls back to an empty string when no "code" argument is present.
        requestParams.put("smsCode", BundleUtil.getString(arguments, "code", ""));
        requestParams.put("payOrderId", SNPay.getInstance().getPayOrderId());
        // quickAuthId is sent only when it is non-empty, so the key is absent rather than blank
        // otherwise.
        if (!TextUtils.isEmpty(arguments.getString("quickAuthId"))) {
            requestParams.put("quickAuthId", arguments.getString("quickAuthId"));
        }
        if (!TextUtils.isEmpty(arguments.getString("salesDesc"))) {
            noticeLayout.setVisibility(View.VISIBLE);
            salesDescView.setText(arguments.getString("salesDesc"));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // The quick-pay checkbox is shown only when leadJotPay is true; its label is replaced only
        // when jotPayTip is non-empty.
        if (arguments.getBoolean("leadJotPay", false)) {
            if (!TextUtils.isEmpty(arguments.getString("jotPayTip"))) {
                jotPayCheck.setText(arguments.getString("jotPayTip"));
            }
            jotPayCheck.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Confirm mode hides the checkbox, clears the header back listener and swaps the page
     * statistics to the second step. Entry mode restores the listener and shows the checkbox again
     * when leadJotPay is set; callers do the statistics swap for this direction themselves. Both
     * modes clear the current entry.
     */
    public void setConfirmMode(boolean isConfirmMode) {
        if (isConfirmMode) {
            pwdCheckTip.setText(ResourceUtils.getString(R.string.paysdk_mobile_pwd_confirm_inittext));
            jotPayCheck.setVisibility(View.GONE);
            setHeadLeftListener((View.OnClickListener) null);

            showTitle(false, R.string.sdk_static_pay_fir_activate);
            showTitle(false, R.string.paysdk_static_ebuy_standard_fir_activate);
            showTitle(true, R.string.sdk_static_pay_sec_activate);
            showTitle(true, R.string.paysdk_static_ebuy_standard_sec_activate);
        } else {
            pwdCheckTip.setText(ResourceUtils.getString(R.string.paysdk_set_simplepwd_tip));
            if (arguments.getBoolean("leadJotPay", false)) {
                jotPayCheck.setVisibility(View.VISIBLE);
            }
            restoreHeadLeftListener();
        }
        confirmStep = isConfirmMode;
        passwordEdit.clear();
    }

    @Override
    public void onPasswordComplete(String currentPwd) {
        if (confirmStep) {
            confirmPassword = currentPwd;
            checkPasswordMatch();
            if (mismatchCount == 3) {

                hideKeyboard();
                PayCommonUtils.hideKeyboard(getActivity());
            }
        } else {
            if (InputValidator.isWeakPassword(currentPwd)) {
                passwordEdit.clear();
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_set_simplepwd_reg_edit_tip));
            } else {
                firstPassword = currentPwd;
                setConfirmMode(true);
            }
        }
    }

    /**
     * Dismisses the progress dialog before anything else, so the dialog closes even when the
     * fragment is already gone and the method returns early.
     */
    private class ActivateCallback implements ResultCallback<NetResponse> {
        @Override
        public void onResult(NetResponse response) {
            ProgressDialogManager.getInstance().dismiss();
            if (ActivityUtils.isActivityOrFragmentGone(getActivity(), SetPasswordFragment.this)) {
                return;
            }
            // The response code "0000" selects the success path. That path stores the activation
            // state and the user details from the arguments in SNPay, then reports SUCCESS.
            if ("0000".equals(response.getResponseCode())) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_activate_success));
                SNPay.getInstance().setActivated(true);
                SNPay.getInstance().setBindingCellPhone(arguments.getString("mobileNo"));
                SNPay.getInstance().setIdCardNum(arguments.getString("certNo"));
                SNPay.getInstance().setUserName(arguments.getString("cardHolderName"));
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            } else {
                // On any other code, a dialog shows the server message; its left button releases
                // the dialog and still reports SUCCESS.
                Bundle b = new Bundle();
                CustomDialogFragment.putContentRes(b, R.string.paysdk_confrim);
                CustomDialogFragment.putContent(b, response.getResponseMessage());
                CustomDialogFragment.setLeftClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CustomDialogFragment.release();
                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                    }
                });
                CustomDialogFragment.showDialog(getFragmentManager(), b);
            }
        }
    }

    /**
     * Trace of three wrong confirmations: the count goes 0→1, then 1→2, and the third finds 2,
     * resets it to 0 and returns to the entry step, so both passwords must be typed again. A
     * mismatch toast is shown each time.
     */
    private void checkPasswordMatch() {
        if (confirmPassword.equals(firstPassword)) {
            mismatchCount = 0;
            ProgressDialogManager.getInstance().showProgress(getActivity(),
                    ResourceUtils.getString(R.string.paysdk_loading));
            // The confirmed password is sent after passing through PayCommonUtils.md5, never as
            // typed.
            requestParams.put("payPwd", PayCommonUtils.md5(confirmPassword));
            // The checkbox is hidden in confirm mode, but the checked state chosen in the first
            // step is still read here.
            if (jotPayCheck.isChecked()) {
                requestParams.put("openJotPay", "1");
            } else {
                requestParams.put("openJotPay", "0");
            }
            activationController.completeUserInfo(requestParams);
        } else {
            if (mismatchCount == 2) {
                mismatchCount = 0;
                setConfirmMode(false);
                // Mirrors the statistics swap in setConfirmMode(true): the second-step pages are
                // paused and the first-step pages are resumed.
                showTitle(false, R.string.sdk_static_pay_sec_activate);
                showTitle(false, R.string.paysdk_static_ebuy_standard_sec_activate);
                showTitle(true, R.string.sdk_static_pay_fir_activate);
                showTitle(true, R.string.paysdk_static_ebuy_standard_fir_activate);
            } else {
                mismatchCount++;
            }
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_mobile_pwd_dismatch));
        }
        // The entry is cleared after both a match and a mismatch, so the next attempt starts
        // empty.
        passwordEdit.clear();
    }

    private void hideKeyboard() {
        // hide is called only when the keypad is visible.
        if (passwordKeyboard.getVisibility() == View.VISIBLE) {
            passwordKeyboard.hide();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        hideKeyboard();
    }

    @Override
    public void onResume() {
        super.onResume();
        // passwordKeyboard is set to null in onDestroy; this check keeps show from running on a
        // null field.
        if (passwordKeyboard != null) {
            passwordKeyboard.show();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        passwordKeyboard = null;
    }

    /**
     * Returns true when it moved the flow from the confirm step back to the entry step, with the
     * counter and statistics reset as in checkPasswordMatch. Returns false when the fragment was
     * already in the entry step and nothing changed.
     */
    public boolean resetToFirstStep() {
        boolean isReset = true;

        if (confirmStep) {
            mismatchCount = 0;
            setConfirmMode(false);
            showTitle(false, R.string.sdk_static_pay_sec_activate);
            showTitle(false, R.string.paysdk_static_ebuy_standard_sec_activate);
            showTitle(true, R.string.sdk_static_pay_fir_activate);
            showTitle(true, R.string.paysdk_static_ebuy_standard_fir_activate);
        } else {
            isReset = false;
        }
        return isReset;
    }
}

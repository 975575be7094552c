/*
 * Runs the two-step payment-password setup during activation: the user types a password on one
 * secure keyboard, repeats it on a second, and a matching pair is sent with the activation data to
 * a bind requester. The first field's listener rejects simple passwords or moves to the confirm
 * step; the second field's listener stores its value and calls submitPassword, which either sends
 * the request or counts a mismatch. requestParams is filled from the fragment arguments in
 * initParams and extended with password and flag entries just before completeUserInfo.
 * CashierCallback handles the response, and a back press in the confirm step returns to the first
 * step.
 */
package com.mivaro.mobile.paysdk.pay.activation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.KernelConfig;
import com.mivaro.mobile.paysdk.kernel.utils.ActivityUtil;
import com.mivaro.mobile.paysdk.kernel.utils.SafeKeyboardUtil;
import com.mivaro.mobile.paysdk.kernel.utils.StatisticUtil;
import com.mivaro.mobile.paysdk.kernel.utils.net.ResponseCallback;
import com.mivaro.mobile.paysdk.kernel.utils.net.model.CashierBean;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.activation.request.PhoneBindRequester;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.CommonDialog;
import com.mivaro.mobile.paysdk.pay.common.utils.BundleUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PasswordUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayResultUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.view.ProgressView;

import java.util.HashMap;
import java.util.Map;

/**
 * 类的用途：设置密码界面
 */
public class PasswordSetFragment extends BaseFragment {

    /**
     * Read by the PatchProxy.proxy guard at the top of each method in this class. When the proxy
     * reports isSupported, the method returns the proxy's result and skips its own body. The
     * number passed beside it identifies the method to the proxy.
     */
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Passed to StatisticUtil.onFragmentPause by showTip as this page's identifier.
     */
    public static final String TAG = PasswordSetFragment.class.getSimpleName();

    private View noticeLayout;
    private TextView salesMarquee;

    private TextView pwdCheckTip;

    private SecurityPasswordEditText firstPwdEdit;
    private SecurityPasswordEditText secondPwdEdit;
    /**
     * One keyboard per field, so each field's input is held separately. Both are created in
     * onCreate, before bindViews attaches the edit fields to them.
     */
    protected SafeKeyboard2 firstKeyboard;
    protected SafeKeyboard2 secondKeyboard;
    /**
     * Both start true so that onResume shows each keyboard only on the first resume. It clears
     * each flag as it shows that keyboard, so later resumes do not reopen them.
     */
    protected boolean firstKeyboardPending = true;
    protected boolean secondKeyboardPending = true;

    private CheckBox flashingCheck;

    private Bundle arguments;
    private Map<String, Object> requestParams;

    /**
     * True while the second field is visible. switchStep sets it last, and onBackPressed reads it
     * to decide whether to consume the press.
     */
    private boolean confirmStep;
    /**
     * Set from the completion listeners. They are compared directly only when KernelConfig reports
     * plain-password mode.
     */
    private String firstPwd;
    private String secondPwd;

    /**
     * 匹配失败的次数
     */
    private int mismatchCount = 0;

    /**
     * 提交信息
     */
    private PhoneBindRequester presenter;
    /**
     * Created with presenter in initPresenter and registered as its user-info callback, so the
     * completeUserInfo response arrives in onResult.
     */
    private CashierCallback callback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeRedirect, false, 26910, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        // Built here from the activity because bindViews, which runs from onCreateView, calls
        // attachEditText and other setters on both keyboards.
        firstKeyboard = new SafeKeyboard2(getActivity());
        secondKeyboard = new SafeKeyboard2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, changeRedirect, false, 26911, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Reports the first-step page to statistics under two names. switchStep and the back and
        // mismatch paths later pause these and resume the matching second-step names.
        showTip(true, R.string.sdk_static_pay_fir_activate);
        showTip(true, R.string.paysdk_static_ebuy_standard_fir_activate);
        View contentView = inflater.inflate(R.layout.paysdk_fragment_eppsetpassword_layout, container, false);
        setTitle2(getString(R.string.paysdk_activation_title));
        disableClicks(contentView);
        // bindViews also runs switchStep(false) and initParams, so the views, arguments and
        // request map are ready before the presenter exists. The presenter is needed only when a
        // password is submitted.
        bindViews(contentView);
        initPresenter();
        return contentView;
    }

    /**
     * When isFirst is true, records a page resume under the resource string; when false, records a
     * page pause with TAG. The callers pair one pause per name with one resume per name when the
     * step changes.
     */
    private void showTip(boolean isFirst, int returnId) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFirst ? (byte) 1 : (byte) 0), new Integer(returnId)}, this, changeRedirect, false, 26912, new Class[]{boolean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isFirst) {
            StatisticUtil.onFragmentResume(this, ResourceUtils.getString(returnId));
        } else {
            StatisticUtil.onFragmentPause(this, ResourceUtils.getString(returnId), TAG);
        }
    }

    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26913, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        presenter = new PhoneBindRequester();
        callback = new CashierCallback();
        presenter.setUserInfoCallback(callback);
    }

    private void bindViews(View parent) {
        if (PatchProxy.proxy(new Object[]{parent}, this, changeRedirect, false, 26914, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        noticeLayout = parent.findViewById(R.id.notice_layout);
        salesMarquee = (TextView) parent.findViewById(R.id.paysdk_sales_maqruee);

        pwdCheckTip = (TextView) parent.findViewById(R.id.paysdk_pwd_check_tip);

        firstPwdEdit = (SecurityPasswordEditText) parent.findViewById(R.id.skd_pwd_set_edit);
        // A simple password, as judged by firstKeyboard, clears the field and shows a toast, and
        // the screen stays on the first step. Any other password is kept in firstPwd and the
        // screen moves to confirmation.
        firstPwdEdit.setPasswordInputListener(new SecurityPasswordEditText.PasswordInputListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onPasswordComplete(String password) {
                if (PatchProxy.proxy(new Object[]{password}, this, changeRedirect, false, 26924, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (firstKeyboard.isSimplePassword(password)) {
                    firstPwdEdit.clear();
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_set_simplepwd_reg_edit_tip));
                } else {
                    firstPwd = password;
                    switchStep(true);
                }
            }
        });
        // Both keyboards get the same setup: attached to the inner EditText, mode 3 and secure
        // mode on.
        firstKeyboard.attachEditText(firstPwdEdit.getEditText());
        firstKeyboard.setKeyboardMode(3);
        firstKeyboard.setSecureMode(true);
        firstKeyboard.setKeyboardCallback(new PayNewSafeKeyboard.KeyboardCallback() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onKeyboardClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26925, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Once the keyboard closes, updateInput refreshes the password field from its
                // EditText.
                firstPwdEdit.updateInput();
            }
        });

        secondPwdEdit = (SecurityPasswordEditText) parent.findViewById(R.id.skd_pwd_set_edit_two);
        secondPwdEdit.setPasswordInputListener(new SecurityPasswordEditText.PasswordInputListener() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onPasswordComplete(String password) {
                if (PatchProxy.proxy(new Object[]{password}, this, changeRedirect, false, 26926, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A completed second entry is submitted at once; there is no separate confirm
                // button.
                secondPwd = password;
                submitPassword();

                if (mismatchCount == 3) {
                    hideKeyboards();
                    PasswordUtil.onMismatchLimit(getActivity());
                }
            }
        });
        secondKeyboard.attachEditText(secondPwdEdit.getEditText());
        secondKeyboard.setKeyboardMode(3);
        secondKeyboard.setSecureMode(true);
        secondKeyboard.setKeyboardCallback(new PayNewSafeKeyboard.KeyboardCallback() {
            public static ChangeQuickRedirect changeRedirect;

            @Override
            public void onKeyboardClosed() {
                if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26927, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                secondPwdEdit.updateInput();
            }
        });

        flashingCheck = (CheckBox) parent.findViewById(R.id.flashing_check);

        // Must run before switchStep(false) and initParams, because both read arguments.
        arguments = getArguments();

        // Starts on the first step: shows the first keyboard, clears both fields and sets the
        // first-step hint.
        switchStep(false);
        initParams();
    }

    private void initParams() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26915, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Rebuilt each time bindViews runs. smsCode defaults to "" when "code" is absent. The
        // quickAuth pair is added only when quickAuthId is non-empty, and quickAuthType is then
        // copied as it is, even if it is empty.
        requestParams = new HashMap<>();
        requestParams.put("phoneNo", arguments.getString("activateMobileNo"));
        requestParams.put("smsCode", BundleUtil.getString(arguments, "code", ""));
        requestParams.put("payOrderId", SNPay.getInstance().getPayOrderId());
        if (!TextUtils.isEmpty(arguments.getString("quickAuthId"))) {
            requestParams.put("quickAuthId", arguments.getString("quickAuthId"));
            requestParams.put("quickAuthType", arguments.getString("quickAuthType"));
        }
        // The notice bar is shown with the sales text only when salesDesc is non-empty; otherwise
        // it is GONE.
        if (!TextUtils.isEmpty(arguments.getString("salesDesc"))) {
            noticeLayout.setVisibility(View.VISIBLE);
            salesMarquee.setText(arguments.getString("salesDesc"));
        } else {
            noticeLayout.setVisibility(View.GONE);
        }
        // The checkbox appears only when leadJotPay is true. A non-empty jotPayTip replaces its
        // label; otherwise the layout's own text stays.
        if (arguments.getBoolean("leadJotPay", false)) {
            if (!TextUtils.isEmpty(arguments.getString("jotPayTip"))) {
                flashingCheck.setText(arguments.getString("jotPayTip"));
            }
            flashingCheck.setVisibility(View.VISIBLE);
        }
    }

    public void switchStep(boolean isConfirmStep) {
        if (PatchProxy.proxy(new Object[]{new Byte(isConfirmStep ? (byte) 1 : (byte) 0)}, this, changeRedirect, false, 26916, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // The first field is hidden but not cleared here. In keyboard mode, isSamePassword still
        // needs its content until submitPassword clears both fields. The first keyboard is hidden
        // before the second is shown, the checkbox is hidden, and the head-left listener is set to
        // null for this step.
        if (isConfirmStep) {
            firstPwdEdit.setVisibility(View.GONE);
            secondPwdEdit.setVisibility(View.VISIBLE);
            firstKeyboard.hideKeyboard();
            secondKeyboard.show();
            pwdCheckTip.setText(ResourceUtils.getString(R.string.paysdk_mobile_pwd_confirm_inittext));
            flashingCheck.setVisibility(View.GONE);
            setHeadLeftListener((View.OnClickListener) null);
            showTip(false, R.string.sdk_static_pay_fir_activate);
            showTip(false, R.string.paysdk_static_ebuy_standard_fir_activate);
            showTip(true, R.string.sdk_static_pay_sec_activate);
            showTip(true, R.string.paysdk_static_ebuy_standard_sec_activate);
        } else {
            // Returning to the first step clears both fields, so the user must re-enter both
            // passwords. The checkbox comes back only under leadJotPay, and the head-left listener
            // is restored.
            firstPwdEdit.setVisibility(View.VISIBLE);
            secondPwdEdit.setVisibility(View.GONE);
            secondKeyboard.hideKeyboard();
            firstKeyboard.show();
            firstPwdEdit.clear();
            secondPwdEdit.clear();
            pwdCheckTip.setText(ResourceUtils.getString(R.string.paysdk_set_simplepwd_tip));
            if (arguments.getBoolean("leadJotPay", false)) {
                flashingCheck.setVisibility(View.VISIBLE);
            }
            restoreHeadLeftListener();
        }
        confirmStep = isConfirmStep;
    }

    public boolean isPasswordMatch() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26917, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // In plain mode the two stored strings are compared, with secondPwd as the receiver; it
        // has just been set by the second listener. Otherwise firstKeyboard compares the contents
        // of the two edit fields.
        return KernelConfig.getInstance().isPlainPassword() ?
                secondPwd.equals(firstPwd) :
                firstKeyboard.isSamePassword(firstPwdEdit, secondPwdEdit);
    }

    private void submitPassword() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26918, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // On a match the count resets and a progress view is shown; onResult dismisses it. Plain
        // mode sends PasswordUtil.encrypt of the password. In the other mode, secondPwd is sent as
        // delivered by the edit field.
        if (isPasswordMatch()) {
            mismatchCount = 0;

            ProgressView.getInstance().showProgress(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));

            if (KernelConfig.getInstance().isPlainPassword()) {
                requestParams.put("payPwd", PasswordUtil.encrypt(secondPwd));
            } else {
                requestParams.put("payPwd", secondPwd);
            }

            // openJotPay is always sent as "1" or "0". A hidden checkbox that was never ticked
            // yields "0".
            if (flashingCheck.isChecked()) {
                requestParams.put("openJotPay", "1");
            } else {
                requestParams.put("openJotPay", "0");
            }
            requestParams.put("supportSecurityKeyboard", SafeKeyboardUtil.getSupportSecurityKeyboard());
            presenter.completeUserInfo(requestParams);

            // The fields are cleared only after the map already holds payPwd, so the request is
            // unaffected.
            firstPwdEdit.clear();
            secondPwdEdit.clear();
        } else {

            // Trace of mismatches in a row: the first raises the count from 0 to 1, the second
            // from 1 to 2, and the third sees 2, resets it to 0 and returns to the first step with
            // the statistics pages swapped back. Every mismatch shows the toast and clears only
            // the second field.
            if (mismatchCount == 2) {
                mismatchCount = 0;
                switchStep(false);
                showTip(false, R.string.sdk_static_pay_sec_activate);
                showTip(false, R.string.paysdk_static_ebuy_standard_sec_activate);
                showTip(true, R.string.sdk_static_pay_fir_activate);
                showTip(true, R.string.paysdk_static_ebuy_standard_fir_activate);
            } else {
                mismatchCount++;
            }

            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_mobile_pwd_dismatch));
            secondPwdEdit.clear();
        }
    }

    /**
     * Null checks let this run even if onCreate's keyboards were never built.
     */
    private void hideKeyboards() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (firstKeyboard != null) {
            firstKeyboard.hideKeyboard();
        }
        if (secondKeyboard != null) {
            secondKeyboard.hideKeyboard();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26920, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both keyboards are hidden whenever the fragment pauses. onResume reopens them only while
        // their pending flags are still set.
        super.onPause();
        hideKeyboards();
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        if (firstKeyboard != null && firstKeyboardPending) {
            firstKeyboardPending = false;
            firstKeyboard.show();
        }
        if (secondKeyboard != null && secondKeyboardPending) {
            secondKeyboardPending = false;
            secondKeyboard.show();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26922, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
    }

    /**
     * Returns true when the press is consumed. In the confirm step it does the same reset as a
     * third mismatch: count to 0, first step, and statistics swapped back. On the first step it
     * returns false.
     */
    public boolean onBackPressed() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 26923, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else if (confirmStep) {
            mismatchCount = 0;
            switchStep(false);
            showTip(false, R.string.sdk_static_pay_sec_activate);
            showTip(false, R.string.paysdk_static_ebuy_standard_sec_activate);
            showTip(true, R.string.sdk_static_pay_fir_activate);
            showTip(true, R.string.paysdk_static_ebuy_standard_fir_activate);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Receives the completeUserInfo response on behalf of the enclosing fragment and reads its
     * arguments and fragment manager.
     */
    private class CashierCallback implements ResponseCallback<CashierBean> {
        public static ChangeQuickRedirect changeRedirect;

        @Override
        public void onResult(CashierBean result) {
            if (PatchProxy.proxy(new Object[]{result}, this, changeRedirect, false, 26928, new Class[]{CashierBean.class}, Void.TYPE).isSupported) {
                return;
            }
            // The progress view is dismissed before the gone check, so it closes even when the
            // fragment can no longer be updated.
            ProgressView.getInstance().dismiss();

            // Stops here when the activity or fragment is gone, before any toast, SNPay update or
            // dialog that would need them.
            if (ActivityUtil.isActivityOrFragmentGone(getActivity(), PasswordSetFragment.this)) {
                return;
            }
            // Response code "0000" takes the success branch: a toast, then SNPay is marked
            // activated and given the phone, ID number and holder name from arguments, before the
            // result is notified.
            if ("0000".equals(result.getResponseCode())) {
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_activate_success));

                SNPay.getInstance().setActivated(true);
                SNPay.getInstance().setBindingCellPhone(arguments.getString("mobileNo"));
                SNPay.getInstance().setIdCardNum(arguments.getString("certNo"));
                SNPay.getInstance().setUserName(arguments.getString("cardHolderName"));
                PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
            } else {
                // Any other code shows a dialog with the server's message and a confirm button.
                // Pressing confirm dismisses the dialog and then notifies the SDK result.
                Bundle params = new Bundle();
                CommonDialog.setConfirmText(params, R.string.paysdk_confrim);
                CommonDialog.setContent(params, result.getResponseMsg());
                CommonDialog.setConfirmListener(new View.OnClickListener() {
                    public static ChangeQuickRedirect changeRedirect;

                    @Override
                    public void onClick(View v) {
                        if (PatchProxy.proxy(new Object[]{v}, this, changeRedirect, false, 26929, new Class[]{View.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        CommonDialog.dismiss();
                        PayResultUtils.notifyResult(SNPay.SDKResult.SUCCESS);
                    }
                });
                CommonDialog.show(getFragmentManager(), params);
            }
        }

    }
}

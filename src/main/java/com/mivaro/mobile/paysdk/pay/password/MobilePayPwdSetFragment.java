/*
 * Runs a two-step simple-password setup. The first field rejects passwords that firstKeyboard
 * judges simple; an accepted one is stored and confirm mode begins, showing the second field and
 * keyboard. The second entry is compared with the first. A match puts the password, encrypted when
 * the config enables encryption, into the arguments and passes them to
 * SimplePwdActivation.registerSimplePwd. The third straight mismatch, or back in confirm mode,
 * returns to the first step. showTip records page statistics events for whichever step is shown,
 * and isConfirmMode tells the key and resume handlers which step is active.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.config.ConfigManager;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.kernel.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard2;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.pay.common.utils.CountDownHelper;

import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.password.activation.SimplePwdActivation;

public class MobilePayPwdSetFragment extends BaseFragment {
    public static final String TAG = MobilePayPwdSetFragment.class.getSimpleName();
    private View rootView;
    private TextView titleText;
    private SecurityPasswordEditText firstPwdEdit;
    private SecurityPasswordEditText secondPwdEdit;
    protected SafeKeyboard2 firstKeyboard;
    protected SafeKeyboard2 secondKeyboard;
    protected boolean firstKeyboardShown = true;
    protected boolean secondKeyboardShown = true;

    private boolean isConfirmMode;
    private String firstPwd, secondPwd;
    /**
     * The count is static, so all instances share it and it outlives this fragment; a match, the
     * third mismatch and back in confirm mode each reset it to 0.
     */
    private static int mismatchCount=0;
    private CountDownHelper countDown;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The keyboards are created here, before onCreateView attaches them in initViews.
        firstKeyboard = new SafeKeyboard2(getActivity());
        secondKeyboard = new SafeKeyboard2(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Records the statistics start for the first step before the view exists; initViews'
        // setConfirmMode(false) does not record it.
        showTip(true, R.string.sdk_static_pay_fir_pwdguide);
        rootView = inflater.inflate(R.layout.paysdk_mobile_pwd_input, null);
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(ResourceUtils.getString(R.string.paysdk_mobile_pwd_title_setting));
        ((MobilePayPwdActivity) getActivity()).hideHeadRightBtn();
        disableClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        titleText = (TextView) rootView.findViewById(R.id.paysdk_pwd_set_tv);
        firstPwdEdit = (SecurityPasswordEditText) rootView.findViewById(R.id.skd_pwd_set_edit);
        firstPwdEdit.setOnInputCompleteListener(new SecurityPasswordEditText.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String password) {
                // A simple password clears the field and keeps the user on the first step.
                if (firstKeyboard.isSimplePassword(password)) {
                    firstPwdEdit.clear();
                    ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_set_simplepwd_reg_edit_tip));
                } else {
                    firstPwd = password;
                    setConfirmMode(true);
                }
            }
        });
        firstKeyboard.attachEditText(firstPwdEdit.getEditText());
        firstKeyboard.setKeyboardType(3);
        firstKeyboard.setSecureMode(true);
        firstKeyboard.setOnKeyboardActionListener(new PayNewSafeKeyboard.OnKeyboardActionListener() {
            @Override
            public void onKeyboardAction() {
                firstPwdEdit.updateInput();
            }
        });

        secondPwdEdit = (SecurityPasswordEditText) rootView.findViewById(R.id.skd_pwd_set_edit_two);
        secondPwdEdit.setOnInputCompleteListener(new SecurityPasswordEditText.OnInputCompleteListener() {
            @Override
            public void onInputComplete(String password) {
                // secondPwd must be set before submitPassword, because the encrypted-mode
                // comparison reads both stored strings.
                secondPwd = password;
                submitPassword();
                if(mismatchCount==3){
                    hideKeyboards();
                    PayCommonUtils.hideKeyboard(getActivity());
                }
            }
        });
        secondKeyboard.attachEditText(secondPwdEdit.getEditText());
        secondKeyboard.setKeyboardType(3);
        secondKeyboard.setSecureMode(true);
        secondKeyboard.setOnKeyboardActionListener(new PayNewSafeKeyboard.OnKeyboardActionListener() {
            @Override
            public void onKeyboardAction() {
                secondPwdEdit.updateInput();
            }
        });
        // Starts on the first step; this also clears both fields.
        setConfirmMode(false);
    }

    /**
     * In confirm mode the statistics move from the first guide to the second. The false branch
     * records no statistics, so callers that return to step one record them themselves.
     */
    public void setConfirmMode(boolean confirmMode) {
        if (confirmMode) {
            firstPwdEdit.setVisibility(View.GONE);
            secondPwdEdit.setVisibility(View.VISIBLE);
            firstKeyboard.hideKeyboard();
            secondKeyboard.show();
            titleText.setText(ResourceUtils.getString(R.string.paysdk_mobile_pwd_confirm_inittext));
            showTip(false, R.string.sdk_static_pay_fir_pwdguide);
            showTip(true, R.string.sdk_static_pay_sec_pwdguide);
        }else{
            firstPwdEdit.setVisibility(View.VISIBLE);
            secondPwdEdit.setVisibility(View.GONE);
            secondKeyboard.hideKeyboard();
            firstKeyboard.show();
            // Both fields are cleared so going back to step one always starts empty.
            firstPwdEdit.clear();
            secondPwdEdit.clear();
            titleText.setText(ResourceUtils.getString(R.string.paysdk_mobile_pwd_inittext));
        }
        // The flag is set last; handleKeyDown and onResume read it.
        this.isConfirmMode = confirmMode;
    }

    /**
     * start=true records a resume event under the guide string; false records a pause event under
     * that string and TAG.
     */
    private void showTip(boolean start, final int resourceId) {
        if (start) {
            PageStatistics.onFragmentResume(this, ResourceUtils.getString(resourceId));
        } else {
            PageStatistics.onFragmentPause(this, ResourceUtils.getString(resourceId), TAG);
        }
    }

    public boolean isPasswordMatched() {
        boolean result = false;
        // With encryption on, the stored plain strings are compared; otherwise the keyboard
        // compares the two edit views' contents.
        if (ConfigManager.getInstance().isEncryptEnabled()) {
            result = secondPwd.equals(firstPwd);
        } else {
            result = firstKeyboard.isSamePassword(firstPwdEdit, secondPwdEdit);
        }
        return result;
    }

    private void submitPassword() {
        if (isPasswordMatched()) {
            mismatchCount=0;
            //success
            Bundle bundle = getArguments();
            SimplePwdActivation safeActivate = new SimplePwdActivation();
            if(ConfigManager.getInstance().isEncryptEnabled()){
                bundle.putString("paymentSimplepwd", PayCommonUtils.encryptPassword(secondPwd));
            }else{
                bundle.putString("paymentSimplepwd", secondPwd);
            }

            safeActivate.registerSimplePwd(bundle, this);
            // Both fields are cleared after the password is handed off.
            firstPwdEdit.clear();
            secondPwdEdit.clear();
        } else {
            // Starting from 0, mismatches one and two raise the count to 1 and 2. The third finds
            // 2, resets it to 0 and returns to step one.
            if(mismatchCount==2){
                mismatchCount=0;
                setConfirmMode(false);
                showTip(false, R.string.sdk_static_pay_sec_pwdguide);
                showTip(true, R.string.sdk_static_pay_fir_pwdguide);
            }else{
                mismatchCount++;
            }
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_mobile_pwd_dismatch));
            // Only the confirmation field is cleared, so firstPwd is kept for another try; on the
            // third mismatch setConfirmMode(false) has already cleared both.
            secondPwdEdit.clear();
        }
    }

    /**
     * Back always hides both keyboards. Only in confirm mode does it consume the key and return to
     * step one; on the first step it returns false so the activity handles back.
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboards();
            if (isConfirmMode) {
                mismatchCount = 0;
                setConfirmMode(false);
                showTip(false, R.string.sdk_static_pay_sec_pwdguide);
                showTip(true, R.string.sdk_static_pay_fir_pwdguide);
                result = true;
            }
        }
        return result;
    }

    @Override
    public void onDestroy() {
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Keyboards are hidden on every pause; onResume shows them again only on the first resume.
        hideKeyboards();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flags start true and are cleared here, so the current step's keyboard is shown
        // automatically only on the first resume. Later resumes leave them hidden after onPause.
        if (firstKeyboard != null && firstKeyboardShown) {
            firstKeyboardShown = false;
            firstKeyboard.show();
        }
        if (secondKeyboard != null && secondKeyboardShown) {
            secondKeyboardShown = false;
            // The second keyboard is shown on the first resume only if the fragment is already in
            // confirm mode.
            if (isConfirmMode) secondKeyboard.show();
        }
    }

    private void hideKeyboards() {
        if (firstKeyboard != null) firstKeyboard.hideKeyboard();
        if (secondKeyboard != null) secondKeyboard.hideKeyboard();
    }
}

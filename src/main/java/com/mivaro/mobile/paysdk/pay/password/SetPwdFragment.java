/*
 * Collects a new simple payment password in two steps on a secure keyboard. The first entry must
 * pass InputValidator's weak-password check, and the same code must then be typed again before
 * PasswordFlow registers it. The isConfirming flag picks which step onPasswordFinished handles,
 * and updateTitle moves between steps while clearing the input. Page statistics are paired, so one
 * guide page is paused whenever the other resumes. Mismatches are counted in a static field shared
 * by every instance.
 */
package com.mivaro.mobile.paysdk.pay.password;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.PageStatistics;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.common.BaseFragment;
import com.mivaro.mobile.paysdk.kernel.utils.InputValidator;
import com.mivaro.mobile.paysdk.pay.common.utils.DisplayUtil;
import com.mivaro.mobile.paysdk.pay.common.utils.PayCommonUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.SoftInputDelayTimer;
import com.mivaro.mobile.paysdk.pay.common.utils.safekeyboard.PayNewSafeKeyboard;
import com.mivaro.mobile.paysdk.pay.common.view.SdkSecurityEditText;
import com.mivaro.mobile.paysdk.pay.common.view.SecurityPasswordEditText;
import com.mivaro.mobile.paysdk.pay.password.request.PasswordFlow;

public class SetPwdFragment extends BaseFragment implements SecurityPasswordEditText.OnPasswordFinishedListener {
    public static final String TAG = SetPwdFragment.class.getSimpleName();
    private View rootView;
    private TextView tipText;
    private SecurityPasswordEditText passwordEdit;
    private PayNewSafeKeyboard keyboard;

    private boolean isConfirming;
    private String  firstPassword;
    private String  confirmPassword;
    private SoftInputDelayTimer timer;
    /**
     * Counts confirm entries that failed in a row; checkPassword returns to the first step on the
     * third mismatch and sets it back to zero.
     */
    private static int mismatchCount = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Marks the first-entry guide page as resumed for statistics; updateTitle(true) pauses it
        // when the confirm step begins.
        showTip(true, R.string.sdk_static_pay_fir_pwdguide);
       rootView = inflater.inflate(R.layout.paysdk_mobile_pwd_input, null);
        ((MobilePayPwdActivity) getActivity()).setHeadTitle(
                ResourceUtils.getString(R.string.paysdk_mobile_pwd_title_setting));
        ((MobilePayPwdActivity) getActivity()).hideHeadRightBtn();
        disableClicks(rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        tipText = (TextView) rootView.findViewById(R.id.paysdk_pwd_set_tv);
        passwordEdit = (SecurityPasswordEditText) rootView.findViewById(R.id.skd_pwd_set_edit);
        passwordEdit.setOnPasswordFinishedListener(this);
        keyboard = (PayNewSafeKeyboard) rootView.findViewById(R.id.paysdk_keyboard_setpassword);
        keyboard.setKeyboardType(3);
        keyboard.setOnHideListener(new PayNewSafeKeyboard.OnHideListener() {
            @Override
            public void onHide() {
                hideKeyboard();
            }
        });
        keyboard.setOnClearListener(new PayNewSafeKeyboard.OnClearListener() {
            @Override
            public void onClear() {
                passwordEdit.clear();
            }
        });
        SdkSecurityEditText setEdit = (SdkSecurityEditText) passwordEdit
                .getEditText();
        // The inner edit text is bound to the secure keyboard and shows it at once; the hide and
        // clear listeners above act on the same pair.
        setEdit.bindKeyboard(keyboard);
        setEdit.showKeyboard();
        updateTitle(false);
    }

    /**
     * Switches between the first-entry (false) and confirm (true) steps. Only the confirm
     * direction swaps the statistics pages here, so callers going back swap them themselves, as
     * checkPassword and onBackKey do.
     */
    public void updateTitle(boolean confirm) {
        if (confirm) {
            tipText.setText(ResourceUtils.getString(R.string.paysdk_mobile_pwd_confirm_inittext));
            showTip(false, R.string.sdk_static_pay_fir_pwdguide);
            showTip(true, R.string.sdk_static_pay_sec_pwdguide);
        } else {
            tipText.setText(ResourceUtils.getString(R.string.paysdk_mobile_pwd_inittext));
        }
        this.isConfirming = confirm;
        passwordEdit.clear();
    }

    private void showTip(boolean isEnter, int channel) {
        if (isEnter) {
            PageStatistics.onPageResume(getActivity(), ResourceUtils.getString(channel));
        } else {
            PageStatistics.onPagePause(getActivity(), ResourceUtils.getString(channel),TAG);
        }
    }

    /**
     * Called when all digits are entered. In the first step a weak code is cleared with a toast
     * and the user stays on that step; otherwise the code is kept and the confirm step starts.
     */
    @Override
    public void onPasswordFinished(String password) {
        if (isConfirming) {
            confirmPassword = password;
            checkPassword();
            if (mismatchCount == 3){
                hideKeyboard();
                PayCommonUtils.hideKeyboard(getActivity());
            }
        } else {
            if (InputValidator.isWeakPassword(password)) {
                passwordEdit.clear();
                ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_set_simplepwd_reg_edit_tip));
            } else {
                firstPassword = password;
                updateTitle(true);
            }
        }
    }

    /**
     * Wrong confirm entries take mismatchCount from 0 to 1 and then from 1 to 2; the third finds
     * 2, resets it to 0 and sends the user back to first entry, and every mismatch shows the
     * toast. A match resets the counter, puts the encrypted password into the fragment's arguments
     * under paymentSimplepwd and hands them to PasswordFlow with this fragment as host.
     */
    private void checkPassword() {
        if (confirmPassword.equals(firstPassword)) {
            mismatchCount = 0;
            Bundle bundle = getArguments();
            PasswordFlow passwordFlow = new PasswordFlow();
            bundle.putString("paymentSimplepwd", PayCommonUtils.encryptPassword(confirmPassword));
            passwordFlow.registerPassword(bundle, this);
        } else {
            if (mismatchCount == 2) {
                mismatchCount = 0;
                updateTitle(false);
                showTip(false, R.string.sdk_static_pay_sec_pwdguide);
                showTip(true, R.string.sdk_static_pay_fir_pwdguide);
            } else {
                mismatchCount++;
            }
            ToastUtil.showMessage(ResourceUtils.getString(R.string.paysdk_mobile_pwd_dismatch));
        }
        passwordEdit.clear();
    }

    /**
     * In the confirm step, back returns to first entry, resets the mismatch count, swaps the
     * statistics pages and returns true. In the first step it only hides the keyboard and returns
     * false.
     */
    public boolean onBackKey(int keyCode, KeyEvent event) {
        boolean isCovered = false;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            hideKeyboard();
            if (isConfirming){
                mismatchCount = 0;
                updateTitle(false);
                showTip(false, R.string.sdk_static_pay_sec_pwdguide);
                showTip(true, R.string.sdk_static_pay_fir_pwdguide);
                isCovered =  true;
            }
        }
        return isCovered;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        keyboard = null;
        super.onDestroy();
    }

    /**
     * The keyboard is hidden on pause and shown again on resume; the null check in onResume covers
     * the reference cleared in onDestroy.
     */
    @Override
    public void onPause() {
        hideKeyboard();
        super.onPause();
    }

    @Override
    public void onResume() {
        if (keyboard != null) {
            keyboard.show();
        }
        super.onResume();
    }


    /**
     * Hides only when visible, so repeated calls from pause, back and the hide listener do nothing
     * extra.
     */
    private void hideKeyboard() {
        if (keyboard.getVisibility() == View.VISIBLE) {
            keyboard.hide();
        }
    }
}

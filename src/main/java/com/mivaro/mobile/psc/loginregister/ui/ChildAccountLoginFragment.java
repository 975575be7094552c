/*
 * Drives a sub-account login screen with three text fields (company code, account, password) and a
 * switch that shows or masks the password. The login button is enabled only while all three fields
 * are non-empty. Pressing it clears cookies, encodes the password and passes the values plus the
 * device id to the presenter. The outcome arrives through onLoginSuccess or onLoginFailed. Success
 * saves the login info and runs an upgrade check; when the check finishes, the stored bind flag
 * decides between the account-binding page and the home page, and the hosting activity is
 * finished.
 */
package com.mivaro.mobile.psc.loginregister.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import com.mivaro.mobile.ebuy.snsdk.net.SuningCaller;
import com.mivaro.mobile.psc.BaseFragment;
import com.mivaro.mobile.psc.PscPageNavigator;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.accountbind.ui.AccountBind1Activity;
import com.mivaro.mobile.psc.base.upgrade.checker.UpgradeChecker;
import com.mivaro.mobile.psc.common.authority.AuthorityPreferences;
import com.mivaro.mobile.psc.common.presenter.FragmentPresenter;
import com.mivaro.mobile.psc.common.net.ErrorToaster;
import com.mivaro.mobile.psc.common.tracking.TrackingCodes;
import com.mivaro.mobile.psc.common.utils.StatisticsToolsUtil;
import com.mivaro.mobile.psc.loginregister.util.LoginPrefs;
import com.mivaro.mobile.psc.loginregister.util.LoginSessionManager;
import com.mivaro.mobile.lsy.login.bean.LoginResponseBean;
import com.mivaro.mobile.psc.loginregister.config.ErrorCodes;
import com.mivaro.mobile.psc.loginregister.custom.DelImgView;
import com.mivaro.mobile.psc.loginregister.custom.slidingbutton.SwitchButtonView;
import com.mivaro.mobile.psc.loginregister.event.SrcUserEvent;
import com.mivaro.mobile.psc.loginregister.presenter.ChildAccountLoginPresenter;
import com.mivaro.mobile.psc.loginregister.utils.PasswordUtils;
import com.mivaro.mobile.psc.loginregister.view.ChildAccountLoginView;
import com.mivaro.service.ebuy.service.base.event.EventBusProvider;

/**
 *
 * 子账号登录页面
 */

public class ChildAccountLoginFragment extends BaseFragment implements View.OnClickListener, ChildAccountLoginView {
    /**
     * Assigned from getActivity() in onCreateView and later used to build the binding Intent, so
     * it is null until the view has been created.
     */
    private Context context;
    private EditText codeInput;
    private EditText accountInput;
    private EditText passwordInput;
    /**
     * Captured in submitLogin; after that call, password holds the encoded form, which is also
     * what gets saved and passed to the binding page.
     */
    private String code;
    private String account;
    private String password;
    private SwitchButtonView passwordShowSwitch;
    private Button loginButton;



    @Override
    public FragmentPresenter createPresenter() {
        // Delegates to newPresenter, which builds a ChildAccountLoginPresenter bound to this view;
        // submitLogin casts the base presenter field back to that type, so both places must agree
        // on the presenter class.
        return newPresenter();
    }

    public ChildAccountLoginPresenter newPresenter() {
        return new ChildAccountLoginPresenter(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.fragment_child_account_login, container, false);
        // bindViews must run before setListeners, because the listeners dereference the fields it
        // assigns.
        bindViews(view);
        setListeners();
        return view;
    }

    private void setListeners() {
        // Each of the three watchers recomputes the button state from all three fields, reading
        // its own field from the Editable and the other two from the views. For example, code
        // "A1", account "u" and an empty password leave the button disabled until one password
        // character is typed.
        codeInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isCodeFilled = s.length() > 0;
                boolean isAccountFilled = accountInput.getText().toString().length() > 0;
                boolean isPasswordFilled = passwordInput.getText().toString().length() > 0;
                if(isCodeFilled && isAccountFilled && isPasswordFilled){
                    loginButton.setEnabled(true);
                }else {
                    loginButton.setEnabled(false);
                }
            }
        });
        accountInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isCodeFilled = codeInput.getText().toString().length() > 0;
                boolean isAccountFilled = s.length() > 0;
                boolean isPasswordFilled =  passwordInput.getText().toString().length() > 0;
                if(isCodeFilled && isAccountFilled && isPasswordFilled){
                    loginButton.setEnabled(true);
                }else {
                    loginButton.setEnabled(false);
                }
            }

        });
        passwordInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                boolean isCodeFilled = codeInput.getText().toString().length() > 0;
                boolean isAccountFilled = accountInput.getText().toString().length() > 0;
                boolean isPasswordFilled =  s.length() > 0;
                if(isCodeFilled && isAccountFilled && isPasswordFilled){
                    loginButton.setEnabled(true);
                }else {
                    loginButton.setEnabled(false);
                }
            }

        });
        passwordShowSwitch.setOnSwitchChangeListener(new SwitchButtonView.OnSwitchChangeListener() {
            @Override
            public void onSwitchChanged(boolean isOn) {
                // When on, HideReturnsTransformationMethod shows the password as plain text; when
                // off, PasswordTransformationMethod masks it.
                if (isOn) {
                    passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Places the cursor at the end of the text after the transformation method is
                // swapped.
                passwordInput.setSelection(passwordInput.getText().length());
            }
        });
    }

    private void bindViews(View view){
        codeInput = (EditText) view.findViewById(R.id.et_code);
        accountInput = (EditText) view.findViewById(R.id.et_account);
        passwordInput = (EditText) view.findViewById(R.id.et_psd);
        // Each DelImgView is tied to exactly one field through bindEditText.
        DelImgView imgDeleteCode = (DelImgView) view.findViewById(R.id.img_delete1);
        imgDeleteCode.bindEditText(codeInput);
        DelImgView imgDeleteAccount = (DelImgView)view.findViewById(R.id.img_delete2);
        imgDeleteAccount.bindEditText(accountInput);
        DelImgView imgDeletePassword = (DelImgView)view.findViewById(R.id.img_delete_password);
        imgDeletePassword.bindEditText(passwordInput);
        passwordShowSwitch = (SwitchButtonView)view.findViewById(R.id.ll_login_password_show);
        loginButton = (Button) view.findViewById(R.id.btn_login);
        // The saved account number is filled in here, before setListeners attaches the watchers,
        // so this setText does not change the login button's state; the button keeps whatever
        // state the layout gives it.
        accountInput.setText(LoginPrefs.getChildAcctNo());
        loginButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_login:
                StatisticsToolsUtil.setClickEvent(TrackingCodes.LOGIN_CLICK[1], TrackingCodes.LOGIN_CLICK[0]);
                // Cookies held by the caller singleton are removed before submitLogin sends the
                // new request.
                SuningCaller.getInstance().removeAllCookies();
                submitLogin();
                break;
            default:
                break;
        }

    }

    private void submitLogin() {
        code = codeInput.getText().toString();
        account = accountInput.getText().toString();
        password = passwordInput.getText().toString();
        // The plain password read from the field is overwritten by PasswordUtils.encode, so only
        // the encoded value reaches the presenter, the saved session and the binding page.
        password = PasswordUtils.encode(password);
        ((ChildAccountLoginPresenter) presenter).login(account,password,getDeviceInfo().deviceId,code);
    }

    @Override
    public void onLoginSuccess(LoginResponseBean.DataBean dataBean) {
       // The loading indicator stays up until onCheckFinished hides it, covering both the save and
       // the upgrade check.
       showLoading();
       // Persists the response data together with the account, the encoded password and the
       // company code taken at submit time.
       LoginSessionManager.saveLoginInfoWithCompany(dataBean,account,password,code);
        UpgradeChecker upgradeChecker = new UpgradeChecker(getActivity(), true, new
                UpgradeChecker.UpgradeListener() {
                    @Override
                    public void onUpgradeResult(boolean b) {

                    }

                    @Override
                    public void onCheckFinished(boolean b) {
                        // A true result only records that the update dialog should be shown; no
                        // navigation depends on it.
                        if (b) {
                            AuthorityPreferences.setShowUpdateDialog(true);
                        }
                        hideLoading();
                        // SrcUserEvent(0) is posted to the event bus before navigation, on every
                        // finished check.
                        EventBusProvider.postEvent(new SrcUserEvent(0));
                        // Bind flag "0" opens the binding activity with the three login values as
                        // extras, and "1" opens the home page. Any other value, including null,
                        // opens nothing, yet the activity is still finished below.
                        if ("0".equals(LoginPrefs.getBindFlag())) {
                            Intent intent = new Intent(context, AccountBind1Activity.class);
                            intent.putExtra("child_account", account);
                            intent.putExtra("child_account_password", password);
                            intent.putExtra("child_account_company_code", code);
                            startActivity(intent);
                        }else if ("1".equals(LoginPrefs.getBindFlag())){
                            PscPageNavigator pscNavigator = new PscPageNavigator(getActivity());
                            pscNavigator.openHome();
                        }
                       getActivity().finish();
                    }
                });
                upgradeChecker.check();
    }

    @Override
    public void onLoginFailed(final String code, final String message) {
        // The account flag is set to false on every failure, before the error code is examined.
        LoginSessionManager.updateAccountFlag(false);
        // Codes in UPGRADE_CODES run an upgrade check under a loading indicator and show the toast
        // only once the check finishes. Any other code shows the toast at once with no upgrade
        // check.
        if (ErrorCodes.UPGRADE_CODES.contains(code)) {
            UpgradeChecker upgradeChecker =
                    new UpgradeChecker(getActivity(), true, new UpgradeChecker.UpgradeListener() {
                        @Override
                        public void onUpgradeResult(boolean b) {
                        }

                        @Override
                        public void onCheckFinished(boolean b) {
                            hideLoading();
                            ErrorToaster.showErrorToast(code, message);
                        }
                    });
            // Loading is shown just before check() starts and hidden in onCheckFinished.
            showLoading();
            upgradeChecker.check();
        } else {
            ErrorToaster.showErrorToast(code, message);
        }
    }
    /**
     * The request start and finish hooks do nothing; loading is shown and hidden only in the
     * success and failure paths above.
     */
    @Override
    public void onRequestStart() {

    }

    @Override
    public void onRequestFinish() {

    }
}

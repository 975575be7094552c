/*
 * Drives a password login screen: it reads a flag from the host activity's intent to pick either a
 * slide-to-login control or a plain button, and enables that control only while both trimmed
 * fields are non-empty. A login sends the trimmed account and password through a LoginRequest and
 * shows a loading dialog until loginListener answers. On success it opens the cashier activity
 * with the returned bean and finishes the host; on failure it maps three error codes to dialogs
 * and shows a toast for anything else. Dialog buttons and links either clear the fields or open
 * the account web activity for registration or password retrieval. Each method first asks
 * PatchProxy whether a patch redirect handles the call, and returns early if so.
 */
package com.mivaro.mobile.paysdk.pay.sdklogin.view.pwdlogin;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.epa.kits.utils.ToastUtil;
import com.mivaro.mobile.paysdk.kernel.utils.LogUtils;
import com.mivaro.mobile.paysdk.kernel.view.safekeyboard.SafeKeyboard;
import com.mivaro.mobile.paysdk.pay.R;
import com.mivaro.mobile.paysdk.pay.SNPay;
import com.mivaro.mobile.paysdk.pay.cashierpay.model.CashierResponseInfoBean;
import com.mivaro.mobile.paysdk.pay.cashierpay.newActivity.NewPayEnteryActivity;
import com.mivaro.mobile.paysdk.pay.common.DialogHelper;
import com.mivaro.mobile.paysdk.pay.common.utils.ResourceUtils;
import com.mivaro.mobile.paysdk.pay.common.utils.button.ButtonUtils;
import com.mivaro.mobile.paysdk.pay.common.view.LoadingDialog;
import com.mivaro.mobile.paysdk.pay.common.view.sliderbutton.PaySdkSlidingButton;
import com.mivaro.mobile.paysdk.pay.sdklogin.request.LoginRequest;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkAccountWapActivity;
import com.mivaro.mobile.paysdk.pay.sdklogin.view.SdkLoginBaseFragment;

/**
 * Description: 密码登录
 */

public class PwdLoginFragment extends SdkLoginBaseFragment implements View.OnClickListener {

    /**
     * Redirect handle passed to every PatchProxy.proxy call in the outer class; while it reports a
     * call as unsupported, the method's own body runs.
     */
    public static ChangeQuickRedirect patchRedirect;
    private SafeKeyboard accountKeyboard;                   //账户名键盘
    private SafeKeyboard passwordKeyboard;                  //登录密码键盘
    private EditText accountEdit;                           //账户名输入框
    private EditText passwordEdit;                          //登录密码输入框
    private ImageView visibleToggle;                        //登陆密码可见开关
    private TextView findPwdView;                           //找回登陆密码
    private TextView registerView;                          //注册
    private Button oldLoginButton;                                 //登录,简单版
    private String account;                                 //账号名
    private String password;                                //密码
    /**
     * Starts as true, matching the password input type that initViews sets, so the first tap on
     * visibleToggle switches to plain text.
     */
    private boolean passwordVisible = true;                //为 true 时登录密码以密文显示
    private PaySdkSlidingButton loginSlider;

    /**
     * Read once in initViews before setupLoginButton; every later branch between loginSlider and
     * oldLoginButton depends on it, so it must not change after setup.
     */
    private boolean loginButtonSwitch;//根据前置参数，滑动登录按钮开关控制

    @Override
    public Object createPresenter() {
        // Delegates to getPresenter, which builds a new LoginRequest; login() later casts
        // requester to that type.
        return getPresenter();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{inflater, container, savedInstanceState}, this, patchRedirect, false, 29554, new Class[]{LayoutInflater.class, ViewGroup.class, Bundle.class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // attachToRoot is false because the fragment's view is returned here rather than added to
        // the container directly.
        View view = inflater.inflate(R.layout.paysdk2_pwd_login_fragment, container, false);
        // Every view field, watcher and keyboard is wired here, so the other methods assume
        // onCreateView has already run.
        initViews(view);
        return view;
    }

    /**
     * 初始化Views
     *
     * @param view root view
     */
    private void initViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 29555, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Missing extra defaults to false, so the plain button becomes the login control.
        loginButtonSwitch = getActivity().getIntent().getBooleanExtra("loginButtonSwitch", false);

        loginSlider = (PaySdkSlidingButton) view.findViewById(R.id.paysdk2_pwd_logon_to_cashier);
        oldLoginButton = (Button) view.findViewById(R.id.paysdk2_pwd_old_logon_to_cashier);
        // Must run after both controls are looked up and after loginButtonSwitch is read, because
        // it shows and wires only the one the flag selects.
        setupLoginButton();

        accountEdit = (EditText) view.findViewById(R.id.paysdk2_pwd_logon_id_et);
        // Both watchers call updateLoginButton after each edit, which keeps the login control's
        // enabled state in step with the fields.
        accountEdit.addTextChangedListener(accountWatcher);
        passwordEdit = (EditText) view.findViewById(R.id.paysdk2_pwd_logon_pwd_et);
        passwordEdit.addTextChangedListener(passwordWatcher);
        visibleToggle = (ImageView) view.findViewById(R.id.paysdk2_pwd_login_pwd_visible);
        visibleToggle.setOnClickListener(this);

        findPwdView = (TextView) view.findViewById(R.id.paysdk2_pwd_logon_pwd_find);
        findPwdView.setClickable(true);
        findPwdView.setOnClickListener(this);
        // One SafeKeyboard per field, so login() and releaseKeyboards() must hide both.
        accountKeyboard = new SafeKeyboard(getActivity(), accountEdit);
        passwordKeyboard = new SafeKeyboard(getActivity(), passwordEdit);
        // Sets the masked input type to match the initial passwordVisible value of true.
        passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);

        registerView = (TextView) view.findViewById(R.id.paysdk2_pwd_logon_pwd_register);
        registerView.setClickable(true);
        registerView.setOnClickListener(this);
    }

    private void setupLoginButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29556, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only the selected control is made visible; the other stays in whatever state the layout
        // gives it and gets no listener.
        if(loginButtonSwitch){
            loginSlider.setVisibility(View.VISIBLE);
            // Puts the slider back to its start position before use; onFailure calls the same
            // reset so the user can slide again.
            loginSlider.resetToInitialState();
            loginSlider.setSlideListener(new PaySdkSlidingButton.OnSlideListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSlide(String reason) {
                    if (PatchProxy.proxy(new Object[]{reason}, this, changeQuickRedirect, false, 29567, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Logs the reason string passed by the slider, then starts the login.
                    LogUtils.debug("SdkPwdLoginFragment", reason);
                    login();
                }
            });
        }else {
            oldLoginButton.setVisibility(View.VISIBLE);
            // Starts disabled, because the fields are empty at setup; updateLoginButton enables it
            // once both hold text.
            ButtonUtils.setButtonEnabled(oldLoginButton,false);
            oldLoginButton.setOnClickListener(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 29568, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    login();
                }
            });
        }
    }

    /**
     * 登录
     */
    private void login() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29557, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides both secure keyboards so they don't cover the loading dialog or the next screen.
        accountKeyboard.hide();
        passwordKeyboard.hide();
        // Trims like updateLoginButton does, so the values sent match the check that enabled the
        // control; for example "  abc " is sent as "abc".
        account = accountEdit.getText().toString().trim();
        password = passwordEdit.getText().toString().trim();
        // The loading dialog stays up until one of loginListener's callbacks dismisses it.
        LoadingDialog.getInstance().show(getActivity(), ResourceUtils.getString(R.string.paysdk_loading));
        ((LoginRequest) requester).login(account, password, loginListener);
    }

    public LoginRequest getPresenter() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29558, new Class[0], LoginRequest.class);
        if (result.isSupported) {
            return (LoginRequest) result.result;
        } else {
            // Builds a fresh LoginRequest on every call unless the patch redirect returns one.
            return new LoginRequest();
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 29559, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        int id = v.getId();
        if (id == R.id.paysdk2_pwd_login_pwd_visible) {        //可见
            // Flips the flag and then picks the icon and input type from the new value: true gives
            // the pwd_off icon with masked text, false gives the pwd_on icon with plain text.
            passwordVisible = !passwordVisible;
            if (passwordVisible) {
                visibleToggle.setImageResource(R.drawable.paysdk2_pwd_off);
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            } else {
                visibleToggle.setImageResource(R.drawable.paysdk2_pwd_on);
                passwordEdit.setInputType(InputType.TYPE_CLASS_TEXT);
            }
            // Places the caret after the last character, since changing the input type can move
            // the cursor.
            passwordEdit.setSelection(passwordEdit.length());
        } else if (id == R.id.paysdk2_pwd_logon_pwd_find) {           //找回密码
            // false opens the account web activity for password retrieval; the register link below
            // passes true.
            openRegister(false);
        } else if (id == R.id.paysdk2_pwd_logon_pwd_register) {       //注册
            openRegister(true);
        }
    }

    /**
     * 释放输入键盘
     */
    private void releaseKeyboards() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Null checks let this run even when the keyboards were never built.
        if (accountKeyboard != null) {
            accountKeyboard.hide();
        }
        if (passwordKeyboard != null) {
            passwordKeyboard.hide();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29561, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Hides the secure keyboards before the fragment leaves the foreground so they are not
        // left showing over another screen.
        releaseKeyboards();
        super.onPause();
    }

    /**
     * 显示提示对话框
     *
     * @param content 内容
     * @param type    类型
     */
    private void showDialog(final String content, final int type) {
        if (PatchProxy.proxy(new Object[]{content, new Integer(type)}, this, patchRedirect, false, 29562, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        Bundle bundle = new Bundle();
        // The dialog cannot be cancelled by back or an outside tap, so the user must pick one of
        // the two buttons.
        bundle.putBoolean("isCancelable", false);
        DialogHelper.setContent(bundle, content);
        // Types 0, 1 and 2 come from onFailure's error codes; any other type sets no button text.
        switch (type) {
            case 0:
                DialogHelper.setLeftButtonText(bundle, R.string.paysdk_login_pwd_input);
                DialogHelper.setRightButtonText(bundle, R.string.paysdk_login_pwd_register);
                break;
            case 1:
                DialogHelper.setLeftButtonText(bundle, R.string.paysdk_retry);
                DialogHelper.setRightButtonText(bundle, R.string.paysdk_forget_pwd);
                break;
            case 2:
                DialogHelper.setLeftButtonText(bundle, R.string.paysdk_cancel);
                DialogHelper.setRightButtonText(bundle, R.string.paysdk_forget_pwd);
                break;
        }
        DialogHelper.setLeftButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29569, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Clears both fields, which fires both watchers and disables the login control
                // again.
                accountEdit.getText().clear();
                passwordEdit.getText().clear();
                DialogHelper.dismiss();
            }
        });
        DialogHelper.setRightButtonListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 29570, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                DialogHelper.dismiss();
                // Only type 0 has a register button on the right; types 1 and 2 label it as
                // forgotten password, so they open retrieval.
                if (type != 0) {
                    openRegister(false); // Open Retrieve Password Page
                } else {
                    openRegister(true); // Open Register Page
                }
            }
        });
        // Uses the fragment manager of this fragment to host the dialog built from the bundle.
        DialogHelper.show(getFragmentManager(), bundle);
    }

    /**
     * Handle input field changes
     */
    TextWatcher accountWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 29571, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            // Only afterTextChanged does work; the other two callbacks are empty because the final
            // text is all the check needs.
            updateLoginButton();
        }
    };

    TextWatcher passwordWatcher = new TextWatcher() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (PatchProxy.proxy(new Object[]{s}, this, changeQuickRedirect, false, 29572, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            updateLoginButton();
        }
    };

    /**
     * 校验输入框输入无误后，设置按钮可以点击
     *
     */
    private void updateLoginButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 29563, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses locals that shadow the account and password fields, so checking input never
        // overwrites the values last sent by login().
        String account = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString().trim();
        // Whitespace-only input counts as empty: account "  " with password "abc" trims to "" and
        // "abc", so the control is disabled.
        if (!TextUtils.isEmpty(account) && !TextUtils.isEmpty(password)) {
            // Uses the same flag as setupLoginButton, so only the control that was shown and wired
            // is enabled or disabled.
            if(loginButtonSwitch){
                loginSlider.setDragEnabled(true);
            }else {
                ButtonUtils.setButtonEnabled(oldLoginButton,true);
            }
        } else {
            if(loginButtonSwitch){
                loginSlider.setDragEnabled(false);
            }else {
                ButtonUtils.setButtonEnabled(oldLoginButton,false);
            }
        }
    }

    /**
     * 登录结果监听
     */
    LoginRequest.LoginCallback loginListener = new LoginRequest.LoginCallback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onFailure(String errorCode, String errorMsg) {
            if (PatchProxy.proxy(new Object[]{errorCode, errorMsg}, this, changeQuickRedirect, false, 29565, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }

            // Dismisses the loading dialog first on both paths, because login() left it showing.
            LoadingDialog.getInstance().dismiss();
            if(loginButtonSwitch){
                // Returns the slider to its start so another slide can start a new login; the
                // plain button needs no reset because its enabled state is unchanged.
                loginSlider.resetToInitialState();
            }
            // The three known codes choose dialog types 0, 1 and 2; any other code with an empty
            // or null errorMsg shows nothing.
            if ("0059".equals(errorCode)) {
                showDialog(errorMsg, 0);
            } else if ("0060".equals(errorCode)) {
                showDialog(errorMsg, 1);
            } else if ("0061".equals(errorCode)) {
                showDialog(errorMsg, 2);
            } else if (!TextUtils.isEmpty(errorMsg)) {
                ToastUtil.showMessage(errorMsg);
            }
        }

        @Override
        public void onSuccess(CashierResponseInfoBean cashierBean) {
            if (PatchProxy.proxy(new Object[]{cashierBean}, this, changeQuickRedirect, false, 29566, new Class[]{CashierResponseInfoBean.class}, Void.TYPE).isSupported) {
                return;
            }
            LoadingDialog.getInstance().dismiss();
            // Sets a flag on the shared SNPay instance before handing off to the cashier screen.
            SNPay.getInstance().isUnbindAccount = true;
            Intent intent = new Intent(getActivity(), NewPayEnteryActivity.class);
            Bundle bundle = new Bundle();
            // The cashier response goes to NewPayEnteryActivity as a Parcelable under the
            // "cashierBean" key.
            bundle.putParcelable("cashierBean", cashierBean);
            intent.putExtras(bundle);
            startActivity(intent);
            // Finishes the host activity so that going back from the cashier screen does not
            // return to this login form.
            getActivity().finish();
        }
    };

    /**
     * Start the activity to register account
     *
     * @param register flag if the activity is register or retrieve password
     */
    private void openRegister(boolean register) {
        // The boolean is boxed as a Byte, 1 for true and 0 for false, to pass it through
        // PatchProxy's Object array.
        if (PatchProxy.proxy(new Object[]{new Byte(register ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 29564, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(getActivity(), SdkAccountWapActivity.class);
        // The "isRegist" extra tells SdkAccountWapActivity which page to show: true for
        // registration, false for password retrieval.
        intent.putExtra("isRegist", register);
        getActivity().startActivity(intent);
    }

}

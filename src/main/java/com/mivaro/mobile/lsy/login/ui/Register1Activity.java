/*
 * First step of phone registration: the user enters a phone number, enters a picture captcha when
 * one is required, and must keep the protocol box checked. The two text watchers and the checkbox
 * listener update three flags, and updateNextButton enables the next button from them. onCreate
 * asks RegisterPresenter whether a picture captcha is needed, and the answer arrives through
 * enablePicVerify or disablePicVerify, which show or hide the captcha row. Pressing next validates
 * the number and calls sendVerifyCode; the presenter then either calls goToRegister2, which opens
 * Register2Activity, or onRegisterResult, which maps error codes to toasts and dialogs. Every
 * method first routes through PatchProxy and skips its body when a patch handles it.
 */
package com.mivaro.mobile.lsy.login.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.mivaro.mobile.ebuy.snsdk.cache.ImageLoader;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.lsy.base.SuningLsyBaseActivity;
import com.mivaro.mobile.lsy.base.config.app.AppConfig;
import com.mivaro.mobile.lsy.base.mvp.presenter.BasePresenter;
import com.mivaro.mobile.lsy.base.util.CollectionUtils;
import com.mivaro.mobile.lsy.login.R;
import com.mivaro.mobile.lsy.login.callback.RegisterView;
import com.mivaro.mobile.lsy.login.custom.CaptchaHelper;
import com.mivaro.mobile.lsy.login.custom.NoUnderlineSpan;
import com.mivaro.mobile.lsy.login.helper.LoginExitHelper;
import com.mivaro.mobile.lsy.login.presenter.RegisterPresenter;
import com.mivaro.mobile.lsy.login.statistics.DefaultStatTracker;
import com.mivaro.mobile.lsy.login.statistics.StatTracker;
import com.mivaro.mobile.lsy.login.utils.RegisterRule;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Pattern;

/**
 * 用户注册-1
 *
 */
public class Register1Activity extends SuningLsyBaseActivity implements View.OnClickListener,
        RegisterView {
    private EditText phoneInput;
    private DelImgView phoneClearView;

    private EditText picVerifyInput;
    private DelImgView captchaClearView;
    /**
     * Clicking this view refreshes the captcha; the captcha picture itself goes in the
     * img_verified view handed to captchaHelper.
     */
    private ImageView captchaImage;

    /**
     * Disabled in bindViews and afterwards changed only by updateNextButton.
     */
    private Button nextButton;
    private CheckBox protocolCheckBox;
    private TextView agreementLink;

    /**
     * Read from the input only when next is pressed, then reused by the result dialogs, the login
     * intent and the intent for Register2Activity.
     */
    private String phoneNumber;
    /**
     * This and picUuid are captured in submitRegister and passed to Register2Activity only while
     * the picture captcha is enabled.
     */
    private String verifyCode;
    private String picUuid;
    private CaptchaHelper captchaHelper;
    private ImageLoader imageLoader;

    private TextView loginLinkView;
    private StatTracker tracker;

    private TextView serviceLinkView;
    /**
     * Each of these flags is written by its own listener and read only by updateNextButton.
     */
    private boolean phoneValid = false;
    private boolean codeValid = false;
    /**
     * Starts true, so until the box is unchecked only the phone number, plus the captcha when it
     * is enabled, decides whether the button is enabled.
     */
    private boolean protocolAgreed = true;

    /**
     * 是否启用图片验证码
     */
    private Boolean picVerifyEnabled = false;

    public static ChangeQuickRedirect patchRedirect;

    /**
     * The presenter field is later cast to RegisterPresenter in onCreate and submitRegister, which
     * matches the type buildPresenter returns.
     */
    @Override
    public BasePresenter createPresenter() {
        return buildPresenter();
    }

    /**
     * Tracks the click, then shows a dialog whose call button opens the dialer with the customer
     * service number.
     */
    private void showContactDialog() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15613, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.tracker.trackClick("click_key_register_contact_kefu");
        View.OnClickListener onClickListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 15643, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call.
                Intent intent = new Intent("android.intent.action.DIAL");
                intent.setData(Uri.parse("tel:" + Register1Activity.this.getString(R.string.lsy_login_tel_number)));
                Register1Activity.this.startActivity(intent);
            }
        };
        // Shows no title, uses the number as the message, gives the cancel button no listener, and
        // runs the dial listener from the call button.
        displayDialog(null, getString(R.string.lsy_login_tel_number), getString(R.string.lsy_login_register_cancel), null, getString(R.string.lsy_login_register_call), onClickListener);
    }

    /**
     * Returns the patched presenter when a patch supports this call, otherwise a new
     * RegisterPresenter bound to this view.
     */
    public RegisterPresenter buildPresenter() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15614, new Class[0], RegisterPresenter.class);
        return proxy.isSupported ? (RegisterPresenter) proxy.result : new RegisterPresenter(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, patchRedirect, false, 15615, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout is set before bindViews because each findViewById there depends on it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lsy_login_activity_register1, R.color.white);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.lsy_login_register_check_phone);
        this.tracker = new DefaultStatTracker();
        // bindViews has to run first: initAgreementText reads serviceLinkView, and the presenter's
        // answer to checkPicVerify can reach togglePicVerifyLayout, which uses captchaHelper; both
        // are assigned there.
        bindViews();
        initAgreementText();
        ((RegisterPresenter) this.presenter).checkPicVerify();
        bindExitListener();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15616, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.phoneInput = (EditText) findViewById(R.id.phone);
        this.phoneClearView = (DelImgView) findViewById(R.id.img_delete);
        this.picVerifyInput = (EditText) findViewById(R.id.pic_verify_code_et);
        this.captchaClearView = (DelImgView) findViewById(R.id.img_delete_check_code);
        this.captchaImage = (ImageView) findViewById(R.id.get_img_check_again);
        this.nextButton = (Button) findViewById(R.id.btn_ok);
        this.protocolCheckBox = (CheckBox) findViewById(R.id.rule_psc_checkbox);
        this.agreementLink = (TextView) findViewById(R.id.linksuning);
        this.loginLinkView = (TextView) findViewById(R.id.tv_go_login);
        this.serviceLinkView = (TextView) findViewById(R.id.tv_contact_service);
        this.phoneClearView.setOperEditText(this.phoneInput);
        this.captchaClearView.setOperEditText(this.picVerifyInput);
        // The watchers are field initializers, so they already exist when onCreate runs.
        this.phoneInput.addTextChangedListener(this.phoneWatcher);
        this.phoneInput.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 15644, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Register1Activity.this.tracker.trackClick("CLICK_KEY_REGISTER_ACCOUNT_INPUT");
            }
        });
        this.picVerifyInput.addTextChangedListener(this.codeWatcher);
        this.protocolCheckBox.setOnCheckedChangeListener(this.protocolListener);
        this.loginLinkView.setOnClickListener(this);
        this.captchaImage.setOnClickListener(this);
        this.nextButton.setOnClickListener(this);
        // Stays disabled until the watchers report valid input.
        this.nextButton.setEnabled(false);
        new RegisterRule(this, this.agreementLink);
        this.imageLoader = new ImageLoader(this);
        // captchaHelper owns the captcha image, its input check and its uuid;
        // togglePicVerifyLayout, onClick, submitRegister and handleError all go through it.
        this.captchaHelper = new CaptchaHelper(this, (ImageView) findViewById(R.id.img_verified), this.picVerifyInput, this.imageLoader);
        findViewById(R.id.icon_back).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 15645, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Register1Activity.this.finish();
            }
        });
    }

    private void initAgreementText() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15617, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(getResources().getString(R.string.lsy_login_contact_customer_service));
        // Both spans cover characters 7 to 10 (end index 11 is exclusive) of the resource string,
        // so the string must hold at least 11 characters or setSpan throws; 33 is
        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.pub_color_3893FD)), 7, 11, 33);
        spannableStringBuilder.setSpan(new CustomerServiceSpan(), 7, 11, 33);
        // Without LinkMovementMethod, the CustomerServiceSpan would not receive touch clicks.
        this.serviceLinkView.setMovementMethod(LinkMovementMethod.getInstance());
        this.serviceLinkView.setText(spannableStringBuilder);
        // Called after setText because it reads the text back from the view; flag 17 used there is
        // Spanned.SPAN_INCLUSIVE_EXCLUSIVE.
        applyNoUnderlineSpan();
    }

    private void applyNoUnderlineSpan() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15618, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        NoUnderlineSpan noUnderlineSpan = new NoUnderlineSpan(getResources().getColor(R.color.pub_color_3893FD));
        // The span is added only when the text the view keeps is Spannable; otherwise nothing
        // changes.
        if (this.serviceLinkView.getText() instanceof Spannable) {
            ((Spannable) this.serviceLinkView.getText()).setSpan(noUnderlineSpan, 7, 11, 17);
        }
    }

    /**
     * Recomputes phoneValid on each edit and refreshes the button.
     */
    TextWatcher phoneWatcher = new TextWatcher() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 15638, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            String phone = editable.toString();
            // Accepts exactly 11 digits starting with 1: "10000000000" matches, while "1000000000"
            // (10 digits) and "20000000000" do not.
            Pattern phonePattern = Pattern.compile("^1\\d{10}$");
            Register1Activity register1Activity = Register1Activity.this;
            boolean valid = false;
            if (!TextUtils.isEmpty(phone) && phonePattern.matcher(phone).matches()) {
                valid = true;
            }
            register1Activity.phoneValid = valid;
            Register1Activity.this.updateNextButton();
        }
    };
    /**
     * The captcha counts as valid as soon as it is non-empty; its content is checked by
     * captchaHelper.checkInput on submit.
     */
    TextWatcher codeWatcher = new TextWatcher() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            if (PatchProxy.proxy(new Object[]{editable}, this, patchRedirect, false, 15641, new Class[]{Editable.class}, Void.TYPE).isSupported) {
                return;
            }
            String code = editable.toString();
            Register1Activity register1Activity = Register1Activity.this;
            boolean valid = false;
            if (!TextUtils.isEmpty(code)) {
                valid = true;
            }
            register1Activity.codeValid = valid;
            Register1Activity.this.updateNextButton();
        }
    };
    /**
     * Unchecking shows a toast and clears protocolAgreed, which disables the next button on the
     * following updateNextButton call.
     */
    CompoundButton.OnCheckedChangeListener protocolListener = new CompoundButton.OnCheckedChangeListener() {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (PatchProxy.proxy(new Object[]{buttonView, new Byte(isChecked ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 15642, new Class[]{CompoundButton.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (isChecked) {
                Register1Activity.this.protocolAgreed = true;
                Register1Activity.this.tracker.trackClick("click_key_register_agree_protocol_tick");
            } else {
                Register1Activity.this.displayToast(R.string.lsy_login_register_please_read_protocol);
                Register1Activity.this.protocolAgreed = false;
            }
            Register1Activity.this.updateNextButton();
        }
    };

    /**
     * Called by each watcher and the checkbox listener after its flag changes.
     */
    public void updateNextButton() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15619, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With the captcha enabled, the button needs a valid phone, a non-empty captcha and an
        // agreed protocol; for example, a valid phone with an empty captcha stays disabled.
        if (this.picVerifyEnabled.booleanValue()) {
            if (this.phoneValid && this.codeValid && this.protocolAgreed) {
                this.nextButton.setEnabled(true);
                return;
            } else {
                this.nextButton.setEnabled(false);
                return;
            }
        }
        // With the captcha disabled, codeValid is ignored, so only the phone number and the
        // protocol box matter.
        if (this.phoneValid && this.protocolAgreed) {
            this.nextButton.setEnabled(true);
        } else {
            this.nextButton.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, patchRedirect, false, 15620, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only three views register this activity as their click listener: the next button, the
        // captcha refresh view and the login link.
        int id = v.getId();
        if (id == R.id.btn_ok) {
            this.tracker.trackClick("click_key_register_next_step");
            checkPhoneAndNext();
        } else if (id == R.id.get_img_check_again) {
            this.captchaHelper.refresh();
        } else if (id == R.id.tv_go_login) {
            this.tracker.trackClick("click_key_register_to_login");
            goToLogin(null);
        }
    }

    private void checkPhoneAndNext() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15621, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Checks the number again here, giving separate toasts for an empty number and a malformed
        // one.
        this.phoneNumber = this.phoneInput.getText().toString();
        Pattern compile = Pattern.compile("^1\\d{10}$");
        if (TextUtils.isEmpty(this.phoneNumber)) {
            displayToast(R.string.lsy_login_hotelbook_info_linker_phone_null_check);
        } else if (!compile.matcher(this.phoneNumber).matches()) {
            displayToast(R.string.lsy_login_hotelbook_info_linker_phone_check);
        } else {
            // The first attempt is not forced; only the 793 dialog resubmits with isForce true.
            submitRegister(false);
        }
    }

    /**
     * Reached only through goToRegister2, which the presenter calls after the code request
     * succeeds.
     */
    private void jumpToRegister2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15622, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        displayToast(R.string.lsy_login_alreadySendVerificationCode);
        Intent intent = new Intent(this, Register2Activity.class);
        // Register2Activity always receives the number under "mAccount"; "uuid" and "code" are
        // added only when the captcha is on.
        intent.putExtra("mAccount", this.phoneNumber);
        if (this.picVerifyEnabled.booleanValue()) {
            intent.putExtra("uuid", this.picUuid);
            intent.putExtra("code", this.verifyCode);
        }
        // Request code 1 is what onActivityResult uses to pass the step-two result back to this
        // screen's caller.
        startActivityForResult(intent, 1);
    }

    /**
     * Both toggles set the flag before togglePicVerifyLayout, which reads it to choose what to
     * show.
     */
    @Override
    public void disablePicVerify() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15623, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.picVerifyEnabled = false;
        togglePicVerifyLayout();
    }

    @Override
    public void enablePicVerify() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15624, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.picVerifyEnabled = true;
        togglePicVerifyLayout();
    }

    /**
     * isForce is forwarded to the presenter unchanged; false on the first try, true from the
     * offline-account dialog.
     */
    private void submitRegister(boolean isForce) {
        if (PatchProxy.proxy(new Object[]{new Byte(isForce ? (byte) 1 : (byte) 0)}, this, patchRedirect, false, 15625, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // When the captcha is on and captchaHelper.checkInput returns false, nothing is sent.
        if (this.picVerifyEnabled.booleanValue() && !this.captchaHelper.checkInput()) {
            return;
        }
        // The captcha text and uuid are read even with the captcha off; the presenter also
        // receives the flag.
        this.verifyCode = this.picVerifyInput.getText().toString();
        this.picUuid = this.captchaHelper.getUuid();
        ((RegisterPresenter) this.presenter).sendVerifyCode(this, this.picVerifyEnabled, this.phoneNumber, "REG_NORMAL", isForce, this.verifyCode, this.picUuid);
    }

    /**
     * Presenter callback after a successful code request; it only forwards to jumpToRegister2.
     */
    @Override
    public void goToRegister2() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15626, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        jumpToRegister2();
    }

    /**
     * Maps the presenter's error code to the screen's response.
     */
    @Override
    public void onRegisterResult(SuningNetResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, patchRedirect, false, 15627, new Class[]{SuningNetResult.class}, Void.TYPE).isSupported) {
            return;
        }
        int errorCode = result.getErrorCode();
        // Code 2 is handled first with a network error toast.
        if (errorCode == 2) {
            displayToast(R.string.lsy_login_act_cart1_network_error);
            return;
        }
        // 793 offers to continue with a forced resubmit, 794 offers to go to login, and 795 shows
        // the already-registered dialog.
        switch (errorCode) {
            case 793:
                showPhoneExistDialog(false, getResources().getString(R.string.lsy_login_register_phone_exist_offline), getResources().getString(R.string.lsy_login_register_continue_more));
                break;
            case 794:
                showPhoneExistDialog(true, getResources().getString(R.string.lsy_login_register_phone_registered), getResources().getString(R.string.lsy_login_register_jump2logon));
                break;
            case 795:
                showPhoneRegisteredDialog();
                break;
            default:
                // The nested switch behaves as one switch: 800 shows the server message, 801 shows
                // a two-button dialog, and any other code shows a generic error toast.
                switch (errorCode) {
                    case 800:
                        handleError(result.getErrorMessage());
                        break;
                    case 801:
                        showDialog2(getResources().getString(R.string.lsy_login_act_register_epp_exist), getResources().getString(R.string.lsy_login_union_login));
                        break;
                    default:
                        displayToast(R.string.lsy_login_act_register_error_8);
                        break;
                }
        }
    }

    /**
     * Shows the message only when it is non-empty, and while the captcha is on, loads a new
     * captcha image for the next attempt.
     */
    private void handleError(String msg) {
        if (PatchProxy.proxy(new Object[]{msg}, this, patchRedirect, false, 15628, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!TextUtils.isEmpty(msg)) {
            displayToast(msg);
        }
        if (this.picVerifyEnabled.booleanValue()) {
            this.captchaHelper.refresh();
        }
    }

    /**
     * jumpToLogin chooses what the confirm button does; the cancel listener has an empty body.
     */
    private void showPhoneExistDialog(boolean jumpToLogin, String tip, String btnTxt) {
        if (PatchProxy.proxy(new Object[]{new Byte(jumpToLogin ? (byte) 1 : (byte) 0), tip, btnTxt}, this, patchRedirect, false, 15629, new Class[]{Boolean.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
        View.OnClickListener confirmListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 15646, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // true opens login with the number prefilled; false sends the code request again
                // with isForce true.
                if (jumpToLogin) {
                    Register1Activity.this.goToLogin(Register1Activity.this.phoneNumber);
                } else {
                    Register1Activity.this.submitRegister(true);
                }
            }
        };
        displayDialog(null, tip, getString(R.string.app_dialog_cancel), cancelListener, btnTxt, confirmListener);
    }

    /**
     * Opens the login screen and finishes this one, so back does not return to registration.
     */
    private void goToLogin(String number) {
        if (PatchProxy.proxy(new Object[]{number}, this, patchRedirect, false, 15630, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        Intent intent = new Intent(this, (Class<?>) LsyLoginActivity.class);
        // The extra is added only when a number is passed; the login link passes null. The stored
        // value is this.phoneNumber, which is also what both dialog callers pass.
        if (CollectionUtils.isNotEmpty(number)) {
            intent.putExtra("registerPhoneNumber", this.phoneNumber);
        }
        startActivity(intent);
        finish();
    }

    /**
     * Shows a dialog with the given message and confirm text; both listeners have empty bodies.
     */
    private void showDialog2(String dialogTip, String confirmTxt) {
        if (PatchProxy.proxy(new Object[]{dialogTip, confirmTxt}, this, patchRedirect, false, 15631, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
        displayDialog(null, dialogTip, getString(R.string.app_dialog_cancel), cancelListener, confirmTxt, confirmListener);
    }

    private void showPhoneRegisteredDialog() {
        // Returns without a dialog when no phone number has been captured yet.
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15632, new Class[0], Void.TYPE).isSupported || TextUtils.isEmpty(this.phoneNumber)) {
            return;
        }
        View.OnClickListener confirmListener = new View.OnClickListener() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, patchRedirect, false, 15639, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                Register1Activity register1Activity = Register1Activity.this;
                register1Activity.goToLogin(register1Activity.phoneNumber);
            }
        };
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        };
        displayDialog(null, getString(R.string.lsy_login_register_phone_has_registered), getString(R.string.lsy_login_register_cancel), cancelListener, getString(R.string.lsy_login_register_jump2logon), confirmListener);
    }

    /**
     * Called only from enablePicVerify and disablePicVerify, after picVerifyEnabled has been set.
     */
    private void togglePicVerifyLayout() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15633, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // GONE also frees the layout space.
        if (this.picVerifyEnabled.booleanValue()) {
            findViewById(R.id.verification_code_layout).setVisibility(View.VISIBLE);
            findViewById(R.id.view_line).setVisibility(View.VISIBLE);
            // Each time the row is shown, a new captcha image is loaded.
            this.captchaHelper.refresh();
            return;
        }
        findViewById(R.id.verification_code_layout).setVisibility(View.GONE);
        findViewById(R.id.view_line).setVisibility(View.GONE);
    }

    /**
     * Handles the result of screens started from here.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.proxy(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, patchRedirect, false, 15634, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
        // Other results leave this screen open.
        if (RESULT_OK == resultCode) {
            // Request 1 is Register2Activity; its result data is passed on to this screen's caller
            // before finishing. Request 2 finishes without setting a result.
            if (requestCode == 1) {
                setResult(RESULT_OK, data);
                finish();
            } else if (requestCode == 2) {
                finish();
            }
        }
    }

    /**
     * super.onDestroy runs first, then the image loader created in bindViews is released and the
     * back event is tracked on each destroy.
     */
    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        this.imageLoader.destory();
        this.tracker.trackClick("click_key_register_back");
    }

    /**
     * This view shows no loading indicator, so both loading callbacks have empty bodies.
     */
    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    /**
     * Registers a LoginExitHelper callback that finishes this screen when the exit is confirmed;
     * cancelling does nothing.
     */
    private void bindExitListener() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        LoginExitHelper.register(this, new LoginExitHelper.ExitCallback() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onExitCancel() {
            }

            @Override
            public void onExitConfirm() {
                if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15640, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                Register1Activity.this.finish();
            }
        });
    }

    @Override
    public String getStatisticsTitle() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 15637, new Class[0], String.class);
        // Returns the page statistics title only when AppConfig.appType equals "mall"; any other
        // app type gets an empty string.
        return proxy.isSupported ? (String) proxy.result : "mall".equals(AppConfig.appType) ? "pageid:aiGpCKAAAA_pgcate:100013_pgtitle:手机快速注册_lsyshopid_roleid_companyid" : "";
    }

    /**
     * Attached to characters 7 to 10 of the customer service text; a tap opens the contact dialog.
     */
    private class CustomerServiceSpan extends ClickableSpan {
        public static ChangeQuickRedirect patchRedirect;

        @Override
        public void onClick(View widget) {
            if (PatchProxy.proxy(new Object[]{widget}, this, patchRedirect, false, 15647, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            Register1Activity.this.showContactDialog();
        }
    }
}

/*
 * Collects a phone number for the first registration step, optionally checked by a picture code or
 * a slide check, and asks the server to send an SMS code before moving on. On creation it reads
 * switches for the verify mode and the header ad, then sends a risk check (task id 101): success
 * hides all verification, and failure shows the picture or slide widget. The text watchers, the
 * protocol checkbox and the slider each update shared flags and call updateSubmitButton, which
 * enables the OK button. Submitting validates the number and sends task 102. Its error codes open
 * conflict, rebind or binding dialogs or reset the widget, while success opens Register2Activity
 * or the rebind screen, whose results are passed back to this page's caller.
 */
package com.mivaro.mobile.ebuy.member.login.register.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.PageNavigator;
import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.components.view.header.HeaderBuilder;
import com.mivaro.mobile.components.view.sliderbutton.SlidingButtonLayout;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.common.ui.LoginActivity;
import com.mivaro.mobile.ebuy.member.login.custom.PicVerifyCodeHelper;
import com.mivaro.mobile.ebuy.member.login.custom.view.FloatUpWebDialog;
import com.mivaro.mobile.ebuy.member.login.rebind.ui.RebindDialog;
import com.mivaro.mobile.ebuy.member.login.rebind.ui.RebindVerifyPhoneActivity;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckAndSendNewRequest;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckNeedVerifyCodeRequest;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.meteor.Meteor;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.switchs.util.SwitchManager;
import com.mivaro.service.ebuy.view.DelImgView;

import java.util.regex.Pattern;

/**
 * 首次注册填写手机号ui页
 */
public class Register1Activity extends SuningBaseActivity implements View.OnClickListener{

    /**
     * The phone field. Its text is copied into phoneNumber only in submitPhoneCheck, so the
     * dialogs and intents use the value from the last submit.
     */
    private EditText phoneEdit;
    private DelImgView phoneDeleteView;

    private LinearLayout verificationCodeLayout;

    //图形验证码
    private PicVerifyCodeHelper picVerifyHelper;
    private EditText picVerifyEdit;
    private DelImgView codeDeleteView;
    private ImageView checkAgainView;

    private SlidingButtonLayout slideLayout;

    private Button okButton;

    /**
     * These three flags mirror the inputs and are read only by updateSubmitButton. protocolAgreed
     * starts true, so until the checkbox is unchecked the button depends on the phone field (and
     * on the verification widget when it is required).
     */
    private boolean phoneFilled =  false;
    private boolean codeFilled =  false;
    private boolean protocolAgreed =  true;

    private CheckBox ruleCheckBox;

    private TextView customerServiceView;
    private LinearLayout registerWordLayout;
    private ImageView adView;

    /**
     * These values are captured when a request is sent and reused as extras for the next screen
     * after task 102 succeeds.
     */
    private String phoneNumber;
    private String picVerifyCode;
    private String picVerifyUuid;
    private String slideVerifyResult;

    /**
     * Read from the "regslideverify" switch and defaulting to "0". The code tests only "0" and
     * "1".
     */
    private String verifyMode; //0: 图形验证码  1：滑动验证  默认0
    /**
     * Starts false, so no verification widget shows until the risk check answers. Only
     * applyVerifyMode writes it.
     */
    private Boolean needVerify = false; //默认不需要验证

    private ImageView questionnaireIcon;
    /**
     * Chooses the screen opened after a successful task 102: false opens Register2Activity and
     * true opens the rebind verification screen.
     */
    private boolean isRebind;//是否为再次确认换绑手机号的流程

    /**
     * Only afterTextChanged acts. Any non-empty text counts as filled, and the number's format is
     * checked only on submit.
     */
    private TextWatcher phoneWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String phoneContent = s.toString();
            phoneFilled = !TextUtils.isEmpty(phoneContent);
            updateSubmitButton();
        }
    };

    /**
     * Works like phoneWatcher for the picture code field. Clearing the field from code, as a
     * refresh does, also sets codeFilled to false.
     */
    private TextWatcher codeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            String codeContent = s.toString();
            codeFilled = !TextUtils.isEmpty(codeContent);
            updateSubmitButton();
        }
    };

    /**
     * Unchecking shows a toast and clears the flag, and checking restores it. Both paths recompute
     * the button state.
     */
    private CheckBox.OnCheckedChangeListener protocolCheckListener = new CheckBox.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            if (isChecked) {
            	protocolAgreed = true;
				StatisticsTools.setClickEvent("1150205");
            } else {
            	displayToast(R.string.login_register_please_read_protocol);
            	protocolAgreed = false;
            }
            updateSubmitButton();
        }
    };

    /**
     * initViews must run first, because loadHomeAd uses the ad and word views and the risk check
     * result touches the verification widgets. loadSwitchValues sets verifyMode before that result
     * can arrive.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_register1, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_register_check_phone);
        initViews();
        loadSwitchValues();
        loadHomeAd();
        requestRiskCheck();

        //页面统计信息
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_register_phone));
    }

    /**
     * Adds a header icon that opens a fixed survey page through PageNavigator.
     */
    @Override
    public void onCreateHeader(HeaderBuilder builder) {
        super.onCreateHeader(builder);
        StatisticsTools.setClickEvent("1030244");
        questionnaireIcon = builder.addIconAction(R.drawable.login_icon_questionnaire, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				new PageNavigator(Register1Activity.this).openAdPage("http://survey.example/survey/express/d29mU0lT");
			}
		});
        questionnaireIcon.setContentDescription(PasswordRules.getStringRes(R.string.login_logon_user_advise));
    }

    private void loadSwitchValues() {
        //初始化switch
        SwitchManager switchManager = SwitchManager.getInstance(this);
        verifyMode = switchManager.getSwitchValue("regslideverify", "0");
    }

    /**
     * When the "reghomeAd" switch is "1", the ad image is loaded from that switch's URL and
     * replaces the word layout. Any other value, including the default "0", shows the word layout
     * and hides the ad.
     */
    private void loadHomeAd() {
        SwitchManager switchManager = SwitchManager.getInstance(this);
        String reghmAd = switchManager.getSwitchValue("reghomeAd","0");
        if ("1".equals(reghmAd)) {
            //显示广告
            String url = switchManager.getSwitchUrl("reghomeAd");
            Meteor.with(this).loadImage(url, adView);
            registerWordLayout.setVisibility(View.GONE);
            adView.setVisibility(View.VISIBLE);
        } else {
            registerWordLayout.setVisibility(View.VISIBLE);
            adView.setVisibility(View.GONE);
        }


    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_page_register_statistic_step1);
    }

    /**
     * Binds the views and wires the listeners. The OK button starts disabled, and picVerifyHelper
     * is created here because applyVerifyMode and the submit path depend on it.
     */
    private void initViews() {
        registerWordLayout = (LinearLayout) findViewById(R.id.register_word);
        adView = (ImageView) findViewById(R.id.register_ad);
        phoneEdit = (EditText) findViewById(R.id.phone);
        phoneDeleteView = (DelImgView) findViewById(R.id.img_delete);
        picVerifyEdit = (EditText) findViewById(R.id.pic_verify_code_et);
        codeDeleteView = (DelImgView) findViewById(R.id.img_delete_check_code);
        checkAgainView = (ImageView) findViewById(R.id.get_img_check_again);
        checkAgainView.setOnClickListener(this);
        verificationCodeLayout = (LinearLayout) findViewById(R.id.verification_code_layout);
        slideLayout = (SlidingButtonLayout) findViewById(R.id.register_sliding_layout);
        // When the slider drag finishes, the string it returns is stored. A non-empty
        // slideVerifyResult is what counts as a passed slide check, both here and in
        // sendVerifyCode.
        slideLayout.setOnFinshDragListener(new SlidingButtonLayout.OnFinshDragListener() {
            @Override
            public void onFinshDragDone(String siller) {
                StatisticsTools.setClickEvent("1030239");
                StatisticsTools.setSPMClick("103","2","1030239",null,null);
                slideVerifyResult = siller;
                updateSubmitButton();
            }
        });
        okButton = (Button) findViewById(R.id.btn_ok);
        ruleCheckBox = (CheckBox) findViewById(R.id.rule_checkbox);
        TextView tvSnzc = (TextView) findViewById(R.id.tv_link_snzc);
        TextView tvYfb = (TextView) findViewById(R.id.tv_link_yfb);

        tvSnzc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both protocol links open pages bundled in the app assets inside a float-up
                // dialog.
                new FloatUpWebDialog(Register1Activity.this, "file:///android_asset/register_user_rule.html",
                        getString(R.string.login_b_des_close_snzc), false).show();
            }
        });
        tvYfb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new FloatUpWebDialog(Register1Activity.this, "file:///android_asset/register_yifubao_rule.html",
                        getString(R.string.login_b_des_close_yfb), false).show();
            }
        });

        // Each delete icon is bound to the field it clears.
        phoneDeleteView.setOperEditText(phoneEdit);
        codeDeleteView.setOperEditText(picVerifyEdit);

        phoneEdit.addTextChangedListener(phoneWatcher);
        picVerifyEdit.addTextChangedListener(codeWatcher);
        ruleCheckBox.setOnCheckedChangeListener(protocolCheckListener);

        okButton.setOnClickListener(this);
        okButton.setEnabled(false);
        // The delete icon shows only while the field is focused and non-empty. Focus gained
        // without suppression also logs a click event.
        phoneEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1150201");
                }
                if (hasFocus && !TextUtils.isEmpty(phoneEdit.getText())) {
                    phoneDeleteView.setVisibility(View.VISIBLE);
                } else {
                    phoneDeleteView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // Same focus handling as the phone field, applied to the picture code field and its delete
        // icon.
        picVerifyEdit.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("1030243");
                    StatisticsTools.setSPMClick("103","2","1030243",null,null);
                }if (hasFocus && !TextUtils.isEmpty(picVerifyEdit.getText())) {
                    codeDeleteView.setVisibility(View.VISIBLE);
                } else {
                    codeDeleteView.setVisibility(View.INVISIBLE);
                }
            }
        });
        // The helper owns the picture image view and handles refreshing the image, its uuid and
        // the input check used before sending.
        picVerifyHelper = new PicVerifyCodeHelper(this, (ImageView) findViewById(R.id.img_verified), picVerifyEdit, "1030234");
        customerServiceView = (TextView) findViewById(R.id.tv_contact_customer_service);
        customerServiceView.setOnClickListener(this);
        initCompanyRegister();
    }

    /**
     * The "CIFCompMeber" switch controls the company-registration link: "0" hides it, and "1"
     * shows it and wires its click. Any other value leaves the link as the layout defines it.
     */
    private void initCompanyRegister(){
        TextView tvCompanyRegister = (TextView) findViewById(R.id.tv_company_register);
        LoginManager session = LoginManager.getInstance();
        SwitchManager switchManager = SwitchManager.getInstance(session.getApplication());
        String isShowCompany = switchManager.getSwitchValue("CIFCompMeber", "0");
        if ("0".equals(isShowCompany)){
            //隐藏
            tvCompanyRegister.setVisibility(View.GONE);
        } else if ("1".equals(isShowCompany)){
            //显示
            tvCompanyRegister.setVisibility(View.VISIBLE);
            tvCompanyRegister.setOnClickListener(this);
        }
    }

    /**
     * Finishes when the user is already logged in. The null check guards updateSubmitButton
     * against running before initViews. applyVerifyMode re-applies the current mode, so while
     * verification is required each resume fetches a new picture code and clears its input, or
     * resets the slider.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(isLogin()){
            finish();
        }
        if(okButton != null){
            updateSubmitButton();
        }
        applyVerifyMode(needVerify);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * 发送请求，判断wap端是否需要输入图形验证码
     */
    private void requestRiskCheck() {
        // Id 101 routes the response to the risk-check branch of onNetResult.
        CheckNeedVerifyCodeRequest checkNeedVerifyRequest = new CheckNeedVerifyCodeRequest();
        checkNeedVerifyRequest.setId(101);
        executeNetTask(checkNeedVerifyRequest);
    }

    /**
     * Stores the flag and shows at most one widget. Example: with needVerify true and mode "1",
     * the slider is shown and reset and its result cleared. With mode "0", the picture layout is
     * shown, a new code is fetched and the input emptied. The method does not recompute the button
     * itself.
     */
    private void applyVerifyMode(boolean needVerify) {
        this.needVerify = needVerify;
        if (needVerify) {
            if ("1".equals(verifyMode)) {
                //滑动
                verificationCodeLayout.setVisibility(View.GONE);
                slideLayout.setVisibility(View.VISIBLE);
                slideLayout.refreshToInitStatus();
                slideVerifyResult = "";
            } else {
                //图形
                verificationCodeLayout.setVisibility(View.VISIBLE);
                slideLayout.setVisibility(View.GONE);
                picVerifyHelper.refreshCode();
                picVerifyEdit.setText("");
            }
        } else {
            //不需要验证码
            verificationCodeLayout.setVisibility(View.GONE);
            slideLayout.setVisibility(View.GONE);
        }
    }


    /**
     * Example: with needVerify true and mode "1", a typed phone, a finished slide and the protocol
     * agreed enable the button, while an empty slide result disables it. Without verification,
     * only the phone and the protocol matter.
     */
    protected void updateSubmitButton() {
        if (needVerify) {
            boolean enableButton = ("0".equals(verifyMode) && phoneFilled && codeFilled && protocolAgreed)
                    || ("1".equals(verifyMode) && phoneFilled && !TextUtils.isEmpty(slideVerifyResult) && protocolAgreed);
            if (enableButton) {
                okButton.setEnabled(true);
            }else {
                okButton.setEnabled(false);
            }
        } else {
            if (phoneFilled && protocolAgreed) {
                okButton.setEnabled(true);
            }else {
                okButton.setEnabled(false);
            }
        }
    }


    /**
     * okButton and checkAgainView are matched by identity, and the company and customer-service
     * views by id.
     */
    @Override
    public void onClick(View v) {
        //下一步
        if (v.equals(okButton)) {
            StatisticsTools.setClickEvent("1150204");
            submitPhoneCheck();
        //刷新图形验证码
        }else if (v.equals(checkAgainView)) {
        	StatisticsTools.setClickEvent("1030234");
        	StatisticsTools.setSPMClick("103","2","1030234",null,null);
			picVerifyHelper.refreshCode();
			picVerifyEdit.setText("");
		}else if (v.getId() == R.id.tv_company_register) {
            StatisticsTools.setClickEvent("1030231");
            StatisticsTools.setSPMClick("103","2","1030231",null,null);
            // The company registration page is built from a configured base URL and opened as a
            // web page.
            String url = SuningUrl.REG_SUNING_COM + "wap/companystep1_show1.do";
            new PageNavigator(this).openAdPage(url);
        } else if (v.getId() == R.id.tv_contact_customer_service) {
        	StatisticsTools.setClickEvent("1030242");
        	StatisticsTools.setSPMClick("103","2","1030242",null,null);
			// The dial intent is started only when resolveActivity finds a handler, so on a device
			// without a dialer the tap does nothing.
			Intent intent = new Intent(Intent.ACTION_DIAL);
			intent.setData(Uri.parse("tel:" + "4000000000"));
        	final PackageManager packageManager = getPackageManager();
        	if (intent.resolveActivity(packageManager) != null) {
        		startActivity(intent);
        	}
        }
    }

    /**
     * Checks run in order and stop at the first failure. The pattern needs a leading 1 followed by
     * exactly ten digits, 11 characters in all: a 10-digit number or one that starts with 2 shows
     * the format toast. The picture-code branch shows nothing itself and leaves any feedback to
     * the helper.
     */
    private void submitPhoneCheck() {
        String USER_NAME_PAT = "^1\\d{10}$";
        phoneNumber = phoneEdit.getText().toString();
        Pattern phone = Pattern.compile(USER_NAME_PAT);

        if (TextUtils.isEmpty(phoneNumber)) {
            displayToast(R.string.login_hotelbook_info_linker_phone_null_check);
        }else if (!phone.matcher(phoneNumber).matches()) {
            displayToast(R.string.login_hotelbook_info_linker_phone_check);
        }else if (needVerify && "0".equals(verifyMode) && !picVerifyHelper.verifyInput()) {
            //图形验证码未通过校验
        }else if (needVerify && "1".equals(verifyMode) && TextUtils.isEmpty(slideVerifyResult)) {
            //滑动验证码
            displayToast(R.string.login_act_login_slide_to_right);
        }else {
            //发送请求，判断手机号是否已注册
            isRebind = false;
            // A first submit is never a rebind, so isRebind is cleared before the request goes
            // out.
            sendVerifyCode(false);
        }
    }


    /**
     * 显示“手机号已被占用”对话框
     */
    private void showPhoneConflictDialog(final boolean back2logon, final String message, String dialogBtnMsg) {
        // 创建确认返回对话框
        View.OnClickListener btn1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back2logon) {
                    StatisticsTools.setClickEvent("1150211");
                }else {
                    StatisticsTools.setClickEvent("1150209");
                }
            }
        };

        View.OnClickListener btn2 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (back2logon) {
                    StatisticsTools.setClickEvent("1150210");
                    Intent intent = new Intent();
                    intent.putExtra("account", phoneNumber);
                    setResult(2, intent);
                    finish();
                }else {
                    isRebind = false;
                    sendVerifyCode(true);
                    StatisticsTools.setClickEvent("1150208");
                }
            }
        };

        //如果已注册，去登录；未注册，继续
        displayDialog(null, message, false, getText(R.string.app_dialog_cancel), R.color.black, R.color.white,
                btn1, dialogBtnMsg, R.color.white, R.color.login_tab_select_line,btn2);
    }

    /**
     * 显示“手机号已注册，是否换绑手机号”对话框
     */
    private void showRebindDialog() {
        // Returns early with no number. The left "continue" button sets isRebind and resends with
        // the flag, so success opens the rebind screen. The right button opens the login page with
        // the account and finishes.
        if (TextUtils.isEmpty(phoneNumber)) {
            return;
        }
        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899001002");
                Intent intent = new Intent(Register1Activity.this, LoginActivity.class);
                intent.putExtra("sourceFlag", "1006");
                intent.putExtra("account", phoneNumber);
                startActivity(intent);
                finish();
            }
        };

        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899001001");
                isRebind = true;
                sendVerifyCode(true);
            }
        };

        RebindDialog.RebindDialogBuilder builder = new RebindDialog.RebindDialogBuilder()
                .setTitle(null)
                .setMessage(getString(R.string.login_register_rebind_dialog_title))
                .setLeftButton(getString(R.string.login_continue_register), R.color.login_text_222222, R.drawable.login_bg_continue_rebind, okListener)
                .setRightButton(getString(R.string.login_go_login),R.color.white,R.drawable.login_bg_go_login,cancelListener)
                .setCancelable(false);
        showDialog(builder.build());
    }

    /**
     * 显示“已存在账号绑定关系”对话框
     */
	private void showEppExistDialog(String msg, String okMsg){
		View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	StatisticsTools.setClickEvent("1030233");
            	StatisticsTools.setSPMClick("103","2","1030233",null,null);
            }
        };
        View.OnClickListener okListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	StatisticsTools.setClickEvent("1030232");
            	StatisticsTools.setSPMClick("103","2","1030232",null,null);
            	openOauthLogin();
            }
        };

        displayDialog(null, msg, false, getText(R.string.app_dialog_cancel), R.color.black, R.color.white,
                cancelListener, okMsg, R.color.white, R.color.login_tab_select_line,okListener);
	}

	/**
	 * 打开易付宝登录h5界面
	 */
	private void openOauthLogin(){
		// The activity is started only when the token is non-null. That value is used as the
		// target class name, with the authorize URL passed as an extra. Request code 6 makes a
		// RESULT_OK reply finish this page with that result.
		String oauthUrl = SuningUrl.PAYPASSPORT_SUNING_COM + "ids/oauth20/authorize?client_id=YOUR_CLIENT_ID&" +
				"response_type=code&redirect_uri="+ SuningUrl.PASSPORT_SUNING_COM +
				"ids%2Flogin%3Foauth_provider%3DEppProvider%26rememberMe%3Dtrue%26agentType%3Dwap&state=state&theme=wap";
		if(LoginManager.getInstance().getToken() != null){
			Intent intent = new Intent();
			intent.setClassName(this, LoginManager.getInstance().getToken());
        	intent.putExtra("background", oauthUrl);
			startActivityForResult(intent, 6);
		}
	}

    /**
     * 发送短信验证码，判断wap端是否需要输入图形验证码或滑动验证码
     */
    private  void sendVerifyCode(boolean isRebindPhone) {

        // Every request uses type "REG_NORMAL_EPP". When verification is required, the active
        // check must pass again or the method returns without sending, for example when a dialog
        // resends after the slider was reset. For the slide mode the literal "siller" fills the
        // uuid slot.
        CheckAndSendNewRequest getVerificationRequest = null;
        if (needVerify) {
            if ("1".equals(verifyMode) && !TextUtils.isEmpty(slideVerifyResult)) {
                getVerificationRequest = new CheckAndSendNewRequest(phoneNumber, "REG_NORMAL_EPP",
                        isRebindPhone, slideVerifyResult, "siller");
            } else if ("0".equals(verifyMode) && picVerifyHelper.verifyInput()) {
                // Saved so the same code and uuid can be forwarded to the next screen after
                // success.
                picVerifyCode = picVerifyEdit.getText().toString();
                picVerifyUuid = picVerifyHelper.getUuid();
                getVerificationRequest = new CheckAndSendNewRequest(phoneNumber, "REG_NORMAL_EPP",
                        isRebindPhone, picVerifyCode, picVerifyUuid);
            } else {
                return;
            }

        } else {
            getVerificationRequest = new CheckAndSendNewRequest(phoneNumber, "REG_NORMAL_EPP", isRebindPhone);
        }
        // Id 102 routes the response to the send-code branch of onNetResult.
        getVerificationRequest.setId(102);
        executeNetTask(getVerificationRequest);
    }

    /**
     * For task 101, success means no verification is needed, and any failure shows the widget. For
     * task 102, success opens the next screen chosen by isRebind, and error codes choose a toast,
     * a dialog or a widget reset. Codes not listed are ignored.
     */
    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        if (task.getId() == 101) {
            CustomLogManager.get(this).collect(task,
                    PasswordRules.getStringRes(R.string.login_module_name_member),
                    PasswordRules.getStringRes(R.string.login_interface_desc_risk));
            if (result.isSuccess()) {
                //无需验证码
                applyVerifyMode(false);
            }else{
            	//默认有验证码
                applyVerifyMode(true);
            }
        } else if (task.getId() == 102) {
            CustomLogManager.get(this).collect(task,
                    PasswordRules.getStringRes(R.string.login_module_name_member),
                    PasswordRules.getStringRes(R.string.login_interface_desc_send_message));
            if (result.isSuccess()) {
                if (!isRebind) {
                    sendVerifyCodeSuccess();
                }else {
                    goRebindVerify();
                }
            }else {
                switch (result.getErrorCode()) {
                    case 2:
                        displayToast(R.string.login_network_error);
                        break;
                    case 793:
                        showPhoneConflictDialog(false, getResources().getString(R.string.login_register_phone_exist_offline),
                                getResources().getString(R.string.login_register_continue_more));
                        break;
                    case 794:
                        showPhoneConflictDialog(true,getResources().getString(R.string.login_register_phone_registered),
                                getResources().getString(R.string.login_register_jump2logon));
                        break;
                    case 795://已注册，有可替换的手机号
                        showRebindDialog();
                        break;
                    case 800://验证码错误
                        handleVerifyError(result.getErrorMessage());
                        break;
                    case 801:
                        showEppExistDialog(getResources().getString(R.string.login_act_register_epp_exist),
                                getResources().getString(R.string.login_union_login));
                        break;
                    case 802://需要验证
                        // applyVerifyMode(true) sets needVerify first, so the toast that follows
                        // depends only on verifyMode. The button is then recomputed because the
                        // widget was just reset.
                        applyVerifyMode(true);
                        if (needVerify && "0".equals(verifyMode)) {
                            displayToast(R.string.login_get_voice_verify_code_pic_code_error);
                        } else if (needVerify && "1".equals(verifyMode)) {
                            displayToast(R.string.login_get_voice_verify_code_siller_code_error);
                        }
                        updateSubmitButton();
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Shows the server message when there is one, then resets the active widget so the user must
     * redo the check before resending.
     */
    private void handleVerifyError(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            displayToast(msg);
        }

        if (needVerify && "0".equals(verifyMode)) {
            picVerifyHelper.refreshCode();
            picVerifyEdit.setText("");
        } else if (needVerify && "1".equals(verifyMode)) {
            slideLayout.refreshToInitStatus();
            slideVerifyResult = "";
        }
    }

    /**
     * Always passes the account. The uuid, code and type extras are added only when verification
     * was required. Request code 1 lets onActivityResult forward that screen's RESULT_OK.
     */
    private void sendVerifyCodeSuccess() {
        displayToast(R.string.login_alreadySendVerificationCode);
        Intent getCheckCode = new Intent(this, Register2Activity.class);
        getCheckCode.putExtra("mAccount", phoneNumber);
        if (needVerify && "0".equals(verifyMode)) {
            getCheckCode.putExtra("uuid", picVerifyUuid);
            getCheckCode.putExtra("code", picVerifyCode);
            getCheckCode.putExtra("verifycodetype", "0");
        } else if (needVerify && "1".equals(verifyMode)) {
            getCheckCode.putExtra("uuid", "siller");
            getCheckCode.putExtra("code", slideVerifyResult);
            getCheckCode.putExtra("verifycodetype", "1");
        }
        startActivityForResult(getCheckCode, 1);
    }

    /**
     * Uses the same extras as sendVerifyCodeSuccess, with request code 3 so a RESULT_OK from the
     * rebind screen is forwarded to the caller.
     */
    private void goRebindVerify() {
        Intent rebindVerifyIntent = new Intent(this, RebindVerifyPhoneActivity.class);
        rebindVerifyIntent.putExtra("mAccount", phoneNumber);
        if (needVerify && "0".equals(verifyMode)) {
            rebindVerifyIntent.putExtra("uuid", picVerifyUuid);
            rebindVerifyIntent.putExtra("code", picVerifyCode);
            rebindVerifyIntent.putExtra("verifycodetype", "0");
        } else if (needVerify && "1".equals(verifyMode)) {
            rebindVerifyIntent.putExtra("uuid", "siller");
            rebindVerifyIntent.putExtra("code", slideVerifyResult);
            rebindVerifyIntent.putExtra("verifycodetype", "1");
        }
        startActivityForResult(rebindVerifyIntent, 3);
    }


    /**
     * RESULT_OK for request 1, 3 or 6 is forwarded with its data, and request 2 just finishes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        // Result codes 3 and 4 are passed unchanged to this page's caller, whatever the request
        // code.
        if (RESULT_OK == resultCode) {
            if (requestCode == 1) {
                //注册发送短信后返回
                finishWithResult(intent);
            }else if (requestCode == 3) {
                //换绑手机完成后返回
                finishWithResult(intent);
            }else if (requestCode == 2) {
                finish();
            }else if (requestCode == 6) {
                finishWithResult(intent);
            }

        } else if (3 == resultCode) {
            setResult(3, intent);
            finish();
        } else if (4 == resultCode) {
            setResult(4, intent);
            finish();
        } else if (5 == resultCode) {//注册页面返回校验页面
            if (phoneEdit != null) {
                phoneEdit.setText("");
            }
            phoneNumber = "";
            if (needVerify && "0".equals(verifyMode)) {
                if (picVerifyHelper != null && picVerifyEdit != null) {
                    picVerifyHelper.refreshCode();
                    picVerifyEdit.setText("");
                }
            } else if (needVerify && "1".equals(verifyMode)) {
                if (slideLayout != null) {
                    slideLayout.refreshToInitStatus();
                    slideVerifyResult = "";
                }
            }
        }
    }
    /**
     * Sets RESULT_OK with the child's data and closes this page.
     */
    private void finishWithResult(Intent intent){
        setResult(RESULT_OK, intent);
        finish();
    }
}

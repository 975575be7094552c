/*
 * Runs the second step of phone registration: it shows the account from the intent, takes a typed
 * code in a multi-cell input and checks it with the server before opening the next step. Codes are
 * sent either by the resend button, whose 90-second countdown starts when the screen opens, or by
 * the voice-code dialog. Both send paths post a CheckAndSendNewRequest under the same task id, so
 * onNetResult handles their replies together. A completed code goes through checkVerifyCode and
 * verifyCode to a CheckValcodeUniqueTask. On success RegisterB3Activity opens; on failure
 * handleVerifyError turns the server code into a toast or a dialog, and OK results from later
 * screens are passed back to the caller.
 */
package com.mivaro.mobile.ebuy.member.login.loginb.registerb.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.LoginManager;
import com.mivaro.mobile.ebuy.member.login.loginb.util.CodeHelper;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.CheckValcodeUniqueTask;
import com.mivaro.mobile.ebuy.member.login.loginb.registerb.task.RegisterResult;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.ebuy.member.login.loginb.view.VertifyCodeView;
import com.mivaro.mobile.ebuy.member.login.rebind.ui.RebindDialog;
import com.mivaro.mobile.ebuy.member.login.rebind.ui.RebindVerifyOldinfoActivity;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckAndSendNewRequest;
import com.mivaro.mobile.ebuy.member.login.util.AssetReader;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.mobile.ebuy.snsdk.util.SuningLog;
import com.mivaro.service.ebuy.config.SuningUrl;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;
import com.mivaro.service.ebuy.service.user.UserService;

public class RegisterB2Activity extends SuningBaseActivity implements View.OnClickListener {
    private Boolean needVerifyCode = false;
    private String account;
    /**
     * When picVerifyCode and uuid are both non-empty, every send request carries them; they are
     * also forwarded unchanged to the next step.
     */
    private String picVerifyCode;
    private String uuid;
    /**
     * Compared only with "0" and "1", to choose the toast for numeric error 802.
     */
    private String verifyCodeType;
    /**
     * Text placed at the top of the exit dialog and forwarded to the next step; showExitDialog
     * replaces it with a default string when it is empty.
     */
    private String srsBack;

    private TextView voiceVerifyCodeView;
    private LinearLayout voiceVerifyCodeSuccessView;
    private GifImageView dialingIcon;
    /**
     * Created with the activity, so its delayed runnable runs on the thread that built the
     * activity. onDestroy removes every pending callback so the 20-second hide cannot touch views
     * after the screen is gone.
     */
    private final Handler dialingHandler = new Handler();
    private TextView errorVertifyText;
    private VertifyCodeView vertifyCodeView;
    private TextView hintText;
    private RegetCodeButton regetCodeButton;
    /**
     * Incremented on each tap of the resend button, before the request is sent, and handed to the
     * button by onCodeSent; voice sends do not change it.
     */
    private int resendCount; // 重发次数

    /**
     * registerTaskId tags both the SMS and the voice send requests, and onNetResult reacts only to
     * this id.
     */
    private final int registerTaskId = 101;
    private final int verifyTaskId = 102;
    private final int voiceTaskId = 103;
    private final int rebindTaskId = 104;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: readIntentExtras must run before initViews, which writes account into the
        // phone text view, and initViews must run before initListeners, which uses the views it
        // assigns.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_b2, true);
        setSatelliteMenuVisible(false);
        setHeaderTitle(R.string.login_statistic_bp_register);
        setHeaderBackgroundColor(getResources().getColor(R.color.white));
        setHeaderBackActionImageResource(R.drawable.iv_login_back);
        readIntentExtras();
        initViews();
        initListeners();
        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_b_layer4_register_vertify));
    }

    /**
     * The cell listeners set here read errorVertifyText and hintText, which are assigned only at
     * the end of this method; this works because the listeners fire on user input, after onCreate
     * has finished.
     */
    private void initViews() {
        ((TextView) findViewById(R.id.tv_phone)).setText(account);
        dialingIcon = (GifImageView) findViewById(R.id.register_dialing_icon);
        voiceVerifyCodeView = (TextView) findViewById(R.id.get_voice_verifycode_view);
        voiceVerifyCodeSuccessView = (LinearLayout) findViewById(R.id.get_voice_verifycode_view_success);
        regetCodeButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again_register);
        regetCodeButton.setTextColorRes(R.color.color_222222);
        vertifyCodeView = (VertifyCodeView) findViewById(R.id.vc_code);
        // A full code goes straight to checkVerifyCode, so no submit button is needed; partial
        // changes are ignored.
        vertifyCodeView.setCompleteListener(new VertifyCodeView.CodeListener() {
            @Override
            public void onCodeChanged() {

            }

            @Override
            public void onCodeComplete(String code) {
                checkVerifyCode(code);
            }
        });
        // Typing the first digit hides both the error line and the hint. Deleting it brings back
        // only the hint, so an old error stays hidden until verification fails again.
        vertifyCodeView.setItemListener(new VertifyCodeView.FirstItemListener() {
            @Override
            public void onFirstItemInput() {
                errorVertifyText.setVisibility(View.GONE);
                hintText.setVisibility(View.GONE);
            }

            @Override
            public void onFirstItemDeleted() {
                hintText.setVisibility(View.VISIBLE);
            }
        });
        vertifyCodeView.refocus();
        errorVertifyText = (TextView) findViewById(R.id.tv_error_vertify);
        hintText = (TextView) findViewById(R.id.tv_hint);
    }

    private void initListeners() {
        // A tap hides the error line and counts the resend before sending. The countdown is
        // restarted only in onCodeSent, so a failed send does not restart it.
        regetCodeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorVertifyText.setVisibility(View.GONE);
                resendCount++;
                requestRegisterCode();
            }
        });
        // The duration is set before startCountdown so the first run uses 90 seconds; the
        // countdown starts when the screen opens, with no send from this screen.
        regetCodeButton.setCountdownDuration(90);
        regetCodeButton.startCountdown();
        regetCodeButton.setCountdownListener(regetCodeCallback);
        voiceVerifyCodeView.setOnClickListener(this);
    }

    @Override
    public String getStatisticsTitle() {
        return getString(R.string.login_b_register_2_statis);
    }

    /**
     * A missing string extra comes back as null. Every later check uses TextUtils.isEmpty, so null
     * and "" are treated the same, and a missing boolean defaults to false.
     */
    private void readIntentExtras() {
        needVerifyCode = getIntent().getBooleanExtra("isNeedVerifyCode", false);
        account = getIntent().getStringExtra("mAccount");
        picVerifyCode = getIntent().getStringExtra("code");
        uuid = getIntent().getStringExtra("uuid");
        verifyCodeType = getIntent().getStringExtra("verifycodetype");
        srsBack = getIntent().getStringExtra("srs_back");
    }

    /**
     * Sends with type "REG_NORMAL_EPP". The five-argument constructor is used only when both
     * picVerifyCode and uuid are non-empty; otherwise the three-argument one is used. The reply
     * arrives in onNetResult under registerTaskId.
     */
    private void requestRegisterCode() {
        StatisticsTools.setClickEvent("9000101");
        StatisticsTools.setSPMClick("B9mA", "1", "1", null, null);
        CheckAndSendNewRequest request;
        if (!TextUtils.isEmpty(picVerifyCode) && !TextUtils.isEmpty(uuid)) {
            request = new CheckAndSendNewRequest(account, "REG_NORMAL_EPP", true, picVerifyCode, uuid);
        } else {
            request = new CheckAndSendNewRequest(account, "REG_NORMAL_EPP", true);
        }
        request.setId(registerTaskId);
        executeNetTask(request);
    }

    /**
     * Called on every countdown tick through regetCodeCallback. It hides both voice views only
     * when the count is above 4: a count of 5 hides them, while 4 leaves them as they are.
     */
    private void hideVoiceEntry(int reGetCount) {
        if (reGetCount > 4) {
            voiceVerifyCodeView.setVisibility(View.GONE);
            voiceVerifyCodeSuccessView.setVisibility(View.GONE);
        }
    }

    /**
     * Called when a countdown ends. Below 4 it shows the voice link and hides the success banner,
     * and from 4 up it hides both. For example, a count of 3 shows the link and 4 hides it.
     */
    protected void updateVoiceEntry(int reGetCount) {
        if (reGetCount < 4) {
            voiceVerifyCodeView.setVisibility(View.VISIBLE);
            voiceVerifyCodeSuccessView.setVisibility(View.GONE);
        } else {
            voiceVerifyCodeView.setVisibility(View.GONE);
            voiceVerifyCodeSuccessView.setVisibility(View.GONE);
        }
    }

    /**
     * Reached for both SMS and voice sends, since both use registerTaskId. It restarts the
     * countdown and passes the current resendCount to the button.
     */
    private void onCodeSent() {
        displayToast(R.string.login_alreadySendVerificationCode);
        regetCodeButton.startCountdown();
        regetCodeButton.setTypeId(resendCount);
    }

    /**
     * Handles only the listed numeric codes; any other failure code gives the user no feedback.
     * Code 796 arrives on the failure path yet shows the voice success banner and the dialing
     * animation.
     */
    private void handleErrorResult(SuningNetResult result) {
        switch (result.getErrorCode()) {
            case 2:
                displayToast(R.string.login_network_error);
                break;
            case 796:
                voiceVerifyCodeSuccessView.setVisibility(View.VISIBLE);
                showDialingAnimation();
                break;
            case 797:
                displayToast(R.string.login_get_voice_verify_code_failed);
                break;
            case 798:
                displayToast(R.string.login_get_voice_verify_code_time_used_up);
                break;
            case 799:
                displayToast(R.string.login_get_voice_verify_code_not_in_right_time);
                break;
            case 800:
                showErrorMessage(result);
                break;
            // The toast depends on verifyCodeType, and the screen then closes in every case; if
            // the type is neither "0" nor "1", it closes with no toast.
            case 802:
                if ("0".equals(verifyCodeType)) {
                    displayToast(R.string.login_get_voice_verify_code_pic_code_error);
                } else if ("1".equals(verifyCodeType)) {
                    displayToast(R.string.login_get_voice_verify_code_siller_code_error);
                }
                finish();
                break;
        }
    }

    /**
     * An empty or null server message shows nothing.
     */
    private void showErrorMessage(SuningNetResult result) {
        String errorMessage = result.getErrorMessage();
        if (!TextUtils.isEmpty(errorMessage)) {
            displayToast(errorMessage);
        }
    }

    /**
     * Plays the dialing GIF from assets and, after 20,000 ms, stops it and hides both voice views.
     * If the asset bytes are null, nothing runs, and the success banner shown by the caller stays
     * visible with no timeout.
     */
    private void showDialingAnimation() {
        byte[] bytes = AssetReader.readAssetBytes(this, "register_dialing_white.gif");
        if (bytes != null) {
            dialingIcon.setBytes(bytes);
            dialingIcon.startAnimation();
            dialingHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // 20s后消失
                    dialingIcon.clearAnimation();
                    voiceVerifyCodeView.setVisibility(View.GONE);
                    voiceVerifyCodeSuccessView.setVisibility(View.GONE);
                }
            }, 20 * 1000);
        }
    }

    @Override
    public void onDestroy() {
        // Pending callbacks are removed before super.onDestroy so the delayed hide cannot run on a
        // destroyed screen.
        dialingHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
        if (dialingIcon != null) {
            dialingIcon.clear();
        }
    }

    /**
     * Only the voice link registers this activity as its click listener, so other ids are ignored.
     */
    @Override
    public void onClick(View v) {
        // 语音验证码
        if (v.getId() == R.id.get_voice_verifycode_view) {
            StatisticsTools.setClickEvent("9000102");
            StatisticsTools.setSPMClick("B9mA", "1", "2", null, null);
            requestVoiceCode();
        }
    }

    // 语音验证码
    private void requestVoiceCode() {
        // Hides the keyboard from the first cell and asks for confirmation. The "no" button only
        // logs a statistics event; "yes" hides the voice link and sends a "REG_NORMAL_VOICE"
        // request, using the same picture-code rule and task id as SMS sends.
        CodeHelper.hideSoftInput(this, vertifyCodeView.getItemView(0));
        displayDialog(getString(R.string.login_voice_title),
                getString(R.string.login_voice_content), true,
                getString(R.string.login_voice_no), R.color.login_text_222222, R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("9000104");
                        StatisticsTools.setSPMClick("B9mA", "1", "4", null, null);
                    }
                }, getString(R.string.login_voice_yes), R.color.act_myebuy_text_ff6600, R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("9000103");
                        StatisticsTools.setSPMClick("B9mA", "1", "3", null, null);
                        voiceVerifyCodeView.setVisibility(View.GONE);
                        CheckAndSendNewRequest request;
                        if (!TextUtils.isEmpty(picVerifyCode) && !TextUtils.isEmpty(uuid)) {
                            request = new CheckAndSendNewRequest(account, "REG_NORMAL_VOICE", true, picVerifyCode, uuid);
                        } else {
                            request = new CheckAndSendNewRequest(account, "REG_NORMAL_VOICE", true);
                        }
                        request.setId(registerTaskId);
                        executeNetTask(request);
                    }
                });
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // The send is logged through CustomLogManager before branching, so both successful and
        // failed sends are recorded.
        if (task.getId() == registerTaskId) {
            CustomLogManager.get(this).collect(task, PasswordRules.getStringRes(R.string.login_module_name_member), PasswordRules.getStringRes(R.string.login_interface_desc_send_message));
            if (result.isSuccess()) {
                onCodeSent();
            } else {
                handleErrorResult(result);
            }
        }
    }

    /**
     * 验证验证码格式是否正确
     */
    private void checkVerifyCode(String verifyCode) {
        // Rejects a null code or one shorter than 4 characters with a toast: "123" is rejected,
        // while "1234" passes. An empty account then returns silently, with no request and no
        // message.
        if (TextUtils.isEmpty(verifyCode) || verifyCode.length() < 4) {
            displayToast(R.string.login_pls_input_correct_code);
            return;
        }

        if (TextUtils.isEmpty(account))
            return;

        verifyCode(verifyCode);
    }

    /**
     * 验证验证码是否输入正确
     */
    private void verifyCode(final String code) {
        // The check uses type "REG_NORMAL_EPP", the same type as the SMS send. It has its own
        // listener, so its reply never reaches onNetResult.
        CheckValcodeUniqueTask checkTask = new CheckValcodeUniqueTask(account, "REG_NORMAL_EPP", code);
        checkTask.setOnResultListener(new SuningNetTask.OnResultListener() {
            @Override
            public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
                // The loading view is hidden before any branch, so every outcome, including early
                // returns, clears it.
                hideLoadingView();
                // A null result or null data gives the generic toast and does not reopen the
                // keyboard.
                if (result == null || result.getData() == null) {
                    displayToast(R.string.myebuy_save_meminfo_err_common_error);
                    return;
                }
                // Assumes the task's data is a RegisterResult; the failure branches also read its
                // server code and token.
                RegisterResult registerResult = (RegisterResult) result.getData();
                if (result.isSuccess()) {
                    String t = registerResult.getToken();
                    // Success alone is not enough: without a non-empty token, the next step is not
                    // opened.
                    if (TextUtils.isEmpty(t)) {
                        displayToast(R.string.myebuy_save_meminfo_err_common_error);
                        return;
                    }
                    goToRegisterB3(registerResult, code);
                } else {
                    // Only error code -1 carries a server code string in RegisterResult.
                    // handleVerifyError decides whether the keyboard reopens, while every other
                    // code gets the generic toast and the keyboard back.
                    if (result.getErrorCode() == -1) {
                        String s = registerResult.getErrorCode();
                        String t = registerResult.getToken();
                        // 针对错误码做正确的提示
                        if (handleVerifyError(s, t, registerResult, code))
                            CodeHelper.showSoftInput(RegisterB2Activity.this, vertifyCodeView.getItemView(0));
                    } else {
                        displayToast(R.string.myebuy_save_meminfo_err_common_error);
                        CodeHelper.showSoftInput(RegisterB2Activity.this, vertifyCodeView.getItemView(0));
                    }
                }
            }
        });
        showLoadingView();
        checkTask.execute();
    }

    /**
     * Forwards the token, picture code, uuid, account, entered code and srsBack. Request code 2 is
     * answered in onActivityResult.
     */
    private void goToRegisterB3(RegisterResult registerResult, String code) {
        Intent intent = new Intent(RegisterB2Activity.this, RegisterB3Activity.class);
        intent.putExtra("token", registerResult.getToken());
        intent.putExtra("picVerifyCode", picVerifyCode);
        intent.putExtra("uuid", uuid);
        intent.putExtra("account", account);
        intent.putExtra("code", code);
        intent.putExtra("srs_back", srsBack);
        startActivityForResult(intent, 2);
    }

    /**
     * The first parameter holds the server code string, not display text. Every call first clears
     * the entered cells. The method returns true for toast-only outcomes, including unknown codes,
     * which get common_error2, so the caller reopens the keyboard. It returns false for the four
     * dialog branches so the keyboard stays down behind the dialog.
     */
    private boolean handleVerifyError(String errorMessage, final String token, final RegisterResult registerResult, final String code) {
        SuningLog.i(TAG, "errorMessage:" + errorMessage);
        boolean needUpdateVerifyCode = true;
        vertifyCodeView.clearCode();
        if ("1101".equals(errorMessage)) {
            // 验证码输入错误
            errorVertifyText.setVisibility(View.VISIBLE);
            vertifyCodeView.clearCode();
        } else if ("srsapp1001".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_1);
        } else if ("srsapp1002".equals(errorMessage) ||
                "srsapp1007".equals(errorMessage) ||
                "srsapp1004".equals(errorMessage) ||
                "srsapp1003".equals(errorMessage) ||
                "R0001".equals(errorMessage) ||
                "E4700461".equals(errorMessage) ||
                "E4700740".equals(errorMessage) ||
                "E001_AlaisNull".equals(errorMessage)) {
            displayToast(R.string.myebuy_save_meminfo_err_common_error);
        } else if ("srsapp1005".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_3);
        } else if ("R0099".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_8);
        } else if ("E4700A26".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_9);
        } else if ("E4700000".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_10);
        } else if ("cmf_offline".equals(errorMessage)) {
            // Cancel logs and closes the screen. Continue opens step three with this failed
            // result's token and the entered code.
            needUpdateVerifyCode = false;
            displayDialog(null,
                    getString(R.string.login_b_regis1_dialog_mes_offline), false,
                    getText(R.string.app_dialog_cancel), R.color.login_text_222222, R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsTools.setClickEvent("9000114");
                            finish();
                        }
                    }, getText(R.string.login_register_continue_get_red_packet),R.color.act_myebuy_text_ff6600, R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsTools.setClickEvent("9000113");
                            goToRegisterB3(registerResult, code);
                        }
                    });
        } else if ("cmf_online".equals(errorMessage) || "E007_aliasNotNull".equals(errorMessage)
                || "E4700A05".equals(errorMessage)) {
            // Cancel logs and closes the screen. Go-login calls unionLogin2 with the token if it
            // is non-empty, and otherwise shows an error toast while the screen stays open.
            displayDialog(null, getString(R.string.login_b_regis1_dialog_mes_online), false,
                    getText(R.string.app_dialog_cancel), R.color.login_text_222222, R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsTools.setClickEvent("9000107");
                            StatisticsTools.setSPMClick("B9mA", "1", "7", null, null);
                            finish();
                        }
                    }, getText(R.string.login_go_login), R.color.act_myebuy_text_ff6600, R.color.white, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            StatisticsTools.setClickEvent("9000108");
                            StatisticsTools.setSPMClick("B9mA", "1", "8", null, null);
                            if (!TextUtils.isEmpty(token)) {
                                unionLogin2(token, "REG_NORMAL");
                            } else {
                                displayToast(getString(R.string.login_b_error_));
                            }
                        }
                    });
            needUpdateVerifyCode = false;
        } else if ("cmf_cangrap".equals(errorMessage)) {
            // This dialog is built with setCancelable(false), so the user must pick a button. The
            // left button (onCancelListener) opens the rebind flow with the token, and the right
            // button logs in with it.
            View.OnClickListener onCancelListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("9000110");
                    StatisticsTools.setSPMClick("B9mA", "1", "10", null, null);
                    goToRebindVerify(token);
                }
            };
            View.OnClickListener onConfirmListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    StatisticsTools.setClickEvent("9000109");
                    StatisticsTools.setSPMClick("B9mA", "1", "9", null, null);
                    if (!TextUtils.isEmpty(token)) {
                        unionLogin2(token, "REG_NORMAL");
                    } else {
                        displayToast(getString(R.string.login_b_error_));
                    }
                }
            };

            RebindDialog dialog = new RebindDialog.RebindDialogBuilder()
                    .setTitle(null)
                    .setMessage(getString(R.string.login_b_regis1_dialog_mes))
                    .setLeftButton(getString(R.string.login_register_continue_get_red_packet), R.color.login_text_222222, R.drawable.login_bg_continue_rebind, onCancelListener)
                    .setRightButton(getString(R.string.login_go_login), R.color.white, R.drawable.login_bg_go_login, onConfirmListener).setCancelable(false).build();
            showDialog(dialog);
            needUpdateVerifyCode = false;
        } else if ("EI9999".equals(errorMessage) || "E4700051".equals(errorMessage)
                || "E006_cardNoNull".equals(errorMessage) || "E001001".equals(errorMessage)
                || "E001002".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_11);
        } else if ("E4700456".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_12);
        } else if ("E4700451".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_13);
        } else if ("E4700443".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_14);
        } else if ("E4700464".equals(errorMessage) || "E001_commerceExit".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_15);
        } else if ("E4700452".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_16);
        } else if ("E4700N07".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_17);
        } else if ("E4700N08".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_18);
        } else if ("E4700487".equals(errorMessage)) {
            displayToast(R.string.login_b_regis1_err_toast_21);
        } else if ("E001_EPPAlaisExit".equals(errorMessage)) {
            // Its OK button opens the authorize page; cancel only logs a statistics event.
            showEppExistDialog(getResources().getString(R.string.login_act_register_epp_exist), getResources().getString(R.string.login_union_login));
            needUpdateVerifyCode = false;
        } else {
            displayToast(R.string.myebuy_save_meminfo_err_common_error2);
        }
        return needUpdateVerifyCode;
    }

    /**
     * Calls UserService.unionLogin with the token and channel. On success it returns RESULT_OK
     * without data and closes; on failure it shows a toast and the screen stays open.
     */
    private void unionLogin2(String mTid, String channel) {
        getUserService().unionLogin(mTid, channel, new UserService.LoginCallback() {
            @Override
            public void onLoginResult(boolean isSuccess, Bundle bundle) {
                SuningLog.e(TAG, " isSuccess: " + isSuccess + " bundle:" + bundle);
                if (isSuccess) {
                    setResult(Activity.RESULT_OK);
                    finish();
                } else {
                    displayToast(R.string.login_b_error_);
                }
            }
        });
    }

    /**
     * 跳转到绑定页面
     */
    private void goToRebindVerify(String token) {
        // Passes the account, the token and isFromNew=true, starts the rebind screen with request
        // code 3, and then calls finish on this screen straight away.
        Intent intent = new Intent(this, RebindVerifyOldinfoActivity.class);
        intent.putExtra("mAccount", account);
        intent.putExtra("token", token);
        intent.putExtra("isFromNew", true);
        startActivityForResult(intent, 3);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is acted on; cancelled results and other request codes leave this screen
        // open. Codes 3 and 6 forward data as it is, even when null, while code 2 attaches data
        // only when it exists. Each of these paths then closes the screen.
        if (resultCode == RESULT_OK) {
            if (requestCode == 3 || requestCode == 6) {
                setResult(Activity.RESULT_OK, data);
                finish();
            } else if (requestCode == 2) {
                if (data != null) {
                    setResult(Activity.RESULT_OK, data);
                } else {
                    setResult(Activity.RESULT_OK);
                }
                finish();
            }
        }
    }

    /**
     * EPP账号已存在弹窗
     */
    private void showEppExistDialog(String msg, String okText) {
        // Cancel only logs a statistics event, while OK logs and then opens the authorize page.
        View.OnClickListener onCancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("9000112");
                StatisticsTools.setSPMClick("B9mA", "1", "12", null, null);
            }
        };
        View.OnClickListener onOkListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("9000111");
                StatisticsTools.setSPMClick("B9mA", "1", "11", null, null);
                openAuthorizePage();
            }
        };
        displayDialog(null, msg, false, getText(R.string.app_dialog_cancel), R.color.black, R.color.white, onCancelListener,
                okText, R.color.white, R.color.login_tab_select_line, onOkListener);
    }

    private void openAuthorizePage() {
        // Builds an authorize URL on the SuningUrl.PAYPASSPORT_SUNING_COM host, with a URL-encoded
        // redirect to the login path on SuningUrl.PASSPORT_SUNING_COM. It then launches the
        // activity whose class name is the string returned by
        // LoginManager.getInstance().getToken(), passing the URL as the "background" extra under
        // request code 6. When that string is null, nothing happens.
        String background = SuningUrl.PAYPASSPORT_SUNING_COM + "ids/oauth20/authorize?client_id=CLIENT_ID_PLACEHOLDER&response_type=code&redirect_uri=" +
                SuningUrl.PASSPORT_SUNING_COM + "ids%2Flogin%3Foauth_provider%3DEppProvider%26rememberMe%3Dtrue%26agentType%3Dwap&state=state&theme=wap";
        if (LoginManager.getInstance().getToken() != null) {
            Intent intent = new Intent();
            intent.setClassName(this, LoginManager.getInstance().getToken());
            intent.putExtra("background", background);
            startActivityForResult(intent, 6);
        }
    }

    /**
     * 重新发送的监听器
     */
    private RegetCodeButton.CountdownListener regetCodeCallback = new RegetCodeButton.CountdownListener() {
        @Override
        public void onCountdownElapsed(int mReGetNumber) {
            hideVoiceEntry(mReGetNumber);
        }

        @Override
        public void onCountdownFinished(int mReGetNumber) {
            updateVoiceEntry(mReGetNumber);
        }
    };

    @Override
    public boolean onBackKeyPressed() {
        // Hides the keyboard from the first cell, shows the exit dialog and returns true every
        // time; the screen is closed only by the dialog's exit button.
        CodeHelper.hideSoftInput(this, vertifyCodeView.getItemView(0));
        showExitDialog();
        return true;
    }

    private void showExitDialog() {
        View.OnClickListener onExitListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("9000105");
                StatisticsTools.setSPMClick("B9mA", "1", "5", null, null);
                finish();
            }
        };
        // The default is written back into srsBack, so it is filled once and reused by later
        // dialogs. The message is srsBack, a newline, then the back-prompt string.
        if (TextUtils.isEmpty(srsBack)) {
            srsBack = getString(R.string.login_b_regis3_back_default);
        }
        displayDialog(null, srsBack + "\n" + getString(R.string.login_b_register_back_), true,
                getString(R.string.myebuy_app_menu_exit), R.color.login_text_222222, R.color.white, onExitListener,
                getString(R.string.login_register_continue_get_red_packet), R.color.act_myebuy_text_ff6600, R.color.white, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        StatisticsTools.setClickEvent("9000106");
                        StatisticsTools.setSPMClick("B9mA", "1", "6", null, null);
                    }
                });
    }

    @Override
    public void displayToast(int message) {
        CodeHelper.showToast(this, message);
    }
}

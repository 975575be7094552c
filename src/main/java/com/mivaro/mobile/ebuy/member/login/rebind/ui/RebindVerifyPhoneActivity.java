/*
 * Lets the user enter the code sent to the rebinding number and exchange it for a token. Text in
 * the input enables confirm, which sends the code for checking. A successful reply's token goes,
 * with the account, to RebindVerifyOldinfoActivity. SMS resends and voice-code requests share one
 * task id, so their errors go through one error-code switch that picks a toast, a voice-call
 * dialog or closing. A countdown button decides when the voice option shows. Another path opens
 * the SMS app and, on return, polls up to five times, three seconds apart, for an identification
 * string to put into the input. Tasks run through executeNetTask are handled in onNetResult, and
 * identification tasks in onResult.
 */
package com.mivaro.mobile.ebuy.member.login.rebind.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mivaro.mobile.SuningBaseActivity;
import com.mivaro.mobile.ebuy.member.R;
import com.mivaro.mobile.ebuy.member.login.custom.verificationCode.RegetCodeButton;
import com.mivaro.mobile.ebuy.member.login.register.ui.VoiceCallDialog;
import com.mivaro.mobile.ebuy.member.login.rebind.task.VerifyMobileCodeTask;
import com.mivaro.mobile.ebuy.member.login.register.verify.CheckAndSendNewRequest;
import com.mivaro.mobile.ebuy.member.login.register.verify.GetIdentificationTask;
import com.mivaro.mobile.ebuy.member.login.util.AssetReader;
import com.mivaro.mobile.ebuy.member.login.util.InputFocusUtil;
import com.mivaro.mobile.ebuy.member.login.util.PasswordRules;
import com.mivaro.mobile.ebuy.snsdk.cache.drawable.gif.GifImageView;
import com.mivaro.mobile.ebuy.snsdk.net.model.SuningNetResult;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningJsonTask;
import com.mivaro.mobile.ebuy.snsdk.net.task.SuningNetTask;
import com.mivaro.service.ebuy.service.statistics.StatisticsTools;
import com.mivaro.service.ebuy.service.statistics.custom.CustomLogManager;

/**
 * Description 手机号验证界面
 */

public class RebindVerifyPhoneActivity extends SuningBaseActivity implements SuningNetTask.OnResultListener {
    private EditText codeInput;
    private OneKeyDelImgView deleteView;
    private Button confirmButton;
    private RegetCodeButton resendButton;
    /**
     * Account, code and uuid from the intent. The code and uuid go into send requests only when
     * both are non-empty.
     */
    private String account;
    private String verifyCode;
    private String requestUuid;

    private GifImageView dialingIcon;
    private LinearLayout voiceLayout;
    private LinearLayout voiceSuccessLayout;
    private TextView voiceTextView;

    /**
     * 101 is shared by SMS resend and voice requests, so both get the same success and error
     * handling. onResult checks only 104.
     */
    private final int sendCodeTaskId = 101;
    private final int verifyTaskId = 102;
    private final int sendSmsTaskId = 103;
    private final int identificationTaskId = 104;
    /**
     * Set when the SMS app is opened. onResume clears it and uses it once to start a polling
     * round.
     */
    private boolean needResend;
    /**
     * Counts rescheduled identification queries since the last reset, and caps the polling.
     */
    private int retryCount;
    /**
     * Runs the delayed identification queries and the end of the dialing animation. Everything it
     * holds is removed in onDestroy.
     */
    private final Handler handler = new Handler();

    /**
     * Counts taps on the resend button. After each successful send it is handed to the button
     * through setTypeId.
     */
    private int resendCount;//重发次数

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity_rebind_verify_phone, true);
        setSatelliteMenuVisible(false);

        setHeaderTitle(R.string.login_rebind_verify_phone);

        initIntentData();
        initViews();

        getPageStatisticsData().setPageName(getStatisticsTitle());
        getPageStatisticsData().setLayer1("10009");
        getPageStatisticsData().setLayer3("null/null");
        getPageStatisticsData().setLayer4(getString(R.string.login_layer4_rebind_verify_phone));
    }

    @Override
    public String getStatisticsTitle() {
        return this.getString(R.string.login_page_rebind_statistic_step1);
    }

    private void initIntentData() {
        account = getIntent().getStringExtra("mAccount");
        verifyCode = getIntent().getStringExtra("code");
        requestUuid = getIntent().getStringExtra("uuid");
    }

    private void initViews() {
        TextView codeNoticeText = (TextView) findViewById(R.id.code_sent_notice_tv);
        // Same masking as the old-info screen: 13812345678 is shown as 138******78.
        String codeNotice = getString(R.string.login_register_verify_code_sended_notice, account.replaceAll("(\\d{3})\\d{6}(\\d{2})", "$1******$2"));
        SpannableString spannableString = new SpannableString(codeNotice);
        // The colour runs from character index 9 of the formatted notice to its end, whatever the
        // account length.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#222530")), 9, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        codeNoticeText.setText(spannableString);

        codeInput = (EditText) findViewById(R.id.check_code_input);
        deleteView = (OneKeyDelImgView) findViewById(R.id.img_delete_verifycode);
        deleteView.bindEditText(codeInput, "899001006");
        // The watcher keeps confirm enabled only while the input is non-empty. The length rule is
        // applied later, in verifyInputCode.
        codeInput.addTextChangedListener(inputWatcher);

        confirmButton = (Button) findViewById(R.id.btn_ok);
        // Starts disabled because the input begins empty and the watcher reacts only to changes.
        confirmButton.setEnabled(false);
        resendButton = (RegetCodeButton) findViewById(R.id.get_phone_check_code_again_register);
        resendButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899001007");
                // Raised before the request, so the value later given to setTypeId includes this
                // tap.
                resendCount++;
                resendSmsCode();
            }
        });
        // A 90-second countdown starts as soon as the screen is built. The listener is attached
        // only after startCountdown is called.
        resendButton.setCountdownDuration(90);
        resendButton.setTextColorRes(R.color.login_text_normal);
        resendButton.startCountdown();
        resendButton.setCountdownListener(countdownListener);

        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StatisticsTools.setClickEvent("899001008");
                verifyInputCode();
            }
        });

        // 语音
        voiceLayout = (LinearLayout) findViewById(R.id.get_voice_verifycode_view);
        voiceSuccessLayout = (LinearLayout) findViewById(R.id.get_voice_verifycode_view_success);
        dialingIcon = (GifImageView) findViewById(R.id.register_dialing_icon);
        voiceTextView = (TextView) findViewById(R.id.tv_get_voice_code);
        voiceTextView.setText(R.string.login_register_get_voice_verifycode);
        // Sends a voice-code request under the send-code id.
        voiceTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899001012");
                requestVoiceCode();
            }
        });

        codeInput.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The focus click is recorded only when focus is gained and InputFocusUtil does
                // not report focus as suppressed.
                if (hasFocus && !InputFocusUtil.isFocusSuppressed()) {
                    StatisticsTools.setClickEvent("899001005");
                }
            }
        });


    }

    /**
     * Hides the soft keyboard whenever the screen is left, for example when the SMS app opens.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (codeInput != null) {
            InputMethodManager imm = (InputMethodManager) codeInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(codeInput.getWindowToken(), 0);
            }
        }
    }

    /**
     * 延迟3秒查询短信识别结果
     */
    private void queryIdentification() {
        // retryCount is below 5 on every call, because onResult reschedules before incrementing
        // and stops at 4. A round therefore runs at most five queries: one from onResume plus four
        // retries.
        if (retryCount < 5) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    GetIdentificationTask identificationTask = new GetIdentificationTask(account);
                    identificationTask.setId(identificationTaskId);
                    identificationTask.setOnResultListener(RebindVerifyPhoneActivity.this);
                    identificationTask.execute();
                    // The loading view is shown after the task starts, and only while the round
                    // has not ended.
                    if (!identificationDone) {
                        showLoadingView();
                    }
                }
            }, 3000);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs once per return from the SMS app. The flag is cleared, and retryCount and
        // identificationDone are reset, so a fresh round starts.
        if (needResend) {
            needResend = false;
            retryCount = 0;
            identificationDone = false;
            queryIdentification();
        }
    }

    /**
     * Mirrors whether the code input holds any text.
     */
    private boolean hasInputText = false;
    /**
     * Marks the end of a polling round, which lets onResult hide the loading view.
     */
    private boolean identificationDone = false;

    protected void updateConfirmButton() {

        if (hasInputText) {
            confirmButton.setEnabled(true);
        } else {
            confirmButton.setEnabled(false);
        }
    }

    private void requestVoiceCode() {
        CheckAndSendNewRequest voiceTask;
        // The five-argument constructor is used only when both the code and the uuid exist,
        // otherwise the three-argument one.
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(requestUuid)) {
            voiceTask = new CheckAndSendNewRequest(account, "REG_NORMAL_VOICE", true);
        } else {
            voiceTask = new CheckAndSendNewRequest(account, "REG_NORMAL_VOICE", true, verifyCode, requestUuid);
        }
        voiceTask.setId(sendCodeTaskId);
        executeNetTask(voiceTask);
    }

    /**
     * Holds the last code submitted for checking.
     */
    private String inputCode;

    private void verifyInputCode() {
        inputCode = codeInput.getText().toString();
        // Codes shorter than four characters get a toast and no request. For example, 123 is
        // refused and 1234 is sent.
        if (!TextUtils.isEmpty(inputCode) && inputCode.length() >= 4) {
            VerifyMobileCodeTask verifyTask = new VerifyMobileCodeTask(account, "REG_NORMAL_EPP", inputCode);
            verifyTask.setId(verifyTaskId);
            executeNetTask(verifyTask);
        } else {
            displayToast(R.string.login_pls_input_correct_code);
        }
    }

    /**
     * Same request shape as requestVoiceCode, with REG_NORMAL_EPP in place of REG_NORMAL_VOICE.
     */
    private void resendSmsCode() {
        CheckAndSendNewRequest resendTask;
        if (TextUtils.isEmpty(verifyCode) || TextUtils.isEmpty(requestUuid)) {
            resendTask = new CheckAndSendNewRequest(account, "REG_NORMAL_EPP", true);
        } else {
            resendTask = new CheckAndSendNewRequest(account, "REG_NORMAL_EPP", true, verifyCode, requestUuid);
        }
        resendTask.setId(sendCodeTaskId);
        executeNetTask(resendTask);
    }

    @Override
    public void onNetResult(SuningJsonTask task, SuningNetResult result) {
        // Replies that arrive after finish are dropped entirely, including the send-code log
        // collection.
        if (this.isFinishing()) {
            return;
        }

        if (task.getId() == sendCodeTaskId) {
            // Every send-code reply is logged for statistics before success or failure is handled.
            CustomLogManager.get(RebindVerifyPhoneActivity.this).collect(task,
                    PasswordRules.getStringRes(R.string.login_module_name_member),
                    PasswordRules.getStringRes(R.string.login_interface_desc_send_message));

            if (result.isSuccess()) {
                onCodeSent();
            } else {
                handleSendCodeError(result);
            }
        } else if (task.getId() == verifyTaskId) {
            if (result.isSuccess()) {
                String token = (String) result.getData();
                // A success with an empty token keeps the user here with a toast.
                if (!TextUtils.isEmpty(token)) {
                    goToOldInfo(token);
                } else {
                    displayToast(getString(R.string.login_rebind_token_isnull));
                }
            } else {
                handleVerifyError(result);
            }
        } else if (task.getId() == sendSmsTaskId) {
            // A missing bundle shows the generic error whether or not the reply succeeded.
            Bundle smsBundle = (Bundle) result.getData();
            if (smsBundle == null) {
                displayToast(getString(R.string.login_act_register_error_25));
            } else {
                if (result.isSuccess()) {
                    // Set before the SMS app opens so that onResume starts polling when the user
                    // comes back.
                    needResend = true;
                    // Addresses the message to receiveNum and uses smsContent as its body, both
                    // taken from the reply bundle.
                    Uri uri = Uri.parse("smsto:" + smsBundle.getString("receiveNum"));
                    Intent intent = new Intent(Intent.ACTION_SENDTO, uri);
                    intent.putExtra("sms_body", smsBundle.getString("smsContent"));
                    this.startActivity(intent);
                } else {
                    displayToast(TextUtils.isEmpty(smsBundle.getString("resultMsg")) ? getString(R.string.login_act_register_error_25) : smsBundle.getString("resultMsg"));
                }
            }
        }
    }

    /**
     * The old-info screen queries the profile only when it has both the account and the token.
     * This screen finishes so back does not return here.
     */
    private void goToOldInfo(String token) {
        Intent verifyIntent = new Intent(this, RebindVerifyOldinfoActivity.class);
        verifyIntent.putExtra("mAccount", account);
        verifyIntent.putExtra("token", token);
        startActivity(verifyIntent);
        finish();
    }

    /**
     * Ends the round with identificationDone set when the bundle is null, the reply fails, an
     * identification arrives, or the retry limit is reached. Every one of these paths except a
     * found identification shows a toast.
     */
    @Override
    public <T> void onResult(SuningNetTask<T> task, SuningNetResult result) {
        if (task.getId() == identificationTaskId) {
            Bundle identificationBundle = (Bundle) result.getData();
            if (identificationBundle == null) {
                displayToast(getString(R.string.login_act_register_error_25));
                identificationDone = true;
            } else {
                if (result.isSuccess()) {
                    String idea = identificationBundle.getString("identification");
                    if (!TextUtils.isEmpty(idea)) {
                        // Setting the text fires the input watcher, which enables confirm. The
                        // user still has to tap it.
                        codeInput.setText(idea);
                        identificationDone = true;
                    } else if (retryCount < 4) {
                        // Scheduled before the increment, so queryIdentification sees the old
                        // count.
                        this.queryIdentification();
                        retryCount++;
                    } else {
                        displayToast(R.string.login_register_sms_identification_error);
                        identificationDone = true;
                    }
                } else {
                    displayToast(TextUtils.isEmpty(identificationBundle.getString("resultMsg")) ? this.getString(R.string.login_act_register_error_25) : identificationBundle.getString("resultMsg"));
                    identificationDone = true;
                }
            }
        }
        // Checked after every call, so a reply that only reschedules leaves the loading view
        // showing.
        if (identificationDone) {
            hideLoadingView();
        }

    }

    /**
     * Picks the reaction by error code. Only 802 closes the screen, 796 opens the voice-call
     * dialog, and the default shows the server message only when it is non-empty.
     */
    private void handleSendCodeError(SuningNetResult result) {
        switch (result.getErrorCode()) {
            case 800:
                showErrorMessage(result);
                break;
            case 802:
                displayToast(R.string.login_get_verify_code_error);
                finish();
                break;
            case 796:
                VoiceCallDialog dialog = new VoiceCallDialog(this);
                dialog.show();
                // The listener is set after show. Choosing a call swaps the voice link for the
                // success layout and starts the dialing animation.
                dialog.setOnVoiceCallListener(new VoiceCallDialog.OnVoiceCallListener() {
                    @Override
                    public void onVoiceCall() {
                        StatisticsTools.setClickEvent("899001013");
                        voiceLayout.setVisibility(View.GONE);
                        voiceSuccessLayout.setVisibility(View.VISIBLE);
                        playDialingAnimation();
                    }
                });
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
            case 2:
                displayToast(R.string.login_network_error);
                break;
            default:
                if (!TextUtils.isEmpty(result.getErrorMessage())) {
                    displayToast(result.getErrorMessage());
                }
                break;
        }
    }

    /**
     * 1001 to 1008 each map to a fixed string, and 1009 prefers the server message. Every other
     * code falls back to the generic string, so each branch shows a toast.
     */
    private void handleVerifyError(SuningNetResult result) {
        switch (result.getErrorCode()) {
            case 1001:
                displayToast(getString(R.string.login_rebind_verify_code_srsapp1001));
                break;
            case 1002:
                displayToast(getString(R.string.login_rebind_verify_code_srsapp1002));
                break;
            case 1003:
                displayToast(getString(R.string.login_rebind_verify_code_srsapp1003));
                break;
            case 1004:
                displayToast(getString(R.string.login_rebind_verify_code_srsapp1004));
                break;
            case 1005:
                displayToast(getString(R.string.login_rebind_verify_code_srsapp1005));
                break;
            case 1006:
                displayToast(getString(R.string.login_rebind_verify_code_EI9999));
                break;
            case 1007:
                displayToast(getString(R.string.login_rebind_verify_code_R0099));
                break;
            case 1008:
                displayToast(getString(R.string.login_rebind_verify_code_R0001));
                break;
            case 1009:
                if (!TextUtils.isEmpty(result.getErrorMessage())) {
                    displayToast(result.getErrorMessage());
                } else {
                    displayToast(getString(R.string.login_rebind_verify_code_EI9999));
                }
                break;
            default:
                displayToast(getString(R.string.login_rebind_verify_code_EI9999));
                break;
        }
    }

    /**
     * If the GIF asset cannot be read, nothing animates and the layouts stay as the voice-call
     * listener left them. Otherwise, after 20 seconds the animation is cleared and both voice
     * layouts are hidden.
     */
    private void playDialingAnimation() {
        byte[] gifBytes = AssetReader.readAssetBytes(this, "register_dialing_gray.gif");
        if (gifBytes != null) {
            dialingIcon.setBytes(gifBytes);
            dialingIcon.startAnimation();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    dialingIcon.clearAnimation();
                    voiceLayout.setVisibility(View.GONE);
                    voiceSuccessLayout.setVisibility(View.GONE);
                }
            }, 20000);
        }
    }


    private void showErrorMessage(SuningNetResult result) {
        String errorMsg = result.getErrorMessage();
        if (!TextUtils.isEmpty(errorMsg)) {
            displayToast(errorMsg);
        }
    }


    /**
     * Restarts the countdown after each successful send and tags the button with the resend count.
     * If the input does not have focus, it is given focus.
     */
    private void onCodeSent() {
        displayToast(R.string.login_alreadySendVerificationCode);
        resendButton.startCountdown();
        resendButton.setTypeId(resendCount);
        if (!codeInput.hasFocus()) {
            codeInput.requestFocus();
        }
    }

    /**
     * Elapsed events hide the voice views only when sendTimes is above 4. Finished events show the
     * voice link only below 4. Example: at 4, an elapsed event changes nothing, while a finished
     * event hides both layouts.
     */
    private RegetCodeButton.CountdownListener countdownListener = new RegetCodeButton.CountdownListener() {

        @Override
        public void onCountdownElapsed(int sendTimes) {
            RebindVerifyPhoneActivity.this.hideVoiceViewIfTooMany(sendTimes);
        }

        @Override
        public void onCountdownFinished(int sendTimes) {
            RebindVerifyPhoneActivity.this.showVoiceViewIfAllowed(sendTimes);
        }
    };

    private TextWatcher inputWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        // Only afterTextChanged acts: a single character is enough to enable confirm.
        @Override
        public void afterTextChanged(Editable s) {
            String input = s.toString();
            hasInputText = !TextUtils.isEmpty(input);
            updateConfirmButton();
        }
    };


    /**
     * Consumes the back key, so leaving goes through the exit dialog.
     */
    @Override
    public boolean onBackKeyPressed() {
        StatisticsTools.setClickEvent("899001009");
        showExitDialog();
        return true;
    }

    /**
     * Confirm records a click and finishes. Cancel only records a click.
     */
    private void showExitDialog() {
        View.OnClickListener confirmListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899001010");
                finish();
            }
        };

        View.OnClickListener cancelListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StatisticsTools.setClickEvent("899001011");
            }
        };

        displayDialog(null, getText(R.string.login_rebind_email_bind_cancel),
                false,
                getText(R.string.login_rebind_email_confirm_cancel), R.color.black,
                R.color.white, confirmListener, getText(R.string.login_rebind_email_continue),
                R.color.white, R.color.login_tab_select_line, cancelListener);
    }

    /**
     * 次数超过4次后，隐藏语音和语音转圈动画
     */
    private void hideVoiceViewIfTooMany(int sendTimes) {
        if (sendTimes > 4) {
            voiceLayout.setVisibility(View.GONE);
            voiceSuccessLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 次数少于4次时显示语音按钮，否则隐藏
     */
    protected void showVoiceViewIfAllowed(int sendTimes) {
        if (sendTimes < 4) {
            voiceLayout.setVisibility(View.VISIBLE);
            voiceSuccessLayout.setVisibility(View.GONE);
        } else {
            voiceLayout.setVisibility(View.GONE);
            voiceSuccessLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes every pending runnable, so no queued identification query or animation reset
        // runs after destroy. The GIF view is then cleared.
        handler.removeCallbacksAndMessages(null);
        if (dialingIcon != null) {
            dialingIcon.clear();
        }
    }
}

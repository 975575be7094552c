/*
 * Shows the bound mobile number, sends an SMS code as soon as it opens and lets the user submit
 * the typed code for checking through a presenter taken from SmsVerifyHelper. The presenter
 * reports back through the SmsVerifyView methods, each of which dismisses the progress dialog that
 * sendSmsCode or doVerify showed. A 60-second CountDownTimer posts tick and finish messages to a
 * main-thread Handler, which updates the resend button. The countDownTimer field is null while no
 * countdown is running, and startCountdownTimer checks it before creating one. The result goes
 * both to the static currentCallback and to setResult.
 */
package com.mivaro.mobile.epa.purchaseloan.smsverify

import android.app.Activity
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.customsecuritykeyboard.safekeyboard.SafeKeyboardPopup
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.FunctionUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.purchaseloan.smsverify.contract.SmsVerifyPresenter
import com.mivaro.mobile.epa.purchaseloan.smsverify.contract.SmsVerifyView
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import com.mivaro.mobile.epa.rxdcommonsdk.constants.HtmlPages
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.util.ProgressDialogHelper

/**
 * Activity for sending SMS verification code and collecting user input.
 * Handles the full countdown flow, code validation, and verification result delivery.
 */
class PurcSmsVerifyActivity : Activity(), SmsVerifyView {

    /**
     * The caller installs this in currentCallback. onConfirm runs after a successful check, and
     * onCancel runs on back navigation.
     */
    interface SmsVerifyCallback {
        fun onConfirm()
        fun onCancel()
    }

    private var presenter: SmsVerifyPresenter? = null
    private var titleView: RxdCommonTitleView? = null
    private var phoneLayout: LinearLayout? = null
    private var phoneNumberText: TextView? = null
    private var codeInput: EditText? = null
    private var keyboard: SafeKeyboardPopup? = null
    private var smsButton: TextView? = null
    private var submitButton: Button? = null
    private var notReceiveSmsView: TextView? = null
    private var bindMobile: String = ""
    private var countDownTimer: CodeCountDownTimer? = null
    /**
     * These are the Message.what codes the handler uses to tell timer ticks from timer finish.
     */
    private val tickWhat = 300
    private val finishWhat = 301

    /**
     * Forwards timer events to the handler instead of touching views itself. Each tick first
     * removes any pending tick, so only the latest count is shown. For example, millis 58600 gives
     * arg1 58, shown as "58 s".
     */
    inner class CodeCountDownTimer(durationMs: Long, intervalMs: Long) : CountDownTimer(durationMs, intervalMs) {
        override fun onTick(millis: Long) {
            if (handler.hasMessages(tickWhat)) {
                handler.removeMessages(tickWhat)
            }
            val msg = handler.obtainMessage(tickWhat)
            msg.arg1 = (millis / 1000).toInt()
            handler.sendMessage(msg)
        }

        /**
         * Drops pending ticks and any earlier finish before posting finish, so a late tick cannot
         * overwrite the resend label afterwards.
         */
        override fun onFinish() {
            if (handler.hasMessages(tickWhat)) {
                handler.removeMessages(tickWhat)
            }
            if (handler.hasMessages(finishWhat)) {
                handler.removeMessages(finishWhat)
            }
            handler.sendEmptyMessage(finishWhat)
        }
    }

    /**
     * A get_sms click starts a countdown only if none is running, then always requests a new code.
     * A submit click passes the current text to doVerify. The not_receive_sms link opens an H5
     * page whose URL is the configured base URL plus the yzmQueryParam constant.
     */
    private val clickListener = View.OnClickListener { v ->
        when (v.id) {
            R.id.get_sms -> {
                startCountdownTimer()
                sendSmsCode()
            }
            R.id.submit_btn -> doVerify(codeInput?.text.toString())
            R.id.not_receive_sms -> {
                val h5Url = RxdConfig.ServerConfig.getInstance().getBaseUrl() + HtmlPages.INSTANCE.yzmQueryParam
                H5DisplayHelper.startH5Display(this, url = h5Url)
            }
        }
    }

    /**
     * Runs after every edit. The submit button is enabled only at 4 or more characters, so "123"
     * disables it and "1234" enables it.
     */
    private val textWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
            if (s != null && s.length >= 4) {
                setButtonEnabled(submitButton, true)
            } else {
                setButtonEnabled(submitButton, false)
            }
        }
    }

    /**
     * Returns without any change once the activity is destroyed. A tick shows the remaining
     * seconds and keeps the button disabled.
     */
    private val handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (ActivityLifeCycleUtil.isActivityDestory(this@PurcSmsVerifyActivity)) {
                return
            }
            if (msg.what == tickWhat) {
                val remaining = msg.arg1
                if (remaining >= 0) {
                    smsButton?.setTextColor(ResUtil.getColor(this@PurcSmsVerifyActivity, R.color.color_WHITE))
                    smsButton?.text = "$remaining s"
                    smsButton?.isEnabled = false
                }
            } else if (msg.what == finishWhat) {
                // Clearing the field lets a later get_sms click or startCountdownTimer call create
                // a new countdown. The button then returns to its normal color, resend label and
                // enabled state.
                if (countDownTimer != null) {
                    countDownTimer = null
                }
                smsButton?.setTextColor(ResUtil.getColor(this@PurcSmsVerifyActivity, R.color.color_353D44))
                smsButton?.text = ResUtil.getString(this@PurcSmsVerifyActivity, R.string.rxd_get_sms_again)
                smsButton?.isEnabled = true
            }
        }
    }

    override fun showError(message: String) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        ToastUtil.showMessage(message)
    }

    override fun hideProgress() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }

    /**
     * If ProgressDialogHelper reports that it dismissed a progress view, the method stops there.
     * Otherwise it notifies the callback, returns RESULT_OK and closes.
     */
    override fun onVerifySuccess() {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        if (!ProgressDialogHelper.instance.dismissProgress(this)) {
            currentCallback?.onConfirm()
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Views must exist before listeners are bound. initPhone already starts the countdown, so the
     * button is disabled while the first code is sent. The presenter must be set before
     * sendSmsCode, or presenter?.requestSendSms() is skipped.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_sms_verify)
        initViews()
        bindListeners()
        initPhone()
        initPresenter()
        sendSmsCode()
    }

    private fun initViews() {
        titleView = findViewById<View>(R.id.common_title_view) as RxdCommonTitleView
        titleView?.setTitle(R.string.rxd_title_headline_send_and_verify_sms)
        titleView?.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener {
            onBackPressed()
        })
        phoneLayout = findViewById<View>(R.id.ll_phone_number_info) as LinearLayout
        phoneNumberText = findViewById<View>(R.id.tv_phone_number_info) as TextView
        val codeCommEdit = findViewById<View>(R.id.code_check) as CommEdit
        codeInput = codeCommEdit.editText
        val delImg = codeCommEdit.editDelImg
        keyboard = SafeKeyboardPopup(this, codeInput, 3)
        // Hides the delete icon when focus is lost. On gaining focus it shows the icon only if
        // text is present.
        codeInput?.onFocusChangeListener = View.OnFocusChangeListener { v, _ ->
            if (!v.hasFocus()) {
                delImg.visibility = View.GONE
            } else if ((codeInput?.length() ?: 0) > 0) {
                delImg.visibility = View.VISIBLE
            }
        }
        smsButton = findViewById<View>(R.id.get_sms) as TextView
        submitButton = findViewById<View>(R.id.submit_btn) as Button
        submitButton?.setText("提交")
        submitButton?.isEnabled = (codeInput?.length() ?: 0) >= 6
        notReceiveSmsView = findViewById<View>(R.id.not_receive_sms) as TextView
    }

    private fun bindListeners() {
        smsButton?.setOnClickListener(clickListener)
        submitButton?.setOnClickListener(clickListener)
        codeInput?.addTextChangedListener(textWatcher)
        notReceiveSmsView?.setOnClickListener(clickListener)
    }

    /**
     * An empty number makes the layout INVISIBLE, so its space is still reserved. A non-empty
     * number is shown formatted by FunctionUtil.getFormatLogonId.
     */
    private fun initPhone() {
        bindMobile = SmsVerifyHelper.bindMobile
        if (TextUtils.isEmpty(bindMobile)) {
            phoneLayout?.visibility = View.INVISIBLE
        } else {
            phoneLayout?.visibility = View.VISIBLE
            phoneNumberText?.text = FunctionUtil.getFormatLogonId(bindMobile)
        }
        startCountdownTimer()
    }

    private fun initPresenter() {
        // A null presenter in the helper leaves this field null, and every later presenter call is
        // then skipped without error. setView registers this activity to receive the presenter's
        // results.
        presenter = SmsVerifyHelper.smsVerifyPresenter as SmsVerifyPresenter?
        presenter?.setView(this)
    }

    private fun sendSmsCode() {
        ProgressViewDialog.getInstance().showProgressDialog(this)
        presenter?.requestSendSms()
    }

    private fun doVerify(code: String) {
        ProgressViewDialog.getInstance().showProgressDialog(this)
        presenter?.verifySmsCode(code)
    }

    /**
     * The text color is set to white whether the button is enabled or disabled.
     */
    fun setButtonEnabled(button: Button?, enabled: Boolean) {
        button?.isEnabled = enabled
        button?.setTextColor(ResUtil.getColor(this, R.color.color_WHITE))
    }

    /**
     * Creates a timer only when none exists. The field is cleared by the finish message or by
     * onDestroy. With 60000 ms and a 1000 ms interval, the count runs down from 59.
     */
    private fun startCountdownTimer() {
        if (countDownTimer == null) {
            countDownTimer = CodeCountDownTimer(60000, 1000)
            countDownTimer?.start()
        }
    }

    /**
     * Cancelling the timer and removing every pending message keeps ticks and finish from reaching
     * views after destruction.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        handler.removeCallbacksAndMessages(null)
        super.onDestroy()
    }

    /**
     * If a progress view was dismissed, back only closes it. Otherwise it cancels with
     * RESULT_CANCELED and notifies the callback.
     */
    override fun onBackPressed() {
        if (!ProgressDialogHelper.instance.dismissProgress(this)) {
            currentCallback?.onCancel()
            setResult(RESULT_CANCELED)
            finish()
        }
    }

    companion object {
        /**
         * This is static, so it is shared by every instance and must be set before launch. Nothing
         * in this class clears it.
         */
        var currentCallback: SmsVerifyCallback? = null
    }
}

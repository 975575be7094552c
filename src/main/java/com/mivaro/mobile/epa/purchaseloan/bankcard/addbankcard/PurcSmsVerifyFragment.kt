/*
 * Screen for entering and submitting the SMS verification code while binding a bank card.
 * Arguments supply the auth key, SMS session id, phone number and card data. A 60-second
 * SmsCountDownTimer feeds timerHandler, which locks the resend link and later restores it.
 * Resending calls BankCardApi.sendSms, and its callback refreshes the key and session id that
 * submit passes to verifySms together with the code and the device id. A successful verification
 * finishes the host activity.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import android.app.Fragment
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.kits.utils.FunctionUtil
import com.mivaro.mobile.epa.kits.utils.ResUtil
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.CommEdit
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import com.mivaro.mobile.epa.rxdcommonsdk.constants.HtmlPages
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

class PurcSmsVerifyFragment : Fragment(), View.OnClickListener {
    /**
     * Created in onCreateView and used by the click handlers; onDestroy cancels its pending
     * requests.
     */
    private var apiClient: BankCardApi? = null

    private lateinit var titleView: RxdCommonTitleView
    private lateinit var phoneInfoLayout: LinearLayout
    private lateinit var phoneNumberText: TextView
    private lateinit var codeEdit: CommEdit
    private lateinit var codeInput: EditText
    private lateinit var smsText: TextView
    private lateinit var submitButton: Button
    private lateinit var notReceiveSmsText: TextView

    /**
     * Sent with every resend request, so it must arrive in the arguments.
     */
    private var cardBin: PurcCardbinModel? = null

    /**
     * Non-null only while a countdown runs; startCountDown checks it and the finish message resets
     * it.
     */
    private var countDownTimer: SmsCountDownTimer? = null

    /**
     * Message codes shared by the timer and timerHandler: one for each second's tick and one for
     * the end of the countdown.
     */
    private val tickWhat = 300
    private val finishWhat = 301

    private var authPK = ""
    private var smsSessionId = ""
    private var phoneNumber = ""

    /**
     * Touches no views itself and forwards each event to timerHandler, which checks that the
     * fragment is still alive first.
     */
    inner class SmsCountDownTimer(millisInFuture: Long, countDownInterval: Long) : CountDownTimer(millisInFuture, countDownInterval) {
        override fun onTick(millisUntilFinished: Long) {
            if(timerHandler!=null) {
                // Drops an undelivered older tick so the label only shows the latest second.
                if (timerHandler.hasMessages(tickWhat))
                    timerHandler.removeMessages(tickWhat)
                val message = timerHandler.obtainMessage(tickWhat)
                // Remaining seconds are truncated, so 59,400 ms left shows as 59.
                message.arg1 = (millisUntilFinished / 1000).toInt()
                timerHandler.sendMessage(message)
            }
        }

        override fun onFinish() {
            if(timerHandler!=null) {
                // Clears any queued tick or finish so a stale countdown value cannot overwrite the
                // restored label.
                if (timerHandler.hasMessages(tickWhat))
                    timerHandler.removeMessages(tickWhat)
                if (timerHandler.hasMessages(finishWhat))
                    timerHandler.removeMessages(finishWhat)
                timerHandler.sendEmptyMessage(finishWhat)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_purc_bankcard_sms_verify, container, false)
        apiClient = BankCardApi()
        initViews(view)
        bindListeners()
        readArguments()
        return view
    }

    /**
     * Stops network callbacks and the timer when the fragment is destroyed; messages already
     * queued on timerHandler still pass through its lifecycle check.
     */
    override fun onDestroy() {
        apiClient?.cancelPendingRequests()
        countDownTimer?.cancel()
        countDownTimer=null
        super.onDestroy()
    }

    private fun initViews(view: View) {
        titleView = view.findViewById(R.id.common_title_view) as RxdCommonTitleView
        titleView.setTitleText(R.string.add_bankcard)
        titleView.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener { close() })
        titleView.applyStyle()

        phoneInfoLayout = view.findViewById(R.id.ll_phone_number_info) as LinearLayout
        phoneNumberText = view.findViewById(R.id.tv_phone_number_info) as TextView
        codeEdit = view.findViewById(R.id.code_check_edit) as CommEdit
        codeInput = codeEdit.editText
        smsText = view.findViewById(R.id.get_sms) as TextView
        submitButton = view.findViewById(R.id.submit_btn) as Button
        submitButton.text = "提交"
        // Starts disabled unless the field already holds six or more characters; after that,
        // codeWatcher decides.
        submitButton.isEnabled = codeInput.length() >= 6
        notReceiveSmsText = view.findViewById(R.id.not_receive_sms) as TextView
        notReceiveSmsText.setOnClickListener(this)
    }

    fun close() {
        val transaction = fragmentManager.beginTransaction()
        transaction.remove(this)
        transaction.commitAllowingStateLoss()
    }

    private fun bindListeners() {
        smsText.setOnClickListener(this)
        submitButton.setOnClickListener(this)
        codeInput.addTextChangedListener(codeWatcher)
        notReceiveSmsText.setOnClickListener(this)
    }

    private val codeWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }

        override fun afterTextChanged(editable: Editable?) {
            // Any edit leaving at least four characters enables submit, and shorter text disables
            // it; three digits, for example, keep it off.
            if (editable != null && editable.length >= 4) {
                setButtonState(submitButton, true)
            } else {
                setButtonState(submitButton, false)
            }
        }
    }

    /**
     * Must run after initViews because it writes into the phone row views.
     */
    private fun readArguments() {
        authPK = arguments.getString("authPK")
        smsSessionId = arguments.getString("smsSessionId")
        phoneNumber = arguments.getString("phonenumber")
        cardBin = arguments.getParcelable("carBin")

        // An empty number hides the row as INVISIBLE, so its space in the layout is kept.
        if ("" == phoneNumber) {
            phoneInfoLayout.visibility = View.INVISIBLE
        } else {
            phoneInfoLayout.visibility = View.VISIBLE
            phoneNumberText.text = FunctionUtil.getFormatLogonId(phoneNumber)
        }

        // The countdown starts on first display, so the resend link is disabled for the first 60
        // seconds.
        startCountDown()
    }

    fun setButtonState(btn: Button, enabled: Boolean) {
        btn.isEnabled = enabled
        btn.setTextColor(ResUtil.getColor(activity, R.color.color_WHITE))
    }

    override fun onClick(v: View) {
        val id = v.id
        // Resend asks for a new SMS and restarts the countdown; startCountDown does nothing while
        // a timer still exists.
        if (id == R.id.get_sms) {
            requestSms()
            startCountDown()
        }
        if (id == R.id.submit_btn) {
            // The progress dialog stays up until verifyCallback dismisses it on success or error.
            ProgressViewDialog.getInstance().showProgressDialog(activity)
            val uuId = DeviceInfoUtil.getDeviceId(activity)
            // Sends the typed code with the current authPK and smsSessionId, which sendCallback
            // may have replaced after a resend.
            apiClient!!.verifySms(codeInput.text.toString(), authPK, smsSessionId, uuId, verifyCallback)
        }
        if (id == R.id.not_receive_sms) {
            H5DisplayHelper.startH5Display(activity, url = RxdConfig.ServerConfig.getInstance().getBaseUrl() + HtmlPages.INSTANCE.yzmQueryParam)
        }
    }


    private fun requestSms() {
        apiClient!!.sendSms(cardBin!!, phoneNumber, sendCallback)
    }

    private fun startCountDown() {
        if(countDownTimer==null) {
            // Sixty seconds at one-second intervals give about sixty tick messages followed by one
            // finish message.
            countDownTimer = SmsCountDownTimer(60 * 1000, 1000)
            countDownTimer?.start()
        }
    }

    private val sendCallback = object : BankCardApi.AuthSmsCallback {
        // Stores the new auth key and session id so the next submit verifies against the latest
        // SMS.
        override fun onSuccess(authPK: String, smsSessionId: String) {
            // Callbacks can arrive after the fragment is gone, so nothing is touched unless
            // isFragmentDestory returns false.
            if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@PurcSmsVerifyFragment)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                this@PurcSmsVerifyFragment.authPK = authPK
                this@PurcSmsVerifyFragment.smsSessionId = smsSessionId
            }
        }

        override fun onError(failMsg: String) {
            if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@PurcSmsVerifyFragment)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg)
                }
            }
        }
    }

    private val verifyCallback = object : BankCardApi.SmsVerifyListener {
        override fun onSuccess() {
            if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@PurcSmsVerifyFragment)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                ToastUtil.showMessage("绑卡成功")
                // Success ends the whole host activity, not just this fragment as close() does.
                activity.finish()
            }
        }

        override fun onError(failMsg: String) {
            if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@PurcSmsVerifyFragment)) {
                ProgressViewDialog.getInstance().dismissProgressDialog()
                if (!TextUtils.isEmpty(failMsg)) {
                    ToastUtil.showMessage(activity, failMsg)
                }
            }
        }
    }


    /**
     * Applies the timer's messages to smsText: ticks disable it and show the seconds left, and
     * finish re-enables it with its normal text and colour.
     */
    private val timerHandler = object : Handler() {
        override fun handleMessage(msg: Message) {
            if (!ActivityLifeCycleUtil.isFragmentDestory(activity, this@PurcSmsVerifyFragment)) {
                val what = msg.what
                if (what == tickWhat) {
                    val arg = msg.arg1
                    if (arg >= 0) {
                        smsText.setTextColor(ResUtil.getColor(activity, R.color.color_WHITE))
                        smsText.text =arg.toString()+"s"
                        smsText.isEnabled=false
                    }
                } else if (what == finishWhat) {
                    if (countDownTimer != null) {
                        // Clearing the timer lets the next resend click start a fresh 60-second
                        // countdown.
                        countDownTimer = null
                    }
                    smsText.setTextColor(ResUtil.getColor(activity, R.color.color_353D44))
                    smsText.text = ResUtil.getString(activity, R.string.card_sms_get_verify)
                    smsText.isEnabled=true

                }
            }
        }
    }
    /**
     * Only defers to the base class; the lateinit view fields are not cleared here.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

}

/*
 * Runs the login sequence as a singleton that funnels its steps through one Android Handler, so
 * they run in message order on that handler's thread. A trust-login request or sendLogonMessage
 * leads to an rmdRequest message, which exchanges a random number. Final outcomes end in
 * dispatchResult, which reports one boolean to each queued LoginStateListener and then empties the
 * queue. The four optional listeners instead receive specific events: logon needed, SMS
 * verification needed, or a string for success or failure.
 */
package com.mivaro.mobile.epa.purchaseloan.login

import android.os.Handler
import android.os.Message
import com.mivaro.mobile.epa.exchangerandomnum.ExchangeRmdNumUtil
import com.mivaro.mobile.epa.exchangerandomnum.connector.ExchangeRmdNumInterface
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.kit.exchange.ExchangeRmdNumManager
import java.lang.ref.WeakReference
import java.util.LinkedList

class LoginController private constructor() {
    interface OnLogonRequiredListener {
        fun onLogonRequired()
    }

    interface OnSuccessListener {
        fun onSuccess(url: String)
    }

    interface OnFailListener {
        fun onFail(url: String)
    }

    interface OnSmsRequiredListener {
        fun onSmsRequired(bandMoblie: String, loginTick: String)
    }

    private var logonListener: OnLogonRequiredListener? = null
    private var successListener: OnSuccessListener? = null
    private var failListener: OnFailListener? = null
    private var smsListener: OnSmsRequiredListener? = null

    private var processing: Boolean = false
    private var loggedIn: Boolean = false
    private var dispatching: Boolean = false
    /**
     * Built in the field initializer, so the Handler binds to the looper of the thread that
     * creates the controller. It keeps only a weak reference back to this controller.
     */
    private val handler = ControllerHandler(this)
    /**
     * Shares the same handler, so trust-login responses go through the same message switch as the
     * random-number exchange.
     */
    private val trustLoginRequest = TrustLoginRequest(handler)
    /**
     * One-shot queue: each listener gets one onResult call at the next dispatchResult and is then
     * removed.
     */
    private val listeners = LinkedList<LoginStateListener>()
    private var rmdNumInterface: ExchangeRmdNumInterface? = null

    fun setLogonListener(listener: OnLogonRequiredListener?) {
        this.logonListener = listener
    }

    fun getLogonListener(): OnLogonRequiredListener? {
        return this.logonListener
    }

    fun setSmsListener(smsListener: OnSmsRequiredListener?) {
        this.smsListener = smsListener
    }

    fun getSmsListener(): OnSmsRequiredListener? {
        return this.smsListener
    }

    fun setSuccessListener(successListener: OnSuccessListener?) {
        this.successListener = successListener
    }

    fun getSuccessListener(): OnSuccessListener? {
        return this.successListener
    }

    fun setFailListener(failListener: OnFailListener?) {
        this.failListener = failListener
    }

    fun getFailListener(): OnFailListener? {
        return this.failListener
    }

    fun setProcessing(processing: Boolean) {
        this.processing = processing
    }

    /**
     * A listener added while dispatchResult is iterating is dropped rather than queued. This keeps
     * the LinkedList from changing mid-iteration, but that caller gets no result.
     */
    fun addListener(listener: LoginStateListener) {
        if (!dispatching) {
            listeners.add(listener)
        }
    }

    fun requestTrustLogin() {
        trustLoginRequest.sendTrustLoginRequest()
    }

    fun setRmdNumInterface(rmdNumInterface: ExchangeRmdNumInterface?) {
        this.rmdNumInterface = rmdNumInterface
    }

    fun getRmdNumInterface(): ExchangeRmdNumInterface? {
        return this.rmdNumInterface
    }

    /**
     * The logon message is re-posted as an rmdRequest message, so the exchange starts one queue
     * hop after this call.
     */
    fun sendLogonMessage() {
        handler.sendMessage(handler.obtainMessage(LoginMessages.logonWhat()))
    }

    fun sendCancelMessage() {
        handler.sendMessage(handler.obtainMessage(LoginMessages.cancelWhat()))
    }

    /**
     * Each outcome is posted as a message rather than handled inline, so it passes through
     * handleMessage. SUCCESS carries the returned interface, while FAIL and NEED_LOGON carry the
     * message. A null result or any other enum value posts nothing, so no dispatchResult follows.
     */
    private fun requestRmdNum() {
        ExchangeRmdNumManager.exchangeRmdNum { result, anInterface, message ->
            result?.let {
                when (result) {
                    ExchangeRmdNumUtil.ExchangeRmdNumResult.SUCCESS -> {
                        handler.sendMessage(handler.obtainMessage(LoginMessages.rmdSuccessWhat(), anInterface))
                    }
                    ExchangeRmdNumUtil.ExchangeRmdNumResult.FAIL -> {
                        handler.sendMessage(handler.obtainMessage(LoginMessages.rmdFailWhat(), message))
                    }
                    ExchangeRmdNumUtil.ExchangeRmdNumResult.NEED_LOGON -> {
                        handler.sendMessage(handler.obtainMessage(LoginMessages.logonRequiredWhat(), message))
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Records the outcome, clears processing, calls every queued listener once and empties the
     * queue. The dispatching flag is true only during the loop, which is what makes addListener
     * ignore additions made then.
     */
    private fun dispatchResult(success: Boolean) {
        loggedIn = success
        processing = false
        dispatching = true
        for (listener in listeners) {
            listener.onResult(success)
        }
        listeners.clear()
        dispatching = false
    }

    /**
     * Holder object: the controller, and with it the handler, is created on the first access to
     * instance.
     */
    private object InstanceHolder {
        val loginController = LoginController()
    }

    companion object {
        val instance: LoginController = InstanceHolder.loginController
    }

    class ControllerHandler(controller: LoginController) : Handler() {

        private val controllerRef: WeakReference<LoginController> = WeakReference(controller)

        override fun handleMessage(msg: Message) {
            // Every message, whatever its what value, first dismisses the shared progress dialog.
            ProgressViewDialog.getInstance().dismissProgressDialog()
            val what = msg.what
            // The what value is compared against the LoginMessages values in order. An
            // unrecognised what only dismisses the dialog and reaches super.handleMessage.
            if (what == LoginMessages.rmdRequestWhat()) {
                controllerRef.get()?.requestRmdNum()
            } else if (what == LoginMessages.errorWhat()) {
                // errorWhat and rmdFailWhat both toast a fixed retry prompt with the message
                // object in parentheses, then report failure.
                ToastUtil.showMessage("系统异常，请重新登录后再尝试(" + msg.obj + ")")
                controllerRef.get()?.dispatchResult(false)
            } else if (what == LoginMessages.logonRequiredWhat()) {
                // Reports nothing to queued listeners and only clears processing, so those
                // listeners stay queued until a later dispatch.
                controllerRef.get()?.logonListener?.onLogonRequired()
                controllerRef.get()?.setProcessing(false)
            } else if (what == LoginMessages.successWhat()) {
                controllerRef.get()?.successListener?.onSuccess(msg.obj as String)
                controllerRef.get()?.dispatchResult(false)
            } else if (what == LoginMessages.failWhat()) {
                controllerRef.get()?.failListener?.onFail(msg.obj as String)
                controllerRef.get()?.dispatchResult(false)
            } else if (what == LoginMessages.smsRequiredWhat()) {
                val bundle = msg.data
                // The keys match the Bundle built by TrustLoginRequest, and a missing key becomes
                // an empty string. No result is dispatched here, so queued listeners wait for a
                // later message.
                controllerRef.get()?.smsListener?.onSmsRequired(bundle.getString("bindmobile") ?: "", bundle.getString("smsLoginTicket") ?: "")
            } else if (what == LoginMessages.logonWhat()) {
                // Re-posts instead of calling requestRmdNum, so the exchange starts on the next
                // pass of the queue. If the controller has been collected, both calls are skipped.
                controllerRef.get()?.handler?.sendMessage(controllerRef.get()?.handler?.obtainMessage(LoginMessages.rmdRequestWhat()))
            } else if (what == LoginMessages.cancelWhat()) {
                controllerRef.get()?.dispatchResult(false)
            } else if (what == LoginMessages.rmdSuccessWhat()) {
                // The interface is stored before dispatching true, so a listener can read it via
                // getRmdNumInterface inside onResult.
                controllerRef.get()?.setRmdNumInterface(msg.obj as ExchangeRmdNumInterface)
                controllerRef.get()?.dispatchResult(true)
            } else if (what == LoginMessages.rmdFailWhat()) {
                ToastUtil.showMessage("系统异常，请重新登录后再尝试(" + msg.obj + ")")
                controllerRef.get()?.dispatchResult(false)
            } else if (what == LoginMessages.requestErrorWhat()) {
                controllerRef.get()?.dispatchResult(false)
            }
            super.handleMessage(msg)
        }
    }

    interface LoginStateListener {
        fun onResult(success: Boolean)
    }
}

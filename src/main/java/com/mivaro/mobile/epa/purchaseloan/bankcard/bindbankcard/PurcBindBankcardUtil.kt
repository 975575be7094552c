/*
 * Starts a bank-card binding flow from either the installment-opening path or the settings path,
 * and passes the outcome to an optional caller callback. Before routing, it installs an adapter as
 * the list activity's static listener, so confirm or cancel on the list page reaches the caller.
 * The OPEN path first queries repay cards, then either reports success directly or opens the list.
 * SETTING opens the list at once, passing the source type in a Bundle.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.bindbankcard

import android.app.Activity
import android.os.Bundle
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants.ProfileDictionary

object PurcBindBankcardUtil {

    enum class SourceType {
        /**
         * 开通分期
         */
        OPEN,
        /**
         * 设置页
         */
        SETTING
    }

    interface BindCallback {

        fun onSuccess()

        fun onCancel()
    }

    /**
     * @param callback 绑卡状态回调
     */
    fun bindBankcardWithCallback(activity: Activity, sourceType: SourceType, callback: BindCallback? = null) {
        // This is set before either branch, so whichever path opens the list page reports to this
        // callback. A later call replaces the listener.
        PurcRepayBankcardListActivity.listener = BindCallbackAdapter(callback)
        when (sourceType) {
        // 分期绑卡走查询接口
            SourceType.OPEN -> BankCardRequestHelper().requestRepayCardList(RepayCardSelectListener(callback, activity, sourceType))
        // 设置页绑卡直接跳列表
            SourceType.SETTING -> openBankcardList(activity, sourceType)
        }
    }

    private fun openBankcardList(activity: Activity, sourceType: SourceType) {
        val bundle = Bundle()
        bundle.putSerializable("sourceType", sourceType)
        PurcRepayBankcardListActivity.start(activity, bundle)
    }

    /**
     * The callback is cleared after the first event, so it fires at most once and later confirm or
     * cancel calls do nothing.
     */
    private class BindCallbackAdapter(private var callback: BindCallback?) :
        PurcRepayBankcardListActivity.PageListener {

        override fun onConfirmed() {
            callback?.onSuccess()
            callback = null
        }

        override fun onCancelled() {
            callback?.onCancel()
            callback = null
        }
    }

    private class RepayCardSelectListener(
        private val callback: BindCallback?,
        private val activity: Activity,
        private val sourceType: SourceType

    ) :
        BankCardRequestHelper.RepayCardListCallback {

        override fun onSuccess(repayCardModel: RepayCardListResponse) {
            val existBindCard: String? = repayCardModel.existBindCard
            // Only childCode01B, which reports success without showing the list, and childCode02, which
            // opens the list, are handled. Any other value, including null, does nothing.
            when {
                existBindCard == ProfileDictionary.INSTANCE.childCode01B -> callback?.onSuccess()
                existBindCard == ProfileDictionary.INSTANCE.childCode02 -> openBankcardList(activity, sourceType)
            }
        }

        /**
         * On failure only the message is shown. The callback gets neither success nor cancel.
         */
        override fun onFailure(failMsg: String) {
            ToastUtil.showMessage(failMsg)
        }
    }
}

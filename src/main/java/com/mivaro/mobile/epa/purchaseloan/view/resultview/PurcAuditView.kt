package com.mivaro.mobile.epa.purchaseloan.view.resultview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.mivaro.mobile.epa.purchaseloan.model.PurcUserInfoModel

/**
 * 审核中页面
 * Tells the user that the application is being reviewed, for the account of the given user info;
 * "完成" finishes the flow, "返回" cancels it, and the listener hears when the page goes away.
 */
class PurcAuditView(context: Context) : LinearLayout(context) {

    interface AuditViewListener {
        fun onDismissed()

        fun onFinished()

        fun onCancelled()
    }

    private var listener: AuditViewListener? = null
    private val accountText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(TextView(context).apply { text = "审核中"; textSize = 20f; setPadding(0, 48, 0, 16) })
        addView(TextView(context).apply { text = "您的申请已提交，请耐心等待审核结果" })
        addView(accountText)
        addView(Button(context).apply { text = "完成"; setOnClickListener { listener?.onFinished() } })
        addView(Button(context).apply { text = "返回"; setOnClickListener { listener?.onCancelled() } })
    }

    fun setData(userInfo: PurcUserInfoModel?) {
        val account = userInfo?.accountNo
        accountText.text = if (account.isNullOrEmpty()) "" else "申请账号：$account"
        accountText.visibility = if (account.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setListener(listener: AuditViewListener?) {
        this.listener = listener
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        listener?.onDismissed()
    }
}

package com.mivaro.mobile.epa.purchaseloan.view.resultview

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView

/**
 * 审核未通过页面
 * Tells the user that the application was refused; the result also goes by SMS to the given
 * mobile, when there is one. The buttons ask for the details, a new application, or to close.
 */
class PurcAuditResultFailView(context: Context) : LinearLayout(context) {

    interface ActionListener {
        fun onDetailClick()

        fun onRetryClick()

        fun onCloseClick()
    }

    private var listener: ActionListener? = null
    private val mobileText = TextView(context)

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(TextView(context).apply { text = "审核未通过"; textSize = 20f; setPadding(0, 48, 0, 16) })
        addView(mobileText)
        addView(TextView(context).apply { text = "查看详情"; setPadding(0, 16, 0, 16); setOnClickListener { listener?.onDetailClick() } })
        addView(Button(context).apply { text = "重新申请"; setOnClickListener { listener?.onRetryClick() } })
        addView(Button(context).apply { text = "关闭"; setOnClickListener { listener?.onCloseClick() } })
    }

    fun setInfo(mobile: String?) {
        mobileText.text = if (mobile.isNullOrEmpty()) "" else "审核结果已发送至 $mobile"
        mobileText.visibility = if (mobile.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    fun setListener(listener: ActionListener?) {
        this.listener = listener
    }
}

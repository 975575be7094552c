/*
 * Shows the audit rejection page. The view is built in code and filled with the bind mobile read
 * from the loan cache. Its three actions are wired here: detail opens an H5 page at the configured
 * fail URL, close finishes the host activity, and retry does nothing. Each resume reports the
 * reject page to statistics. PurcOpenImmediatelyFragment swaps this fragment in under the
 * companion tag.
 */
package com.mivaro.mobile.epa.purchaseloan.open

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.base.BaseFragment
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig as UrlConfig
import com.mivaro.mobile.epa.purchaseloan.view.resultview.PurcAuditResultFailView
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil

/**
 * 审核拒绝页面
 */
class PurcAuditResultFailFragment : BaseFragment() {

    private var resultView: PurcAuditResultFailView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()
        StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_reject))
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view is created in code without inflating a layout, and it must be bound before it
        // is returned so that its info and listener are set when it first appears.
        resultView = PurcAuditResultFailView(activity)
        bindResultView()
        return resultView
    }

    /**
     * 绑定控件
     */
    private fun bindResultView() {
        // The mobile comes from the shared loan cache, so it shows whatever the activation flow
        // last stored there.
        val mobile = AppConfig.LoanCache.loanInfo.bindMobile
        resultView!!.setInfo(mobile)
        resultView!!.setListener(object : PurcAuditResultFailView.ActionListener {

            override fun onDetailClick() {
                val config = UrlConfig.instance
                // All optional text arguments are empty and both flags are false, so only the fail
                // URL changes what gets shown.
                H5DisplayHelper.startH5Display(activity, H5DisplayHelper.androidAction, "", config.failUrl, "", "", "", "", false, false, null)
            }

            override fun onRetryClick() {
            }

            override fun onCloseClick() {
                // Closing finishes the whole host activity, not just this fragment.
                activity.finish()
            }
        })
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Used as the fragment tag when this page replaces the activation fragment.
         */
        val tag: String = "PurcAuditResultFailFragment"
    }
}

/*
 * Hosts a loan audit result view inside a fragment, and a creation argument decides which
 * statistics page, if any, is reported on resume. newInstance stores the origin code in the
 * arguments bundle, and onCreate reads it back into fromPager. onCreateView then builds a fresh
 * view, fills it from the cached loan info and attaches a listener that closes the host activity.
 */
package com.mivaro.mobile.epa.purchaseloan.open

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.base.BaseFragment
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.purchaseloan.view.resultview.PurcAuditView
import com.mivaro.mobile.epa.kits.utils.StatisticsProcessorUtil

class PurcAuditFragment: BaseFragment() {

    private var auditView: PurcAuditView? = null
    /**
     * Origin code from the arguments. It stays empty when the fragment has no arguments.
     */
    private var fromPager = ""

    companion object {
        val tag: String = "PurAuditFragment"
        fun newInstance(fromPager: String): PurcAuditFragment {
            val fragment = PurcAuditFragment()
            val bundle = Bundle()
            bundle.putString("fromPager", fromPager)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle = arguments
        bundle?.let {
            fromPager = it.getString("fromPager")
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A new view is built on every onCreateView call, and it replaces the previous reference.
        auditView = PurcAuditView(activity)
        setupAuditView()
        return auditView
    }
    private fun setupAuditView() {
        auditView!!.setData(AppConfig.LoanCache.loanInfo)
        auditView!!.setListener(object : PurcAuditView.AuditViewListener {
            override fun onDismissed() {
            }
            override fun onFinished() {
                // Finished and cancelled both report RESULT_OK, so a caller sees the same result
                // code for either outcome.
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
            override fun onCancelled() {
                activity.setResult(Activity.RESULT_OK)
                activity.finish()
            }
        })
    }
    override fun onResume() {
        super.onResume()
        // Only "01" and "03" report a statistics page. Any other value, including the empty
        // default, reports nothing.
        if ("01" == fromPager) {
            StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_reviewing))
        } else if ("03" == fromPager) {
            StatisticsProcessorUtil.onResume(this, getString(R.string.purc_statistic_page_activation_reviewing))
        }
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
}

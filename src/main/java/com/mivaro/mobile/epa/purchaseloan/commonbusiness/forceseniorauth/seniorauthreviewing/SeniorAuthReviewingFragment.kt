/*
 * Shows the reviewing-state screen of the senior authentication flow, with a titled header whose
 * right button closes the host activity. onCreateView inflates the layout, then finds the title
 * view and configures it, in that order.
 */
package com.mivaro.mobile.epa.purchaseloan.commonbusiness.forceseniorauth.seniorauthreviewing

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.mivaro.mobile.epa.rxdcommonsdk.R
import com.mivaro.mobile.epa.rxdcommonsdk.base.BaseFragment
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

/**
 * 高级认证中页面
 */
class SeniorAuthReviewingFragment : BaseFragment() {
    lateinit private var rootView: View
    lateinit private var commonTitleView: RxdCommonTitleView

    companion object {
        val tag = "WLSeniorAuthUnderReviewFragment"
    }

    private fun initTitleView(view: View) {
        commonTitleView = (view.findViewById(R.id.common_title_view) as RxdCommonTitleView)
    }

    private fun setupTitleView() {
        commonTitleView.setTitle(R.string.rxd_title_headline_reviewing)
        // Completing closes the whole host activity, not just this fragment.
        commonTitleView.setRightButton(0, View.OnClickListener { activity.finish() },
            R.string.rxd_title_right_btn_complete)
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        if (inflater != null) {
            rootView = inflater.inflate(R.layout.fragment_rxd_senior_auth_reviewing, container, false)
        }
        // The title view must be found before setupTitleView runs, because both lateinit fields
        // are assigned only here in onCreateView.
        initTitleView(rootView)
        setupTitleView()
        return rootView
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

/*
 * Runs the page against an ActivationContract presenter: it builds PurcActivationPresenter with
 * itself, keeps the presenter handed back through onResult, then asks for the status. The agreed
 * flag is the state that all taps share, and showAgreement redraws the checkbox and enables the
 * button from it. The progress dialog raised on activation is dismissed by whichever answer comes
 * back, a status or a message.
 */
package com.mivaro.mobile.epa.purchaseloan.activation

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.purchaseloan.base.BaseFragment
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

/**
 * 额度激活页
 * Asks for the authorization status when it opens. A user who has not authorized yet must tick
 * the agreement before activating; a successful activation closes the screen with RESULT_OK.
 */
class ActivationFragment : BaseFragment(), ActivationContract.ActivationView {

    /**
     * Null until onResult runs; every use goes through ?., so an earlier call does nothing.
     */
    private var presenter: ActivationContract.ActivationPresenter? = null
    private lateinit var rootView: View
    private var agreed = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        rootView = inflater.inflate(R.layout.fragment_purc_activation, container, false)
        val titleView = rootView.findViewById<RxdCommonTitleView>(R.id.activationCommonTitleView)
        titleView.setTitle(R.string.title_headline_wayward_loan)
        titleView.setLeftButton(R.drawable.rxd_icon_back, View.OnClickListener { activity.onBackPressed() })
        rootView.findViewById<View>(R.id.ll_activation_check).setOnClickListener {
            // Each tap flips the flag, and showAgreement then turns the button on or off to match.
            agreed = !agreed
            showAgreement()
        }
        rootView.findViewById<Button>(R.id.purc_activation_btn).setOnClickListener {
            ProgressViewDialog.getInstance().showProgressDialog(activity)
            presenter?.onSelect(0)
        }
        showAgreement()
        PurcActivationPresenter(this)
        // Reaches the presenter only if the constructor call above has already handed it back.
        presenter?.onRequest()
        return rootView
    }

    override fun onResult(presenter: ActivationContract.ActivationPresenter) {
        this.presenter = presenter
    }

    /**
     * Status "01" means the user has authorized already: the agreement is not asked again.
     */
    override fun onAuthModelReceived(result: ActivationResult) {
        if ("01" == result.status) {
            agreed = true
            // The box is ticked for the user and its row hidden, so the flag can no longer be
            // flipped off.
            rootView.findViewById<View>(R.id.ll_activation_check).visibility = View.GONE
        }
        showAgreement()
    }

    /**
     * Any status closes the page with RESULT_OK; the value itself is not read.
     */
    override fun showStatus(status: Int) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }

    override fun showMessage(message: String) {
        ProgressViewDialog.getInstance().dismissProgressDialog()
        ToastUtil.showMessage(activity, message)
    }

    private fun showAgreement() {
        rootView.findViewById<ImageView>(R.id.im_activation_checkbox)
                .setImageResource(if (agreed) R.drawable.check_box_selected else R.drawable.check_box_unselected)
        rootView.findViewById<Button>(R.id.purc_activation_btn).isEnabled = agreed
    }
}

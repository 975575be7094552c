/*
 * Hosts the activation fragment and reports the result of activation through a listener held in
 * the companion. The caller sets resultListener and then calls start. A back press reports
 * onCancel and sets RESULT_CANCELED. Success is reported from inside the fragment, which calls
 * onSuccess and finishes this activity.
 */
package com.mivaro.mobile.epa.purchaseloan.open

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.purchaseloan.base.PurcBaseActivity

/**
 * 立即开通Activity，承载立即开通fragment
 */
class PurcOpenActivity : PurcBaseActivity() {

    /** 激活结果回调 */
    interface ResultListener {
        fun onSuccess()
        fun onCancel()
    }

    companion object {
        /**
         * Held statically, so a listener set before start is seen both by this activity and by the
         * fragment it hosts.
         */
        var resultListener: ResultListener? = null

        /**
         * The bundle defaults to empty, and its entries are copied into the intent extras.
         */
        fun start(context: Context, bundle: Bundle = Bundle()) {
            val intent = Intent(context, PurcOpenActivity::class.java)
            intent.putExtras(bundle)
            context.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Every creation adds a fresh activation fragment, tagged with its class simple name.
        addFragment(PurcOpenImmediatelyFragment(), PurcOpenImmediatelyFragment::class.java.simpleName)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Each back press reports cancel, but only when a listener has been set.
        resultListener?.onCancel()
        setResult(Activity.RESULT_CANCELED)
    }
}

/*
 * Hosts ActivationFragment in its own screen, which openActivation opens for a result, and
 * forwards back presses to a listener held in the companion. That listener is one static slot
 * shared by every instance, so the last one set is the one called.
 */
package com.mivaro.mobile.epa.purchaseloan.activation

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.mivaro.mobile.epa.purchaseloan.base.PurcBaseActivity
import com.mivaro.mobile.epa.purchaseloan.config.ErrorCode

class PurcActivationActivity : PurcBaseActivity() {

    companion object ActivationCompanion {

        var backPressListener : BackPressListener? = null

        fun openActivation(context: Activity, bundle: Bundle = Bundle()) {
            val intent = Intent(context, PurcActivationActivity::class.java)
            intent.putExtras(bundle)
            // ErrorCode.INSTANCE.resultCode is the request code, and the bundle defaults to empty.
            context.startActivityForResult(intent, ErrorCode.INSTANCE.resultCode)
        }
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // A new fragment is added on every onCreate, tagged with its simple class name.
        val fragment = ActivationFragment()
        addFragment(fragment, fragment.javaClass.simpleName)
    }

    override fun onBackPressed() {
        // The listener runs after the default back handling, not instead of it.
        super.onBackPressed()
        backPressListener?.handleBack()
    }

    interface BackPressListener {
        fun handleBack()
    }
}

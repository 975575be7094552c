/*
 * Opens the activation screen and bridges its back-press callback to a caller's listener. open
 * stores an adapter in PurcActivationActivity's static backPressListener before launching, so the
 * activity's handleBack call reaches onActivated.
 */
package com.mivaro.mobile.epa.purchaseloan.activation

import android.app.Activity

object PurcActivationLauncher {

    /**
     * 激活结果监听器
     */
    interface OpenResultListener {
        fun onActivated()
    }

    class ActivationCallbackAdapter(private val listener: OpenResultListener) : PurcActivationActivity.BackPressListener {
        override fun handleBack() {
            listener.onActivated()
        }
    }

    fun open(activity: Activity, onOpenResultListener: OpenResultListener){
        // Assigned before launching so the activity finds it already set; each later call to open
        // replaces the previous listener.
        PurcActivationActivity.backPressListener = ActivationCallbackAdapter(onOpenResultListener)
        PurcActivationActivity.openActivation(activity)
    }
}

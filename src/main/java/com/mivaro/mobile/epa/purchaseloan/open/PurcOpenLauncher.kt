/*
 * Connects a caller's OpenResultListener to PurcOpenActivity: it installs a static ResultListener
 * that maps onSuccess to onFinished and onCancel to onCancelled, then starts the activity.
 */
package com.mivaro.mobile.epa.purchaseloan.open

import android.app.Activity

object  PurcOpenLauncher {
    interface OpenResultListener{
        fun onFinished()
        fun onCancelled()
    }
    fun launch(activity: Activity, onOpenResultListener: OpenResultListener){
        // The listener is set before start so the activity can find it, and each later launch
        // replaces it.
        PurcOpenActivity.resultListener = object : PurcOpenActivity.ResultListener{
            override fun onSuccess() {
                onOpenResultListener.onFinished()
            }
            override fun onCancel() {
                onOpenResultListener.onCancelled()
            }
        }
        PurcOpenActivity.start(activity)
    }
}

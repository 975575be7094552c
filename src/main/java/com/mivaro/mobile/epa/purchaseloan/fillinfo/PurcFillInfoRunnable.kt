/*
 * Wraps ContactsRootDialog.showForceRootDialog for the given activity so it can run as a Runnable.
 */
package com.mivaro.mobile.epa.purchaseloan.fillinfo

import android.app.Activity
import com.mivaro.mobile.epa.rxdcommonsdk.util.ContactsRootDialog

class PurcFillInfoRunnable(private val activity: Activity) : Runnable {
    override fun run() {
        ContactsRootDialog.showForceRootDialog(activity)
    }
}

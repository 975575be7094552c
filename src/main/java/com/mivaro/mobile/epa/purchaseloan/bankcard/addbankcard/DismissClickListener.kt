/*
 * Shared stateless click handler that dismisses the dialog currently tracked by
 * PurcBankcardPhoneExplainDialog, if there is one.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import android.view.View

internal object DismissClickListener : View.OnClickListener {
    override fun onClick(view: View?) {
        PurcBankcardPhoneExplainDialog.dismissExplain()
    }
}

/*
 * Frameless dialog explaining the card's phone number, opened with the companion's show() and
 * closed with dismissExplain(). The companion holds the current dialog and its confirm button in
 * static fields. onCreateView sets them and onDestroyView clears them, which lets the shared
 * DismissClickListener close the dialog without holding a reference to it.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import android.app.DialogFragment
import android.app.FragmentManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.purchaseloan.R

class PurcBankcardPhoneExplainDialog : DialogFragment() {
    companion object {
        private var instance: PurcBankcardPhoneExplainDialog?=null
        private var confirmButton: Button?=null

        fun dismissExplain() {
            if (instance != null) {
                instance!!.dismissAllowingStateLoss()
            }
        }

        fun show(fragmentManager: FragmentManager): PurcBankcardPhoneExplainDialog {
            var dialog: PurcBankcardPhoneExplainDialog? = null
            // Lookup and show use the same empty tag, so this finds a dialog left behind by an
            // earlier call.
            if (fragmentManager.findFragmentByTag("") != null) {
                dialog = fragmentManager.findFragmentByTag("") as PurcBankcardPhoneExplainDialog
            }
            try {
                fragmentManager.executePendingTransactions()
                if (dialog != null) {
                    val transaction = fragmentManager.beginTransaction()
                    transaction.remove(dialog).commitAllowingStateLoss()
                }
            } catch (e: IllegalStateException) {
                LogUtils.w("Double remove of error dialog fragment: " + dialog)
            }
            instance = PurcBankcardPhoneExplainDialog().apply {
                setStyle(DialogFragment.STYLE_NO_FRAME, R.style.dialog_rxd)
            }
            instance!!.show(fragmentManager, "")
            return instance!!
        }
    }

    /**
     * Adds the fragment with state loss allowed, so showing it after the state has been saved does
     * not throw.
     */
    override fun show(manager: FragmentManager, tag: String) {
        val ft = manager.beginTransaction()
        ft.add(this, tag)
        ft.commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        instance = this
        val view = inflater.inflate(R.layout.dialog_purc_bankcard_phone_explain, container, false)
        confirmButton = view.findViewById(R.id.dialog_rightbtn) as Button
        confirmButton!!.setOnClickListener(DismissClickListener)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        confirmButton = null
        // Clears the static reference only if it still points here, so destroying an older dialog
        // keeps a newer one reachable.
        if (instance === this) {
            instance = null
        }
    }
}

/*
 * Hosts a BankCardInfoFragment in R.id.layout_frament. The fragment receives the bundle from the
 * add_new_card intent extra as its arguments.
 */
package com.mivaro.mobile.epa.purchaseloan.bankcard.addbankcard

import android.app.Activity
import android.app.Fragment
import android.os.Bundle

import com.mivaro.mobile.epa.purchaseloan.R

/**
 * 绑定银行卡
 */
class PurcAddBankcardActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_add_bankcard)
        val bundle = intent.getBundleExtra("add_new_card")
        val bankCardFragment = BankCardInfoFragment()
        bankCardFragment.arguments = bundle
        // Adds the fragment only on first creation. After recreation the fragment manager restores
        // the existing one, so adding it again would stack a duplicate.
        if (savedInstanceState == null) addFragment(bankCardFragment, BankCardInfoFragment.tag, false)
    }

    fun addFragment(fragment: Fragment, tag: String, addbackStack: Boolean) {
        var fragmentManager = fragmentManager.beginTransaction()
        fragmentManager.add(R.id.layout_frament, fragment, tag)
        if (addbackStack) {
            fragmentManager.addToBackStack(null)
        }
        // commitAllowingStateLoss lets the commit proceed even after state has been saved,
        // accepting that the transaction may be lost on restore.
        fragmentManager.commitAllowingStateLoss()
    }
}

/*
 * Hosts purchase-loan fragments in the fl_fragment_content container of activity_purc_entrance,
 * the layout set in onCreate. addFragment places a fragment and hands it the launching intent's
 * extras as arguments. replaceFragment swaps fragments with a fade and passes no arguments.
 * getCurrentFragment returns whichever fragment the container holds, or null.
 */
package com.mivaro.mobile.epa.purchaseloan.base

import android.app.Activity
import android.app.Fragment
import android.app.FragmentTransaction
import android.os.Bundle

import com.mivaro.mobile.epa.purchaseloan.R

abstract class PurcBaseActivity : Activity() {


    protected fun addFragment(fragment: Fragment, tag: String?) {
        // A fragment that the system restored under this tag after a recreation is kept, not
        // added a second time.
        if (fragmentManager.findFragmentByTag(tag) != null) return
        val intent = intent
        val bundle = intent.extras
        fragment.arguments = bundle
        // commitAllowingStateLoss lets the add run even after the activity has saved its state,
        // but such a change can be missing after a restore.
        fragmentManager.beginTransaction()
                .add(R.id.fl_fragment_content, fragment, tag)
                .commitAllowingStateLoss()
    }

    protected fun replaceFragment(fragment: Fragment, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.replace(R.id.fl_fragment_content, fragment, tag)
            .commitAllowingStateLoss()
    }

    /**获取当前显示的fragment
     * @return fragment
     */
    protected fun getCurrentFragment(): Fragment? {
        val fragmentManager = fragmentManager
        return fragmentManager.findFragmentById(R.id.fl_fragment_content)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_purc_entrance)
    }
}

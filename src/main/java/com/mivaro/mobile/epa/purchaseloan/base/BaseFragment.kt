/*
 * Gives fragments a way to swap the fragment shown in the fl_fragment_content container, plus a
 * per-fragment cache of views looked up by id. findCachedView fills the cache lazily and
 * onDestroyView empties it, so a recreated view hierarchy is never served views from the old one.
 */
package com.mivaro.mobile.epa.purchaseloan.base

import android.app.Fragment
import android.app.FragmentTransaction
import android.view.View

import com.mivaro.mobile.epa.purchaseloan.R

abstract class BaseFragment : Fragment() {

    private var viewCache: HashMap<Int, View?>? = null


    /**
     * fragment替换
     */
    protected fun replaceFragment(fragment: Fragment, tag: String?) {
        val transaction = fragmentManager.beginTransaction()
        transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE)
        transaction.replace(R.id.fl_fragment_content, fragment, tag)
            .commitAllowingStateLoss()
    }


    /**获取当前显示的fragment
     * @return fragment
     */
    protected fun getCurrentFragment(): Fragment {
        val fragmentManager = fragmentManager
        return fragmentManager.findFragmentById(R.id.fl_fragment_content)
    }


    open fun clearViews() {
        viewCache?.clear()
    }

    //the method allow child override
    open fun findCachedView(id: Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }

        var cacheView: View? = viewCache?.get(id)
        if (cacheView == null) {
            // Without a root view, before onCreateView or after onDestroyView, null is returned
            // and nothing is cached.
            val view = view ?: return null
            cacheView = view.findViewById(id)
            // A null lookup is stored too, yet it reads back as null above, so a missing id is
            // searched again on each call.
            viewCache?.put(id, cacheView)
        }
        return cacheView
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearViews()
    }
}

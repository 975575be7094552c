/*
 * Hosts the purchase-loan home screen and links it to PurcHomePresenterImpl. onCreate builds the
 * presenter, subscribes to the event bus, adds an empty home fragment and starts the first load.
 * The presenter answers through showHome. If a home fragment is current, showHome posts the data
 * to it as an event with key "2"; otherwise it swaps in a new fragment that carries the data. An
 * event with key "0" from any sender starts another load.
 */
package com.mivaro.mobile.epa.purchaseloan.home

import android.os.Bundle
import com.mivaro.mobile.epa.kits.utils.ActivityLifeCycleUtil
import com.mivaro.mobile.epa.purchaseloan.base.PurcBaseActivity
import com.mivaro.mobile.epa.purchaseloan.home.model.PurcHomeModel
import com.mivaro.mobile.epa.purchaseloan.home.ui.PurcHomeFragment
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class PurcHomeActivity : PurcBaseActivity(), PurcHomeContract.HomeView {
    private lateinit var mPresenter: PurcHomeContract.HomePresenter

    override fun onLegalPersonVerified(legalPerson: String) = TODO("验证法人接口，首页不做处理")

    override fun onVerifyFailed(msg: String) = TODO("验证法人接口，首页不做处理")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter = PurcHomePresenterImpl(this)
        // Registered before the first load, so a reload event posted while that load runs is still
        // received.
        EventBus.getDefault().register(this)
        addFragment(PurcHomeFragment(), "PurcHomeFragment")
        loadHome()
    }

    override fun onDestroy() {
        // Unregistered before super.onDestroy, so events stop reaching the activity once it is
        // torn down.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun showHome(homeModel: PurcHomeModel) {
        if (!ActivityLifeCycleUtil.isActivityDestory(this)) {
            val bundle = Bundle().apply { putSerializable("homeData", homeModel) }
            // An existing home fragment gets the new data through the event bus
            if (getCurrentFragment() is PurcHomeFragment) {
                EventBus.getDefault().post(PurcHomeEvent("2", bundle))
            } else {
                PurcHomeFragment().apply { arguments = bundle }.let {
                    replaceFragment(it, "PurcHomeFragment")
                }
            }
        }
    }

    override fun onLoadFailed(msg: String?) {
    }

    // Key "0" asks for the home data to be loaded again
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun handleEvent(purcHomeEvent: PurcHomeEvent) {
        // The key "2" events that showHome posts also arrive here and are ignored.
        if ("0" == purcHomeEvent.key) {
            loadHome()
        }
    }

    private fun loadHome() {
        mPresenter.loadHome()
    }
}

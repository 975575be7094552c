package com.mivaro.mobile.epa.purchaseloan.home

import com.mivaro.mobile.epa.purchaseloan.home.model.PurcHomeModel

/**
 * 首页契约
 * The home presenter loads the home data and checks the legal person; the view gets either result.
 */
interface PurcHomeContract {

    interface HomeView {
        fun showHome(homeModel: PurcHomeModel)

        fun onLoadFailed(msg: String?)

        fun onLegalPersonVerified(legalPerson: String)

        fun onVerifyFailed(msg: String)
    }

    interface HomePresenter {
        fun loadHome()

        fun validateLegalPerson()
    }
}

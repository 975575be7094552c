package com.mivaro.mobile.epa.purchaseloan.kit.notify

/**
 * 公告契约
 * The notice request hands the view its presenter when it is made, and then the notice or the
 * server's message.
 */
interface NotifyContract {

    interface NotifyView {
        fun onPresenterReady(iPresenter: NotifyPresenter)

        fun onSuccess(notifyModel: PurcNotifyModel)

        fun onFail(msg: String)
    }

    interface NotifyPresenter {
        fun requestNotify(function: String, version: String)
    }
}

/*
 * Chooses one of three ways to run the phone step: open the sjmhUrl page, open the dhbUrl page, or
 * report it finished at once. Both pages send the left button to onFinished and the right button
 * to onCancelled. The choice rests only on shared state in AppConfig.StatusHolder and
 * AppConfig.LoanCache.
 */
package com.mivaro.mobile.epa.purchaseloan.phonegang

import android.app.Activity
import android.text.TextUtils
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.AddressKeys
import com.mivaro.mobile.epa.purchaseloan.config.H5Urls
import com.mivaro.mobile.epa.purchaseloan.config.PurchaseConstants
import com.mivaro.mobile.epa.purchaseloan.config2.AppConfig
import com.mivaro.mobile.epa.purchaseloan.kit.h5display.H5DisplayHelper

object PurcPhoneGangLauncher {
    interface PhoneGangResultListener {
        fun onFinished()
        fun onCancelled()
    }

    fun launch(activity: Activity, source: String, onPhoneGangResultListener: PhoneGangResultListener) {
        // The first branch needs a non-empty lastCode and a lastMessage equal to jobDefaultCode,
        // and it passes lastCode on to the page.
        if (!TextUtils.isEmpty(AppConfig.StatusHolder.lastCode) && AppConfig.StatusHolder.lastMessage == PurchaseConstants.ProfileDictionary.INSTANCE.jobDefaultCode) {
            H5DisplayHelper.startH5Display(activity,
                    H5DisplayHelper.androidAction,
                    source,
                    AppConfig.StatusHolder.lastCode,
                    H5Urls.INSTANCE.sjmhUrl,
                    "", "", "",
                    false,
                    false,
                    object : H5DisplayHelper.H5DisplayCallback {
                        override fun onLeftBtnClick() {
                            onPhoneGangResultListener.onFinished()
                        }

                        override fun onRightBtnClick() {
                            onPhoneGangResultListener.onCancelled()
                        }
                    })
        } else if (AppConfig.LoanCache.stepFlags[AddressKeys.instance.telephoneStates] ?: true) {
            H5DisplayHelper.startH5Display(activity,
                    H5DisplayHelper.androidAction,
                    source,
                    AppConfig.StatusHolder.lastError,
                    H5Urls.INSTANCE.dhbUrl,
                    "", "", "",
                    false,
                    false,
                    object : H5DisplayHelper.H5DisplayCallback {
                        override fun onLeftBtnClick() {
                            onPhoneGangResultListener.onFinished()
                        }

                        override fun onRightBtnClick() {
                            onPhoneGangResultListener.onCancelled()
                        }
                    })
        } else {
            // When the flag is false, the listener is called synchronously, before launch returns.
            onPhoneGangResultListener.onFinished()
        }
    }
}

// View properties of layout activity_purc_h5_display_android_webview, as the Kotlin Android Extensions plugin made them
package kotlinx.android.synthetic.main.activity_purc_h5_display_android_webview

import android.app.Activity
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdObservableWebView

val Activity.commonTitleView: RxdCommonTitleView
    get() = findViewById(R.id.commonTitleView)

val Activity.owvContainer: RxdObservableWebView
    get() = findViewById(R.id.owvContainer)

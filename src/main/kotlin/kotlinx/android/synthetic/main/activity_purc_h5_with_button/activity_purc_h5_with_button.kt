// View properties of layout activity_purc_h5_with_button, as the Kotlin Android Extensions plugin made them
package kotlinx.android.synthetic.main.activity_purc_h5_with_button

import android.app.Activity
import android.widget.LinearLayout
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

val Activity.commonTitleView: RxdCommonTitleView
    get() = findViewById(R.id.commonTitleView)

val Activity.llBottom: LinearLayout
    get() = findViewById(R.id.llBottom)

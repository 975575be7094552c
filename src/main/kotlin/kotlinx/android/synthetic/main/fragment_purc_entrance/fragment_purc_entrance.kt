// View properties of layout fragment_purc_entrance, as the Kotlin Android Extensions plugin made them
package kotlinx.android.synthetic.main.fragment_purc_entrance

import android.app.Fragment
import android.widget.ImageView
import com.mivaro.mobile.epa.purchaseloan.R
import com.mivaro.mobile.epa.rxdcommonsdk.ui.RxdCommonTitleView

val Fragment.commonTitleView: RxdCommonTitleView
    get() = view!!.findViewById(R.id.commonTitleView)

val Fragment.ivLoading: ImageView
    get() = view!!.findViewById(R.id.ivLoading)

/*
 * Shows a cancellation toast for face recognition when tapped; the failed face check dialog uses
 * it as its give-up action.
 */
package com.mivaro.mobile.epa.purchaseloan.open

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ToastUtil

/**
 * 人脸放弃
 */
internal object FaceCancelClickListener : View.OnClickListener {
    override fun onClick(v: View?) {
        ToastUtil.showMessage("操作取消（面部识别）")
    }

}

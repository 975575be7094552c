/*
 * Give-up button handler that only shows a cancellation toast and does nothing else.
 */
package com.mivaro.mobile.epa.purchaseloan.creditauth.twotimescredit

import android.view.View
import com.mivaro.mobile.epa.kits.utils.ToastUtil

/**
 * 人脸识别失败弹窗的放弃按钮
 */
internal class FaceCancelClickListener : View.OnClickListener {

    override fun onClick(v: View?) {
        ToastUtil.showMessage("操作取消（面部识别）")
    }
}

/*
 * Handles a failed batch upload. It toasts the OSS message if it is non-empty, wipes the
 * uploader's stored URLs and delta, and then tells the listener.
 */
package com.mivaro.mobile.epa.purchaseloan.face.upload

import android.text.TextUtils
import com.mivaro.mobile.epa.oss.OSSUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil

internal class UploadFailCallback(private val listener: FaceImageUploader.UploadListener) : OSSUtils.IFail {
    override fun fail(s: String?) {
        if (!TextUtils.isEmpty(s)) {
            ToastUtil.showMessage(s!!)
        }
        FaceImageUploader.clear()
        listener.onUploadFail()
    }
}

/*
 * On a successful batch upload, stores the returned map as the uploader's URLs before notifying
 * the listener, so onUploadSuccess can already read them.
 */
package com.mivaro.mobile.epa.purchaseloan.face.upload

import com.mivaro.mobile.epa.oss.OSSUtils

internal class UploadSuccessCallback(private val listener: FaceImageUploader.UploadListener) : OSSUtils.IOSSSuccess {
    override fun success(map: MutableMap<String, String>?) {
        FaceImageUploader.uploadedUrls = map as HashMap<String, String>
        listener.onUploadSuccess()
    }
}

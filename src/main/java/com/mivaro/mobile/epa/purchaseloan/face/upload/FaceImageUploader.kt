/*
 * Collects the liveness images from a face check and hands them to OSSUtils as one batch upload.
 * This singleton keeps the delta string and the returned URL map. The success callback replaces
 * uploadedUrls and the fail callback calls clear, so both fields reflect only the latest upload
 * call.
 */
package com.mivaro.mobile.epa.purchaseloan.face.upload

import com.mivaro.mobile.epa.oss.OSSUtils

object FaceImageUploader {

    val action1Image = "imageAction1.png"
    val action2Image = "imageAction2.png"
    val action3Image = "imageAction3.png"
    val envLiveImage = "imageEnvLive.png"
    val bestLiveImage = "imageBestLive.png"
    /**
     * UploadSuccessCallback replaces this whole map with the one OSS returns, so it is only filled
     * once onUploadSuccess has fired.
     */
    var uploadedUrls = HashMap<String, String>()
        internal set
    var delta: String = ""
        private set

    fun upload(delta: String, action1Data: ByteArray?, action2Data: ByteArray?, action3Data: ByteArray?,
               imageEnvLive: ByteArray, imageBestLive: ByteArray, listener: UploadListener) {
        FaceImageUploader.delta = delta
        // Each image put in imageList adds one ".png" suffix, so the two collections stay the same
        // size. For example, with action1 and action3 present and action2 null, both hold four
        // entries.
        val suffixList = ArrayList<String>()
        val imageList = HashMap<String, ByteArray>()
        if (action1Data != null) {
            imageList[action1Image] = action1Data
            suffixList.add(".png")
        }
        if (action2Data != null) {
            imageList[action2Image] = action2Data
            suffixList.add(".png")
        }
        if (action3Data != null) {
            imageList[action3Image] = action3Data
            suffixList.add(".png")
        }
        imageList[envLiveImage] = imageEnvLive
        suffixList.add(".png")
        imageList[bestLiveImage] = imageBestLive
        suffixList.add(".png")
        OSSUtils.getInstance().getAndUpload("loanFaceUpload", suffixList, imageList, UploadSuccessCallback(listener), UploadFailCallback(listener))
    }

    fun clear() {
        uploadedUrls.clear()
        delta = ""
    }

    interface UploadListener {
        fun onUploadSuccess()
        fun onUploadFail()
    }
}

/*
 * Starts liveness verification: startLiveness builds a FaceDetectRequest and a LivenessCallback
 * that share one listener, then hands the callback to LivenessUtil, so upload failures and
 * detection results reach that listener.
 */
package com.mivaro.mobile.epa.purchaseloan.face

import android.content.Context
import com.mivaro.mobile.faceid.LivenessUtil

/**
 * 活体检测逻辑
 */
object LivenessHelper{

     interface FaceVerifyListener{
        fun onSuccess()

        fun onFailure()
    }

    /**
     * 开始活体检测，并上传图片，提交数据
     */
    fun startLiveness(context: Context, verifyId: String, onGotFaceVerifyResultListener: FaceVerifyListener){
        val faceDetectRequest = FaceDetectRequest(onGotFaceVerifyResultListener)
        val livenessCallback = LivenessCallback(verifyId, context, faceDetectRequest, onGotFaceVerifyResultListener)
        LivenessUtil.instance.callLiveness(context, livenessCallback)
    }

}

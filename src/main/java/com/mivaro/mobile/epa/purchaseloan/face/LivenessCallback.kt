/*
 * Bridges the liveness SDK callback to the upload and detection steps. When confirm runs, it
 * uploads the delta and images that LivenessUtil captured, using FaceImageUploader. On success it
 * builds a map with the verify ID, device ID and a fixed channel code and passes it to
 * FaceDetectRequest. On upload failure it reports onFailure to the listener directly.
 */
package com.mivaro.mobile.epa.purchaseloan.face

import android.content.Context
import com.mivaro.mobile.epa.kits.utils.DeviceInfoUtil
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.FaceVerifyKeys
import com.mivaro.mobile.epa.purchaseloan.face.upload.FaceImageUploader
import com.mivaro.mobile.faceid.ILiveness
import com.mivaro.mobile.faceid.LivenessUtil
import java.util.HashMap

/**
 * @param verifyId 后台验证ID
 * @param context 上下文实例
 * @param detectRequest 人脸检测请求控制器
 * @param listener 人脸检测监听器
 */
internal class LivenessCallback(val verifyId: String, val context: Context , val detectRequest: FaceDetectRequest, val listener: LivenessHelper.FaceVerifyListener) : ILiveness {

    override fun confirm() {
        FaceImageUploader.upload(LivenessUtil.instance.delta, LivenessUtil.instance.image_action1,
                LivenessUtil.instance.image_action2, LivenessUtil.instance.image_action3,
                LivenessUtil.instance.image_env, LivenessUtil.instance.image_best, object : FaceImageUploader.UploadListener{
            override fun onUploadSuccess() {

                val map = HashMap<String, String>()
                //后台验证ID
                map.put(FaceVerifyKeys.instance.verifieId, verifyId)
                //设备Id
                map.put(FaceVerifyKeys.instance.deviceId, DeviceInfoUtil.getDeviceId(context))
                //渠道号
                map.put(FaceVerifyKeys.instance.channelCode, "RXDRL")

                // The detect request reads the uploaded URLs from FaceImageUploader, so it must
                // run only after the upload succeeds.
                detectRequest.submitFaceDetection(map)

            }

            override fun onUploadFail() {

                listener.onFailure()

            }

        })
    }
}

/*
 * Submits the result of a liveness check to the face detection endpoint and reports the outcome to
 * a FaceVerifyListener. submitFaceDetection adds the delta and the uploaded image URLs held by
 * FaceImageUploader to the caller's map. It JSON-encodes the map into a "data" parameter and
 * queues a BeanUploadRequest. The images must therefore be uploaded before this call, and
 * FaceImageUploader is cleared once the request is queued. Volley callbacks go to deliver, which
 * calls onSuccess or onFailure.
 */
package com.mivaro.mobile.epa.purchaseloan.face

import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.kits.utils.LogUtils
import com.mivaro.mobile.epa.kits.utils.ToastUtil
import com.mivaro.mobile.epa.kits.view.ProgressViewDialog
import com.mivaro.mobile.epa.purchaseloan.config.AppConfig.FaceVerifyKeys
import com.mivaro.mobile.epa.purchaseloan.config.ResponseCodes
import com.mivaro.mobile.epa.purchaseloan.app.AppConfig
import com.mivaro.mobile.epa.purchaseloan.kit.network.BeanUploadRequest
import com.mivaro.mobile.epa.purchaseloan.kit.network.ResponseMsgBean
import com.mivaro.mobile.epa.purchaseloan.face.upload.FaceImageUploader
import org.json.JSONObject
import java.net.URLEncoder

/**
 * 人脸检测请求。
 */
internal class FaceDetectRequest(private val listener: LivenessHelper.FaceVerifyListener) : NetDataHelper() {

    /**
     * Relative path that builderUrl appends to the base URL; no query pairs are passed, and the
     * payload travels in the params map instead.
     */
    private val apiPath: String = "slpps/ksFaceDetection.do?"

    /**
     * 提交数据
     */
    fun submitFaceDetection(map: HashMap<String, String>) {


        try {
            val url = builderUrl(AppConfig.instance.baseUrl, apiPath, emptyList())

            val params = HashMap<String, String>()

            // The uploaded URLs are read here, before clear() runs below. An image with no
            // uploaded URL is sent as an empty string rather than left out.
            val imageUrls = FaceImageUploader.uploadedUrls

            // These puts change the caller's map, so any entries it already holds under the same
            // keys are overwritten.
            map.put(FaceVerifyKeys.instance.delta, FaceImageUploader.delta)
            map.put(FaceVerifyKeys.instance.imageAction1, imageUrls[FaceImageUploader.action1Image] ?: "")
            map.put(FaceVerifyKeys.instance.imageAction2, imageUrls[FaceImageUploader.action2Image] ?: "")
            map.put(FaceVerifyKeys.instance.imageAction3, imageUrls[FaceImageUploader.action3Image] ?: "")
            map.put(FaceVerifyKeys.instance.imageBestLive, imageUrls[FaceImageUploader.bestLiveImage] ?: "")
            map.put(FaceVerifyKeys.instance.imageEnvLive, imageUrls[FaceImageUploader.envLiveImage] ?: "")


            val data = JSONObject(map)

            try {
                // The JSON text is only URL-encoded as UTF-8 here; no encryption is applied to
                // this payload.
                params["data"] = URLEncoder.encode(data.toString(), "utf-8")
            } catch (e: Exception) {
                LogUtils.logException(e)
            }
            val liveRequest = BeanUploadRequest(url,
                    params,
                    Response.Listener { netWorkBea1n ->
                        deliver(null, netWorkBea1n)
                    },
                    Response.ErrorListener { volleyError -> deliver(volleyError, null) })
            VolleyRequestController.getInstance().addToRequestQueueWithoutCache(liveRequest, this)

            // Runs only after the delta and URLs were copied into the map and the request was
            // queued; an exception earlier in the try skips it.
            FaceImageUploader.clear()

        } catch (e: Exception) {
            // Exceptions here are only logged; the listener gets no callback for them.
            LogUtils.logException(e)
        }
    }

    /**
     * Each Volley callback passes exactly one non-null argument. A Volley error or a null bean
     * reports failure. Only a response code equal to ResponseCodes.instance.successCode reports success.
     */
    private fun deliver(volleyError: VolleyError?, netWorkBean: NetworkBean?) {

        if (volleyError != null) {
            listener.onFailure()
        } else {
            if (netWorkBean == null) {
                listener.onFailure()
                return
            }
            try {
                netWorkBean.result?.let {
                    LogUtils.json(netWorkBean.result.toString())
                }
                val responseMsgBean = ResponseMsgBean(netWorkBean.result)
                if (ResponseCodes.instance.successCode == responseMsgBean.responseCode) {
                    listener.onSuccess()
                } else {
                    listener.onFailure()
                }
            } catch (e: Exception) {
                LogUtils.logException(e)
                listener.onFailure()
            }
        }
    }

    override fun onErrorResponse(volleyError: VolleyError) {
        // Shows the message derived from the error and dismisses the shared progress dialog;
        // deliver does not call this method.
        ToastUtil.showMessage(VolleyErrorHelper.getMessage(volleyError))
        ProgressViewDialog.getInstance().dismissProgressDialog()
    }
}

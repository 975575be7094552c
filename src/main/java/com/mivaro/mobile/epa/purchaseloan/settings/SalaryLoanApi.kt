/*
 * Sends two independent salary loan requests, and the code enforces no order between them. One is
 * a POST upload of a salary image; the other is a GET that applies for quota with encrypted
 * employee data. Each method builds its request and queues it. The outcome returns through the
 * method's own callback, by way of a response listener and an error listener. A header code of
 * "0000" means success; any other code, a null bean or a Volley error means failure.
 */
package com.mivaro.mobile.epa.purchaseloan.settings

import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.mivaro.mobile.epa.NetworkKits.net.NetDataHelper
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean
import com.mivaro.mobile.epa.purchaseloan.kit.network.BeanUploadRequest
import com.mivaro.mobile.epa.purchaseloan.kit.network.VersionedNetworkBeanRequest
import com.mivaro.mobile.epa.rxdcommonsdk.config.RxdConfig
import com.mivaro.mobile.epa.rxdcommonsdk.util.FileUtil2
import com.mivaro.mobile.epa.rxdcommonsdk.util.ImageHelper
import com.mivaro.mobile.epa.rxdcommonsdk.util.IoUtil
import org.apache.http.NameValuePair
import org.apache.http.message.BasicNameValuePair
import org.json.JSONObject
import java.io.File
import java.net.URLEncoder

class SalaryLoanApi : NetDataHelper() {
    interface UploadCallback {
        fun onSuccess()
        fun onFailure(message: String)
    }

    interface SubmitCallback {
        fun onSuccess()
        fun onFailure(message: String)
    }

    /**
     * Left empty. Both requests carry their own error listeners.
     */
    override fun onErrorResponse(volleyError: VolleyError) {}

    fun uploadSalaryImage(filePath: String, uploadCB: UploadCallback) {
        val url = RxdConfig.ServerConfig.getInstance().baseUrl
        val map = HashMap<String, String>()
        var file: File? = File(filePath)
        val defalutContent = ByteArray(0)
        try {
            // The file was just built from filePath, so the non-null assertion holds. A size above
            // 2 sends the file through compressImageFile; a size of exactly 2 keeps the original
            // file.
            val s = FileUtil2.getSizeMb(file!!)
            if (s > 2) {
                file = ImageHelper.compressImageFile(file, 1080, 1080, 2)
            }
            // compressImageFile can return null. In that case the entry is built from the empty
            // byte array instead of the file.
            if (file != null) {
                map["salaryImg"] = IoUtil.readFileBytes(file).toString()
            } else {
                map["salaryImg"] = defalutContent.toString()
            }
        } catch (e: Exception) {
            // A failure while sizing, compressing or reading the file reports an empty message and
            // returns before any request is built.
            uploadCB.onFailure("")
            return
        }
        val mParams = ArrayList<NameValuePair>()
        val postUrl = builderUrl(url, "slpps/uploadSalaryImg.do?", mParams)
        val responseListener = UploadResponseListener(uploadCB)
        val errorListener = UploadErrorListener(uploadCB)
        // The image goes in the map body of the POST, while the URL itself gets no parameters.
        val request = BeanUploadRequest(Request.Method.POST, postUrl, map, 0, responseListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    /**
     * The three values never appear in the URL as plain text. They are put into a JSON object,
     * encrypted with pbeLocalEncrypt, URL-encoded as UTF-8, and sent as the single query parameter
     * data.
     */
    fun applyInQuota(appToken: String, employeeNo: String, employeeSalary: String, submitCB: SubmitCallback) {
        val url = RxdConfig.ServerConfig.getInstance().baseUrl

        val requestMap = HashMap<String, String>()
        requestMap["appToken"] = appToken
        requestMap["employeeNo"] = employeeNo
        requestMap["employeeSalary"] = employeeSalary

        val data = JSONObject(requestMap).toString()
        val encodeData = EpaEncrypt.pbeLocalEncrypt(data)
        // The encrypted text is placed in a query string, so it is encoded here to stay a single
        // intact value of data.
        val eData = URLEncoder.encode(encodeData, "utf-8")

        val params  = ArrayList<NameValuePair>()
        params.add(BasicNameValuePair("data", eData))
        val postUrl = builderUrl(url, "slpps/applyInQuota.do?", params)
        val responseListener = SubmitResponseListener(submitCB)
        val errorListener = SubmitErrorListener(submitCB)
        val request = VersionedNetworkBeanRequest(Request.Method.GET, postUrl, null, responseListener, errorListener)
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this)
    }

    class SubmitResponseListener(private val callback: SubmitCallback) : Response.Listener<NetworkBean> {

        override fun onResponse(networkBean: NetworkBean?) {
            handleResponse(networkBean)
        }

        /**
         * The submit response is judged only by its header code and message. No body data is read.
         */
        private fun handleResponse(networkBean: NetworkBean?) {
            if (null == networkBean) {
                callback.onFailure("")
                return
            }
            val header = ResponseHeader()
            header.parse(networkBean.result)
            // This compares against the literal "0000" rather than
            // ResultCodes.INSTANCE.successCode.
            if ("0000" == header.responseCode) {
                callback.onSuccess()
            } else {
                callback.onFailure(header.responseMsg)
            }
        }
    }

    class SubmitErrorListener(private val callback: SubmitCallback) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // Volley errors report an empty message, the same as a null bean.
            callback.onFailure("")
        }
    }

    class UploadResponseListener(private val callback: UploadCallback) : Response.Listener<NetworkBean> {

        override fun onResponse(networkBean: NetworkBean?) {
            handleResponse(networkBean)
        }

        /**
         * This follows the same rules as SubmitResponseListener, but reports to an UploadCallback.
         */
        private fun handleResponse(networkBean: NetworkBean?) {
            if (null == networkBean) {
                callback.onFailure("")
                return
            }
            val header = ResponseHeader()
            header.parse(networkBean.result)
            if ("0000" == header.responseCode) {
                callback.onSuccess()
            } else {
                callback.onFailure(header.responseMsg)
            }
        }
    }

    class UploadErrorListener(private val callback: UploadCallback) : Response.ErrorListener {
        override fun onErrorResponse(volleyError: VolleyError) {
            // An upload that fails at the network level reports an empty message.
            callback.onFailure("")
        }

    }
}

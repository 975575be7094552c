/*
 * Uploads the front, back and handheld ID images plus the certificate validity dates in one
 * CertImageUploadRequest, and reports the outcome through IdImageUploadCallback. uploadIdImages
 * builds the field map and URL and queues the request. The listener hands the reply to
 * handleResult, which reads the response code through ResponseParser.
 */
package com.mivaro.mobile.epa.primaryrealname.request;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.primaryrealname.config.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.net.ResponseParser;
import com.mivaro.mobile.epa.primaryrealname.util.CertImageUploadRequest;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 证件图片上传服务接口
 */
public class IdImageUploadRequest {

    /**
     * Only "0000" leads to onSuccess. Any other code sends the server's responseMsg, not the code,
     * to onError, and a missing bean or result sends "no_data".
     */
    private void handleResult(NetworkBean response, IdImageUploadCallback idImageUploadCallback){

        if (response != null && response.result != null) {
            ResponseParser loginParser = new ResponseParser(response.result);
            if ("0000".equals(loginParser.responseCode)) {
                if (idImageUploadCallback != null) {
                    idImageUploadCallback.onSuccess();
                }
            } else if (idImageUploadCallback != null) {
                idImageUploadCallback.onError(loginParser.responseMsg);
            }
        } else if (idImageUploadCallback != null){
            idImageUploadCallback.onError("no_data");
        }
    }

    /**
     * 证件图片上传
     */
    public void uploadIdImages(final byte[] byteIdFront, final byte[] byteIdBack, final byte[] byteIdHand, final String certValidityStart, final String certValidityEnd, final IdImageUploadCallback idImageUploadCallback){
        // LinkedHashMap keeps insertion order, so the three image fields come before the two date
        // strings when the map is iterated. Byte arrays and strings share one map, hence the
        // Object value type.
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        map.put("idFront", byteIdFront);
        map.put("idBack", byteIdBack);
        map.put("idHand", byteIdHand);
        map.put("certValidityStart", certValidityStart);
        map.put("certValidityEnd", certValidityEnd);

        // The service name is written directly into the path string instead of being added through
        // URLEncodedUtils, and no encrypted data parameter is sent.
        String url = new StringBuffer(UrlConfig.getInstance().getFtisUrl()).append("ocr/certImgUpload.do?service=uploadImgAndRemainCertPic").toString();
        CertImageUploadRequest certImageUploadService = new CertImageUploadRequest(url, map, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
                handleResult(response, idImageUploadCallback);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (idImageUploadCallback != null){
                    idImageUploadCallback.onError(VolleyErrorHelper.getMessage(error));
                }
            }
        });

        VolleyRequestController.getInstance().addToRequestQueue(certImageUploadService,
                "uploadActiveIdInfo", false);

    }

    public interface IdImageUploadCallback {

        void onSuccess();

        void onError(String hint);
    }
}

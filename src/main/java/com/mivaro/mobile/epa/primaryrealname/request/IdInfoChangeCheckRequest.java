/*
 * Asks the server whether the changeable ID details may be changed, using a POST whose URL carries
 * only the fixed service name and no encrypted data parameter. The outcome goes to
 * IdInfoChangeCallback as success, or as fail with a code and a message.
 */
package com.mivaro.mobile.epa.primaryrealname.request;

import android.app.Activity;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.primaryrealname.config.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.net.NetworkRequest;
import com.mivaro.mobile.epa.primaryrealname.net.ResponseParser;

/**
 * 可变证件信息变更校验接口
 */
public class IdInfoChangeCheckRequest {

    public void sendIdInfoCheck(final IdInfoChangeCallback idInfoChangeCallback, Activity context){
        String url = UrlConfig.getInstance().getFtisUrl() + "safe/changeIDInfoCheck.do?service=changeIDInfoCheck";
        NetworkRequest request = new NetworkRequest(context, Request.Method.POST, url, null, new Response.Listener<NetworkBean>() {
            @Override
            public void onResponse(NetworkBean response) {
               // Only a null bean is filtered here, and a null bean calls neither method. A "0000"
               // code calls success; any other code calls fail with both the parsed code and the
               // message.
               if (response != null) {
                   ResponseParser accountParser = new ResponseParser(response.result);
                   if ("0000".equals(accountParser.responseCode)){
                       idInfoChangeCallback.success();
                   } else {
                       idInfoChangeCallback.fail(accountParser.responseCode, accountParser.responseMsg);
                   }
               }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Transport failures pass an empty code, which lets callers tell them apart from
                // server rejections, since those carry the parsed response code.
                idInfoChangeCallback.fail("", VolleyErrorHelper.getMessage(error));
            }
        });
        VolleyRequestController.getInstance().addToRequestQueueWithoutCache(request, this);
    }

    public interface IdInfoChangeCallback{

        void success();

        void fail(String code, String message);
    }
}

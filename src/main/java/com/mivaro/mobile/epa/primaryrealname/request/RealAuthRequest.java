/*
 * Submits a name and ID number for real-name authentication and maps the server's reply to a
 * result code or an error hint. sendRealAuth builds a form-style string, encrypts and URL-encodes
 * it as the data parameter, and queues a NetworkRequest. The listener passes the bean to
 * handleResult, which reads the fields through RealAuthParser and applies its checks in a fixed
 * order. sneakyThrow rethrows checked exceptions raised while the request is built, so
 * sendRealAuth declares none.
 */
package com.mivaro.mobile.epa.primaryrealname.request;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyErrorHelper;
import com.mivaro.mobile.epa.NetworkKits.net.VolleyRequestController;
import com.mivaro.mobile.epa.NetworkKits.net.basic.EpaEncrypt;
import com.mivaro.mobile.epa.NetworkKits.net.basic.NetworkBean;
import com.mivaro.mobile.epa.kits.utils.LogUtils;
import com.mivaro.mobile.epa.primaryrealname.config.UrlConfig;
import com.mivaro.mobile.epa.primaryrealname.net.NetworkRequest;
import com.mivaro.mobile.epa.primaryrealname.net.RealAuthParser;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 发起提交实名认证请求
 */
public class RealAuthRequest {

    Activity activity;

    public RealAuthRequest(Activity activity){
        this.activity = activity;
    }

    /**
     * 处理请求响应结果
     */
    private void handleResult(NetworkBean response, final RealAuthCallback realAuthCallback){
        // The checks run in order and the first match wins: parser failure, then any errorTip,
        // then the status fields. A non-empty errorTip therefore suppresses every result code,
        // even when realAuthStatus is "1".
        if (response != null && response.result != null){
            RealAuthParser realAuthParser = new RealAuthParser(response.result);
            //网络异常
            if (!realAuthParser.success){
                if (realAuthCallback != null){
                    realAuthCallback.onError(realAuthParser.failMessage);
                }
            } else if (!TextUtils.isEmpty(realAuthParser.errorTip)){//有错误提示语句
                if (realAuthCallback != null){
                    realAuthCallback.onError(realAuthParser.errorTip);
                }
            } else if ("1".equals(realAuthParser.realAuthStatus)){//这里认为 real_auth的status为1 就是成功

                // With realAuthStatus "1", the ID-name match is checked before phone verification.
                // idNameMatch "1" with needPhoneCheck "1" gives result 3, and idNameMatch "1" with
                // any other needPhoneCheck value gives 4.
                if (!"1".equals(realAuthParser.idNameMatch)){
                    if (realAuthCallback != null){
                        realAuthCallback.onError("证件号与姓名不一致");
                    }
                } else if ("1".equals(realAuthParser.needPhoneCheck)){
                    if (realAuthCallback != null){
                        realAuthCallback.onResult(3, null);//需要手机校验
                    }
                } else {
                    if (realAuthCallback != null){
                        realAuthCallback.onResult(4, null);//不需要手机校验
                    }
                }
            } else if ("0".equals(realAuthParser.realAuthStatus) && "1".equals(realAuthParser.cardAuthStatus)) {//卡认证成功

                // Reached for realAuthStatus "0" with cardAuthStatus "1". This is the only branch
                // that passes a non-null Bundle, holding the card fields under bankAbbr,
                // bankcardType and bankcardNo.
                Bundle bundle = new Bundle();
                bundle.putString("bankAbbr", realAuthParser.bankAbbr);
                bundle.putString("bankcardType", realAuthParser.bankcardType);
                bundle.putString("bankcardNo", realAuthParser.bankcardNo);

                if (realAuthCallback != null){
                    realAuthCallback.onResult(2, bundle);//已有银行卡认证
                }
            } else {
                // Any other status combination, such as realAuthStatus "0" with cardAuthStatus
                // "0", falls back to result 3.
                if (realAuthCallback != null){
                    realAuthCallback.onResult(3, null);
                }
            }
        } else if (realAuthCallback != null){
            realAuthCallback.onError("no_data");
        }
    }

    /**
     * 发送请求
     */
    public void sendRealAuth(String idNo, String name, final RealAuthCallback realAuthCallback){
        try{
            List<NameValuePair> urlParams = new ArrayList<>();
            urlParams.add(new BasicNameValuePair("service", "realAuth"));

            StringBuffer stringBuffer = new StringBuffer();
            // Fields form a query-like string that ends in '&', with accountNo left empty. name
            // and idNo are inserted as given, without encoding, before the whole string is
            // encrypted.
            stringBuffer.append("name").append("=").append(name).append("&");
            stringBuffer.append("idNo").append("=").append(idNo).append("&");
            stringBuffer.append("idType").append("=").append("131000000010").append("&");
            stringBuffer.append("accountNo").append("=").append("").append("&");

            String jsStr = EpaEncrypt.pbeLocalEncrypt(stringBuffer.toString());
            // This encoding comes on top of the one URLEncodedUtils.format applies below, so a '+'
            // in the encrypted text appears in the URL as %2B and then %252B.
            jsStr = URLEncoder.encode(jsStr, "UTF-8");
            urlParams.add(new BasicNameValuePair("data", jsStr));

            stringBuffer.setLength(0);
            stringBuffer.append(UrlConfig.getInstance().getFtisUrl());
            stringBuffer.append("realAuthService/realAuth.do?");
            stringBuffer.append(URLEncodedUtils.format(urlParams, "UTF-8"));

            LogUtils.d("sendAuthInfoQueryRequest", "url:"+stringBuffer.toString());
            NetworkRequest request = new NetworkRequest(activity, stringBuffer.toString(), new Response.Listener<NetworkBean>() {
                @Override
                public void onResponse(NetworkBean response) {
                    handleResult(response, realAuthCallback);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    if (realAuthCallback != null){
                        realAuthCallback.onError(VolleyErrorHelper.getMessage(error));
                    }
                }
            });
            VolleyRequestController.getInstance().addToRequestQueue(request, "sendAuthInfoQueryRequest", false);
        } catch (Throwable throwable) {
            // sneakyThrow never returns; writing throw here only tells the compiler that the
            // method ends.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 不声明受检异常而重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site and erased at run time, so the cast
        // performs no check and the original exception, checked or not, propagates unchanged.
        throw (T) thrown;
    }

    public interface RealAuthEmptyCallback{

    }

    public interface RealAuthCallback {

        /**返回结果 2：已有银行卡认证 3：需要手机校验   4：不需要手机校验*/
        void onResult(int result, Bundle bundle);

        void onError(String hint);
    }
}

package com.mivaro.mobile.paysdk.kernel.utils.net;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.android.volley.toolbox.HurlStack;
import com.mivaro.mobile.paysdk.kernel.config.SNPayCookieType;
import com.mivaro.mobile.paysdk.kernel.utils.SdkHttpUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The HTTP stack of one of the kernel's queues: each request carries the cookies of its cookie
 * store for the URL (unless it sets its own Cookie header), and the Set-Cookie headers of the
 * answer go back into that store.
 */
public class CookieHttpStack extends BaseHttpStack {
    private final SNPayCookieType cookieType;
    private final HurlStack stack = new HurlStack();

    public CookieHttpStack(SNPayCookieType cookieType) {
        this.cookieType = cookieType;
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders)
            throws IOException, AuthFailureError {
        Map<String, String> headers = new HashMap<>(additionalHeaders);
        String cookies = SdkHttpUtils.getCookieHeader(request.getUrl(), cookieType);
        if (cookies != null && !cookies.isEmpty() && !request.getHeaders().containsKey("Cookie")) {
            headers.put("Cookie", cookies);
        }
        HttpResponse response = stack.executeRequest(request, headers);
        List<String> setCookies = new ArrayList<>();
        for (Header header : response.getHeaders()) {
            if ("Set-Cookie".equalsIgnoreCase(header.getName())) {
                setCookies.add(header.getValue());
            }
        }
        if (!setCookies.isEmpty()) {
            SdkHttpUtils.syncCookies(setCookies, request.getUrl(), cookieType);
        }
        return response;
    }
}

package com.mivaro.mobile.transfersdk.pay.common.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.mivaro.mobile.paysdk.kernel.utils.net.NeedLogonError;
import com.mivaro.mobile.transfersdk.pay.common.net.model.NetResponse;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/** The transfer server's answers as the phone activation's requests read them. */
@RunWith(RobolectricTestRunner.class)
public class ParamRequestTest {

    @Test
    public void readsTheAnswerAndTurnsAnEndedSessionIntoNeedLogon() {
        ParamRequest request = new ParamRequest("https://sdk.example/user/sendPhoneValidateCode.do",
                Collections.<NameValuePair>singletonList(new BasicNameValuePair("data", "a b")), null, null);
        assertEquals("https://sdk.example/user/sendPhoneValidateCode.do?data=a+b", request.getUrl());

        Map<String, String> headers = new HashMap<>();
        headers.put("Content-Type", "application/json; charset=UTF-8");
        byte[] body = "{\"responseCode\":\"0058\",\"responseMsg\":\"手机号已绑定\",\"errorHelpLink\":\"help\"}"
                .getBytes(StandardCharsets.UTF_8);
        Response<NetResponse> answer = request.parseNetworkResponse(new NetworkResponse(200, body, headers, false));
        assertEquals("0058", answer.result.getResponseCode());
        assertEquals("手机号已绑定", answer.result.getResponseMsg());
        assertEquals("help", answer.result.getErrorInfo());

        headers.put("sdk.session.timeout", "1");
        Response<NetResponse> ended = request.parseNetworkResponse(new NetworkResponse(200, body, headers, false));
        assertTrue(ended.error instanceof NeedLogonError);
    }
}

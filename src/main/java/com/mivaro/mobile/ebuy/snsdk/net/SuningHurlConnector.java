package com.mivaro.mobile.ebuy.snsdk.net;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

/**
 * Lets the application open the stack's connections itself (to measure or route them): the
 * HttpURLConnection path, the OkHttp client builder and each OkHttp call.
 */
public interface SuningHurlConnector {

    HttpURLConnection createConnection(URL url) throws IOException;

    OkHttpClient.Builder createOk3Builder();

    Call createOkCall(OkHttpClient okhttpClient, Request request);
}

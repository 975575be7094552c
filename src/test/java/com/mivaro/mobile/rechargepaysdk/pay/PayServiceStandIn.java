package com.mivaro.mobile.rechargepaysdk.pay;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mivaro.mobile.paysdk.kernel.utils.AesCipherUtil;
import com.mivaro.mobile.rechargepaysdk.pay.config.AppConfig;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.function.Function;

/**
 * Test stand-in of the pay service on this machine: one path, whose encrypted "data" form field it
 * decrypts with the client's key and answers by the test's rule. While open, the recharge SDK's
 * AppConfig points at it.
 */
public class PayServiceStandIn implements AutoCloseable {
    private final HttpServer server;
    private final String payHost;

    public PayServiceStandIn(String path, Function<JSONObject, String> answer) throws IOException {
        AesCipherUtil.getOrCreateKey();
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/" + path, exchange -> {
            String form = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // the form as Volley posts it: "data=<hex>&"
            String data = form.substring(form.indexOf("data=") + 5).split("&")[0];
            byte[] body = answer.apply(JSON.parseObject(AesCipherUtil.decrypt(URLDecoder.decode(data, "UTF-8"))))
                    .getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json; charset=UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        payHost = AppConfig.getInstance().baseUrl;
        AppConfig.getInstance().baseUrl = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public static String answer(String code, String message) {
        return "{\"responseCode\":\"" + code + "\",\"responseMsg\":\"" + message + "\"}";
    }

    @Override
    public void close() {
        server.stop(0);
        AppConfig.getInstance().baseUrl = payHost;
    }
}

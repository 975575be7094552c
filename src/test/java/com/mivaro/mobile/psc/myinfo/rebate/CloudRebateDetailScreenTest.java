package com.mivaro.mobile.psc.myinfo.rebate;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.mivaro.mobile.lsy.base.config.UrlConfig;
import com.mivaro.mobile.psc.AppNavigator;
import com.mivaro.mobile.psc.PscTestApp;
import com.mivaro.mobile.psc.R;
import com.mivaro.mobile.psc.SuningApplication;
import com.mivaro.mobile.psc.myinfo.rebate.ui.CloudRebateDetailActivity;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Collections;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The cloud rebate's detail as the navigator opens it shows the server's answer for the bill. */
@RunWith(RobolectricTestRunner.class)
@Config(application = PscTestApp.class)
public class CloudRebateDetailScreenTest {

    private HttpServer server;

    @After
    public void stopServer() {
        server.stop(0);
    }

    @Test
    public void showsTheDetailOfTheBill() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/activity/rebate/getCloudRebateDetail.tk", exchange -> {
            String bill = exchange.getRequestURI().getQuery().replace("ticketBillNo=", "");
            byte[] answer = ("{\"code\":\"000000\",\"data\":{\"counterParty\":\"Party of " + bill
                    + "\",\"goodsName\":\"Kettle\",\"payWayName\":\"Transfer\",\"amount\":\"12.5\"}}").getBytes("utf-8");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        UrlConfig.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        SuningApplication.getInstance().updSuningCaller(true, Collections.singletonList("127.0.0.1"));

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        new AppNavigator(caller).openCloudRebateDetail("T7");
        Intent started = shadowOf(caller).getNextStartedActivity();
        CloudRebateDetailActivity screen = Robolectric.buildActivity(CloudRebateDetailActivity.class, started).setup().get();

        TextView party = (TextView) screen.findViewById(R.id.tv_cloud_detail_party);
        long end = System.currentTimeMillis() + 20000;
        while (!"Party of T7".contentEquals(party.getText()) && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals("Party of T7", party.getText().toString());
        assertEquals("T7", ((TextView) screen.findViewById(R.id.tv_cloud_detail_rebate_id)).getText().toString());
        assertEquals("Kettle", ((TextView) screen.findViewById(R.id.tv_cloud_detail_type)).getText().toString());
        assertEquals(screen.getString(R.string.global_yuan) + "12.50",
                ((TextView) screen.findViewById(R.id.tv_cloud_detail_amount)).getText().toString());
    }
}
